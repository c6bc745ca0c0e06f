/*
 * Shows a sign-in-by-email dialog that runs a two-step exchange on one positive button. The first
 * click sends the entered address, reveals the code field and locks the address; the second click
 * sends the address together with the code. The current step and the address live in fields shared
 * by reset and the click handler. onCreateDialog builds the view and the buttons, and onResume
 * then installs the click handler, so the handler exists only once the dialog has been shown.
 */
package com.evroria.sportup.Dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.evroria.sportup.NetworkService;
import com.evroria.sportup.R;
import com.evroria.sportup.SportUpApplication;
import com.evroria.sportup.Utils.AppDialogBuilder;
import com.evroria.sportup.Utils.KeyboardUtils;
import com.evroria.sportup.databinding.DialogLogWithMailBinding;

public class DialogLogWithMail extends DialogFragment {

    private DialogLogWithMailBinding mBinding;

    private String email;
    /**
     * Step 1 waits for the address and step 2 for the code; any other value makes the button do
     * nothing.
     */
    private int step = 1;

    /**
     * Handed to NetworkService only with the step-2 request.
     */
    private Runnable callback;

    public void setCallback(final Runnable callback) {
        this.callback = callback;
    }

    /**
     * Puts the state back to step 1 so the next click sends an address again; the views are not
     * changed here.
     */
    public void reset() {
        this.email = null;
        this.step = 1;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mBinding = DialogLogWithMailBinding.inflate(getLayoutInflater());
        AppDialogBuilder dialogBuilder = new AppDialogBuilder(getContext());
        dialogBuilder
                .setIcon(SportUpApplication.getAppContext().getDrawable(R.drawable.ic_mail))
                .setTitle(SportUpApplication.getAppContext().getString(R.string.title_sign_in_with_email))
                .setView(mBinding.getRoot())
                .setPositiveButton(SportUpApplication.getAppContext().getString(R.string.button_ok), null)
                .setNegativeButton(SportUpApplication.getAppContext().getString(R.string.button_cancel), null);
        return dialogBuilder.create();
    }

    @Override
    public void onResume() {
        super.onResume();
        AlertDialog dialog = (AlertDialog) getDialog();
        if (dialog != null) {
            // Replace the default listener so the dialog stays open between the two steps
            Button positiveButton = dialog.getButton(Dialog.BUTTON_POSITIVE);
            positiveButton.setOnClickListener(v -> {
                if (step == 1) {
                    email = mBinding.email.getText().toString();
                    // A blank address leaves the step at 1 and sends nothing.
                    if (!email.isBlank()) {
                        NetworkService.sendEmail("1", email, null, null);
                        mBinding.layoutCode.setVisibility(View.VISIBLE);
                        mBinding.email.setEnabled(false);
                        step = 2;
                    }
                } else if (step == 2) {
                    String code = mBinding.code.getText().toString();
                    if (!code.isBlank()) {
                        NetworkService.sendEmail("2", email, code, callback);
                        KeyboardUtils.hideKeyboard(mBinding.getRoot());
                    }
                }
            });
        }
    }
}
