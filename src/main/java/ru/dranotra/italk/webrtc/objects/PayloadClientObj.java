package ru.dranotra.italk.webrtc.objects;

import lombok.Data;
import ru.dranotra.italk.webrtc.objects.enums.ESendData;

/**
 * The server's view of a client's iCustomSendObject; data is the JSON text of the command's DTO.
 */
@Data
public class PayloadClientObj {
    private ESendData cmd;
    private String uuid;
    private String user;
    private String room;
    private String data;
}
