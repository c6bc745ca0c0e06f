/*
 * Adds a read-only connection status to the appKey, nodeId and sessionId it inherits.
 */
package ru.dranotra.italk.webrtc.objects;

import lombok.Getter;
import ru.dranotra.italk.webrtc.objects.enums.EConnectionStatus;

public class ConnectionStatusObj extends CoordsObj {

    @Getter
    private EConnectionStatus status;

}
