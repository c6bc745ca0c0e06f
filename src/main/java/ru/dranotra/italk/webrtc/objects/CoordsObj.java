/*
 * Carries appKey, nodeId and sessionId, each with a Lombok getter and setter.
 */
package ru.dranotra.italk.webrtc.objects;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class CoordsObj {
    private String appKey;
    private String nodeId;
    private String sessionId;
}
