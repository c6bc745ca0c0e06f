/*
 * Material alert dialog builder fixed to the rounded dialog style; create passes straight through
 * to the parent.
 */
package com.evroria.sportup.Utils;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.evroria.sportup.R;

public class AppDialogBuilder extends MaterialAlertDialogBuilder {
    public AppDialogBuilder(Context context) {
        super(context, R.style.MaterialAlertDialog_rounded);

    }

    @Override
    public AlertDialog create() {
        return super.create();
    }
}
