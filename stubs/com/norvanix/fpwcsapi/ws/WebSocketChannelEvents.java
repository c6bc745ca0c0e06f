// Stand-in for the client SDK's WebSocket listener, called on the LooperExecutor's thread.
package com.norvanix.fpwcsapi.ws;

public interface WebSocketChannelEvents {
    void onWebSocketOpen();

    void onWebSocketMessage(WSMessage message);

    void onWebSocketClose(int code);

    void onWebSocketError(String description);
}
