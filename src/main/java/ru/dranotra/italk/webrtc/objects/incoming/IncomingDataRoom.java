/*
 * Carries a data string addressed to a room by uuid, as a Payloadable. Only the two-argument
 * constructor sets the fields, and the empty constructor leaves both null.
 */
package ru.dranotra.italk.webrtc.objects.incoming;

import ru.dranotra.italk.webrtc.objects.payload.Payloadable;

public class IncomingDataRoom implements Payloadable {

    private String data;
    private String toRoomUuid;

    public IncomingDataRoom() {
    }

    public IncomingDataRoom(String data, String toRoomUuid) {
        this.data = data;
        this.toRoomUuid = toRoomUuid;
    }

    public String getData() {
        return data;
    }

    public String getToRoomUuid() {
        return toRoomUuid;
    }

}
