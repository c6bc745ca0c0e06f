/*
 * Builds a fixed interval workout of eight 1000 m distance repeats. Each repeat except the last is
 * followed by a 90 second timed rest, and the last by an END step. Scripts sit under consecutive
 * keys from 0, with runs at even keys and the rest or END at the next odd key. The constructor
 * takes no arguments, and getWorkout returns the result.
 */
package com.evroria.sportup.Fragments.Courses.Workout.Workouts;

import com.evroria.sportup.Fragments.Courses.Workout.CommandForScript;
import com.evroria.sportup.Fragments.Courses.Workout.ECommands;
import com.evroria.sportup.Fragments.Courses.Workout.Workout;
import com.evroria.sportup.Fragments.Courses.Workout.WorkoutScript;
import com.evroria.sportup.InMemoryDataHolder;
import com.evroria.sportup.R;
import com.evroria.sportup.SportUpApplication;
import com.evroria.sportup.Utils.AuthUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import ru.dranotra.italk.webrtc.objects.enums.ERunType;

/**
 * Интервальные тренировки для 5-км с средним отдыхом
 * 8 повторов по 1 000 м с отдыхом 90 с после каждого повтора
 */
public class IntervalWorkoutsFor5KMediumRest {

    private final Workout workout;

    public Workout getWorkout() {
        return workout;
    }

    public IntervalWorkoutsFor5KMediumRest() {
        Map<Integer, WorkoutScript> workoutScripts = new HashMap<>();
        Integer indexOfScript = 0;
        for (int round = 1; round <= 8; round++) {
            // Round r sits at key 2 * (r - 1) and its follow-up at 2 * r - 1, so round 8 runs at
            // 14, END sits at 15, and the map holds 16 keys.
            int indexOfRest = indexOfScript + 1;
            workoutScripts.put(indexOfScript, WorkoutScript.builder()
                    .commands(new ArrayList<>(Collections.singleton(CommandForScript.builder().command(ECommands.DISTANCE).maxValue((float) 1000).build())))
                    .message(String.format(InMemoryDataHolder.settings.getLocale(), SportUpApplication.getAppContext().getString(R.string.workout_exercise_number_2), round, 1000))
                    .build());
            if (round != 8) {
                indexOfScript++;
                indexOfScript++;
                // A 90000 ms TIME limit, announced as 90 seconds.
                workoutScripts.put(indexOfRest, WorkoutScript.builder()
                        .commands(new ArrayList<>(Collections.singleton(CommandForScript.builder().command(ECommands.TIME).maxValue((float) 90000).build())))
                        .message(String.format(InMemoryDataHolder.settings.getLocale(), SportUpApplication.getAppContext().getString(R.string.workout_phrase_rest_time), 90))
                        .build());
            } else {
                // Both branches advance the key by two; only the follow-up step written differs.
                indexOfScript++;
                indexOfScript++;
                workoutScripts.put(indexOfRest, WorkoutScript.builder()
                        .commands(new ArrayList<>(Collections.singleton(CommandForScript.builder().command(ECommands.END).build())))
                        .message(SportUpApplication.getAppContext().getString(R.string.workout_phrase_end_of))
                        .build());
            }
        }

        // Total distance is set as the constant 10000 rather than computed from the repeats, and
        // belongsToMe is false. The creator fields need a non-null AuthUtils.authorizedUser.
        this.workout = Workout.builder()
                .uuid(UUID.randomUUID().toString().substring(0, 8))
                .creator(AuthUtils.authorizedUser.getUserDTO().getName())
                .uuidCreator(AuthUtils.authorizedUser.getUserDTO().getUuid())
                .date(System.currentTimeMillis())
                .title(SportUpApplication.getAppContext().getString(R.string.workout_title_number_2))
                .description(SportUpApplication.getAppContext().getString(R.string.workout_description_number_2))
                .info(SportUpApplication.getAppContext().getString(R.string.workout_info_number_2))
                .when(SportUpApplication.getAppContext().getString(R.string.workout_when_number_2))
                .eRunType(ERunType.BEG)
                .distance(10000)
                .belongsToMe(false)
                .scripts(workoutScripts)
                .build();
    }
}
