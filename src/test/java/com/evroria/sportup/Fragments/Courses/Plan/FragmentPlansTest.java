/*
 * Exercises training plans through the courses tab. One test chooses a plan, writes feedback for
 * today into the database, checks that the calendar shows it, and starts the day's workout. The
 * other checks the structure of every workout in the half-marathon plan. Plan progress is read
 * from InMemoryDataHolder.settings, which choosing a plan and starting a workout update.
 */
package com.evroria.sportup.Fragments.Courses.Plan;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.evroria.sportup.DB.DbAdapter;
import com.evroria.sportup.Fragments.Courses.Calendar.FragmentCalendar;
import com.evroria.sportup.Fragments.Courses.Plan.Plans.HalfMarathon;
import com.evroria.sportup.Fragments.Courses.FragmentCourses;
import com.evroria.sportup.Fragments.Courses.WorkotFeedback.EWorkoutFeedback;
import com.evroria.sportup.Fragments.Courses.WorkotFeedback.WorkoutFeedBackConverter;
import com.evroria.sportup.Fragments.Courses.WorkotFeedback.WorkoutFeedback;
import com.evroria.sportup.Fragments.Courses.WorkotFeedback.WorkoutsFeedback;
import com.evroria.sportup.Fragments.Courses.Workout.ECommands;
import com.evroria.sportup.Fragments.Courses.Workout.Workout;
import com.evroria.sportup.Fragments.Courses.Workout.WorkoutScript;
import com.evroria.sportup.Fragments.Room.FragmentRoom;
import com.evroria.sportup.InMemoryDataHolder;
import com.evroria.sportup.MainActivity;
import com.evroria.sportup.R;
import com.evroria.sportup.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class FragmentPlansTest {

    /**
     * Presses the positive button of a shown AlertDialog-backed dialog fragment, then idles so the
     * choice takes effect before the next check.
     */
    private static void positive(DialogFragment dialog) {
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.idle();
    }

    /**
     * Choosing the plan at list position 1 and confirming the dialog tagged custom stores FIRST_10
     * as the plan and 0 as the completed workout index.
     */
    @Test
    public void chosenPlanFillsTheCalendarAndStartsTodaysWorkout() {
        MainActivity activity = TestApp.start();
        FragmentCourses courses = TestApp.tab(activity, 3, FragmentCourses.class);
        TestApp.layout(activity);
        RecyclerView plans = TestApp.find(activity.getSupportFragmentManager(), FragmentPlans.class).requireView().findViewById(R.id.rvPlans);
        plans.findViewHolderForAdapterPosition(1).itemView.performClick();
        TestApp.idle();
        positive((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("custom"));
        assertEquals(Integer.valueOf(WorkoutPlans.FIRST_10), InMemoryDataHolder.settings.getPlanId());
        assertEquals(Integer.valueOf(0), InMemoryDataHolder.settings.getCompletedWorkoutIndex());

        // The feedback is keyed by today's date as dd.MM.yy in the app's locale and stored under
        // the plan's uuid; the calendar finds it by that key, as the HARD label on the first day
        // shows.
        String today = new SimpleDateFormat("dd.MM.yy", InMemoryDataHolder.settings.getLocale()).format(new Date());
        WorkoutsFeedback feedback = new WorkoutsFeedback();
        feedback.getFeedbacks().put(today, WorkoutFeedback.builder().feedback(EWorkoutFeedback.HARD).build());
        DbAdapter.setWorkoutsResult(InMemoryDataHolder.settings.getPlanUuid(), feedback);

        ((ViewPager2) courses.requireView().findViewById(R.id.viewPager)).setCurrentItem(1, false);
        TestApp.layout(activity);
        RecyclerView days = TestApp.find(activity.getSupportFragmentManager(), FragmentCalendar.class).requireView().findViewById(R.id.recyclerView);
        // The calendar lists 42 days; the first shows the stored HARD feedback and the one at
        // position 3 is a rest day.
        assertEquals(42, days.getAdapter().getItemCount());
        RecyclerView.ViewHolder first = days.findViewHolderForAdapterPosition(0);
        assertEquals(WorkoutFeedBackConverter.getString(EWorkoutFeedback.HARD), ((TextView) first.itemView.findViewById(R.id.tvFeedback)).getText().toString());
        assertEquals(activity.getString(R.string.message_rest), ((TextView) days.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tvTitle)).getText().toString());

        // Starting the first day's workout and confirming raises the completed index from 0 to 1
        // and opens the room with a 4000 workout.
        first.itemView.findViewById(R.id.btStart).performClick();
        TestApp.idle();
        positive((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("custom"));
        TestApp.layout(activity);
        assertEquals(Integer.valueOf(1), InMemoryDataHolder.settings.getCompletedWorkoutIndex());
        assertEquals(4000, (int) TestApp.find(activity.getSupportFragmentManager(), FragmentRoom.class).getWorkout().getDistance());
    }

    /**
     * For each half-marathon workout, the script keys must have no gaps (keys 0 to 5 give size 6 =
     * 5 − 0 + 1), and the highest key must hold a script whose first command is END; workout 51
     * covers 7500.
     */
    @Test
    public void halfMarathonWorkoutsGoStepByStepToTheirEnd() {
        TestApp.start();
        Map<Integer, Workout> workouts = new HalfMarathon().getPlan().getWorkouts();
        for (Workout workout : workouts.values()) {
            Map<Integer, WorkoutScript> scripts = workout.getScripts();
            int last = Collections.max(scripts.keySet());
            assertEquals(scripts.size(), last - Collections.min(scripts.keySet()) + 1);
            assertEquals(ECommands.END, scripts.get(last).getCommands().get(0).getCommand());
        }
        assertEquals(7500, (int) workouts.get(51).getDistance());
    }
}
