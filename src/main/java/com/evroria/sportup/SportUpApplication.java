/*
 * Records the process start time in milliseconds and the application Context in static fields
 * behind the getters, then initialises the Analytics tracker. Both getters return 0 or null until
 * onCreate has run.
 */
package com.evroria.sportup;

import android.app.Application;
import android.content.Context;

import com.evroria.sportup.Analitics.Analytics;

public class SportUpApplication extends Application {

    private static long startTime;
    private static Context mContext;

    public static long getStartTime() {
        return startTime;
    }

    public static Context getAppContext() {
        return SportUpApplication.mContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        startTime = System.currentTimeMillis();
        mContext = getApplicationContext();

        Analytics.initMyTracker(this);
    }
}
