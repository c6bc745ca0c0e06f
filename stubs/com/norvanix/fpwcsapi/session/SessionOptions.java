// Stand-in for the client SDK's session options: the server's WebSocket URL.
package com.norvanix.fpwcsapi.session;

public class SessionOptions {
    private final String urlWsServer;

    public SessionOptions(String urlWsServer) {
        this.urlWsServer = urlWsServer;
    }

    public String getUrlWsServer() {
        return urlWsServer;
    }
}
