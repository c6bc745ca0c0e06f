/*
 * Payload reporting the outcome of a delete as one EDeleteStatus value: OK, NOT_MATCH or ERROR.
 */
package ru.dranotra.italk.webrtc.objects.payload.delete;

import lombok.Data;
import ru.dranotra.italk.webrtc.objects.payload.Payloadable;

@Data
public class PayloadDeleteUserConsent implements Payloadable {

    public enum EDeleteStatus{
        OK, NOT_MATCH, ERROR
    }

    private EDeleteStatus status;

}
