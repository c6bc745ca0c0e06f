/*
 * Drives the participant list of a room through a join and a kick. Anna creates a running room in
 * the app, Bob knocks through the server fixture and is let in, and an observer records where the
 * adapter inserts rows. Anna then opens Bob's row menu, chooses kick and confirms. Bob must
 * receive the kick for that room and drop out of the list, and a second knock must be denied.
 */
package com.evroria.sportup.Fragments.Room.Streams;

import static com.evroria.sportup.server.ServerFixture.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.MenuItem;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.evroria.sportup.Fragments.Room.Rooms;
import com.evroria.sportup.Fragments.Room.ShadowGifInfoHandle;
import com.evroria.sportup.InMemoryDataHolder;
import com.evroria.sportup.MainActivity;
import com.evroria.sportup.R;
import com.evroria.sportup.server.ServerFixture;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ru.dranotra.italk.webrtc.objects.enums.ERunType;
import ru.dranotra.italk.webrtc.objects.enums.ESendData;
import ru.dranotra.italk.webrtc.objects.enums.ETakeData;

/** The participant list of a room: the creator removes a participant. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "pl.droidsonroids.gif", shadows = ShadowGifInfoHandle.class)
public class StreamsAdapterTest {
    @Rule
    public final ServerFixture net = new ServerFixture();

    @Test
    public void kickedParticipantLeavesAndCannotComeBack() throws Exception {
        ServerFixture.Peer bob = net.user("bob@example.org", "Bob");
        MainActivity app = Rooms.app(net, net.user("anna@example.org", "Anna"));
        Rooms.create(app, ERunType.BEG, false);
        String room = InMemoryDataHolder.currentPayloadRoomInfo.getRoom().getUuid();
        RecyclerView users = app.findViewById(R.id.users);
        // Collects the start position of each insertion the adapter reports.
        List<Integer> inserted = new CopyOnWriteArrayList<>();
        users.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(positionStart);
            }
        });
        // Bob knocks on the room, and the test blocks until he receives ROOM_ACCESS for that
        // knock.
        bob.next(ETakeData.ROOM_ACCESS, bob.send(ESendData.ROOM_KNOCK, room, null));

        await(() -> users.getAdapter().getItemCount() == 2);
        // the list is told that Bob's row came in after Anna's
        assertEquals(List.of(1), inserted);
        // Scrolls so the second row is laid out and can be found and clicked.
        users.scrollToPosition(1);
        ServerFixture.row(app, R.id.name, "Bob").performClick();
        // The row menu shows as a popup window whose content is a ListView of menu items; the loop
        // clicks the item whose id is kick_from_event by its position.
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (((MenuItem) menu.getAdapter().getItem(i)).getItemId() == R.id.kick_from_event) menu.performItemClick(null, i, i);
        }
        // Confirms the kick in the dialog that follows.
        Rooms.yes();
        // Bob must be told of the kick, and the kick must name this room.
        assertEquals(room, bob.next(ETakeData.KICK_ROOM, null).getRoom());
        await(() -> users.getAdapter().getItemCount() == 1);
        // Knocking again now gets ROOM_DENIED instead of access.
        bob.next(ETakeData.ROOM_DENIED, bob.send(ESendData.ROOM_KNOCK, room, null));
    }
}
