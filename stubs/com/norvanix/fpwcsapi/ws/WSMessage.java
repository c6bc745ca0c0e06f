// Stand-in for the client SDK's WebSocket frame: {"message": name, "data": [arguments]}.
package com.norvanix.fpwcsapi.ws;

public class WSMessage {
    private String message;
    private Object data;

    public WSMessage() {
    }

    public WSMessage(String message, Object data) {
        this.message = message;
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "WSMessage{message=" + message + ", data=" + data + "}";
    }
}
