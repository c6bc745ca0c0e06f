/*
 * Parses a decimal integer, returning defVal instead of throwing for null, empty or malformed
 * text, e.g. "12a".
 */
package com.evroria.sportup.Utils;

public class TryParser {

    public static Integer parseInt(String value, Integer defVal) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defVal;
        }
    }
}
