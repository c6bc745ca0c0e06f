/*
 * Holds only a stream name, with Lombok accessors, equals and hashCode.
 */
package ru.dranotra.italk.webrtc.objects.dto;

import lombok.Data;

@Data
public class StreamDTO {
    private String name;
}
