package com.samsung.android.app.galaxyraw.core2.util;

import android.util.Size;

import com.samsung.android.app.galaxyraw.core2.CamCapabilityContainer;

import java.util.List;

public class StreamConfigUtils {
    private static final CLog.Tag LOG_TAG = new CLog.Tag("StreamConfigUtils");

    public static final int DEFAULT_VALUE = 0;

    /**
     * Finds the config whose pixel count is closest to the target size.
     *
     * @param list       configs to search
     * @param targetSize size to compare against
     * @return the closest config, or null if the list is empty
     */
    public static CamCapabilityContainer.SecStreamConfig findClosestConfig(
            List<CamCapabilityContainer.SecStreamConfig> list, Size targetSize) {
        // An empty list returns null; a null list throws NullPointerException here.
        if (list.isEmpty()) {
            return null;
        }

        CamCapabilityContainer.SecStreamConfig closest = null;
        // This start value never decides the result: the first config is taken through the null
        // check, so minDiff only holds real differences.
        int minDiff = DEFAULT_VALUE;
        for (CamCapabilityContainer.SecStreamConfig sc : list) {
            Size size = sc.size;
            int configSize = size.getWidth() * size.getHeight();
            int targetRatio = targetSize.getWidth() * targetSize.getHeight();
            // Example: target 1920x1080 (2,073,600 px) against 1280x720 (921,600 px) gives diff
            // 1,152,000.
            int diff = Math.abs(configSize - targetRatio);

            // Strict less-than keeps the earliest config when two are equally close.
            if (closest == null || diff < minDiff) {
                closest = sc;
                minDiff = diff;
            }
        }

        return closest;
    }
}
