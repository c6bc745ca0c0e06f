/*
 * Asks the user how hard the workout in the given room fragment was, then stores that answer and
 * leaves the room. On the positive button it builds a WorkoutFeedback from the room's workout and
 * the checked radio button. It merges that record into the plan's stored WorkoutsFeedback under a
 * day key, writes the result back, then sends ROOM_QUIT and returns to the room list after a
 * screenshot. A "continue" button is offered only while SensorsUnifier.isFinisher is false.
 */
package com.evroria.sportup.Fragments.Courses.WorkotFeedback;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.evroria.sportup.DB.DbAdapter;
import com.evroria.sportup.Fragments.Room.FragmentRoom;
import com.evroria.sportup.Fragments.Room.Sport.Sensors.SensorsUnifier;
import com.evroria.sportup.Fragments.Room.Sport.SportConverter;
import com.evroria.sportup.InMemoryDataHolder;
import com.evroria.sportup.MainActivity;
import com.evroria.sportup.NetworkService;
import com.evroria.sportup.R;
import com.evroria.sportup.SportUpApplication;
import com.evroria.sportup.Utils.AppDialogBuilder;
import com.evroria.sportup.databinding.DialogWorkoutFeedbackBinding;

import java.text.SimpleDateFormat;

import ru.dranotra.italk.webrtc.objects.enums.ESendData;

public class DialogWorkoutFeedback extends DialogFragment {
    /**
     * Source of the workout, its context and the screenshot step; the dialog relies on it for
     * every action.
     */
    private final FragmentRoom fragmentRoom;

    public DialogWorkoutFeedback(FragmentRoom fragmentRoom) {
        this.fragmentRoom = fragmentRoom;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        DialogWorkoutFeedbackBinding binding = DialogWorkoutFeedbackBinding.inflate(getLayoutInflater());

        AppDialogBuilder builder =  new AppDialogBuilder(fragmentRoom.getContext());
        builder.setIcon(SportConverter.getDrawable(fragmentRoom.getWorkout().getERunType()))
                .setTitle(SportUpApplication.getAppContext().getString(R.string.workout_feedback_question))
                .setView(binding.getRoot())
                .setPositiveButton(SportUpApplication.getAppContext().getString(R.string.button_complete), (di, i) -> {

                    // complexity is never set here, so it stays null; finished copies the static
                    // flag at the moment of the tap.
                    WorkoutFeedback.WorkoutFeedbackBuilder builder1 = WorkoutFeedback.builder()
                            .uuid(fragmentRoom.getWorkout().getUuid())
                            .date(fragmentRoom.getWorkout().getDate())
                            .finished(SensorsUnifier.isFinisher);

                    // If no button is checked, feedback stays null; if several were checked, the
                    // last matching check (EASY) wins.
                    if(binding.rbHard.isChecked())
                        builder1.feedback(EWorkoutFeedback.HARD);
                    if(binding.rbNormal.isChecked())
                        builder1.feedback(EWorkoutFeedback.NORMAL);
                    if(binding.rbEasy.isChecked())
                        builder1.feedback(EWorkoutFeedback.EASY);

                    WorkoutFeedback workoutFeedback = builder1.build();

                    // Read-modify-write: the stored object for the current plan is loaded, changed
                    // and saved back whole.
                    WorkoutsFeedback workoutsFeedback= DbAdapter.getWorkoutsResult(InMemoryDataHolder.settings.getPlanUuid());
                    // The key keeps only day, month and two-digit year, so two workouts on the
                    // same day share one key.
                    String key = new SimpleDateFormat("dd.MM.yy", InMemoryDataHolder.settings.getLocale()).
                            format(fragmentRoom.getWorkout().getDate());

                    // put replaces any earlier entry with the same day key, so only the last
                    // feedback of a day is kept.
                    workoutsFeedback.feedbacks.put(key, workoutFeedback);
                    DbAdapter.setWorkoutsResult(InMemoryDataHolder.settings.getPlanUuid(), workoutsFeedback);

                    dismiss();
                    // The quit command is sent after dismiss, using the room held in
                    // InMemoryDataHolder rather than the fragment.
                    NetworkService.sendCommandFromClientToServer(ESendData.ROOM_QUIT, InMemoryDataHolder.currentPayloadRoomInfo.getRoom().getUuid());
                    // Navigation waits until the screenshot callback runs, so returnToRoomList
                    // happens after capture.
                    fragmentRoom.sportContentFragment.prepareScreenShot(() -> MainActivity.getInstance().returnToRoomList());
                });

        // When the workout is finished, the only way out is the complete button, which forces
        // feedback to be saved.
        if(!SensorsUnifier.isFinisher)
            builder.setNegativeButton(SportUpApplication.getAppContext().getString(R.string.button_continue), (di, i) -> {
                        di.cancel();
                    });

        return builder.create();
    }
}
