/*
 * Event report payload: room uuid and name, status, real start time and report lines; synced
 * starts empty, while list stays null until set.
 */
package ru.dranotra.italk.webrtc.objects.payload;

import flexjson.JSON;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.ToString;
import ru.dranotra.italk.webrtc.objects.enums.EEventStatus;

@Data
@ToString
public class EventReport implements Payloadable {
    private String roomUuid;
    private String roomName;
    private List<ReportLine> list;
    private List<ReportLine> synced = new ArrayList<>();
    private EEventStatus status;
    private Long realStartTime;

    @JSON
    public List<ReportLine> getList() {
        return list;
    }
}
