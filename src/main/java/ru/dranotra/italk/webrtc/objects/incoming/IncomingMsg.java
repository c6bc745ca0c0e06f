/*
 * Read-only payload holding one message string; Lombok generates its getter and full constructor.
 */
package ru.dranotra.italk.webrtc.objects.incoming;

import lombok.AllArgsConstructor;
import lombok.Getter;
import ru.dranotra.italk.webrtc.objects.payload.Payloadable;

@AllArgsConstructor
@Getter
public class IncomingMsg implements Payloadable {

    public IncomingMsg() {}

    private String msg;

}
