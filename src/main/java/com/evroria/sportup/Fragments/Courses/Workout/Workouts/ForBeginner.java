/*
 * Builds a beginner run-walk workout: timed running steps alternate with timed walking steps, and
 * an END step follows the last run, all under consecutive integer keys from 0. Lombok's @Data
 * supplies the getWorkout accessor. Durations arrive in minutes and are turned into milliseconds
 * for each TIME step. belongsToMe is fixed to true, and the builder sets no workout id.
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
public class ForBeginner {
    private final Workout workout;

    /**
     * runningTime and walkingTime are minutes, and lengthAmmount is the number of running steps.
     * lengthMin only fills the title, and distance is passed through unchanged.
     */
    public ForBeginner(int lengthMin, int lengthAmmount, int runningTime, int walkingTime, int distance) {
        Map<Integer, WorkoutScript> workoutScripts = new HashMap<>();
        String title = String.format(InMemoryDataHolder.settings.getLocale(), SportUpApplication.getAppContext().getString(R.string.workout_title_for_beginner), lengthMin);
        String description = String.format(InMemoryDataHolder.settings.getLocale(), SportUpApplication.getAppContext().getString(R.string.workout_description_for_beginner), lengthAmmount, runningTime, walkingTime);
        String info = SportUpApplication.getAppContext().getString(R.string.workout_info_for_beginner);
        String when = SportUpApplication.getAppContext().getString(R.string.workout_when_for_beginner);
        boolean belongsToMe = true;

        // Each pass of the loop writes a run at this key and a second step at the next key, then
        // moves past both.
        Integer indexOfScript = 0;
        for (int i = 1; i <= lengthAmmount; i++) {

            // Converts minutes to milliseconds as a float, so a runningTime of 5 gives 300000.0.
            workoutScripts.put(indexOfScript, WorkoutScript.builder()
                    .commands(new ArrayList<>(Collections.singleton(CommandForScript.builder().command(ECommands.TIME).maxValue(runningTime * 60000.0F).build())))
                    .message(String.format(InMemoryDataHolder.settings.getLocale(), SportUpApplication.getAppContext().getString(R.string.workout_exercise_for_beginner_jogging), i, runningTime))
                    .build());
            // A walk follows every run except the last, which is followed by END instead. With
            // lengthAmmount 3: runs at 0, 2 and 4, walks at 1 and 3, END at 5. With lengthAmmount
            // 0 or less the map stays empty and holds no END step.
            if (i != lengthAmmount) {
                indexOfScript++;
                workoutScripts.put(indexOfScript, WorkoutScript.builder()
                        .commands(new ArrayList<>(Collections.singleton(CommandForScript.builder().command(ECommands.TIME).maxValue(walkingTime * 60000.0F).build())))
                        .message(String.format(InMemoryDataHolder.settings.getLocale(), SportUpApplication.getAppContext().getString(R.string.workout_exercise_for_beginner_walking), walkingTime))
                        .build());
            } else {
                indexOfScript++;
                workoutScripts.put(indexOfScript, WorkoutScript.builder()
                        .commands(new ArrayList<>(Collections.singleton(CommandForScript.builder().command(ECommands.END).build())))
                        .message(SportUpApplication.getAppContext().getString(R.string.workout_phrase_end_of))
                        .build());
            }
            // Moves past the walk or END key so the next run starts at the following even key.
            indexOfScript++;
        }

        this.workout = Workout.builder()
                .uuid(UUID.randomUUID().toString().substring(0, 8))
                .creator(AuthUtils.authorizedUser.getUserDTO().getName())
                .uuidCreator(AuthUtils.authorizedUser.getUserDTO().getUuid())
                .date(System.currentTimeMillis())
                .title(title)
                .distance(distance)
                .description(description)
                .info(info)
                .when(when)
                .eRunType(ERunType.BEG)
                .belongsToMe(belongsToMe)
                .scripts(workoutScripts)
                .build();
    }
}
