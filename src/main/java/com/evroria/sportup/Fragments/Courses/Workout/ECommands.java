/*
 * Metrics a script command can name; ScriptHandler acts only on TIME, DISTANCE and END.
 */
package com.evroria.sportup.Fragments.Courses.Workout;

public enum ECommands {
    TIME(1),
    DISTANCE(2),
    PACE(3),
    SPEED(4),
    CADENCE(5),
    ALTITUDE(6),
    HEART_RATE(7),
    END(8);
    private int ordinal;

    ECommands(int ordinal) {
        this.ordinal = ordinal;
    }
}
