/*
 * Holds a list of room uuids. flexjson's @JSON on the getter includes the list when the object is
 * serialized.
 */
package ru.dranotra.italk.webrtc.objects.incoming;

import flexjson.JSON;
import lombok.Data;

import java.util.List;

@Data
public class IncomingEventSummary {
    private List<String> roomUuidList;

    @JSON
    public List<String> getRoomUuidList() {
        return roomUuidList;
    }
}
