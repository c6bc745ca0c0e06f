/*
 * Maps room access to an int code, PUBLIC 0 and PRIVATE 1, and getByVal turns a code back.
 */
package ru.dranotra.italk.webrtc.objects.enums;

public enum ERoomAccess {
    PUBLIC(0),
    PRIVATE(1);

    private int val;

    ERoomAccess(int val) {
        this.val = val;
    }

    public int getVal() {
        return val;
    }

    public static ERoomAccess getByVal(int val) {
        for (ERoomAccess r : ERoomAccess.values()) {
            if (r.getVal() == val) return r;
        }
        // Any other code gives null.
        return null;
    }
}
