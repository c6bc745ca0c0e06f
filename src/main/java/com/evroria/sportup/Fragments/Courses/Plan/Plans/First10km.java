/*
 * Builds one fixed training plan as a Plan object. The constructor fills a HashMap from integer
 * keys to Workout objects, each made by constructing a BaseRunning, SpeedWorkout or Acceleration
 * and calling getWorkout(). It then hands that map, localized text and an icon to Plan.builder().
 * All the work happens once, in the constructor, and getPlan() only returns the stored result.
 * SportUpApplication.getAppContext() must return a non-null context at construction time, or the
 * first getString call throws NullPointerException.
 */
package com.evroria.sportup.Fragments.Courses.Plan.Plans;

import com.evroria.sportup.Fragments.Courses.Plan.Plan;
import com.evroria.sportup.Fragments.Courses.Plan.WorkoutPlans;
import com.evroria.sportup.Fragments.Courses.Workout.Workout;
import com.evroria.sportup.Fragments.Courses.Workout.Workouts.Acceleration;
import com.evroria.sportup.Fragments.Courses.Workout.Workouts.BaseRunning;
import com.evroria.sportup.Fragments.Courses.Workout.Workouts.SpeedWorkout;
import com.evroria.sportup.R;
import com.evroria.sportup.SportUpApplication;

import java.util.HashMap;
import java.util.Map;

public class First10km {

  /**
   * Assigned by the constructor; it is package-private, so other code in this package could also
   * replace it.
   */
  Plan plan;

  /**
   * Returns the Plan built in the constructor: the same object on every call unless code in this
   * package reassigns the field.
   */
  public Plan getPlan() {
    return plan;
  }

  public First10km() {
    // Keys are sparse and must stay distinct, because HashMap.put on a repeated key silently
    // replaces the earlier workout. The 25 keys here run from 0 to 40.
    Map<Integer, Workout> workouts = new HashMap<>();

    // The final constructor argument is true for every entry with a key up to 20 and false for
    // every entry from key 22 on.
    workouts.put(0, new BaseRunning(4000, true).getWorkout());
    workouts.put(1, new BaseRunning(6000, true).getWorkout());
    workouts.put(2, new SpeedWorkout(2000, 3000, 4, 60000L, 90000L, true).getWorkout());
    workouts.put(4, new Acceleration(4000, 500, 3, 100, 120000L, true).getWorkout());
    workouts.put(6, new BaseRunning(6000, true).getWorkout());
    workouts.put(8, new BaseRunning(3000, true).getWorkout());
    workouts.put(9, new Acceleration(5000, 500, 3, 100, 120000L, true).getWorkout());
    workouts.put(11, new BaseRunning(6000, true).getWorkout());
    workouts.put(13, new BaseRunning(7000, true).getWorkout());
    workouts.put(15, new BaseRunning(5000, true).getWorkout());
    workouts.put(16, new SpeedWorkout(3000, 2000, 4, 90000L, 90000L, true).getWorkout());
    workouts.put(18, new Acceleration(5000, 500, 3, 100, 120000L, true).getWorkout());
    workouts.put(20, new BaseRunning(7000, true).getWorkout());
    workouts.put(22, new BaseRunning(5000, false).getWorkout());
    workouts.put(23, new SpeedWorkout(3000, 3000, 4, 90000L, 90000L, false).getWorkout());
    workouts.put(25, new Acceleration(6000, 500, 6, 100, 120000L, false).getWorkout());
    workouts.put(27, new BaseRunning(7000, false).getWorkout());
    workouts.put(29, new BaseRunning(5000, false).getWorkout());
    workouts.put(30, new SpeedWorkout(3000, 3000, 4, 90000L, 90000L, false).getWorkout());
    workouts.put(32, new Acceleration(6000, 500, 6, 100, 120000L, false).getWorkout());
    workouts.put(34, new BaseRunning(8000, false).getWorkout());
    workouts.put(36, new BaseRunning(3000, false).getWorkout());
    workouts.put(37, new SpeedWorkout(3000, 3000, 4, 90000L, 90000L, false).getWorkout());
    workouts.put(38, new BaseRunning(3000, false).getWorkout());
    workouts.put(40, new BaseRunning(3000, false).getWorkout());

    // The three strings and the drawable are looked up once, when the constructor runs, for the
    // configuration current at that moment.
    plan =
        Plan.builder()
            .id(WorkoutPlans.FIRST_10)
            .title(SportUpApplication.getAppContext().getString(R.string.plans_title_first_10km))
            .description(
                SportUpApplication.getAppContext().getString(R.string.plans_description_first_10km))
            .info(SportUpApplication.getAppContext().getString(R.string.plans_info_first_10km))
            .duration(6)
            .icon(SportUpApplication.getAppContext().getDrawable(R.drawable.ic_stype_runner_circle))
            .belongsToMe(true)
            .workouts(workouts)
            .build();
  }
}
