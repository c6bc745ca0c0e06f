/*
 * Sets up an UpdateManager for the given activity in flexible mode and attaches listeners that log
 * the reported version code, the staleness days and the download progress, then checks the running
 * version against a stored minimum.
 */
package com.evroria.sportup.update;

import androidx.appcompat.app.AppCompatActivity;

import com.evroria.sportup.InMemoryDataHolder;
import com.evroria.sportup.Utils.Log;

public class UpdateApp {

    public static void checkNewVersion(AppCompatActivity activity) {
        UpdateManager updateManager = UpdateManager.Builder(activity);
        updateManager.continueUpdate();
        updateManager.mode(UpdateManagerConstant.FLEXIBLE);
        updateManager.addUpdateInfoListener(new UpdateManager.UpdateInfoListener() {
            @Override
            public void onReceiveVersionCode(int code) {
                Log.I("Available version to Google Play:"+code);
            }

            @Override
            public void onReceiveStalenessDays(int staleness) {
                Log.I("Number of days passed since the user was notified:"+ staleness);
                // The update is started from inside the staleness callback, so start runs only
                // once staleness has been reported.
                updateManager.start();
            }
        });
        updateManager.addFlexibleUpdateDownloadListener(new UpdateManager.FlexibleUpdateDownloadListener() {
            @Override
            public void onDownloadProgress(long downloaded, long total) {
                Log.I("Downloading: "+downloaded+" / "+total);
            }
        });
        // Runs after both listeners are registered, passing the minimum version held in
        // InMemoryDataHolder.
        updateManager.checkMinRunningVersion(activity, InMemoryDataHolder.minVersion);
    }
}
