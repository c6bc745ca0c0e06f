/*
 * Payloadable reply listing one user's friendships, with a status and an error message.
 */
package ru.dranotra.italk.webrtc.objects.payload.friendship;

import flexjson.JSON;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import ru.dranotra.italk.webrtc.objects.payload.Payloadable;

@Data
public class FriendshipList implements Payloadable {

    private String userUuid;

    private List<FriendshipDto> list = new ArrayList<>();

    private String status;
    private String errorMessage;

    /**
     * The flexjson annotation makes the serializer include this list, which shallow serialization
     * would otherwise skip.
     */
    @JSON
    public List<FriendshipDto> getList() {
        return list;
    }

}
