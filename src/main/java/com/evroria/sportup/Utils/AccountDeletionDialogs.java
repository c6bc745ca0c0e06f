/*
 * Two-step account deletion dialogs. requestOnRemove shows a yes/no warning and, on yes, sends
 * DELETE_USER to the server with no payload. confirmOnRemove takes an approve string and shows a
 * second warning that the operation cannot be undone. On yes, it sends DELETE_USER_CONSENT
 * carrying that string. Each positive button also records an analytics event, and each negative
 * button only cancels the dialog.
 */
package com.evroria.sportup.Utils;

import android.content.Context;

import com.evroria.sportup.Analitics.Analytics;
import com.evroria.sportup.NetworkService;
import com.evroria.sportup.R;

import ru.dranotra.italk.webrtc.objects.enums.ESendData;
import ru.dranotra.italk.webrtc.objects.incoming.IncomingDeleteUserConsent;

public class AccountDeletionDialogs {

    public static void requestOnRemove(Context context) {

        new AppDialogBuilder(context)
                .setTitle(context.getString(R.string.message_warning))
                .setMessage(context.getString(R.string.dialog_delete_account))
                .setIcon(R.drawable.ic_baseline_warning_24)
                .setPositiveButton(context.getString(R.string.button_yes), (dialog, which) -> {
                    dialog.dismiss();

                    Log.I("request on remove account");
                    NetworkService.sendCommandFromClientToServer(ESendData.DELETE_USER, null);

                    Analytics.send("request_on_remove_account");
                })
                .setNegativeButton(context.getString(R.string.button_no), (dialog, which) -> dialog.cancel())
                .show();
    }


    /**
     * Builds and shows the final confirmation dialog; the approve value is sent back to the server
     * unchanged.
     */
    public static void confirmOnRemove(Context context, String approve) {
        Log.I("confirm on remove account");

        // The log line above runs even when this returns early, so a null context or approve shows
        // no dialog and sends nothing.
        if (context == null || approve == null) return;

        // The payload is built before the dialog exists, so the button lambda captures a ready
        // object and only sends it.
        IncomingDeleteUserConsent deleteUserConsent = new IncomingDeleteUserConsent();
        deleteUserConsent.setApprove(approve);

        new AppDialogBuilder(context)
                .setTitle(context.getString(R.string.confirmation_on_delete_account))
                .setMessage(context.getString(R.string.forewarning_operation_is_irreversible))
                .setIcon(R.drawable.ic_baseline_warning_24)
                .setPositiveButton(context.getString(R.string.button_yes), (dialog, which) -> {
                    dialog.dismiss();

                    NetworkService.sendCommandFromClientToServer(ESendData.DELETE_USER_CONSENT, deleteUserConsent);

                    Analytics.send("confirm_on_remove_account");
                })
                .setNegativeButton(context.getString(R.string.button_no), (dialog, which) -> dialog.cancel())
                .show();
    }
}
