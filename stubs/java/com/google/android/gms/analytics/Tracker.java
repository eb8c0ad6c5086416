// Stand-in for Google Analytics' Tracker: keeps the last screen name and the last hit sent, sends
// nothing anywhere.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class Tracker {

    private String screenName;
    private Map<String, String> lastHit;

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        lastHit = new HashMap<>(hit);
        lastHit.put("screen", screenName);
    }

    public Map<String, String> getLastHit() {
        return lastHit;
    }
}
