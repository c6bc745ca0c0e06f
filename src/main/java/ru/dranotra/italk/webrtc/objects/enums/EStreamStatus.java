/*
 * Names the states and notices a media stream can report, from PUBLISHING to NOT_ENOUGH_BANDWIDTH.
 */
package ru.dranotra.italk.webrtc.objects.enums;

public enum EStreamStatus {
    PUBLISHING, UNPUBLISHED, PLAYING, STOPPED, FAILED, PENDING, NEW, LOCAL_STREAM_STOPPED, PLAYBACK_PROBLEM, RESIZE, SNAPSHOT_COMPLETE, NOT_ENOUGH_BANDWIDTH
}
