/*
 * Deprecated wrapper that turns one name string into JSON through JsonUtils.serialize.
 */
package ru.dranotra.italk.webrtc.objects.payload;

import ru.dranotra.italk.webrtc.utils.JsonUtils;

@Deprecated
public class PayloadName implements Payloadable {
    private String name;

    public PayloadName(String name) {
        this.name = name;
    }

    @Override
    public String get() {
        return JsonUtils.serialize(this);
    }

    public String getName() {
        return name;
    }
}
