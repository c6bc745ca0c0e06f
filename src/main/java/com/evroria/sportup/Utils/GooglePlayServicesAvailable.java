/*
 * Reports whether Google Play services can be used. Only ConnectionResult.SUCCESS counts, so any
 * other status, even one the user could resolve, yields false.
 */
package com.evroria.sportup.Utils;

import android.app.Activity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public class GooglePlayServicesAvailable {

    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 1000;

    public static boolean checkPlayServices(Activity activity) {
        int result = GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(activity);
        return result == ConnectionResult.SUCCESS;
    }
}
