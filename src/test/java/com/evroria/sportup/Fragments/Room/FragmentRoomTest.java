/*
 * Runs the app against ServerFixture's server, signed in as Anna through Rooms.app. Other users
 * act as raw peers that send ESendData commands and wait for ETakeData replies. Each test opens a
 * room, has peers join, start, send runner data, chat messages or location data, and then checks
 * what the room's fragments show or what a peer receives. Checks poll with await until the
 * expected state appears.
 */
package com.evroria.sportup.Fragments.Room;

import static com.evroria.sportup.server.ServerFixture.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evroria.sportup.DB.DbFriendsAdapter;
import com.evroria.sportup.Fragments.Map.LocationSender.GPSLocation;
import com.evroria.sportup.Fragments.Map.LocationSender.UserLocation;
import com.evroria.sportup.Fragments.Map.OpenStreetMap.MarkerWithLabel;
import com.evroria.sportup.Fragments.Room.Chat.ChatFragment;
import com.evroria.sportup.Fragments.Room.Competition.CompetitionFragment;
import com.evroria.sportup.InMemoryDataHolder;
import com.evroria.sportup.MainActivity;
import com.evroria.sportup.Objects.ECustomCommand;
import com.evroria.sportup.Objects.PayloadCustomCommand;
import com.evroria.sportup.R;
import com.evroria.sportup.TestApp;
import com.evroria.sportup.Utils.URLdecodec;
import com.evroria.sportup.server.ServerFixture;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import pl.droidsonroids.gif.GifDrawable;
import ru.dranotra.italk.webrtc.objects.enums.EEventStatus;
import ru.dranotra.italk.webrtc.objects.enums.ERoomAccess;
import ru.dranotra.italk.webrtc.objects.enums.ERunType;
import ru.dranotra.italk.webrtc.objects.enums.ESendData;
import ru.dranotra.italk.webrtc.objects.enums.ETakeData;
import ru.dranotra.italk.webrtc.objects.incoming.IncomingData;
import ru.dranotra.italk.webrtc.objects.incoming.IncomingEvent;
import ru.dranotra.italk.webrtc.objects.incoming.IncomingFriendship;
import ru.dranotra.italk.webrtc.objects.incoming.IncomingMsg;
import ru.dranotra.italk.webrtc.objects.incoming.RunnerData;
import ru.dranotra.italk.webrtc.objects.payload.PayloadRoomInfo;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "pl.droidsonroids.gif", shadows = ShadowGifInfoHandle.class)
public class FragmentRoomTest {
    /**
     * The rule gives each test a fresh fixture; net.user returns a peer for the given address and
     * display name.
     */
    @Rule
    public final ServerFixture net = new ServerFixture();

    /**
     * Returns the uuid of the room the app is in, taken from shared app state; it is set only
     * after a room has been opened, so callers use it after Rooms.create.
     */
    private static String room() {
        return InMemoryDataHolder.currentPayloadRoomInfo.getRoom().getUuid();
    }

    /** That user knocks on the app's room and gets in. */
    private static void knock(ServerFixture.Peer p) {
        // The value returned by the knock's send is handed to next, which waits for the
        // ROOM_ACCESS reply.
        p.next(ETakeData.ROOM_ACCESS, p.send(ESendData.ROOM_KNOCK, room(), null));
    }

    @Test
    public void creatorStartsTheEventFromTheBeforeStartScreen() throws Exception {
        ServerFixture.Peer bob = net.user("bob@example.org", "Bob");
        MainActivity app = Rooms.app(net, net.user("anna@example.org", "Anna"));
        // Passing false makes Rooms.create tap the fast-start switch, so the room opens on the
        // before-start screen with its start button visible.
        Rooms.create(app, ERunType.BEG, false);
        View start = Rooms.shown(app, FragmentBeforeStart.class).requireView().findViewById(R.id.start);
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        // Confirms the dialog that the start tap brings up.
        Rooms.yes();
        await(() -> TestApp.find(app.getSupportFragmentManager(), FragmentCountDown.class));
        assertEquals(EEventStatus.STARTED, InMemoryDataHolder.currentPayloadRoomInfo.getRoom().getEventExt().getStatus());
        // Bob never knocked, yet he is expected to receive an EVENT_STARTS message naming this
        // room.
        assertEquals(room(), bob.next(ETakeData.EVENT_STARTS, null).getRoom());
    }

