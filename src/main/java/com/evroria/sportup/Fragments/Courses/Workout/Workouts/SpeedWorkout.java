/*
 * Builds one speed-interval Workout per instance in one of five ways: a fixed number of timed or
 * distance repeats with timed or distance rests, or a custom list of distance repeats taken from
 * TaskTime or TaskDistance entries. Each constructor fills a map from step index to WorkoutScript
 * in the same order: a distance warm-up at key 0, then each repeat with a rest step between
 * repeats but not after the last, then a distance cool-down and an END step. Alongside the map it
 * sums a total distance and writes a localized description from string resources. Everything is
 * then wrapped, with the signed-in user as creator, into the workout field read through its
 * getter.
 */
package com.evroria.sportup.Fragments.Courses.Workout.Workouts;

import com.evroria.sportup.Fragments.Courses.Workout.CommandForScript;
import com.evroria.sportup.Fragments.Courses.Workout.ECommands;
import com.evroria.sportup.Fragments.Courses.Workout.TaskDistance;
import com.evroria.sportup.Fragments.Courses.Workout.TaskTime;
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

import lombok.Getter;
import ru.dranotra.italk.webrtc.objects.enums.ERunType;

/**
 * The only state is the final workout field, assigned once at the end of whichever constructor
 * runs; the constructors share no other data.
 */
public class SpeedWorkout {

    /**
     * Lombok generates getWorkout() for this field, and callers read the result through it because
     * a constructor has no other way to return the built workout.
     */
    @Getter
    private final Workout workout;

