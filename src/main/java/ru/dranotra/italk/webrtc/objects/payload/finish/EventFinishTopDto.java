/*
 * Lombok bean for one finish result; every field is boxed, so each may stay null.
 */
package ru.dranotra.italk.webrtc.objects.payload.finish;

import lombok.Data;

@Data
public class EventFinishTopDto {
    private String historyUuid;
    private Long finishedTime;
    private Integer finishedSteps;
    private Double finishedDistance;
    private Double difficulty;
    private Integer place;
}
