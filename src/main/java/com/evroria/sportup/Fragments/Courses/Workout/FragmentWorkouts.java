/*
 * Lists the predefined workouts in a vertical RecyclerView by loading Workouts.getWorkouts()
 * straight into a new WorkoutAdapter's list.
 */
package com.evroria.sportup.Fragments.Courses.Workout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evroria.sportup.Fragments.Courses.Workout.Workouts.Workouts;
import com.evroria.sportup.databinding.FragmentWorkoutsBinding;

public class FragmentWorkouts extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentWorkoutsBinding binding = FragmentWorkoutsBinding.inflate(inflater, container, false);
        WorkoutAdapter workoutAdapter = new WorkoutAdapter();
        binding.vWorkout.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.vWorkout.setAdapter(workoutAdapter);
        // The list is filled before the RecyclerView's first layout pass, so the items appear
        // without a change notification.
        workoutAdapter.workoutList.addAll(Workouts.getWorkouts());
        return binding.getRoot();
    }
}
