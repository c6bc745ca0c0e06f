/*
 * Combines a list of user DTOs with a list of open stream DTOs and serializes both through
 * JsonUtils.serialize.
 */
package ru.dranotra.italk.webrtc.objects.payload;

import flexjson.JSON;

import java.util.List;

import ru.dranotra.italk.webrtc.objects.dto.StreamDTO;
import ru.dranotra.italk.webrtc.objects.dto.UserDTO;
import ru.dranotra.italk.webrtc.utils.JsonUtils;

public class PayloadUserList implements Payloadable {
    private List<UserDTO> userList;
    private List<StreamDTO> openStreamList;

    /**
     * Stores both lists as given; either may be null, and the getters then return null.
     */
    public PayloadUserList(List<UserDTO> userList, List<StreamDTO> openStreamList) {
        this.userList = userList;
        this.openStreamList = openStreamList;
    }

    @Override
    public String get() {
        return JsonUtils.serialize(this);
    }

    @JSON
    public List<UserDTO> getUserList() {
        return userList;
    }

    @JSON
    public List<StreamDTO> getOpenStreamList() {
        return openStreamList;
    }
}
