/*
 * Builds a tempo-run Workout as a map of numbered WorkoutScript steps, each but the last holding
 * one DISTANCE command with a localized message, and the last holding an END command. It also
 * builds a matching localized description and the total distance. The first constructor makes a
 * warmup, one tempo segment and a cool-down; the second makes one tempo segment per TaskPrototype
 * between warmup and cool-down. Both read the locale from InMemoryDataHolder.settings, strings
 * from the application context and the creator from AuthUtils.authorizedUser, so all three must be
 * ready before either constructor runs.
 */
package com.evroria.sportup.Fragments.Courses.Workout.Workouts;

import com.evroria.sportup.Fragments.Courses.Workout.CommandForScript;
import com.evroria.sportup.Fragments.Courses.Workout.ECommands;
import com.evroria.sportup.Fragments.Courses.Workout.TaskPrototype;
import com.evroria.sportup.Fragments.Courses.Workout.Workout;
import com.evroria.sportup.Fragments.Courses.Workout.WorkoutScript;
import com.evroria.sportup.InMemoryDataHolder;
import com.evroria.sportup.R;
import com.evroria.sportup.SportUpApplication;
import com.evroria.sportup.Units.DistanceConverter;
import com.evroria.sportup.Utils.AuthUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import lombok.Getter;
import ru.dranotra.italk.webrtc.objects.enums.ERunType;

public class TempoRuns {
    /**
     * Set once in the constructor and exposed through the Lombok-generated getter.
     */
    @Getter
    private final Workout workout;

    /**
     * Warmup, a single tempo segment and a cool-down.
     */
    public TempoRuns(int warmupDistance, int coolDownDistance,int regularDistance,int regularDistancePrototype,Boolean belongsToMe) {
        // Step order lives in the integer keys starting at 0, not in the HashMap's iteration
        // order.
        Map<Integer, WorkoutScript> scriptMapFactory = new HashMap<>();
        // Sums the maxValue of every DISTANCE step; for example 1000 + 3000 + 1000 gives 5000. The
        // END step adds nothing.
        int fullDistance = 0;

        // Warmup step at key 0; its message uses DistanceConverter.getString, while the
        // description uses bigDistanceToString.
        scriptMapFactory.put(0,WorkoutScript.builder().commands(new ArrayList<>(Collections.singleton(CommandForScript.builder().command(ECommands.DISTANCE).maxValue((float)warmupDistance).build()))).message(String.format(InMemoryDataHolder.settings.getLocale(), SportUpApplication.getAppContext().getString(R.string.warmup_message),DistanceConverter.getString(warmupDistance))).build());
        fullDistance += warmupDistance;
        // The tempo message takes the spoken form of regularDistance plus
        // regularDistancePrototype, so its string resource expects two format arguments.
        scriptMapFactory.put(1,WorkoutScript.builder().commands(new ArrayList<>(Collections.singleton(CommandForScript.builder().command(ECommands.DISTANCE).maxValue((float)regularDistance).build()))).message(String.format(InMemoryDataHolder.settings.getLocale(), SportUpApplication.getAppContext().getString(R.string.workout_exercise_tempo_runs), DistanceConverter.getStringForSpeech(regularDistance),DistanceConverter.bigDistanceToString(regularDistancePrototype))).build());
        fullDistance += regularDistance;
        scriptMapFactory.put(2,WorkoutScript.builder().commands(new ArrayList<>(Collections.singleton(CommandForScript.builder().command(ECommands.DISTANCE).maxValue((float)coolDownDistance).build()))).message(String.format(InMemoryDataHolder.settings.getLocale(), SportUpApplication.getAppContext().getString(R.string.cool_down_message),DistanceConverter.getString(coolDownDistance))).build());
        fullDistance += coolDownDistance;
        // END carries no maxValue and sits at key 3, after every distance step.
        scriptMapFactory.put(3,WorkoutScript.builder().commands(new ArrayList<>(Collections.singleton(CommandForScript.builder().command(ECommands.END).build()))).message(SportUpApplication.getAppContext().getString(R.string.workout_phrase_end_of)).build());

        // Three formatted paragraphs are joined in the same order as the steps, and every distance
        // goes through bigDistanceToString.
        final String description = String.format(InMemoryDataHolder.settings.getLocale(),SportUpApplication.getAppContext().getString(R.string.workout_description_warmup)
                ,DistanceConverter.bigDistanceToString(warmupDistance))
                + String.format(InMemoryDataHolder.settings.getLocale(), SportUpApplication.getAppContext().getString(R.string.workout_description_tempo_runs),
                DistanceConverter.bigDistanceToString(regularDistance),DistanceConverter.bigDistanceToString(regularDistancePrototype))
                + String.format(InMemoryDataHolder.settings.getLocale(), SportUpApplication.getAppContext().getString(R.string.workout_description_cool_down)
                ,DistanceConverter.bigDistanceToString(coolDownDistance));


                // The uuid is the first 8 characters of a random UUID, and date is the
                // construction time in milliseconds.
                workout = Workout.builder()
                .uuid(UUID.randomUUID().toString().substring(0,8))
                .creator(AuthUtils.authorizedUser.getUserDTO().getName())
                .uuidCreator(AuthUtils.authorizedUser.getUserDTO().getUuid())

                .date(System.currentTimeMillis())

                .id(Workouts.TEMPO_RUNS)
                .title(SportUpApplication.getAppContext().getString(R.string.workout_title_tempo_runs))
                .description(description)
                .info(SportUpApplication.getAppContext().getString(R.string.workout_info_tempo_runs))
                .eRunType(ERunType.BEG)

                .distance(fullDistance)

                .belongsToMe(belongsToMe)

                .scripts(scriptMapFactory).build();

    }

