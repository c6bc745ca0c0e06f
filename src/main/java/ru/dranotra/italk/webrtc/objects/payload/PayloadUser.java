/*
 * Bundles a user DTO with client data, a flag, a version number and an email auth token.
 */
package ru.dranotra.italk.webrtc.objects.payload;

import ru.dranotra.italk.webrtc.objects.dto.UserDTO;

public class PayloadUser implements Payloadable {
    private UserDTO user;
    private String clientData;
    private Integer flag;
    private Integer version;
    private String emailAuthToken;

    /**
     * The class has no setters, so an instance built here keeps every field null.
     */
    public PayloadUser() {
    }

    /**
     * Stores the arguments exactly as given, with no checks; a null here comes back from the
     * matching getter.
     */
    public PayloadUser(UserDTO user, String clientData, Integer flag, Integer version, String emailAuthToken) {
        this.user = user;
        this.clientData = clientData;
        this.flag = flag;
        this.version = version;
        this.emailAuthToken = emailAuthToken;
    }

    public UserDTO getUser() {
        return user;
    }

    public String getClientData() {
        return clientData;
    }

    public Integer getFlag() {
        return flag;
    }

    public Integer getVersion() {
        return version;
    }

    public String getEmailAuthToken() {
        return emailAuthToken;
    }
}
