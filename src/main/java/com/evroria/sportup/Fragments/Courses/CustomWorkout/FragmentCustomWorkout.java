/*
 * Shows the task list of a new custom workout for one sport type and reports the outcome through a
 * caller-supplied callback: the finished Workout on confirm, or null on cancel or back press. A
 * CustomWorkout is built each time the view is created, and its Workout is handed to
 * CustomWorkoutAdapter. On confirm, the adapter's position-to-script map replaces the workout's
 * scripts before the workout is passed on. The callback should be set before the user can tap ok
 * or cancel, because those handlers call it directly.
 */
package com.evroria.sportup.Fragments.Courses.CustomWorkout;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evroria.sportup.Analitics.Analytics;
import com.evroria.sportup.Fragments.Courses.Workout.Workout;
import com.evroria.sportup.Fragments.Courses.Workout.WorkoutScript;
import com.evroria.sportup.databinding.FragmentCustomWorkoutBinding;

import java.util.Map;
import java.util.function.Consumer;

import ru.dranotra.italk.webrtc.objects.enums.ERunType;

public class FragmentCustomWorkout extends Fragment {
    private FragmentCustomWorkoutBinding mBinding;
    /**
     * Fixed for the fragment's lifetime; it is used both to build the CustomWorkout and to stamp
     * the workout's run type on confirm.
     */
    private final ERunType sportType;
    private Consumer<Workout> callback;

    public void setCallback(Consumer<Workout> callback){
        this.callback = callback;
    }

    public FragmentCustomWorkout(ERunType sportType){
        this.sportType = sportType;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered with this fragment as lifecycle owner, so it intercepts back only while the
        // fragment is started; it reports cancellation the same way as the cancel button.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if(callback != null){
                    Analytics.send("clicked_func_set_custom_workout_canceled");
                    callback.accept(null);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentCustomWorkoutBinding.inflate(getLayoutInflater());

        // Created per view, so a recreated view starts from a fresh workout rather than earlier
        // edits.
        final CustomWorkout customWorkout = new CustomWorkout(sportType);

        mBinding.rvTasks.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        CustomWorkoutAdapter adapter = new CustomWorkoutAdapter(customWorkout.getWorkout());

        mBinding.rvTasks.setLayoutManager(new LinearLayoutManager(getActivity()));
        mBinding.rvTasks.setAdapter(adapter);
        DividerItemDecoration divider = new DividerItemDecoration(
                mBinding.rvTasks.getContext(), DividerItemDecoration.VERTICAL);
        mBinding.rvTasks.addItemDecoration(divider);

        // Waits until the first row has a view holder, then unregisters itself so later layout
        // passes do not invoke it.
        mBinding.rvTasks.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                RecyclerView.ViewHolder child = mBinding.rvTasks.findViewHolderForAdapterPosition(0);
                if (child != null) {
                    mBinding.rvTasks.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });

        mBinding.ok.setOnClickListener((view)->{
            Activity activity = getActivity();
            if (activity!=null){
                // Hides the soft keyboard for this view's window before the result is handed on.
                InputMethodManager imm = activity.getSystemService(InputMethodManager.class);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }

            Map<Integer, WorkoutScript> scripts = adapter.getMap();

            // With an empty map the workout keeps the scripts CustomWorkout created it with, and
            // its run type is not reassigned here.
            if(!scripts.isEmpty()){
                customWorkout.getWorkout().setERunType(sportType);
                // Clearing first makes the workout's scripts match the map exactly, so no entry
                // from the initial workout survives beside the edited ones.
                customWorkout.getWorkout().getScripts().clear();
                customWorkout.getWorkout().getScripts().putAll(scripts);
            }

            Analytics.send("clicked_func_set_custom_workout");
            callback.accept(customWorkout.getWorkout());
        });

        mBinding.cancel.setOnClickListener((view)-> {
            Analytics.send("clicked_func_set_custom_workout_canceled");
            callback.accept(null);
        });

        // An empty listener makes the button bar clickable, so taps on it are consumed instead of
        // reaching views beneath.
        mBinding.layoutForButtons.setOnClickListener((view)-> {});

        return mBinding.getRoot();
    }
}
