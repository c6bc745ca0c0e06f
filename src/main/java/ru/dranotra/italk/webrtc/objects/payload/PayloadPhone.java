/*
 * Wraps a list of phone number strings and produces JSON for it through JsonUtils.serialize.
 */
package ru.dranotra.italk.webrtc.objects.payload;

import flexjson.JSON;

import java.util.List;

import ru.dranotra.italk.webrtc.utils.JsonUtils;

public class PayloadPhone implements Payloadable {
    private List<String> phoneList;

    /**
     * Leaves phoneList null, not empty.
     */
    public PayloadPhone() {
    }

    public PayloadPhone(List<String> phoneList) {
        this.phoneList = phoneList;
    }

    @Override
    public String get() {
        return JsonUtils.serialize(this);
    }

    @JSON
    public List<String> getPhoneList() {
        return phoneList;
    }
}
