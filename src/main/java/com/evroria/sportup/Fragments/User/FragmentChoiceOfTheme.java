/*
 * Lets the user pick dark, light or system night mode with three radio buttons. The screen first
 * shows the current mode from InMemoryDataHolder.settings. After that, a newly checked button
 * writes its AppCompatDelegate mode into the same settings, sends the profile update and reapplies
 * the theme through ThemeUtils.
 */
package com.evroria.sportup.Fragments.User;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;

import com.evroria.sportup.InMemoryDataHolder;
import com.evroria.sportup.Utils.ThemeUtils;
import com.evroria.sportup.Utils.UserDataUtils;
import com.evroria.sportup.databinding.FragmentChoiceOfThemeBinding;

/**
 * Фрагмент для выбора темы дизайна, для android версии 9.0 и выше
 */
public class FragmentChoiceOfTheme extends Fragment {
    /**
     * Set in onCreateView; showRadioButtons returns early while it is null.
     */
    FragmentChoiceOfThemeBinding mBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentChoiceOfThemeBinding.inflate(inflater, container, false);


        // Runs before the listeners are attached, so marking the stored mode does not write
        // settings, update the profile or reapply the theme.
        showRadioButtons();
        // The buttons share one RadioGroup, so checking one unchecks another. Only the button that
        // becomes checked stores its mode, updates the profile and reapplies the theme.
        mBinding.dark.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!isChecked) return;
            InMemoryDataHolder.settings.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            UserDataUtils.updateUserProfile();
            ThemeUtils.setTheme();
        });
        mBinding.light.setOnCheckedChangeListener((buttonView, isChecked)-> {
            if (!isChecked) return;
            InMemoryDataHolder.settings.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            UserDataUtils.updateUserProfile();
            ThemeUtils.setTheme();
        });
        mBinding.system.setOnCheckedChangeListener((buttonView, isChecked)-> {
            if (!isChecked) return;
            InMemoryDataHolder.settings.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
            UserDataUtils.updateUserProfile();
            ThemeUtils.setTheme();
        });
        return mBinding.getRoot();
    }

    private void showRadioButtons() {
        if (mBinding == null)
            return;

        // Exactly one button is checked for each of the three known modes; any other stored value
        // leaves the buttons as the layout defines them.
        switch (InMemoryDataHolder.settings.getDefaultNightMode()) {
            case AppCompatDelegate.MODE_NIGHT_NO: {
                mBinding.system.setChecked(false);
                mBinding.dark.setChecked(false);
                mBinding.light.setChecked(true);
                break;
            }
            case AppCompatDelegate.MODE_NIGHT_YES: {
                mBinding.system.setChecked(false);
                mBinding.dark.setChecked(true);
                mBinding.light.setChecked(false);
                break;
            }
            case AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM: {
                mBinding.system.setChecked(true);
                mBinding.dark.setChecked(false);
                mBinding.light.setChecked(false);
                break;
            }
        }
    }
}
