package com.evroria.sportup.Fragments.History;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evroria.sportup.DB.DbAdapter;
import com.evroria.sportup.MainActivity;
import com.evroria.sportup.R;
import com.evroria.sportup.TestApp;
import com.evroria.sportup.Units.UnitConverter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

import ru.dranotra.italk.webrtc.objects.dto.RoomDTO;
import ru.dranotra.italk.webrtc.objects.payload.EventReport;
import ru.dranotra.italk.webrtc.objects.payload.ReportLine;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class FragmentHistoriesTest {

    @Test
    public void storedRaceIsListedAndOpensItsReport() {
        TestApp.storeRace("race-1", new double[][]{{55.75, 37.61, 120}, {55.76, 37.62, 130}, {55.77, 37.63, 0}});
        MainActivity activity = TestApp.start();
        FragmentHistories histories = TestApp.tab(activity, 2, FragmentHistories.class);
        RecyclerView list = histories.requireView().findViewById(R.id.vHistory);
        assertEquals(1, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestApp.layout(activity);
        FragmentSportHistory report = TestApp.find(activity.getSupportFragmentManager(), FragmentSportHistory.class);
        assertEquals(UnitConverter.convertDistanceToString(3000), text(report, R.id.tvDistance));
        assertEquals("125", text(report, R.id.heartRate));
        assertEquals("1000", text(report, R.id.cadence));
    }

    private static String text(FragmentSportHistory report, int id) {
        return ((TextView) report.requireView().findViewById(id)).getText().toString();
    }

    @Test
    public void roomRowIsUpsertedAndDeleteKeepsTheSamples() {
        RoomDTO room = TestApp.storeRace("race-2", new double[][]{{1, 2, 0}});
        room.setName("renamed");
        DbAdapter.writeRoom(room);
        TestApp.storeRace("race-3", new double[][]{{1, 2, 0}});
        assertEquals(Arrays.asList("race-3", "race-2"), Arrays.asList(DbAdapter.readListRoom().get(0).getUuid(), DbAdapter.readListRoom().get(1).getUuid()));
        assertEquals("renamed", DbAdapter.readRoom("race-2").getName());
        DbAdapter.deleteEvent("race-2");
        assertNull(DbAdapter.readRoom("race-2"));
        assertEquals(1, DbAdapter.readClientData("race-2").size());
    }

    @Test
    public void resultsTablePrefersSyncedLines() {
        ReportLine line = new ReportLine();
        EventReport raw = new EventReport();
        raw.setList(Collections.singletonList(line));
        EventReport synced = new EventReport();
        synced.setList(Arrays.asList(line, line));
        synced.setSynced(Collections.singletonList(line));
        DbAdapter.writeServerDataRunnable(DbAdapter.database, "race-4", raw).run();
        DbAdapter.writeServerDataRunnable(DbAdapter.database, "race-4", synced).run();
        assertEquals(Arrays.asList(1, 1), Arrays.asList(DbAdapter.readResultsTable("race-4").get(0).size(), DbAdapter.readResultsTable("race-4").get(1).size()));
        assertNotNull(DbAdapter.readLastServerData("race-4").getSynced());
    }
}
