/*
 * Builds a fixed interval plan of three 3000-unit distance repeats separated by two-minute rests,
 * and wraps it in a Workout exposed through the Lombok getter. The constructor fills an
 * integer-keyed map of WorkoutScript steps, each holding one command and a localized message. It
 * then passes the map to the Workout builder along with text from string resources and the
 * signed-in user's name and id. Building it reads shared state from InMemoryDataHolder,
 * SportUpApplication and AuthUtils, so an application context, loaded settings and an authorized
 * user must already exist.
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

import lombok.Getter;
import ru.dranotra.italk.webrtc.objects.enums.ERunType;

@Getter
public class IntervalWorkoutsForHalfMarathonMediumRest {
    /**
     * The assembled plan, set once in the constructor and only read afterwards.
     */
    private final Workout workout;

    public IntervalWorkoutsForHalfMarathonMediumRest(){
        Map<Integer, WorkoutScript> scripts = new HashMap<>();
        // Keys come from this post-incremented counter, so steps get consecutive keys from 0 with
        // no gaps: repeat 1 is 0, rest 1, repeat 2 is 2, rest 3, repeat 3 is 4 and the END step 5,
        // six entries in all.
        int scriptIndex = 0;
        // i is the 1-based repeat number that is formatted into the exercise message.
        for (int i = 1; i <= 3; i++){
            // Each repeat is a DISTANCE step capped at 3000, and the same number goes into the
            // message after the repeat number, formatted with the user's locale.
            scripts.put(
                    scriptIndex++,
                    WorkoutScript.builder()
                            .commands(new ArrayList<>(
                                    Collections.singleton(CommandForScript.builder().command(ECommands.DISTANCE).maxValue((float) 3000).build()))
                            )
                            .message(String.format(InMemoryDataHolder.settings.getLocale(),
                                    SportUpApplication.getAppContext().getString(R.string.workout_exercise_number_3), i, 3000))
                            .build()
            );
            // Rests go only between repeats; after the last repeat an END step takes the rest's
            // place, so the plan closes instead of ending on a rest.
            if (i != 3){
                // TIME values are milliseconds: 120000 ms is the 120 seconds shown in the rest
                // message.
                scripts.put(
                        scriptIndex++,
                        WorkoutScript.builder()
                                .commands(new ArrayList<>(
                                        Collections.singleton(CommandForScript.builder().command(ECommands.TIME).maxValue((float) 120000).build()))
                                )
                                .message(String.format(InMemoryDataHolder.settings.getLocale(),
                                        SportUpApplication.getAppContext().getString(R.string.workout_phrase_rest_time), 120))
                                .build()
                );
            } else {
                scripts.put(
                        scriptIndex++,
                        WorkoutScript.builder()
                                .commands(new ArrayList<>(
                                        Collections.singleton(CommandForScript.builder().command(ECommands.END).build()))
                                )
                                .message(SportUpApplication.getAppContext().getString(R.string.workout_phrase_end_of))
                                .build()
                );
            }
        }

        // uuid keeps the first 8 characters of a random UUID, which is its first hex group. The
        // creator fields dereference the authorized user. distance is a fixed 10000 set apart from
        // the loop, and belongsToMe is false.
        workout = Workout.builder()
                .uuid(UUID.randomUUID().toString().substring(0, 8))
                .creator(AuthUtils.authorizedUser.getUserDTO().getName())
                .uuidCreator(AuthUtils.authorizedUser.getUserDTO().getUuid())
                .date(System.currentTimeMillis())
                .title(SportUpApplication.getAppContext().getString(R.string.workout_title_number_3))
                .description(SportUpApplication.getAppContext().getString(R.string.workout_description_number_3))
                .info(SportUpApplication.getAppContext().getString(R.string.workout_info_number_3))
                .when(SportUpApplication.getAppContext().getString(R.string.workout_when_number_3))
                .eRunType(ERunType.BEG)
                .distance(10000)
                .belongsToMe(false)
                .scripts(scripts)
                .build();
    }
}
