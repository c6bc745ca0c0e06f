/*
 * Builds a single long run of a caller-given distance, owned or not as the caller decides, and
 * exposes it through the Lombok getter. The plan has two steps: a DISTANCE step capped at that
 * distance, then an END step. DistanceConverter turns the distance into text twice, once through
 * getString for the step message and once through bigDistanceToString for the description. Of the
 * workout classes shown, only this one sets an id, Workouts.LONG_RUNS, on the Workout.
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

import lombok.Getter;
import ru.dranotra.italk.webrtc.objects.enums.ERunType;

@Getter
public class LongRuns {
    private final Workout workout;

    /**
     * distance becomes the DISTANCE cap, the stored distance and both formatted texts. ownership
     * is copied unchanged into belongsToMe.
     */
    public LongRuns(int distance, Boolean ownership) {
        Map<Integer, WorkoutScript> scripts = new HashMap<>();

        // The float cast keeps the int distance unchanged for any value up to 16,777,216, so the
        // step stops at exactly the requested distance.
        scripts.put(
                0,
                WorkoutScript.builder()
                        .commands(new ArrayList<>(
                                Collections.singleton(CommandForScript.builder().command(ECommands.DISTANCE).maxValue((float)distance).build()))
                        )
                        .message(String.format(InMemoryDataHolder.settings.getLocale(),
                                SportUpApplication.getAppContext().getString(R.string.workout_description_distance_jogging),
                                DistanceConverter.getString(distance)))
                        .build()
        );
        // The END step at key 1 follows the single distance step.
        scripts.put(
                1,
                WorkoutScript.builder()
                        .commands(new ArrayList<>(
                                Collections.singleton(CommandForScript.builder().command(ECommands.END).build()))
                        )
                        .message(SportUpApplication.getAppContext().getString(R.string.workout_phrase_end_of))
                        .build()
        );
        // The description comes from bigDistanceToString, while the step message uses getString,
        // so the two texts can show the same distance in different forms.
        String info = String.format(InMemoryDataHolder.settings.getLocale(),
                SportUpApplication.getAppContext().getString(R.string.workout_description_long_run), DistanceConverter.bigDistanceToString(distance));
        // The title is passed through String.format with no arguments, so it is the resource text
        // run through locale formatting. Unlike the other workouts, no when value is set.
        workout = Workout.builder()
                .uuid(UUID.randomUUID().toString().substring(0, 8))
                .creator(AuthUtils.authorizedUser.getUserDTO().getName())
                .uuidCreator(AuthUtils.authorizedUser.getUserDTO().getUuid())
                .date(System.currentTimeMillis())
                .id(Workouts.LONG_RUNS)
                .title(String.format(InMemoryDataHolder.settings.getLocale(),
                        SportUpApplication.getAppContext().getString(R.string.workout_title_long_run))
                )
                .distance(distance)
                .description(info)
                .info(SportUpApplication.getAppContext().getString(R.string.workout_info_long_run))
                .eRunType(ERunType.BEG)
                .belongsToMe(ownership)
                .scripts(scripts)
                .build();
    }
}
