/*
 * Holds one room's identity and settings. The uuid, access level, communication kind and creator
 * are fixed at construction, while name, locale, closed flag and the event and contest extensions
 * can change through Lombok-generated setters. Each constructor builds the room from a different
 * source and fixes its communication kind: bare values, a creator with a contact name (PERSONAL),
 * or an incoming room (COMMON), event (EVENT) or workout (WORKOUT) request.
 */
package ru.dranotra.italk.webrtc.objects.model;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import ru.dranotra.italk.webrtc.objects.enums.ERoomAccess;
import ru.dranotra.italk.webrtc.objects.enums.ERoomComm;
import ru.dranotra.italk.webrtc.objects.incoming.IncomingEvent;
import ru.dranotra.italk.webrtc.objects.incoming.IncomingRoom;
import ru.dranotra.italk.webrtc.objects.incoming.IncomingWorkout;

@Data
@EqualsAndHashCode
@ToString
public class Room {
    private final String uuid;
    private final ERoomAccess access;
    private final ERoomComm comm;
    private final String creatorUuid;
    private String name;
    private String locale;
    private boolean closed;
    private EventExt eventExt;
    private Contest contest;

    public String getLocale() {
        return locale;
    }

    public Contest getContest() {
        return contest;
    }

    /**
     * Leaves name, locale, eventExt and contest null and closed false; callers fill them through
     * setters.
     */
    public Room(String uuid, ERoomAccess access, ERoomComm comm, String creatorUuid) {
        this.uuid = uuid;
        this.access = access;
        this.comm = comm;
        this.creatorUuid = creatorUuid;
    }

    /**
     * Always private and PERSONAL; the name comes from contName, and the locale and creator uuid
     * come from the creator.
     */
    public Room(String uuid, User creator, String interlocutorUuid, String contName) {
        this.uuid = uuid;
        this.name = contName;
        this.access = ERoomAccess.PRIVATE;
        this.locale = creator.getLocale();
        this.creatorUuid = creator.getUuid();
        this.comm = ERoomComm.PERSONAL;
    }

    public Room(String uuid, IncomingRoom incomingRoom, User user) {
        this.uuid = uuid;
        this.name = incomingRoom.getDesc();
        this.access = incomingRoom.getType();
        this.locale = incomingRoom.getLocale();
        this.creatorUuid = user.getUuid();
        this.comm = ERoomComm.COMMON;
    }

    public Room(String uuid, IncomingEvent incomingEvent, User user) {
        this.uuid = uuid;
        this.name = incomingEvent.getDesc();
        this.access = incomingEvent.getType();
        this.locale = incomingEvent.getLocale();
        this.creatorUuid = user.getUuid();
        this.comm = ERoomComm.EVENT;
        // Only EVENT and WORKOUT rooms get an EventExt; the other constructors leave it null, so
        // readers of getEventExt must check for null.
        this.eventExt = new EventExt(incomingEvent.getDistance(), incomingEvent.getStartTime(), incomingEvent.getAutoStart(), incomingEvent.getRunType());
    }

    public Room(String uuid, IncomingWorkout workout, User user) {
        this.uuid = uuid;
        this.name = workout.getDesc();
        this.access = workout.getType();
        this.locale = workout.getLocale();
        this.creatorUuid = user.getUuid();
        this.comm = ERoomComm.WORKOUT;
        this.eventExt = new EventExt(workout.getDistance(), workout.getStartTime(), workout.getAutoStart(), workout.getRunType());
    }

    public String getUuid() {
        return this.uuid;
    }

    public ERoomAccess getAccess() {
        return this.access;
    }

    public ERoomComm getComm() {
        return this.comm;
    }

    public String getCreatorUuid() {
        return this.creatorUuid;
    }

    public String getName() {
        return this.name;
    }

    public boolean isClosed() {
        return this.closed;
    }

    public EventExt getEventExt() {
        return this.eventExt;
    }
}
