/*
 * An incoming data event addressed by the inherited coordinates, carrying an operation id and a
 * client payload. Only info can be set; the other fields are read-only.
 */
package ru.dranotra.italk.webrtc.objects;

import lombok.Getter;

public class DataEventObj extends CoordsObj {
    private String operationId;
    private PayloadClientObj payload;

    public String getOperationId() {
        return operationId;
    }

    @Getter private String info;

    public void setInfo(String info){ this.info = info; }

    public PayloadClientObj getPayload() {
        return payload;
    }
}
