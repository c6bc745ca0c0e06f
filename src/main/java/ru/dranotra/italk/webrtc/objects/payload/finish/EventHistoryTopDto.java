/*
 * Lombok bean pairing a user and room with a top place and its nested finish result.
 */
package ru.dranotra.italk.webrtc.objects.payload.finish;

import lombok.Data;

@Data
public class EventHistoryTopDto {
    private String uuid;
    private String roomUuid;
    private String userUuid;
    private String username;
    private Integer topPlace;
    private String country;

    private EventFinishTopDto finish;
}
