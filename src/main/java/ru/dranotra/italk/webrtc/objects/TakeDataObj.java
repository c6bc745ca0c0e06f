/*
 * An outgoing data message with an operation id and a payload, addressed by coordinates taken from
 * another CoordsObj.
 */
package ru.dranotra.italk.webrtc.objects;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor
public class TakeDataObj extends CoordsObj {

    /**
     * Copies node id, session id and app key from coordsObj, so later setter calls on coordsObj do
     * not reach this object. A null coordsObj throws NullPointerException.
     */
    public TakeDataObj(String operationId,
                       PayloadObj payload,
                       CoordsObj coordsObj) {
        this.operationId = operationId;
        this.payload = payload;
        this.setNodeId(coordsObj.getNodeId());
        this.setSessionId(coordsObj.getSessionId());
        this.setAppKey(coordsObj.getAppKey());
    }

    private String operationId;
    private PayloadObj payload;

    public String getOperationId() {
        return operationId;
    }

    @Getter @Setter private String info;

    public PayloadObj getPayload() {
        return payload;
    }

}
