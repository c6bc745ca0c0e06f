/*
 * Data holder for one friendship between two users; Lombok @Data generates accessors and equality.
 */
package ru.dranotra.italk.webrtc.objects.payload.friendship;

import lombok.Data;
import ru.dranotra.italk.webrtc.objects.dto.UserDTO;

@Data
public class FriendshipDto {

    private String uuid;
    private Long dateAdd;
    private UserDTO fromUser;
    private UserDTO toUser;
    private String type;

}
