/*
 * Pairs a stream string with the uuid of its room and turns both into JSON through
 * JsonUtils.serialize.
 */
package ru.dranotra.italk.webrtc.objects.payload;

import flexjson.JSON;

import ru.dranotra.italk.webrtc.utils.JsonUtils;

public class PayloadStream implements Payloadable {
    private String stream;
    private String roomUuid;

    public PayloadStream(String stream, String roomUuid) {
        this.stream = stream;
        this.roomUuid = roomUuid;
    }

    @Override
    public String get() {
        return JsonUtils.serialize(this);
    }

    @JSON
    public String getStream() {
        return stream;
    }

    @JSON
    public String getRoomUuid() {
        return roomUuid;
    }
}
