/*
 * Makes copies of report objects. getNullSafeReportLine builds a new line in which each missing
 * number becomes zero and a missing finished flag becomes false, while user uuid and name are
 * copied as they are, possibly null. copyReport copies a report's header fields and builds new
 * lists for the result and synced lines. Adding or removing entries in the copy therefore leaves
 * the source lists unchanged, though both share the same ReportLine objects.
 */
package com.evroria.sportup.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import ru.dranotra.italk.webrtc.objects.payload.EventReport;
import ru.dranotra.italk.webrtc.objects.payload.ReportLine;

public class ReportLineUtils {

    /**
     * Private constructor; the class only holds static helpers.
     */
    private ReportLineUtils() {
    }

    public static ReportLine getNullSafeReportLine(ReportLine reportLine) {
        ReportLine newReportLine = new ReportLine();
        newReportLine.setRaceTime(Optional.ofNullable(reportLine.getRaceTime()).orElse(0L));
        // Each double passes through float before being stored, so precision drops, e.g. 0.1 comes
        // back as about 0.10000000149.
        newReportLine.setSpeed((double) Optional.ofNullable(reportLine.getSpeed()).orElse(0.0).floatValue());
        newReportLine.setSteps(Optional.ofNullable(reportLine.getSteps()).orElse(0));
        newReportLine.setStepLength((double) Optional.ofNullable(reportLine.getStepLength()).orElse(0.0).floatValue());
        newReportLine.setDistance((double) Optional.ofNullable(reportLine.getDistance()).orElse(0.0).floatValue());
        newReportLine.setFinishedAt(Optional.ofNullable(reportLine.getFinishedAt()).orElse(0L));
        newReportLine.setFinishedSteps(Optional.ofNullable(reportLine.getFinishedSteps()).orElse(0));
        newReportLine.setFinishedDistance((double) Optional.ofNullable(reportLine.getFinishedDistance()).orElse(0.0).floatValue());
        newReportLine.setPlace(Optional.ofNullable(reportLine.getPlace()).orElse(0));
        newReportLine.setFinished(Optional.ofNullable(reportLine.getFinished()).orElse(false));
        // User uuid and name have no fallback and stay null if the source has none.
        newReportLine.setUserUuid(reportLine.getUserUuid());
        newReportLine.setUserName(reportLine.getUserName());
        return newReportLine;
    }

    public static EventReport copyReport(EventReport eventReport) {
        EventReport newReport = new EventReport();
        newReport.setRoomUuid(eventReport.getRoomUuid());
        newReport.setRoomName(eventReport.getRoomName());
        newReport.setStatus(eventReport.getStatus());
        newReport.setRealStartTime(eventReport.getRealStartTime());
        List<ReportLine> list = eventReport.getList();
        // A null list stays unset in the copy rather than becoming an empty list.
        if (list != null) {
            newReport.setList(new ArrayList<ReportLine>(list));
        }
        List<ReportLine> synced = eventReport.getSynced();
        if (synced != null) {
            newReport.setSynced(new ArrayList<ReportLine>(synced));
        }
        return newReport;
    }
}
