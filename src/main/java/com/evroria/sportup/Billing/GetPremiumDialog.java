/*
 * Offers premium with a caller-supplied description; PremiumChecker shows it when the user is not
 * premium. Get Premium closes the dialog and starts the subscription purchase through
 * StoresManager, and the runnable given here runs after that flow only if StoreInfo then reports
 * premium.
 */
package com.evroria.sportup.Billing;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.evroria.sportup.Analitics.Analytics;
import com.evroria.sportup.MainActivity;
import com.evroria.sportup.Utils.AppDialogBuilder;
import com.evroria.sportup.databinding.DialogGetPremiumBinding;

public class GetPremiumDialog extends DialogFragment {

    private final String description;
    private final Runnable runnable;

    GetPremiumDialog(String description, Runnable runnable) {
        this.description = description;
        this.runnable = runnable;
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        DialogGetPremiumBinding binding = DialogGetPremiumBinding.inflate(getLayoutInflater());
        Analytics.send("opened_dialog_get_premium");
        
        AlertDialog dialog = new AppDialogBuilder(binding.getRoot().getContext())
                .setView(binding.getRoot())
                .create();
        binding.tvDescription.setText(description);
        binding.btCancel.setOnClickListener(view -> {
            dialog.cancel();
        });
        binding.btGetPremium.setOnClickListener(view -> {
            dialog.dismiss();
            StoresManager.purchaseSubscribe(MainActivity.getInstance().getSupportFragmentManager(), () -> {
                // Premium is checked again in the completion callback because the purchase flow
                // may end without premium; a null runnable is skipped.
                if (StoreInfo.isPremium() && runnable != null){
                    runnable.run();
                }
            });

        });
        
        return dialog;
    }
}
