package com.evroria.sportup.Billing;

import androidx.fragment.app.FragmentManager;

import com.evroria.sportup.MainActivity;

public class PremiumChecker {
    public final static String TAG_DIALOG_GET_PREMIUM = "DIALOG_GET_PREMIUM";

    /**
     * Check for premium, and if yes - run runnable, alternative - open paywall
     *
     * @param fragmentManager
     * @param runnable
     */
    public static boolean checkPremiumAndExecute(FragmentManager fragmentManager, String description, Runnable runnable) {
        // With premium, the runnable runs at once and true is returned. Otherwise the dialog is
        // shown and false is returned, though the runnable may still run later from that dialog.
        if (StoreInfo.isPremium()) {
            runnable.run();
            return true;
        }
        new GetPremiumDialog(description, runnable).show(fragmentManager, TAG_DIALOG_GET_PREMIUM);
        return false;
    }

    /**
     * Check for premium, and if yes - run runnable, alternative - open paywall
     * @param runnable
     */
    public static boolean checkPremiumAndExecute(String description, Runnable runnable) {
        // Uses the fragment manager of the current MainActivity instance.
        return checkPremiumAndExecute(MainActivity.getInstance().getSupportFragmentManager(), description, runnable);
    }


}
