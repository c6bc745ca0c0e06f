package com.evroria.sportup.Objects;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.Data;
import lombok.NoArgsConstructor;
import ru.dranotra.italk.webrtc.objects.dto.RoomDTO;
import ru.dranotra.italk.webrtc.objects.payload.ReportLine;

@Data
@NoArgsConstructor
public class SummaryDTO {
    private RoomDTO room;
    private Map<String,ReportLine> reports = new HashMap<>();
    private Map<String,ReportLine> prevReports;

    public SummaryDTO(RoomDTO room) {
        this.room = room;
    }

    public SummaryDTO(RoomDTO room, List<ReportLine> reports) {
        this.room = room;
        setReports(reports);
    }

    /**
     * prevReports receives a copy of the current lines before they are updated in place, so it
     * keeps the previous lines. Lines are keyed by user uuid. Later lines for a user replace
     * earlier ones, and users absent from the list are kept. A null list throws.
     */
    public void setReports(List<ReportLine> reports) {
        this.prevReports = new HashMap<>(this.reports);
        reports.forEach(r->{
            this.reports.put(r.getUserUuid(), r);
        });
    }

    /**
     * Ascending race time. Returns null when reports is null.
     */
    public List<ReportLine> getListReports() {
        if(reports != null){
            return new ArrayList<>(reports.values()).stream().sorted(Comparator.comparingLong(ReportLine::getRaceTime)).collect(Collectors.toList());
        }
        return null;
    }
}
