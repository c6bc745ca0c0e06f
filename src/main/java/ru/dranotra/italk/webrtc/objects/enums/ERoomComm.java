/*
 * Maps the room kinds to int codes 0 to 3 and back.
 */
package ru.dranotra.italk.webrtc.objects.enums;

public enum ERoomComm {
    COMMON(0),
    PERSONAL(1),
    EVENT(2),
    WORKOUT(3);

    private int val;

    ERoomComm(int val) {
        this.val = val;
    }

    public int getVal() {
        return val;
    }

    public static ERoomComm getByVal(Integer val) {
        // A missing code falls back to COMMON, while an unknown one such as 7 gives null.
        if (val == null) return COMMON;
        for (ERoomComm r : ERoomComm.values()) {
            if (r.getVal() == val) return r;
        }
        return null;
    }
}
