// Stand-in for the vendor framework's SemMdnieManager ("mDNIe" service): display colour modes.
package com.samsung.android.hardware.display;

public class SemMdnieManager {
    private int mContentMode;
    private boolean mNightMode;
    private int mNightModeIndex;

    public boolean setContentMode(int mode) {
        mContentMode = mode;
        return true;
    }

    public boolean setNightMode(boolean enable, int index) {
        mNightMode = enable;
        mNightModeIndex = index;
        return true;
    }
}
