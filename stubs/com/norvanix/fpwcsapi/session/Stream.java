// Stand-in for the client SDK's media stream: no WebRTC here; publish/play ask the server, whose status (FAILED without media) goes to the listeners.
package com.norvanix.fpwcsapi.session;

import com.norvanix.fpwcsapi.bean.StreamStatus;
import com.norvanix.fpwcsapi.handler.CameraSwitchHandler;
import com.norvanix.fpwcsapi.ws.WebSocketChannelClient;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class Stream {
    private final StreamOptions options;
    private final WebSocketChannelClient client;
    final String mediaSessionId = UUID.randomUUID().toString();
    private final List<StatusListener> listeners = new CopyOnWriteArrayList<>();
    private volatile StreamStatus status;

    Stream(StreamOptions options, WebSocketChannelClient client) {
        this.options = options;
        this.client = client;
    }

    public String getName() {
        return options.getName();
    }

    public StreamStatus getStatus() {
        return status;
    }

    /** A status that came back before the listener was set is handed to it at once. */
    public synchronized void on(StatusListener listener) {
        listeners.add(listener);
        if (status != null) {
            listener.onStreamStatus(this, status);
        }
    }

    public void publish() {
        request("publishStream", true);
    }

    public void play() {
        request("playStream", false);
    }

    public void stop() {
        // Nothing was started, so there is nothing to stop.
    }

    public void switchCamera(CameraSwitchHandler handler) {
        handler.onCameraSwitchError("No camera");
    }

    private void request(String command, boolean published) {
        client.execute(command, Collections.singletonList(Map.of("mediaSessionId", mediaSessionId, "name", getName(), "published", published)));
    }

    synchronized void onStatus(String name) {
        status = StreamStatus.valueOf(name);
        for (StatusListener listener : listeners) {
            listener.onStreamStatus(this, status);
        }
    }

    public interface StatusListener {
        void onStreamStatus(Stream stream, StreamStatus status);
    }
}
