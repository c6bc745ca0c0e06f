package com.evroria.sportup.Fragments.Courses.Workout.Workouts;

/**
 * Фартлек (переменный бег)
 */
public class Fartlek {
}
