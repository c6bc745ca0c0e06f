/*
 * Names the reasons an account merge can fail.
 */
package ru.dranotra.italk.webrtc.objects.enums;

public enum EMergeError {
    NOT_FOUND, SAME_ACC, SAME_PROVIDER
}