    /** n-раз по time*/
    public SpeedWorkout(int warmUp, int coolDown, int exerciseCount, long exerciseTime, long restTime, Boolean isHidden) {
        // Timed variant: each repeat and each rest ends on elapsed time rather than covered
        // distance, so only the warm-up and cool-down are distance steps.
        int distance;

        Map<Integer, WorkoutScript> map = new HashMap<>();

        // Estimates the distance of the timed repeats as the total exercise time divided by 1000;
        // for example, 5 repeats of 60000 give 300. The cast to float happens before the multiply,
        // so the product is computed in float rather than long, and rest time adds nothing.
        float exerciseDistance = ((float) (exerciseTime) * exerciseCount / 1000);

        // The int cast drops the fraction, so 300.9 becomes 300, before the warm-up and cool-down
        // are added.
        distance = warmUp + coolDown + (int) exerciseDistance;

        // Key 0 is the warm-up, a DISTANCE step limited to warmUp; the singleton is copied into an
        // ArrayList so each script holds an ordinary mutable list with one command.
        map.put(0, WorkoutScript.builder().commands(new ArrayList<>(Collections.singleton(CommandForScript.builder().command(ECommands.DISTANCE).maxValue((float) warmUp).build())))
                .message(String.format(InMemoryDataHolder.settings.getLocale(), SportUpApplication.getAppContext().getString(R.string.warmup_message), DistanceConverter.getString(warmUp)))
                .build());
        // count is the next free key: it moves once per repeat and once more per rest, so the keys
        // stay contiguous. With exerciseCount 3, repeats go to 1, 3 and 5, rests to 2 and 4, the
        // cool-down to 6 and END to 7.
        int count = 1;
        // i runs from 1 to exerciseCount and also serves as the repeat number in the spoken
        // message; with exerciseCount 0 or less the loop is skipped, so the cool-down lands at key
        // 1 and END at 2.
        for (int i = 1; i<=exerciseCount; i++){
            map.put(count,
                    WorkoutScript.builder()
                            .commands(new ArrayList<>(Collections.singleton(CommandForScript.builder().command(ECommands.TIME).maxValue((float) exerciseTime).build())))
                            .message(String.format(InMemoryDataHolder.settings.getLocale(), SportUpApplication.getAppContext().getString(R.string.workout_exercise_speed_workout), i, TimeConverter.getStringForSpeech(exerciseTime)))
                            .build()
            );
            // No rest follows the final repeat, so the cool-down comes straight after it.
            if (i != exerciseCount){
                count++;
                // restTime/1000 is integer division on a long, so 90500 is spoken as 90 and
                // anything below 1000 as 0, while the step limit itself keeps the full restTime.
                map.put(count, WorkoutScript.builder().commands(new ArrayList<>(Collections.singleton(CommandForScript.builder().command(ECommands.TIME).maxValue((float) restTime).build())))
                        .message(String.format(InMemoryDataHolder.settings.getLocale(), SportUpApplication.getAppContext().getString(R.string.workout_phrase_rest_time), restTime/1000))
                        .build());
            }
            // Steps past the repeat, or past the rest just added, to the next free key.
            count++;
        }

        // The post-increment stores the cool-down at the current key and leaves count on the key
        // for END.
        map.put(count++,
                WorkoutScript.builder()
                        .commands(new ArrayList<>(Collections.singleton(CommandForScript.builder().command(ECommands.DISTANCE).maxValue((float) coolDown).build())))
                        .message(String.format(InMemoryDataHolder.settings.getLocale(), SportUpApplication.getAppContext().getString(R.string.cool_down_message), DistanceConverter.getString(coolDown)))
                        .build()
        );

        // The END step has no limit and closes the script; its key is the highest in the map, 2 ×
        // exerciseCount + 1 when exerciseCount is at least 1.
        map.put(count,
                WorkoutScript.builder()
                        .commands(new ArrayList<>(Collections.singleton(CommandForScript.builder().command(ECommands.END).build())))
                        .message(SportUpApplication.getAppContext().getString(R.string.workout_phrase_end_of))
                        .build()
        );

        // Three formatted parts are joined with no separator, so any spacing must come from the
        // resources; the warm-up and cool-down here use bigDistanceToString, while the scripted
        // messages use getString.
        StringBuilder description = new StringBuilder()
                .append(String.format(InMemoryDataHolder.settings.getLocale(), SportUpApplication.getAppContext().getString(R.string.workout_description_warmup), DistanceConverter.bigDistanceToString(warmUp)))
                .append(String.format(InMemoryDataHolder.settings.getLocale(), SportUpApplication.getAppContext().getString(R.string.workout_description_speed_workout), exerciseCount, TimeConverter.getStringTimeInSecond(exerciseTime), TimeConverter.getStringTimeInSecond(restTime)))
                .append(String.format(InMemoryDataHolder.settings.getLocale(), SportUpApplication.getAppContext().getString(R.string.workout_description_cool_down), DistanceConverter.bigDistanceToString(coolDown)));
        // The id is the first eight characters of a random UUID, and the creator name and uuid are
        // read from AuthUtils.authorizedUser, so a signed-in user must be set before construction.
        // The date is the build moment in epoch milliseconds, and isHidden is passed through
        // unchanged as belongsToMe.
        workout = Workout.builder()
                .uuid(UUID.randomUUID().toString().substring(0, 8))
                .creator(AuthUtils.authorizedUser.getUserDTO().getName())
                .uuidCreator(AuthUtils.authorizedUser.getUserDTO().getUuid())
                .date(System.currentTimeMillis())
                .id(Workouts.SPEED_WORKOUT)
                .title(SportUpApplication.getAppContext().getString(R.string.workout_title_speed_workout))
                .description(description.toString())
                .info(SportUpApplication.getAppContext().getString(R.string.workout_info_speed_workout))
                .eRunType(ERunType.BEG)
                .distance(distance)
                .belongsToMe(isHidden)
                .scripts(map)
                .build();
    }

