/*
 * Holds an approve string, with accessors generated by Lombok @Data.
 */
package ru.dranotra.italk.webrtc.objects.incoming;

import lombok.Data;

@Data
public class IncomingDeleteUserConsent {
    private String approve;
}
