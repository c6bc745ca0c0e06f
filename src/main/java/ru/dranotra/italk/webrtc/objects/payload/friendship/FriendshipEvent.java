/*
 * Payloadable message telling a user that another user has set a new friendship type.
 */
package ru.dranotra.italk.webrtc.objects.payload.friendship;

import lombok.AllArgsConstructor;
import lombok.Data;
import ru.dranotra.italk.webrtc.objects.dto.UserDTO;
import ru.dranotra.italk.webrtc.objects.payload.Payloadable;

/**
 * Constructor arguments follow the field order: toUserUuid, fromUser, newType.
 */
@Data
@AllArgsConstructor
public class FriendshipEvent implements Payloadable {

    private String toUserUuid;
    private UserDTO fromUser;
    private String newType;

}
