/*
 * Stores one finished race, opens the history tab, and checks that the race is listed once and
 * that tapping it opens a report with the race's timer and steps.
 */
package com.evroria.sportup.Fragments.History;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evroria.sportup.MainActivity;
import com.evroria.sportup.R;
import com.evroria.sportup.TestApp;
import com.evroria.sportup.Units.TimeConverter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class FragmentHistoriesTest {

    @Test
    public void storedRaceIsListedAndOpensItsReport() {
        MainActivity activity = TestApp.start();
        // The race is stored before the tab is opened, so the list contains it when it is built.
        TestApp.storeRace("race-1", new double[][]{{55.75, 37.61, 120}, {55.76, 37.62, 130}, {55.77, 37.63, 0}});
        FragmentHistories histories = TestApp.tab(activity, 2, FragmentHistories.class);
        RecyclerView list = histories.requireView().findViewById(R.id.vHistory);
        assertEquals(1, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestApp.layout(activity);
        FragmentSportHistory report = TestApp.find(activity.getSupportFragmentManager(), FragmentSportHistory.class);
        // The timer is compared through TimeConverter.untilHour, so the check follows that
        // formatter's output for 180,000 ms.
        assertEquals(TimeConverter.untilHour(180000L), text(report, R.id.tvTimer));
        assertEquals("3000", text(report, R.id.tvSteps));
    }

    private static String text(FragmentSportHistory report, int id) {
        return ((TextView) report.requireView().findViewById(id)).getText().toString();
    }
}
