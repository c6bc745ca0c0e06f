/*
 * An event addressed by the inherited coordinates, carrying an operation id, info text and a data
 * status, with no setters.
 */
package ru.dranotra.italk.webrtc.objects;

import lombok.Getter;
import ru.dranotra.italk.webrtc.objects.enums.EDataStatus;

public class EventObj extends CoordsObj {

    private String operationId;
    @Getter private String info;

    @Getter
    private EDataStatus status;

    public String getOperationId() {
        return operationId;
    }

}
