/*
 * Holds an event's distance, scheduled and actual start times, auto-start flag, run type and
 * status; @Accessors(chain = true) makes each setter return this so setter calls can be chained.
 */
package ru.dranotra.italk.webrtc.objects.model;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;
import ru.dranotra.italk.webrtc.objects.enums.EEventStatus;
import ru.dranotra.italk.webrtc.objects.enums.ERunType;

@Data
@NoArgsConstructor
@Accessors(chain = true)
public class EventExt {

    private Integer distance;

    private Long startTime;

    private Boolean autoStart;

    private EEventStatus status;

    private ERunType runType;

    private Long realStartTime;

    /**
     * Leaves realStartTime null and starts the status at PREPARE.
     */
    public EventExt(Integer distance, Long startTime, Boolean autoStart, ERunType runType) {
        this.distance = distance;
        this.startTime = startTime;
        this.autoStart = autoStart;
        this.runType = runType;
        this.status = EEventStatus.PREPARE;
    }
}
