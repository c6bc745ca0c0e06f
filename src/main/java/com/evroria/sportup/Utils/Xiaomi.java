/*
 * Shows a one-time dialog on Xiaomi devices where the MIUI power keeper screen exists, and opens
 * that screen for this app. check reads a saved flag, then the manufacturer, then whether the
 * activity resolves, and only then adds the dialog fragment. Only pressing OK launches the power
 * keeper screen and saves the flag. Dismissing the dialog another way leaves the flag false, so a
 * later check shows it again.
 */
package com.evroria.sportup.Utils;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evroria.sportup.InMemoryDataHolder;
import com.evroria.sportup.R;
import com.evroria.sportup.SportUpApplication;
import com.evroria.sportup.databinding.DialogXiaomiSetPowerkeeperBinding;

public class Xiaomi extends DialogFragment {
    private static final String POWER_KEEPER_KEY = "power_keeper";

    /**
     * The framework re-creates fragments through a public no-argument constructor, so this one
     * must stay.
     */
    public Xiaomi() {

    }

    public static void check(FragmentManager fm) {
        // The flag defaults to false, so the dialog is offered until OK has been pressed once.
        if (InMemoryDataHolder.prefs.getBoolean(POWER_KEEPER_KEY, false) == false) {
            if (isXiaomi()) {
                if (isMIUI()) {
                    startDialog(fm);
                }
            }
        }
    }

    private static boolean isXiaomi() {
        if ("xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) return true;
        return false;
    }

    private static boolean isMIUI() {
        final String MIUI = "com.miui.powerkeeper";
        Intent check = new Intent();
        check.setComponent(new ComponentName(MIUI, "com.miui.powerkeeper.ui.HiddenAppsConfigActivity"));
        // The activity counts as present only if the package manager resolves the explicit
        // component.
        if (SportUpApplication.getAppContext().getPackageManager().resolveActivity(check, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            return true;
        } else {
            return false;
        }
    }

    private static void getPowerKeeper() {
        final String MIUI = "com.miui.powerkeeper";
        Intent intent = new Intent();
        intent.setClassName(MIUI, "com.miui.powerkeeper.ui.HiddenAppsConfigActivity");
        // The extras name this app's package and label, so the power keeper screen can target it.
        intent.putExtra("package_name", SportUpApplication.getAppContext().getPackageName());
        intent.putExtra("package_label", SportUpApplication.getAppContext().getText(R.string.app_name));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // NEW_TASK is required because the activity is started from the application context rather
        // than from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        SportUpApplication.getAppContext().startActivity(intent);
    }

    private static void startDialog(FragmentManager fm) {
        Xiaomi myDialogFragment = new Xiaomi();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.setReorderingAllowed(true);
        transaction.add(myDialogFragment, "custom");
        // The transaction may still commit after the host saved its state; the dialog can then be
        // lost on restore rather than causing an exception.
        transaction.commitAllowingStateLoss();

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        DialogXiaomiSetPowerkeeperBinding binding = DialogXiaomiSetPowerkeeperBinding.inflate(getLayoutInflater());
        return new com.evroria.sportup.Utils.AppDialogBuilder(getContext())
                .setIcon(R.drawable.logo_app)
                .setTitle(R.string.title_dialog_xiaomi_power_keeper)
                .setView(binding.getRoot())
                .setPositiveButton(R.string.button_ok, (dialog, which) -> {
                    dialog.dismiss();
                    getPowerKeeper();
                    // The flag is written after startActivity, so a launch that throws leaves it
                    // unset and the dialog can appear again.
                    InMemoryDataHolder.prefs.edit().putBoolean(POWER_KEEPER_KEY,true).apply();
                })
                .create();
    }
}
