/*
 * JUnit rule that, for each test, clears the app's static state and starts the test server on
 * localhost. Afterwards it destroys the app, service and sessions it created and stops the server.
 * user signs an address in through both e-mail steps, reading the code from the file the server
 * writes, and returns a Peer. A Peer holds its own session, which collects incoming messages in an
 * inbox; next removes the first match from it. app hands a peer's token and user to the app and
 * builds MainActivity and the service it starts. Waiting everywhere goes through await, which
 * idles the main looper while polling.
 */
package com.evroria.sportup.server;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evroria.sportup.DomainsManager;
import com.evroria.sportup.InMemoryDataHolder;
import com.evroria.sportup.MainActivity;
import com.evroria.sportup.Network.ConnectionConfig;
import com.evroria.sportup.Network.NetworkSubscribers;
import com.evroria.sportup.NetworkService;
import com.evroria.sportup.TestApp;
import com.evroria.sportup.Objects.Events;
import com.evroria.sportup.Objects.Friends;
import com.evroria.sportup.Objects.iCustomSendObject;
import com.evroria.sportup.OffLineMode.OffLineMode;
import com.evroria.sportup.Utils.AuthUtils;
import com.evroria.sportup.Utils.URLdecodec;
import com.evroria.sportup.Utils.UserDataUtils;
import com.google.firebase.provider.FirebaseInitProvider;
import com.norvanix.fpwcsapi.Norvanix;
import com.norvanix.fpwcsapi.bean.Connection;
import com.norvanix.fpwcsapi.bean.Data;
import com.norvanix.fpwcsapi.session.Session;
import com.norvanix.fpwcsapi.session.SessionEvent;
import com.norvanix.fpwcsapi.session.SessionOptions;

import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.BindException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import ru.dranotra.italk.webrtc.objects.PayloadObj;
import ru.dranotra.italk.webrtc.objects.dto.UserDTO;
import ru.dranotra.italk.webrtc.objects.enums.EAuthProviders;
import ru.dranotra.italk.webrtc.objects.enums.ERoomAccess;
import ru.dranotra.italk.webrtc.objects.enums.ERunType;
import ru.dranotra.italk.webrtc.objects.enums.ESendData;
import ru.dranotra.italk.webrtc.objects.enums.ETakeData;
import ru.dranotra.italk.webrtc.objects.incoming.IncomingEvent;
import ru.dranotra.italk.webrtc.objects.incoming.IncomingUserData;
import ru.dranotra.italk.webrtc.objects.payload.PayloadUser;

/** Runs the stand-in server for each test, as a rule; users sign in by e-mail code and act through plain sessions or as the app. */
public final class ServerFixture implements TestRule {
    /**
     * Assigned in start before each test; null until then.
     */
    public StandInServer server;
    /**
     * Every peer made by user, kept so stop can disconnect their sessions.
     */
    private final List<Peer> peers = new ArrayList<>();
    /**
     * The latest app and service built by app; stop destroys them if they are set.
     */
    private ActivityController<MainActivity> main;
    private ServiceController<NetworkService> service;

    /** A signed-in user with a session built the way NetworkService builds its own. */
    public static final class Peer {
        public final String token;
        /**
         * May be filled while next reads and removes from it; the copy-on-write list allows that
         * without a ConcurrentModificationException.
         */
        public final List<PayloadObj> inbox = new CopyOnWriteArrayList<>();
        public Session session;
        public UserDTO user;

        Peer(String token) {
            this.token = token;
            connect();
        }

        /** (Re)connects; user is then the server's CURRENT_USER. */
        public void connect() {
            // Any earlier session is disconnected and the inbox emptied first, so next only sees
            // messages that came over the new connection.
            if (session != null) session.disconnect();
            inbox.clear();
            session = Norvanix.createSession(new SessionOptions(DomainsManager.getURI()));
            session.on(new SessionEvent() {
                public void onAppData(Data data) {
                    // The payload is turned into JSON and parsed again with the app's Gson, which
                    // gives a PayloadObj whatever type the library handed over.
                    inbox.add(InMemoryDataHolder.gson.fromJson(InMemoryDataHolder.gson.toJson(data.getPayload()), PayloadObj.class));
                }
                public void onConnected(Connection connection) {}
                public void onRegistered(Connection connection) {}
                public void onDisconnection(Connection connection) {}
            });
            // Authenticates with the peer's e-mail token. The server's CURRENT_USER answer is then
            // awaited, which blocks for up to 20 s.
            session.connect(ConnectionConfig.getInstance(token, EAuthProviders.EMAIL));
            user = read(next(ETakeData.CURRENT_USER, null), PayloadUser.class).getUser();
        }

