/*
 * Builds a fixed interval plan of eight 1500-unit distance repeats with one-minute rests, exposed
 * as a Workout through the Lombok getter. The loop alternates DISTANCE and TIME steps under
 * consecutive keys and ends the map with an END step in place of the last rest. The Workout
 * builder then combines the map with resource text and the signed-in user's identity. Settings,
 * the application context and an authorized user must be available when the constructor runs.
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
public class IntervalWorkoutsForMarathonShortRest {
    /**
     * The plan built by the constructor, never reassigned.
     */
    private final Workout workout;

    public IntervalWorkoutsForMarathonShortRest(){
        Map<Integer, WorkoutScript> scripts = new HashMap<>();
        // One counter spans repeats and rests, giving keys 0 to 15: repeats on 0, 2 through 14,
        // rests on 1 through 13, and END on 15.
        int scriptIndex = 0;
        // Eight passes, where i is the 1-based repeat number shown in the message.
        for (int i = 1; i <= 8; i++){
            // Each repeat stops at DISTANCE 1500, and the message prints 1500 after the repeat
            // number.
            scripts.put(
                    scriptIndex++,
                    WorkoutScript.builder()
                            .commands(new ArrayList<>(
                                    Collections.singleton(CommandForScript.builder().command(ECommands.DISTANCE).maxValue((float) 1500).build()))
                            )
                            .message(String.format(InMemoryDataHolder.settings.getLocale(),
                                    SportUpApplication.getAppContext().getString(R.string.workout_exercise_number_5), i, 1500))
                            .build()
            );
            // On the eighth pass END is added instead of a rest, so rests only sit between
            // repeats.
            if (i != 8){
                // TIME cap of 60000 ms, shown as 60 seconds in the rest message.
                scripts.put(
                        scriptIndex++,
                        WorkoutScript.builder()
                                .commands(new ArrayList<>(
                                        Collections.singleton(CommandForScript.builder().command(ECommands.TIME).maxValue((float) 60000).build()))
                                )
                                .message(String.format(InMemoryDataHolder.settings.getLocale(),
                                        SportUpApplication.getAppContext().getString(R.string.workout_phrase_rest_time), 60))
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

        // distance 12000 equals eight repeats times 1500. The uuid is the first 8 characters of a
        // random UUID, the creator data come from the authorized user, and belongsToMe is false.
        workout = Workout.builder()
                .uuid(UUID.randomUUID().toString().substring(0, 8))
                .creator(AuthUtils.authorizedUser.getUserDTO().getName())
                .uuidCreator(AuthUtils.authorizedUser.getUserDTO().getUuid())
                .date(System.currentTimeMillis())
                .title(SportUpApplication.getAppContext().getString(R.string.workout_title_number_5))
                .description(SportUpApplication.getAppContext().getString(R.string.workout_description_number_5))
                .info(SportUpApplication.getAppContext().getString(R.string.workout_info_number_5))
                .when(SportUpApplication.getAppContext().getString(R.string.workout_when_number_5))
                .eRunType(ERunType.BEG)
                .distance(12000)
                .belongsToMe(false)
                .scripts(scripts)
                .build();
    }
}
