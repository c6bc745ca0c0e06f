/*
 * Runs the app's single network connection to the server as an Android service. Outgoing commands
 * go into a static deque, and a sender thread drains it only after the server's CURRENT_USER reply
 * sets isConnected. Replies are matched by uuid against expectedResponsesMap and dispatched in
 * getCommandFromServerToClient, which updates in-memory data and notifies NetworkSubscribers. On
 * disconnection, onDisconnection either waits 3 s or rotates to the next domain, then calls
 * connectToServer again; connectSession always runs on the shared HandlerThread after
 * AuthUtils.initLoggedUser calls back. sendEmail opens a separate short-lived session for
 * one-time-code login and does not touch the static session.
 */
package com.evroria.sportup;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.SystemClock;
import android.widget.Toast;

import com.norvanix.fpwcsapi.Norvanix;
import com.norvanix.fpwcsapi.bean.Connection;
import com.norvanix.fpwcsapi.bean.Data;
import com.norvanix.fpwcsapi.session.RestAppCommunicator;
import com.norvanix.fpwcsapi.session.Session;
import com.norvanix.fpwcsapi.session.SessionEvent;
import com.norvanix.fpwcsapi.session.SessionOptions;
import com.norvanix.fpwcsapi.webrtc.WebRTCMediaProvider;
import com.evroria.sportup.Alerts.EAlert;
import com.evroria.sportup.Alerts.HealthcheckApp;
import com.evroria.sportup.Billing.xsolla.XsollaBillingManager;
import com.evroria.sportup.Fragments.Society.RoomList.EventList;
import com.evroria.sportup.Network.ConnectionConfig;
import com.evroria.sportup.Network.NetworkCustomCommandHandler;
import com.evroria.sportup.Network.NetworkFriendshipHandler;
import com.evroria.sportup.Network.NetworkSubscribers;
import com.evroria.sportup.Notification.NotificationMessage;
import com.evroria.sportup.Objects.Events;
import com.evroria.sportup.Objects.Friends;
import com.evroria.sportup.Objects.iCustomSendObject;
import com.evroria.sportup.OffLineMode.Prefs;
import com.evroria.sportup.Settings.Settings;
import com.evroria.sportup.Utils.AuthUtils;
import com.evroria.sportup.Utils.DebugUtils;
import com.evroria.sportup.Utils.Log;
import com.evroria.sportup.Utils.URLdecodec;
import com.evroria.sportup.Utils.UserDataUtils;

import java.util.Map;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingDeque;

import ru.dranotra.italk.webrtc.objects.PayloadObj;
import ru.dranotra.italk.webrtc.objects.dto.RoomDTO;
import ru.dranotra.italk.webrtc.objects.dto.RoomExtDTO;
import ru.dranotra.italk.webrtc.objects.enums.ESendData;
import ru.dranotra.italk.webrtc.objects.payload.EventReport;
import ru.dranotra.italk.webrtc.objects.payload.PayloadEventSummaryList;
import ru.dranotra.italk.webrtc.objects.payload.PayloadRoomInfo;
import ru.dranotra.italk.webrtc.objects.payload.PayloadRoomList;
import ru.dranotra.italk.webrtc.objects.payload.PayloadUser;
import ru.dranotra.italk.webrtc.objects.payload.delete.PayloadDeleteUser;
import ru.dranotra.italk.webrtc.objects.payload.delete.PayloadDeleteUserConsent;
import ru.dranotra.italk.webrtc.objects.payload.matching.PayloadMatchingList;
import ru.dranotra.italk.webrtc.objects.payload.xsolla.PayloadUserToken;
import ru.dranotra.italk.webrtc.objects.payload.xsolla.PayloadXsollaWebhook;

