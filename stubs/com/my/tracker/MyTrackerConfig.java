// Stand-in for MyTracker's tracker configuration: accepts the settings.
package com.my.tracker;

public class MyTrackerConfig {
    public void setTrackingLaunchEnabled(boolean enabled) {
    }

    public void setAutotrackingPurchaseEnabled(boolean enabled) {
    }

    public void setLocationTrackingMode(int mode) {
    }
}
