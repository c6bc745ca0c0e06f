/*
 * Checks end to end, against a server fixture, that the matching alert offers another user's
 * finished race on the same distance and that tapping it joins that room. Bob creates, starts and
 * finishes a race through raw protocol messages. A local past room with a finish action is written
 * to the database. Anna's app is then opened and driven from the alerts list to the matching list
 * and into the room.
 */
package com.evroria.sportup.Fragments.CreateEvent.Matching;

import static com.evroria.sportup.server.ServerFixture.await;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evroria.sportup.Alerts.AlertsFragment;
import com.evroria.sportup.Alerts.EAlert;
import com.evroria.sportup.DB.DbAdapter;
import com.evroria.sportup.Fragments.Room.FragmentRoom;
import com.evroria.sportup.Fragments.Room.Rooms;
import com.evroria.sportup.Fragments.Room.ShadowGifInfoHandle;
import com.evroria.sportup.Fragments.Room.Sport.Action;
import com.evroria.sportup.Fragments.Room.Sport.ActionType;
import com.evroria.sportup.InMemoryDataHolder;
import com.evroria.sportup.MainActivity;
import com.evroria.sportup.R;
import com.evroria.sportup.Units.UnitConverter;
import com.evroria.sportup.Utils.URLdecodec;
import com.evroria.sportup.server.ServerFixture;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.util.GeoPoint;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.UUID;

import ru.dranotra.italk.webrtc.objects.dto.RoomDTO;
import ru.dranotra.italk.webrtc.objects.enums.ERoomAccess;
import ru.dranotra.italk.webrtc.objects.enums.ERunType;
import ru.dranotra.italk.webrtc.objects.enums.ESendData;
import ru.dranotra.italk.webrtc.objects.enums.ETakeData;
import ru.dranotra.italk.webrtc.objects.incoming.IncomingEvent;
import ru.dranotra.italk.webrtc.objects.incoming.RunnerData;
import ru.dranotra.italk.webrtc.objects.model.EventExt;
import ru.dranotra.italk.webrtc.objects.payload.PayloadRoomInfo;

/**
 * Lets Robolectric apply ShadowGifInfoHandle to the classes of the pl.droidsonroids.gif package.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "pl.droidsonroids.gif", shadows = ShadowGifInfoHandle.class)
public class MatchingFragmentTest {
    /**
     * Supplies the peer connection for Bob and the login for Anna's app used below.
     */
    @Rule
    public final ServerFixture net = new ServerFixture();


    @Test
    public void aPastFinishBringsOthersRacesOnThatDistanceAndATapJoinsOne() throws Exception {
        // the Start tab opens on running, 3 units of distance
        int distance = (int) UnitConverter.convertDistance(3);
        // Bob's public event starts now, does not start by itself and has the same distance as the
        // default of the Start tab; the description is sent encoded and is later expected decoded
        // on the card, and the room uuid is read from the ROOM_CREATED answer.
        ServerFixture.Peer bob = net.user("bob@example.org", "Bob");
        IncomingEvent event = new IncomingEvent();
        event.setDesc(URLdecodec.encode("Bob's race"));
        event.setType(ERoomAccess.PUBLIC);
        event.setDistance(distance);
        event.setStartTime(System.currentTimeMillis());
        event.setAutoStart(false);
        event.setRunType(ERunType.BEG);
        String room = ServerFixture.read(bob.next(ETakeData.ROOM_CREATED, bob.send(ESendData.ROOM_CREATE_EVENT, null, event)), PayloadRoomInfo.class).getRoom().getUuid();
        // Each next call takes the expected answer type and the value returned by the send it
        // answers; knocking gets access before Bob starts the event.
        bob.next(ETakeData.ROOM_ACCESS, bob.send(ESendData.ROOM_KNOCK, room, null));
        bob.send(ESendData.START_EVENT, room, null);
        bob.next(ETakeData.EVENT_STARTS, null);
        // The finish reports the whole distance covered in 1,200,000 ms, twenty minutes; waiting
        // for EVENT_REPORT keeps the test from moving on before the race is reported.
        RunnerData finish = new RunnerData();
        finish.setRaceTime(1_200_000L);
        finish.setDistance((double) distance);
        finish.setFinishedAt(1_200_000L);
        finish.setFinishedDistance((double) distance);
        bob.send(ESendData.RUNNER_DATA, room, finish);
        bob.next(ETakeData.EVENT_REPORT, null);

        // A past room of the same distance and run type with a FINISH action at 1,250,000 ms; the
        // await repeats the read until the action comes back, so it is present before Anna's app
        // starts.
        RoomDTO mine = new RoomDTO();
        mine.setUuid(UUID.randomUUID().toString());
        mine.setName("mine");
        mine.setEventExt(new EventExt(distance, 1_700_000_000_000L, false, ERunType.BEG));
        mine.getEventExt().setRealStartTime(1_700_000_000_000L);
        DbAdapter.writeRoom(mine);
        DbAdapter.writeActionData(mine.getUuid(), new Action(1_250_000L, (GeoPoint) null, ActionType.FINISH, (String) null));
        await(() -> !DbAdapter.readActionsData(mine.getUuid()).isEmpty());

        // The alert lambda yields null until MATCHING is listed and its position after that; the
        // more button at that position opens the matching list, whose first card must be Bob's
        // race, and tapping it must make Bob's room the current room.
        MainActivity app = Rooms.app(net, net.user("anna@example.org", "Anna"));
        AlertsFragment alerts = Rooms.shown(app, AlertsFragment.class);
        RecyclerView alertList = alerts.requireView().findViewById(R.id.recyclerView);
        int index = await(() -> alerts.getAlerts().contains(EAlert.MATCHING) ? alerts.getAlerts().indexOf(EAlert.MATCHING) : null);
        Rooms.row(alertList, index).findViewById(R.id.btnMore).performClick();
        RecyclerView matches = Rooms.shown(app, MatchingFragment.class).requireView().findViewById(R.id.recyclerView);
        View card = await(() -> Rooms.row(matches, 0));
        assertEquals("Bob's race", ((TextView) card.findViewById(R.id.name)).getText().toString());
        card.findViewById(R.id.layout).performClick();
        Rooms.shown(app, FragmentRoom.class);
        assertEquals(room, InMemoryDataHolder.currentPayloadRoomInfo.getRoom().getUuid());
    }
}
