/*
 * Builds a fixed half-marathon interval workout of two 5000 m distance repeats, separated by a 4
 * minute timed rest and finished by an END step. Scripts use keys 0 to 3 in the order run, rest,
 * run, end. The constructor takes no arguments, and getWorkout returns the result.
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
 * Интервальные тренировки для полумарафона с длительным отдыхом
 * 2 повтора по 5 км с отдыхом 4 минуты.
 */
public class IntervalWorkoutsForHalfMarathonLongRest {
    /**
     * Set once in the constructor; the only state the class holds.
     */
    private final Workout workout;

    public Workout getWorkout() {
        return workout;
    }

    public IntervalWorkoutsForHalfMarathonLongRest() {
        Map<Integer, WorkoutScript> workoutScripts = new HashMap<>();
        Integer indexOfScript = 0;
        // Each round writes a run at indexOfScript and its follow-up at indexOfRest, then advances
        // the key by two. Round 1 uses keys 0 and 1, and round 2 uses keys 2 and 3.
        for (int round = 1; round <= 2; round++) {
            int indexOfRest = indexOfScript + 1;
            // The format string receives the round number and 5000 metres.
            workoutScripts.put(indexOfScript, WorkoutScript.builder()
                    .commands(new ArrayList<>(Collections.singleton(CommandForScript.builder().command(ECommands.DISTANCE).maxValue((float) 5000).build())))
                    .message(String.format(InMemoryDataHolder.settings.getLocale(), SportUpApplication.getAppContext().getString(R.string.workout_exercise_number_4), round, 5000))
                    .build());

            if (round != 2) {
                indexOfScript++;
                indexOfScript++;
                // A 240000 ms TIME limit, announced as 240 seconds.
                workoutScripts.put(indexOfRest, WorkoutScript.builder()
                        .commands(new ArrayList<>(Collections.singleton(CommandForScript.builder().command(ECommands.TIME).maxValue((float) 240000).build())))
                        .message(String.format(InMemoryDataHolder.settings.getLocale(), SportUpApplication.getAppContext().getString(R.string.workout_phrase_rest_time), 240))
                        .build());
            } else {
                indexOfScript++;
                indexOfScript++;
                // After round 2, END takes key 3.
                workoutScripts.put(indexOfRest, WorkoutScript.builder()
                        .commands(new ArrayList<>(Collections.singleton(CommandForScript.builder().command(ECommands.END).build())))
                        .message(SportUpApplication.getAppContext().getString(R.string.workout_phrase_end_of))
                        .build());
            }
        }
        // The distance of 10000 equals the two 5000 m repeats, and belongsToMe is false. The
        // creator fields need a non-null AuthUtils.authorizedUser.
        this.workout = Workout.builder()
                .uuid(UUID.randomUUID().toString().substring(0, 8))
                .creator(AuthUtils.authorizedUser.getUserDTO().getName())
                .uuidCreator(AuthUtils.authorizedUser.getUserDTO().getUuid())
                .date(System.currentTimeMillis())
                .title(SportUpApplication.getAppContext().getString(R.string.workout_title_number_4))
                .description(SportUpApplication.getAppContext().getString(R.string.workout_description_number_4))
                .info(SportUpApplication.getAppContext().getString(R.string.workout_info_number_4))
                .when(SportUpApplication.getAppContext().getString(R.string.workout_when_number_4))
                .eRunType(ERunType.BEG)
                .distance(10000)
                .belongsToMe(false)
                .scripts(workoutScripts)
                .build();
    }
}
