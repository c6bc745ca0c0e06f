/*
 * Names two stream activities for keep-alive: publishing and playing.
 */
package ru.dranotra.italk.webrtc.objects.enums;

public enum EStreamKeepAlive {
    PUBLISHING, PLAYING
}
