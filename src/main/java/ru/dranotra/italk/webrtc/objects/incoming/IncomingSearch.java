/*
 * Read-only payload holding one search string; the no-arg constructor leaves str null.
 */
package ru.dranotra.italk.webrtc.objects.incoming;

import lombok.AllArgsConstructor;
import lombok.Getter;
import ru.dranotra.italk.webrtc.objects.payload.Payloadable;

@AllArgsConstructor
@Getter
public class IncomingSearch implements Payloadable {

    public IncomingSearch() {}

    private String str;

}
