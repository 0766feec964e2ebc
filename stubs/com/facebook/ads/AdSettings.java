/* Stand-in for the ad SDK (not served by any registry here): only what this app calls. */
package com.facebook.ads;

import java.util.HashSet;
import java.util.Set;

public class AdSettings {

    static final Set<String> testDevices = new HashSet<>();

    /**
     * Only stores the hash, which no stub code reads; in the SDK a listed device is served test
     * ads.
     */
    public static void addTestDevice(String deviceHash) {
        testDevices.add(deviceHash);
    }
}
