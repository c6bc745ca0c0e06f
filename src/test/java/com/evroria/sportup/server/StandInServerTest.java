package com.evroria.sportup.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.evroria.sportup.DomainsManager;
import com.evroria.sportup.InMemoryDataHolder;
import com.evroria.sportup.Network.ConnectionConfig;
import com.evroria.sportup.Network.NetworkRoomObserver;
import com.evroria.sportup.Network.NetworkSubscribers;
import com.evroria.sportup.NetworkService;
import com.evroria.sportup.Objects.iCustomSendObject;
import com.evroria.sportup.Utils.AuthUtils;
import com.evroria.sportup.Utils.URLdecodec;
import com.norvanix.fpwcsapi.Norvanix;
import com.norvanix.fpwcsapi.bean.Connection;
import com.norvanix.fpwcsapi.bean.Data;
import com.norvanix.fpwcsapi.session.Session;
import com.norvanix.fpwcsapi.session.SessionEvent;
import com.norvanix.fpwcsapi.session.SessionOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import ru.dranotra.italk.webrtc.objects.PayloadObj;
import ru.dranotra.italk.webrtc.objects.enums.EAuthProviders;
import ru.dranotra.italk.webrtc.objects.enums.ERoomAccess;
import ru.dranotra.italk.webrtc.objects.enums.ERunType;
import ru.dranotra.italk.webrtc.objects.enums.ESendData;
import ru.dranotra.italk.webrtc.objects.enums.ETakeData;
import ru.dranotra.italk.webrtc.objects.incoming.IncomingEvent;
import ru.dranotra.italk.webrtc.objects.incoming.IncomingMsg;
import ru.dranotra.italk.webrtc.objects.incoming.IncomingUserData;
import ru.dranotra.italk.webrtc.objects.incoming.RunnerData;
import ru.dranotra.italk.webrtc.objects.payload.EventReport;
import ru.dranotra.italk.webrtc.objects.payload.PayloadMsg;
import ru.dranotra.italk.webrtc.objects.payload.PayloadRoomInfo;
import ru.dranotra.italk.webrtc.objects.payload.PayloadRoomList;
import ru.dranotra.italk.webrtc.objects.payload.PayloadUser;

/**
 * Two users sign in with e-mail codes, meet in an event, chat and get ranked, all through the stand-in server.
 * Anna is the app (NetworkService); Bob is a second session built the way NetworkService builds its own.
 */
@RunWith(RobolectricTestRunner.class)
public class StandInServerTest {
    @Test
    public void twoUsersMeetChatAndRace() throws Exception {
        StandInServer server = new StandInServer(8443, new File(System.getProperty("javax.net.ssl.trustStore")));
        server.start();
        try {
            DomainsManager.setCustomDomain("localhost");

            String bobToken = signIn(server, "bob@example.org");
            String annaToken = signIn(server, "anna@example.org");
            assertNotNull(bobToken);
            assertEquals(annaToken, InMemoryDataHolder.prefs.getString("email_token", null));

            // Bob: his own session, built the way NetworkService.connectSession builds it
            List<PayloadObj> toBob = new CopyOnWriteArrayList<>();
            Session bob = session(bobToken, toBob);
            String bobUuid = InMemoryDataHolder.gson.fromJson(next(toBob, ETakeData.CURRENT_USER, null).getData(), PayloadUser.class).getUser().getUuid();
            send(bob, ESendData.SAVE_USER_DATA, null, new IncomingUserData(URLdecodec.encode("Bob"), null));

            // Anna named herself earlier (the name screen needs a running MainActivity), then runs the app's network service
            List<PayloadObj> earlier = new CopyOnWriteArrayList<>();
            Session annaEarlier = session(annaToken, earlier);
            next(earlier, ETakeData.CURRENT_USER, null);
            next(earlier, ETakeData.CURRENT_USER, send(annaEarlier, ESendData.SAVE_USER_DATA, null, new IncomingUserData(URLdecodec.encode("Anna"), null)));
            annaEarlier.disconnect();
            List<PayloadObj> toAnna = new CopyOnWriteArrayList<>();
            List<EventReport> annaReports = new CopyOnWriteArrayList<>();
            NetworkSubscribers.subscribe(new NetworkRoomObserver() {
                public void addUserInRoom(PayloadObj p) { toAnna.add(p); }
                public void takeMessage(PayloadObj p) { toAnna.add(p); }
                public void eventReport(EventReport r) { annaReports.add(r); }
            });
            ServiceController<NetworkService> anna = Robolectric.buildService(NetworkService.class).create().startCommand(0, 1);

            IncomingEvent event = new IncomingEvent();
            event.setDesc(URLdecodec.encode("Morning run"));
            event.setType(ERoomAccess.PUBLIC);
            event.setDistance(100);
            event.setStartTime(System.currentTimeMillis() + 60_000);
            event.setAutoStart(false);
            event.setRunType(ERunType.BEG);
            NetworkService.sendCommandFromClientToServer(ESendData.ROOM_CREATE_EVENT, event);
            // the creator knocks by itself on ROOM_CREATED and lands in the room
            PayloadRoomInfo annaRoom = await(() -> InMemoryDataHolder.currentPayloadRoomInfo);
            String room = annaRoom.getRoom().getUuid();
            String annaUuid = AuthUtils.authorizedUser.getUserDTO().getUuid();

            // Bob sees it in his list and knocks
            send(bob, ESendData.GET_ROOMS, null, null);
            PayloadRoomList list = InMemoryDataHolder.gson.fromJson(next(toBob, ETakeData.LIST_ROOMS, null).getData(), PayloadRoomList.class);
            assertTrue(list.getList().stream().anyMatch(r -> r.getUuid().equals(room)));
            String knock = send(bob, ESendData.ROOM_KNOCK, room, null);
            PayloadRoomInfo access = InMemoryDataHolder.gson.fromJson(next(toBob, ETakeData.ROOM_ACCESS, knock).getData(), PayloadRoomInfo.class);
            assertEquals(2, access.getUserList().size());
            PayloadObj in = await(() -> toAnna.stream().filter(p -> p.getCmd() == ETakeData.ROOM_IN).findFirst().orElse(null));
            assertEquals(bobUuid, InMemoryDataHolder.gson.fromJson(in.getData(), PayloadMsg.class).getUser().getUuid());

            // chat both ways
            send(bob, ESendData.MSG_SEND, room, new IncomingMsg(URLdecodec.encode("Hi Anna")));
            PayloadObj hi = await(() -> toAnna.stream().filter(p -> p.getCmd() == ETakeData.MSG_TAKE).findFirst().orElse(null));
            assertEquals("Hi Anna", URLdecodec.decode(InMemoryDataHolder.gson.fromJson(hi.getData(), PayloadMsg.class).getMsg()));
            appSend(ESendData.MSG_SEND, room, new IncomingMsg(URLdecodec.encode("Hi Bob")));
            PayloadMsg reply = InMemoryDataHolder.gson.fromJson(next(toBob, ETakeData.MSG_TAKE, annaUuid).getData(), PayloadMsg.class);
            assertEquals("Hi Bob", URLdecodec.decode(reply.getMsg()));

            // the race: Anna starts it and finishes 100 m, Bob has run 80 m
            appSend(ESendData.START_EVENT, room, null);
            next(toBob, ETakeData.EVENT_STARTS, null);
            appSend(ESendData.RUNNER_DATA, room, runner(30_000L, 100.0, true));
            send(bob, ESendData.RUNNER_DATA, room, runner(30_000L, 80.0, false));
            EventReport report = await(() -> annaReports.stream().filter(r -> r.getList().size() == 2).findFirst().orElse(null));
            assertEquals(annaUuid, report.getList().get(0).getUserUuid());
            assertEquals(Integer.valueOf(1), report.getList().get(0).getPlace());
            assertTrue(report.getList().get(0).getFinished());
            assertEquals(bobUuid, report.getList().get(1).getUserUuid());
            assertEquals(Integer.valueOf(2), report.getList().get(1).getPlace());

            anna.destroy();
            bob.disconnect();
        } finally {
            server.stop(1000);
        }
    }

