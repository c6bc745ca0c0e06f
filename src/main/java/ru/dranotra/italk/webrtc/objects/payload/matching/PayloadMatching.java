/*
 * Data record for one matching entry: room, user, history, distance and timing values; boxed types
 * let each one be null.
 */
package ru.dranotra.italk.webrtc.objects.payload.matching;

import lombok.Data;

@Data
public class PayloadMatching {

    private String roomUuid;
    private String roomName;

    private String userUuid;
    private String userName;
    private String userGender;

    private String historyUuid;
    private Integer distance;
    private Long startTime;
    private String runType;

    private Long finishedTime;

    private Long endTime;
    private Integer endDistance;

}
