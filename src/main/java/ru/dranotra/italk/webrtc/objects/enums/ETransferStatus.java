package ru.dranotra.italk.webrtc.objects.enums;

/**
 * Transfer states; FAILED can follow any earlier state in this enum.
 */
public enum ETransferStatus {
    ACCEPTED, TRYING, COMPLETED, FAILED
}
