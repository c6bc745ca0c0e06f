/*
 * Carries a data string addressed to a user by uuid. Through Payloadable, get() returns the whole
 * object as produced by JsonUtils.serialize, so both fields go into the result. The empty
 * constructor and the setters let it be filled one field at a time.
 */
package ru.dranotra.italk.webrtc.objects.incoming;

import ru.dranotra.italk.webrtc.objects.payload.Payloadable;
import ru.dranotra.italk.webrtc.utils.JsonUtils;

public class IncomingData implements Payloadable {

    private String data;
    private String toUserUuid;

    public IncomingData() {
    }

    public IncomingData(String data, String toUserUuid) {
        this.data = data;
        this.toUserUuid = toUserUuid;
    }

    @Override
    public String get() {
        return JsonUtils.serialize(this);
    }

    public String getData() {

        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getToUserUuid() {
        return toUserUuid;
    }

    public void setToUserUuid(String toUserUuid) {
        this.toUserUuid = toUserUuid;
    }

}
