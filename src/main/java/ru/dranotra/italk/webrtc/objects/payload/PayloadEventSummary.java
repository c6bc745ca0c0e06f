/*
 * Summary of one event for a payload: its room plus the lastList report lines, the latter marked
 * @JSON so flexjson includes the collection.
 */
package ru.dranotra.italk.webrtc.objects.payload;

import flexjson.JSON;

import java.util.List;

import lombok.Data;
import lombok.ToString;
import ru.dranotra.italk.webrtc.objects.dto.RoomDTO;

@Data
@ToString
public class PayloadEventSummary implements Payloadable {
    private RoomDTO room;
    private List<ReportLine> lastList;

    public RoomDTO getRoom() {
        return room;
    }

    @JSON
    public List<ReportLine> getLastList() {
        return lastList;
    }
}
