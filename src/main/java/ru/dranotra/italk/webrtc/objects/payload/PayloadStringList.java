/*
 * Wraps a list of strings and gives it out as JSON through JsonUtils.serialize.
 */
package ru.dranotra.italk.webrtc.objects.payload;

import flexjson.JSON;

import java.util.List;

import ru.dranotra.italk.webrtc.utils.JsonUtils;

public class PayloadStringList implements Payloadable {
    private List<String> list;

    /**
     * Sets the list to null, not to an empty list, so get() then serializes a missing or null
     * list.
     */
    public PayloadStringList() {
        list = null;
    }

    public PayloadStringList(List<String> list) {
        this.list = list;
    }

    @Override
    public String get() {
        return JsonUtils.serialize(this);
    }

    @JSON
    public List<String> getList() {
        return list;
    }
}
