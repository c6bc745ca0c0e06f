/*
 * Payload carrying a single verification string, with Lombok accessors, that can be serialized as
 * JSON.
 */
package ru.dranotra.italk.webrtc.objects.payload.delete;

import lombok.Data;
import ru.dranotra.italk.webrtc.objects.payload.Payloadable;

@Data
public class PayloadDeleteUser implements Payloadable {
    private String verification;
}
