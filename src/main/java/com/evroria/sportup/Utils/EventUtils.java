/*
 * Decides eligibility from the device's network country code and the current date.
 */
package com.evroria.sportup.Utils;

import android.telephony.TelephonyManager;

import com.evroria.sportup.MainActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class EventUtils {

    /**
     * True only when the network country ISO equals a fixed code and today is before a fixed
     * cut-off; a cut-off that fails to parse throws RuntimeException.
     */
    public static boolean checkEventEligibility() {
        String codeISOCountry = MainActivity.getInstance().getSystemService(TelephonyManager.class).getNetworkCountryIso();
        try {
            return codeISOCountry.equals("ru") && new Date().before(new SimpleDateFormat("dd/MM/yyyy").parse("01/07/2022"));
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
    }
}
