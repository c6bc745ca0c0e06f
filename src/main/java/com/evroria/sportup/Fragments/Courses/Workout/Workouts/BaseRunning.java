/*
 * Builds a single-distance jogging workout: one DISTANCE step of the given length under key 0,
 * then an END step under key 1. These are wrapped in a Workout with a localized title, info and
 * description. All work happens in the constructor, and getWorkout returns the result.
 */
package com.evroria.sportup.Fragments.Courses.Workout.Workouts;

import com.evroria.sportup.Fragments.Courses.Workout.CommandForScript;
import com.evroria.sportup.Fragments.Courses.Workout.ECommands;
import com.evroria.sportup.Fragments.Courses.Workout.Workout;
import com.evroria.sportup.Fragments.Courses.Workout.WorkoutScript;
import com.evroria.sportup.InMemoryDataHolder;
import com.evroria.sportup.R;
import com.evroria.sportup.SportUpApplication;
import com.evroria.sportup.Units.DistanceConverter;
import com.evroria.sportup.Utils.AuthUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import ru.dranotra.italk.webrtc.objects.enums.ERunType;

/**
 * Базовый бег
 */
public class BaseRunning {

    /**
     * Set once in the constructor; the only state the class holds.
     */
    private final Workout workout;

    public Workout getWorkout() {
        return workout;
    }

    /**
     * distance serves as both the DISTANCE limit of step 0 and the workout's total distance, so
     * the two always agree.
     */
    public BaseRunning(int distance, Boolean belongsToMe) {
        Map<Integer, WorkoutScript> scripts = new HashMap<>();
        String info = "";
        String title = "";

        // The step message uses the same format resource as the description but fills it with
        // DistanceConverter.getString instead of bigDistanceToString.
        scripts.put(0, WorkoutScript.builder()
                .commands(new ArrayList<>(Collections.singleton(CommandForScript.builder().command(ECommands.DISTANCE).maxValue((float) distance).build())))
                .message(String.format(InMemoryDataHolder.settings.getLocale(),
                        SportUpApplication.getAppContext().getString(R.string.workout_description_distance_jogging), DistanceConverter.getString(distance)))
                .build());

        // Key 1 closes the workout; the END command carries no limit value.
        scripts.put(1, WorkoutScript.builder()
                .commands(new ArrayList<>(Collections.singleton(CommandForScript.builder().command(ECommands.END).build())))
                .message(SportUpApplication.getAppContext().getString(R.string.workout_phrase_end_of))
                .build());

        String description = String.format(InMemoryDataHolder.settings.getLocale(), SportUpApplication.getAppContext().getString(R.string.workout_description_distance_jogging), DistanceConverter.bigDistanceToString(distance));
        title = SportUpApplication.getAppContext().getString(R.string.workout_title_distance_jogging);
        info = SportUpApplication.getAppContext().getString(R.string.workout_info_jogging_for_set_time);

        // Identity follows the other workouts: an 8-character UUID prefix, the build time in
        // milliseconds, and creator fields from AuthUtils.authorizedUser, which must be non-null.
        this.workout = Workout.builder()
                .uuid(UUID.randomUUID().toString().substring(0, 8))
                .creator(AuthUtils.authorizedUser.getUserDTO().getName())
                .uuidCreator(AuthUtils.authorizedUser.getUserDTO().getUuid())
                .date(System.currentTimeMillis())
                .id(Workouts.BASE_RUNNING)
                .title(title)
                .distance(distance)
                .description(description)
                .info(info)
                .eRunType(ERunType.BEG)
                .belongsToMe(belongsToMe)
                .scripts(scripts).build();
    }
}
