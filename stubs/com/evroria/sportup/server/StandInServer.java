// Stand-in for the app's server (media server WebSocket framing + the "italkKey" application): in memory, over wss on this machine.
package com.evroria.sportup.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.norvanix.fpwcsapi.ws.WSMessage;

import org.java_websocket.WebSocket;
import org.java_websocket.exceptions.WebsocketNotConnectedException;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;

import ru.dranotra.italk.webrtc.objects.ConnectCustom;
import ru.dranotra.italk.webrtc.objects.ConnectObj;
import ru.dranotra.italk.webrtc.objects.DataEventObj;
import ru.dranotra.italk.webrtc.objects.PayloadClientObj;
import ru.dranotra.italk.webrtc.objects.PayloadObj;
import ru.dranotra.italk.webrtc.objects.TakeDataObj;
import ru.dranotra.italk.webrtc.objects.dto.RoomDTO;
import ru.dranotra.italk.webrtc.objects.dto.RoomExtDTO;
import ru.dranotra.italk.webrtc.objects.dto.UserDTO;
import ru.dranotra.italk.webrtc.objects.enums.EConnectionStatus;
import ru.dranotra.italk.webrtc.objects.enums.EDataStatus;
import ru.dranotra.italk.webrtc.objects.enums.EEventStatus;
import ru.dranotra.italk.webrtc.objects.enums.ESendData;
import ru.dranotra.italk.webrtc.objects.enums.ERoomAccess;
import ru.dranotra.italk.webrtc.objects.enums.ERoomComm;
import ru.dranotra.italk.webrtc.objects.enums.EStreamStatus;
import ru.dranotra.italk.webrtc.objects.enums.ETakeData;
import ru.dranotra.italk.webrtc.objects.incoming.IncomingData;
import ru.dranotra.italk.webrtc.objects.incoming.IncomingDeleteUserConsent;
import ru.dranotra.italk.webrtc.objects.incoming.IncomingEvent;
import ru.dranotra.italk.webrtc.objects.incoming.IncomingEventSummary;
import ru.dranotra.italk.webrtc.objects.incoming.IncomingFriendship;
import ru.dranotra.italk.webrtc.objects.incoming.IncomingMatching;
import ru.dranotra.italk.webrtc.objects.incoming.IncomingMsg;
import ru.dranotra.italk.webrtc.objects.incoming.IncomingUserData;
import ru.dranotra.italk.webrtc.objects.incoming.IncomingUuid;
import ru.dranotra.italk.webrtc.objects.incoming.IncomingWorkout;
import ru.dranotra.italk.webrtc.objects.incoming.RunnerData;
import ru.dranotra.italk.webrtc.objects.model.EventExt;
import ru.dranotra.italk.webrtc.objects.payload.EventReport;
import ru.dranotra.italk.webrtc.objects.payload.PayloadEventSummary;
import ru.dranotra.italk.webrtc.objects.payload.PayloadEventSummaryList;
import ru.dranotra.italk.webrtc.objects.payload.PayloadMessage;
import ru.dranotra.italk.webrtc.objects.payload.PayloadMsg;
import ru.dranotra.italk.webrtc.objects.payload.PayloadMsgList;
import ru.dranotra.italk.webrtc.objects.payload.PayloadRoomInfo;
import ru.dranotra.italk.webrtc.objects.payload.PayloadRoomList;
import ru.dranotra.italk.webrtc.objects.payload.PayloadUser;
import ru.dranotra.italk.webrtc.objects.payload.Payloadable;
import ru.dranotra.italk.webrtc.objects.payload.ReportLine;
import ru.dranotra.italk.webrtc.objects.payload.delete.PayloadDeleteUser;
import ru.dranotra.italk.webrtc.objects.payload.delete.PayloadDeleteUserConsent;
import ru.dranotra.italk.webrtc.objects.payload.finish.EventFinishTopDto;
import ru.dranotra.italk.webrtc.objects.payload.finish.EventHistoryTopDto;
import ru.dranotra.italk.webrtc.objects.payload.finish.FinishTopClassDto;
import ru.dranotra.italk.webrtc.objects.payload.finish.FinishTopDto;
import ru.dranotra.italk.webrtc.objects.payload.friendship.FriendshipDto;
import ru.dranotra.italk.webrtc.objects.payload.friendship.FriendshipEvent;
import ru.dranotra.italk.webrtc.objects.payload.friendship.FriendshipList;
import ru.dranotra.italk.webrtc.objects.payload.friendship.FriendshipResponse;
import ru.dranotra.italk.webrtc.objects.payload.matching.PayloadMatching;
import ru.dranotra.italk.webrtc.objects.payload.matching.PayloadMatchingList;
import ru.dranotra.italk.webrtc.objects.payload.xsolla.PayloadUserToken;
import ru.dranotra.italk.webrtc.utils.JsonUtils;

