/*
 * Dialog that lets the user pick one of five preset tasks for the given sport and passes the
 * chosen WorkoutScript to the consumer. The presets are built with CustomTask.getScript and shown
 * through TaskChooseAdapter. OK dismisses the dialog and hands over the adapter's selection.
 * Cancel only cancels the dialog, so the consumer is not called.
 */
package com.evroria.sportup.Fragments.Courses.CustomWorkout;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.evroria.sportup.Fragments.Courses.Workout.EDuration;
import com.evroria.sportup.Fragments.Courses.Workout.ETask;
import com.evroria.sportup.Fragments.Courses.Workout.WorkoutScript;
import com.evroria.sportup.R;
import com.evroria.sportup.SportUpApplication;
import com.evroria.sportup.Utils.AppDialogBuilder;
import com.evroria.sportup.databinding.TaskChooseDialogBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import ru.dranotra.italk.webrtc.objects.enums.ERunType;

public class TaskChooseDialog extends DialogFragment {
    private final ERunType sport;
    private final Consumer<WorkoutScript> consumer;

    public TaskChooseDialog(ERunType sport, Consumer<WorkoutScript> consumer){
        this.sport = sport;
        this.consumer = consumer;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        TaskChooseDialogBinding mBinding = TaskChooseDialogBinding.inflate(getLayoutInflater());

        // List order becomes adapter position. Because the adapter's selection starts at index 1,
        // the RUN task over 500 is chosen if the user taps nothing.
        final List<WorkoutScript> scripts = new ArrayList<>();
        scripts.add(CustomTask.getScript(sport, ETask.WARM, EDuration.DISTANCE, 1000));
        scripts.add(CustomTask.getScript(sport, ETask.RUN, EDuration.DISTANCE, 500));
        scripts.add(CustomTask.getScript(sport, ETask.REST, EDuration.DISTANCE, 500));
        scripts.add(CustomTask.getScript(sport, ETask.ACCELERATION, EDuration.DISTANCE, 500));
        scripts.add(CustomTask.getScript(sport, ETask.COOL, EDuration.DISTANCE, 1000));

        // A staggered grid with a single span lays the tasks out as one vertical column.
        mBinding.rvTasks.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));

        final TaskChooseAdapter adapter = new TaskChooseAdapter(scripts);

        mBinding.rvTasks.setAdapter(adapter);

        AppDialogBuilder builder = new AppDialogBuilder(getContext());

        builder.setIcon(R.drawable.ic_task)
               .setTitle(R.string.task_selection_title)
               .setView(mBinding.getRoot())
               .setPositiveButton(SportUpApplication.getAppContext().getText(R.string.button_ok),  (dialog, which) -> {
                   // The dialog is dismissed before the consumer runs, and the selection is read
                   // from the adapter at that moment.
                   dismiss();
                   consumer.accept(adapter.getScript());
               })
               .setNegativeButton(SportUpApplication.getAppContext().getText(R.string.button_cancel), (dialog, which) -> dialog.cancel());

        return builder.create();
    }
}
