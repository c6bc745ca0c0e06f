/*
 * Feeds workouts into a RecyclerView. Each row shows the sport icon, the title, the distance and a
 * premium label. Tapping a row opens DialogCreateWorkout for that row's workout. The adapter reads
 * the public workoutList on every bind and count, so callers fill or replace the list and then
 * notify the adapter themselves.
 */
package com.evroria.sportup.Fragments.Courses.Workout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evroria.sportup.Fragments.Room.Sport.SportConverter;
import com.evroria.sportup.InMemoryDataHolder;
import com.evroria.sportup.Settings.EMeasureType;
import com.evroria.sportup.Units.UnitConverter;
import com.evroria.sportup.databinding.RowWorkoutBinding;

import java.util.ArrayList;
import java.util.List;

public class WorkoutAdapter extends RecyclerView.Adapter<WorkoutAdapter.WorkoutViewHolder> {

    public List<Workout> workoutList;

    public WorkoutAdapter(){
        workoutList = new ArrayList<>();
    }

    @NonNull
    @Override
    public WorkoutViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated without the parent, so layout attributes on the row's root are not
        // applied.
        RowWorkoutBinding binding = RowWorkoutBinding.inflate(LayoutInflater.from(parent.getContext()));

        return new WorkoutViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(WorkoutViewHolder holder, int position) {
        holder.bind(workoutList.get(position));
    }


    @Override
    public int getItemCount() {
        return workoutList.size();
    }

    protected static class WorkoutViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final RowWorkoutBinding mBinding;
        /**
         * Reassigned on each bind, so a recycled holder opens the workout it currently shows.
         */
        private       Workout      workout;

        WorkoutViewHolder(RowWorkoutBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
            mBinding.getRoot().setOnClickListener(this);
        }

        void bind(Workout workout) {
            this.workout = workout;

            mBinding.ivType.setImageDrawable(SportConverter.getDrawable(workout.getERunType()));
            mBinding.tvWorkout.setText(workout.getTitle());

            // The distance is divided by 1000 and printed to two decimals in the settings locale,
            // so 5250 becomes "5.25" followed by the distance unit. A null distance throws on
            // intValue.
            String info = String.format(InMemoryDataHolder.settings.getLocale(),
                    "%.2f %s",
                    workout.getDistance().intValue() / 1000f,
                    UnitConverter.eMeasureToString(EMeasureType.DISTANCE)
            );

            mBinding.tvInfo.setText(info);

            // The premium label is hidden when the workout belongs to the user and shown
            // otherwise.
            if (workout.getBelongsToMe())
                mBinding.tvPremium.setVisibility(View.GONE);
            else
                mBinding.tvPremium.setVisibility(View.VISIBLE);
        }

        @Override
        public void onClick(View v) {
            AppCompatActivity activity = (AppCompatActivity)mBinding.getRoot().getContext();
            if (activity != null) {
                // The dialog gets this holder's workout and null as its second argument, and is
                // shown with the tag "custom".
                new DialogCreateWorkout(workout, null).show(activity.getSupportFragmentManager(),
                        "custom");
            }
        }
    }
}