        /**
         * Wraps the command, the room and the JSON of the dto in the app's send object. The
         * object's uuid is returned, so next can match the server's answer to this request.
         */
        public String send(ESendData cmd, String room, Object dto) {
            iCustomSendObject o = new iCustomSendObject(cmd);
            o.room = room;
            o.data = dto != null ? InMemoryDataHolder.gson.toJson(dto) : null;
            session.getRestAppCommunicator().sendData(o, null);
            return o.uuid;
        }

        /** Creates a public run starting in an hour and enters it; gives the room uuid. */
        public String room(String name, int distance) {
            IncomingEvent e = new IncomingEvent();
            // Encoded with URLdecodec.encode; the tests later find the plain name in the app's
            // texts.
            e.setDesc(URLdecodec.encode(name));
            e.setType(ERoomAccess.PUBLIC);
            e.setDistance(distance);
            e.setStartTime(System.currentTimeMillis() + 3_600_000);
            e.setAutoStart(false);
            e.setRunType(ERunType.BEG);
            // Waits for the ROOM_CREATED that answers this request to learn the room uuid, then
            // knocks and waits for ROOM_ACCESS. The creator is therefore inside the room when this
            // returns.
            String room = next(ETakeData.ROOM_CREATED, send(ESendData.ROOM_CREATE_EVENT, null, e)).getRoom();
            next(ETakeData.ROOM_ACCESS, send(ESendData.ROOM_KNOCK, room, null));
            return room;
        }

        /** Takes the first message of that command, answering that request (uuid) or from that user, if given. */
        public PayloadObj next(ETakeData cmd, String uuidOrUser) {
            // Matches a message whose command is cmd and, if uuidOrUser is given, whose uuid or
            // user field equals it; next(ROOM_IN, null) takes the first ROOM_IN from anyone. It
            // times out through await after 20 s. A match is removed, so the same message is not
            // returned twice.
            PayloadObj p = await(() -> inbox.stream().filter(o -> o.getCmd() == cmd
                    && (uuidOrUser == null || uuidOrUser.equals(o.getUuid()) || uuidOrUser.equals(o.getUser()))).findFirst().orElse(null));
            inbox.remove(p);
            return p;
        }
    }

    /** The server runs for each test of the class that holds this rule, and what the test started with it stops after. */
    @Override
    public Statement apply(Statement test, Description description) {
        return new Statement() {
            @Override
            public void evaluate() throws Throwable {
                start();
                try {
                    test.evaluate();
                } finally {
                    // stop runs in finally, so it also runs when the test fails or throws.
                    stop();
                }
            }
        };
    }

    private void start() throws Exception {
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        reset();
        // The server's key material comes from the file named by the JVM's trust store property.
        File keys = new File(System.getProperty("javax.net.ssl.trustStore"));
        StandInServer s = null;
        // Retries creation every 200 ms while it throws BindException. Once 120 s have passed, the
        // last BindException is rethrown.
        for (long end = System.currentTimeMillis() + 120_000; s == null; ) {
            try {
                s = new StandInServer(8443, keys);
            } catch (BindException e) {
                if (System.currentTimeMillis() > end) throw e;
                Thread.sleep(200);
            }
        }
        server = s;
        server.start();
        // Points the app's domain at localhost, so the app and every Peer reach this server.
        DomainsManager.setCustomDomain("localhost");
    }

    /** Signs in with the code the server mails (both steps through NetworkService.sendEmail); a null name leaves the user unnamed. */
    public Peer user(String email, String name) throws Exception {
        DomainsManager.setCustomDomain("localhost");
        // Step 1 asks the server for a code. The server writes it to its code file, where codes()
        // finds it under the address as the key.
        NetworkService.sendEmail("1", email, null, null);
        String code = await(() -> codes().getProperty(email));
        CountDownLatch done = new CountDownLatch(1);
        // Step 2 sends the code back; the callback counts the latch down, and the test fails if
        // that does not happen within 15 s.
        NetworkService.sendEmail("2", email, code, done::countDown);
        assertTrue(done.await(15, TimeUnit.SECONDS));
        // Takes the token that step 2 left in the app's shared preferences.
        Peer p = new Peer(InMemoryDataHolder.prefs.getString("email_token", null));
        peers.add(p);
        // A null name skips SAVE_USER_DATA, leaving the server's user unnamed. Otherwise the name
        // is saved as given, without encoding, and user becomes the CURRENT_USER sent in answer to
        // that save.
        if (name != null) {
            p.user = read(p.next(ETakeData.CURRENT_USER, p.send(ESendData.SAVE_USER_DATA, null, new IncomingUserData(name, null))), PayloadUser.class).getUser();
        }
        return p;
    }

