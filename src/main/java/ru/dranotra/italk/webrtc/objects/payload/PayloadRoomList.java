/*
 * Wraps a list of room DTOs and builds JSON for it by passing this wrapper to JsonUtils.serialize.
 */
package ru.dranotra.italk.webrtc.objects.payload;

import flexjson.JSON;

import java.util.List;

import ru.dranotra.italk.webrtc.objects.dto.RoomDTO;
import ru.dranotra.italk.webrtc.utils.JsonUtils;

public class PayloadRoomList implements Payloadable {
    private List<RoomDTO> list;

    public PayloadRoomList(List<RoomDTO> list) {
        this.list = list;
    }

    @Override
    public String get() {
        return JsonUtils.serialize(this);
    }

    @JSON
    public List<RoomDTO> getList() {
        return list;
    }
}