    /** The e-mail sign-in of the login dialog: step 1 mails a code, step 2 sends it back and stores the token. */
    private static String signIn(StandInServer server, String email) throws Exception {
        NetworkService.sendEmail("1", email, null, null);
        String code = await(() -> {
            Properties codes = new Properties();
            if (server.getCodeFile().exists()) {
                try (InputStream in = new FileInputStream(server.getCodeFile())) {
                    codes.load(in);
                }
            }
            return codes.getProperty(email);
        });
        CountDownLatch done = new CountDownLatch(1);
        NetworkService.sendEmail("2", email, code, done::countDown);
        assertTrue(done.await(15, TimeUnit.SECONDS));
        return InMemoryDataHolder.prefs.getString("email_token", null);
    }

    private static Session session(String emailToken, List<PayloadObj> inbox) {
        Session session = Norvanix.createSession(new SessionOptions(DomainsManager.getURI()));
        session.on(new SessionEvent() {
            public void onAppData(Data data) {
                inbox.add(InMemoryDataHolder.gson.fromJson(InMemoryDataHolder.gson.toJson(data.getPayload()), PayloadObj.class));
            }
            public void onConnected(Connection connection) {}
            public void onRegistered(Connection connection) {}
            public void onDisconnection(Connection connection) {}
        });
        session.connect(ConnectionConfig.getInstance(emailToken, EAuthProviders.EMAIL));
        return session;
    }

    private static RunnerData runner(long raceTime, double distance, boolean finished) {
        RunnerData data = new RunnerData();
        data.setRaceTime(raceTime);
        data.setDistance(distance);
        if (finished) {
            data.setFinishedAt(raceTime);
            data.setFinishedDistance(distance);
        }
        return data;
    }

    private static iCustomSendObject command(ESendData cmd, String room, Object dto) {
        iCustomSendObject o = new iCustomSendObject(cmd);
        o.room = room;
        o.data = dto != null ? InMemoryDataHolder.gson.toJson(dto) : null;
        return o;
    }

    private static void appSend(ESendData cmd, String room, Object dto) {
        NetworkService.sendData(command(cmd, room, dto));
    }

    private static String send(Session session, ESendData cmd, String room, Object dto) {
        iCustomSendObject o = command(cmd, room, dto);
        session.getRestAppCommunicator().sendData(o, null);
        return o.uuid;
    }

    /** The first message of that command, in answer to that request (uuid) or from that user, if given. */
    private static PayloadObj next(List<PayloadObj> inbox, ETakeData cmd, String uuidOrUser) throws Exception {
        PayloadObj p = await(() -> inbox.stream().filter(o -> o.getCmd() == cmd
                && (uuidOrUser == null || uuidOrUser.equals(o.getUuid()) || uuidOrUser.equals(o.getUser()))).findFirst().orElse(null));
        inbox.remove(p);
        return p;
    }

    private static <T> T await(Callable<T> probe) throws Exception {
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            T value = probe.call();
            if (value != null) {
                return value;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }
}
