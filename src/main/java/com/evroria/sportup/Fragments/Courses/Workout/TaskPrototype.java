/*
 * Immutable pair of integers, distance and distancePrototype, set once in the constructor and read
 * through getters.
 */
package com.evroria.sportup.Fragments.Courses.Workout;

public class TaskPrototype {
    private final int distance;
    private final int distancePrototype;


    public TaskPrototype(int distance, int distancePrototype) {
        this.distance = distance;
        this.distancePrototype = distancePrototype;
    }

    public int getDistance() {
        return distance;
    }

    public int getDistancePrototype() {
        return distancePrototype;
    }
}
