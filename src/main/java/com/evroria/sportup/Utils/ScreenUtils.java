/*
 * Turns MainActivity's keep-screen-on window flag on or off on the UI thread, doing nothing when
 * no activity instance exists.
 */
package com.evroria.sportup.Utils;

import android.app.Activity;
import android.view.WindowManager;

import com.evroria.sportup.MainActivity;

public class ScreenUtils {

    public static void keepScreenOn(boolean value) {
        Activity activity = MainActivity.getInstance();
        if (activity != null)
            activity.runOnUiThread(() -> {
                if (value)
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                else
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            });
    }

}