    /** n-раз по distance*/
    public SpeedWorkout(int warmUp, int coolDown, int exerciseCount, int exerciseDistance, long restTime, Boolean isHidden) {
        // Distance variant with timed rests: repeats are DISTANCE steps of exerciseDistance, and
        // rests are TIME steps of restTime.
        int distance;

        Map<Integer, WorkoutScript> map = new HashMap<>();

        // Timed rests add nothing to the total; for example, a warm-up of 1000, a cool-down of
        // 1000 and 6 × 400 give 4400.
        distance = warmUp + coolDown + exerciseCount * exerciseDistance;

        map.put(0, WorkoutScript.builder().commands(new ArrayList<>(Collections.singleton(CommandForScript.builder().command(ECommands.DISTANCE).maxValue((float) warmUp).build())))
                .message(String.format(InMemoryDataHolder.settings.getLocale(), SportUpApplication.getAppContext().getString(R.string.warmup_message), DistanceConverter.getString(warmUp)))
                .build());
        int count = 1;
        for (int i = 1; i<=exerciseCount; i++){
            // The spoken message uses the speech form of the distance, while the description below
            // uses getString.
            map.put(count,
                    WorkoutScript.builder()
                            .commands(new ArrayList<>(Collections.singleton(CommandForScript.builder().command(ECommands.DISTANCE).maxValue((float) exerciseDistance).build())))
                            .message(String.format(InMemoryDataHolder.settings.getLocale(), SportUpApplication.getAppContext().getString(R.string.workout_exercise_speed_workout), i, DistanceConverter.getStringForSpeech(exerciseDistance)))
                            .build()
            );
            if (i != exerciseCount){
                count++;
                // Same key scheme and same whole-thousand rounding of the spoken rest as in the
                // timed variant.
                map.put(count, WorkoutScript.builder().commands(new ArrayList<>(Collections.singleton(CommandForScript.builder().command(ECommands.TIME).maxValue((float) restTime).build())))
                        .message(String.format(InMemoryDataHolder.settings.getLocale(), SportUpApplication.getAppContext().getString(R.string.workout_phrase_rest_time), restTime/1000))
                        .build());
            }
            count++;
        }

        map.put(count++,
                WorkoutScript.builder()
                        .commands(new ArrayList<>(Collections.singleton(CommandForScript.builder().command(ECommands.DISTANCE).maxValue((float) coolDown).build())))
                        .message(String.format(InMemoryDataHolder.settings.getLocale(), SportUpApplication.getAppContext().getString(R.string.cool_down_message), DistanceConverter.getString(coolDown)))
                        .build()
        );

        map.put(count,
                WorkoutScript.builder()
                        .commands(new ArrayList<>(Collections.singleton(CommandForScript.builder().command(ECommands.END).build())))
                        .message(SportUpApplication.getAppContext().getString(R.string.workout_phrase_end_of))
                        .build()
        );

        StringBuilder description = new StringBuilder()
                .append(String.format(InMemoryDataHolder.settings.getLocale(), SportUpApplication.getAppContext().getString(R.string.workout_description_warmup), DistanceConverter.bigDistanceToString(warmUp)))
                .append(String.format(InMemoryDataHolder.settings.getLocale(), SportUpApplication.getAppContext().getString(R.string.workout_description_speed_workout), exerciseCount, DistanceConverter.getString(exerciseDistance), TimeConverter.getStringTimeInSecond(restTime)))
                .append(String.format(InMemoryDataHolder.settings.getLocale(), SportUpApplication.getAppContext().getString(R.string.workout_description_cool_down), DistanceConverter.bigDistanceToString(coolDown)));
        workout = Workout.builder()
                .uuid(UUID.randomUUID().toString().substring(0, 8))
                .creator(AuthUtils.authorizedUser.getUserDTO().getName())
                .uuidCreator(AuthUtils.authorizedUser.getUserDTO().getUuid())
                .date(System.currentTimeMillis())
                .id(Workouts.SPEED_WORKOUT)
                .title(SportUpApplication.getAppContext().getString(R.string.workout_title_speed_workout))
                .description(description.toString())
                .info(SportUpApplication.getAppContext().getString(R.string.workout_info_speed_workout))
                .eRunType(ERunType.BEG)
                .distance(distance)
                .belongsToMe(isHidden)
                .scripts(map)
                .build();
    }

