/*
 * Keeps report lines with a positive distance or belonging to the current user, wrapping each in a
 * null-safe copy. A null input list yields an empty list.
 */
package com.evroria.sportup.Settings;

import com.evroria.sportup.Utils.AuthUtils;
import com.evroria.sportup.Utils.ReportLineUtils;

import java.util.ArrayList;
import java.util.List;

import ru.dranotra.italk.webrtc.objects.payload.ReportLine;

public class DataConverter {
    public static List<ReportLine> reportLineToNullSafe(List<ReportLine> list) {

        List<ReportLine> result = new ArrayList<>();

        if (list != null) {
            for (ReportLine line : list) {

                // A line without a positive distance must have a non-null user UUID.
                if ((line.getDistance() != null && line.getDistance() > 0) || line.getUserUuid().equals(AuthUtils.authorizedUser.getUserDTO().getUuid())) {
                    result.add(ReportLineUtils.getNullSafeReportLine(line));
                }

            }
        }

        return result;
    }
}
