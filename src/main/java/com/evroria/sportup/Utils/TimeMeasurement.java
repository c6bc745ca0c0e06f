/*
 * Stopwatch started at construction; each measure call logs and returns the milliseconds since
 * then, so repeated calls are cumulative, not laps.
 */
package com.evroria.sportup.Utils;

public class TimeMeasurement {

    private final long startTime;

    public TimeMeasurement() {
        startTime = System.currentTimeMillis();
    }

    public long measure() {
        long endTime = System.currentTimeMillis();

        long elapsedMilliSeconds = endTime - startTime;
        Log.I(elapsedMilliSeconds + "ms");

        return elapsedMilliSeconds;
    }
}
