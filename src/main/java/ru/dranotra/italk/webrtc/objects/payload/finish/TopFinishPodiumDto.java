/*
 * Lombok bean listing EventHistoryTopDto places for one run type and distance.
 */
package ru.dranotra.italk.webrtc.objects.payload.finish;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class TopFinishPodiumDto {
    private String runType;
    private Integer distance;
    private List<EventHistoryTopDto> places = new ArrayList<>();
}
