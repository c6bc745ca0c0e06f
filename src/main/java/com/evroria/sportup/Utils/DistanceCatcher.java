/*
 * Runs a callback each time a growing distance crosses into a new multiple of a set interval,
 * remembering the distance at which the last event fired.
 */
package com.evroria.sportup.Utils;

import com.evroria.sportup.InMemoryDataHolder;
import com.evroria.sportup.Settings.ESystemMeasures;
import com.evroria.sportup.Units.UnitConverter;

public class DistanceCatcher {
    protected float distanceLastEvent;
    private Integer distanceBetweenEvent;

    private final Runnable callback;

    public float getDistanceLastEvent() {
        return distanceLastEvent;
    }

    public void setDistanceLastEvent(float distanceLastEvent) {
        this.distanceLastEvent = distanceLastEvent;
    }

    public void setDistanceBetweenEvent(Integer distanceBetweenEvent) {
        this.distanceBetweenEvent = distanceBetweenEvent;
    }

    public DistanceCatcher(Integer distanceBetweenEvent, Runnable callback) {
        this.distanceBetweenEvent = distanceBetweenEvent;
        this.callback = callback;
    }

    /**
     * Example: interval 1000, last event at 0. A distance of 999 is in bucket 0, so nothing
     * happens; 1000 is in bucket 1 and fires; a later jump to 3500 fires only once. Zero or
     * negative distances and a null or non-positive interval do nothing.
     */
    public void setDistanceAndCheck(float distance) {
        if (distance > 0 && distanceBetweenEvent != null && distanceBetweenEvent > 0) {
            // Under ENGLISH measures the reading is converted with yd2m before bucketing.
            if (InMemoryDataHolder.settings.getSystemMeasures() == ESystemMeasures.ENGLISH) {
                distance = UnitConverter.yd2m(distance);
            }
            int distanceLastInRange = (int) (distanceLastEvent / distanceBetweenEvent);
            int distanceInRange = (int) (distance / distanceBetweenEvent);
            if (distanceLastInRange < distanceInRange) {
                distanceLastEvent = distance;
                callback.run();
            }
        }
    }
}