    /** n-раз по distance         rest in meters*/
    public SpeedWorkout(int warmUp, int coolDown, int exerciseCount, int exerciseDistance, int restDistance, Boolean isHidden) {
        int distance;

        Map<Integer, WorkoutScript> map = new HashMap<>();

        // Counts restDistance once per repeat, so exerciseCount times; for example, 1000 + 1000 +
        // (400 + 200) × 4 = 4400.
        distance = warmUp + coolDown + (exerciseDistance + restDistance) * exerciseCount;

        map.put(0, WorkoutScript.builder().commands(new ArrayList<>(Collections.singleton(CommandForScript.builder().command(ECommands.DISTANCE).maxValue((float) warmUp).build())))
                .message(String.format(InMemoryDataHolder.settings.getLocale(), SportUpApplication.getAppContext().getString(R.string.warmup_message), DistanceConverter.getString(warmUp)))
                .build());
        int count = 1;
        for (int i = 1; i<=exerciseCount; i++){
            map.put(count,
                    WorkoutScript.builder()
                            .commands(new ArrayList<>(Collections.singleton(CommandForScript.builder().command(ECommands.DISTANCE).maxValue((float) exerciseDistance).build())))
                            .message(String.format(InMemoryDataHolder.settings.getLocale(), SportUpApplication.getAppContext().getString(R.string.workout_exercise_speed_workout), i, DistanceConverter.getStringForSpeech(exerciseDistance)))
                            .build()
            );
            if (i != exerciseCount){
                count++;
                // Rests here are DISTANCE steps, so the rest ends once restDistance is covered,
                // and the message uses the rest-distance phrase instead of the rest-time one.
                map.put(count, WorkoutScript.builder().commands(new ArrayList<>(Collections.singleton(CommandForScript.builder().command(ECommands.DISTANCE).maxValue((float) restDistance).build())))
                        .message(String.format(InMemoryDataHolder.settings.getLocale(), SportUpApplication.getAppContext().getString(R.string.workout_phrase_rest_distance), DistanceConverter.getString(restDistance)))
                        .build());
            }
            count++;
        }

        map.put(count++,
                WorkoutScript.builder()
                        .commands(new ArrayList<>(Collections.singleton(CommandForScript.builder().command(ECommands.DISTANCE).maxValue((float) coolDown).build())))
                        .message(String.format(InMemoryDataHolder.settings.getLocale(), SportUpApplication.getAppContext().getString(R.string.cool_down_message), DistanceConverter.getString(coolDown)))
                        .build()
        );

        map.put(count,
                WorkoutScript.builder()
                        .commands(new ArrayList<>(Collections.singleton(CommandForScript.builder().command(ECommands.END).build())))
                        .message(SportUpApplication.getAppContext().getString(R.string.workout_phrase_end_of))
                        .build()
        );

        StringBuilder description = new StringBuilder()
                .append(String.format(InMemoryDataHolder.settings.getLocale(), SportUpApplication.getAppContext().getString(R.string.workout_description_warmup), DistanceConverter.bigDistanceToString(warmUp)))
                .append(String.format(InMemoryDataHolder.settings.getLocale(), SportUpApplication.getAppContext().getString(R.string.workout_description_speed_workout), exerciseCount, DistanceConverter.getString(exerciseDistance), DistanceConverter.getString(restDistance)))
                .append(String.format(InMemoryDataHolder.settings.getLocale(), SportUpApplication.getAppContext().getString(R.string.workout_description_cool_down), DistanceConverter.bigDistanceToString(coolDown)));
        workout = Workout.builder()
                .uuid(UUID.randomUUID().toString().substring(0, 8))
                .creator(AuthUtils.authorizedUser.getUserDTO().getName())
                .uuidCreator(AuthUtils.authorizedUser.getUserDTO().getUuid())
                .date(System.currentTimeMillis())
                .id(Workouts.SPEED_WORKOUT)
                .title(SportUpApplication.getAppContext().getString(R.string.workout_title_speed_workout))
                .description(description.toString())
                .info(SportUpApplication.getAppContext().getString(R.string.workout_info_speed_workout))
                .eRunType(ERunType.BEG)
                .distance(distance)
                .belongsToMe(isHidden)
                .scripts(map)
                .build();
    }

