/*
 * Lombok data holder for report tables, each a list of ReportLine, starting empty.
 */
package com.evroria.sportup.Fragments.History;

import java.util.LinkedList;
import java.util.List;

import lombok.Data;
import ru.dranotra.italk.webrtc.objects.payload.ReportLine;

@Data
public class Reports {
    List<List<ReportLine>> reports;

    public Reports(){
        reports = new LinkedList<>();
    }


}
