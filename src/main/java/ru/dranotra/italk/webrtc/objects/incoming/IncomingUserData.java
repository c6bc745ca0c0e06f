/*
 * Mutable holder for user name, client data, country and locale.
 */
package ru.dranotra.italk.webrtc.objects.incoming;

import lombok.Data;
import lombok.Getter;
import lombok.NoArgsConstructor;

@Data
@Getter
@NoArgsConstructor
public class IncomingUserData {
    private String name;
    private String clientData;
    @Deprecated
    private String lang;
    private String country;
    private String locale;

    /**
     * Sets only name and clientData; lang, country and locale stay null.
     */
    public IncomingUserData(String name, String clientData) {
        this.name = name;
        this.clientData = clientData;
    }
}