    /** custom TaskList*/
    public SpeedWorkout(int warmUp, int coolDown, TaskTime.List tasks, Boolean isHidden) {

        // Each TaskTime supplies the distance of its repeat and the rest time that follows it.
        Map<Integer, WorkoutScript> map = new HashMap<>();

        // Starts from warm-up plus cool-down and grows by each task's distance in the loop; the
        // rest times add nothing.
        int distance = warmUp + coolDown;
        map.put(0, WorkoutScript.builder().commands(new ArrayList<>(Collections.singleton(CommandForScript.builder().command(ECommands.DISTANCE).maxValue((float) warmUp).build())))
                .message(String.format(InMemoryDataHolder.settings.getLocale(), SportUpApplication.getAppContext().getString(R.string.warmup_message), DistanceConverter.getString(warmUp)))
                .build());
        int count = 1;
        // The loop is index-based so that i is both the spoken 1-based repeat number and, minus
        // one, the list position; an empty list leads straight to a cool-down at key 1.
        for (int i = 1; i <= tasks.getList().size(); i++){
            TaskTime time = tasks.getList().get(i-1);
            distance += time.getDistance();
            map.put(count,
                    WorkoutScript.builder()
                            .commands(new ArrayList<>(Collections.singleton(CommandForScript.builder().command(ECommands.DISTANCE).maxValue((float) time.getDistance()).build())))
                            .message(String.format(InMemoryDataHolder.settings.getLocale(), SportUpApplication.getAppContext().getString(R.string.workout_exercise_speed_workout), i, DistanceConverter.getStringForSpeech(time.getDistance())))
                            .build()
            );
            // The last task's rest time is not scripted as a step, while the description loop
            // below lists a rest for every task.
            if (i != tasks.getList().size()){
                count++;
                map.put(count, WorkoutScript.builder().commands(new ArrayList<>(Collections.singleton(CommandForScript.builder().command(ECommands.TIME).maxValue((float) time.getRestTime()).build())))
                        .message(String.format(InMemoryDataHolder.settings.getLocale(), SportUpApplication.getAppContext().getString(R.string.workout_phrase_rest_time), time.getRestTime()/1000))
                        .build());
            }
            count++;
        }
        // Same placement as the other constructors: the cool-down sits at count, and END at the
        // key after it.
        map.put(count++,
                WorkoutScript.builder()
                        .commands(new ArrayList<>(Collections.singleton(CommandForScript.builder().command(ECommands.DISTANCE).maxValue((float) coolDown).build())))
                        .message(String.format(InMemoryDataHolder.settings.getLocale(), SportUpApplication.getAppContext().getString(R.string.cool_down_message), DistanceConverter.getString(coolDown)))
                        .build()
        );
        map.put(count,
                WorkoutScript.builder()
                        .commands(new ArrayList<>(Collections.singleton(CommandForScript.builder().command(ECommands.END).build())))
                        .message(SportUpApplication.getAppContext().getString(R.string.workout_phrase_end_of))
                        .build()
        );

        StringBuilder description = new StringBuilder();
        description.append(String.format(InMemoryDataHolder.settings.getLocale(), SportUpApplication.getAppContext().getString(R.string.workout_description_warmup), DistanceConverter.bigDistanceToString(warmUp)));
        // Adds one description line per task, pairing its distance with its rest time in seconds
        // form, between the warm-up and cool-down lines.
        for (TaskTime time: tasks.getList()) {
            description.append(String.format(InMemoryDataHolder.settings.getLocale(), SportUpApplication.getAppContext().getString(R.string.workout_description_2_speed_workout), DistanceConverter.getString(time.getDistance()), TimeConverter.getStringTimeInSecond(time.getRestTime())));
        }
        description.append(String.format(InMemoryDataHolder.settings.getLocale(), SportUpApplication.getAppContext().getString(R.string.workout_description_cool_down), DistanceConverter.bigDistanceToString(coolDown)));

        workout = Workout.builder()
                .uuid(UUID.randomUUID().toString().substring(0, 8))
                .creator(AuthUtils.authorizedUser.getUserDTO().getName())
                .uuidCreator(AuthUtils.authorizedUser.getUserDTO().getUuid())
                .date(System.currentTimeMillis())
                .id(Workouts.SPEED_WORKOUT)
                .title(SportUpApplication.getAppContext().getString(R.string.workout_title_speed_workout))
                .description(description.toString())
                .info(SportUpApplication.getAppContext().getString(R.string.workout_info_speed_workout))
                .eRunType(ERunType.BEG)
                .distance(distance)
                .belongsToMe(isHidden)
                .scripts(map)
                .build();
    }