    /**
     * Takes a variable number of tempo segments, one per TaskPrototype, in list order.
     */
    public TempoRuns(int warmupDistance, int coolDownDistance, List<TaskPrototype> taskPrototypes,Boolean belongsToMe) {
        Map<Integer, WorkoutScript> scriptMapFactory = new HashMap<>();
        int fullDistance = 0;
        scriptMapFactory.put(0,WorkoutScript.builder().commands(new ArrayList<>(Collections.singleton(CommandForScript.builder().command(ECommands.DISTANCE).maxValue((float)warmupDistance).build()))).message(String.format(InMemoryDataHolder.settings.getLocale(), SportUpApplication.getAppContext().getString(R.string.warmup_message),DistanceConverter.getString(warmupDistance))).build());
        fullDistance += warmupDistance;
        // Starts at 1 because key 0 is the warmup. After the loop i equals size + 1; with 3
        // prototypes the segments take keys 1 to 3, the cool-down 4 and END 5. An empty list gives
        // the cool-down key 1 and END key 2.
        int i = 1;
        for (TaskPrototype t : taskPrototypes) {
            // Each prototype's distance counts toward the total, just like the fixed warmup and
            // cool-down.
            fullDistance += t.getDistance();
            scriptMapFactory.put(i,WorkoutScript.builder().commands(new ArrayList<>(Collections.singleton(CommandForScript.builder().command(ECommands.DISTANCE).maxValue((float)t.getDistance()).build()))).message(String.format(InMemoryDataHolder.settings.getLocale(), SportUpApplication.getAppContext().getString(R.string.workout_exercise_tempo_runs), DistanceConverter.getStringForSpeech(t.getDistance()),DistanceConverter.bigDistanceToString(t.getDistancePrototype()))).build());
            i++;
        }
        fullDistance += coolDownDistance;
        // The cool-down takes the key left in i and END takes i + 1, which keeps the keys
        // consecutive and END last.
        scriptMapFactory.put(i,WorkoutScript.builder().commands(new ArrayList<>(Collections.singleton(CommandForScript.builder().command(ECommands.DISTANCE).maxValue((float)coolDownDistance).build()))).message(String.format(InMemoryDataHolder.settings.getLocale(), SportUpApplication.getAppContext().getString(R.string.cool_down_message),DistanceConverter.getString(coolDownDistance))).build());
        scriptMapFactory.put(i+1,WorkoutScript.builder().commands(new ArrayList<>(Collections.singleton(CommandForScript.builder().command(ECommands.END).build()))).message(SportUpApplication.getAppContext().getString(R.string.workout_phrase_end_of)).build());
        StringBuilder descriptionData = new StringBuilder();
        descriptionData.append(String.format(InMemoryDataHolder.settings.getLocale(), SportUpApplication.getAppContext().getString(R.string.workout_description_warmup)
                ,DistanceConverter.bigDistanceToString(warmupDistance)));

        // A second pass over the same list adds one description paragraph per segment, in the same
        // order as the script keys.
        for (TaskPrototype t : taskPrototypes) {
            descriptionData.append(String.format(InMemoryDataHolder.settings.getLocale(), SportUpApplication.getAppContext().getString(R.string.workout_description_tempo_runs),
                    DistanceConverter.bigDistanceToString(t.getDistance()), DistanceConverter.bigDistanceToString(t.getDistancePrototype())));
        }

        // The cool-down paragraph is appended last, and only then is the text turned into a
        // String.
        final String description = descriptionData.append(String.format(InMemoryDataHolder.settings.getLocale(), SportUpApplication.getAppContext().getString(R.string.workout_description_cool_down)
                ,DistanceConverter.bigDistanceToString(coolDownDistance))).toString();

        // Same builder fields as the first constructor; only the scripts, description and distance
        // differ.
        workout = Workout.builder()
                .uuid(UUID.randomUUID().toString().substring(0,8))
                .creator(AuthUtils.authorizedUser.getUserDTO().getName())
                .uuidCreator(AuthUtils.authorizedUser.getUserDTO().getUuid())

                .date(System.currentTimeMillis())

                .id(Workouts.TEMPO_RUNS)
                .title(SportUpApplication.getAppContext().getString(R.string.workout_title_tempo_runs))
                .description(description)
                .info(SportUpApplication.getAppContext().getString(R.string.workout_info_tempo_runs))
                .eRunType(ERunType.BEG)

                .distance(fullDistance)

                .belongsToMe(belongsToMe)

                .scripts(scriptMapFactory).build();
    }
}
