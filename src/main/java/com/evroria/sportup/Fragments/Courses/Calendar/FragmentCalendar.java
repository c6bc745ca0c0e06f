/*
 * Shows the selected workout plan's header and its day-by-day calendar, or a placeholder when no
 * plan is selected. onResume reads the plan id and start time from the in-memory settings each
 * time the fragment resumes and passes them to show. show builds a fresh CalendarAdapter and
 * scrolls to the row for today. The binding is created in onCreateView, so show must only run
 * after the view exists.
 */
package com.evroria.sportup.Fragments.Courses.Calendar;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evroria.sportup.Fragments.Courses.Plan.Plan;
import com.evroria.sportup.Fragments.Courses.Plan.WorkoutPlans;
import com.evroria.sportup.InMemoryDataHolder;
import com.evroria.sportup.R;
import com.evroria.sportup.SportUpApplication;
import com.evroria.sportup.databinding.FragmentCalendarBinding;

import java.util.Calendar;
import java.util.Date;

public class FragmentCalendar extends Fragment {

    private FragmentCalendarBinding mBinding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The start time is optional; without it the plan header still shows, but the calendar has
        // no rows.
        if (InMemoryDataHolder.settings.getStartPlan() != null) {
            Calendar startPlan = Calendar.getInstance();
            startPlan.setTimeInMillis(InMemoryDataHolder.settings.getStartPlan());
            show(WorkoutPlans.getPlan(InMemoryDataHolder.settings.getPlanId()), startPlan);
        } else {
            show(WorkoutPlans.getPlan(InMemoryDataHolder.settings.getPlanId()), null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentCalendarBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    public void show(final Plan plan, final Calendar start) {
        if (plan != null) {
            mBinding.loPlan.rlInfo.setVisibility(View.VISIBLE);
            mBinding.loPlan.tvTitle.setText(plan.getTitle());
            mBinding.loPlan.ivIcon.setImageDrawable(plan.getIcon());
            String duration = String.format(InMemoryDataHolder.settings.getLocale(), SportUpApplication.getAppContext().getString(R.string.plan_duration_format), plan.getDuration());
            mBinding.loPlan.tvDuration.setText(duration);
            // The premium label is shown only for plans that do not belong to the user.
            if (plan.getBelongsToMe()) {
                mBinding.loPlan.tvPremium.setVisibility(View.GONE);
            } else {
                mBinding.loPlan.tvPremium.setVisibility(View.VISIBLE);
            }
            // Clears the no-plan background set in the else branch.
            mBinding.llPlan.setBackground(null);

            mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            mBinding.recyclerView.setAdapter(new CalendarAdapter(plan, start));
            // The day count since the start is the row index of today; zero or a negative count
            // needs no scroll, and null means there is no start.
            Integer difference = getDifferenceBetweenDays(start);
            if (difference != null && difference > 0) {
                mBinding.recyclerView.scrollToPosition(difference);
            }


        } else {
            Drawable icon = ResourcesCompat.getDrawable(SportUpApplication.getAppContext().getResources(), R.drawable.ic_baseline_stop_circle, null);
            mBinding.loPlan.ivIcon.setImageDrawable(icon);
            mBinding.loPlan.tvTitle.setText(SportUpApplication.getAppContext().getText(R.string.message_workouts_plan_not_selected));
            mBinding.loPlan.rlInfo.setVisibility(View.GONE);
            mBinding.llPlan.setBackgroundResource(R.drawable.background_no_events);
        }
    }

    /**
     * Returns null without a start; otherwise gives whole days from the start to now, truncated
     * toward zero by integer division of milliseconds by 86,400,000, so a start 3.5 days ago gives
     * 3 and a future start gives zero or a negative count.
     */
    public Integer getDifferenceBetweenDays(Calendar start) {
        Integer result = null;
        if (start != null) {
            Date today = Calendar.getInstance().getTime();
            Date startDay = start.getTime();
            result = (int) ((today.getTime() - startDay.getTime()) / (1000 * 60 * 60 * 24));
        }
        return result;
    }

}
