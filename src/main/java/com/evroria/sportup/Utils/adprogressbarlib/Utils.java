/*
 * Converts dp and sp values to pixels using the application context's display metrics.
 */
package com.evroria.sportup.Utils.adprogressbarlib;

import com.evroria.sportup.SportUpApplication;

public final class Utils {

    private Utils() {
    }

    public static int dp2px( int dp) {
        // Adds 0.5 before truncating to round; at density 2.625, 10 dp gives 26.75, which becomes
        // 26 px.
        return (int) (
                dp
                        * SportUpApplication.getAppContext().getResources().getDisplayMetrics().density + 0.5F
        );
    }

    public static float sp2px( float sp) {
        // Not rounded, and scaledDensity includes the user's font scale.
        return sp * SportUpApplication.getAppContext().getResources().getDisplayMetrics().scaledDensity;
    }
}
