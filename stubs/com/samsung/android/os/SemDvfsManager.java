// Stand-in for the vendor framework's SemDvfsManager: CPU/GPU boost hints, of which a stock device supports none.
package com.samsung.android.os;

import android.content.Context;

public class SemDvfsManager {
    private final String mPackageName;
    private int mHint;
    private boolean mAcquired;

    private SemDvfsManager(String packageName) {
        mPackageName = packageName;
    }

    public static SemDvfsManager createInstance(Context context, String packageName) {
        return new SemDvfsManager(packageName);
    }

    public boolean checkHintSupported(int hint) {
        return false;
    }

    public void setHint(int hint) {
        mHint = hint;
    }

    public void acquire() {
        mAcquired = true;
    }

    public void acquire(int timeoutMillis) {
        mAcquired = true;
    }

    public void release() {
        mAcquired = false;
    }
}
