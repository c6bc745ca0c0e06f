/*
 * Immutable record of one segment between inflection points, holding its timing, distance,
 * altitude change, speeds, angle, endpoints and action type.
 */
package com.evroria.sportup.Fragments.Room.Sport.InflectionPoint;

import com.evroria.sportup.Fragments.Room.Sport.ActionType;

import org.osmdroid.util.GeoPoint;

import lombok.Builder;
import lombok.Data;

/**
 * Lombok generates getters, equals, hashCode, toString and a builder, but no setters, because
 * every field is final.
 */
@Data
@Builder
public final class InflectionPoint {
  private final String title;
  private final String description;
  private final long time;
  private final long timeBetweenLastInflectionPoint;
  private final float distanceBetweenLastInflectionPoint;
  private final float altitudeBetweenLastInflectionPoint;
  private final float averageVerticalSpeed;
  private final float averageHorizontalSpeed;
  private final float maxHorizontalSpeed;
  private final float angle;
  private final GeoPoint startGeoPoint;
  private final GeoPoint endGeoPoint;
  private final ActionType actionType;
}
