/*
 * Mutable holder for workout settings: description, access, distance, start time, auto-start flag,
 * run type, plan and locale.
 */
package ru.dranotra.italk.webrtc.objects.incoming;

import lombok.Data;
import ru.dranotra.italk.webrtc.objects.enums.ELang;
import ru.dranotra.italk.webrtc.objects.enums.ERoomAccess;
import ru.dranotra.italk.webrtc.objects.enums.ERunType;

@Data
public class IncomingWorkout {

    private String desc;
    private ERoomAccess type;
    /**
     * Deprecated; the string locale field below sits alongside it.
     */
    @Deprecated
    private ELang lang;
    private Integer distance;
    private Long startTime;
    private Boolean autoStart;
    private ERunType runType;
    private String plan;
    private String locale;
}