    /** custom TaskList*/
    public SpeedWorkout(int warmUp, int coolDown, TaskDistance.List tasks, Boolean isHidden) {
        // Custom list of distance repeats with distance rests, each TaskDistance giving a repeat
        // length and the rest distance after it.
        Map<Integer, WorkoutScript> map = new HashMap<>();

        int distance = warmUp + coolDown;
        map.put(0, WorkoutScript.builder().commands(new ArrayList<>(Collections.singleton(CommandForScript.builder().command(ECommands.DISTANCE).maxValue((float) warmUp).build())))
                .message(String.format(InMemoryDataHolder.settings.getLocale(), SportUpApplication.getAppContext().getString(R.string.warmup_message), DistanceConverter.getString(warmUp)))
                .build());
        int count = 1;
        for (int i = 1; i <= tasks.getList().size(); i++){
            TaskDistance distanceTask = tasks.getList().get(i-1);
            // Adds both the repeat and its rest distance for every task, the last included; for
            // example, tasks (400, 200) and (800, 0) with a warm-up and cool-down of 1000 each
            // give 2000 + 600 + 800 = 3400.
            distance += distanceTask.getDistance() + distanceTask.getRestDistance();
            map.put(count,
                    WorkoutScript.builder()
                            .commands(new ArrayList<>(Collections.singleton(CommandForScript.builder().command(ECommands.DISTANCE).maxValue((float) distanceTask.getDistance()).build())))
                            .message(String.format(InMemoryDataHolder.settings.getLocale(), SportUpApplication.getAppContext().getString(R.string.workout_exercise_speed_workout), i, DistanceConverter.getStringForSpeech(distanceTask.getDistance())))
                            .build()
            );
            if (i != tasks.getList().size()){
                count++;
                // The rest is a DISTANCE step sized by the task's own restDistance, and its
                // message uses the speech form of that distance.
                map.put(count, WorkoutScript.builder().commands(new ArrayList<>(Collections.singleton(CommandForScript.builder().command(ECommands.DISTANCE).maxValue((float) distanceTask.getRestDistance()).build())))
                        .message(String.format(InMemoryDataHolder.settings.getLocale(), SportUpApplication.getAppContext().getString(R.string.workout_phrase_rest_distance), DistanceConverter.getStringForSpeech(distanceTask.getRestDistance())))
                        .build());
            }
            count++;
        }
        // Here the increment sits on its own line, but the result is the same as in the other
        // constructors: the cool-down at count and END at count + 1.
        map.put(count,
                WorkoutScript.builder()
                        .commands(new ArrayList<>(Collections.singleton(CommandForScript.builder().command(ECommands.DISTANCE).maxValue((float) coolDown).build())))
                        .message(String.format(InMemoryDataHolder.settings.getLocale(), SportUpApplication.getAppContext().getString(R.string.cool_down_message), DistanceConverter.getString(coolDown)))
                        .build()
        );
        count++;
        map.put(count,
                WorkoutScript.builder()
                        .commands(new ArrayList<>(Collections.singleton(CommandForScript.builder().command(ECommands.END).build())))
                        .message(SportUpApplication.getAppContext().getString(R.string.workout_phrase_end_of))
                        .build()
        );

        StringBuilder description = new StringBuilder();
        description.append(String.format(InMemoryDataHolder.settings.getLocale(), SportUpApplication.getAppContext().getString(R.string.workout_description_warmup), DistanceConverter.bigDistanceToString(warmUp)));
        for (TaskDistance distanceTask: tasks.getList()) {
            // Here the rest distance is written in its speech form, whereas the third
            // constructor's description uses getString for its rest.
            description.append(String.format(InMemoryDataHolder.settings.getLocale(), SportUpApplication.getAppContext().getString(R.string.workout_description_2_speed_workout), DistanceConverter.getString(distanceTask.getDistance()), DistanceConverter.getStringForSpeech(distanceTask.getRestDistance())));
        }
        description.append(String.format(InMemoryDataHolder.settings.getLocale(), SportUpApplication.getAppContext().getString(R.string.workout_description_cool_down), DistanceConverter.bigDistanceToString(coolDown)));

        workout = Workout.builder()
                .uuid(UUID.randomUUID().toString().substring(0, 8))
                .creator(AuthUtils.authorizedUser.getUserDTO().getName())
                .uuidCreator(AuthUtils.authorizedUser.getUserDTO().getUuid())
                .date(System.currentTimeMillis())
                .id(Workouts.SPEED_WORKOUT)
                .title(SportUpApplication.getAppContext().getString(R.string.workout_title_speed_workout))
                .description(description.toString())
                .info(SportUpApplication.getAppContext().getString(R.string.workout_info_speed_workout))
                .eRunType(ERunType.BEG)
                .distance(distance)
                .belongsToMe(isHidden)
                .scripts(map)
                .build();
    }

}
