/*
 * Chooses the host for the WebSocket address. A custom host stored in shared preferences under one
 * key wins over a rotation through two built-in hosts kept in static state. moveToNextDomain
 * advances the rotation, and getURI and isCurrentDomainAvailable read whichever host applies.
 */
package com.evroria.sportup;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

public class DomainsManager {

    private static final String PREFS_KEY = "devData";
    private static final List<String> domains = Arrays.asList("primary-host.example","backup-host.example");

    private static int index = 0;
    private static boolean domainFound = false;
    private static String domain = domains.get(0);

    public static boolean isDomainFound() {
        return domainFound;
    }

    public static void moveToNextDomain() {
        // The entry is read before index advances. From index 0, the first call selects the first
        // host and sets index to 1. The second call selects the second host, wraps index to 0 and
        // sleeps 3 seconds on the calling thread.
        domain = domains.get(index);
        System.out.println(index+" "+domain);
        // after a full round over all domains pause before starting again
        if (++index % domains.size() == 0) {
            index = 0;
            try {
                Thread.sleep(3000);
            } catch (InterruptedException ex) {
            }
        }
    }

    public static void setDomainFound() {
        domainFound = true;
    }

    public static String getCustomDomain(){
        return InMemoryDataHolder.prefs.getString(PREFS_KEY,null);
    }

    public static void setCustomDomain(String domain){
        // A null or empty value removes the key, so getCustomDomain returns null and the rotation
        // applies again.
        if (domain == null || domain.isEmpty()) {
            InMemoryDataHolder.prefs.edit().remove(PREFS_KEY).apply();
        } else {
            InMemoryDataHolder.prefs.edit().putString(PREFS_KEY,domain).apply();
        }
    }

    public static String getURI() {
        String custom = getCustomDomain();
        return "wss://"+(custom != null ? custom : domain)+":8443";
    }

    public static Boolean isCurrentDomainAvailable() {
        try {
            String custom = getCustomDomain();
            // Only checks that the name resolves; no connection to port 8443 is attempted.
            InetAddress.getByName(custom != null ? custom : domain);
        } catch (UnknownHostException e) {
           return false;
        }
        return true;
    }
}
