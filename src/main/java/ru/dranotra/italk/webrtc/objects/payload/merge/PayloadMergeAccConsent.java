/*
 * Data carrier for a merge consent message, holding the merge id and an error code, with
 * Lombok-generated accessors.
 */
package ru.dranotra.italk.webrtc.objects.payload.merge;

import lombok.Data;
import ru.dranotra.italk.webrtc.objects.enums.EMergeError;
import ru.dranotra.italk.webrtc.objects.payload.Payloadable;

@Data
public class PayloadMergeAccConsent implements Payloadable {
    private String   mergeUUid;
    private EMergeError error;

    public PayloadMergeAccConsent() {
    }
}
