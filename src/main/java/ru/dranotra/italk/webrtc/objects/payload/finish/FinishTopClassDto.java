/*
 * Lombok bean grouping EventHistoryTopDto entries under one run type and distance; the list starts
 * empty rather than null.
 */
package ru.dranotra.italk.webrtc.objects.payload.finish;

import flexjson.JSON;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import ru.dranotra.italk.webrtc.objects.enums.ERunType;

@Data
public class FinishTopClassDto {
    private ERunType runType;
    private Integer distance;

    private List<EventHistoryTopDto> places = new ArrayList<>();

    @JSON
    public List<EventHistoryTopDto> getPlaces() {
        return places;
    }
}
