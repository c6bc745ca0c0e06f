package ru.dranotra.italk.webrtc.objects.enums;

/**
 * Property keys; the enum has no lookup helper, so parse by name.
 */
public enum EUserProperty {
    TICKET, SCOPE, START_TIME, END_TIME
}
