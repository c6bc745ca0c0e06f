/*
 * Holds connection details sent by a client, all as strings: protocol and app version, user agent,
 * device maker and model, auth token and provider, a step marker with two data slots, and locale
 * and country. Every field has a setter. The getters are written by hand, except for locale and
 * country, whose getters come from Lombok.
 */
package ru.dranotra.italk.webrtc.objects;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Lombok builds equals, hashCode and toString from all fifteen fields, the deprecated ones
 * included, so two instances are equal only when every string matches, with null equal to null.
 */
@ToString
@EqualsAndHashCode
public class ConnectCustom {
    @Setter private String name;
    @Setter private String protocolVersion;
    @Setter private String userAgent;
    @Deprecated
    @Setter private String firebaseUuid;
    @Deprecated
    @Setter private String firebaseJWTToken;
    @Setter private String phoneManufacturer;
    @Setter private String phoneModel;
    @Setter private String version;
    @Setter private String authToken;
    @Setter private String authProvider;
    @Setter private String step;
    @Setter private String data;
    @Setter private String dataExt;

    @Setter @Getter private String locale;
    @Setter @Getter private String country;

    public String getName() {
        return name;
    }

    public String getProtocolVersion() {
        return protocolVersion;
    }

    public String getUserAgent() {
        return userAgent;
    }

    @Deprecated
    public String getFirebaseUuid() {
        return firebaseUuid;
    }

    @Deprecated
    public String getFirebaseJWTToken() {
        return firebaseJWTToken;
    }

    public String getPhoneManufacturer() {
        return phoneManufacturer;
    }

    public String getPhoneModel() {
        return phoneModel;
    }

    public String getVersion() {
        return version;
    }

    public String getAuthToken() {
        return authToken;
    }

    public String getAuthProvider() {
        return authProvider;
    }

    public String getStep() {
        return step;
    }

    public String getData() {
        return data;
    }

    public String getDataExt() {
        return dataExt;
    }
}
