/*
 * Thin static pass-throughs to platform calls for the device's initial SDK level, the current and
 * calling user ids, a storage volume's path, and the ship build flag.
 */
package com.samsung.android.app.galaxyraw.core2.util;

import android.app.ActivityManager;
import android.os.Build;
import android.os.SemSystemProperties;
import android.os.UserHandle;
import android.os.storage.StorageVolume;

public class SemWrapper {

    public static int getFirstSdkInt() {
        return Build.VERSION.DEVICE_INITIAL_SDK_INT;
    }

    public static int getCurrentUserId() {
        return ActivityManager.getCurrentUser();
    }

    public static int getMyUserId() {
        return UserHandle.myUserId();
    }

    public static String getVolumePath(StorageVolume volume) {
        return volume.getPath();
    }

    /**
     * The property defaults to true, so when it is missing the build counts as a ship build and
     * this returns false.
     */
    public static boolean isNonShipBuild() {
        return !SemSystemProperties.getBoolean("ro.product_ship", true);
    }
}
