/*
 * Applies the stored night-mode setting through AppCompatDelegate only on Android 9 and later;
 * earlier versions keep their current mode.
 */
package com.evroria.sportup.Utils;

import android.os.Build;

import androidx.appcompat.app.AppCompatDelegate;

import com.evroria.sportup.InMemoryDataHolder;

public class ThemeUtils {

    public static void setTheme() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            AppCompatDelegate.setDefaultNightMode(InMemoryDataHolder.settings.getDefaultNightMode());
        }
    }
}
