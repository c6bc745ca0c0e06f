/*
 * Builds the fixed beginner plan once, in the constructor, and exposes it through the generated
 * getter. Workouts go into a map keyed by integer offsets from 0 to 54, three per block of seven
 * at offsets 0, 2 and 5 within the block, so the eight blocks match duration(8). The first four
 * blocks use ForBeginner workouts and the last four use JoggingForSetTime. Title, description,
 * timing text and icon come from the application context, which must already be available when
 * this is constructed.
 */
package com.evroria.sportup.Fragments.Courses.Plan.Plans;

import com.evroria.sportup.Fragments.Courses.Plan.Plan;
import com.evroria.sportup.Fragments.Courses.Plan.WorkoutPlans;
import com.evroria.sportup.Fragments.Courses.Workout.Workout;
import com.evroria.sportup.Fragments.Courses.Workout.Workouts.ForBeginner;
import com.evroria.sportup.Fragments.Courses.Workout.Workouts.JoggingForSetTime;
import com.evroria.sportup.R;
import com.evroria.sportup.SportUpApplication;

import java.util.HashMap;
import java.util.Map;

import lombok.Getter;

public class PlanForBeginners {
    /**
     * Set only by the constructor, so every instance carries a fully built plan.
     */
    @Getter
    Plan plan;

    public PlanForBeginners() {
        // Offsets not present in the map have no workout, and get(Integer) on such a key returns
        // null.
        Map<Integer, Workout> workouts = new HashMap<>();
        // Each three-entry group repeats the same arguments, so one block of seven has three
        // identical sessions; the first argument rises 1, 2, 3, 4 across the first four blocks.
        workouts.put(0, new ForBeginner(1, 6, 3, 2, 5000).getWorkout());
        workouts.put(2, new ForBeginner(1, 6, 3, 2, 5000).getWorkout());
        workouts.put(5, new ForBeginner(1, 6, 3, 2, 5000).getWorkout());
        workouts.put(7, new ForBeginner(2, 5, 4, 2, 5000).getWorkout());
        workouts.put(10, new ForBeginner(2, 5, 4, 2, 5000).getWorkout());
        workouts.put(12, new ForBeginner(2, 5, 4, 2, 5000).getWorkout());
        workouts.put(14, new ForBeginner(3, 4, 5, 2, 5000).getWorkout());
        workouts.put(17, new ForBeginner(3, 4, 5, 2, 5000).getWorkout());
        workouts.put(19, new ForBeginner(3, 4, 5, 2, 5000).getWorkout());
        workouts.put(21, new ForBeginner(4, 5, 5, 1, 5000).getWorkout());
        workouts.put(24, new ForBeginner(4, 5, 5, 1, 5000).getWorkout());
        workouts.put(26, new ForBeginner(4, 5, 5, 1, 5000).getWorkout());

        // Second half of the plan: the second argument rises by 5 per block, 30, 35, 40, 45, while
        // the 5000 stays fixed.
        workouts.put(28, new JoggingForSetTime(5000, 30).getWorkout());
        workouts.put(31, new JoggingForSetTime(5000, 30).getWorkout());
        workouts.put(33, new JoggingForSetTime(5000, 30).getWorkout());

        workouts.put(35, new JoggingForSetTime(5000, 35).getWorkout());
        workouts.put(38, new JoggingForSetTime(5000, 35).getWorkout());
        workouts.put(40, new JoggingForSetTime(5000, 35).getWorkout());

        workouts.put(42, new JoggingForSetTime(5000, 40).getWorkout());
        workouts.put(45, new JoggingForSetTime(5000, 40).getWorkout());
        workouts.put(47, new JoggingForSetTime(5000, 40).getWorkout());

        workouts.put(49, new JoggingForSetTime(5000, 45).getWorkout());
        workouts.put(52, new JoggingForSetTime(5000, 45).getWorkout());
        workouts.put(54, new JoggingForSetTime(5000, 45).getWorkout());

        // belongsToMe is always true here, and the workouts map is passed as built, not copied in
        // this code.
        plan = Plan.builder()
                .id(WorkoutPlans.FOR_BEGINNERS)
                .title(SportUpApplication.getAppContext().getString(R.string.plans_title_for_beginner))
                .description(SportUpApplication.getAppContext().getString(R.string.plans_description_for_beginner))
                .when(SportUpApplication.getAppContext().getString(R.string.plans_when_for_beginner))
                .duration(8)
                .icon(SportUpApplication.getAppContext().getDrawable(R.drawable.ic_stype_runner_circle))
                .belongsToMe(true)
                .workouts(workouts)
                .build();
    }
}
