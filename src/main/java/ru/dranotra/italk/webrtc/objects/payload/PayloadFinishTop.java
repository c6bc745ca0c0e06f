/*
 * Deprecated Lombok @Data holder for one runner's finish result in a room, with generated getters,
 * setters, equals, hashCode and toString; it does not implement Payloadable.
 */
package ru.dranotra.italk.webrtc.objects.payload;

import lombok.Data;

import ru.dranotra.italk.webrtc.objects.enums.ERunType;

@Data
@Deprecated
public class PayloadFinishTop {
    /**
     * A primitive long, so an unset id reads as 0, while every boxed field below reads as null.
     */
    private long id;
    private String roomUuid;
    private String userUuid;
    private Integer place;
    private Long finishedAt;
    private Integer finishedSteps;
    private Double finishedDistance;
    private Integer roomDistance;
    private ERunType runType;
    private Long startTime;
    private Double difficulty;
    private String username;

}
