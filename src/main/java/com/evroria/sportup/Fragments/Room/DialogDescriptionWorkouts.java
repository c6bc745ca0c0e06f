/*
 * Builds a modal dialog from the workout handed to the constructor. It inflates the plan layout,
 * hides the rows that only a plan has, and fills or hides each text section from the workout's
 * fields. The icon comes from the workout's run type and the title from its title. The OK button
 * only dismisses the dialog.
 */
package com.evroria.sportup.Fragments.Room;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.evroria.sportup.Fragments.Courses.Workout.Workout;
import com.evroria.sportup.Fragments.Room.Sport.SportConverter;
import com.evroria.sportup.SportUpApplication;
import com.evroria.sportup.R;
import com.evroria.sportup.Utils.AppDialogBuilder;
import com.evroria.sportup.databinding.DialogDescriptionWorkoutsPlanBinding;

/**
 * Shows a workout's description, info and timing when its room opens. Uses the plan description
 * layout without the plan's duration and start date.
 */
public class DialogDescriptionWorkouts extends DialogFragment {
    private final Workout workout;

    /**
     * The workout is kept in a field and read only when the dialog is created.
     */
    public DialogDescriptionWorkouts(Workout workout) {
        this.workout = workout;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        DialogDescriptionWorkoutsPlanBinding binding = DialogDescriptionWorkoutsPlanBinding.inflate(getLayoutInflater());

        binding.tvDateStartWorkoutsPlan.setVisibility(View.GONE);
        binding.tvDuration.setVisibility(View.GONE);
        binding.tvTitleDuration.setVisibility(View.GONE);

        // A null field hides both its heading and its value, so no empty section shows.
        show(binding.tvTitleDescription, binding.tvDescription, workout.getDescription());
        show(binding.tvTitleInfo, binding.tvInfo, workout.getInfo());
        show(binding.tvTitleWhen, binding.tvWhen, workout.getWhen());

        return new AppDialogBuilder(getContext())
                .setIcon(SportConverter.getDrawable(workout.getERunType()))
                .setTitle(workout.getTitle())
                .setView(binding.getRoot())
                .setPositiveButton(SportUpApplication.getAppContext().getString(R.string.button_ok), (dialog, which) -> dismiss())
                .create();
    }

    private static void show(TextView title, TextView value, String text) {
        // Only null hides a section; an empty string still shows its heading and an empty value.
        title.setVisibility(text != null ? View.VISIBLE : View.GONE);
        value.setVisibility(text != null ? View.VISIBLE : View.GONE);
        // setText(null) leaves the hidden value view empty.
        value.setText(text);
    }
}
