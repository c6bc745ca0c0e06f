/*
 * Lists activity kinds whose numbers 0 to 11 match their declaration order.
 */
package ru.dranotra.italk.webrtc.objects.enums;

public enum ERunType {
    BEG(0),
    DOROZHKA(1),
    VELO(2),
    LIJI(3),
    SKANDINAVSKAYA_HODBA(4),
    SKATEBOARD(5),
    WATER_SPORT(6),
    SKATE(7),
    ROLLER_SKATE(8),
    SNOWBOARD(9),
    MOUNTAIN_SKI(10),
    SNOW_TUBING(11);

    private int ordinal;

    ERunType(int ordinal) {
        this.ordinal = ordinal;
    }

    public static ERunType byOrdinal(int ordinal) {
        // Looks up by array position, so 4 gives SKANDINAVSKAYA_HODBA, and a value outside 0 to 11
        // throws ArrayIndexOutOfBoundsException.
        return values()[ordinal];
    }
}
