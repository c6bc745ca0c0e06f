/*
 * Keeps one WebSocket connection to a server and exchanges JSON messages over it, with a
 * four-value state that gates every action. connect parses the URL, adds a TLS socket for wss
 * addresses and opens the link. execute serializes a command with its data and sends it only while
 * CONNECTED. disconnect closes the link and can wait briefly for the close callback. Library
 * callbacks in the inner connection class each repost to the executor, where state changes and
 * listener calls happen, and closeEvent is shared with disconnect under closeEventLock.
 */
package com.norvanix.fpwcsapi.ws;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.norvanix.fpwcsapi.session.SessionOptions;
import com.norvanix.fpwcsapi.util.LooperExecutor;

import java.io.IOException;
import java.net.URI;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_17;
import org.java_websocket.handshake.ServerHandshake;

/**
 * WebSocket client implementation.
 *
 * <p>All work is posted to the looper executor passed in a constructor.
 * All events are dispatched on the same thread.
 */
public class WebSocketChannelClient {
    private static final String TAG = "WebSocketChannelClient";
    /**
     * Longest time, in milliseconds, that a single wait in disconnect(true) lasts.
     */
    private static final int CLOSE_TIMEOUT = 1000;
    private final WebSocketChannelEvents events;
    private final LooperExecutor executor;
    private WebSocketConnection ws;
    private WebSocketConnectionState state;
    private final Object closeEventLock = new Object();
    /**
     * Reset to false by connect and set to true by onClose or onError under closeEventLock;
     * disconnect waits on it.
     */
    private boolean closeEvent;
    private String wsServerUrl;
    /**
     * Handed to the connection object built in connect, so headers added through addCustomHeader
     * before connect are the ones passed over. putAll replaces any header that has the same name.
     */
    private Map<String, String> customHeaders = new HashMap<>();

    /**
     * Possible WebSocket connection states.
     */
    private enum WebSocketConnectionState {NEW, CONNECTED, CLOSED, ERROR}

    public WebSocketChannelClient(WebSocketChannelEvents events, LooperExecutor executor) {
        this.executor = executor;
        this.events = events;
        state = WebSocketConnectionState.NEW;
    }

    public WebSocketConnectionState getState() {
        return state;
    }

