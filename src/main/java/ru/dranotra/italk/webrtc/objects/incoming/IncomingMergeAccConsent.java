/*
 * Mutable holder of two identifier strings, with Lombok-generated accessors and equality.
 */
package ru.dranotra.italk.webrtc.objects.incoming;

import lombok.Data;

@Data
public class IncomingMergeAccConsent {
    private String mergeUUid;
    private String mergedUserUuid;
}
