/*
 * Payload of event summaries; the list starts empty rather than null, and @JSON makes flexjson
 * serialize it.
 */
package ru.dranotra.italk.webrtc.objects.payload;

import flexjson.JSON;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class PayloadEventSummaryList implements Payloadable {
    private List<PayloadEventSummary> list = new ArrayList<>();

    @JSON
    public List<PayloadEventSummary> getList() {
        return list;
    }
}
