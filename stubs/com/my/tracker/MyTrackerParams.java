// Stand-in for MyTracker's user parameters: accepts the settings.
package com.my.tracker;

public class MyTrackerParams {
    public void setCustomUserId(String customUserId) {
    }
}
