/*
 * Carries a room's userCount, a boxed Integer that may be null.
 */
package ru.dranotra.italk.webrtc.objects.dto;

import lombok.Data;

@Data
public class RoomExtDTO {
    private Integer userCount;
}
