/*
 * Holds a snapshot of live workout metrics. The copy constructor copies every field into a new
 * object, but the GeoPoint instance is shared rather than duplicated. The custom setters keep the
 * running maximum speed and the altitude range up to date as new values arrive.
 */
package com.evroria.sportup.Fragments.Room.Sport;

import org.osmdroid.util.GeoPoint;

import lombok.Data;

@Data
public class EventCurrentData {

    private long time;
    private float speed;
    private float maxSpeed;

    private float distance;

    private float stride;
    private float cadence;
    private int steps;

    private Integer pulse;
    private float energy;

    private Float altitude;
    private GeoPoint geoPoint;

    private Float altitudeMin;
    private Float altitudeMax;
    private float differenceElevation;

    private float elevationGain;
    private float elevationLoss;

    private float equivalentDistance;
    private float coefficientDifficulty = 1f;

    private Float angle;

    public EventCurrentData() {

    }

    public EventCurrentData(EventCurrentData copy) {
        time = copy.time;

        speed = copy.speed;
        maxSpeed = copy.maxSpeed;

        distance = copy.distance;

        stride = copy.stride;
        cadence = copy.cadence;
        steps = copy.steps;

        pulse = copy.pulse;
        energy = copy.energy;

        altitude = copy.altitude;
        geoPoint = copy.geoPoint;

        altitudeMin = copy.altitudeMin;
        altitudeMax = copy.altitudeMax;
        differenceElevation = copy.differenceElevation;

        elevationGain = copy.elevationGain;
        elevationLoss = copy.elevationLoss;

        equivalentDistance = copy.equivalentDistance;
        coefficientDifficulty = copy.coefficientDifficulty;

        angle = copy.angle;
    }

    /**
     * Replaces the Lombok setter so that maxSpeed keeps the highest speed seen. Because maxSpeed
     * starts at 0, negative speeds never raise it.
     */
    public void setSpeed(float speed) {
        this.speed = speed;
        if(maxSpeed < speed)
            maxSpeed = speed;
    }

    /**
     * Tracks the altitude range as values arrive. The first call, say 100, sets both min and max
     * to 100 and the difference to 0. Following it with 120 and then 90 leaves max 120, min 90 and
     * differenceElevation 30.
     */
    public void setAltitude(Float altitude) {
        this.altitude = altitude;
        if(altitudeMax == null || altitudeMax < altitude)
            altitudeMax = altitude;
        if(altitudeMin == null || altitudeMin > altitude)
            altitudeMin = altitude;
        if(altitudeMin != null)
            differenceElevation = altitudeMax - altitudeMin;
    }
}
