/*
 * Feedback screen. Only when InMemoryDataHolder.userFlag is 1 does it show a field holding the
 * custom domain from DomainsManager, with a button to change it.
 */
package com.evroria.sportup.Fragments.User;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.evroria.sportup.DomainsManager;
import com.evroria.sportup.InMemoryDataHolder;
import com.evroria.sportup.NetworkService;
import com.evroria.sportup.databinding.FragmentUserFeedbackBinding;

/**
 * Фрагмент обратной связи
 * <p>В этом фрагменте заложено обновление собственного домена (только при флаге пользователя 1)
 */
public class FragmentUserFeedback extends Fragment {
    private FragmentUserFeedbackBinding mBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentUserFeedbackBinding.inflate(getLayoutInflater(), container, false);
        if (InMemoryDataHolder.userFlag.intValue() == 1) {
            mBinding.llDevData.setVisibility(View.VISIBLE);
            mBinding.etDevData.setText(DomainsManager.getCustomDomain());
            mBinding.btUpdate.setOnClickListener(view -> {
                // Unchanged text does nothing, so no reconnect happens. A new value is stored
                // first, and NetworkService.disconnectWithReconnect is called after that.
                if (!mBinding.etDevData.getText().toString().equals(DomainsManager.getCustomDomain())) {
                    DomainsManager.setCustomDomain(mBinding.etDevData.getText().toString());
                    NetworkService.disconnectWithReconnect();
                }
            });
        }
        return mBinding.getRoot();
    }

}
