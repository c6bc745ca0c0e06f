/*
 * Holds a user's fixed identity fields alongside mutable connection state, with userUuid as the
 * only identity field that has a setter. The two update overloads refresh that state from incoming
 * messages: a connect message replaces both connectInfo and custom, while a status message changes
 * only the connection status.
 */
package ru.dranotra.italk.webrtc.objects.model;

import lombok.Getter;
import lombok.Setter;
import ru.dranotra.italk.webrtc.objects.ConnectCustom;
import ru.dranotra.italk.webrtc.objects.ConnectInfo;
import ru.dranotra.italk.webrtc.objects.ConnectObj;
import ru.dranotra.italk.webrtc.objects.ConnectionStatusObj;

public class Person {

    @Getter
    private ConnectInfo connectInfo;

    @Getter
    private final Long id;
    @Getter
    private final String fbUuid;
    @Getter
    private final String phone;
    @Getter
    private final String email;
    @Getter
    private final String name;

    @Getter
    @Setter
    private String userUuid;

    @Getter
    private ConnectCustom custom;

    public Person(Long id, String fbUuid, String phone, String email, String name, String userUuid) {
        this.id = id;
        this.fbUuid = fbUuid;
        this.phone = phone;
        this.email = email;
        this.name = name;
        this.userUuid = userUuid;
    }

    public void update(ConnectObj object) {
        this.connectInfo = new ConnectInfo(object);
        this.custom = object.getCustom();
    }

    public void update(ConnectionStatusObj object) {
        // A status message that arrives before any connect message still yields a ConnectInfo,
        // built from the status object with its status; custom stays unset in that case.
        if(this.connectInfo != null) {
            this.connectInfo.seteConnectionStatus(object.getStatus());
        } else {
            this.connectInfo = new ConnectInfo(object, object.getStatus());
        }
    }

}
