/*
 * Builds the marathon plan once, in its constructor, and exposes it through getPlan(). The
 * constructor fills a HashMap with 59 workouts under distinct integer keys from 0 to 135. Most
 * come in repeating SpeedWorkout, TempoRuns and LongRuns groups, with two BaseRunning entries. It
 * then passes the map, localized text, a when string, an icon and duration 20 to Plan.builder().
 * Custom interval SpeedWorkouts draw on two list objects that are cleared and refilled between
 * uses, so those statements can't be reordered freely.
 */
package com.evroria.sportup.Fragments.Courses.Plan.Plans;

import com.evroria.sportup.Fragments.Courses.Plan.Plan;
import com.evroria.sportup.Fragments.Courses.Plan.WorkoutPlans;
import com.evroria.sportup.Fragments.Courses.Workout.TaskDistance;
import com.evroria.sportup.Fragments.Courses.Workout.TaskTime;
import com.evroria.sportup.Fragments.Courses.Workout.Workout;
import com.evroria.sportup.Fragments.Courses.Workout.Workouts.BaseRunning;
import com.evroria.sportup.Fragments.Courses.Workout.Workouts.LongRuns;
import com.evroria.sportup.Fragments.Courses.Workout.Workouts.SpeedWorkout;
import com.evroria.sportup.Fragments.Courses.Workout.Workouts.TempoRuns;
import com.evroria.sportup.R;
import com.evroria.sportup.SportUpApplication;

import java.util.HashMap;
import java.util.Map;

public class Marathon {

  /**
   * Assigned once by the constructor and returned unchanged by getPlan(); it is package-private.
   */
  Plan plan;

  public Plan getPlan() {
    return plan;
  }

