/*
 * Backs a single-choice list of workout tasks, showing each WorkoutScript's title and highlighting
 * the chosen row. The chosen position is held in selectedTaskIndex, which is shared by every
 * ViewHolder and read by getScript. Tapping a row moves the selection and asks the adapter to
 * rebind both the old row and the new one.
 */
package com.evroria.sportup.Fragments.Courses.CustomWorkout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evroria.sportup.Fragments.Courses.Workout.WorkoutScript;
import com.evroria.sportup.R;
import com.evroria.sportup.SportUpApplication;
import com.evroria.sportup.databinding.RowTaskForCustomWorkoutBinding;

import java.util.List;

public class TaskChooseAdapter  extends RecyclerView.Adapter<TaskChooseAdapter.ViewHolder> {
    /**
     * Starts at 1, so the second script counts as chosen if the user never taps. The list needs at
     * least two entries for getScript to succeed in that case.
     */
    private int selectedTaskIndex = 1;
    private final List<WorkoutScript> scripts;

    public TaskChooseAdapter(List<WorkoutScript> scripts){
        this.scripts = scripts;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RowTaskForCustomWorkoutBinding rowBinding = RowTaskForCustomWorkoutBinding.inflate(LayoutInflater.from(parent.getContext()));

        return new ViewHolder(rowBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Null entries are not bound.
        final WorkoutScript script = scripts.get(position);
        if(script != null)
            holder.bind(script);
    }

    @Override
    public int getItemCount() {
        return scripts.size();
    }

    /**
     * Returns the script at the chosen position, whether that is the default or a tapped row.
     */
    public WorkoutScript getScript(){
        return scripts.get(selectedTaskIndex);
    }

    protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final RowTaskForCustomWorkoutBinding mBinding;

        ViewHolder(RowTaskForCustomWorkoutBinding binding){
            super(binding.getRoot());
            mBinding = binding;

            mBinding.getRoot().setOnClickListener(this);
        }

        /**
         * Compares this row's layout position with the shared index: the match gets the gray
         * background, and every other row gets the transparent one.
         */
        void bind(WorkoutScript script){
            //Highlight the selected task
            if(getLayoutPosition() == selectedTaskIndex) {
                mBinding.layout_2.setBackgroundColor(SportUpApplication.getAppContext().getColor(R.color.material_gray));
            } else {
                mBinding.layout_2.setBackgroundColor(SportUpApplication.getAppContext().getColor(R.color.white_transparent_100));
            }

            mBinding.tvTask.setText(script.getTitle());
        }

        @Override
        public void onClick(View view) {
            // Tapping the row that is already chosen does nothing. Otherwise, with row 1 chosen
            // and a tap on row 3, rows 1 and 3 are rebound, so row 1 turns transparent and row 3
            // turns gray.
            if(getLayoutPosition() != selectedTaskIndex) {
                int tempIndex = selectedTaskIndex;
                selectedTaskIndex = getLayoutPosition();

                notifyItemChanged(tempIndex);
                notifyItemChanged(selectedTaskIndex);
            }
        }
    }
}
