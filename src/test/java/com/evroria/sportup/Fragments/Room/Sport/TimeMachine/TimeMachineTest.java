/*
 * Replays a stored past race from its history page and checks that the repeat puts Anna's recorded
 * result into the live standings as a ghost beside her. The past race is seeded locally with an
 * empty track and a server report whose single line is Anna's. The app is then opened as Anna,
 * Repeat is pressed and confirmed, and the competition table of the room screen is read once it
 * holds two rows.
 */
package com.evroria.sportup.Fragments.Room.Sport.TimeMachine;

import static com.evroria.sportup.server.ServerFixture.await;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evroria.sportup.DB.DbAdapter;
import com.evroria.sportup.Fragments.Room.Competition.CompetitionFragment;
import com.evroria.sportup.Fragments.Room.FragmentRoom;
import com.evroria.sportup.Fragments.Room.Rooms;
import com.evroria.sportup.Fragments.Room.ShadowGifInfoHandle;
import com.evroria.sportup.MainActivity;
import com.evroria.sportup.R;
import com.evroria.sportup.TestApp;
import com.evroria.sportup.server.ServerFixture;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.UUID;

import ru.dranotra.italk.webrtc.objects.payload.EventReport;
import ru.dranotra.italk.webrtc.objects.payload.ReportLine;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "pl.droidsonroids.gif", shadows = ShadowGifInfoHandle.class)
public class TimeMachineTest {
    @Rule
    public final ServerFixture net = new ServerFixture();


    @Test
    public void repeatingAPastRaceRunsItsGhostInTheStandings() throws Exception {
        ServerFixture.Peer anna = net.user("anna@example.org", "Anna");
        String past = UUID.randomUUID().toString();
        // Stores the past race under a fresh uuid with an empty array of track points.
        TestApp.storeRace(past, new double[0][]);
        // Anna's line in the past race: distance 40 and speed 4 at race time 0, in place 1.
        ReportLine then = new ReportLine();
        then.setUserUuid(anna.user.getUuid());
        then.setUserName("Anna");
        then.setRaceTime(0L);
        then.setDistance(40.0);
        then.setSpeed(4.0);
        then.setPlace(1);
        EventReport report = new EventReport();
        report.setList(List.of(then));
        report.setSynced(List.of(then));
        // The line goes in both the full and the synced list of the report; the await below holds
        // the test until the report reads back, so the history page can find it.
        DbAdapter.writeServerData(past, report);
        await(() -> DbAdapter.readLastServerData(past));

        MainActivity app = Rooms.app(net, anna);
        // Opens the history page of that race and presses Repeat; Rooms.yes answers the
        // confirmation dialog that follows.
        Rooms.history(app, past).requireView().findViewById(R.id.btRepeat).performClick();
        Rooms.yes();
        // the new race starts at once (fast start); Anna has not moved yet, her past self has
        FragmentRoom room = Rooms.shown(app, FragmentRoom.class);
        RecyclerView table = await(() -> TestApp.find(room.getChildFragmentManager(), CompetitionFragment.class).getView()).findViewById(R.id.recyclerView);
        // The ghost's expected name is history_you_name formatted with her name and 1.
        String ghost = app.getString(R.string.history_you_name, "Anna", 1);
        // Two rows are expected: the ghost and Anna herself.
        await(() -> table.getAdapter().getItemCount() == 2);
        View first = Rooms.row(table, 0);
        assertEquals("1", ((TextView) first.findViewById(R.id.place)).getText().toString());
        assertEquals(ghost, ((TextView) first.findViewById(R.id.name)).getText().toString());
        assertEquals("Anna", ((TextView) Rooms.row(table, 1).findViewById(R.id.name)).getText().toString());
    }
}
