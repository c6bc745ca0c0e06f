/*
 * Workout stage kinds, each labelled with its own name; valueOfLabel maps a label back to its
 * constant.
 */
package com.evroria.sportup.Fragments.Courses.Workout;

public enum ETask {
    WARM("WARM"),RUN("RUN"),REST("REST"),ACCELERATION("ACCELERATION"),COOL("COOL");

    private final String label;

    ETask(String label) {
        this.label = label;
    }

    // lookup
    public static ETask valueOfLabel(String label) {
        for (ETask e : values()) {
            if (e.label.equals(label)) {
                return e;
            }
        }
        // An unknown or null label yields null rather than the exception valueOf would throw.
        return null;
    }
}
