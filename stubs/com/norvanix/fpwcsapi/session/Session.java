// Stand-in for the client SDK's session: WebSocket signalling (connection, ping/pong, getUserData, OnDataEvent, DataStatusEvent).
package com.norvanix.fpwcsapi.session;

import android.util.Log;

import com.norvanix.fpwcsapi.bean.Connection;
import com.norvanix.fpwcsapi.bean.Data;
import com.norvanix.fpwcsapi.util.LooperExecutor;
import com.norvanix.fpwcsapi.ws.CallArguments;
import com.norvanix.fpwcsapi.ws.WSMessage;
import com.norvanix.fpwcsapi.ws.WebSocketChannelClient;
import com.norvanix.fpwcsapi.ws.WebSocketChannelEvents;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class Session {
    private static final String TAG = "Session";
    private final String id = UUID.randomUUID().toString();
    private final SessionOptions options;
    private final LooperExecutor executor = new LooperExecutor();
    private final WebSocketChannelClient client;
    private final RestAppCommunicator restAppCommunicator;
    private final Map<String, Stream> streams = new ConcurrentHashMap<>();
    private volatile SessionEvent listener;
    private volatile boolean closing;
    private Connection connection;
    private boolean disconnected;

    public Session(SessionOptions options) {
        this.options = options;
        executor.requestStart();
        client = new WebSocketChannelClient(new Events(), executor);
        restAppCommunicator = new RestAppCommunicator(client, executor);
    }

    public String getId() {
        return id;
    }

    public void on(SessionEvent listener) {
        this.listener = listener;
    }

    public void connect(Connection connection) {
        this.connection = connection;
        client.connect(options);
    }

    public void disconnect() {
        closing = true;
        client.disconnect(false);
    }

    public Stream createStream(StreamOptions options) {
        Stream stream = new Stream(options, client);
        streams.put(stream.mediaSessionId, stream);
        return stream;
    }

    public RestAppCommunicator getRestAppCommunicator() {
        return restAppCommunicator;
    }

    private static String text(Map<String, Object> map, String key) {
        Object value = map == null ? null : map.get(key);
        return value == null ? null : value.toString();
    }

    private void disconnected() {
        if (disconnected) {
            return;
        }
        disconnected = true;
        SessionEvent l = listener;
        if (l != null) {
            l.onDisconnection(connection);
        }
        executor.requestStop();
    }

    private class Events implements WebSocketChannelEvents {
        @Override
        public void onWebSocketOpen() {
            if (closing) {
                client.disconnect(false);
                return;
            }
            client.execute("connection", Collections.singletonList(connection));
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onWebSocketMessage(WSMessage message) {
            if (message == null || message.getMessage() == null) {
                return;
            }
            CallArguments args = new CallArguments(message.getData() instanceof List ? (List<Object>) message.getData() : new ArrayList<>());
            Map<String, Object> arg = args.getArgumentAsMap(0);
            SessionEvent l = listener;
            switch (message.getMessage()) {
                case "ping":
                    client.execute("pong");
                    break;
                case "getUserData":
                    Connection received = new Connection();
                    received.setAppKey(connection.getAppKey());
                    received.setAuthToken(text(arg, "authToken"));
                    connection = received;
                    if (l != null) {
                        l.onConnected(connection);
                    }
                    break;
                case "registered":
                    if (l != null) {
                        l.onRegistered(connection);
                    }
                    break;
                case "OnDataEvent":
                    if (l != null && arg != null) {
                        l.onAppData(new Data(text(arg, "operationId"), arg.get("payload"), null));
                    }
                    break;
                case "notifyStreamStatusEvent":
                    Stream stream = arg == null ? null : streams.get(text(arg, "mediaSessionId"));
                    if (stream != null) {
                        stream.onStatus(text(arg, "status"));
                    }
                    break;
                case "DataStatusEvent":
                    if (arg != null) {
                        restAppCommunicator.onDataStatus(new Data(text(arg, "operationId"), arg.get("payload"), text(arg, "status")));
                    }
                    break;
                default:
                    Log.d(TAG, "Not handled: " + message);
            }
        }

        @Override
        public void onWebSocketClose(int code) {
            disconnected();
        }

        @Override
        public void onWebSocketError(String description) {
            client.disconnect(false);
            disconnected();
        }
    }
}
