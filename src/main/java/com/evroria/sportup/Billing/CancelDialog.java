/*
 * Builds a dialog describing one subscription from a PurchaseInfo. The store logo, description and
 * title are always set, while status, period, price and the cancel action come from the store
 * object. Only the XSOLLA branch reads that object, casting it to an Xsolla Subscription; for
 * other stores those views keep their layout defaults.
 */
package com.evroria.sportup.Billing;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.evroria.sportup.R;
import com.evroria.sportup.SportUpApplication;
import com.evroria.sportup.Utils.AppDialogBuilder;
import com.evroria.sportup.databinding.DialogSubscriptionInfoBinding;
import com.xsolla.android.subscriptions.entity.response.Subscription;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class CancelDialog extends DialogFragment {
    /**
     * Runs after the cancel button of an active subscription closes the dialog; null is allowed
     * and is checked before the call.
     */
    private final Runnable callback;
    private final PurchaseInfo purchaseInfo;

    public CancelDialog(PurchaseInfo purchaseInfo,  Runnable callback) {
        this.callback = callback;
        this.purchaseInfo = purchaseInfo;
    }



    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {


        MaterialAlertDialogBuilder builder = new AppDialogBuilder(getContext());
        DialogSubscriptionInfoBinding binding = DialogSubscriptionInfoBinding.inflate(getLayoutInflater());
        builder.setView(binding.getRoot());
        binding.ivLogoStore.setImageDrawable(SportUpApplication.getAppContext().getDrawable(purchaseInfo.getStoreLogo()));
        binding.tvDescription.setText(purchaseInfo.getDescription());

        Object subscription = purchaseInfo.getObject();

        // Created before the switch because the button listeners below capture it.
        AlertDialog dialog = builder.create();


        switch(purchaseInfo.getStore()){
            case XSOLLA:
                Subscription xsollaSubscription = (Subscription)subscription;
                DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                // Only ACTIVE and NON_RENEWING fill status and period, both using the next charge
                // date; for any other status those texts stay unset and the cancel button gets no
                // listener.
                switch (xsollaSubscription.getStatus()){
                    case ACTIVE:
                        binding.tvStatus.setText(SportUpApplication.getAppContext().getString(R.string.paywall_subs_active));
                        binding.tvPeriod.setText( SportUpApplication.getAppContext().getString(R.string.paywall_subs_next_charge) + " " + dateFormat.format(xsollaSubscription.getDateNextCharge()));
                        binding.btCancel.setOnClickListener(view -> {
                            dialog.cancel();
                            if (callback != null)
                                callback.run();
                        });
                        break;
                    case NON_RENEWING:
                        binding.tvStatus.setText(SportUpApplication.getAppContext().getString(R.string.paywall_subs_non_renweing));
                        binding.tvPeriod.setText( SportUpApplication.getAppContext().getString(R.string.paywall_subs_active_until) + " " + dateFormat.format(xsollaSubscription.getDateNextCharge()));
                        // A non-renewing subscription has nothing to cancel, so the button is
                        // hidden while still keeping its layout space.
                        binding.btCancel.setVisibility(View.INVISIBLE);
                        break;
                }
                // Amount and currency are joined by a space, for example 4.99 and USD give 4.99
                // USD.
                binding.tvPrice.setText(xsollaSubscription.getCharge().getAmount() + " " + xsollaSubscription.getCharge().getCurrency());
                break;
        }

        binding.tvPremium.setText(purchaseInfo.getTitle());

        // OK only dismisses, so the callback never runs from this button.
        binding.btOk.setOnClickListener(view -> {
            dialog.dismiss();
        });



        return dialog;
    }
}
