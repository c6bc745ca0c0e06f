/*
 * Maps each language to a fixed int code, RU 0 and EN 1, and back again.
 */
package ru.dranotra.italk.webrtc.objects.enums;

public enum ELang {
    RU(0), EN(1);

    private int val;

    ELang(int val) {
        this.val = val;
    }

    public int getVal() {
        return val;
    }

    public static ELang getByVal(int val) {
        for (ELang l : ELang.values()) {
            if (l.getVal() == val) return l;
        }
        // An unknown code, such as 5, gives null.
        return null;
    }
}
