/*
 * Gender options; byOrdinal maps 0 to 2 onto declaration order.
 */
package com.evroria.sportup.Settings;

public enum EGender {
    NOT_SET(0),
    MALE(1),
    FEMALE(2);

    EGender(int ordinal){}

    public static EGender byOrdinal(int ordinal){
        return values()[ordinal];
    }
}
