/*
 * Shows a dialog that describes a workout and, on confirmation, publishes it as a public event set
 * to start fifteen minutes later. The description, info and schedule rows are each hidden,
 * together with their headings, when the workout lacks that text. A user who neither owns the
 * workout nor has premium gets a red purchase button instead of OK, and the workout is created
 * only inside the purchase callback. Both paths move the stored completed-workout index forward by
 * one when the dialog's index equals it.
 */
package com.evroria.sportup.Fragments.Courses.Workout;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.evroria.sportup.Billing.StoreInfo;
import com.evroria.sportup.Billing.StoresManager;
import com.evroria.sportup.Fragments.Room.Sport.SportConverter;
import com.evroria.sportup.InMemoryDataHolder;
import com.evroria.sportup.NetworkService;
import com.evroria.sportup.OffLineMode.OffLineMode;
import com.evroria.sportup.R;
import com.evroria.sportup.SportUpApplication;
import com.evroria.sportup.Utils.AppDialogBuilder;
import com.evroria.sportup.Utils.URLdecodec;
import com.evroria.sportup.Utils.UserDataUtils;
import com.evroria.sportup.databinding.DialogCreatingWorkoutBinding;

import java.time.LocalDateTime;
import java.time.ZoneId;

import ru.dranotra.italk.webrtc.objects.enums.ERoomAccess;
import ru.dranotra.italk.webrtc.objects.enums.ESendData;
import ru.dranotra.italk.webrtc.objects.incoming.IncomingWorkout;

public class DialogCreateWorkout extends DialogFragment {

    /**
     * The workout shown here, later serialized whole into the event plan.
     */
    private final Workout workout;
    /**
     * The workout's position, compared against the completed-workout index; null skips that
     * bookkeeping.
     */
    private final Integer index;
    public DialogCreateWorkout(Workout workout, final Integer index){
        super();
        this.workout = workout;
        this.index=index;
    }

    /**
     * Static, so it works without a dialog instance. It builds the event request from the workout
     * and sends it to the server, or creates a local event in offline mode.
     */
    public static void startWorkout(Workout workout){
        IncomingWorkout incomingWorkout = new IncomingWorkout();
        incomingWorkout.setDesc(URLdecodec.encode(workout.getTitle()));
        incomingWorkout.setType(ERoomAccess.PUBLIC);
        incomingWorkout.setRunType(workout.getERunType());
        incomingWorkout.setDistance(workout.getDistance());
        incomingWorkout.setAutoStart(false);
        // Start time is now plus 15 minutes, converted through the device's zone to epoch
        // milliseconds, so 10:00 local becomes 10:15 local expressed as UTC millis.
        incomingWorkout.setStartTime(LocalDateTime.now().plusMinutes(15).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        // The whole workout object is serialized to JSON and URL-encoded into the plan field.
        incomingWorkout.setPlan(URLdecodec.encode(InMemoryDataHolder.gson.toJson(workout)));
        if (!OffLineMode.isOffLineMode()) {
            NetworkService.sendCommandFromClientToServer(ESendData.ROOM_CREATE_WORKOUT, incomingWorkout);
        } else {
            OffLineMode.createEventWithWorkout(incomingWorkout);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
        DialogCreatingWorkoutBinding binding = DialogCreatingWorkoutBinding.inflate(getLayoutInflater());

        // Each optional field either fills its value or hides both heading and value, so no empty
        // section remains.
        if (workout.getDescription() != null) {
            binding.tvDescription.setText(workout.getDescription());
        } else {
            binding.tvTitleDescription.setVisibility(View.GONE);
            binding.tvDescription.setVisibility(View.GONE);
        }
        if (workout.getInfo() != null) {
            binding.tvInfo.setText(workout.getInfo());
        } else {
            binding.tvTitleInfo.setVisibility(View.GONE);
            binding.tvInfo.setVisibility(View.GONE);
        }
        if (workout.getWhen() != null) {
            binding.tvWhen.setText(workout.getWhen());
        } else {
            binding.tvTitleWhen.setVisibility(View.GONE);
            binding.tvWhen.setVisibility(View.GONE);
        }


        AppDialogBuilder builder = new AppDialogBuilder(getContext());
        builder.setIcon(SportConverter.getDrawable(workout.getERunType()))
                .setTitle(workout.getTitle())
                .setView(binding.getRoot())
                .setNegativeButton(SportUpApplication.getAppContext().getString(R.string.button_no), (dialog, id) -> dialog.cancel());

        // The same paywall condition is checked again in the show listener, so both checks must
        // change together.
        if (!workout.getBelongsToMe() && !StoreInfo.isPremium()) {
            builder.setPositiveButton(SportUpApplication.getAppContext().getText(R.string.paywall_subs_button_get_premium), (dialog, id) -> {
                dismiss();
                if (getActivity() != null) {
                    // The purchase flow starts only while the fragment is attached to an activity;
                    // starting the workout and advancing progress happen in the callback passed to
                    // it.
                    StoresManager.purchaseSubscribe(getActivity().getSupportFragmentManager(), () -> {
                        startWorkout(workout);
                        Integer workoutId = InMemoryDataHolder.settings.getCompletedWorkoutIndex();
                        // Progress advances only when the indices match: stored 3 with index 3
                        // becomes 4, while index 2 leaves it at 3. The change is then pushed with
                        // updateUserProfile.
                        if(index!=null && workoutId != null && index.equals(workoutId) ) {
                            InMemoryDataHolder.settings.setCompletedWorkoutIndex(workoutId + 1);
                            UserDataUtils.updateUserProfile();
                        }
                    });
                }
            });
        } else {
            builder.setPositiveButton(SportUpApplication.getAppContext().getString(R.string.button_ok), (dialog, id) -> {
                dismiss();
                startWorkout(workout);
                Integer workoutId = InMemoryDataHolder.settings.getCompletedWorkoutIndex();
                // Same index rule as the purchase branch, but only the in-memory setting is
                // changed here.
                if(index!=null && workoutId != null && index.equals(workoutId) ){
                    InMemoryDataHolder.settings.setCompletedWorkoutIndex(workoutId+1);
                }
            });
        }
        AlertDialog dialog = builder.create();
        // AlertDialog buttons exist only after the dialog is shown, so the paywall colouring is
        // applied in the show listener.
        dialog.setOnShowListener( dialog1 -> {
            Button positiveButton = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
            if (!workout.getBelongsToMe() && !StoreInfo.isPremium()) {
                positiveButton.setTextColor(SportUpApplication.getAppContext().getColor(R.color.material_red));
            }
        });
        return dialog;
    }
}
