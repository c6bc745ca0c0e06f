/*
 * Names the registration outcomes, including a failed authentication.
 */
package ru.dranotra.italk.webrtc.objects.enums;

public enum ERegistrationStatus {
    REGISTERED, UNREGISTERED, AUTHENTICATION_FAIL
}
