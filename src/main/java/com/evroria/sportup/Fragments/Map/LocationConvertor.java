/*
 * Converts between an Android Location and an osmdroid GeoPoint, mapping null to null both ways.
 */
package com.evroria.sportup.Fragments.Map;

import android.location.Location;
import android.location.LocationManager;

import org.osmdroid.util.GeoPoint;

public class LocationConvertor {
    public static GeoPoint getGeoPoint(Location location) {
        if (location != null) {
            return new GeoPoint(location);
        }
        return null;
    }

    /**
     * Copies only latitude, longitude and altitude, tagging the result with the GPS provider;
     * other fields such as time and accuracy keep the Location defaults.
     */
    public static Location getLocation(GeoPoint geoPoint) {
        if (geoPoint != null) {
            Location location = new Location(LocationManager.GPS_PROVIDER);
            location.setLatitude(geoPoint.getLatitude());
            location.setLongitude(geoPoint.getLongitude());
            location.setAltitude(geoPoint.getAltitude());
            return location;
        }
        return null;
    }
}
