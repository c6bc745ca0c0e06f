/*
 * Deprecated wrapper that turns one uuid string into JSON through JsonUtils.serialize.
 */
package ru.dranotra.italk.webrtc.objects.payload;

import ru.dranotra.italk.webrtc.utils.JsonUtils;

@Deprecated
public class PayloadUuid implements Payloadable {
    private String uuid;

    /**
     * Leaves uuid null.
     */
    public PayloadUuid(){

    }

    public PayloadUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String get() {
        return JsonUtils.serialize(this);
    }

    public String getUuid() {
        return uuid;
    }
}
