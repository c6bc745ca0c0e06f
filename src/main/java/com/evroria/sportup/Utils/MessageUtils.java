/*
 * Shows short messages as Snackbars on MainActivity's content view from any thread. Each method
 * does nothing when no MainActivity instance exists; otherwise it switches to the UI thread before
 * touching views. The first two methods also log the message. The question variant adds an OK
 * action that runs a caller-supplied task.
 */
package com.evroria.sportup.Utils;

import android.app.Activity;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.evroria.sportup.MainActivity;
import com.evroria.sportup.R;
import com.evroria.sportup.SportUpApplication;

public class MessageUtils {

    public static void showSnackBar(final String message) {
        // Logged even when no activity is there to show it.
        Log.I("SeriousInfo:" + message);
        Activity mainActivity = MainActivity.getInstance();
        if (mainActivity != null)
            mainActivity.runOnUiThread( () -> {
                View view = mainActivity.findViewById(android.R.id.content);
                // Posting queues the Snackbar behind work already waiting on the view's UI thread
                // queue instead of showing it at once.
                view.post(() -> {
                    Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
                });
            });
    }

    public static void showSnackBar(final String message, final int textColor, final int actionColor) {
        Log.I("SeriousInfo:" + message);
        Activity mainActivity = MainActivity.getInstance();
        if (mainActivity != null)
            mainActivity.runOnUiThread( () -> {
                View view = mainActivity.findViewById(android.R.id.content);
                view.post( () -> {
                    Snackbar.make(view, message, Snackbar.LENGTH_SHORT)
                            .setTextColor(textColor)
                            .setActionTextColor(actionColor)
                            .show();
                });
            });
    }

    public static void showSnackBarWithQuestion(final String message, Runnable task) {
        Activity mainActivity = MainActivity.getInstance();
        if (mainActivity != null) {
            mainActivity.runOnUiThread( () -> {
                View view = mainActivity.findViewById(android.R.id.content);
                // setDuration(15000) overrides LENGTH_LONG, so the prompt stays 15 seconds unless
                // dismissed or acted on; this variant neither logs nor posts.
                Snackbar.make(view, message, Snackbar.LENGTH_LONG).setDuration(15000).setAction(SportUpApplication.getAppContext().getString(R.string.button_ok), new View.OnClickListener() {

                    @Override
                    public void onClick(View view)
                    {
                        // Runs on the UI thread when OK is tapped; task must be non-null or the
                        // click throws.
                        task.run();
                    }

                }).show();
            });
        }
    }
}
