/*
 * Runs a workout's scripted stages against the live sensor data kept in SensorsUnifier's static
 * fields. getScript loads the stage at scriptId and announces its message by toast, sound and
 * speech. It then records the current time and distance as the stage baseline and moves scriptId
 * on. executeScript checks the current stage's commands: TIME and DISTANCE show progress since the
 * baseline and call getScript once it is exceeded, while END sends the final runner data once.
 * Nothing runs until getScript has set a stage. sayAboutStageOfWorkout speaks what remains, and
 * stop silences speech.
 */
package com.evroria.sportup.Fragments.Courses.Workout;

import android.media.MediaPlayer;
import android.widget.Toast;

import com.evroria.sportup.Fragments.Room.Sport.Commentator.MyTextToSpeech;
import com.evroria.sportup.Fragments.Room.Sport.Sensors.SensorsUnifier;
import com.evroria.sportup.Fragments.Room.Sport.WorkoutInfo.WorkoutInfo;
import com.evroria.sportup.InMemoryDataHolder;
import com.evroria.sportup.MainActivity;
import com.evroria.sportup.NetworkService;
import com.evroria.sportup.Objects.iCustomSendObject;
import com.evroria.sportup.R;
import com.evroria.sportup.SportUpApplication;
import com.evroria.sportup.Units.DistanceConverter;
import com.evroria.sportup.Units.TimeConverter;
import com.evroria.sportup.Utils.Log;

import lombok.Builder;
import lombok.Data;
import ru.dranotra.italk.webrtc.objects.enums.ESendData;

/**
 * Lombok supplies the builder, getters and setters; fields the builder omits start at null or
 * zero, so the first getScript loads stage 0.
 */
@Data
@Builder
public class ScriptHandler {
    private final Workout workout;
    /**
     * The stage being tracked; while it is null, executeScript and sayAboutStageOfWorkout do
     * nothing.
     */
    private WorkoutScript workoutScript;
    /**
     * Index of the next stage to load, one ahead of the stage on screen once getScript has run.
     */
    private int scriptId;
    /**
     * Sensor time and distance captured when the current stage began; all progress is measured
     * from them.
     */
    private long startTime;
    private float startDistance;
    /**
     * Optional stage display; every use is null-checked.
     */
    private WorkoutInfo workoutInfo;

    public void executeScript() {
        if (workoutScript != null) {
            // The loop keeps walking the old stage's command list even after getScript swaps in a
            // new stage, because the iterator was taken from the old list.
            for (CommandForScript command : workoutScript.getCommands()) {
                switch (command.getCommand()) {
                    case TIME -> {
                        // Example: baseline 1000 and current 31000 give 30000 elapsed.
                        long progressTime = SensorsUnifier.eventCurrentData.getTime() - startTime;

                        if (workoutInfo != null) {
                            workoutInfo.setProgress(
                                    String.format(InMemoryDataHolder.settings.getLocale(), "%s/%s",
                                    TimeConverter.getStringTimeInSecond(progressTime),
                                    TimeConverter.getStringTimeInSecond(command.getMaxValue().longValue())));

                            // The progress bar update is posted to the main thread through the
                            // activity.
                            MainActivity.getInstance().runOnUiThread(() -> {
                                workoutInfo.setProgressBar((int) progressTime, command.getMaxValue().intValue());
                            });
                        }
                        // The stage advances only when progress is strictly greater than the
                        // maximum: 30000 against a maximum of 30000 waits one more tick.
                        if (progressTime > command.getMaxValue().longValue()) {
                            getScript();
                        }
                    }
                    case DISTANCE -> {
                        float distance = SensorsUnifier.eventCurrentData.getDistance() - startDistance;
                        if (workoutInfo != null) {
                            workoutInfo.setProgress(String.format(InMemoryDataHolder.settings.getLocale(), "%s/%s",
                                    DistanceConverter.bigDistanceToString(distance),
                                    DistanceConverter.bigDistanceToString(command.getMaxValue())));
                            MainActivity.getInstance().runOnUiThread(() -> {
                                // The bar takes whole numbers, so 1234.7 becomes 1234.
                                workoutInfo.setProgressBar((int) distance, command.getMaxValue().intValue());
                            });
                        }
                        if (distance > command.getMaxValue()) {
                            getScript();
                        }
                    }
                    case PACE -> {
                    }
                    case SPEED -> {
                    }
                    case CADENCE -> {
                    }
                    case ALTITUDE -> {
                    }
                    case HEART_RATE -> {
                    }
                    case END -> {
                        // isFinisher guards the finish report so it is sent only once, however
                        // often END is reached.
                        if (!SensorsUnifier.isFinisher) {
                            SensorsUnifier.data.setFinishedAt(SensorsUnifier.data.getRaceTime());
                            SensorsUnifier.data.setFinishedDistance((double) SensorsUnifier.eventCurrentData.getDistance());
                            SensorsUnifier.data.setFinishedSteps(SensorsUnifier.eventCurrentData.getSteps());
                            iCustomSendObject obj = new iCustomSendObject(ESendData.RUNNER_DATA);
                            // Server-side fields are prepared before the data is serialized, so
                            // the JSON includes them.
                            SensorsUnifier.prepareDataForServer();
                            obj.data = InMemoryDataHolder.gson.toJson(SensorsUnifier.data);
                            // Needs the current room info to be set, since the room UUID is read
                            // from it.
                            obj.room = InMemoryDataHolder.currentPayloadRoomInfo.getRoom().getUuid();
                            NetworkService.sendData(obj);
                            SensorsUnifier.isFinisher = true;
                            if (workoutInfo != null) {
                                workoutInfo.setStage("");
                            }
                        }
                    }

                }
            }
        }
    }