public class StandInServer extends WebSocketServer {
    private static final String KEYSTORE_PASSWORD = "changeit";
    private static final int FREE_DISTANCE = 1495978707;
    private static final int MAX_OPEN_EVENTS = 5;
    private static final int TOP_SIZE = 10;
    private static final int MAX_MISSED_PINGS = 3;
    private static final SecureRandom random = new SecureRandom();
    private static final ObjectMapper mapper = new ObjectMapper();
    private static final Comparator<ReportLine> BY_PLACE = Comparator
            .comparing((ReportLine l) -> l.getFinishedAt() == null)
            .thenComparing(l -> l.getFinishedAt() == null ? 0L : l.getFinishedAt())
            .thenComparing(l -> l.getDistance() == null ? 0.0 : -l.getDistance());

    private static class Client {
        final WebSocket ws;
        ConnectObj coords;
        String user;
        String room;
        int missedPings;

        Client(WebSocket ws) {
            this.ws = ws;
        }
    }

    private static class Account {
        final UserDTO user;
        final String email;
        String clientData;
        String deleteVerification;
        String storeToken;

        Account(UserDTO user, String email) {
            this.user = user;
            this.email = email;
        }
    }

    private static class Room {
        final RoomDTO dto;
        final String plan;
        final Map<String, ReportLine> lines = new LinkedHashMap<>();
        final List<PayloadMessage> messages = new ArrayList<>();
        final Set<String> kicked = new HashSet<>();
        boolean reportDue;

        Room(RoomDTO dto, String plan) {
            this.dto = dto;
            this.plan = plan;
        }
    }

    private static class Edge {
        final String uuid = UUID.randomUUID().toString();
        final long dateAdd = System.currentTimeMillis();
        String type;
    }

