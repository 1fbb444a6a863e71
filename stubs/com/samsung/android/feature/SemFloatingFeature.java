// Stand-in for the vendor framework's SemFloatingFeature: the device feature table, read from the device's
// system properties of the same names (none on a stock device: empty, false, 0).
package com.samsung.android.feature;

import android.os.SystemProperties;

public class SemFloatingFeature {
    private static final SemFloatingFeature INSTANCE = new SemFloatingFeature();

    public static SemFloatingFeature getInstance() {
        return INSTANCE;
    }

    public String getString(String tag) {
        return SystemProperties.get(tag, "");
    }

    public boolean getBoolean(String tag) {
        return SystemProperties.getBoolean(tag, false);
    }

    public int getInt(String tag) {
        return SystemProperties.getInt(tag, 0);
    }
}
