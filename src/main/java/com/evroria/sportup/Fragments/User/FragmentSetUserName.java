/*
 * Edits the user's display name. The stored name is decoded with URLdecodec into the field. The
 * button saves the encoded text through UserDataUtils.updateUserProfileEverywhere, then closes the
 * host activity with RESULT_OK.
 */
package com.evroria.sportup.Fragments.User;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evroria.sportup.Utils.AuthUtils;
import com.evroria.sportup.Utils.URLdecodec;
import com.evroria.sportup.Utils.UserDataUtils;
import com.evroria.sportup.databinding.FragmentSetUserNameBinding;

/**
 * Фрагмент установки имени
 */
public class FragmentSetUserName extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Captured once when the view is created; the click handler uses this reference.
        FragmentActivity activity = getActivity();
        FragmentSetUserNameBinding binding = FragmentSetUserNameBinding.inflate(inflater, container, false);

        String userName = AuthUtils.authorizedUser.getUserDTO().getName();

        if (userName != null) {
            binding.userName.setText(URLdecodec.decode(userName));
        }
        binding.btUpdate.setOnClickListener(view -> {
            // A null activity or an empty field makes the click do nothing, so the screen stays
            // open.
            if (activity != null
                    && binding.userName.getText() != null
                    && !binding.userName.getText().toString().isEmpty()) {

                UserDataUtils.updateUserProfileEverywhere(URLdecodec.encode(binding.userName.getText().toString()));
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        });
        return binding.getRoot();
    }
}
