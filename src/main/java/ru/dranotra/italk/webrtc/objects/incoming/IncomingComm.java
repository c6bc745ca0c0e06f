/*
 * Holds the uuid of a target user. get() returns the whole object as produced by
 * JsonUtils.serialize.
 */
package ru.dranotra.italk.webrtc.objects.incoming;

import ru.dranotra.italk.webrtc.utils.JsonUtils;

public class IncomingComm {

    private String toUserUuid;

    public IncomingComm() {
    }

    public IncomingComm(String toUserUuid) {
        this.toUserUuid = toUserUuid;
    }

    public String get() {
        return JsonUtils.serialize(this);
    }

    public String getToUserUuid() {
        return toUserUuid;
    }
}
