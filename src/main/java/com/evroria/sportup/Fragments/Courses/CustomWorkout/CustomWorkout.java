/*
 * Creates the starting custom workout for a sport: a warm-up, three runs separated by two rests,
 * and a cool-down, all measured by distance. The steps are kept in a map keyed by their order and
 * passed to the Workout together with a numbered description and a total distance derived from
 * them. getWorkout refreshes the identifier, description and distance on the same Workout object
 * each time it is called, so edits to the scripts are reflected in what it returns.
 */
package com.evroria.sportup.Fragments.Courses.CustomWorkout;

import com.evroria.sportup.Analitics.Analytics;
import com.evroria.sportup.Fragments.Courses.Workout.CommandForScript;
import com.evroria.sportup.Fragments.Courses.Workout.EDuration;
import com.evroria.sportup.Fragments.Courses.Workout.ETask;
import com.evroria.sportup.Fragments.Courses.Workout.Workout;
import com.evroria.sportup.Fragments.Courses.Workout.WorkoutScript;
import com.evroria.sportup.InMemoryDataHolder;
import com.evroria.sportup.R;
import com.evroria.sportup.SportUpApplication;
import com.evroria.sportup.Units.UnitConverter;
import com.evroria.sportup.Utils.AuthUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import ru.dranotra.italk.webrtc.objects.enums.ERunType;

public class CustomWorkout {

    /**
     * Meters per second used to turn a TIME step into a distance.
     */
    final static float AVERAGE_SPEED_FOR_SLOW_RUN = 2.0f; //m/s
    Map<Integer,WorkoutScript> scripts = new HashMap<>();
    ERunType sport;
    private final Workout workout;

    public CustomWorkout(ERunType sport){
        Analytics.send("clicked_premium_custom_custom_workout");

        this.sport = sport;
        scripts.clear();

        // Keys start at 1 and rise by one per step, giving 1 to 7 for warm-up, run, rest, run,
        // rest, run, cool-down. With the defaults that totals 1000 + 3x500 + 2x500 + 1000 = 4500
        // meters.
        int second = 1;
        WorkoutScript script = CustomTask.getScript(sport, ETask.WARM, EDuration.DISTANCE,
                CustomTask.DEFAULT_DISTANCE_FOR_WARMUP);
        scripts.put(second,script);
        second++;

        for (int i=1;i<=3;i++){
            script = CustomTask.getScript(sport, ETask.RUN, EDuration.DISTANCE,
                    CustomTask.DEFAULT_DISTANCE_FOR_RUN);
            scripts.put(second,script);
            second++;

            // No rest follows the third run, so the cool-down comes straight after it.
            if (i < 3){
                script = CustomTask.getScript(sport, ETask.REST, EDuration.DISTANCE,
                        CustomTask.DEFAULT_DISTANCE_FOR_REST);
                scripts.put(second,script);
                second++;
            }
        }

        script = CustomTask.getScript(sport, ETask.COOL, EDuration.DISTANCE,
                CustomTask.DEFAULT_DISTANCE_FOR_COOL_DOWN);
        scripts.put(second,script);

        // The identifier is the first eight characters of a random UUID.
        workout = Workout.builder().uuid(UUID.randomUUID().toString().substring(0,8))
                .creator(AuthUtils.authorizedUser.getUserDTO().getName())
                .uuidCreator(AuthUtils.authorizedUser.getUserDTO().getUuid())
                .date(System.currentTimeMillis())
                .id(10)
                .title(UnitConverter.eRunTypeToString(sport))
                .description(makeDescription())
                .info(SportUpApplication.getAppContext().getString(R.string.title_custom_workout))
                .when(SportUpApplication.getAppContext().getString(R.string.when_need_custom_workout))
                .eRunType(sport)
                .distance(Math.round(calculateWorkoutDistance()))
                .belongsToMe(true)
                .scripts(scripts)
                .build();
    }

    /**
     * Each line is numbered by its position, starting at one, and ends with the platform line separator. The
     * whole text is lowercased.
     */
    public String makeDescription(){
        StringBuilder description = new StringBuilder();
        final int[] number = {0};

        // The counter sits in a one-element array because the lambda cannot reassign a captured
        // local. Numbering follows the map's iteration order, not the keys themselves.
        scripts.forEach((s, exercise) -> {
            description.append(String.format(
                            InMemoryDataHolder.settings.getLocale(),
                            SportUpApplication.getAppContext().getString(R.string.custom_workout_exercise_message),
                            (++number[0])))
                    .append(" ")
                    .append(exercise.getMessage())
                    .append(System.lineSeparator());
        });
        return description.toString().toLowerCase();
    }

    /**
     * Only the first command of each script counts, and a command that is neither DISTANCE nor
     * TIME adds nothing.
     */
    public float calculateWorkoutDistance(){
        //TIME values are converted to distance at the average slow-run speed
        float distance = 0.0f;

        for (Map.Entry<Integer, WorkoutScript> integerWorkoutScriptEntry : scripts.entrySet()) {
            WorkoutScript script = (WorkoutScript) ((Map.Entry) integerWorkoutScriptEntry).getValue();
            CommandForScript command = script.getCommands().get(0);

            switch (command.getCommand()) {
                case DISTANCE:
                    distance += command.getMaxValue();
                    break;
                case TIME:
                    // maxValue is in milliseconds, so a 180000 ms step at 2.0 m/s adds 360 meters.
                    distance += (command.getMaxValue()*AVERAGE_SPEED_FOR_SLOW_RUN/1000f);
                    break;
            }
        }
        return distance;
    }

    /**
     * Each call gives the same Workout instance a new short identifier and recomputes its
     * description and distance from the current scripts.
     */
    public Workout getWorkout(){
        workout.setUuid(UUID.randomUUID().toString().substring(0,8));
        workout.setDescription(makeDescription());
        workout.setDistance(Math.round(calculateWorkoutDistance()));
        return workout;
    }

}
