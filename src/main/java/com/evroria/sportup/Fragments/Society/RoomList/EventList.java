package com.evroria.sportup.Fragments.Society.RoomList;

import com.evroria.sportup.Objects.Events;
import com.evroria.sportup.Utils.AuthUtils;

import ru.dranotra.italk.webrtc.objects.dto.RoomDTO;
import ru.dranotra.italk.webrtc.objects.enums.EEventStatus;

public class EventList {

    /**
     * The first room, in the room list's order, that another user created and that is not over.
     * With none, an empty RoomDTO (null uuid, no event), which the notification shows as plain
     * service text.
     */
    public static RoomDTO getInterestingEvent() {
        String myUuid = AuthUtils.authorizedUser.getUserDTO() != null ? AuthUtils.authorizedUser.getUserDTO().getUuid() : null;
        return Events.getSorted().stream()
                .filter(room -> room.getEventExt() != null && room.getEventExt().getStatus() != EEventStatus.DONE)
                .filter(room -> room.getCreatorUuid() == null || !room.getCreatorUuid().equals(myUuid))
                .findFirst()
                .orElse(new RoomDTO());
    }
}
