/*
 * Checks the order of public rooms listed on the Society tab. Bob creates rooms named early and
 * late, starting in ten minutes and in an hour. Anna creates mine, starting in half an hour. Bob
 * creates running, joins it and starts it at once. Anna's app then opens the Society tab: the room
 * list must show mine, running, late and early, and the empty-list view must be gone.
 */
package com.evroria.sportup.Fragments.Society.RoomList;

import static com.evroria.sportup.server.ServerFixture.await;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evroria.sportup.Fragments.Room.Rooms;
import com.evroria.sportup.Fragments.Society.SocietyFragment;
import com.evroria.sportup.MainActivity;
import com.evroria.sportup.R;
import com.evroria.sportup.TestApp;
import com.evroria.sportup.Utils.URLdecodec;
import com.evroria.sportup.server.ServerFixture;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.dranotra.italk.webrtc.objects.enums.ERoomAccess;
import ru.dranotra.italk.webrtc.objects.enums.ERunType;
import ru.dranotra.italk.webrtc.objects.enums.ESendData;
import ru.dranotra.italk.webrtc.objects.enums.ETakeData;
import ru.dranotra.italk.webrtc.objects.incoming.IncomingEvent;
import ru.dranotra.italk.webrtc.objects.payload.PayloadRoomInfo;

@RunWith(RobolectricTestRunner.class)
public class FragmentRoomListTest {
    @Rule
    public final ServerFixture net = new ServerFixture();

    /** A public run that this user creates on the server, starting so many ms from now; gives its uuid. */
    private static String create(ServerFixture.Peer p, String name, long startIn) {
        IncomingEvent e = new IncomingEvent();
        // The name is stored URL-encoded through URLdecodec.
        e.setDesc(URLdecodec.encode(name));
        e.setType(ERoomAccess.PUBLIC);
        e.setDistance(5000);
        e.setStartTime(System.currentTimeMillis() + startIn);
        e.setAutoStart(false);
        e.setRunType(ERunType.BEG);
        // Sends the create request and reads the room uuid from the ROOM_CREATED answer to that
        // request.
        return ServerFixture.read(p.next(ETakeData.ROOM_CREATED, p.send(ESendData.ROOM_CREATE_EVENT, null, e)), PayloadRoomInfo.class).getRoom().getUuid();
    }

    @Test
    public void societyTabListsTheServersRoomsInSortedOrder() throws Exception {
        ServerFixture.Peer bob = net.user("bob@example.org", "Bob");
        ServerFixture.Peer anna = net.user("anna@example.org", "Anna");
        create(bob, "early", 600_000);
        create(bob, "late", 3_600_000);
        create(anna, "mine", 1_800_000);
        String running = create(bob, "running", 60_000);
        // Bob knocks on his own room, starts it and waits for the start notice, so this room is
        // live when Anna's list loads.
        bob.next(ETakeData.ROOM_ACCESS, bob.send(ESendData.ROOM_KNOCK, running, null));
        bob.send(ESendData.START_EVENT, running, null);
        bob.next(ETakeData.EVENT_STARTS, null);

        MainActivity app = net.app(anna, null).get();
        TestApp.tab(app, 1, SocietyFragment.class);
        FragmentRoomList fragment = TestApp.find(app.getSupportFragmentManager(), FragmentRoomList.class);
        RecyclerView list = fragment.requireView().findViewById(R.id.roomList);
        // Polls the list, collecting the name in each row; it returns null, which keeps await
        // waiting, until exactly four rows are present.
        List<String> shown = await(() -> {
            List<String> names = new ArrayList<>();
            for (int i = 0; Rooms.row(list, i) != null; i++) {
                String text = ((TextView) Rooms.row(list, i).findViewById(R.id.tvRoomName)).getText().toString();
                // Only the text before the first opening parenthesis is kept; a row reading late
                // followed by ( and more gives late.
                names.add(text.substring(0, text.indexOf('(')));
            }
            return names.size() == 4 ? names : null;
        });
        // Mine first, then the live room, then the rooms still to start, the later one first.
        assertEquals(Arrays.asList("mine", "running", "late", "early"), shown);
        // With rooms shown, the empty view is GONE.
        assertEquals(View.GONE, fragment.requireView().findViewById(R.id.empty).getVisibility());
    }
}
