/*
 * Builds an acceleration running workout: a distance warm-up, a number of equal distance repeats
 * each followed by a timed rest except the last, a distance cool-down and a closing END step. All
 * steps go into a map of scripts under consecutive integer keys starting at 0. The constructor
 * does all the work and formats each step message from string resources with the locale held in
 * InMemoryDataHolder. It then wraps the scripts and a composed description in a Workout, which
 * getWorkout returns.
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
import com.evroria.sportup.Units.TimeConverter;
import com.evroria.sportup.Utils.AuthUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import ru.dranotra.italk.webrtc.objects.enums.ERunType;

/**
 * Ускорения
 */
public class Acceleration {

    /**
     * Built once in the constructor and never replaced; it is the only state the class keeps.
     */
    private final Workout workout;

    public Workout getWorkout() {
        return workout;
    }

    /**
     * restTime is in milliseconds: it becomes the TIME limit unchanged, while the rest message
     * shows restTime / 1000 whole seconds, so 45500 is announced as 45.
     */
    public Acceleration(int firstJoggingDistance, int lastJoggingDistance, int countRepeats, int distancePerRepeat, long restTime, Boolean belongsToMe) {
        Map<Integer, WorkoutScript> scripts = new HashMap<>();
        String info = "";
        String title = "";
        String description = "";

        // Total planned distance; the timed rests add nothing. For example a 1000 warm-up, a 1000
        // cool-down and 5 repeats of 200 give 1000 + 1000 + 5 * 200 = 3000.
        int commonDistance = firstJoggingDistance + lastJoggingDistance + (countRepeats * distancePerRepeat);

        // Next free key in scripts. After the warm-up at key 0, each repeat takes one key and each
        // rest after a non-final repeat takes the key right after it.
        int indexOfScript = 0;
        //разминка
        scripts.put(indexOfScript, WorkoutScript.builder()
                .commands(new ArrayList<>(Collections.singleton(CommandForScript.builder().command(ECommands.DISTANCE).maxValue((float) firstJoggingDistance).build())))
                .message(String.format(InMemoryDataHolder.settings.getLocale(), SportUpApplication.getAppContext().getString(R.string.warmup_message), DistanceConverter.getString(firstJoggingDistance)))
                .build());
        indexOfScript++;
        for (int i = 1; i <= countRepeats; i++) {
            // The rest, if this repeat gets one, goes directly after the repeat's own key.
            int IndexForRest = indexOfScript + 1;
            scripts.put(indexOfScript, WorkoutScript.builder()
                    .commands(new ArrayList<>(Collections.singleton(CommandForScript.builder().command(ECommands.DISTANCE).maxValue((float) distancePerRepeat).build())))
                    .message(String.format(InMemoryDataHolder.settings.getLocale(), SportUpApplication.getAppContext().getString(R.string.workout_exercise_acceleration), i, DistanceConverter.getString(distancePerRepeat)))
                    .build());

            //отдых
            if (i != countRepeats) {
                // Skip past both the repeat and its rest so the next repeat lands after the rest.
                indexOfScript++;
                indexOfScript++;
                scripts.put(IndexForRest, WorkoutScript.builder()
                        .commands(new ArrayList<>(Collections.singleton(CommandForScript.builder().command(ECommands.TIME).maxValue((float) restTime).build())))
                        .message(String.format(InMemoryDataHolder.settings.getLocale(), SportUpApplication.getAppContext().getString(R.string.workout_phrase_rest_time), restTime / 1000))
                        .build());
            } else {
                // The last repeat gets no rest, so only its own key is used up and the cool-down
                // follows it directly. With 3 repeats: warm-up 0, repeats 1, 3 and 5, rests 2 and
                // 4, cool-down 6, end 7. With countRepeats of 0 or less the loop body never runs
                // and the cool-down lands at key 1.
                indexOfScript++;
            }
        }

        //заминка
        scripts.put(indexOfScript, WorkoutScript.builder()
                .commands(new ArrayList<>(Collections.singleton(CommandForScript.builder().command(ECommands.DISTANCE).maxValue((float) lastJoggingDistance).build())))
                .message(String.format(InMemoryDataHolder.settings.getLocale(), SportUpApplication.getAppContext().getString(R.string.cool_down_message), DistanceConverter.getString(lastJoggingDistance)))
                .build());

        // The END step takes the key after the cool-down, so for countRepeats of at least 1 the
        // keys run from 0 to 2 * countRepeats + 1 without gaps.
        scripts.put(indexOfScript + 1, WorkoutScript.builder()
                .commands(new ArrayList<>(Collections.singleton(CommandForScript.builder().command(ECommands.END).build())))
                .message(SportUpApplication.getAppContext().getString(R.string.workout_phrase_end_of))
                .build());

        // The description joins warm-up, repeat and cool-down sentences; warm-up and cool-down use
        // bigDistanceToString, while the repeat distance, like the script messages, uses
        // getString.
        description = new StringBuilder().append(String.format(InMemoryDataHolder.settings.getLocale(),
                SportUpApplication.getAppContext().getString(R.string.workout_description_warmup), DistanceConverter.bigDistanceToString(firstJoggingDistance)))
                .append(String.format(InMemoryDataHolder.settings.getLocale(),
                        SportUpApplication.getAppContext().getString(R.string.workout_description_acceleration), countRepeats, DistanceConverter.getString(distancePerRepeat), TimeConverter.getStringTimeInSecond(restTime)))
                .append(String.format(InMemoryDataHolder.settings.getLocale(),
                        SportUpApplication.getAppContext().getString(R.string.workout_description_cool_down), DistanceConverter.bigDistanceToString(lastJoggingDistance))).toString();

        info = SportUpApplication.getAppContext().getString(R.string.workout_info_acceleration);
        title = SportUpApplication.getAppContext().getString(R.string.workout_title_acceleration);

        // The id is the first 8 characters of a random UUID, which is its first hexadecimal group,
        // and date is the build time in epoch milliseconds. Creator name and uuid are read from
        // AuthUtils.authorizedUser, which must be set, or the call chain throws
        // NullPointerException.
        this.workout = Workout.builder()
                .uuid(UUID.randomUUID().toString().substring(0, 8))
                .creator(AuthUtils.authorizedUser.getUserDTO().getName())
                .uuidCreator(AuthUtils.authorizedUser.getUserDTO().getUuid())
                .date(System.currentTimeMillis())
                .id(Workouts.ACCELERATION)
                .title(title)
                .description(description)
                .info(info)
                .eRunType(ERunType.BEG)
                .distance(commonDistance)
                .belongsToMe(belongsToMe)
                .scripts(scripts)
                .build();
    }


}
