/*
 * Holds a request code and two mode values; UpdateApp passes FLEXIBLE to mode.
 */
package com.evroria.sportup.update;

public class UpdateManagerConstant {
    static final int REQUEST_CODE = 781;
    public static final int FLEXIBLE = 0;
    public static final int IMMEDIATE = 1;
}
