/*
 * Two ways a stage's length can be measured: distance or time.
 */
package com.evroria.sportup.Fragments.Courses.Workout;

public enum EDuration {
    DISTANCE(0),TIME(1);
    private int ordinal;

    EDuration(int ordinal) {
        this.ordinal = ordinal;
    }
}
