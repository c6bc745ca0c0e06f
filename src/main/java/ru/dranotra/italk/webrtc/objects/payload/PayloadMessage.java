/*
 * Lombok @Data message record that can be built empty or copied field by field from a PayloadObj.
 */
package ru.dranotra.italk.webrtc.objects.payload;

import lombok.Data;

import ru.dranotra.italk.webrtc.objects.PayloadObj;
import ru.dranotra.italk.webrtc.objects.enums.ETakeData;

@Data
public class PayloadMessage implements Payloadable {
    private Long time;
    private String uuid;

    private ETakeData cmd;

    private String roomUuid;
    private String userUuid;
    private String data;

    /**
     * Lombok adds no required-args constructor once explicit constructors exist, so this no-arg
     * one is kept.
     */
    public PayloadMessage() {
    }

    public PayloadMessage(PayloadObj obj) {
        // Calls getTime() on the result of obj.getTime(), so a null time there throws
        // NullPointerException before any other field is copied.
        this.time = obj.getTime().getTime();
        this.uuid = obj.getUuid();
        this.cmd = obj.getCmd();
        this.roomUuid = obj.getRoom();
        this.userUuid = obj.getUser();
        this.data = obj.getData();
    }

}
