/*
 * Wraps a map of users keyed by string and produces its JSON text by handing this whole wrapper to
 * JsonUtils.serialize.
 */
package ru.dranotra.italk.webrtc.objects.payload;

import flexjson.JSON;

import java.util.Map;

import ru.dranotra.italk.webrtc.objects.model.User;
import ru.dranotra.italk.webrtc.utils.JsonUtils;

public class PayloadIndexedUserList implements Payloadable {
    private Map<String, User> data;

    public PayloadIndexedUserList(Map<String, User> data) {
        this.data = data;
    }

    @Override
    public String get() {
        return JsonUtils.serialize(this);
    }

    @JSON
    public Map<String, User> getData() {
        return data;
    }
}
