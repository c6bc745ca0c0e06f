/*
 * Gives every implementing payload a get() that returns the object serialized by JsonUtils.
 */
package ru.dranotra.italk.webrtc.objects.payload;

import ru.dranotra.italk.webrtc.utils.JsonUtils;

public interface Payloadable {
    default String get(){
        return JsonUtils.serialize(this);
    }
}
