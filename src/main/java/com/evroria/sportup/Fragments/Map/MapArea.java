/*
 * Tracks the bounding rectangle and centre of points fed in one at a time. computeArea widens the
 * running minimum and maximum latitude and longitude, then recomputes the centre as their midpoint
 * and refreshes the BoundingBox. clear returns everything to the empty state.
 */
package com.evroria.sportup.Fragments.Map;

import org.osmdroid.util.BoundingBox;
import org.osmdroid.util.GeoPoint;

public class MapArea {

    private GeoPoint max;
    private GeoPoint min;
    private GeoPoint center;
    /**
     * Stays an empty BoundingBox until the first point arrives.
     */
    private BoundingBox boundingBox = new BoundingBox();

    public GeoPoint getCenter() {
        return center;
    }

    public BoundingBox getBoundingBox() {
        return boundingBox;
    }

    public void clear() {
        this.max = null;
        this.min = null;
        this.center = null;
        this.boundingBox = new BoundingBox();
    }

    /**
     * Null points are ignored. The first point is copied into max, min and center, so later
     * updates leave the caller's object alone; center keeps that point's altitude. For example,
     * (10, 20) then (12, 16) gives max (12, 20), min (10, 16), center (11, 18), and a box with
     * north 12, east 20, south 10 and west 16.
     */
    public void computeArea(GeoPoint geoPoint) {
        if (geoPoint != null) {
            if (this.max != null) {
                if (geoPoint.getLatitude() > this.max.getLatitude()) {
                    this.max.setLatitude(geoPoint.getLatitude());
                }
                if (geoPoint.getLongitude() > this.max.getLongitude()) {
                    this.max.setLongitude(geoPoint.getLongitude());
                }
            } else {
                this.max = new GeoPoint(geoPoint);
                this.center = new GeoPoint(geoPoint);
            }
            if (this.min != null) {
                if (geoPoint.getLatitude() < this.min.getLatitude()) {
                    this.min.setLatitude(geoPoint.getLatitude());
                }
                if (geoPoint.getLongitude() < this.min.getLongitude()) {
                    this.min.setLongitude(geoPoint.getLongitude());
                }
            } else {
                this.min = new GeoPoint(geoPoint);
            }

            if (this.min != null && this.max != null) {
                center.setLatitude((this.min.getLatitude() + this.max.getLatitude()) / 2);
                center.setLongitude((this.min.getLongitude() + this.max.getLongitude()) / 2);
                boundingBox.set(this.max.getLatitude(), this.max.getLongitude(), this.min.getLatitude(), this.min.getLongitude());
            }
        }
    }

}
