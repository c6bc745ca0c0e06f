/*
 * Holds a target user uuid and a type string, with accessors from Lombok @Data.
 */
package ru.dranotra.italk.webrtc.objects.incoming;

import lombok.Data;

@Data
public class IncomingFriendship {
    private String toUserUuid;
    private String type;
}
