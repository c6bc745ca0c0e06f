/*
 * Names the two outcomes for data: accepted or failed.
 */
package ru.dranotra.italk.webrtc.objects.enums;

public enum EDataStatus {
    ACCEPTED, FAILED
}
