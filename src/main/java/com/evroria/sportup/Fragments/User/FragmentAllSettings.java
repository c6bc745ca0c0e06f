/*
 * Settings container that puts the user settings fragment into R.id.userSettings and, only on
 * Android 9 (API P) and later, a theme chooser into R.id.themes. updateSettings forwards to the
 * user settings child.
 */
package com.evroria.sportup.Fragments.User;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.evroria.sportup.R;
import com.evroria.sportup.Utils.FragmentUtils;
import com.evroria.sportup.databinding.FragmentAllSettingsBinding;

/**
 * Фрагмент настроек
 * <p>В этом фрагменте вывод {@link FragmentUserSettings} и на устройствах с {@link Build.VERSION_CODES#P} (9.0) и выше показывается и {@link FragmentChoiceOfTheme}
 */
public class FragmentAllSettings extends Fragment {
    /**
     * One instance is kept for the whole fragment and placed again on every onCreateView, so
     * updateSettings reaches the same object that onCreateView attaches.
     */
    private final FragmentUserSettings fragmentUserSettings = new FragmentUserSettings();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentAllSettingsBinding binding = FragmentAllSettingsBinding.inflate(getLayoutInflater(), container, false);

        // Below API P the themes container is left empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            FragmentUtils.replace(getChildFragmentManager(), R.id.themes, new FragmentChoiceOfTheme(), null);
        }
        FragmentUtils.replace(getChildFragmentManager(), R.id.userSettings, fragmentUserSettings, null);
        return binding.getRoot();
    }

    public void updateSettings() {
        fragmentUserSettings.updateSettings();
    }
}
