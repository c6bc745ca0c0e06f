/*
 * Command names with a case-insensitive lookup that returns null for a null or unknown string.
 */
package com.evroria.sportup.Objects;

public enum ECustomCommand {
    PING,
    TAKE_LOCATION;

    public static ECustomCommand get(String str){
        if(str == null) return null;
        for(ECustomCommand val : values()){
            if(val.name().equalsIgnoreCase(str)){
                return val;
            }
        }
        return null;
    }
}