    public void connect(SessionOptions options) {
        final String wsUrl = options.getUrlWsServer();
        executor.requestStart();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Only a client still in NEW can connect. State is set to NEW only in the
                // constructor, so after a connection has opened, closed or failed, a second
                // connect just logs and returns.
                if (state != WebSocketConnectionState.NEW) {
                    Log.e(TAG, "WebSocket is already connected.");
                    return;
                }
                wsServerUrl = wsUrl;
                closeEvent = false;

                Log.d(TAG, "Connecting WebSocket to: " + wsUrl + ".");
                URI uri;
                try {
                    uri = new URI(wsServerUrl);
                    ws = new WebSocketConnection(uri, customHeaders);
                    // For wss addresses, an unconnected socket from a TLS context is handed to the
                    // connection before connect. Null key and trust managers select the platform
                    // defaults.
                    if (wsServerUrl.startsWith("wss://")) {
                        SSLContext sc = SSLContext.getInstance("TLS");
                        sc.init(null, null, new SecureRandom());
                        SSLSocketFactory factory = sc.getSocketFactory();
                        ws.setSocket(factory.createSocket());
                    }
                    ws.connect();
                } catch (Exception e) {
                    reportError("URI error: " + e.getMessage());
                    return;
                }
            }
        });
    }

    public void addCustomHeader(Map<String, String> map) {
        this.customHeaders.putAll(map);
    }

    public void execute(String command) {
        execute(command, null);
    }

    /**
     * The state is checked when the task runs on the executor, not when execute is called. A
     * command issued right after connect is dropped if onOpen's task has not yet set CONNECTED.
     */
    public void execute(final String command, final Object data) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final WSMessage message = new WSMessage(command, data);
                switch (state) {
                    // In NEW the message is not sent. Any exception from a send in CONNECTED is
                    // reported as an error.
                    case NEW:
                        Log.d(TAG, "WS NOT CONNECTED: " + message);
                        return;
                    case CONNECTED:
                        // Properties whose value is null are left out of the JSON written for the
                        // message.
                        ObjectMapper mapper = new ObjectMapper();
                        mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
                        // This log text is built by hand from command and data and need not match
                        // the JSON actually sent.
                        Log.d(TAG, "WSS<-C: " + "{\"message\":\""+command+"\",\"data\":\""+data+"\"}");
                        try {
                            ws.send(mapper.writeValueAsString(message));
                        } catch (Exception e) {
                            Log.e(TAG, "Can't send message", e);
                            // A failed send puts the client in ERROR; after that, further commands
                            // are only logged.
                            reportError("Can't send message: " + e.getMessage());
                        }
                        return;
                    case ERROR:
                        Log.e(TAG, "WebSocket send() in error or closed state : " + message);
                        return;
                    case CLOSED:
                        Log.d(TAG, "WebSocket send() in closed state : " + message);
                        return;
                }
            }
        });
    }

    public void disconnect(final boolean waitForComplete) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "Disconnect WebSocket. State: " + state);
                // Only CONNECTED or ERROR lead to a close; in NEW or CLOSED the task just logs.
                // State becomes CLOSED right after close() is called, before any close callback
                // arrives, so later sends are dropped.
                if (state == WebSocketConnectionState.CONNECTED
                        || state == WebSocketConnectionState.ERROR) {
                    if (ws != null) {
                        ws.close();
                    }
                    state = WebSocketConnectionState.CLOSED;

                    // Wait (bounded by CLOSE_TIMEOUT) for the websocket close event.
                    if (waitForComplete) {
                        synchronized (closeEventLock) {
                            while (!closeEvent) {
                                try {
                                    // The break ends the loop after one wait, whether notify or
                                    // the 1000 ms timeout ended it. Only an interrupt loops back,
                                    // and only while closeEvent is still false.
                                    closeEventLock.wait(CLOSE_TIMEOUT);
                                    break;
                                } catch (InterruptedException e) {
                                    Log.e(TAG, "Wait error: " + e.toString());
                                }
                            }
                        }
                    }
                }
                Log.d(TAG, "Disconnecting WebSocket done.");
            }
        });
    }

    private void reportError(String errorMessage) {
        Log.e(TAG, errorMessage);
        // While already in ERROR, further errors are only logged, so the listener gets one
        // onWebSocketError per entry into ERROR.
        if (state != WebSocketConnectionState.ERROR) {
            state = WebSocketConnectionState.ERROR;
            events.onWebSocketError(errorMessage);
        }
    }

    // Inner class for WebSocket connection.
    private class WebSocketConnection extends WebSocketClient {

        public WebSocketConnection(URI uri, Map<String,String> customHeaders) {
            // Uses Draft_17 framing and the shared customHeaders map; the last argument is a
            // connect timeout of 0.
            super(uri, new Draft_17(), customHeaders, 0);
        }

        @Override
        public void onOpen(ServerHandshake handshakedata) {
            Log.d(TAG, "WebSocket connection opened to: " + wsServerUrl);
            // Callbacks arrive on the library's own thread. The change to CONNECTED and the
            // listener call are therefore posted to the executor, like every other step.
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    state = WebSocketConnectionState.CONNECTED;
                    events.onWebSocketOpen();
                }
            });
        }

        @Override
        public void onMessage(final String payload) {
            Log.d(TAG, "WSS->C: " + payload);
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // Messages arriving outside CONNECTED are dropped. Unknown JSON properties are
                    // ignored, but if parsing still fails, wsMessage stays null and the listener
                    // receives null, so onWebSocketMessage has to accept it.
                    if (state == WebSocketConnectionState.CONNECTED) {
                        ObjectMapper mapper = new ObjectMapper();
                        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                        WSMessage wsMessage = null;
                        try {
                            wsMessage = mapper.readValue(payload, WSMessage.class);
                        } catch (IOException e) {
                            Log.e(TAG, e.getMessage());
                        }
                        events.onWebSocketMessage(wsMessage);
                    }
                }
            });
        }

        @Override
        public void onClose(int code, final String reason, boolean remote) {
            Log.d(TAG, "WebSocket connection closed. Code: " + code
                    + ". Reason: " + reason + ". State: "
                    + state);
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // closeEvent is set and notify is called under the lock that disconnect waits
                    // on. Only then does state become CLOSED and the close code reach the
                    // listener.
                    synchronized (closeEventLock) {
                        closeEvent = true;
                        closeEventLock.notify();
                    }

                    state = WebSocketConnectionState.CLOSED;
                    events.onWebSocketClose(code);
                }
            });
        }

        @Override
        public void onError(final Exception ex) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // An error whose message is exactly "ssl == null" is ignored entirely: nothing
                    // is logged, the state does not change and the listener is not called.
                    if ("ssl == null".equals(ex.getMessage())) {
                        return;
                    }
                    Log.d(TAG, "WebSocket connection closed. Exception: " + ex
                            + ". State: " + state, ex);
                    synchronized (closeEventLock) {
                        closeEvent = true;
                        closeEventLock.notify();
                    }
                    // Other errors are handled as a close rather than through reportError. State
                    // becomes CLOSED, not ERROR, a waiting disconnect is released, and the
                    // listener gets onWebSocketClose with -1 instead of onWebSocketError.
                    state = WebSocketConnectionState.CLOSED;
                    //report -1 as abnormal close
                    events.onWebSocketClose(-1);
                }
            });
        }
    }
}
