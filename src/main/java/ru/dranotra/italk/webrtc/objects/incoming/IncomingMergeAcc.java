/*
 * Mutable holder pairing a second token with its auth provider, via Lombok @Data.
 */
package ru.dranotra.italk.webrtc.objects.incoming;

import lombok.Data;
import ru.dranotra.italk.webrtc.objects.enums.EAuthProviders;

@Data
public class IncomingMergeAcc {
    private String anotherToken;
    private EAuthProviders anotherProvider;
}
