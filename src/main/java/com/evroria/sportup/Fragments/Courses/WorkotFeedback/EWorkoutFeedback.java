/*
 * Three feedback levels, each carrying a multiplier: HARD 0.7, NORMAL 1, EASY 1.05.
 */
package com.evroria.sportup.Fragments.Courses.WorkotFeedback;

public enum EWorkoutFeedback {
    HARD(.7f), NORMAL(1f), EASY(1.05f);

    private float difficult;

    EWorkoutFeedback(float difficult) {
        this.difficult = difficult;
    }

    /**
     * Коэффициент усложнения
     */
    public float getDifficult() {
        return difficult;
    }
}
