/*
 * Holds the settings for creating an event. Boxed types let each field stay null when it is not
 * supplied, and Lombok @Data writes the accessors. The lang field is deprecated.
 */
package ru.dranotra.italk.webrtc.objects.incoming;

import lombok.Data;
import ru.dranotra.italk.webrtc.objects.enums.ELang;
import ru.dranotra.italk.webrtc.objects.enums.ERoomAccess;
import ru.dranotra.italk.webrtc.objects.enums.ERunType;

@Data
public class IncomingEvent {
    private String desc;
    private ERoomAccess type;
    @Deprecated
    private ELang lang;
    private Integer distance;
    private Long startTime;
    private Boolean autoStart;
    private ERunType runType;
    private String locale;
}
