/*
 * Pairs a user's uuid with a locale string, using Lombok @Data accessors.
 */
package ru.dranotra.italk.webrtc.objects.model;

import lombok.Data;

@Data
public class User {
    private String uuid;
    private String locale;
}
