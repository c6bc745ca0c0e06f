/*
 * Pairs an event report with the room it belongs to, as one entry of a report history; it is built
 * empty and filled by setters, or built with both values at once.
 */
package ru.dranotra.italk.webrtc.objects.payload;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;
import ru.dranotra.italk.webrtc.objects.dto.RoomDTO;

@Data
@NoArgsConstructor
@AllArgsConstructor
@ToString
public class EventReportHistory {
    private EventReport eventReport;
    private RoomDTO room;

    public EventReport getEventReport() {
        return eventReport;
    }

    public RoomDTO getRoom() {
        return room;
    }
}
