/*
 * Builds a fixed 5 km interval workout of three series of four 400 m repeats. Exactly one step
 * follows each repeat: a 30 second rest within a series, a further 400 m distance step between
 * series, or END after the very last repeat. Scripts sit under consecutive keys from 0, with runs
 * at even keys and each follow-up at the next odd key, 24 keys in all. The constructor takes no
 * arguments.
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
 * Интервальные тренировки для 5-км с коротким отдыхом
 * 3 серии по 4 повтора на 400 м с отдыхом 30 секунд после каждого повтора, между сериями 400 м.
 */
public class IntervalWorkoutsFor5KShortRest {

    /**
     * Set once in the constructor and exposed through getWorkout.
     */
    private final Workout workout;

    public Workout getWorkout() {
        return workout;
    }

    public IntervalWorkoutsFor5KShortRest() {
        Map<Integer, WorkoutScript> workoutScripts = new HashMap<>();

        // Goes up by two for every repeat in both loops, so numbering continues across series
        // boundaries.
        Integer indexOfScript = 0;
        for (int series = 1; series <= 3; series++) {
            for (int round = 1; round <= 4; round++) {
                // The follow-up step for this repeat takes the next key.
                int indexOfRest = indexOfScript + 1;

                workoutScripts.put(indexOfScript, WorkoutScript.builder()
                        .commands(new ArrayList<>(Collections.singleton(CommandForScript.builder().command(ECommands.DISTANCE).maxValue((float) 400).build())))
                        .message(String.format(InMemoryDataHolder.settings.getLocale(), SportUpApplication.getAppContext().getString(R.string.workout_exercise_number_0), series, round, 400, 2))
                        .build());
                // Three cases pick the follow-up: repeats 1 to 3 of any series get a rest, repeat
                // 4 of series 1 and 2 gets the between-series distance, and repeat 4 of series 3
                // gets END.
                if (round != 4) {
                    indexOfScript++;
                    indexOfScript++;
                    workoutScripts.put(indexOfRest, WorkoutScript.builder()
                            .commands(new ArrayList<>(Collections.singleton(CommandForScript.builder().command(ECommands.TIME).maxValue((float) 30000).build())))
                            .message(String.format(InMemoryDataHolder.settings.getLocale(), SportUpApplication.getAppContext().getString(R.string.workout_phrase_rest_time), 30))
                            .build());
                } else if (series != 3) {
                    indexOfScript++;
                    indexOfScript++;
                    // Recovery between series is a 400 DISTANCE step, not a timed one. For
                    // example, series 1 repeat 4 runs at key 6, this step sits at key 7, and
                    // series 2 starts at key 8.
                    workoutScripts.put(indexOfRest, WorkoutScript.builder()
                            .commands(new ArrayList<>(Collections.singleton(CommandForScript.builder().command(ECommands.DISTANCE).maxValue((float) 400).build())))
                            .message(String.format(InMemoryDataHolder.settings.getLocale(), SportUpApplication.getAppContext().getString(R.string.workout_phrase_end_of_series), series, 400))
                            .build());
                } else {
                    indexOfScript++;
                    indexOfScript++;
                    // The final repeat sits at key 22, so END lands at 23.
                    workoutScripts.put(indexOfRest, WorkoutScript.builder()
                            .commands(new ArrayList<>(Collections.singleton(CommandForScript.builder().command(ECommands.END).build())))
                            .message(SportUpApplication.getAppContext().getString(R.string.workout_phrase_end_of))
                            .build());
                }
            }
        }
        // Distance is fixed at 5000 and belongsToMe is true. The creator fields need a non-null
        // AuthUtils.authorizedUser.
        this.workout = Workout.builder()
                .uuid(UUID.randomUUID().toString().substring(0, 8))
                .creator(AuthUtils.authorizedUser.getUserDTO().getName())
                .uuidCreator(AuthUtils.authorizedUser.getUserDTO().getUuid())
                .date(System.currentTimeMillis())
                .title(SportUpApplication.getAppContext().getString(R.string.workout_title_number_0))
                .description(SportUpApplication.getAppContext().getString(R.string.workout_description_number_0))
                .info(SportUpApplication.getAppContext().getString(R.string.workout_info_number_0))
                .when(SportUpApplication.getAppContext().getString(R.string.workout_when_number_0))
                .eRunType(ERunType.BEG)
                .distance(5000)
                .belongsToMe(true)
                .scripts(workoutScripts)
                .build();
    }
}