    @Test
    public void standingsShowPlacesAndMarkAnImplausibleStride() throws Exception {
        ServerFixture.Peer bob = net.user("bob@example.org", "Bob");
        ServerFixture.Peer carol = net.user("carol@example.org", "Carol");
        MainActivity app = Rooms.app(net, net.user("anna@example.org", "Anna"));
        Rooms.create(app, ERunType.BEG, true);
        for (ServerFixture.Peer p : new ServerFixture.Peer[]{bob, carol}) {
            knock(p);
        }
        // Bob waits for the event to start before any runner data is sent.
        bob.next(ETakeData.EVENT_STARTS, null);
        // One RunnerData object is used twice. Bob's copy carries 400 m in 60 s with 0 steps. The
        // same object, changed to 150 m and 200 steps, then goes out as Carol's.
        RunnerData far = new RunnerData();
        far.setRaceTime(60_000L);
        far.setDistance(400.0);
        far.setSpeed(6.0);
        far.setSteps(0);
        bob.send(ESendData.RUNNER_DATA, room(), far);
        far.setDistance(150.0);
        far.setSteps(200);
        carol.send(ESendData.RUNNER_DATA, room(), far);
        CompetitionFragment table = Rooms.shown(app, CompetitionFragment.class);
        RecyclerView list = table.requireView().findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() >= 2);
        // Bob, with the larger distance, is expected in place 1 with the ic_fraud image in his
        // finish view; Carol's row in place 2 keeps that view invisible.
        View first = Rooms.row(list, 0);
        assertEquals("1", ((TextView) first.findViewById(R.id.place)).getText().toString());
        assertEquals("Bob", ((TextView) first.findViewById(R.id.name)).getText().toString());
        assertEquals(R.drawable.ic_fraud, shadowOf(((ImageView) first.findViewById(R.id.finish)).getDrawable()).getCreatedFromResId());
        View second = Rooms.row(list, 1);
        assertEquals("2", ((TextView) second.findViewById(R.id.place)).getText().toString());
        assertEquals("Carol", ((TextView) second.findViewById(R.id.name)).getText().toString());
        assertEquals(View.INVISIBLE, second.findViewById(R.id.finish).getVisibility());
    }

    @Test
    public void chatShowsTheRoomsEarlierMessagesOnEntering() throws Exception {
        ServerFixture.Peer bob = net.user("bob@example.org", "Bob");
        IncomingEvent event = new IncomingEvent();
        event.setDesc("Evening");
        event.setType(ERoomAccess.PUBLIC);
        event.setDistance(5000);
        event.setStartTime(System.currentTimeMillis() + 600_000);
        event.setAutoStart(false);
        event.setRunType(ERunType.BEG);
        // Bob creates the room directly through the server: public, distance 5000, starting ten
        // minutes ahead without auto start. ServerFixture.read turns the ROOM_CREATED reply into
        // PayloadRoomInfo to get the room's uuid.
        String room = ServerFixture.read(bob.next(ETakeData.ROOM_CREATED, bob.send(ESendData.ROOM_CREATE_EVENT, null, event)), PayloadRoomInfo.class).getRoom().getUuid();
        bob.next(ETakeData.ROOM_ACCESS, bob.send(ESendData.ROOM_KNOCK, room, null));
        // This message is encoded with URLdecodec. Both it and the unencoded "100%" below must
        // show as plain text, so the percent sign that is not an escape must survive as written.
        bob.send(ESendData.MSG_SEND, room, new IncomingMsg(URLdecodec.encode("Who runs with me?")));
        bob.next(ETakeData.MSG_TAKE, null);
        // a message from a client that sent it unencoded
        bob.send(ESendData.MSG_SEND, room, new IncomingMsg("100%"));
        bob.next(ETakeData.MSG_TAKE, null);
        // Anna follows an invite link
        ServerFixture.Peer anna = net.user("anna@example.org", "Anna");
        // The app is launched with an ACTION_VIEW intent whose code parameter is the room uuid;
        // the chat is then expected to show both earlier messages in the order they were sent.
        MainActivity app = Rooms.app(net, anna, new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/room?code=" + room)));
        RecyclerView chat = Rooms.shown(app, ChatFragment.class).requireView().findViewById(R.id.chat);
        await(() -> chat.getAdapter().getItemCount() == 2);
        assertEquals("Who runs with me?", ((TextView) Rooms.row(chat, 0).findViewById(R.id.message)).getText().toString());
        assertEquals("100%", ((TextView) Rooms.row(chat, 1).findViewById(R.id.message)).getText().toString());
    }

    @Test
    public void publishingWithoutAMediaServerResetsTheStreamButton() throws Exception {
        // Camera and audio recording are granted on top of the activity recognition that Rooms.app
        // grants.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        MainActivity app = Rooms.app(net, net.user("anna@example.org", "Anna"));
        Rooms.create(app, ERunType.BEG, false);
        View buttons = Rooms.shown(app, FragmentStreamButtons.class).requireView();
        View publish = buttons.findViewById(R.id.btnStreamPublish);
        // The publish button's background is a GIF, which decodes on the test host as a single
        // pixel through ShadowGifInfoHandle.
        GifDrawable gif = (GifDrawable) publish.getBackground();
        publish.performClick();
        // the animation that runs while publishing stops, and no camera switch is offered
        await(() -> !gif.isPlaying());
        assertEquals(View.INVISIBLE, buttons.findViewById(R.id.btnCameraSwitch).getVisibility());
        // and the progress bar, which makes later taps wait, goes
        assertEquals(View.GONE, buttons.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void friendsLocationInTheRoomReachesTheMapAndAForeignOneIsDropped() throws Exception {
        ServerFixture.Peer bob = net.user("bob@example.org", "Bob");
        ServerFixture.Peer anna = net.user("anna@example.org", "Anna");
        // Anna asks Bob and Bob asks Anna, each waiting for a FRIENDSHIP_RESPONSE, so the
        // friendship exists both ways before the app starts.
        for (ServerFixture.Peer[] pair : new ServerFixture.Peer[][]{{anna, bob}, {bob, anna}}) {
            IncomingFriendship make = new IncomingFriendship();
            make.setToUserUuid(pair[1].user.getUuid());
            make.setType("make");
            pair[0].next(ETakeData.FRIENDSHIP_RESPONSE, pair[0].send(ESendData.FRIENDSHIP_REQUEST, null, make));
        }
        MainActivity app = Rooms.app(net, anna);
        Rooms.create(app, ERunType.BEG, false);
        knock(bob);
        // Bob sends Anna two TAKE_LOCATION commands as plain data, each wrapping an encoded
        // UserLocation for this room in a JSON PayloadCustomCommand. The first names a uuid that
        // is not Bob's; the second names Bob.
        for (String who : new String[]{"somebody-else", bob.user.getUuid()}) {
            PayloadCustomCommand command = new PayloadCustomCommand(ECustomCommand.TAKE_LOCATION);
            command.data = new UserLocation(who, room(), 1000, new GPSLocation(37.6, 55.75, 150.0, 3f, System.currentTimeMillis())).encodeToString();
            IncomingData data = new IncomingData();
            data.setToUserUuid(anna.user.getUuid());
            data.setData(InMemoryDataHolder.gson.toJson(command));
            bob.send(ESendData.DATA_SEND, null, data);
        }
        SportContentFragment content = Rooms.shown(app, SportContentFragment.class);
        // A labelled marker on the room's map shows that at least one location got through.
        await(() -> content.sportMap.mapsFragment.map.getMapView().getOverlays().stream().anyMatch(o -> o instanceof MarkerWithLabel));
        // The room's friend store must end with exactly one entry, Bob's, so the location naming
        // the foreign uuid is not stored.
        assertEquals(bob.user.getUuid(), await(() -> DbFriendsAdapter.read(room()).stream().findFirst().orElse(null)).getUserUuid());
        assertEquals(1, DbFriendsAdapter.read(room()).size());
    }
}
