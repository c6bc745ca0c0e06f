/*
 * Holds a uuid, num, str and end flag, set only through the four-argument constructor, plus a
 * user; as a Payloadable it can render itself as JSON through get().
 */
package ru.dranotra.italk.webrtc.objects.payload;

import lombok.Setter;
import ru.dranotra.italk.webrtc.objects.dto.UserDTO;

public class PayloadYandex implements Payloadable {

    private String uuid;
    private int num;
    private String str;
    private boolean end;

    /**
     * Lombok generates setUser, so user is the only field that can change after construction, and
     * it stays null until set.
     */
    @Setter
    private UserDTO user;

    public PayloadYandex(){

    }

    public PayloadYandex(String uuid, int num, String str, boolean end){
        this.uuid = uuid;
        this.num = num;
        this.str = str;
        this.end = end;
    }

    public String getUuid() {
        return uuid;
    }

    public int getNum() {
        return num;
    }

    public String getStr() {
        return str;
    }

    public boolean isEnd() {
        return end;
    }

    public UserDTO getUser() {
        return user;
    }

}