public class NetworkService extends Service {
    /**
     * Static so that commands queued by any thread, even before a service instance exists, survive
     * and are sent in order by whichever sender thread is running.
     */
    private static final BlockingDeque<iCustomSendObject> fifoForSend = new LinkedBlockingDeque<>();
    /**
     * Sent objects waiting for a reply, keyed by uuid; filled in sendDataWithoutFifo (never for
     * RUNNER_DATA), emptied when a reply with that uuid arrives or when the object's callback from
     * sendCommandFromClientToServer runs.
     */
    private static final Map<String, iCustomSendObject> expectedResponsesMap = new ConcurrentHashMap<>();
    /**
     * Null means no connection is wanted: disconnectWithoutReconnect clears it, and
     * onDisconnection only reconnects while it is non-null.
     */
    private static volatile Session session;
    /**
     * One looper thread per process on which connectSession is posted, so session creation never
     * runs on the caller's thread.
     */
    private static final HandlerThread ht = new HandlerThread("ConnectionHandlerThread");
    /**
     * Becomes true only on a CURRENT_USER reply, not on onConnected, so nothing queued is sent
     * before the server has identified the user; cleared on disconnection and in onDestroy.
     */
    private static volatile boolean isConnected = false;
    /**
     * Wall-clock millis of the last onConnected, read by getConnectionTime.
     */
    private long connectionTime;
    private NotificationMessage notificationMessage;
    /**
     * Receives the outcome of every send. A rejection disconnects the session but leaves the field
     * set, so if onDisconnection then fires, it goes down the reconnect path.
     */
    private final RestAppCommunicator.Handler handler = new RestAppCommunicator.Handler() {
        @Override
        public void onAccepted(Data data) {
            Log.I("SUCCESS: " + data.toString());
        }

        @Override
        public void onRejected(Data data) {
            Log.I("onRejected: " + data.toString());
            if (session != null) {
                session.disconnect();
            }
        }
    };

    private final IBinder mBinder = new LocalBinder();
    /**
     * Identity hash used only in log lines to tell service instances apart.
     */
    private final int serviceNum = hashCode();
    private Thread senderThread;

