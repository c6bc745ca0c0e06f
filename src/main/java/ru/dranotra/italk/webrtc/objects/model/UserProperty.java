/*
 * Pairs a property type with its string value, both set once in the constructor and read through
 * generated getters.
 */
package ru.dranotra.italk.webrtc.objects.model;

import lombok.Getter;
import ru.dranotra.italk.webrtc.objects.enums.EUserProperty;

@Getter
public class UserProperty {
    private EUserProperty type;
    private String value;

    public UserProperty(EUserProperty type, String value) {
        this.type = type;
        this.value = value;
    }
}
