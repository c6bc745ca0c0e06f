package com.evroria.sportup.Fragments.Courses.Workout.Workouts;

/**
 * Сериии подъемов в гору
 */
public class HillRepeats {
}