    /**
     * Reads the code file anew on each call. Before the file exists the result is empty, so the
     * lookup in user gives null and await keeps waiting.
     */
    public Properties codes() throws Exception {
        Properties codes = new Properties();
        if (server.getCodeFile().exists()) {
            try (InputStream in = new FileInputStream(server.getCodeFile())) {
                codes.load(in);
            }
        }
        return codes;
    }

    /** The app as this user, just signed in: MainActivity (launched with that intent, if any), then the NetworkService it starts. */
    public ActivityController<MainActivity> app(Peer p, Intent launch) {
        // Disconnects the peer's own session before the app connects with the same token.
        p.session.disconnect();
        AuthUtils.saveEmailToken(p.token);
        // Seeds the signed-in user the app would otherwise get from the server; the location
        // permissions are granted up front.
        AuthUtils.authorizedUser.setUserDTO(p.user);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        main = Robolectric.buildActivity(MainActivity.class, launch).setup();
        // Takes the intent with which MainActivity started NetworkService during setup, and
        // builds, creates and starts the service with it, because Robolectric records started
        // services rather than running them.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        service = Robolectric.buildService(NetworkService.class, start).create().startCommand(0, 1);
        return main;
    }

    private void stop() throws Exception {
        try {
            if (main != null) main.destroy();
            if (service != null) service.destroy();
            // The server is stopped and the static state reset in finally, even if destroying the
            // app or a session throws.
            peers.forEach(p -> p.session.disconnect());
        } finally {
            server.stop(1000);
            reset();
        }
    }

    /** Clears what earlier tests in this JVM left in the app's static state. */
    public static void reset() throws Exception {
        // Empties every static Set field of NetworkSubscribers through reflection, whatever
        // earlier tests registered there.
        for (Field f : NetworkSubscribers.class.getDeclaredFields()) {
            if (Set.class.isAssignableFrom(f.getType())) {
                f.setAccessible(true);
                ((Set<?>) f.get(null)).clear();
            }
        }
        set(MainActivity.class, "instance", null);
        set(UserDataUtils.class, "attemptsCounter", 0);
        // commit rather than apply, so the preferences are empty before the next line runs.
        InMemoryDataHolder.prefs.edit().clear().commit();
        InMemoryDataHolder.currentPayloadRoomInfo = null;
        AuthUtils.authorizedUser.setUserDTO(null);
        Events.rooms.clear();
        Friends.accepted.clear();
        Friends.request.clear();
        Friends.subscribers.clear();
        Friends.declined.clear();
        // Leaves the app in online mode, so any offline state a test sees comes from that test.
        OffLineMode.setOnLineMode();
    }

    private static void set(Class<?> type, String name, Object value) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** The laid-out list row (in the app's window) that holds a text view with that id showing that text. */
    public static View row(MainActivity app, int id, String text) {
        return await(() -> {
            TestApp.layout(app);
            return row(app.getWindow().getDecorView(), id, text);
        });
    }

    private static View row(View v, int id, String text) {
        if (v.getId() == id && v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
            return v;
        }
        // Children are searched in order and the first hit is returned; a view that is not a
        // ViewGroup has no children to search.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View r = row(((ViewGroup) v).getChildAt(i), id, text);
            if (r != null) return r;
        }
        return null;
    }

    /**
     * Parses the JSON data field of a message into the given type with the app's Gson.
     */
    public static <T> T read(PayloadObj p, Class<T> type) {
        return InMemoryDataHolder.gson.fromJson(p.getData(), type);
    }

    /** Polls (running the main looper's due tasks) until the probe gives a value other than null or false; 20 s at most. */
    public static <T> T await(Callable<T> probe) {
        long end = System.currentTimeMillis() + 20_000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                T value = probe.call();
                // A probe that returns Boolean.TRUE yields TRUE, and one that returns a
                // Notification yields that Notification. A result of null or FALSE means not yet.
                if (value != null && !Boolean.FALSE.equals(value)) return value;
                if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
                Thread.sleep(50);
            }
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
