/*
 * Checks that the app, signed in as one user, posts an ongoing notification offering a room that
 * another user created. Tapping that notification enters the room, and after every connection is
 * dropped the service reconnects by itself and offers a newly created room. Each test creates both
 * users in setUp against the server the rule starts, launches the app through the fixture, then
 * polls the notification manager and shared static state with await until the expected values
 * appear.
 */
package com.evroria.sportup.Notification;

import static com.evroria.sportup.server.ServerFixture.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;

import com.evroria.sportup.InMemoryDataHolder;
import com.evroria.sportup.MainActivity;
import com.evroria.sportup.NetworkService;
import com.evroria.sportup.server.ServerFixture;
import com.norvanix.fpwcsapi.session.Session;

import org.java_websocket.WebSocket;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import ru.dranotra.italk.webrtc.objects.enums.ESendData;
import ru.dranotra.italk.webrtc.objects.enums.ETakeData;
import ru.dranotra.italk.webrtc.objects.payload.PayloadMsg;

/** The background connection and the ongoing notification that offers another user's event. */
@RunWith(RobolectricTestRunner.class)
public class NotificationMessageTest {
    /**
     * The rule starts the server before setUp runs and stops it after each test, together with the
     * app, service and sessions it started.
     */
    @Rule
    public final ServerFixture net = new ServerFixture();
    private ServerFixture.Peer bob;
    private ServerFixture.Peer anna;

    @Before
    public void setUp() throws Exception {
        bob = net.user("bob@example.org", "Bob");
        anna = net.user("anna@example.org", "Anna");
    }

    /**
     * Polls the notification manager for the notification posted under that fixed id until its
     * text begins with the room name followed by an opening parenthesis. An offer naming another
     * room counts as not yet posted, so a caller can wait for a replacement.
     */
    private static Notification offered(String name) {
        return await(() -> {
            Notification n = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getNotification(21930);
            return n != null && String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)).startsWith(name + "(") ? n : null;
        });
    }

    @Test
    public void tappingTheOfferedEventKnocksOnIt() {
        String room = bob.room("Evening run", 5000);
        ActivityController<MainActivity> main = net.app(anna, null);
        Notification n = offered("Evening run");
        assertEquals("Join the challenge", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)));

        // Delivering the notification's saved content intent to the running activity plays the
        // part of the user's tap.
        main.newIntent(shadowOf(n.contentIntent).getSavedIntent());
        // Waits until the app's held room info names the created room. The creator's session must
        // then have received a ROOM_IN message carrying the joining user's uuid.
        await(() -> InMemoryDataHolder.currentPayloadRoomInfo != null && room.equals(InMemoryDataHolder.currentPayloadRoomInfo.getRoom().getUuid()));
        assertEquals(anna.user.getUuid(), ServerFixture.read(bob.next(ETakeData.ROOM_IN, null), PayloadMsg.class).getUser().getUuid());
    }

    @Test
    public void reconnectsByItselfAndThenSendsWhatWaited() {
        bob.room("Evening run", 5000);
        net.app(anna, null);
        offered("Evening run");
        // Kept so it can be compared by reference: a different session object shows that
        // NetworkService built a new one.
        Session before = NetworkService.getSession();

        // The connections are copied before closing them, because closing may change the server's
        // collection while it is being iterated. This also drops the creator's session, so the
        // creator reconnects before creating the second room.
        new ArrayList<>(net.server.connections()).forEach(WebSocket::close);
        bob.connect();
        bob.room("Night run", 5000);
        await(() -> NetworkService.getSession() != before);
        // Sent right after the new session appears; the offer for the second room is expected to
        // follow.
        NetworkService.sendCommandFromClientToServer(ESendData.GET_ROOMS, null);
        offered("Night run");
    }
}
