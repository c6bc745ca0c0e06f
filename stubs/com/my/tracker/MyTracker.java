// Stand-in for the MyTracker analytics SDK: accepts the calls and sends nothing.
package com.my.tracker;

import android.app.Application;

import com.android.billingclient.api.Purchase;

import java.util.List;
import java.util.Map;

/**
 * Each method body is empty, so nothing is tracked or sent, unlike the real MyTracker SDK.
 */
public class MyTracker {
    private static final MyTrackerConfig trackerConfig = new MyTrackerConfig();
    private static final MyTrackerParams trackerParams = new MyTrackerParams();

    public static MyTrackerConfig getTrackerConfig() {
        return trackerConfig;
    }

    public static MyTrackerParams getTrackerParams() {
        return trackerParams;
    }

    public static void initTracker(String sdkKey, Application application) {
    }

    public static void trackEvent(String name) {
    }

    public static void trackEvent(String name, Map<String, String> eventParams) {
    }

    public static void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
    }
}
