/*
 * Reads lens and sensor geometry from a camera's characteristics and caches apertures, focal
 * lengths and sensor physical size in fields on first request. Aperture and focal length arrays
 * come back sorted ascending, and empty rather than null when the key is absent. A static helper
 * maps an aspect ratio to a small code using a fixed tolerance. The focus calibration table is
 * fetched fresh on each call.
 */
package com.samsung.android.app.galaxyraw.core2.capability;

import android.hardware.camera2.CameraCharacteristics;
import android.util.SizeF;

import com.samsung.android.app.galaxyraw.core2.CamCapabilityContainer;
import com.samsung.android.app.galaxyraw.core2.util.CLog;

import java.util.Arrays;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

public class LensCapability {
    public static final CLog.Tag TAG = new CLog.Tag("LensCapability");
    public final CameraCharacteristics characteristics;
    public final ConcurrentHashMap cache;

    public float[] apertures = null;   //Cache supported apertures
    public float[] focalLengths = null;                  //Cache supported focal lengths
    public float[] horizontalViewAngles = null;
    public Float hyperfocalDistance = null;
    public Boolean variableLensApertureSupported = null;
    public CamCapabilityContainer.FocusLensInfo focusLensInfo = null;
    public android.util.SizeF physicalSize = null;                  //Cache sensor physical size
    public int[] intValues = null;
    public Integer lensFacing = null;
    public Float minFocusDistance = null;
    private static final float RATIO_16_9 = 1.7777778f;     //For ratio checking
    private static final float RATIO_4_3 = 1.3333334f;       //For ratio checking
    private static final float RATIO_1_1 = 1.0f;             //For ratio checking
    /**
     * Equals 18.5 divided by 9.
     */
    private static final float RATIO_18_5_9 = 2.0555556f;     //For ratio checking
    private static final float RATIO_19_9 = 2.1111112f;     //For ratio checking
    private static final float RATIO_DELTA = 0.02f;         //default delta value for ratio calculation

    public LensCapability(CameraCharacteristics characteristics, ConcurrentHashMap map) {
        this.characteristics = characteristics;
        this.cache = map;
    }

    /**
     * Convert an aspect ratio to a supported aspect ratio code if any
     *
     * @param aspectRatio origin aspect ratio
     * @return aspect ratio code 0: 16:9, 1: 4:3, 2: 1:1, 3: 18.5:9, 4: 19:9, -1: unsupported
     */
    public static int getAspectRatioCode(float aspectRatio) {
        // The match is strict: the distance to the target must be below 0.02. For example,
        // 1920/1080 = 1.7778 returns 0 and 4000/3000 = 1.3333 returns 1. The targets lie at least
        // 0.05 apart, so no input falls in two windows and the check order does not change the
        // result.
        if (Math.abs(RATIO_16_9 - aspectRatio) < RATIO_DELTA) {
            return 0;
        } else if (Math.abs(RATIO_4_3 - aspectRatio) < RATIO_DELTA) {
            return 1;
        } else if (Math.abs(RATIO_1_1 - aspectRatio) < RATIO_DELTA) {
            return 2;
        } else if (Math.abs(RATIO_18_5_9 - aspectRatio) < RATIO_DELTA) {
            return 3;
        } else if (Math.abs(RATIO_19_9 - aspectRatio) < RATIO_DELTA) {
            return 4;
        }
        // Anything outside every window, such as 1.5 for 3:2, gives -1.
        return -1;
    }

    /**
     * The vendor focus calibration table, null when the camera has none.
     */
    public final int[] getFocusCalibration() {
        // Not cached; a fresh lookup runs on each call.
        return com.samsung.android.app.galaxyraw.core2.local.vendorkey.SemCameraCharacteristics.getKeyValue(characteristics,
                com.samsung.android.app.galaxyraw.core2.local.vendorkey.SemCameraCharacteristics.focusCalibration);
    }

    public final float[] getApertures() {
        if (apertures == null) {
            apertures = Optional.ofNullable(characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_APERTURES))
                    .map(arr -> {
                        // Sorting ascending lets callers take the first element as the smallest:
                        // {2.4, 1.5} is kept as {1.5, 2.4}.
                        Arrays.sort(arr);
                        return arr;
                    })
                    .orElse(new float[0]);
        }
        return apertures;
    }

    public final float[] getFocalLengths() {
        if (focalLengths == null) {
            focalLengths = Optional.ofNullable(characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS))
                    .map(arr -> {
                        // Sorted ascending the same way as the apertures.
                        Arrays.sort(arr);
                        return arr;
                    })
                    .orElse(new float[0]);
        }
        return focalLengths;
    }

    public final android.util.SizeF getPhysicalSize() {
        if (physicalSize == null) {
            // There is no fallback: if the key is absent the field stays null, and the lookup
            // repeats on the next call.
            physicalSize = characteristics.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE);
        }
        return physicalSize;
    }


}
