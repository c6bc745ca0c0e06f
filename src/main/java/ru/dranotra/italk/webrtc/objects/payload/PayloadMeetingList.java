/*
 * Wraps a list of meetings and builds JSON text by passing this wrapper to JsonUtils.serialize.
 */
package ru.dranotra.italk.webrtc.objects.payload;

import flexjson.JSON;

import java.util.List;

import ru.dranotra.italk.webrtc.objects.model.Meeting;
import ru.dranotra.italk.webrtc.utils.JsonUtils;

public class PayloadMeetingList implements Payloadable {
    private List<Meeting> list;

    public PayloadMeetingList(List<Meeting> list) {
        this.list = list;
    }

    @Override
    public String get() {
        return JsonUtils.serialize(this);
    }

    @JSON
    public List<Meeting> getList() {
        return list;
    }
}