    public WorkoutScript getScript() {
        if (workout != null && workout.getScripts() != null && !workout.getScripts().isEmpty()) {
            // scriptId must index an existing entry; a null entry is logged and leaves scriptId
            // unchanged.
            if ((workoutScript = workout.getScripts().get(scriptId)) != null) {
                final Toast toast = Toast.makeText(MainActivity.getInstance(), workoutScript.getMessage(), Toast.LENGTH_SHORT);
                toast.show();
                MediaPlayer mediaPlayer = (MediaPlayer.create(SportUpApplication.getAppContext(), R.raw.attention));
                mediaPlayer.setLooping(false);
                mediaPlayer.start();
                // The player releases itself when the sound finishes.
                mediaPlayer.setOnCompletionListener(mp -> mp.release());
                MyTextToSpeech.speech(workoutScript.getMessage());
                if (workoutInfo != null) {
                    workoutInfo.setDescription(workoutScript.getMessage());
                    // Stage text is one-based: scriptId 0 with 4 stages shows "1/4" before
                    // scriptId moves to 1.
                    workoutInfo.setStage(String.format(InMemoryDataHolder.settings.getLocale(),"%d/%d", this.scriptId
                            + 1, workout.getScripts().size()));
                }
                // The new stage's baseline is the sensor reading at the moment of the switch.
                setStartTime(SensorsUnifier.eventCurrentData.getTime());
                setStartDistance(SensorsUnifier.eventCurrentData.getDistance());
                scriptId++;
            } else {
                Log.I("Script not found. scriptId:" + scriptId);
            }
            // Returns the new stage, or null when the entry was null; with no workout or no stages
            // it returns null and leaves the current stage unchanged.
            return workoutScript;
        } else {
            return null;
        }
    }

    public void sayAboutStageOfWorkout() {
        if (workoutScript != null) {
            for (CommandForScript command : workoutScript.getCommands()) {
                switch (command.getCommand()) {
                    case TIME -> {
                        long progressTime = SensorsUnifier.eventCurrentData.getTime() - startTime;
                        // Remaining amount is the maximum minus progress: maximum 600 with 450
                        // done speaks 150. Nothing is spoken once progress reaches the maximum.
                        long speechTime = command.getMaxValue().longValue() - progressTime;
                        if(command.getMaxValue().longValue()>progressTime) {
                                MyTextToSpeech.speech(String.format(InMemoryDataHolder.settings.getLocale(), SportUpApplication.getAppContext()
                                                .getString(R.string.speech_about_completion_of_stage),
                                        TimeConverter.getStringForSpeech(speechTime)));
                        }
                    }
                    case DISTANCE -> {
                        float distance = SensorsUnifier.eventCurrentData.getDistance() - startDistance;
                        float speechDistance = command.getMaxValue() - distance;

                        if (command.getMaxValue() > distance) {
                                MyTextToSpeech.speech(String.format(InMemoryDataHolder.settings.getLocale(),
                                                SportUpApplication.getAppContext().getString(R.string.speech_about_completion_of_stage),
                                        DistanceConverter.getStringForSpeech(speechDistance)));
                        }
                    }
                    case PACE -> {
                    }
                    case SPEED -> {
                    }
                    case CADENCE -> {
                    }
                    case ALTITUDE -> {
                    }
                    case HEART_RATE -> {
                    }
                    case END -> {
                    }

                }
            }
        }
    }

    /**
     * Stops only the text-to-speech; the stage state is kept.
     */
    public void stop() {
        MyTextToSpeech.stop();
    }
}
