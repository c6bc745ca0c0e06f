/*
 * Mutable holder for a single run type, kept as a plain string.
 */
package ru.dranotra.italk.webrtc.objects.incoming;

import lombok.Data;

@Data
public class IncomingTopFinishV2 {

    private String runType;

}
