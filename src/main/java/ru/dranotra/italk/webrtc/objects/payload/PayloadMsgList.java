/*
 * Carries a list of messages together with a list of the users they refer to, and exposes both
 * through @JSON getters.
 */
package ru.dranotra.italk.webrtc.objects.payload;

import flexjson.JSON;

import java.util.List;

import ru.dranotra.italk.webrtc.objects.dto.UserDTO;

public class PayloadMsgList implements Payloadable {
    private List<PayloadMessage> list;
    /**
     * Package-private, unlike list, so same-package code can read it directly.
     */
    List<UserDTO> msgUserList;

    public PayloadMsgList(List<PayloadMessage> list, List<UserDTO> msgUserList) {
        this.list = list;
        this.msgUserList = msgUserList;
    }

    /**
     * Both lists stay null, not empty, so readers must check for null.
     */
    public PayloadMsgList() {
        list = null;
        msgUserList = null;
    }

    @JSON
    public List<PayloadMessage> getList() {
        return list;
    }

    @JSON
    public List<UserDTO> getMsgUserList() {
        return msgUserList;
    }
}
