/*
 * Builds a two-step workout that runs for a caller-chosen number of minutes and then ends.
 * Lombok's data annotation adds the getter, equals, hashCode and toString over the single workout
 * field. The title, description and first step message are all formatted from the minute count
 * with the user's locale. The distance argument is only stored on the Workout and plays no part in
 * the steps.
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

import lombok.Data;
import ru.dranotra.italk.webrtc.objects.enums.ERunType;

@Data
public class JoggingForSetTime {
    private final Workout workout;

    /**
     * TimeInMinutes feeds the title, the description and the TIME cap; distance is passed straight
     * to the builder.
     */
    public JoggingForSetTime(int distance, int TimeInMinutes) {
        Map<Integer, WorkoutScript> scripts = new HashMap<>();
        String title = String.format(InMemoryDataHolder.settings.getLocale(),
                SportUpApplication.getAppContext().getString(R.string.workout_title_jogging_for_set_time), TimeInMinutes);
        // Although named info, this string becomes the Workout description; the info field gets a
        // separate fixed resource.
        String info = String.format(InMemoryDataHolder.settings.getLocale(),
                SportUpApplication.getAppContext().getString(R.string.workout_description_jogging_for_set_time), TimeInMinutes);
        // The float cast happens before the multiplication, so the product is computed in float
        // and cannot overflow int: 30 minutes gives 30 * 60 * 1000 = 1,800,000 ms. Float holds
        // whole milliseconds exactly up to 16,777,216, which is about 279 minutes.
        scripts.put(
                0,
                WorkoutScript.builder()
                        .commands(new ArrayList<>(
                                Collections.singleton(CommandForScript.builder().command(ECommands.TIME).maxValue((float)TimeInMinutes * 60 * 1000).build()))
                        )
                        .message(String.format(InMemoryDataHolder.settings.getLocale(),
                                SportUpApplication.getAppContext().getString(R.string.workout_exercise_jogging_for_set_time), TimeInMinutes))
                        .build()
        );
        // Key 1 is the END step, which closes the plan once the timed step at key 0 is done.
        scripts.put(
                1,
                WorkoutScript.builder()
                        .commands(new ArrayList<>(
                                Collections.singleton(CommandForScript.builder().command(ECommands.END).build()))
                        )
                        .message(SportUpApplication.getAppContext().getString(R.string.workout_phrase_end_of))
                        .build()
        );

        // The uuid is the first 8 characters of a random UUID, and the creator fields need an
        // authorized user. No id is set, when uses the beginner resource, and belongsToMe is
        // false.
        workout = Workout.builder()
                .uuid(UUID.randomUUID().toString().substring(0, 8))
                .creator(AuthUtils.authorizedUser.getUserDTO().getName())
                .uuidCreator(AuthUtils.authorizedUser.getUserDTO().getUuid())
                .date(System.currentTimeMillis())
                .title(title)
                .distance(distance)
                .description(info)
                .info(SportUpApplication.getAppContext().getString(R.string.workout_info_jogging_for_set_time))
                .when(SportUpApplication.getAppContext().getString(R.string.workout_when_for_beginner))
                .eRunType(ERunType.BEG)
                .belongsToMe(false)
                .scripts(scripts)
                .build();
    }
}
