/*
 * Payload holding a user id and that user's token, with Lombok-generated getters, setters,
 * equality and toString.
 */
package ru.dranotra.italk.webrtc.objects.payload.xsolla;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import ru.dranotra.italk.webrtc.objects.payload.Payloadable;

@Getter
@Setter
@EqualsAndHashCode
@ToString
public class PayloadUserToken implements Payloadable {
    private String userId;
    private String userToken;
}
