/*
 * Deprecated payload pairing a room and a user as DTOs; it is built empty or with both and offers
 * only getters, so the empty form keeps both null.
 */
package ru.dranotra.italk.webrtc.objects.payload;

import ru.dranotra.italk.webrtc.objects.dto.RoomDTO;
import ru.dranotra.italk.webrtc.objects.dto.UserDTO;

@Deprecated
public class PayloadCommInfo implements Payloadable {
    private RoomDTO room;
    private UserDTO user;

    public PayloadCommInfo() {

    }

    public PayloadCommInfo(RoomDTO _room, UserDTO _user) {
        room = _room;
        user = _user;
    }

    public RoomDTO getRoom() {
        return room;
    }

    public UserDTO getUser() {
        return user;
    }
}
