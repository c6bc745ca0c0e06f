/*
 * Lists every workout plan from WorkoutPlans in a vertical list through PlanAdapter.
 */
package com.evroria.sportup.Fragments.Courses.Plan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evroria.sportup.databinding.FragmentPlansBinding;

public class FragmentPlans extends Fragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentPlansBinding mBinding = FragmentPlansBinding.inflate(getLayoutInflater());

        // The adapter receives whatever WorkoutPlans.getPlans returns each time the view is
        // created.
        final PlanAdapter adapter = new PlanAdapter(WorkoutPlans.getPlans());

        mBinding.rvPlans.setLayoutManager(new LinearLayoutManager(getActivity()));
        mBinding.rvPlans.setAdapter(adapter);

        return mBinding.getRoot();
    }
}