    public NetworkService() {
        super();
        // The HandlerThread is static, so only the first instance starts it; later instances find
        // it alive and reuse its looper.
        if (!ht.isAlive()) {
            ht.start();
        }
        Log.I("Service(NetworkManager) calling constructor...");
        // Sender loop for this instance, draining the shared static queue. While not connected
        // it puts the item back at the head and waits 50 ms, so queue order is kept and the loop
        // never spins. An interrupt ends the loop.
        senderThread = new Thread(() -> {
            while (true) {
                try {
                    // Blocks until an item is queued, so an idle loop costs nothing.
                    iCustomSendObject data = fifoForSend.take();
                    if (isConnected) {
                        // isConnected is checked again inside sendDataWithoutFifo, because it can
                        // change between this check and the send.
                        sendDataWithoutFifo(data);
                    } else {
                        fifoForSend.addFirst(data);
                        Thread.sleep(50);
                    }
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        senderThread.start();
    }

    public static Session getSession() {
        return session;
    }

    /**
     * Builds a send object for cmd, fills its data and/or room field from command depending on the
     * command, queues it at the tail and returns its uuid so the caller can correlate the reply.
     * Commands without a case here, such as GET_ROOMS, are queued with neither data nor room. The
     * callback handed to iCustomSendObject drops the pending-response entry and raises the
     * INTERNET alert whenever that object invokes it.
     */
    public static String sendCommandFromClientToServer(ESendData cmd, Object command) {

        iCustomSendObject sendObject = new iCustomSendObject(cmd, sendObject1 -> {
            expectedResponsesMap.remove(sendObject1.getUuid());
            HealthcheckApp.addActiveAlert(EAlert.INTERNET);
        });

        switch (cmd) {
            case DATA_SEND:
            case DATA_SEND_ROOM:
            case SEND_FEEDBACK:
            // Deliberate fall-through: a new SAVE_USER_DATA drops any queued one, and all four
            // commands continue into the JSON serialisation below.
            case SAVE_USER_DATA: { //одновременно может быть поставлено только одно
                if (cmd == ESendData.SAVE_USER_DATA) {
                    fifoForSend.removeIf(son -> son.getCmd() == ESendData.SAVE_USER_DATA);
                }
            }
            case FRIENDSHIP_REQUEST:
            case ROOM_CREATE_WORKOUT:
            case ROOM_CREATE_EVENT:
            case RUSTORE_SUBSCRIPTION_TOKEN:
                // Gson turns the command object into a JSON string, which becomes the payload
                // data.
                sendObject.data = InMemoryDataHolder.gson.toJson(command);
                break;
            case ROOM_KICK:
                sendObject.data = InMemoryDataHolder.gson.toJson(command);
                // The room is taken from the currently open room, not from command, so ROOM_KICK
                // needs currentPayloadRoomInfo to be set.
                sendObject.room = InMemoryDataHolder.currentPayloadRoomInfo.getRoom().getUuid();
                break;
            case ROOM_QUIT: {
                // Leaving a room purges RUNNER_DATA still queued for it, so no workout data for
                // that room goes out after the quit; other commands for the room stay queued.
                fifoForSend.removeIf(son -> son.getRoom() != null
                        && son.getRoom().equals(command)
                        && (son.getCmd() == ESendData.RUNNER_DATA));
                // For ROOM_QUIT, ROOM_KNOCK and ROOM_CLOSE, command must be the room uuid String;
                // any other type throws ClassCastException here.
                sendObject.room = (String) command;
                break;
            }
            case ROOM_KNOCK:
            case ROOM_CLOSE:
                sendObject.room = (String) command;
                break;
            case GET_MATCHING_OPTIONS:
            case GET_EVENT_SUMMARY_LIST:
            case DELETE_USER_CONSENT:
                sendObject.data = InMemoryDataHolder.gson.toJson(command);
                break;
        }

        fifoForSend.add(sendObject);
        return sendObject.getUuid();
    }

    /**
     * Queues an object the caller has already built, with no per-command handling or purging; null
     * is silently ignored.
     */
    public static void sendData(iCustomSendObject data) {
        if (data != null) fifoForSend.add(data);
    }

    /**
     * Keeps the listener and the non-null session, so the onDisconnection callback reconnects.
     */
    public static void disconnectWithReconnect() {
        session.disconnect();
    }

    /**
     * Order matters: the listener is detached before disconnecting so onDisconnection cannot start
     * a reconnect, and the field is then nulled so later reconnect checks see no session.
     */
    public static void disconnectWithoutReconnect() {
        session.on(null);
        session.disconnect();
        session = null;
        isConnected = false;
    }

    /**
     * A new options object is built on each call, so every session uses whatever domain
     * DomainsManager currently points at after rotations.
     */
    private static SessionOptions generateSessionOptions() {
        Log.D("Connect URI:" + DomainsManager.getURI());
        return new SessionOptions(DomainsManager.getURI());
    }

    /**
     * One-time-code login on its own local session, which shadows the static field. The first
     * app-data reply stores the returned user and email token, closes the session and then runs
     * runnable (may be null). step must be non-null, since onDisconnection calls step.equals.
     */
    public static void sendEmail(String step, String user, String password, Runnable runnable) {
        Session session = Norvanix.createSession(generateSessionOptions());
        session.on(new SessionEvent() {
            @Override
            public void onAppData(Data data) {
                Log.I("sendEmail onAppData:" + data.toString());
                // The payload is serialised with Gson and parsed back to turn whatever structure
                // getPayload returns into a typed PayloadObj; its data is itself a JSON string,
                // which is parsed a second time.
                PayloadObj payloadObj = InMemoryDataHolder.gson.fromJson(InMemoryDataHolder.gson.toJson(data.getPayload()), PayloadObj.class);
                PayloadUser authInfo = InMemoryDataHolder.gson.fromJson(payloadObj.getData(), PayloadUser.class);
                AuthUtils.authorizedUser.setUserDTO(authInfo.getUser());
                AuthUtils.saveEmailToken(authInfo.getEmailAuthToken());
                session.disconnect();
                if (runnable != null) {
                    runnable.run();
                }
            }

            @Override
            public void onConnected(Connection connection) {
                Log.I("sendEmail onConnected:" + connection.toString());
            }

            @Override
            public void onRegistered(Connection connection) {
                Log.I("sendEmail onRegistered:" + connection.toString());
            }

            @Override
            public void onDisconnection(Connection connection) {
                Log.I("sendEmail onDisconnection:" + connection.toString());
                // No auth token on a step "2" disconnect is taken as a wrong email code, and the
                // user is told so; other steps disconnect silently.
                if (connection.getAuthToken() == null && step.equals("2")) {
                    Toast.makeText(
                            SportUpApplication.getAppContext(),
                            SportUpApplication.getAppContext().getString(R.string.code_from_email_is_incorrect),
                            Toast.LENGTH_LONG
                    ).show();
                }
                // The listener is detached first so this disconnect does not call back into this
                // handler.
                session.on(null);
                session.disconnect();
            }
        });

        ConnectionConfig connectionConfig = ConnectionConfig.oneTimeCode(step, user, password);
        Log.I("sendEmail connectionConfig:" + connectionConfig.toString());
        Log.I("sendEmail connectionConfig:" + connectionConfig.getCustom().toString());
        session.connect(connectionConfig);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.I("Service(NetworkManager) onStartCommand");

        notificationMessage = new NotificationMessage(this);
        WebRTCMediaProvider.getInstance().init(this);
        // Не уверен, что  невыполняем лишние действия
        if (session == null) {
            connectToServer();
        }

        // The notification shows the event EventList picks as interesting at this moment.
        Notification notification = notificationMessage.createNotificationWithRoom(EventList.getInterestingEvent());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
            this.startForeground(notificationMessage.getHardID(), notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
        else
            this.startForeground(notificationMessage.getHardID(), notification);

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.I("Service(" + serviceNum + ") onBind...");
        return mBinder;
    }

    @Override
    public void onRebind(Intent intent) {
        Log.I("Service(" + serviceNum + ") onRebind...");
        super.onRebind(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.I("Service(" + serviceNum + ") onUnbind...");
        // Returning false tells Android not to call onRebind for later binds.
        return false;
    }

    @Override
    public void onDestroy() {
        Log.I("Service(" + serviceNum + ") onDestroy...");
        if (session != null) {
            disconnectWithoutReconnect();
        }
        isConnected = false;
        senderThread.interrupt();
        WebRTCMediaProvider.getInstance().close();
        if (notificationMessage != null) {
            stopForeground(Service.STOP_FOREGROUND_REMOVE);
        }
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        Log.I("Service(NetworkManager) onLowMemory...");
        super.onLowMemory();
    }

    /**
     * Schedules a one-shot start of this service 5000 ms from now on the elapsed-time clock, which
     * does not wake a sleeping device. Request code 1 with FLAG_ONE_SHOT means the pending intent
     * can fire only once.
     */
    private void initToRestartService() {
        Log.I("initToRestartService(NetworkManager)...");


        Intent intent = new Intent(this, NetworkService.class);
        intent.setPackage(getPackageName());


        PendingIntent pedingIntent = PendingIntent.getService(this, 1, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        AlarmManager alarmService = this.getSystemService(AlarmManager.class);
        alarmService.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + 5000, pedingIntent);
    }

    private void connectToServer() {
        // Returns early only when a session exists and CURRENT_USER has arrived; a session that is
        // connected but not yet identified is replaced.
        if ((session != null) && isConnected) return;
        // The logged-in user is loaded first, because connectSession reads its token and provider;
        // the callback then posts connectSession to the HandlerThread.
        AuthUtils.initLoggedUser(() -> new Handler(ht.getLooper()).post(this::connectSession));
    }

    private void connectSession() {
        // If the current domain is unavailable, it rotates to the next one and restarts the whole
        // path through connectToServer, so domains are tried one after another until one is
        // available.
        if (!DomainsManager.isCurrentDomainAvailable()) {
            DomainsManager.moveToNextDomain();
            connectToServer();
            return;
        }
        // Overwrites the static field; the previous session object, if any, is not disconnected
        // here.
        session = Norvanix.createSession(generateSessionOptions());
        session.on(new SessionEvent() {
            @Override
            public void onAppData(Data data) {
                // Same two-stage Gson conversion as in sendEmail. Exceptions from dispatch are
                // logged, so one bad message does not break the listener.
                PayloadObj payloadObj = InMemoryDataHolder.gson.fromJson(InMemoryDataHolder.gson.toJson(data.getPayload()), PayloadObj.class);
                Log.I("SERVER-->CLIENT:" + payloadObj);
                try {
                    getCommandFromServerToClient(payloadObj);
                } catch (Exception e) {
                    DebugUtils.logException(e);
                }
            }

            @Override
            public void onConnected(Connection connection) {
                connectionTime = System.currentTimeMillis();
                Log.I("onConnected...");
                NetworkSubscribers.showConnectionStatus(true);
                // Marks the domain as working, so later disconnections retry the same domain after
                // a pause instead of rotating.
                DomainsManager.setDomainFound();
            }

            @Override
            public void onRegistered(Connection connection) {
                Log.I("onRegistered...");
            }

            @Override
            public void onDisconnection(Connection connection) {
                Log.I("onDisconnection");
                isConnected = false;
                NetworkSubscribers.showConnectionStatus(false);
                // With a known-good domain, this callback thread sleeps 3000 ms before
                // reconnecting; otherwise the domain rotates at once. For example, if the first
                // domain never connects, each failed attempt moves on to the next domain with no
                // delay.
                if (DomainsManager.isDomainFound()) {
                    try {
                        Thread.sleep(3000);
                    } catch (InterruptedException e) {
                        // ignore
                    }
                } else {
                    DomainsManager.moveToNextDomain();
                }

                // A null session means disconnectWithoutReconnect ran, so no reconnect is
                // attempted.
                if (session != null) {
                    connectToServer();
                }
            }
        });
        Log.I("Service(" + serviceNum + ") connectToServer SessionID: " + session.getId());

        // Authenticates with the token and provider of the user loaded by
        // AuthUtils.initLoggedUser.
        ConnectionConfig connectionConfig = ConnectionConfig.getInstance(AuthUtils.authorizedUser.getToken(), AuthUtils.authorizedUser.getProvider());
        session.connect(connectionConfig);
    }

    /**
     * True only when a current room with a room object exists, payload is non-null and its room
     * uuid equals the current room's uuid; it gates events that should only affect the screen of
     * the room the user is in.
     */
    private boolean isForMyRoom(PayloadObj payload) {
        if ((InMemoryDataHolder.currentPayloadRoomInfo == null) || (InMemoryDataHolder.currentPayloadRoomInfo.getRoom() == null)) {
            Log.I("isForMyRoom: ERROR->(roomUUid=null)");
            return false;
        }
        if (payload != null) {
            if (InMemoryDataHolder.currentPayloadRoomInfo.getRoom().getUuid().equals(payload.getRoom())) {
                Log.I("isForMyRoom:OK");
                return true;
            } else {
                Log.I("isForMyRoom: ERROR->roomUUid:" + InMemoryDataHolder.currentPayloadRoomInfo.getRoom() + " payload:" + payload.getRoom());
                return false;
            }
        } else {
            Log.I("isForMyRoom: ERROR->(payload=null)");
            return false;
        }
    }

    /**
     * Takes the pending request for the reply's uuid and removes it, so a second reply with the
     * same uuid finds nothing. sendedObj is null for server pushes that answer no request.
     */
    private void getCommandFromServerToClient(PayloadObj payload) {
        iCustomSendObject sendedObj = expectedResponsesMap.get(payload.getUuid());
        expectedResponsesMap.remove(payload.getUuid());
        PayloadUser currentUserPayload;
        RoomDTO room;
        switch (payload.getCmd()) {
            case CURRENT_USER:
                // This reply is what enables sending: from here on, the sender thread drains the
                // queue.
                isConnected = true;
                currentUserPayload = InMemoryDataHolder.gson.fromJson(payload.getData(), PayloadUser.class);
                AuthUtils.authorizedUser.setUserDTO(currentUserPayload.getUser());
                Prefs.User.update(currentUserPayload.getUser());
                String name = AuthUtils.authorizedUser.getUserDTO().getName();
                // A missing, empty or wrongly encoded name opens the name screen with request code
                // 2 and skips the rest of the setup, including the friends fetch.
                if ((name == null) || name.isEmpty() || !URLdecodec.isCorrectEncoded(name)) {
                    Intent intent = new Intent(MainActivity.getInstance(), SetUserNameActivity.class);
                    MainActivity.getInstance().startActivityForResult(intent, 2);
                } else {
                    boolean isSettingsChanged = false;
                    // A null flag from the server counts as 0.
                    InMemoryDataHolder.userFlag = currentUserPayload.getFlag() != null ? currentUserPayload.getFlag() : 0;
                    InMemoryDataHolder.minVersion = currentUserPayload.getVersion();
                    
                    // Missing server-side client data counts as a settings change.
                    if (currentUserPayload.getClientData() == null) {
                        //иначе это значит, что передались настройки с сервера
                        isSettingsChanged = true;
                    } else {
                        Settings settingsFromSever = InMemoryDataHolder.gson.fromJson(currentUserPayload.getClientData(), Settings.class);
                        if (settingsFromSever != null) {
                            //иначе это значит, что переданные с сервера пришли в неверном формате, не после этого
                            isSettingsChanged = InMemoryDataHolder.settings.updateIfChanged(settingsFromSever);
                        }
                    }

                    // A locale chosen at startup overrides the settings once, then is cleared so
                    // later CURRENT_USER replies leave the locale alone.
                    if (InMemoryDataHolder.startupLocale != null && InMemoryDataHolder.startupLocale != InMemoryDataHolder.settings.getLocale()) {
                        InMemoryDataHolder.settings.setLocale(InMemoryDataHolder.startupLocale);
                        InMemoryDataHolder.startupLocale = null;

                        isSettingsChanged = true;
                    }

                    // When settings changed, the profile update runs instead of the UI start and
                    // billing initialisation in the else branch.
                    if (isSettingsChanged) {
                        UserDataUtils.updateUserProfileWithCounter();
                    } else {
                        MainActivity.startUIifNotStarted();
                        XsollaBillingManager.init(() -> {
                        });
                    }

                    Friends.getFriendsFromServer(); //собрать те, кто добавились к себе в друзья, пока мы были не на связи
                }
                break;
            case LIST_ROOMS:
                PayloadRoomList roomsPayload;
                // The event list is replaced from the server's list, views are refreshed, and the
                // notification helper, set in onStartCommand before the first connect, shows the
                // interesting event.
                roomsPayload = InMemoryDataHolder.gson.fromJson(payload.getData(), PayloadRoomList.class);
                Events.update(roomsPayload.getList());
                NetworkSubscribers.updateEventsLists();
                notificationMessage.showInterestingEvent();
                break;
            case MSG_TAKE:
                NetworkSubscribers.takeSingleMessage(payload);
                break;
            case STREAM_ON:
                if (!isForMyRoom(payload)) {
                    break;
                }
                NetworkSubscribers.streamReceiveOn(payload);
                break;
            case STREAM_OFF:
                NetworkSubscribers.streamReceiveOff(payload);
                break;
            case ROOM_IN:
                //если я сам добавился в комнату
                if (isForMyRoom(payload)) {
                    NetworkSubscribers.addUserInRoom(payload);
                }
                //поднимаю пользователей
                room = Events.rooms.get(payload.getRoom());
                if (room != null) {
                    RoomExtDTO ext = room.getExt() != null ? room.getExt() : new RoomExtDTO();
                    //поднимаю количество пользователей
                    if (ext.getUserCount() != null) {
                        ext.setUserCount(ext.getUserCount() + 1);
                    } else {
                        ext.setUserCount(1);
                    }
                    room.setExt(ext);
                    Events.rooms.replace(payload.getRoom(), room);
                    NetworkSubscribers.updateEventsLists();
                }
                break;
            case ROOM_OUT:
                //если я сам вышел из комнаты
                if (isForMyRoom(payload)) {
                    NetworkSubscribers.removeUserInRoom(payload);
                }
                //опускаю пользователей
                room = Events.rooms.get(payload.getRoom());
                if (room != null) {
                    // With an extension present, the count drops by one (for example, 4 becomes 3)
                    // or is set to 0 if it was null; without one, an empty extension with no count
                    // is stored.
                    RoomExtDTO ext = (room.getExt() != null) ? room.getExt() : new RoomExtDTO();
                    //опускаю количество пользователей
                    if (room.getExt() != null) {
                        ext = room.getExt();
                        if (room.getExt().getUserCount() != null) {
                            ext.setUserCount(ext.getUserCount() - 1);
                        } else {
                            ext.setUserCount(0);
                        }
                    } else {
                        ext = new RoomExtDTO();
                    }
                    room.setExt(ext);
                    Events.rooms.replace(payload.getRoom(), room);
                    NetworkSubscribers.updateEventsLists();
                }
                break;
            case LIST_MSG:
                if (!isForMyRoom(payload)) {
                    break;
                }
                NetworkSubscribers.showIncomingMessagesWhenEnteringRoom(payload);
                break;
            case ROOM_ACCESS:
                // Access is accepted only as the answer to this client's own request for the same
                // room; for example, after a knock on room A, an access reply for room A opens the
                // room, while a reply naming another room or answering no request is ignored.
                if ((payload.getRoom() == null) || (sendedObj == null)) {
                    break;
                }
                if (!payload.getRoom().equals(sendedObj.getRoom())) {
                    break;
                }
                PayloadRoomInfo payloadRoomInfo = InMemoryDataHolder.gson.fromJson(payload.getData(), PayloadRoomInfo.class);
                if ((payloadRoomInfo == null) || (payloadRoomInfo.getRoom() == null)) {
                    break;
                }
                // The room info must be stored before showRoom and takeUsersInRoom, which run
                // after it.
                InMemoryDataHolder.currentPayloadRoomInfo = payloadRoomInfo;
                NetworkSubscribers.showRoom();
                NetworkSubscribers.takeUsersInRoom();
                break;
            case ROOM_CLOSED:
                if (payload.getRoom() != null) {
                    Events.remove(payload.getRoom());
                    NetworkSubscribers.updateEventsLists();
                }
                break;
            case ROOM_CREATED: {
                PayloadRoomInfo payloadRoomCreate = InMemoryDataHolder.gson.fromJson(payload.getData(), PayloadRoomInfo.class);
                RoomDTO roomDTO = payloadRoomCreate.getRoom();
                if (roomDTO != null) {
                    // The room is added to the cache and shown before the creator's automatic
                    // knock is queued.
                    Events.add(roomDTO);
                    NetworkSubscribers.updateEventsLists();

                    if (roomDTO.getCreatorUuid().equals(AuthUtils.authorizedUser.getUserDTO().getUuid())) {
                        //автоматически входим в созданную комнату
                        sendCommandFromClientToServer(ESendData.ROOM_KNOCK, roomDTO.getUuid());
                    }
                }
                break;
            }
            case QUIT_ROOM:
                // GET_ROOMS has no case in sendCommandFromClientToServer, so it goes out with no
                // data; the LIST_ROOMS reply then refreshes the list.
                sendCommandFromClientToServer(ESendData.GET_ROOMS, null);
                break;
            case ROOM_FAILED:
                Toast.makeText(MainActivity.getInstance(), SportUpApplication.getAppContext().getResources().getString(R.string.message_room_failed), Toast.LENGTH_SHORT).show();
                break;
            case EVENT_REPORT:
                if (!isForMyRoom(payload)) {
                    break;
                }
                NetworkSubscribers.eventReport(InMemoryDataHolder.gson.fromJson(payload.getData(), EventReport.class));
                break;
            case EVENT_STARTS:
                if (isForMyRoom(payload)) {
                    NetworkSubscribers.startEvent();
                }

                room = Events.rooms.get(payload.getRoom());
                if (room != null) {
                    // The real start time is this device's clock when the message arrives, not a
                    // server time.
                    room.getEventExt().setRealStartTime(System.currentTimeMillis());
                    Events.rooms.replace(payload.getRoom(), room);
                    NetworkSubscribers.updateEventsLists();
                }
                break;
            case KICK_ROOM: //я покинул комнату принудительно
                if (isForMyRoom(payload)) {
                    NetworkSubscribers.kickRoom(payload);
                }
                break;
            case ERROR_TOO_MANY:
                // Passes the original request, which is null if the reply answered no pending
                // request.
                NetworkSubscribers.informUserLimitIsExceeded(sendedObj);
                break;
            case TOP_FINISH:
                NetworkSubscribers.showLeaderboard(payload);
                break;
            case XSOLLA_USER_TOKEN:
                PayloadUserToken tokenPayload = InMemoryDataHolder.gson.fromJson(payload.getData(), PayloadUserToken.class);
                // The token must be stored before the product list is fetched.
                XsollaBillingManager.xsollaUserToken = tokenPayload.getUserToken();
                XsollaBillingManager.getProducts();
                break;
            case XSOLLA_WEBHOOK: {
                PayloadXsollaWebhook webhook = InMemoryDataHolder.gson.fromJson(payload.getData(), PayloadXsollaWebhook.class);
                // Only notification types containing the create or update subscription markers
                // trigger a refresh of purchases; all others are ignored.
                if (webhook.getNotificationType().contains("create_subscription") || webhook.getNotificationType().contains("update_subscription")) {
                    XsollaBillingManager.updateInfoPurchases();
                }
                break;
            }
            case DATA_TAKE:
                NetworkCustomCommandHandler.parse(payload);
                break;
            case FRIENDSHIP_LIST:
                NetworkFriendshipHandler.parseList(payload.getData());
                NetworkSubscribers.updateEventsLists();
                break;
            case FRIENDSHIP_RESPONSE:
                NetworkFriendshipHandler.parseResponse(payload.getData());
                NetworkSubscribers.updateEventsLists();
                break;
            case FRIENDSHIP_EVENT:
                NetworkFriendshipHandler.parseEvent(payload.getData());
                NetworkSubscribers.updateEventsLists();
                break;
            case DELETE_USER_RESP: {
                PayloadDeleteUser deleteUser = InMemoryDataHolder.gson.fromJson(payload.getData(), PayloadDeleteUser.class);
                if (deleteUser == null) {
                    break;
                }
                NetworkSubscribers.confirmOnRemove(deleteUser.getVerification());
                break;
            }
            case DELETE_USER_CONSENT_RESP: {
                PayloadDeleteUserConsent verify = InMemoryDataHolder.gson.fromJson(payload.getData(), PayloadDeleteUserConsent.class);
                if (verify == null) {
                    break;
                }
                // Only OK removes the account locally; ERROR and NOT_MATCH are just logged.
                switch (verify.getStatus()) {
                    case OK:
                        Log.I("Account deleted");
                        NetworkSubscribers.removeAccount();
                        break;
                    case ERROR:
                    case NOT_MATCH:
                        Log.I("Account not deleted");
                        break;
                }
                break;
            }
            case EVENT_SUMMARY_LIST: {
                PayloadEventSummaryList list = InMemoryDataHolder.gson.fromJson(payload.getData(), PayloadEventSummaryList.class);
                if (list == null) {
                    break;
                }
                NetworkSubscribers.takeSummaries(list);
                break;
            }
            case MATCHING_OPTIONS: {
                PayloadMatchingList payloadList = InMemoryDataHolder.gson.fromJson(payload.getData(), PayloadMatchingList.class);
                if (payloadList == null) {
                    break;
                }
                NetworkSubscribers.takeChallenges(payloadList);
                break;
            }
            default:
                Log.I("Неизвестная команда:" + payload);
                break;
        }
    }

    /**
     * Sends at once, bypassing the queue. If isConnected has dropped, the item is neither sent nor
     * queued again.
     */
    private void sendDataWithoutFifo(iCustomSendObject data) {
        Log.I("CLIENT-->SERVER: " + data.toString());

        if (isConnected) {
            // The object's timer is stopped before the object is registered as pending and sent.
            data.stopTimer();
            // RUNNER_DATA gets no pending entry, so no reply is matched to it.
            if (data.getCmd() != ESendData.RUNNER_DATA) {
                expectedResponsesMap.put(data.getUuid(), data);
            }
            // The outcome goes to handler, where a rejection disconnects the session.
            session.getRestAppCommunicator().sendData(data, handler);
        }
    }

    /**
     * Milliseconds since the last onConnected while identified, else 0; for example, connected at
     * 10000 and now 70000 gives 60000.
     */
    private long getConnectionTime() {
        if (isConnected) {
            return System.currentTimeMillis() - connectionTime;
        } else {
            return 0;
        }
    }

    private class LocalBinder extends Binder {
        NetworkService getService() {
            Log.I("NetworkManager.getService()....");
            return NetworkService.this;
        }
    }

}
