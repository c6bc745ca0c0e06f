/*
 * Builds a fixed interval plan of twelve 1000-unit distance repeats with one-minute rests between
 * them, exposed as a Workout through the Lombok getter. Each loop pass adds a DISTANCE step, then
 * a TIME rest, or an END step on the last pass, under consecutive integer keys. The map is then
 * handed to the Workout builder along with resource strings and the signed-in user's name and id.
 * Construction reads app settings, the application context and the authorized user, all of which
 * must be initialized beforehand.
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
public class IntervalWorkoutsForMarathonMediumRest {
    /**
     * Finished plan, written once in the constructor and read through the generated getter.
     */
    private final Workout workout;
    public IntervalWorkoutsForMarathonMediumRest() {
        Map<Integer, WorkoutScript> scripts = new HashMap<>();
        // Post-incremented for every step, so the keys run 0 to 23: twelve repeats on even keys,
        // eleven rests on odd keys 1 to 21, and END at 23.
        int scriptIndex = 0;
        // i counts repeats from 1 to 12 and is formatted into each exercise message.
        for (int i = 1; i <= 12; i++){
            // A 1000-unit DISTANCE cap per repeat, with the same figure shown in the localized
            // message.
            scripts.put(
                    scriptIndex++,
                    WorkoutScript.builder()
                            .commands(new ArrayList<>(
                                    Collections.singleton(CommandForScript.builder().command(ECommands.DISTANCE).maxValue((float) 1000).build()))
                            )
                            .message(String.format(InMemoryDataHolder.settings.getLocale(),
                                    SportUpApplication.getAppContext().getString(R.string.workout_exercise_number_6), i, 1000))
                            .build()
            );
            // On repeat 12 the rest is replaced by END, so the plan never ends on a rest.
            if (i != 12){
                // Rest is a TIME step of 60000 ms, the 60 seconds printed in its message.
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

        // The stored distance of 12000 equals the twelve repeats times 1000, excluding rests. The
        // uuid is the first 8 characters of a random UUID, the creator fields come from the
        // authorized user, and belongsToMe is false.
        workout = Workout.builder()
                .uuid(UUID.randomUUID().toString().substring(0, 8))
                .creator(AuthUtils.authorizedUser.getUserDTO().getName())
                .uuidCreator(AuthUtils.authorizedUser.getUserDTO().getUuid())
                .date(System.currentTimeMillis())
                .title(SportUpApplication.getAppContext().getString(R.string.workout_title_number_6))
                .description(SportUpApplication.getAppContext().getString(R.string.workout_description_number_6))
                .info(SportUpApplication.getAppContext().getString(R.string.workout_info_number_6))
                .when(SportUpApplication.getAppContext().getString(R.string.workout_when_number_6))
                .eRunType(ERunType.BEG)
                .distance(12000)
                .belongsToMe(false)
                .scripts(scripts)
                .build();
    }
}
