/*
 * Payload wrapping a list of report history entries; @JSON on the getter makes flexjson serialize
 * the nested list, which it skips by default.
 */
package ru.dranotra.italk.webrtc.objects.payload;

import flexjson.JSON;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@NoArgsConstructor
@AllArgsConstructor
@ToString
public class EventReportList implements Payloadable {
    private List<EventReportHistory> list;

    @JSON
    public List<EventReportHistory> getList() {
        return list;
    }

}
