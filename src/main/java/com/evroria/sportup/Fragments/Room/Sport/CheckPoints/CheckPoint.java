/*
 * Immutable values for one checkpoint reached during a session; Lombok generates getters, equals,
 * hashCode, toString and the builder that DistanceController uses.
 */
package com.evroria.sportup.Fragments.Room.Sport.CheckPoints;

import org.osmdroid.util.GeoPoint;

import lombok.Builder;
import lombok.Data;

@Builder
@Data
public final class CheckPoint {
    private final String title;
    private final String description;
    private final long time;
    private final float distance;
    private final float averageSpeedBetweenLastCheckPoint;
    private final long timeBetweenLastCheckPoint;
    private final GeoPoint geoPoint;
}
