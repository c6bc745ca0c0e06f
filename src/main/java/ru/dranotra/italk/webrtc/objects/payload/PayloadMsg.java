/*
 * Pairs a message text with the sending user, and exposes both only through getters.
 */
package ru.dranotra.italk.webrtc.objects.payload;

import ru.dranotra.italk.webrtc.objects.dto.UserDTO;

public class PayloadMsg implements Payloadable {
    private String msg;
    private UserDTO user;

    /**
     * Leaves both fields null; the class has no setters.
     */
    public PayloadMsg() {

    }

    public PayloadMsg(String msg, UserDTO user) {
        this.msg = msg;
        this.user = user;
    }

    public String getMsg() {
        return msg;
    }

    public UserDTO getUser() {
        return user;
    }
}
