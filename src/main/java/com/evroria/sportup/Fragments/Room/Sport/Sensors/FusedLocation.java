/*
 * Fetches the device's last known location from the fused location provider and hands it to a
 * caller-supplied consumer, but only when a location permission has been granted.
 */
package com.evroria.sportup.Fragments.Room.Sport.Sensors;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.evroria.sportup.SportUpApplication;

import java.util.function.Consumer;

public class FusedLocation {

    @SuppressLint("MissingPermission")
    public static void getLastLocation(final Consumer<Location> locationConsumer) {
        Context appContext = SportUpApplication.getAppContext();
        FusedLocationProviderClient fusedLocationClient =
                LocationServices.getFusedLocationProviderClient(appContext);
        int locationAllowFine =
                ActivityCompat.checkSelfPermission(
                        appContext,
                        Manifest.permission.ACCESS_FINE_LOCATION);
        int locationAllowCoarse =
                ActivityCompat.checkSelfPermission(
                        appContext,
                        Manifest.permission.ACCESS_COARSE_LOCATION);

        // Either fine or coarse permission is enough. With neither, the method returns silently
        // and the consumer is never called, so callers get no signal that it was refused.
        if (locationAllowFine != PackageManager.PERMISSION_GRANTED && locationAllowCoarse != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // The result arrives asynchronously through the success listener, and the Location passed
        // on can be null when the provider has no recent fix.
        fusedLocationClient.getLastLocation().addOnSuccessListener(locationConsumer::accept);
    }
}
