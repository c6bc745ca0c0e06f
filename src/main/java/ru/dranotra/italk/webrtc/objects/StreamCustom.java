/*
 * The nested custom block of a stream, exposing only a room name.
 */
package ru.dranotra.italk.webrtc.objects;

import lombok.Getter;

public class StreamCustom {
    @Getter
    private String room;
}
