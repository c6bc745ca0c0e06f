/*
 * Builds the paywall for one PurchaseInfo: it sends the purchase's analytics event, picks a layout
 * with or without a trial period, fills description, offer and store logo, and wires the buttons.
 * Get Premium dismisses the dialog and runs the callback; cancel only cancels.
 */
package com.evroria.sportup.Billing;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.evroria.sportup.Analitics.AnalyticMessage;
import com.evroria.sportup.Analitics.Analytics;
import com.evroria.sportup.R;
import com.evroria.sportup.SportUpApplication;
import com.evroria.sportup.Utils.AppDialogBuilder;
import com.evroria.sportup.databinding.PaywallPremiumBinding;
import com.evroria.sportup.databinding.PaywallPremiumWithTrialBinding;

public class PaywallDialog extends DialogFragment {
    /**
     * Runs on Get Premium without a null check, so it must be non-null.
     */
    private final Runnable callback;
    private final PurchaseInfo purchaseInfo;

    public PaywallDialog(PurchaseInfo purchaseInfo,  Runnable callback) {
        this.callback = callback;
        this.purchaseInfo = purchaseInfo;
    }



    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        MaterialAlertDialogBuilder builder = new AppDialogBuilder(getContext());

        AlertDialog dialog;
        Button btGetPremium;
        Button btCancel;
        // The event is sent only when set, with the analytic key as its message when that key is
        // also present.
        if (purchaseInfo.getAnalyticEvent() != null) {
            if (purchaseInfo.getAnalyticKey() != null) {
                Analytics.send(purchaseInfo.getAnalyticEvent(), new AnalyticMessage(purchaseInfo.getAnalyticKey()));
            }else{
                Analytics.send(purchaseInfo.getAnalyticEvent());
            }
        }

        // A null or zero trial uses the plain layout; for example a trial of 7 shows 7 next to the
        // trial label, with the offer in its own text view.
        if (purchaseInfo.getTrialPeriod() != null && purchaseInfo.getTrialPeriod() > 0) {
            PaywallPremiumWithTrialBinding binding = PaywallPremiumWithTrialBinding.inflate(getLayoutInflater());
            builder.setView(binding.getRoot());
            binding.tvDescription.setText(purchaseInfo.getDescription());
            binding.tvTrialPeriod1.setText( String.valueOf(purchaseInfo.getTrialPeriod()));
            binding.tvTrialPeriod2.setText( SportUpApplication.getAppContext().getString(R.string.paywall_subs_trial));
            binding.tvOffer.setText(purchaseInfo.getOffer());
            binding.ivLogoStore.setImageResource(purchaseInfo.getStoreLogo());
            // Buttons are found by id in either layout so the shared listener code below works for
            // both bindings.
            btGetPremium = binding.getRoot().findViewById(R.id.btGetPremium);
            btCancel = binding.getRoot().findViewById(R.id.btCancel);

        } else {
            PaywallPremiumBinding binding = PaywallPremiumBinding.inflate(getLayoutInflater());
            builder.setView(binding.getRoot());
            binding.tvDescription.setText(purchaseInfo.getDescription());
            binding.ivLogoStore.setImageResource(purchaseInfo.getStoreLogo());
            // Without a trial the offer text becomes the Get Premium button label, and the title
            // is set only when non-null.
            binding.btGetPremium.setText(purchaseInfo.getOffer());

            btGetPremium = binding.getRoot().findViewById(R.id.btGetPremium);
            btCancel = binding.getRoot().findViewById(R.id.btCancel);
            if (purchaseInfo.getTitle() != null) {
                binding.tvTitle.setText(purchaseInfo.getTitle());
            }
        }

        // Created after the view is set and before the listeners, which capture this dialog to
        // close it.
        dialog = builder.create();
        btGetPremium.setOnClickListener(view -> {
            dialog.dismiss();
            callback.run();
        });
        btCancel.setOnClickListener(view -> {
            dialog.cancel();
        });


        return dialog;
    }



}
