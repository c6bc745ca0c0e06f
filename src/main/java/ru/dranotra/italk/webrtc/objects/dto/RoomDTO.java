/*
 * Describes a room: access, communication and language enums, a closed flag, the creator's uuid,
 * and two extension objects. haveAlive and haveFinished are boxed, so unlike closed they can also
 * be null.
 */
package ru.dranotra.italk.webrtc.objects.dto;

import lombok.Data;
import ru.dranotra.italk.webrtc.objects.enums.ELang;
import ru.dranotra.italk.webrtc.objects.enums.ERoomAccess;
import ru.dranotra.italk.webrtc.objects.enums.ERoomComm;
import ru.dranotra.italk.webrtc.objects.model.EventExt;

@Data
public class RoomDTO {
    private String uuid;
    private String name;
    private ERoomAccess access;
    private ERoomComm comm;
    private ELang lang;
    private boolean closed;
    private String creatorUuid;
    private RoomExtDTO ext;
    private EventExt eventExt;
    private Boolean haveAlive;
    private Boolean haveFinished;
}
