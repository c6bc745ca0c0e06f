/*
 * Builds a fixed interval plan of ten 800-unit distance repeats with one-minute rests between
 * them, exposed as a single Workout through the Lombok getter. The constructor loop adds one
 * DISTANCE step per repeat, then either a TIME rest or, after the tenth repeat, an END step. The
 * resulting map goes into the Workout builder with resource text and the signed-in user's
 * identity. Localized formatting, resource lookups and the creator fields all need app settings,
 * context and an authorized user to be in place before construction.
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
public class IntervalWorkoutsForHalfMarathonShortRest {
    /**
     * Holds the finished plan, assigned once in the constructor.
     */
    private final Workout workout;

    public IntervalWorkoutsForHalfMarathonShortRest() {
        Map<Integer, WorkoutScript> scripts = new HashMap<>();
        // Shared key counter for repeats and rests alike, so keys run 0 to 19 without gaps: even
        // keys 0 to 18 are the ten repeats, odd keys 1 to 17 the nine rests, and 19 is END.
        int scriptIndex = 0;
        // The loop runs ten times, and i is the 1-based repeat number passed to the exercise
        // message.
        for (int i = 1; i <= 10; i++){
            // DISTANCE is capped at 800, and the same 800 appears in the message next to the
            // repeat number.
            scripts.put(
                    scriptIndex++,
                    WorkoutScript.builder()
                            .commands(new ArrayList<>(
                                    Collections.singleton(CommandForScript.builder().command(ECommands.DISTANCE).maxValue((float) 800).build()))
                            )
                            .message(String.format(InMemoryDataHolder.settings.getLocale(),
                                    SportUpApplication.getAppContext().getString(R.string.workout_exercise_number_1), i, 800))
                            .build()
            );
            // Only the tenth pass skips the rest and emits END instead, so no rest follows the
            // final repeat.
            if (i != 10){
                // 60000 ms matches the 60 seconds given to the rest message; TIME limits are in
                // milliseconds.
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

        // The id is the first 8 characters of a random UUID, and date is the build time in epoch
        // milliseconds. distance is a fixed 10000 rather than a sum of the repeats. Unlike the
        // other interval plans, belongsToMe is true.
        workout = Workout.builder()
                .uuid(UUID.randomUUID().toString().substring(0, 8))
                .creator(AuthUtils.authorizedUser.getUserDTO().getName())
                .uuidCreator(AuthUtils.authorizedUser.getUserDTO().getUuid())
                .date(System.currentTimeMillis())
                .title(SportUpApplication.getAppContext().getString(R.string.workout_title_number_1))
                .description(SportUpApplication.getAppContext().getString(R.string.workout_description_number_1))
                .info(SportUpApplication.getAppContext().getString(R.string.workout_info_number_1))
                .when(SportUpApplication.getAppContext().getString(R.string.workout_when_number_1))
                .eRunType(ERunType.BEG)
                .distance(10000)
                .belongsToMe(true)
                .scripts(scripts)
                .build();
    }
}
