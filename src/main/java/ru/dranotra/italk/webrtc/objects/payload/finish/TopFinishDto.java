/*
 * Payloadable carrying a run type and a string-keyed map of podiums.
 */
package ru.dranotra.italk.webrtc.objects.payload.finish;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import lombok.Data;
import ru.dranotra.italk.webrtc.objects.payload.Payloadable;

@Data
public class TopFinishDto implements Payloadable {
    private String runType;
    /**
     * ConcurrentHashMap throws NullPointerException on any null key or value.
     */
    private Map<String, TopFinishPodiumDto> distMap = new ConcurrentHashMap<>();
}
