/*
 * Tracks free space on the device's primary external storage (id 0) and a removable SD card (id
 * 1), turning StatFs readings into status codes, remaining photo counts and remaining recording
 * time. setExternalSDStorageVolume scans the StorageManager volumes and records the SD card path
 * and lowercased filesystem UUID, guarded by a latch that SD readers wait on for up to one second.
 * getAvailableStorage is the only caller of setStorageStatus, so it alone refreshes the cached
 * per-storage status fields that getCachedStorageStatus and getUpdatedStorageStatus read. All
 * state is static and shared by every caller.
 */
package com.samsung.android.app.galaxyraw.util;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.SemSystemProperties;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.util.Log;

import app.camera.config.CameraFeature;

import com.samsung.android.app.galaxyraw.interfaces.Resolution;

import app.view.FeatureSupport;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class StorageUtils {
    public static final int CANNOT_STAT_ERROR = -2;
    /**
     * A 2 GiB reserve subtracted from free space in getAvailableStorage, so a storage reports LOW
     * and zero available bytes while up to 2 GiB is still free.
     */
    public static final long LOW_STORAGE_THRESHOLD = 2147483648L;
    private static final int LOW_STORAGE_THRESHOLD_FOR_IMAGE_PROCESSING = 0;
    public static final long LOW_STORAGE_THRESHOLD_FOR_RECORDING = 31457280L;
    public static final long LOW_STORAGE_THRESHOLD_FOR_SINGLE_TAKE = 1048576000;
    private static final String PPP_IMAGE_PROCESSING_PATH = "/data/sec/camera/galaxyraw";
    public static final int SINGLE_TAKE_STORAGE_LOW = 1;
    public static final int SINGLE_TAKE_STORAGE_OK = 0;
    public static final int SINGLE_TAKE_STORAGE_ULTRA_LOW = 2;
    public static final int STORAGE_STATUS_CRITICAL = 2;
    public static final int STORAGE_STATUS_LOW = 1;
    public static final int STORAGE_STATUS_NONE = 3;
    public static final int STORAGE_STATUS_OK = 0;
    public static final int STORAGE_STATUS_UNAVAILABLE = -1;
    protected static final String TAG = "StorageUtils";
    public static final long ULTRA_LOW_STORAGE_THRESHOLD_FOR_SINGLE_TAKE = 524288000;
    /**
     * Cached status per storage, -1 (STORAGE_STATUS_UNAVAILABLE) until getAvailableStorage has run
     * for that storage; until then getCachedStorageStatus throws.
     */
    private static int mSdStorageStatus = -1;
    private static StorageManager mStorageManager;
    private static int mStorageStatus = -1;
    /**
     * Starts with count zero so awaits return at once before any SD scan;
     * setExternalSDStorageVolume swaps in a count-one latch and releases it when its scan ends.
     */
    private static CountDownLatch sStorageLatch = new CountDownLatch(0);
    private static String sdStorageVolumePath = null;
    private static String sdStorageFsUuid = null;

    private StorageUtils() {
    }

    private static void clearExternalSDStoragePath() {
        sdStorageVolumePath = null;
    }

    /**
     * Returns free bytes beyond LOW_STORAGE_THRESHOLD for storage 1 (the SD path) or, for any
     * other id, the primary external directory, and records the resulting status. It returns 0
     * with status LOW when the reserve is not exceeded, CANNOT_STAT_ERROR (-2) with status NONE on
     * a latch timeout or a caught stat exception, and -1 without touching the status if
     * interrupted.
     */
    public static long getAvailableStorage(int storage) {
        int storageStatus;
        long available;
        String storageDirectory;
        if (storage == 1) {
            try {
                // await returns false when the latch stays closed for one second, meaning an SD
                // scan has not finished.
                if (true != sStorageLatch.await(1, TimeUnit.SECONDS)) {
                    Log.w(TAG, "getAvailableStorage : Wait timeout for storage latch");
                    setStorageStatus(storage, 3);
                    return -2;
                }
                storageDirectory = sdStorageVolumePath;
            } catch (InterruptedException e) {
                Log.e(TAG, "getAvailableStorage : interrupted");
                return -1;
            }
        } else {
            storageDirectory = Environment.getExternalStorageDirectory().toString();
        }
        try {
            StatFs stat = new StatFs(storageDirectory);
            // Example: 10,000 free 4096-byte blocks give 40,960,000 bytes, below the 2,147,483,648
            // reserve, so the difference is negative and the storage is reported LOW with 0
            // available.
            long availableStorage = (stat.getAvailableBlocksLong() * stat.getBlockSizeLong()) - LOW_STORAGE_THRESHOLD;
            if (availableStorage <= 0) {
                available = 0;
                storageStatus = 1;
            } else {
                storageStatus = 0;
                available = availableStorage;
            }
            setStorageStatus(storage, storageStatus);
            return available;
        } catch (NullPointerException | IllegalArgumentException e) {
            Log.w(TAG, "cannot stat the filesystem then we don't know how many free bytes exist, storage : " + storage + ", " + e.getMessage());
            setStorageStatus(storage, 3);
            return -2;
        }
    }

    /**
     * Reads the status last stored by getAvailableStorage without touching the filesystem; only
     * ids 0 and 1 are accepted.
     */
    public static int getCachedStorageStatus(int storage) {
        int storageStatus;
        if (storage == 0) {
            storageStatus = mStorageStatus;
        } else if (storage == 1) {
            storageStatus = mSdStorageStatus;
        } else {
            throw new IllegalArgumentException("Invalid storage ID : " + storage);
        }
        if (storageStatus == -1) {
            throw new IllegalStateException("Invalid storage status : " + storage);
        }
        Log.d(TAG, "getCachedStorageStatus storage : " + storage + ", storageStatus : " + storageStatus);
        return storageStatus;
    }

    public static Uri getContentUri(Uri uri, int storage) {
        if (storage != 1) {
            return uri;
        }
        return Uri.parse(uri.toString().replaceFirst("external", sdStorageFsUuid));
    }

    /**
     * Sums file lengths recursively; a null, missing or unlistable directory contributes 0.
     */
    private static long getDirectorySize(File dir) {
        long size = 0;
        if (dir != null && dir.exists()) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.isFile()) {
                        size += file.length();
                    } else if (file.isDirectory()) {
                        size += getDirectorySize(file);
                    }
                }
            }
        }
        return size;
    }

    /**
     * Unlike the other SD accessors this reads the path without waiting on the latch, so during a
     * scan it may return null.
     */
    public static String getExternalSDStoragePath() {
        String path = null;
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_MICRO_SD_SLOT)) {
            path = sdStorageVolumePath;
        }
        if (path != null) {
            return path;
        }
        return null;
    }

    public static String getExternalStoragePath() {
        return Environment.getExternalStorageDirectory().toString();
    }

    private static long getMaxSizeOfImage(Resolution sizeInfo) {
        // Estimated bytes per image from the pixel count, truncating at every integer division;
        // for 4000x3000: 12,000,000 / 4500 = 2666, * 150 = 399,900, / 80 = 4998, * 1024 =
        // 5,117,952 bytes.
        return ((long) sizeInfo.getWidth() * sizeInfo.getHeight() / 4500 * 150 / 80) * 1024;
    }

    public static int getRemainCount(int storage, Resolution sizeInfo) {
        long availableStorage = getAvailableStorage(storage);
        Log.d(TAG, "getRemainCount lAvailableStorage : " + availableStorage);
        // Covers the LOW case (0) and the error codes (-1, -2) alike, all reported as no shots
        // left.
        if (availableStorage <= 0) {
            return 0;
        }
        return (int) (availableStorage / getMaxSizeOfImage(sizeInfo));
    }

    public static long getRemainTimeInMS(int storage, int bitRate) {
        long availableSpace = getAvailableStorage(storage);
        if (availableSpace <= 0) {
            return 0;
        }
        // Treating bitRate as bits per second, bitRate / 8 is bytes per second; dividing before
        // multiplying by 1000 truncates to whole seconds. Example: 1,000,000 spare bytes at
        // 8,000,000 gives 1 * 1000 = 1000 ms.
        return (availableSpace / ((long) (bitRate / 8))) * 1000;
    }

    public static String getSdCardStorageVolumeFsUuid() {
        return sdStorageFsUuid;
    }

    /**
     * Uses raw free bytes on primary storage without the 2 GiB reserve: up to 500 MiB returns
     * ULTRA_LOW (2), up to 1000 MiB returns LOW (1), more returns OK (0), and a runtime failure
     * returns -2; 700 MiB free gives 1. The cached status fields are not updated.
     */
    public static int getStorageStatusForSingleTake() {
        String externalStorageDir = "";
        try {
            externalStorageDir = Environment.getExternalStorageDirectory().toString();
            StatFs stat = new StatFs(externalStorageDir);
            long remainStorage = stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
            if (remainStorage <= ULTRA_LOW_STORAGE_THRESHOLD_FOR_SINGLE_TAKE) {
                return 2;
            }
            return remainStorage <= LOW_STORAGE_THRESHOLD_FOR_SINGLE_TAKE ? 1 : 0;
        } catch (RuntimeException e) {
            Log.e(TAG, "getStorageStatusForSingleTake storageDirectory : " + externalStorageDir + ", remainStorage : 0");
            Log.w(TAG, "cannot stat the filesystem then we don't know how many free bytes exist");
            return -2;
        }
    }

    /**
     * Refreshes the cached status through getAvailableStorage and returns it; if that call was
     * interrupted, the previous cached value, possibly -1, comes back.
     */
    public static int getUpdatedStorageStatus(int storage) {
        Log.d(TAG, "getUpdatedStorageStatus");
        getAvailableStorage(storage);
        if (storage == 1) {
            return mSdStorageStatus;
        }
        return mStorageStatus;
    }

    public static boolean isExternalSdStorageAvailable(Context context) {
        Log.d(TAG, "isExternalSdStorageAvailable");
        // Checks short-circuit in order, so the mount check (which may wait up to one second) and
        // the filesystem stat run only with an SD slot outside KNOX mode; status OK means more
        // than 2 GiB is free on the card.
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_MICRO_SD_SLOT) && !Util.isKNOXMode(context) && isExternalSdStorageMounted() && getUpdatedStorageStatus(1) == 0) {
            return true;
        }
        return false;
    }

    public static boolean isExternalSdStorageMounted() {
        boolean availableSDCard = false;
        Log.d(TAG, "isExternalSdStorageMounted");
        if (!FeatureSupport.isSupported(CameraFeature.SUPPORT_MICRO_SD_SLOT)) {
            return false;
        }
        try {
            // A timeout only logs; the check still reads the current path, which may still be null
            // mid-scan because the scan clears it first.
            if (true != sStorageLatch.await(1, TimeUnit.SECONDS)) {
                Log.w(TAG, "isExternalSdStorageMounted : Wait timeout for storage latch");
            }
            if (sdStorageVolumePath != null) {
                availableSDCard = true;
            } else {
                Log.w(TAG, "isExternalSdStorageMounted : mSdStorageVolumePath is null");
            }
            return availableSDCard;
        } catch (InterruptedException e) {
            Log.e(TAG, "isExternalSdStorageMounted : interrupted");
            return false;
        }
    }

    public static boolean isMemoryOccupiedForImageProcessing() {
        if (getDirectorySize(new File(PPP_IMAGE_PROCESSING_PATH)) > 0) {
            return true;
        }
        return false;
    }

    public static boolean isUnlimitedVideoFileSizeSupported(int storage) {
        if (storage == 0) {
            return true;
        }
        // A "vfat" card means a FAT file system, where a single file stays below 4 GiB, so this
        // returns false; primary storage (id 0) always reports true.
        if (SemSystemProperties.get("sys.ext_sdcard.fstype").equals("vfat")) {
            Log.w(TAG, "isUnlimitedFileSizeSupported return -- using vFAT file system");
            return false;
        }
        return true;
    }

    /**
     * Must run before SD readers get a path or UUID; readers on other threads wait on the latch
     * until it finishes. With several mounted removable volumes the last one listed wins, and
     * read-only mounts are only logged.
     */
    public static void setExternalSDStorageVolume(Context context) {
        Log.i(TAG, "setExternalSDStorageVolume : Start");
        mStorageManager = (StorageManager) context.getSystemService("storage");
        // Installed before the path is cleared so SD readers that await after this point wait for
        // the scan instead of reading the cleared path; every exit below counts it down.
        sStorageLatch = new CountDownLatch(1);
        // Only the path is cleared; sdStorageFsUuid keeps its previous value until a mounted
        // removable volume is found.
        clearExternalSDStoragePath();
        if (mStorageManager == null) {
            Log.w(TAG, "setExternalSDStorageVolume : Failed to get storage manager");
            sStorageLatch.countDown();
            return;
        }
        for (StorageVolume volume : mStorageManager.getStorageVolumes()) {
            String state = volume.getState();
            if ("mounted_ro".equals(state)) {
                Log.w(TAG, "Media is mounted at its mount point with read-only access");
            } else if ("mounted".equals(state) && volume.isRemovable()) {
                sdStorageVolumePath = volume.getPath();
                sdStorageFsUuid = volume.getUuid();
                sdStorageFsUuid = sdStorageFsUuid.toLowerCase(Locale.getDefault());
            }
        }
        sStorageLatch.countDown();
        Log.i(TAG, "setExternalSDStorageVolume : End");
    }

    /**
     * Any id other than 1 is stored as the primary storage status.
     */
    private static void setStorageStatus(int storageKind, int storageStatus) {
        Log.d(TAG, "setStorageStatus storage : " + storageKind + ", status : " + storageStatus);
        if (storageKind == 1) {
            mSdStorageStatus = storageStatus;
        } else {
            mStorageStatus = storageStatus;
        }
    }
}
