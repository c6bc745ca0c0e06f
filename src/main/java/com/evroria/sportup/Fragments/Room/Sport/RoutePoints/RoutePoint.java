/*
 * Immutable route point: Lombok's Value makes each field private and final with a getter, and
 * Builder supplies a builder.
 */
package com.evroria.sportup.Fragments.Room.Sport.RoutePoints;

import org.osmdroid.util.GeoPoint;

import lombok.Builder;
import lombok.ToString;
import lombok.Value;

@Value
@Builder
@ToString
public class RoutePoint {
    String title;
    String description;
    long time;
    float distanceBetweenLastRoutePoint;
    float averageSpeedBetweenLastRoutePoint;
    long timeBetweenLastRoutePoint;
    GeoPoint geoPoint;
}
