// Stand-in for the vendor framework's SemWindowManager: system key requests and fold state of a device that does not fold.
package com.samsung.android.view;

import android.content.ComponentName;

import java.util.HashMap;
import java.util.Map;

public class SemWindowManager {
    private static final SemWindowManager INSTANCE = new SemWindowManager();
    private final Map<Integer, ComponentName> mSystemKeyRequests = new HashMap<>();
    private int mForcedDefaultDisplayDevice;

    public static SemWindowManager getInstance() {
        return INSTANCE;
    }

    public boolean registerSystemKeyEvent(int keyCode, ComponentName componentName, int flag) {
        mSystemKeyRequests.put(keyCode, componentName);
        return true;
    }

    public void unregisterSystemKeyEvent(int keyCode, ComponentName componentName) {
        mSystemKeyRequests.remove(keyCode, componentName);
    }

    public void setForcedDefaultDisplayDevice(int displayDevice) {
        mForcedDefaultDisplayDevice = displayDevice;
    }

    /**
     * Fixed false in this stub, so every device reads as unfolded whatever its hinge state.
     */
    public boolean isFolded() {
        return false;
    }

    public boolean isTableMode() {
        return false;
    }
}
