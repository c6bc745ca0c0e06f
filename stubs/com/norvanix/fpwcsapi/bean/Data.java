// Stand-in for the client SDK's data bean: one `sendData`/`OnDataEvent`/`DataStatusEvent` argument.
package com.norvanix.fpwcsapi.bean;

public class Data {
    private final String operationId;
    private final Object payload;
    private final String status;

    public Data(String operationId, Object payload, String status) {
        this.operationId = operationId;
        this.payload = payload;
        this.status = status;
    }

    public String getOperationId() {
        return operationId;
    }

    public Object getPayload() {
        return payload;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "Data{operationId=" + operationId + ", status=" + status + ", payload=" + payload + "}";
    }
}
