/*
 * Builds one WorkoutScript step of a custom workout from a sport, a task type, a duration kind and
 * a value. The duration kind decides the single command the step carries and the spoken amount.
 * The task type picks the title, description and message resources, which are then filled with
 * that amount and the sport's verb. Several of the distance defaults size the steps that
 * CustomWorkout puts into a new workout, and the adapter calls getScript again whenever a row's
 * duration type or value changes.
 */
package com.evroria.sportup.Fragments.Courses.CustomWorkout;

import com.evroria.sportup.Fragments.Courses.Workout.CommandForScript;
import com.evroria.sportup.Fragments.Courses.Workout.ECommands;
import com.evroria.sportup.Fragments.Courses.Workout.EDuration;
import com.evroria.sportup.Fragments.Courses.Workout.ETask;
import com.evroria.sportup.Fragments.Courses.Workout.WorkoutScript;
import com.evroria.sportup.InMemoryDataHolder;
import com.evroria.sportup.R;
import com.evroria.sportup.SportUpApplication;
import com.evroria.sportup.Units.DistanceConverter;
import com.evroria.sportup.Units.TimeConverter;
import com.evroria.sportup.Units.UnitConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.dranotra.italk.webrtc.objects.enums.ERunType;

public class CustomTask {

    /**
     * Written as the version of every script that getScript returns.
     */
    public static final int VERSION = 300_014;
    /**
     * Time defaults are in seconds, the unit getScript takes for a TIME value; distance defaults
     * are in meters, the unit it takes for DISTANCE.
     */
    static final int DEFAULT_TIME_FOR_WARMUP = 300; //sec
    static final int DEFAULT_TIME_FOR_COOL_DOWN = 300; //sec
    static final int DEFAULT_DISTANCE_FOR_WARMUP = 1000; //meters
    static final int DEFAULT_DISTANCE_FOR_COOL_DOWN = 1000; //meters

    static final int DEFAULT_DISTANCE_FOR_RUN = 500; //meters
    static final int DEFAULT_DISTANCE_FOR_REST = 500; //meters
    static final int DEFAULT_TIME_FOR_RUN = 180; //sec
    static final int DEFAULT_TIME_FOR_REST = 60; //sec
    static final int DEFAULT_DISTANCE_FOR_ACCELERATION = 500; //meters
    static final int DEFAULT_TIME_FOR_ACCELERATION = 180; //sec

