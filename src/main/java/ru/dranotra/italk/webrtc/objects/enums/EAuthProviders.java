/*
 * Lists the sign-in sources an account can have; NOT_AUTHORIZED is deprecated.
 */
package ru.dranotra.italk.webrtc.objects.enums;

public enum EAuthProviders {
    @Deprecated NOT_AUTHORIZED, GOOGLE, VK, EMAIL
}
