/*
 * Names six skill areas, from BACKEND to UI_UX.
 */
package ru.dranotra.italk.webrtc.objects.enums;

public enum ESkills {
    BACKEND, FRONTEND, PRODUCT, ANALYST, TEAMLEAD, UI_UX
}
