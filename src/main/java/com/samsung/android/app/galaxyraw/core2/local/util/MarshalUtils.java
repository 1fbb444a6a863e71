/*
 * Converts vendor camera data between object arrays and flat int arrays. Pet detection results are
 * packed as a version header followed by seven ints per entry, and two readers unpack fixed-stride
 * records back into objects. The marshaler logs problems and returns null instead of throwing. The
 * readers return null only for null input, or for an empty array in the bokeh reader.
 */
package com.samsung.android.app.galaxyraw.core2.local.util;

import android.graphics.Rect;

import com.samsung.android.app.galaxyraw.core2.container.PetDetectionInfo;
import com.samsung.android.app.galaxyraw.core2.util.CLog;

import java.util.ArrayList;
import java.util.List;

public class MarshalUtils {
    public static final CLog.Tag TAG = new CLog.Tag(MarshalUtils.class.getSimpleName());

    /**
     * Flattens pet detection results into an int array.
     * [0] = version, then for each info: id, category, score, left, top, right, bottom.
     * Only version 0 is supported; returns null on any failure.
     */
    public static int[] marshalPetDetectionInfos(int petAutoZoomVer,
                                                 PetDetectionInfo[] petDetectionInfos) {
        if (petDetectionInfos == null) {
            return null;
        }

        // Empty input is logged as a failure, unlike null input, which returns quietly.
        if (petDetectionInfos.length < 1) {
            CLog.c(TAG, "marshalPetDetectionInfo failed - array length is zero");
            return null;
        }

        try {
            final List<Integer> mRawData = new ArrayList<>();
            mRawData.add(petAutoZoomVer);
            if (petAutoZoomVer == 0) { // for ver.0
                // Two infos give 1 + 2 * 7 = 15 ints.
                for (PetDetectionInfo petDetectionInfo : petDetectionInfos) {
                    final int id = petDetectionInfo.id;
                    final Rect rect = petDetectionInfo.detectedRect;
                    mRawData.add(id);
                    mRawData.add(petDetectionInfo.category);
                    mRawData.add(petDetectionInfo.score);
                    mRawData.add(rect.left);
                    mRawData.add(rect.top);
                    mRawData.add(rect.right);
                    mRawData.add(rect.bottom);
                }
            } else {
                CLog.c(TAG, "marshalPetDetectionInfo failed - version is undefined");
                return null;
            }

            return mRawData.stream().mapToInt(i -> i).toArray();
        } catch (Exception e) {
            // Catches, for example, a null array element or a null detectedRect, and turns it into
            // a logged null result.
            CLog.c(TAG, "marshalPetDetectionInfo failed, " + e);
        }

        return null;
    }

    /**
     * Reads the layout marshalPetDetectionInfos writes: [0] = version, then id, category, score,
     * left, top, right, bottom for each rect. Null for null or an empty array.
     */
    public static com.samsung.android.app.galaxyraw.core2.container.BokehFocusedRectWithPet[] unmarshalBokehFocusedRectWithPet(int[] values) {
        if (values == null || values.length < 1) {
            return null;
        }
        com.samsung.android.app.galaxyraw.core2.container.BokehFocusedRectWithPet[] rects =
                new com.samsung.android.app.galaxyraw.core2.container.BokehFocusedRectWithPet[(values.length - 1) / 7];
        for (int i = 0; i < rects.length; i++) {
            // Each record starts after the one-int header, so record 1 starts at 1 + 7 = 8.
            int o = 1 + i * 7;
            // Fields are read in marshal order: id, category, score, then the four rect edges.
            rects[i] = new com.samsung.android.app.galaxyraw.core2.container.BokehFocusedRectWithPet(values[o], values[o + 1],
                    values[o + 2], new Rect(values[o + 3], values[o + 4], values[o + 5], values[o + 6]));
        }
        return rects;
    }

    /**
     * Reads left, top, right, bottom, weight for each region. Null for null.
     */
    public static com.samsung.android.app.galaxyraw.core2.container.SecMeteringRect[] unmarshalSecMeteringRectArray(int[] values) {
        if (values == null) {
            return null;
        }
        com.samsung.android.app.galaxyraw.core2.container.SecMeteringRect[] rects =
                new com.samsung.android.app.galaxyraw.core2.container.SecMeteringRect[values.length / 5];
        for (int i = 0; i < rects.length; i++) {
            int o = i * 5;
            rects[i] = new com.samsung.android.app.galaxyraw.core2.container.SecMeteringRect(
                    new Rect(values[o], values[o + 1], values[o + 2], values[o + 3]), values[o + 4]);
        }
        return rects;
    }
}
