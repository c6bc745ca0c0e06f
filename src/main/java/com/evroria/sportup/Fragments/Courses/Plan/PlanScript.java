/*
 * Immutable Lombok value with a builder, holding a day offset, a description and a workout list;
 * version is final and fixed at 1.
 */
package com.evroria.sportup.Fragments.Courses.Plan;

import com.evroria.sportup.Fragments.Courses.Workout.Workouts.Workouts;

import java.util.List;

import lombok.Builder;
import lombok.Value;

@Builder
@Value
public class PlanScript {

    Integer version = 1;
    Integer dayFromStart;
    String description;
    List<Workouts> workouts;
}
