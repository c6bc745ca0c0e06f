/*
 * Assembles the half-marathon plan in its constructor. It builds 47 workouts keyed by distinct
 * integers from 0 to 107, using SpeedWorkout, TempoRuns, LongRuns and BaseRunning, then passes
 * them to Plan.builder() with localized text, a when string and an icon. Besides fixed-count
 * calls, several SpeedWorkouts take an explicit list of TaskTime or TaskDistance entries, and two
 * TempoRuns take TaskPrototype lists. One list object per task type is reused, cleared and
 * refilled between workouts, so the order of clear, add and put calls matters. getPlan() returns
 * the Plan stored at construction.
 */
package com.evroria.sportup.Fragments.Courses.Plan.Plans;

import com.evroria.sportup.Fragments.Courses.Plan.Plan;
import com.evroria.sportup.Fragments.Courses.Plan.WorkoutPlans;
import com.evroria.sportup.Fragments.Courses.Workout.TaskDistance;
import com.evroria.sportup.Fragments.Courses.Workout.TaskPrototype;
import com.evroria.sportup.Fragments.Courses.Workout.TaskTime;
import com.evroria.sportup.Fragments.Courses.Workout.Workout;
import com.evroria.sportup.Fragments.Courses.Workout.Workouts.BaseRunning;
import com.evroria.sportup.Fragments.Courses.Workout.Workouts.LongRuns;
import com.evroria.sportup.Fragments.Courses.Workout.Workouts.SpeedWorkout;
import com.evroria.sportup.Fragments.Courses.Workout.Workouts.TempoRuns;
import com.evroria.sportup.R;
import com.evroria.sportup.SportUpApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HalfMarathon {

  /**
   * Assigned once by the constructor and returned unchanged by getPlan(); it is package-private.
   */
  Plan plan;

  public Plan getPlan() {
    return plan;
  }

  public HalfMarathon() {
    // A repeated key would overwrite the earlier workout without error; the keys below are all
    // distinct, with gaps between them.
    Map<Integer, Workout> workouts = new HashMap<>();

    // The final argument is true for the nine entries with keys up to 20 and false for every entry
    // from key 21 on.
    workouts.put(0, new SpeedWorkout(1500, 1500, 12, 400, 90000L, true).getWorkout());
    workouts.put(2, new TempoRuns(3000, 1500, 5000, 10000, true).getWorkout());
    workouts.put(5, new LongRuns(12000, true).getWorkout());

    // This is the custom interval set for key 7. The first arguments rise 400, 600, 800, 1200 and
    // fall back symmetrically, summing to 4800, and every entry uses 90000L as its second
    // argument.
    TaskTime.List tempList = new TaskTime.List();
    // Clearing the just-created list means it holds exactly the seven entries added below,
    // whatever the TaskTime.List constructor put in it.
    tempList.getList().clear();
    tempList.getList().add(new TaskTime(400, 90000L));
    tempList.getList().add(new TaskTime(600, 90000L));
    tempList.getList().add(new TaskTime(800, 90000L));
    tempList.getList().add(new TaskTime(1200, 90000L));
    tempList.getList().add(new TaskTime(800, 90000L));
    tempList.getList().add(new TaskTime(600, 90000L));
    tempList.getList().add(new TaskTime(400, 90000L));
    workouts.put(7, new SpeedWorkout(1500, 1500, tempList, true).getWorkout());

    workouts.put(9, new TempoRuns(3000, 1500, 5000, 10000, true).getWorkout());
    workouts.put(12, new LongRuns(14000, true).getWorkout());
    workouts.put(15, new SpeedWorkout(1500, 1500, 8, 600, 90000L, true).getWorkout());
    workouts.put(17, new TempoRuns(3000, 1500, 5000, 10000, true).getWorkout());
    workouts.put(20, new LongRuns(16000, true).getWorkout());
    workouts.put(21, new SpeedWorkout(1500, 1500, 5, 1000, 180000L, false).getWorkout());
    workouts.put(23, new SpeedWorkout(1500, 1500, 5, 1000, 180000L, false).getWorkout());
    workouts.put(26, new LongRuns(14000, false).getWorkout());
    workouts.put(29, new SpeedWorkout(1500, 1500, 3, 1600, 60000L, false).getWorkout());
    workouts.put(31, new TempoRuns(1500, 1500, 10000, 21000, false).getWorkout());
    workouts.put(34, new LongRuns(18000, false).getWorkout());
    // The same TaskTime.List is reused here. This clear must come after the put at key 7 has built
    // its workout and before the put at key 35, which consumes the six entries added next.
    tempList.getList().clear();
    tempList.getList().add(new TaskTime(1200, 120000L));
    tempList.getList().add(new TaskTime(1200, 120000L));
    tempList.getList().add(new TaskTime(800, 120000L));
    tempList.getList().add(new TaskTime(800, 120000L));
    tempList.getList().add(new TaskTime(800, 120000L));
    tempList.getList().add(new TaskTime(800, 120000L));

    workouts.put(35, new SpeedWorkout(1500, 1500, tempList, false).getWorkout());
    // This prototype list is passed to TempoRuns at key 37, and a new list object is passed at
    // key 51.
    List<TaskPrototype> temp = new ArrayList<>();
    temp.add(new TaskPrototype(3000, 10000));
    temp.add(new TaskPrototype(1400, 5000));
    workouts.put(37, new TempoRuns(1500, 1500, temp, false).getWorkout());
    workouts.put(40, new LongRuns(16000, false).getWorkout());
    workouts.put(43, new SpeedWorkout(1500, 1500, 6, 800, 90000L, false).getWorkout());
    workouts.put(45, new TempoRuns(1500, 1500, 8000, 10000, false).getWorkout());
    workouts.put(48, new LongRuns(19000, false).getWorkout());

    // The list is refilled for key 49 with twelve entries of 400; only the sixth has 180000L, and
    // the others have 90000L.
    tempList.getList().clear();
    tempList.getList().add(new TaskTime(400, 90000L));
    tempList.getList().add(new TaskTime(400, 90000L));
    tempList.getList().add(new TaskTime(400, 90000L));
    tempList.getList().add(new TaskTime(400, 90000L));
    tempList.getList().add(new TaskTime(400, 90000L));
    tempList.getList().add(new TaskTime(400, 180000L));
    tempList.getList().add(new TaskTime(400, 90000L));
    tempList.getList().add(new TaskTime(400, 90000L));
    tempList.getList().add(new TaskTime(400, 90000L));
    tempList.getList().add(new TaskTime(400, 90000L));
    tempList.getList().add(new TaskTime(400, 90000L));
    tempList.getList().add(new TaskTime(400, 90000L));

    workouts.put(49, new SpeedWorkout(1500, 1500, tempList, false).getWorkout());
    temp = new ArrayList<>();
    temp.add(new TaskPrototype(3000, 10000));
    temp.add(new TaskPrototype(1500, 5000));
    workouts.put(51, new TempoRuns(1500, 1500, temp, false).getWorkout());
    workouts.put(55, new LongRuns(19000, false).getWorkout());

    // Four entries for key 57: two of 1600, then two of 800, each with 60000L.
    tempList.getList().clear();
    tempList.getList().add(new TaskTime(1600, 60000L));
    tempList.getList().add(new TaskTime(1600, 60000L));
    tempList.getList().add(new TaskTime(800, 60000L));
    tempList.getList().add(new TaskTime(800, 60000L));

    workouts.put(57, new SpeedWorkout(1500, 1500, tempList, false).getWorkout());
    workouts.put(59, new TempoRuns(3000, 1500, 5000, 10000, false).getWorkout());
    workouts.put(62, new LongRuns(21000, false).getWorkout());
    workouts.put(63, new SpeedWorkout(1500, 1500, 4, 1200, 120000L, false).getWorkout());
    workouts.put(65, new TempoRuns(1500, 1500, 10000, 21000, false).getWorkout());
    workouts.put(68, new LongRuns(21000, false).getWorkout());
    // For key 71, the second entry uses 2000 while the other three use 1000, all with 180000L.
    tempList.getList().clear();
    tempList.getList().add(new TaskTime(1000, 180000L));
    tempList.getList().add(new TaskTime(2000, 180000L));
    tempList.getList().add(new TaskTime(1000, 180000L));
    tempList.getList().add(new TaskTime(1000, 180000L));

    workouts.put(71, new SpeedWorkout(1500, 1500, tempList, false).getWorkout());
    workouts.put(73, new TempoRuns(3000, 1500, 8000, 10000, false).getWorkout());
    workouts.put(76, new LongRuns(21000, false).getWorkout());

    // This is a second reused list, for TaskDistance entries. From here on, tempList and tempList2
    // are refilled in turn, and each is cleared right before its next set of entries.
    TaskDistance.List tempList2 = new TaskDistance.List();
    tempList2.getList().add(new TaskDistance(1600, 400));
    tempList2.getList().add(new TaskDistance(1600, 400));
    tempList2.getList().add(new TaskDistance(1600, 400));

    workouts.put(77, new SpeedWorkout(1500, 1500, tempList2, false).getWorkout());
    workouts.put(79, new BaseRunning(10000, false).getWorkout());
    workouts.put(82, new LongRuns(21000, false).getWorkout());

    // Ten identical 400, 400 entries for key 85.
    tempList2.getList().clear();
    tempList2.getList().add(new TaskDistance(400, 400));
    tempList2.getList().add(new TaskDistance(400, 400));
    tempList2.getList().add(new TaskDistance(400, 400));
    tempList2.getList().add(new TaskDistance(400, 400));
    tempList2.getList().add(new TaskDistance(400, 400));
    tempList2.getList().add(new TaskDistance(400, 400));
    tempList2.getList().add(new TaskDistance(400, 400));
    tempList2.getList().add(new TaskDistance(400, 400));
    tempList2.getList().add(new TaskDistance(400, 400));
    tempList2.getList().add(new TaskDistance(400, 400));

    workouts.put(85, new SpeedWorkout(1500, 1500, tempList2, false).getWorkout());
    workouts.put(87, new TempoRuns(3000, 1500, 8000, 10000, false).getWorkout());
    workouts.put(89, new LongRuns(25000, false).getWorkout());

    // These are the same six entries used for key 35, rebuilt because the list was cleared and
    // refilled for keys 49, 57 and 71 in between.
    tempList.getList().clear();
    tempList.getList().add(new TaskTime(1200, 120000L));
    tempList.getList().add(new TaskTime(1200, 120000L));
    tempList.getList().add(new TaskTime(800, 120000L));
    tempList.getList().add(new TaskTime(800, 120000L));
    tempList.getList().add(new TaskTime(800, 120000L));
    tempList.getList().add(new TaskTime(800, 120000L));

    workouts.put(91, new SpeedWorkout(1500, 1500, tempList, false).getWorkout());
    workouts.put(93, new TempoRuns(3000, 1500, 8000, 10000, false).getWorkout());
    workouts.put(95, new LongRuns(19000, false).getWorkout());

    // Five 1000, 400 entries for key 99.
    tempList2.getList().clear();
    tempList2.getList().add(new TaskDistance(1000, 400));
    tempList2.getList().add(new TaskDistance(1000, 400));
    tempList2.getList().add(new TaskDistance(1000, 400));
    tempList2.getList().add(new TaskDistance(1000, 400));
    tempList2.getList().add(new TaskDistance(1000, 400));

    workouts.put(99, new SpeedWorkout(1500, 1500, tempList2, false).getWorkout());
    workouts.put(101, new TempoRuns(3000, 1500, 5000, 5000, false).getWorkout());
    workouts.put(103, new LongRuns(12500, false).getWorkout());

    // Six 400, 400 entries for key 105, the last list-based workout; key 107 is the final entry in
    // the map.
    tempList2.getList().clear();
    tempList2.getList().add(new TaskDistance(400, 400));
    tempList2.getList().add(new TaskDistance(400, 400));
    tempList2.getList().add(new TaskDistance(400, 400));
    tempList2.getList().add(new TaskDistance(400, 400));
    tempList2.getList().add(new TaskDistance(400, 400));
    tempList2.getList().add(new TaskDistance(400, 400));

    workouts.put(105, new SpeedWorkout(1500, 1500, tempList2, false).getWorkout());
    workouts.put(107, new BaseRunning(5000, false).getWorkout());

    // All strings and the drawable are looked up once, here. Duration is 16, and unlike First10km
    // a when string is also set.
    plan =
        Plan.builder()
            .id(WorkoutPlans.HALF_MARATHON)
            .title(SportUpApplication.getAppContext().getString(R.string.plans_title_21km))
            .description(
                SportUpApplication.getAppContext().getString(R.string.plans_description_21km))
            .info(SportUpApplication.getAppContext().getString(R.string.plans_info_21km))
            .duration(16)
            .when(SportUpApplication.getAppContext().getString(R.string.plans_when_21km))
            .icon(SportUpApplication.getAppContext().getDrawable(R.drawable.ic_stype_runner_circle))
            .belongsToMe(true)
            .workouts(workouts)
            .build();
  }
}
