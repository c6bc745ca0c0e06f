/*
 * Names the two states of a debug session: started and stopped.
 */
package ru.dranotra.italk.webrtc.objects.enums;

public enum ESessionDebugStatus {
    STARTED, STOPPED
}
