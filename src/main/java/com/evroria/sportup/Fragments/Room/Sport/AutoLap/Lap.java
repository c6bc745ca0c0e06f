/*
 * Holds one completed lap as an immutable value. Lombok generates the builder, getters, equals,
 * hashCode and toString, and the final fields get no setters.
 */
package com.evroria.sportup.Fragments.Room.Sport.AutoLap;

import org.osmdroid.util.GeoPoint;

import lombok.Builder;
import lombok.Data;
import lombok.ToString;

@Data
@Builder
@ToString
public final class Lap {
    private final String title;
    private final String description;
    private final long time;
    private final float distance;
    private final float speed;
    private final long timeBetweenLastLap;
    private final GeoPoint geoPoint;
}
