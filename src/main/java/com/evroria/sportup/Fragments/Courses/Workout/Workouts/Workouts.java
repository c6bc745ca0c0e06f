/*
 * Holds integer ids for workout kinds and one shared static list of prebuilt workouts. update()
 * clears the list and refills it with seven interval workouts in a fixed order. getWorkouts()
 * hands back that same list object, so callers see its contents change whenever update() runs.
 */
package com.evroria.sportup.Fragments.Courses.Workout.Workouts;

import com.evroria.sportup.Fragments.Courses.Workout.Workout;

import java.util.ArrayList;
import java.util.List;

public class Workouts {
    /**
     * These ids are stored in Workout.id; for example TempoRuns sets TEMPO_RUNS, which is 2.
     */
    public static final int ACCELERATION = 1;
    public static final int TEMPO_RUNS = 2;
    public static final int SPEED_WORKOUT = 3;
    public static final int BASE_RUNNING = 4;
    public static final int LONG_RUNS = 5;
    public static final int FARTLEK = 6;
    public static final int HILL_REPEATS = 7;
    public static final int ONLY_PATHWAY = 8;


    private static final List<Workout> workouts = new ArrayList<>();

    /**
     * Returns the live list itself, not a copy.
     */
    public static List<Workout> getWorkouts(){
        return workouts;
    }

    public static void update(){
        // Clearing first keeps repeated calls from stacking duplicate entries.
        workouts.clear();
        workouts.add(new IntervalWorkoutsFor5KMediumRest().getWorkout());
        workouts.add(new IntervalWorkoutsFor5KShortRest().getWorkout());

        workouts.add(new IntervalWorkoutsForHalfMarathonLongRest().getWorkout());
        workouts.add(new IntervalWorkoutsForHalfMarathonMediumRest().getWorkout());
        workouts.add(new IntervalWorkoutsForHalfMarathonShortRest().getWorkout());

        workouts.add(new IntervalWorkoutsForMarathonMediumRest().getWorkout());
        workouts.add(new IntervalWorkoutsForMarathonShortRest().getWorkout());
    }
}
