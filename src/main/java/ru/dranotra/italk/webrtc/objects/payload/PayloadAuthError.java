/*
 * Payload carrying a single authentication error message, given at construction and changeable
 * through the generated setter.
 */
package ru.dranotra.italk.webrtc.objects.payload;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class PayloadAuthError implements Payloadable {
    private String error;

    public PayloadAuthError(String error) {
        this.error = error;
    }

    public String getError() {
        return this.error;
    }
}
