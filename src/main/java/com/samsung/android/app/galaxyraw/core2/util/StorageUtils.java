/*
 * Reports free bytes on the external storage volume minus a fixed 200 MiB reserve.
 */
package com.samsung.android.app.galaxyraw.core2.util;

import android.os.Environment;
import android.os.StatFs;

public class StorageUtils {

    private static final long LOW_STORAGE_THRESHOLD = 200 * 1024 * 1024;

    public static long getAvailableInternalStorage() {
        String externalPath = Environment.getExternalStorageDirectory().toString();
        StatFs statFs = new StatFs(externalPath);
        long blocks = statFs.getAvailableBlocksLong();
        long blockSize = statFs.getBlockSizeLong();
        long availableBitSpace = blocks * blockSize;
        // Goes negative when less than 200 MiB is free, e.g. 150 MiB free gives -50 MiB.
        return availableBitSpace - LOW_STORAGE_THRESHOLD;
    }
}
