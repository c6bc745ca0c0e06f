/*
 * Wraps a list of UserProperty models and produces their JSON through JsonUtils.serialize.
 */
package ru.dranotra.italk.webrtc.objects.payload;

import flexjson.JSON;

import java.util.List;

import ru.dranotra.italk.webrtc.objects.model.UserProperty;
import ru.dranotra.italk.webrtc.utils.JsonUtils;

public class PayloadUserProperty implements Payloadable {
    private List<UserProperty> list;

    public PayloadUserProperty(List<UserProperty> list) {
        this.list = list;
    }

    @Override
    public String get() {
        return JsonUtils.serialize(this);
    }

    @JSON
    public List<UserProperty> getList() {
        return list;
    }
}
