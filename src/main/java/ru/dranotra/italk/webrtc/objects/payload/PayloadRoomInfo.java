/*
 * Lombok @Data snapshot of a room, with its users, its open streams and a raw plan string.
 */
package ru.dranotra.italk.webrtc.objects.payload;

import com.fasterxml.jackson.annotation.JsonProperty;

import flexjson.JSON;

import java.util.List;

import lombok.Data;

import ru.dranotra.italk.webrtc.objects.dto.RoomDTO;
import ru.dranotra.italk.webrtc.objects.dto.StreamDTO;
import ru.dranotra.italk.webrtc.objects.dto.UserDTO;

@Data
public class PayloadRoomInfo implements Payloadable {
    private RoomDTO room;
    private List<UserDTO> userList;
    private List<StreamDTO> openStreamList;
    private String wPlanRaw;

    @JSON
    public List<UserDTO> getUserList() {
        return userList;
    }

    @JSON
    public List<StreamDTO> getOpenStreamList() {
        return openStreamList;
    }

    @JsonProperty("wPlanRaw")
    public String getwPlanRaw() {
        return wPlanRaw;
    }
}
