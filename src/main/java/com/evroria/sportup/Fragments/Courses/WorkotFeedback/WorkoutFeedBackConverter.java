/*
 * Maps each feedback level to a face icon and a localized label, both loaded through the
 * application context. Both methods use the same switch over HARD, NORMAL and EASY.
 */
package com.evroria.sportup.Fragments.Courses.WorkotFeedback;

import android.graphics.drawable.Drawable;

import com.evroria.sportup.R;
import com.evroria.sportup.SportUpApplication;

public class WorkoutFeedBackConverter {
    /**
     * A null argument fails in the switch itself with a NullPointerException before any case runs.
     */
    public static Drawable getImage(EWorkoutFeedback workoutRunType){
        switch (workoutRunType) {
            case HARD:
                return SportUpApplication.getAppContext().getDrawable(R.drawable.ic_tired_face);
            case NORMAL:
                return SportUpApplication.getAppContext().getDrawable(R.drawable.ic_smiling_face);
            case EASY:
                return SportUpApplication.getAppContext().getDrawable(R.drawable.ic_joyful_face);
            // Reached only if a constant is added to EWorkoutFeedback without a matching case; the
            // exception has no message or cause.
            default: throw new RuntimeException(null, null);
        }
    }

    /**
     * Same mapping as getImage, but returns the label text instead of a drawable.
     */
    public static String getString(EWorkoutFeedback workoutFeedback){
        switch (workoutFeedback) {
            case HARD:
                return SportUpApplication.getAppContext().getString(R.string.workout_feedback_hard);
            case NORMAL:
                return SportUpApplication.getAppContext().getString(R.string.workout_feedback_normal);
            case EASY:
                return SportUpApplication.getAppContext().getString(R.string.workout_feedback_easy);
            default: throw new RuntimeException(null, null);
        }
    }
}
