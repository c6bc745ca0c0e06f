package com.evroria.sportup.Utils;

/**
 * Both methods log at debug level under one tag. A null message is logged as "-NULL-".
 */
public class Log {

    public static void I(String str) {
        if (str == null)
            android.util.Log.d("italklog", "-NULL-");
        else {
            android.util.Log.d("italklog", str);
        }
    }

    public static void D(String str) {
        if (str == null)
            android.util.Log.d("italklog", "-NULL-");
        else
            android.util.Log.d("italklog", str);
    }
}
