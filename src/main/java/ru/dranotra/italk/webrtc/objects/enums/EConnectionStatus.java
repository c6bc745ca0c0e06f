/*
 * Names three connection outcomes: established, failed or disconnected.
 */
package ru.dranotra.italk.webrtc.objects.enums;

public enum EConnectionStatus {
    ESTABLISHED, FAILED, DISCONNECTED
}
