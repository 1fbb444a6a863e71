package com.samsung.android.app.galaxyraw.core2;

import com.samsung.android.app.galaxyraw.core2.util.CLog;

/** Loaded once before the first camera device is opened; its tag is what CamDeviceManager and MakerBase read. */
public final class LibraryLoader {
    public static final CLog.Tag TAG = new CLog.Tag("LibraryLoader");

    private LibraryLoader() {
    }
}