  public Marathon() {
    // Each put must use a new key, because HashMap.put on an existing key replaces the earlier
    // workout silently.
    Map<Integer, Workout> workouts = new HashMap<>();

    // The final argument is true for the six entries with keys up to 12 and false for every entry
    // from key 15 on.
    workouts.put(0, new SpeedWorkout(1500, 1500, 5, 400, 20000L, true).getWorkout());
    workouts.put(2, new TempoRuns(3000, 1500, 3000, 10000, true).getWorkout());
    workouts.put(5, new LongRuns(12000, true).getWorkout());

    workouts.put(7, new SpeedWorkout(1500, 1500, 4, 800, 400, true).getWorkout());
    workouts.put(9, new TempoRuns(3000, 1500, 5000, 10000, true).getWorkout());
    workouts.put(12, new LongRuns(14000, true).getWorkout());

    workouts.put(15, new SpeedWorkout(1500, 1500, 4, 600, 200, false).getWorkout());
    workouts.put(17, new TempoRuns(1500, 3000, 3000, 5000, false).getWorkout());
    workouts.put(20, new LongRuns(17000, false).getWorkout());

    workouts.put(21, new SpeedWorkout(1500, 1500, 12, 200, 200, false).getWorkout());
    workouts.put(23, new TempoRuns(3000, 3000, 5000, 15000, false).getWorkout());
    workouts.put(26, new LongRuns(20000, false).getWorkout());

    workouts.put(29, new SpeedWorkout(1500, 1500, 3, 1600, 400, false).getWorkout());
    workouts.put(31, new TempoRuns(3000, 3000, 3000, 5000, false).getWorkout());
    workouts.put(34, new LongRuns(21000, false).getWorkout());

    workouts.put(35, new SpeedWorkout(1500, 1500, 4, 800, 12000L, false).getWorkout());
    workouts.put(37, new TempoRuns(1500, 1500, 8000, 42000, false).getWorkout());
    workouts.put(40, new LongRuns(24000, false).getWorkout());

    // In this file, tempList holds TaskDistance entries and tempList2 holds TaskTime entries, the
    // reverse of HalfMarathon. The five entries for key 43 fall from 1200 to 400 in steps of 200,
    // each paired with 200.
    TaskDistance.List tempList = new TaskDistance.List();
    tempList.getList().add(new TaskDistance(1200, 200));
    tempList.getList().add(new TaskDistance(1000, 200));
    tempList.getList().add(new TaskDistance(800, 200));
    tempList.getList().add(new TaskDistance(600, 200));
    tempList.getList().add(new TaskDistance(400, 200));

    workouts.put(43, new SpeedWorkout(1500, 1500, tempList, false).getWorkout());
    workouts.put(45, new TempoRuns(3000, 1500, 8000, 10000, false).getWorkout());
    workouts.put(47, new LongRuns(25000, false).getWorkout());

    workouts.put(49, new SpeedWorkout(1500, 1500, 5, 1000, 400, false).getWorkout());
    workouts.put(51, new TempoRuns(1500, 1500, 6500, 42000, false).getWorkout());
    workouts.put(54, new LongRuns(32000, false).getWorkout());

    workouts.put(57, new SpeedWorkout(1500, 1500, 3, 1600, 400, false).getWorkout());
    workouts.put(59, new TempoRuns(3000, 1500, 3000, 5000, false).getWorkout());
    workouts.put(62, new LongRuns(29000, false).getWorkout());

    // Cleared before its first use, so key 63 receives exactly the seven entries below: two of
    // 1200 and five of 800, all with 120000L.
    TaskTime.List tempList2 = new TaskTime.List();
    tempList2.getList().clear();
    tempList2.getList().add(new TaskTime(1200, 120000L));
    tempList2.getList().add(new TaskTime(1200, 120000L));
    tempList2.getList().add(new TaskTime(800, 120000L));
    tempList2.getList().add(new TaskTime(800, 120000L));
    tempList2.getList().add(new TaskTime(800, 120000L));
    tempList2.getList().add(new TaskTime(800, 120000L));
    tempList2.getList().add(new TaskTime(800, 120000L));

    workouts.put(63, new SpeedWorkout(1500, 1500, tempList2, false).getWorkout());
    workouts.put(65, new TempoRuns(3000, 1500, 8000, 42000, false).getWorkout());

    workouts.put(68, new LongRuns(32000, false).getWorkout());
    workouts.put(71, new SpeedWorkout(1500, 1500, 6, 800, 90000L, false).getWorkout());
    workouts.put(73, new TempoRuns(1500, 3000, 10000, 21000, false).getWorkout());
    workouts.put(76, new LongRuns(21000, false).getWorkout());
    // Refilled only after key 63 was built. Key 77 gets eleven 400 entries; the sixth has 180000L
    // and the rest have 90000L.
    tempList2.getList().clear();
    tempList2.getList().add(new TaskTime(400, 90000L));
    tempList2.getList().add(new TaskTime(400, 90000L));
    tempList2.getList().add(new TaskTime(400, 90000L));
    tempList2.getList().add(new TaskTime(400, 90000L));
    tempList2.getList().add(new TaskTime(400, 90000L));
    tempList2.getList().add(new TaskTime(400, 180000L));
    tempList2.getList().add(new TaskTime(400, 90000L));
    tempList2.getList().add(new TaskTime(400, 90000L));
    tempList2.getList().add(new TaskTime(400, 90000L));
    tempList2.getList().add(new TaskTime(400, 90000L));
    tempList2.getList().add(new TaskTime(400, 90000L));
    workouts.put(77, new SpeedWorkout(1500, 1500, tempList2, false).getWorkout());

    workouts.put(79, new TempoRuns(3000, 1500, 5000, 5000, false).getWorkout());
    workouts.put(82, new LongRuns(29000, false).getWorkout());
    // For key 85: two entries of 1600, then two of 800, each with 60000L.
    tempList2.getList().clear();
    tempList2.getList().add(new TaskTime(1600, 60000L));
    tempList2.getList().add(new TaskTime(1600, 60000L));
    tempList2.getList().add(new TaskTime(800, 60000L));
    tempList2.getList().add(new TaskTime(800, 60000L));

    workouts.put(85, new SpeedWorkout(1500, 1500, tempList2, false).getWorkout());
    workouts.put(87, new TempoRuns(1500, 1500, 6500, 21000, false).getWorkout());
    workouts.put(90, new LongRuns(32000, false).getWorkout());
    // For key 91: four entries of 1200, each with 120000L.
    tempList2.getList().clear();
    tempList2.getList().add(new TaskTime(1200, 120000L));
    tempList2.getList().add(new TaskTime(1200, 120000L));
    tempList2.getList().add(new TaskTime(1200, 120000L));
    tempList2.getList().add(new TaskTime(1200, 120000L));

    workouts.put(91, new SpeedWorkout(1500, 1500, tempList2, false).getWorkout());

    workouts.put(93, new BaseRunning(16000, false).getWorkout());
    workouts.put(96, new LongRuns(24000, false).getWorkout());
    // This is the first reuse of tempList since key 43; its five old entries are cleared before
    // the mixed set for key 99. That set is 1000, 2000, 1000 and 2000 with 400, then 400 with 200.
    tempList.getList().clear();
    tempList.getList().add(new TaskDistance(1000, 400));
    tempList.getList().add(new TaskDistance(2000, 400));
    tempList.getList().add(new TaskDistance(1000, 400));
    tempList.getList().add(new TaskDistance(2000, 400));
    tempList.getList().add(new TaskDistance(400, 200));

    workouts.put(99, new SpeedWorkout(1500, 1500, tempList, false).getWorkout());

    workouts.put(101, new TempoRuns(1500, 1500, 8000, 21000, false).getWorkout());
    workouts.put(104, new LongRuns(32000, false).getWorkout());
    // Three 1600, 400 entries for key 105, the last list-based workout; every workout from key 107
    // on uses fixed arguments only.
    tempList.getList().clear();
    tempList.getList().add(new TaskDistance(1600, 400));
    tempList.getList().add(new TaskDistance(1600, 400));
    tempList.getList().add(new TaskDistance(1600, 400));
    workouts.put(105, new SpeedWorkout(1500, 1500, tempList, false).getWorkout());

    workouts.put(107, new BaseRunning(16000, false).getWorkout());
    workouts.put(110, new LongRuns(24000, false).getWorkout());
    workouts.put(113, new SpeedWorkout(1500, 1500, 10, 400, 400, false).getWorkout());

    workouts.put(115, new TempoRuns(1500, 1500, 13000, 42000, false).getWorkout());
    workouts.put(118, new LongRuns(32000, false).getWorkout());
    workouts.put(119, new SpeedWorkout(1500, 1500, 8, 800, 400, false).getWorkout());

    workouts.put(121, new TempoRuns(1500, 1500, 8000, 42000, false).getWorkout());
    workouts.put(124, new LongRuns(21000, false).getWorkout());
    workouts.put(127, new SpeedWorkout(1500, 1500, 5, 1000, 400, false).getWorkout());

    workouts.put(129, new TempoRuns(3000, 1500, 5000, 5000, false).getWorkout());
    workouts.put(132, new LongRuns(16000, false).getWorkout());
    workouts.put(133, new SpeedWorkout(1500, 1500, 6, 400, 400, false).getWorkout());

    // Key 135 is the highest key and the last workout added to the map.
    workouts.put(
        135, new TempoRuns(1500, 1500, 5000, 42000, false).getWorkout());

    // All strings and the drawable are looked up once, when the constructor runs; duration is 20,
    // and a when string is set as in HalfMarathon.
    plan =
        Plan.builder()
            .id(WorkoutPlans.MARATHON)
            .title(SportUpApplication.getAppContext().getString(R.string.plans_title_marathon))
            .description(
                SportUpApplication.getAppContext().getString(R.string.plans_description_marathon))
            .info(SportUpApplication.getAppContext().getString(R.string.plans_info_marathon))
            .duration(20)
            .when(SportUpApplication.getAppContext().getString(R.string.plans_when_marathon))
            .icon(SportUpApplication.getAppContext().getDrawable(R.drawable.ic_stype_runner_circle))
            .belongsToMe(true)
            .workouts(workouts)
            .build();
  }
}
