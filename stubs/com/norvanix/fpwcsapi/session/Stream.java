// Stand-in for the client SDK's media stream: no WebRTC here, so publish/play report FAILED to the listeners.
package com.norvanix.fpwcsapi.session;

import com.norvanix.fpwcsapi.bean.StreamStatus;
import com.norvanix.fpwcsapi.handler.CameraSwitchHandler;
import com.norvanix.fpwcsapi.util.LooperExecutor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Stream {
    private final StreamOptions options;
    private final LooperExecutor executor;
    private final List<StatusListener> listeners = new CopyOnWriteArrayList<>();
    private volatile StreamStatus status;

    Stream(StreamOptions options, LooperExecutor executor) {
        this.options = options;
        this.executor = executor;
    }

    public String getName() {
        return options.getName();
    }

    public StreamStatus getStatus() {
        return status;
    }

    public void on(StatusListener listener) {
        listeners.add(listener);
    }

    public void publish() {
        fail();
    }

    public void play() {
        fail();
    }

    public void stop() {
        // Nothing was started, so there is nothing to stop.
    }

    public void switchCamera(CameraSwitchHandler handler) {
        handler.onCameraSwitchError("No camera");
    }

    private void fail() {
        executor.execute(() -> {
            status = StreamStatus.FAILED;
            for (StatusListener listener : listeners) {
                listener.onStreamStatus(this, status);
            }
        });
    }

    public interface StatusListener {
        void onStreamStatus(Stream stream, StreamStatus status);
    }
}
