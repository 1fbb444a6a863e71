package com.samsung.android.app.galaxyraw.core2;

import com.samsung.android.app.galaxyraw.core2.util.CLog;

/** Loaded once before the first camera device is opened; its tag is what CamDeviceManager reads. */
public final class LibraryLoader {
    public static final CLog.Tag tag = new CLog.Tag("LibraryLoader");

    private LibraryLoader() {
    }
}
