/*
 * Mutable holder for a room's description, access type and language settings.
 */
package ru.dranotra.italk.webrtc.objects.incoming;

import lombok.Data;
import ru.dranotra.italk.webrtc.objects.enums.ELang;
import ru.dranotra.italk.webrtc.objects.enums.ERoomAccess;

@Data
public class IncomingRoom {

    private String desc;
    private ERoomAccess type;
    /**
     * Deprecated; the string locale field below sits alongside it.
     */
    @Deprecated
    private ELang lang;
    private String locale;
}
