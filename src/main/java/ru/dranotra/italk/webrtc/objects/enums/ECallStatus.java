/*
 * Names the states a call can pass through, from TRYING to FAILED.
 */
package ru.dranotra.italk.webrtc.objects.enums;

public enum ECallStatus {
    TRYING, RING, SESSION_PROGRESS, BUSY, ESTABLISHED, HOLD, FINISH, FAILED
}
