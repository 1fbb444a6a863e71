// Stand-in for the vendor framework's SemFloatingFeature: the device feature table, empty on a stock device.
package com.samsung.android.feature;

public class SemFloatingFeature {
    private static final SemFloatingFeature INSTANCE = new SemFloatingFeature();

    public static SemFloatingFeature getInstance() {
        return INSTANCE;
    }

    public String getString(String tag) {
        return "";
    }

    public boolean getBoolean(String tag) {
        return false;
    }

    public int getInt(String tag) {
        return 0;
    }
}
