package com.evroria.sportup.Utils;

import android.telephony.TelephonyManager;

import com.evroria.sportup.SportUpApplication;

public class CountryChecker {

    /**
     * ISO country code of the SIM, or of the mobile network when the SIM gives none. Null when
     * neither is known (no SIM, no telephony).
     */
    public static String getUserCountryBySim() {
        TelephonyManager telephonyManager = SportUpApplication.getAppContext().getSystemService(TelephonyManager.class);
        if (telephonyManager != null) {
            String country = telephonyManager.getSimCountryIso();
            if (country == null || country.isEmpty()) {
                country = telephonyManager.getNetworkCountryIso();
            }
            if (country != null && !country.isEmpty()) {
                return country;
            }
        }
        return null;
    }
}
