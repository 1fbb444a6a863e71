/*
 * Derives a device memory tier once, when the class loads, from a floating-feature integer, and
 * checks system memory against a requested pool size. The low four bits of the feature pick a
 * MemoryLevel by rank, and bit 4 becomes featureFlag. Both are final static values shared by every
 * caller.
 */
package com.samsung.android.app.galaxyraw.core2.util;

import android.app.ActivityManager;

import java.util.Arrays;

public class MemoryUtils {

    public static final CLog.Tag TAG = new CLog.Tag("MemoryUtils");

    /**
     * Equals 1024 × 1024 bytes. hasEnoughMemory caps pool sizes at 700 of these.
     */
    public static final long MEGA_BYTE = 1048576L;

    /**
     * Each tier's rank must match the feature's low four bits, and only ranks 0 to 4 exist.
     */
    public enum MemoryLevel {
        VERY_LOW(0, 0, 5, 7, 1),
        LOW(1, 300, 5, 7, 5),
        MID(2, 400, 7, 9, 10),
        HIGH(3, 800, 7, 9, 15),
        VERY_HIGH(4, 1200, 7, 9, 30);

        public final int rank;
        public final int minHeapMb;
        public final int smallPoolCount;
        public final int largePoolCount;
        public final int pictureCount;

        MemoryLevel(int rank, int minHeapMb, int smallPoolCount, int largePoolCount,
                int pictureCount) {
            this.rank = rank;
            this.minHeapMb = minHeapMb;
            this.smallPoolCount = smallPoolCount;
            this.largePoolCount = largePoolCount;
            this.pictureCount = pictureCount;
        }
    }

    public static final int featureFlag;
    public static final MemoryLevel level; //at 0xF

    static {
        // Example: 0x13 gives rank 3, so level is HIGH, and featureFlag is 1. A low nibble of 5 or
        // more matches no rank, so the static block throws and the class fails to initialize.
        int featureInt = FloatingFeatureUtils.getIntFeature("SEC_FLOATING_FEATURE_CAMERA_CONFIG_MEMORY_USAGE_LEVEL");
        int memoryLevelRank;

        memoryLevelRank = featureInt & 0xf;
        featureFlag = (featureInt & 0x10) >> 4;
        level = Arrays.stream(MemoryLevel.values())
                .filter(m -> m.rank == memoryLevelRank)
                .findFirst()
                .orElseThrow(IllegalArgumentException::new);
    }

    /**
     * Fills a newly created MemoryInfo on each call, so the returned object is a snapshot taken at
     * call time.
     */
    public static ActivityManager.MemoryInfo getMemoryInfo(ActivityManager activityManager) {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo;
    }

    /**
     * Returns false when available memory is below the system threshold, or when requiredMem
     * exceeds 700 MB (734,003,200 bytes). A request of exactly 700 MB passes. requiredMem is
     * compared in bytes and only logged in the first check.
     */
    public static boolean hasEnoughMemory(ActivityManager activityManager, long requiredMem) {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        if (memoryInfo.threshold > memoryInfo.availMem) {
            CLog.k(
                    TAG,
                    "available bufferPool memory is not enough : available mem %d, threshold %d, PoolSize %d",
                    memoryInfo.availMem, memoryInfo.threshold, requiredMem);
            return false;
        }
        if (MEGA_BYTE * 700 < requiredMem) {
            CLog.k(TAG, "Exceed max buffer pool size %d", requiredMem);
            return false;
        }
        return true;
    }
}
