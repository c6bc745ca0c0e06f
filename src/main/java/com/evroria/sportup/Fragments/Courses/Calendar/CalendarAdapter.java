/*
 * Lists one row per day of a workout plan, starting at a given day and running for the plan's
 * duration in weeks. The constructor builds the day list and loads saved feedback for the current
 * plan once. Each bind looks up that day's workout by row position, writes the day's date into it,
 * and matches feedback by the formatted date. Rows for today get a highlighted style, every
 * seventh row starts with a week divider, and a workout row's button opens DialogCreateWorkout for
 * that workout.
 */
package com.evroria.sportup.Fragments.Courses.Calendar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evroria.sportup.DB.DbAdapter;
import com.evroria.sportup.Fragments.Courses.Plan.Plan;
import com.evroria.sportup.Fragments.Courses.WorkotFeedback.WorkoutFeedBackConverter;
import com.evroria.sportup.Fragments.Courses.WorkotFeedback.WorkoutFeedback;
import com.evroria.sportup.Fragments.Courses.WorkotFeedback.WorkoutsFeedback;
import com.evroria.sportup.Fragments.Courses.Workout.DialogCreateWorkout;
import com.evroria.sportup.Fragments.Courses.Workout.Workout;
import com.evroria.sportup.InMemoryDataHolder;
import com.evroria.sportup.R;
import com.evroria.sportup.SportUpApplication;
import com.evroria.sportup.databinding.RowCalendarBinding;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class CalendarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * One local-midnight date per row, in order; the row position is also the key into the plan's
     * workouts.
     */
    private final List<Calendar> days = new ArrayList<>();
    private final Plan plan;
    /**
     * Read once in the constructor for the plan uuid held in settings, not for the plan passed in.
     */
    private final WorkoutsFeedback workoutsFeedback;

    public CalendarAdapter(final Plan plan, final Calendar start) {
        this.plan = plan;
        // With no plan or no start the list stays empty and the adapter shows zero rows.
        if (plan != null && start != null) {
            // Duration counts weeks, so a 4-week plan gives 28 rows.
            for (int i = 0; i < plan.getDuration() * 7; i++) {
                // Rebuilding from year, month and day drops the start's time of day, and add rolls
                // over month and year ends, so day 31 plus 1 becomes the 1st of the next month.
                Calendar calendar = new GregorianCalendar(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
                calendar.add(Calendar.DAY_OF_MONTH, i);
                days.add(new GregorianCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)));
            }
        }
        workoutsFeedback = DbAdapter.getWorkoutsResult(InMemoryDataHolder.settings.getPlanUuid());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final RowCalendarBinding binding = RowCalendarBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new DayViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((DayViewHolder) holder).bind(position);
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemViewType(int position) {
        // Giving every position its own view type keeps a holder from being reused for a different
        // day; bind hides views with GONE and never makes them visible again, so a shared holder
        // would carry a rest day's hidden views onto a workout day.
        return position;
    }

    public class DayViewHolder extends RecyclerView.ViewHolder {

        RowCalendarBinding mBinding;
        int currentPosition;

        DayViewHolder(@NonNull RowCalendarBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }

        void bind(int position) {
            Calendar calendar = days.get(position);
            Calendar today = Calendar.getInstance();
            currentPosition = position;
            // A null workout is shown as a rest day for this position.
            Workout workout = plan.getWorkouts().get(position);
            // Today is matched on year and day of year, so the time of day does not matter.
            if (today.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) && today.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR)) {
                mBinding.rlCalendar.setBackground(ResourcesCompat.getDrawable(SportUpApplication.getAppContext().getResources(), R.drawable.rounded_bright, null));

                mBinding.tvDayOfWeek.setTextColor(SportUpApplication.getAppContext().getColor(R.color.material_white));
                mBinding.tvDayOfMonth.setTextColor(SportUpApplication.getAppContext().getColor(R.color.material_white));
                mBinding.tvTitle.setTextColor(SportUpApplication.getAppContext().getColor(R.color.material_deep_orange));
                mBinding.llWorkoutDescription.setBackgroundColor(SportUpApplication.getAppContext().getColor(R.color.gray_transparent_30));

            } else {
                mBinding.rlCalendar.setBackground(ResourcesCompat.getDrawable(SportUpApplication.getAppContext().getResources(), R.drawable.rounded_background, null));
                mBinding.tvDayOfWeek.setTextColor(SportUpApplication.getAppContext().getColor(R.color.material_black));
                mBinding.tvDayOfMonth.setTextColor(SportUpApplication.getAppContext().getColor(R.color.material_black));
            }
            // DAY_OF_WEEK runs from 1 to 7, and the short weekday array is indexed the same way.
            mBinding.tvDayOfWeek.setText(DateFormatSymbols.getInstance().getShortWeekdays()[calendar.get(Calendar.DAY_OF_WEEK)]);
            // The dd.MM.yy text is both the shown date and the key into the feedback map.
            String dateKey = new SimpleDateFormat("dd.MM.yy", InMemoryDataHolder.settings.getLocale()).format(calendar.getTime());
            mBinding.tvDayOfMonth.setText(dateKey);
            if (workout != null) {
                // Stores this day's start-of-day time in the workout and writes it back under the
                // same position, so the plan carries dates only for rows that have been bound.
                workout.setDate(calendar.getTimeInMillis());
                plan.getWorkouts().put(position, workout);
                mBinding.tvTitle.setText(workout.getTitle());
                mBinding.tvDescription.setText(workout.getDescription());
                WorkoutFeedback feedback = workoutsFeedback.getFeedbacks().get(dateKey);
                if (feedback != null) {
                    mBinding.tvFeedback.setText(WorkoutFeedBackConverter.getString(feedback.getFeedback()));
                    mBinding.ivFeedback.setImageDrawable(WorkoutFeedBackConverter.getImage(feedback.getFeedback()));
                    mBinding.btStart.setBackgroundResource(R.drawable.rounded_button_primary_color);
                    mBinding.btStart.setText(R.string.button_repeat);
                } else {
                    mBinding.tvFeedback.setVisibility(View.GONE);
                    mBinding.ivFeedback.setVisibility(View.GONE);
                }
                mBinding.btStart.setOnClickListener(v -> {
                    AppCompatActivity activity = (AppCompatActivity) v.getContext();
                    if (activity != null) {
                        // The workout captured at bind and the holder's latest position go to the
                        // dialog.
                        DialogCreateWorkout dialog = new DialogCreateWorkout(workout, currentPosition);
                        dialog.show(activity.getSupportFragmentManager(), "custom");
                    }
                });
            } else {
                mBinding.tvTitle.setText(SportUpApplication.getAppContext().getText(R.string.message_rest));
                mBinding.tvDescription.setVisibility(View.GONE);
                mBinding.rlWorkoutBar.setVisibility(View.GONE);
            }
            // Positions 0, 7, 14 and so on open a week; position 14 shows week 14 / 7 + 1 = 3.
            if ((position % 7) == 0) {
                mBinding.divider.layoutDivider.setVisibility(View.VISIBLE);
                String weight = String.format(InMemoryDataHolder.settings.getLocale(), SportUpApplication.getAppContext().getString(R.string.plan_divider_format), (position / 7) + 1);
                mBinding.divider.tvWeek.setText(weight);
            } else {
                mBinding.divider.layoutDivider.setVisibility(View.GONE);
            }
        }
    }
}
