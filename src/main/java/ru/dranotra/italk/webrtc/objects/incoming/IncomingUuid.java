/*
 * Wraps a single uuid string in a Lombok data class.
 */
package ru.dranotra.italk.webrtc.objects.incoming;

import lombok.Data;

@Data
public class IncomingUuid {
    private String uuid;
}
