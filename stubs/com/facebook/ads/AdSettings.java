/*
 * Stand-in for the Facebook Audience Network SDK (no ad service is reached): the devices that get
 * test ads. This stand-in only serves test ads.
 */
package com.facebook.ads;

import java.util.HashSet;
import java.util.Set;

public class AdSettings {

    static final Set<String> testDevices = new HashSet<>();

    public static void addTestDevice(String deviceIdHash) {
        testDevices.add(deviceIdHash);
    }
}
