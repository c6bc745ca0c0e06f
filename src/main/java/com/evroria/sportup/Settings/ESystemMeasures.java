/*
 * Measurement systems; byOrdinal maps 0, 1 and 2 to declaration order, and any other value throws.
 */
package com.evroria.sportup.Settings;

public enum ESystemMeasures {
    METRIC(0),
    ENGLISH(1),
    SEA(2);

    ESystemMeasures(int ordinal){}

    public static ESystemMeasures byOrdinal(int ordinal){
        return values()[ordinal];
    }
}
