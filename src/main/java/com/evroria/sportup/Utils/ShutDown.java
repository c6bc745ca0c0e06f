/*
 * Asks the user to confirm shutting down and runs the given task only on Yes, while No just
 * cancels. Non-premium users also get a neutral button. It closes the dialog, opens the premium
 * flow with an ad-free description and an empty follow-up, and records an analytics event.
 */
package com.evroria.sportup.Utils;

import android.content.Context;

import com.evroria.sportup.Analitics.Analytics;
import com.evroria.sportup.Billing.PremiumChecker;
import com.evroria.sportup.Billing.StoreInfo;
import com.evroria.sportup.R;

public class ShutDown {

    public static void request(Context context, Runnable task) {
        AppDialogBuilder alertDialogBuilder = new AppDialogBuilder(context);
        alertDialogBuilder.setTitle(context.getString(R.string.message_warning))
                .setMessage(context.getString(R.string.message_shut_down))
                .setIcon(R.drawable.ic_shutdown);
        if (!StoreInfo.isPremium()) {
            alertDialogBuilder.setNeutralButton(context.getString(R.string.premium), (dialog, id) -> {
                dialog.cancel();
                PremiumChecker.checkPremiumAndExecute(context.getString(R.string.description_get_premium_ads_free), () -> {});
                Analytics.send("shown_paywall_billing_ads_free_app");
            });
        }
        alertDialogBuilder.setPositiveButton(context.getString(R.string.button_yes), (dialog, id) -> {
                    // The dialog is dismissed before the task runs, so the task starts with the
                    // dialog already closed.
                    dialog.dismiss();
                    task.run();
                })
                .setNegativeButton(context.getString(R.string.button_no), (dialog, id) -> dialog.cancel())
                .show();
    }
}
