/*
 * Smooths a stream of positions by feeding each coordinate into its own Average of numberSample
 * samples and exposing the averaged, rounded point. Each set call updates all three averages and
 * replaces geoPoint, which is null until the first call.
 */
package com.evroria.sportup.Fragments.Map;

import com.evroria.sportup.Fragments.Room.Sport.Sensors.Average;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.osmdroid.util.GeoPoint;

public class AverageGeoPoint {

    private final static int NUMBER_AFTER_POINT = 5;

    GeoPoint geoPoint;

    Average averageLatitude;
    Average averageLongitude;
    Average averageAltitude;

    public GeoPoint getGeoPoint() {
        return geoPoint;
    }

    public AverageGeoPoint(int numberSample) {
        averageLatitude = new Average(numberSample);
        averageLongitude = new Average(numberSample);
        averageAltitude = new Average(numberSample);
    }

    /**
     * Goes through Double.toString so HALF_UP acts on the printed decimal digits; for example,
     * 2.675 at scale 2 gives 2.68, not the 2.67 its binary value would round to. A negative scale
     * throws IllegalArgumentException.
     */
    private static double round(double value, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException();
        } else {
            return (new BigDecimal(Double.toString(value))).setScale(scale, RoundingMode.HALF_UP).doubleValue();
        }
    }

    /**
     * Coordinates are narrowed to float for Average, and the averages are rounded to 5 decimals.
     * Only the altitude Average's return value is passed back; the latitude and longitude results
     * are dropped.
     */
    public boolean set(GeoPoint geoPoint) {
        averageLatitude.set((float) geoPoint.getLatitude());
        averageLongitude.set((float) geoPoint.getLongitude());
        boolean done = averageAltitude.set((float) geoPoint.getAltitude());

        double latitude = round(averageLatitude.getAverage(), NUMBER_AFTER_POINT);
        double longitude = round(averageLongitude.getAverage(), NUMBER_AFTER_POINT);
        double altitude = round(averageAltitude.getAverage(), NUMBER_AFTER_POINT);

        this.geoPoint = new GeoPoint(latitude, longitude, altitude);

        return done;

    }

}
