/*
 * Holds one incoming message: an ETakeData command with its uuid, room, user, a data string and a
 * timestamp.
 */
package ru.dranotra.italk.webrtc.objects;

import java.util.Date;

import lombok.Data;
import ru.dranotra.italk.webrtc.objects.enums.ETakeData;

@Data
public class PayloadObj {
    private String uuid;
    private ETakeData cmd;
    private String room;
    private String user;
    private String data;
    private Date time;
}
