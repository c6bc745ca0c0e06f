/*
 * Checks the Society leaderboard after a finished race. Bob creates a room of distance 100 and
 * Carl joins. The race starts, and both report a finish at that distance: Bob at 20000 with 140
 * steps, Carl at 25000 with none. Once the server report lists both, Anna opens the leaderboard.
 * Bob must be first with a plain name, and Carl second with his name struck through.
 */
package com.evroria.sportup.Fragments.Society.Leaderboards;

import static org.junit.Assert.assertEquals;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.evroria.sportup.Fragments.Society.SocietyFragment;
import com.evroria.sportup.MainActivity;
import com.evroria.sportup.R;
import com.evroria.sportup.TestApp;
import com.evroria.sportup.server.ServerFixture;
import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.dranotra.italk.webrtc.objects.enums.ESendData;
import ru.dranotra.italk.webrtc.objects.enums.ETakeData;
import ru.dranotra.italk.webrtc.objects.incoming.RunnerData;
import ru.dranotra.italk.webrtc.objects.payload.EventReport;

@RunWith(RobolectricTestRunner.class)
public class FragmentLeaderboardTest {
    @Rule
    public final ServerFixture net = new ServerFixture();

    /**
     * Builds runner data for a finish at the given race time. Race time and finish time are equal,
     * and the distance and finished distance are both 100, so runners differ only in time and step
     * count.
     */
    private static RunnerData finish(long time, int steps) {
        RunnerData data = new RunnerData();
        data.setRaceTime(time);
        data.setDistance(100.0);
        data.setFinishedAt(time);
        data.setFinishedDistance(100.0);
        data.setFinishedSteps(steps);
        return data;
    }

    @Test
    public void finishersAreRankedAndAStepFreeFinishIsStruckOut() throws Exception {
        ServerFixture.Peer bob = net.user("bob@example.org", "Bob");
        ServerFixture.Peer carl = net.user("carl@example.org", "Carl");
        ServerFixture.Peer anna = net.user("anna@example.org", "Anna");
        // Bob creates the room named Sprint with distance 100 and gets its uuid.
        String room = bob.room("Sprint", 100);
        carl.next(ETakeData.ROOM_ACCESS, carl.send(ESendData.ROOM_KNOCK, room, null));
        bob.send(ESendData.START_EVENT, room, null);
        // Carl waits for the start notice, so the data sent below belongs to a running event.
        carl.next(ETakeData.EVENT_STARTS, null);
        bob.send(ESendData.RUNNER_DATA, room, finish(20_000, 140));
        // Zero finished steps is the step-free finish that must be struck out.
        carl.send(ESendData.RUNNER_DATA, room, finish(25_000, 0));
        // Polls Bob's event reports until one lists both finishers, so the leaderboard Anna opens
        // later includes them.
        ServerFixture.await(() -> ServerFixture.read(bob.next(ETakeData.EVENT_REPORT, null), EventReport.class).getList().size() == 2);

        MainActivity app = net.app(anna, null).get();
        SocietyFragment society = TestApp.tab(app, 1, SocietyFragment.class);
        ((TabLayout) society.requireView().findViewById(R.id.tabLayout)).getTabAt(1).select();
        View first = ServerFixture.row(app, R.id.tvRunnerName, "Bob");
        View second = ServerFixture.row(app, R.id.tvRunnerName, "Carl");
        // The faster finish, 20000 against 25000, takes place 1.
        assertEquals("1", ((TextView) first.findViewById(R.id.tvPlaceRunner)).getText().toString());
        assertEquals("2", ((TextView) second.findViewById(R.id.tvPlaceRunner)).getText().toString());
        // Masking the paint flags with the strike-through bit gives 0 for a plain name and the bit
        // itself for a struck-out one.
        assertEquals(0, ((TextView) first.findViewById(R.id.tvRunnerName)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
        assertEquals(Paint.STRIKE_THRU_TEXT_FLAG, ((TextView) second.findViewById(R.id.tvRunnerName)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
