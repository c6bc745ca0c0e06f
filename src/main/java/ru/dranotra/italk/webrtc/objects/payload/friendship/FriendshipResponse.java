/*
 * Payloadable result of a friendship action toward one user, with its type, status and error text.
 */
package ru.dranotra.italk.webrtc.objects.payload.friendship;

import lombok.Data;
import ru.dranotra.italk.webrtc.objects.payload.Payloadable;

@Data
public class FriendshipResponse implements Payloadable {

    private String toUserUuid;
    private String type;
    private String status;
    private String errorMessage;
}
