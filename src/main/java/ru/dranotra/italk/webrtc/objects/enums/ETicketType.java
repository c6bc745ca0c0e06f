package ru.dranotra.italk.webrtc.objects.enums;

/**
 * Ticket kinds; a new constant changes values() and the ordinals after it.
 */
public enum ETicketType {
    PARTICIPANT, STARTUP, MENTOR, INVESTOR, PARTNER
}
