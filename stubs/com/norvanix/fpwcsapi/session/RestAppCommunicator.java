// Stand-in for the client SDK's app-data channel: `sendData` with an operationId, answered by `DataStatusEvent`.
package com.norvanix.fpwcsapi.session;

import com.norvanix.fpwcsapi.bean.Data;
import com.norvanix.fpwcsapi.util.LooperExecutor;
import com.norvanix.fpwcsapi.ws.WebSocketChannelClient;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class RestAppCommunicator {
    private final WebSocketChannelClient client;
    private final LooperExecutor executor;
    private final Map<String, Handler> handlers = new HashMap<>();

    RestAppCommunicator(WebSocketChannelClient client, LooperExecutor executor) {
        this.client = client;
        this.executor = executor;
    }

    public void sendData(Object data, Handler handler) {
        executor.execute(() -> {
            String operationId = UUID.randomUUID().toString();
            if (handler != null) {
                handlers.put(operationId, handler);
            }
            client.execute("sendData", Collections.singletonList(new Data(operationId, data, null)));
        });
    }

    void onDataStatus(Data data) {
        boolean accepted = "ACCEPTED".equals(data.getStatus());
        if (!accepted && !"FAILED".equals(data.getStatus())) {
            return;
        }
        Handler handler = handlers.remove(data.getOperationId());
        if (handler == null) {
            return;
        }
        if (accepted) {
            handler.onAccepted(data);
        } else {
            handler.onRejected(data);
        }
    }

    public interface Handler {
        void onAccepted(Data data);

        void onRejected(Data data);
    }
}
