/*
 * Names the stages of an event: prepare, started and done.
 */
package ru.dranotra.italk.webrtc.objects.enums;

public enum EEventStatus {
    PREPARE, STARTED, DONE
}
