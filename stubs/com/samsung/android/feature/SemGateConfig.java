// Stand-in for the vendor framework's SemGateConfig: the factory test gate, off on a stock device.
package com.samsung.android.feature;

public class SemGateConfig {
    public static boolean isGateEnabled() {
        return false;
    }
}