    /**
     * value is seconds for TIME and meters for DISTANCE. Descriptions and messages are lowercased
     * after formatting and titles are uppercased. A task outside the five handled cases gets null.
     */
    public static WorkoutScript getScript(ERunType sport, ETask task, EDuration duration, int value){

        // For a duration kind other than TIME or DISTANCE the speech text stays "?" and the
        // command list stays empty.
        String stringForSpeech = "?";
        List<CommandForScript> commands = new ArrayList<>();
        switch (duration){
            case TIME:
                // The command stores milliseconds, so a value of 180 seconds becomes a maxValue of
                // 180000, and the speech text is built from the same millisecond count.
                stringForSpeech = TimeConverter.getStringForSpeech(value * 1000L);
                commands = new ArrayList<>(Collections.singleton(CommandForScript.builder().command(
                        ECommands.TIME).maxValue(value*1000f).build()));
                break;
            case DISTANCE:
                // Distance stays in meters unchanged, so a value of 500 becomes a maxValue of
                // 500.0.
                stringForSpeech = DistanceConverter.getStringForSpeech(value);
                commands = new ArrayList<>(Collections.singleton(CommandForScript.builder().command(
                        ECommands.DISTANCE).maxValue((float) value).build()));
                break;
            default:
                break;
        }

        // Each case formats its description with the sport's verb. ACCELERATION and REST messages
        // take only the spoken amount, while RUN, COOL and WARM pass the verb before it, so their
        // message resources expect two arguments.
        switch (task){
            case ACCELERATION:
                return WorkoutScript.builder().version(VERSION)
                        .type(ETask.ACCELERATION.name())
                        .title(SportUpApplication.getAppContext().getString(R.string.workout_acceleration).toUpperCase())
                        .description(String.format(
                                InMemoryDataHolder.settings.getLocale(),
                                SportUpApplication.getAppContext().getString(R.string.custom_workout_acceleration_description),
                                UnitConverter.getVerb(sport)).toLowerCase())
                        .message(String.format(
                                InMemoryDataHolder.settings.getLocale(),
                                SportUpApplication.getAppContext().getString(R.string.custom_workout_acceleration_message),
                                stringForSpeech).toLowerCase())
                        .commands(commands)
                        .build();
            case RUN:
                // Unlike the other tasks, the title here is the sport's verb itself rather than a
                // fixed string resource.
                return WorkoutScript.builder().version(VERSION)
                        .type(ETask.RUN.name())
                        .title(UnitConverter.getVerb(sport).toUpperCase())
                        .description(String.format(
                                InMemoryDataHolder.settings.getLocale(),
                                SportUpApplication.getAppContext().getString(R.string.custom_workout_run_description),
                                UnitConverter.getVerb(sport)).toLowerCase())
                        .message(String.format(
                                InMemoryDataHolder.settings.getLocale(),
                                SportUpApplication.getAppContext().getString(R.string.custom_workout_fast_run_message),
                                UnitConverter.getVerb(sport),stringForSpeech).toLowerCase())
                        .commands(commands)
                        .build();
            case REST:
                return  WorkoutScript.builder().version(VERSION)
                        .type(ETask.REST.name())
                        .title(SportUpApplication.getAppContext().getString(R.string.workout_rest).toUpperCase())
                        .description(String.format(
                                InMemoryDataHolder.settings.getLocale(),
                                SportUpApplication.getAppContext().getString(R.string.custom_workout_rest_description),
                                UnitConverter.getVerb(sport)).toLowerCase())
                        .message(String.format(
                                InMemoryDataHolder.settings.getLocale(),
                                SportUpApplication.getAppContext().getString(R.string.custom_workout_rest_message),
                                stringForSpeech).toLowerCase())
                        .commands(commands)
                        .build();
            case COOL:
                return  WorkoutScript.builder().version(VERSION)
                        .type(ETask.COOL.name())
                        .title(SportUpApplication.getAppContext().getString(R.string.workout_cool_down).toUpperCase())
                        .description(String.format(
                                InMemoryDataHolder.settings.getLocale(),
                                SportUpApplication.getAppContext().getString(R.string.custom_workout_cool_down_description),
                                UnitConverter.getVerb(sport)).toLowerCase())
                        .message(String.format(
                                InMemoryDataHolder.settings.getLocale(),
                                SportUpApplication.getAppContext().getString(R.string.custom_workout_cool_down_message),
                                UnitConverter.getVerb(sport),stringForSpeech).toLowerCase())
                        .commands(commands)
                        .build();
            case WARM:
                return WorkoutScript.builder().version(VERSION)
                        .type(ETask.WARM.name())
                        .title(SportUpApplication.getAppContext().getString(R.string.workout_warmup).toUpperCase())
                        .description(String.format(
                                InMemoryDataHolder.settings.getLocale(),
                                SportUpApplication.getAppContext().getString(R.string.custom_workout_warmup_description),
                                UnitConverter.getVerb(sport)).toLowerCase())
                        .message(String.format(
                                InMemoryDataHolder.settings.getLocale(),
                                SportUpApplication.getAppContext().getString(R.string.custom_workout_warmup_message),
                                UnitConverter.getVerb(sport),stringForSpeech).toLowerCase())
                        .commands(commands)
                        .build();
        }
        // Reached only for a task value that none of the cases above handles.
        return null;
    }
}
