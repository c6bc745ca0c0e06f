/*
 * Contest record with a paid flag, key, public start and end instants, and separate free and paid
 * limits; @Data adds accessors.
 */
package ru.dranotra.italk.webrtc.objects.model;

import java.time.Instant;

import lombok.Data;

@Data
public class Contest {

    private String uuid;
    private String description;
    private Boolean paid;
    private String key;
    private Instant publicStart;
    private Instant publicEnd;
    private Integer freeLimit;
    private Integer paidLimit;



}
