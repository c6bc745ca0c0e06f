/*
 * Mutable holder for a run's type, distance, finish time and pace; Lombok @Data generates
 * accessors, equals, hashCode and toString.
 */
package ru.dranotra.italk.webrtc.objects.incoming;

import lombok.Data;
import ru.dranotra.italk.webrtc.objects.enums.ERunType;
import ru.dranotra.italk.webrtc.objects.payload.Payloadable;

@Data
public class IncomingMatching implements Payloadable {
    private ERunType type;
    private Integer distance;
    private Long finishedTime;
    private Double pace;
}