    private final SSLServerSocket front;
    private final File codeFile;
    private final Map<WebSocket, Client> clients = new HashMap<>();
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, String> usersByEmail = new HashMap<>();
    private final Map<String, String> usersByToken = new HashMap<>();
    private final Properties codes = new Properties();
    private final Map<String, Room> rooms = new LinkedHashMap<>();
    private final Map<String, Map<String, Edge>> edges = new HashMap<>();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "stand-in-timer");
        t.setDaemon(true);
        return t;
    });

    /**
     * Serves wss on the loopback port with the key in keystore; sign-in codes go to sign-in-codes.properties beside it.
     * TLS is ended by the JDK's SSLServerSocket and relayed to the WebSocket server on a free loopback port, because
     * Java-WebSocket 1.3.4's own SSL channel (DefaultSSLWebSocketServerFactory) stalls on some handshakes.
     */
    public StandInServer(int port, File keystore) throws Exception {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            ks.load(in, KEYSTORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, KEYSTORE_PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        front = (SSLServerSocket) ssl.getServerSocketFactory().createServerSocket(port, 50, InetAddress.getLoopbackAddress());
        codeFile = new File(keystore.getAbsoluteFile().getParentFile(), "sign-in-codes.properties");
        codeFile.delete();
        timer.scheduleAtFixedRate(this::tick, 1, 1, TimeUnit.SECONDS);
        timer.scheduleAtFixedRate(this::ping, 10, 10, TimeUnit.SECONDS);
    }

    public File getCodeFile() {
        return codeFile;
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(Integer.parseInt(args[0]), new File(args.length > 1 ? args[1] : "target/localhost.p12"));
        server.start();
    }

    @Override
    public void stop(int timeout) throws InterruptedException {
        timer.shutdownNow();
        try {
            front.close();
        } catch (IOException ignored) {
        }
        super.stop(timeout);
    }

    private void acceptTls() {
        while (!front.isClosed()) {
            try {
                Socket outer = front.accept();
                Socket inner = new Socket(InetAddress.getLoopbackAddress(), getPort());
                relay(outer, inner);
                relay(inner, outer);
            } catch (IOException e) {
                if (!front.isClosed()) log("accept: " + e);
            }
        }
    }

    private static void relay(Socket from, Socket to) {
        Thread t = new Thread(() -> {
            try {
                from.getInputStream().transferTo(to.getOutputStream());
            } catch (IOException ignored) {
            }
            try {
                from.close();
                to.close();
            } catch (IOException ignored) {
            }
        }, "stand-in-relay");
        t.setDaemon(true);
        t.start();
    }

    /** Closes outside the server's lock: the library's selector holds the socket's lock while it calls onClose. */
    private static void closeLater(WebSocket ws, String reason) {
        new Thread(() -> ws.close(1000, reason), "stand-in-close").start();
    }

    private static void log(String s) {
        System.out.println("[stand-in] " + s);
    }

    @Override
    public void onStart() {
        Thread t = new Thread(this::acceptTls, "stand-in-tls");
        t.setDaemon(true);
        t.start();
        log("listening on wss://localhost:" + front.getLocalPort());
    }

    @Override
    public synchronized void onOpen(WebSocket ws, ClientHandshake handshake) {
        clients.put(ws, new Client(ws));
    }

    @Override
    public synchronized void onClose(WebSocket ws, int code, String reason, boolean remote) {
        Client c = clients.remove(ws);
        if (c != null && c.room != null) {
            leave(c, c.room);
        }
    }

    @Override
    public void onError(WebSocket ws, Exception ex) {
        log("error: " + ex);
    }

    @Override
    public synchronized void onMessage(WebSocket ws, String text) {
        Client c = clients.get(ws);
        try {
            JsonNode msg = mapper.readTree(text);
            JsonNode data = msg.path("data");
            JsonNode arg = data.isArray() ? data.path(0) : data;
            switch (msg.path("message").asText()) {
                case "connection":
                    connection(c, (ObjectNode) arg);
                    break;
                case "sendData":
                    sendData(c, JsonUtils.deserialize(arg.toString(), DataEventObj.class));
                    break;
                case "pong":
                    c.missedPings = 0;
                    break;
                case "publishStream":
                case "playStream":
                case "unPublishStream":
                case "stopStream":
                    ((ObjectNode) arg).put("status", EStreamStatus.FAILED.name()).put("info", "No media server").remove("sdp");
                    frame(c, "notifyStreamStatusEvent", arg);
                    break;
                default:
                    log("ignored " + msg.path("message").asText());
            }
        } catch (Exception e) {
            log("bad frame " + text + ": " + e);
        }
    }

    private void frame(Client c, String message, Object arg) {
        try {
            c.ws.send(JsonUtils.serialize(new WSMessage(message, arg == null ? List.of() : List.of(arg))));
        } catch (WebsocketNotConnectedException ignored) {
            // closed meanwhile: onClose cleans up
        }
    }

    private void push(Client c, ETakeData cmd, String uuid, String room, String user, Payloadable data) {
        PayloadObj p = new PayloadObj();
        p.setCmd(cmd);
        p.setUuid(uuid != null ? uuid : UUID.randomUUID().toString());
        p.setRoom(room);
        p.setUser(user);
        p.setData(data != null ? data.get() : null);
        p.setTime(new Date());
        frame(c, "OnDataEvent", new TakeDataObj(UUID.randomUUID().toString(), p, c.coords));
    }

    private List<Client> signedIn() {
        return clients.values().stream().filter(c -> c.user != null).collect(Collectors.toList());
    }

    private void pushTo(String user, ETakeData cmd, String room, String from, Payloadable data) {
        signedIn().stream().filter(c -> c.user.equals(user)).forEach(c -> push(c, cmd, null, room, from, data));
    }

    private void pushToRoom(String room, ETakeData cmd, String from, Payloadable data) {
        signedIn().stream().filter(c -> room.equals(c.room)).forEach(c -> push(c, cmd, null, room, from, data));
    }

    private void pushToOthers(Client me, ETakeData cmd, String room, Payloadable data) {
        signedIn().stream().filter(c -> c != me).forEach(c -> push(c, cmd, null, room, me.user, data));
    }

    // ---- sign-in ----

    private void connection(Client c, ObjectNode con) throws Exception {
        c.coords = JsonUtils.deserialize(con.toString(), ConnectObj.class);
        c.coords.setSessionId(UUID.randomUUID().toString());
        c.coords.setNodeId("localhost");
        ConnectCustom custom = c.coords.getCustom() != null ? c.coords.getCustom() : new ConnectCustom();
        String step = custom.getStep() != null ? custom.getStep() : "0";
        String email = custom.getData() != null ? custom.getData().trim().toLowerCase() : null;
        Account account = null;
        String emailToken = null;
        if ("EMAIL".equals(custom.getAuthProvider()) && "1".equals(step) && email != null && email.contains("@")) {
            String code = String.format("%06d", random.nextInt(1_000_000));
            codes.setProperty(email, code);
            try (OutputStream out = new FileOutputStream(codeFile)) {
                codes.store(out, "pending e-mail sign-in codes");
            }
            log("sign-in code for " + email + ": " + code + " (also in " + codeFile + ")");
            closeLater(c.ws, "Code sent");
            return;
        }
        if ("EMAIL".equals(custom.getAuthProvider()) && "2".equals(step) && email != null
                && custom.getDataExt() != null && custom.getDataExt().equals(codes.getProperty(email))) {
            codes.remove(email);
            try (OutputStream out = new FileOutputStream(codeFile)) {
                codes.store(out, "pending e-mail sign-in codes");
            }
            String uuid = usersByEmail.get(email);
            if (uuid == null) {
                uuid = UUID.randomUUID().toString();
                usersByEmail.put(email, uuid);
                accounts.put(uuid, new Account(UserDTO.builder().uuid(uuid).build(), email));
                log("new user " + uuid + " for " + email);
            }
            account = accounts.get(uuid);
            emailToken = UUID.randomUUID().toString();
            usersByToken.put(emailToken, uuid);
        } else if ("EMAIL".equals(custom.getAuthProvider()) && "0".equals(step) && custom.getAuthToken() != null) {
            account = accounts.get(usersByToken.get(custom.getAuthToken()));
            if (account != null) {
                c.user = account.user.getUuid();
            }
        }
        if (account == null) {
            // a wrong code, an unknown token, or a Google/VK token that can't be verified here
            closeLater(c.ws, "Not authorised");
            return;
        }
        con.put("sessionId", c.coords.getSessionId()).put("authToken", UUID.randomUUID().toString())
                .put("status", EConnectionStatus.ESTABLISHED.name());
        frame(c, "getUserData", con);
        push(c, ETakeData.CURRENT_USER, null, null, null, currentUser(account, emailToken));
    }

    /**
     * The server's settings, read on each answer: the minimum app version (system property
     * standin.minVersion, 0 by default) and the e-mails of flag-1 users (standin.flag1Emails,
     * comma-separated).
     */
    private PayloadUser currentUser(Account a, String emailToken) {
        int flag = Arrays.asList(System.getProperty("standin.flag1Emails", "").split(",")).contains(a.email) ? 1 : 0;
        return new PayloadUser(a.user, a.clientData, flag, Integer.getInteger("standin.minVersion", 0), emailToken);
    }

    private synchronized void ping() {
        for (Client c : new ArrayList<>(clients.values())) {
            if (++c.missedPings > MAX_MISSED_PINGS) {
                closeLater(c.ws, "No pong");
            } else {
                frame(c, "ping", null);
            }
        }
    }

    // ---- application commands ----

    private void sendData(Client c, DataEventObj event) {
        PayloadClientObj p = event != null ? event.getPayload() : null;
        boolean accepted = c.user != null && p != null && p.getCmd() != null;
        Map<String, Object> status = new HashMap<>();
        status.put("operationId", event != null ? event.getOperationId() : null);
        status.put("status", accepted ? EDataStatus.ACCEPTED : EDataStatus.FAILED);
        frame(c, "DataStatusEvent", status);
        if (!accepted) {
            return;
        }
        if (p.getCmd() != ESendData.RUNNER_DATA) {
            log(c.user + " " + p.getCmd() + (p.getRoom() != null ? " room " + p.getRoom() : ""));
        }
        Account me = accounts.get(c.user);
        Room room = p.getRoom() != null ? rooms.get(p.getRoom()) : null;
        switch (p.getCmd()) {
            case SAVE_USER_DATA: {
                IncomingUserData d = read(p, IncomingUserData.class);
                if (d.getName() != null) me.user.setName(d.getName());
                if (d.getCountry() != null) me.user.setCountry(d.getCountry());
                if (d.getClientData() != null) me.clientData = d.getClientData();
                push(c, ETakeData.CURRENT_USER, p.getUuid(), null, null, currentUser(me, null));
                break;
            }
            case GET_ROOMS:
                push(c, ETakeData.LIST_ROOMS, p.getUuid(), null, null, new PayloadRoomList(rooms.values().stream()
                        .filter(r -> !r.dto.isClosed() && (r.dto.getAccess() == ERoomAccess.PUBLIC || c.user.equals(r.dto.getCreatorUuid())))
                        .map(r -> r.dto).collect(Collectors.toList())));
                break;
            case ROOM_CREATE_EVENT:
            case ROOM_CREATE_WORKOUT:
                createRoom(c, p);
                break;
            case ROOM_KNOCK:
                knock(c, p, room);
                break;
            case ROOM_QUIT:
                if (c.room != null && c.room.equals(p.getRoom())) leave(c, c.room);
                push(c, ETakeData.QUIT_ROOM, p.getUuid(), p.getRoom(), null, null);
                break;
            case ROOM_CLOSE:
                if (room != null && c.user.equals(room.dto.getCreatorUuid()) && !room.dto.isClosed()) {
                    room.dto.setClosed(true);
                    for (Client m : signedIn()) {
                        if (room.dto.getUuid().equals(m.room)) {
                            m.room = null;
                            if (m != c) push(m, ETakeData.KICK_ROOM, null, room.dto.getUuid(), c.user, new PayloadMsg("The event was closed", me.user));
                        }
                    }
                    signedIn().forEach(m -> push(m, ETakeData.ROOM_CLOSED, null, room.dto.getUuid(), c.user, null));
                }
                break;
            case START_EVENT:
                if (room != null && c.user.equals(room.dto.getCreatorUuid())) start(room);
                break;
            case RUNNER_DATA:
                if (room != null && p.getRoom().equals(c.room) && room.dto.getEventExt().getStatus() == EEventStatus.STARTED) {
                    run(room, me, read(p, RunnerData.class));
                }
                break;
            case MSG_SEND:
                if (room != null && p.getRoom().equals(c.room)) {
                    PayloadMsg m = new PayloadMsg(read(p, IncomingMsg.class).getMsg(), me.user);
                    PayloadObj msg = new PayloadObj();
                    msg.setCmd(ETakeData.MSG_TAKE);
                    msg.setUuid(UUID.randomUUID().toString());
                    msg.setRoom(p.getRoom());
                    msg.setUser(c.user);
                    msg.setData(m.get());
                    msg.setTime(new Date());
                    room.messages.add(new PayloadMessage(msg));
                    pushToRoom(p.getRoom(), ETakeData.MSG_TAKE, c.user, m);
                }
                break;
            case ROOM_MSG_LIST:
                if (room != null) {
                    push(c, ETakeData.LIST_MSG, p.getUuid(), p.getRoom(), null, new PayloadMsgList(room.messages,
                            room.messages.stream().map(m -> accounts.get(m.getUserUuid())).filter(Objects::nonNull)
                                    .map(a -> a.user).distinct().collect(Collectors.toList())));
                }
                break;
            case ROOM_KICK: {
                String target = read(p, IncomingUuid.class).getUuid();
                if (room != null && c.user.equals(room.dto.getCreatorUuid()) && !c.user.equals(target)) {
                    room.kicked.add(target);
                    for (Client m : signedIn()) {
                        if (m.user.equals(target) && room.dto.getUuid().equals(m.room)) {
                            push(m, ETakeData.KICK_ROOM, null, room.dto.getUuid(), c.user, new PayloadMsg("You were removed from the event", me.user));
                            leave(m, m.room);
                        }
                    }
                }
                break;
            }
            case DATA_SEND: {
                IncomingData d = read(p, IncomingData.class);
                pushTo(d.getToUserUuid(), ETakeData.DATA_TAKE, null, c.user, d);
                break;
            }
            case FRIENDSHIP_REQUEST:
                friendship(c, me, read(p, IncomingFriendship.class), p.getUuid());
                break;
            case GET_FRIENDSHIP_LIST:
                push(c, ETakeData.FRIENDSHIP_LIST, p.getUuid(), null, null, friendshipList(c.user));
                break;
            case GET_TOP_FINISH:
                push(c, ETakeData.TOP_FINISH, p.getUuid(), null, null, topFinish());
                break;
            case GET_EVENT_SUMMARY_LIST: {
                PayloadEventSummaryList list = new PayloadEventSummaryList();
                for (String uuid : read(p, IncomingEventSummary.class).getRoomUuidList()) {
                    Room r = rooms.get(uuid);
                    if (r != null) {
                        PayloadEventSummary s = new PayloadEventSummary();
                        s.setRoom(r.dto);
                        s.setLastList(standings(r));
                        list.getList().add(s);
                    }
                }
                push(c, ETakeData.EVENT_SUMMARY_LIST, p.getUuid(), null, null, list);
                break;
            }
            case GET_MATCHING_OPTIONS:
                push(c, ETakeData.MATCHING_OPTIONS, p.getUuid(), null, null, matching(c.user, read(p, IncomingMatching.class)));
                break;
            case XSOLLA_GET_USER_TOKEN: {
                // an unpaid store: the user gets a store token and the store holds no subscription for it
                if (me.storeToken == null) me.storeToken = UUID.randomUUID().toString();
                PayloadUserToken token = new PayloadUserToken();
                token.setUserId(c.user);
                token.setUserToken(me.storeToken);
                push(c, ETakeData.XSOLLA_USER_TOKEN, p.getUuid(), null, null, token);
                break;
            }
            case RUSTORE_SUBSCRIPTION_TOKEN:
                log("store token of " + c.user + " not verified: no store here, nothing is paid");
                break;
            case DELETE_USER: {
                me.deleteVerification = String.format("%06d", random.nextInt(1_000_000));
                PayloadDeleteUser d = new PayloadDeleteUser();
                d.setVerification(me.deleteVerification);
                push(c, ETakeData.DELETE_USER_RESP, p.getUuid(), null, null, d);
                break;
            }
            case DELETE_USER_CONSENT: {
                PayloadDeleteUserConsent r = new PayloadDeleteUserConsent();
                String approve = read(p, IncomingDeleteUserConsent.class).getApprove();
                r.setStatus(me.deleteVerification == null ? PayloadDeleteUserConsent.EDeleteStatus.ERROR
                        : me.deleteVerification.equals(approve) ? PayloadDeleteUserConsent.EDeleteStatus.OK
                        : PayloadDeleteUserConsent.EDeleteStatus.NOT_MATCH);
                push(c, ETakeData.DELETE_USER_CONSENT_RESP, p.getUuid(), null, null, r);
                if (r.getStatus() == PayloadDeleteUserConsent.EDeleteStatus.OK) deleteUser(me);
                break;
            }
            default:
                log("not served: " + p.getCmd());
        }
    }

    private <T> T read(PayloadClientObj p, Class<T> type) {
        return JsonUtils.deserialize(p.getData(), type);
    }

    // ---- rooms and events ----

    private void createRoom(Client c, PayloadClientObj p) {
        boolean workout = p.getCmd() == ESendData.ROOM_CREATE_WORKOUT;
        RoomDTO dto = new RoomDTO();
        String plan = null;
        if (workout) {
            IncomingWorkout w = read(p, IncomingWorkout.class);
            if (w != null) {
                dto.setName(w.getDesc());
                dto.setAccess(w.getType());
                dto.setLang(w.getLang());
                dto.setEventExt(new EventExt(w.getDistance(), w.getStartTime(), w.getAutoStart(), w.getRunType()));
                plan = w.getPlan();
            }
        } else {
            IncomingEvent e = read(p, IncomingEvent.class);
            if (e != null) {
                dto.setName(e.getDesc());
                dto.setAccess(e.getType());
                dto.setLang(e.getLang());
                dto.setEventExt(new EventExt(e.getDistance(), e.getStartTime(), e.getAutoStart(), e.getRunType()));
            }
        }
        if (dto.getEventExt() == null || dto.getAccess() == null || dto.getEventExt().getRunType() == null
                || dto.getEventExt().getDistance() == null || dto.getEventExt().getStartTime() == null) {
            push(c, ETakeData.ROOM_FAILED, p.getUuid(), null, null, null);
            return;
        }
        long open = rooms.values().stream().filter(r -> c.user.equals(r.dto.getCreatorUuid()) && !r.dto.isClosed()
                && r.dto.getEventExt().getStatus() != EEventStatus.DONE).count();
        if (open >= MAX_OPEN_EVENTS) {
            push(c, ETakeData.ERROR_TOO_MANY, p.getUuid(), null, null, null);
            return;
        }
        dto.setUuid(UUID.randomUUID().toString());
        dto.setComm(workout ? ERoomComm.WORKOUT : ERoomComm.EVENT);
        dto.setCreatorUuid(c.user);
        dto.setExt(new RoomExtDTO());
        dto.getExt().setUserCount(0);
        dto.setHaveAlive(false);
        dto.setHaveFinished(false);
        rooms.put(dto.getUuid(), new Room(dto, plan));
        PayloadRoomInfo info = new PayloadRoomInfo();
        info.setRoom(dto);
        for (Client m : signedIn()) {
            if (dto.getAccess() == ERoomAccess.PUBLIC || m.user.equals(c.user)) {
                push(m, ETakeData.ROOM_CREATED, m == c ? p.getUuid() : null, dto.getUuid(), c.user, info);
            }
        }
    }

    private List<String> members(String room) {
        return signedIn().stream().filter(c -> room.equals(c.room)).map(c -> c.user).distinct().collect(Collectors.toList());
    }

    private void countMembers(Room r) {
        int n = members(r.dto.getUuid()).size();
        r.dto.getExt().setUserCount(n);
        r.dto.setHaveAlive(n > 0);
    }

    private void knock(Client c, PayloadClientObj p, Room room) {
        if (room == null || room.dto.isClosed() || room.kicked.contains(c.user)) {
            push(c, ETakeData.ROOM_DENIED, p.getUuid(), p.getRoom(), null, null);
            return;
        }
        if (c.room != null && !c.room.equals(p.getRoom())) {
            leave(c, c.room);
        }
        boolean isNew = !members(p.getRoom()).contains(c.user);
        c.room = p.getRoom();
        countMembers(room);
        PayloadRoomInfo info = new PayloadRoomInfo();
        info.setRoom(room.dto);
        info.setUserList(members(c.room).stream().map(u -> accounts.get(u).user).collect(Collectors.toList()));
        info.setOpenStreamList(new ArrayList<>());
        info.setWPlanRaw(room.plan);
        push(c, ETakeData.ROOM_ACCESS, p.getUuid(), c.room, null, info);
        if (isNew) {
            pushToOthers(c, ETakeData.ROOM_IN, c.room, new PayloadMsg(null, accounts.get(c.user).user));
        }
    }

    private void leave(Client c, String roomUuid) {
        c.room = null;
        Room room = rooms.get(roomUuid);
        if (room != null && !members(roomUuid).contains(c.user)) {
            countMembers(room);
            endIfAllFinished(room);
            pushToOthers(c, ETakeData.ROOM_OUT, roomUuid, new PayloadMsg(null, accounts.get(c.user).user));
        }
    }

    private void start(Room room) {
        EventExt ext = room.dto.getEventExt();
        if (ext.getStatus() == EEventStatus.PREPARE) {
            ext.setStatus(EEventStatus.STARTED);
            ext.setRealStartTime(System.currentTimeMillis());
            log("event " + room.dto.getUuid() + " starts");
            signedIn().forEach(m -> push(m, ETakeData.EVENT_STARTS, null, room.dto.getUuid(), null, null));
        }
    }

    private void run(Room room, Account me, RunnerData data) {
        String user = me.user.getUuid();
        ReportLine old = room.lines.get(user);
        ReportLine line = new ReportLine(data, user, me.user.getName(), room.dto.getUuid());
        if (old != null && old.getFinishedAt() != null) {
            line.setFinishedAt(old.getFinishedAt());
            line.setFinishedSteps(old.getFinishedSteps());
            line.setFinishedDistance(old.getFinishedDistance());
        }
        line.setFinished(line.getFinishedAt() != null);
        line.setHistoryUuid(old != null ? old.getHistoryUuid() : UUID.randomUUID().toString());
        room.lines.put(user, line);
        room.dto.setHaveFinished(room.lines.values().stream().anyMatch(ReportLine::getFinished));
        endIfAllFinished(room);
        room.reportDue = true;
    }

    /** A started event is done when everyone still in its room has finished. */
    private void endIfAllFinished(Room room) {
        if (room.dto.getEventExt().getStatus() == EEventStatus.STARTED && members(room.dto.getUuid()).stream()
                .allMatch(u -> room.lines.containsKey(u) && room.lines.get(u).getFinished())) {
            room.dto.getEventExt().setStatus(EEventStatus.DONE);
            room.reportDue = true;
        }
    }

    private List<ReportLine> standings(Room room) {
        List<ReportLine> list = new ArrayList<>(room.lines.values());
        list.sort(BY_PLACE);
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setPlace(i + 1);
        }
        return list;
    }

    /** The standings at one race time: the latest reported; earlier lines carried on at their speed. */
    private static List<ReportLine> synced(List<ReportLine> lines) {
        long now = lines.stream().filter(l -> l.getRaceTime() != null).mapToLong(ReportLine::getRaceTime).max().orElse(0);
        List<ReportLine> list = new ArrayList<>();
        for (ReportLine l : lines) {
            ReportLine s = JsonUtils.deserialize(JsonUtils.serialize(l), ReportLine.class);
            if (!s.getFinished() && s.getRaceTime() != null && s.getSpeed() != null && s.getDistance() != null) {
                s.setDistance(s.getDistance() + s.getSpeed() * (now - s.getRaceTime()) / 1000);
                s.setRaceTime(now);
            }
            list.add(s);
        }
        list.sort(BY_PLACE);
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setPlace(i + 1);
        }
        return list;
    }

    /** Every second: events that start by themselves, and standings for rooms with new runner data. */
    private synchronized void tick() {
        for (Room room : rooms.values()) {
            EventExt ext = room.dto.getEventExt();
            if (ext.getStatus() == EEventStatus.PREPARE && Boolean.TRUE.equals(ext.getAutoStart())
                    && ext.getStartTime() <= System.currentTimeMillis() && !room.dto.isClosed()) {
                start(room);
            }
            if (room.reportDue) {
                room.reportDue = false;
                EventReport report = new EventReport();
                report.setRoomUuid(room.dto.getUuid());
                report.setRoomName(room.dto.getName());
                report.setList(standings(room));
                report.setSynced(synced(report.getList()));
                report.setStatus(ext.getStatus());
                report.setRealStartTime(ext.getRealStartTime());
                pushToRoom(room.dto.getUuid(), ETakeData.EVENT_REPORT, null, report);
            }
        }
    }

    // ---- results ----

    private List<ReportLine> finishes() {
        List<ReportLine> list = new ArrayList<>();
        for (Room room : rooms.values()) {
            List<ReportLine> s = standings(room);
            if (room.dto.getEventExt().getDistance() != FREE_DISTANCE) {
                s.stream().filter(ReportLine::getFinished).forEach(list::add);
            }
        }
        list.sort(Comparator.comparing(ReportLine::getFinishedAt));
        return list;
    }

    private FinishTopDto topFinish() {
        Map<String, FinishTopClassDto> classes = new LinkedHashMap<>();
        for (ReportLine l : finishes()) {
            EventExt ext = rooms.get(l.getRoomUuid()).dto.getEventExt();
            FinishTopClassDto cls = classes.computeIfAbsent(ext.getRunType() + "/" + ext.getDistance(), k -> {
                FinishTopClassDto n = new FinishTopClassDto();
                n.setRunType(ext.getRunType());
                n.setDistance(ext.getDistance());
                return n;
            });
            Account a = accounts.get(l.getUserUuid());
            if (a == null || cls.getPlaces().size() >= TOP_SIZE
                    || cls.getPlaces().stream().anyMatch(h -> h.getUserUuid().equals(l.getUserUuid()))) {
                continue;
            }
            EventFinishTopDto finish = new EventFinishTopDto();
            finish.setHistoryUuid(l.getHistoryUuid());
            finish.setFinishedTime(l.getFinishedAt());
            finish.setFinishedSteps(l.getFinishedSteps());
            finish.setFinishedDistance(l.getFinishedDistance());
            finish.setPlace(l.getPlace());
            EventHistoryTopDto h = new EventHistoryTopDto();
            h.setUuid(l.getHistoryUuid());
            h.setRoomUuid(l.getRoomUuid());
            h.setUserUuid(l.getUserUuid());
            h.setUsername(a.user.getName());
            h.setCountry(a.user.getCountry());
            h.setTopPlace(cls.getPlaces().size() + 1);
            h.setFinish(finish);
            cls.getPlaces().add(h);
        }
        FinishTopDto top = new FinishTopDto();
        top.getList().addAll(classes.values());
        return top;
    }

    private PayloadMatchingList matching(String me, IncomingMatching q) {
        PayloadMatchingList result = new PayloadMatchingList();
        if (q == null || q.getType() == null || q.getDistance() == null || q.getFinishedTime() == null) {
            return result;
        }
        finishes().stream().filter(l -> !l.getUserUuid().equals(me)).filter(l -> {
            EventExt ext = rooms.get(l.getRoomUuid()).dto.getEventExt();
            return ext.getRunType() == q.getType() && q.getDistance().equals(ext.getDistance());
        }).sorted(Comparator.comparing(l -> Math.abs(l.getFinishedAt() - q.getFinishedTime()))).limit(TOP_SIZE).forEach(l -> {
            RoomDTO room = rooms.get(l.getRoomUuid()).dto;
            PayloadMatching m = new PayloadMatching();
            m.setRoomUuid(room.getUuid());
            m.setRoomName(room.getName());
            m.setUserUuid(l.getUserUuid());
            m.setUserName(l.getUserName());
            m.setHistoryUuid(l.getHistoryUuid());
            m.setDistance(room.getEventExt().getDistance());
            m.setStartTime(room.getEventExt().getRealStartTime());
            m.setRunType(room.getEventExt().getRunType().name());
            m.setFinishedTime(l.getFinishedAt());
            m.setEndTime(room.getEventExt().getRealStartTime() + l.getFinishedAt());
            m.setEndDistance(l.getFinishedDistance() != null ? l.getFinishedDistance().intValue() : null);
            result.getList().add(m);
        });
        return result;
    }

    // ---- friendships: one edge per direction, "make", "none" (asked, no answer), "abort" or "decline" ----

    private Edge edge(String from, String to) {
        return edges.computeIfAbsent(from, k -> new HashMap<>()).get(to);
    }

    private void setEdge(String from, String to, String type) {
        edges.computeIfAbsent(from, k -> new HashMap<>()).computeIfAbsent(to, k -> new Edge()).type = type;
    }

    private void friendship(Client c, Account me, IncomingFriendship f, String uuid) {
        String to = f.getToUserUuid();
        Account other = accounts.get(to);
        FriendshipResponse response = new FriendshipResponse();
        response.setToUserUuid(to);
        if (other == null || to.equals(me.user.getUuid()) || !("make".equals(f.getType()) || "abort".equals(f.getType()))) {
            response.setType("none");
            response.setStatus("error");
            response.setErrorMessage("Unknown user or request");
            push(c, ETakeData.FRIENDSHIP_RESPONSE, uuid, null, null, response);
            return;
        }
        Edge back = edge(to, c.user);
        Edge mine = edge(c.user, to);
        String type;
        if ("make".equals(f.getType())) {
            setEdge(c.user, to, "make");
            if (back == null) setEdge(to, c.user, "none");
            type = back != null && "make".equals(back.type) ? "make" : "none";
        } else if (mine != null && "none".equals(mine.type)) {
            setEdge(c.user, to, "decline");
            type = "decline";
        } else {
            setEdge(c.user, to, "abort");
            if (back != null && "none".equals(back.type)) edges.get(to).remove(c.user);
            type = "abort";
        }
        response.setType(type);
        response.setStatus("done");
        push(c, ETakeData.FRIENDSHIP_RESPONSE, uuid, null, null, response);
        pushTo(to, ETakeData.FRIENDSHIP_EVENT, null, c.user, new FriendshipEvent(to, me.user, type));
        pushTo(to, ETakeData.FRIENDSHIP_LIST, null, null, friendshipList(to));
    }

    private FriendshipList friendshipList(String user) {
        FriendshipList list = new FriendshipList();
        list.setUserUuid(user);
        list.setStatus("done");
        edges.forEach((from, out) -> out.forEach((to, e) -> {
            if (from.equals(user) || to.equals(user)) {
                FriendshipDto d = new FriendshipDto();
                d.setUuid(e.uuid);
                d.setDateAdd(e.dateAdd);
                d.setType(e.type);
                if (from.equals(user)) d.setToUser(accounts.get(to).user);
                else d.setFromUser(accounts.get(from).user);
                list.getList().add(d);
            }
        }));
        return list;
    }

    private void deleteUser(Account a) {
        String uuid = a.user.getUuid();
        for (Client c : signedIn()) {
            if (c.user.equals(uuid)) {
                if (c.room != null) leave(c, c.room);
                c.user = null;
            }
        }
        accounts.remove(uuid);
        usersByEmail.remove(a.email);
        usersByToken.values().removeIf(uuid::equals);
        edges.remove(uuid);
        edges.values().forEach(out -> out.remove(uuid));
        log("user " + uuid + " deleted");
    }
}
