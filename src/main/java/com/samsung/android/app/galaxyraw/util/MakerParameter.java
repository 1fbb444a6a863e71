/*
 * Converts camera settings from the app (menu indices, toggles, slider positions) into the integer
 * and float parameter values sent to the camera, and turns reported AE and AF mode and state
 * integers into log strings. Every method is static and pure except for three: two slider
 * conversions read a resource integer through the Context and lens limits from Capability, and the
 * selfie tone mapping reads a global feature flag. The two private lookup arrays are only read, so
 * call order does not matter.
 */
package com.samsung.android.app.galaxyraw.util;

import android.content.Context;

import app.camera.config.CameraFeature;
import app.view.FeatureSupport;

import com.samsung.android.app.galaxyraw.interfaces.Capability;

public class MakerParameter {
    /**
     * The private constructor keeps this static-only helper from being instantiated.
     */
    private MakerParameter() {
    }

    /**
     * Only 0 and 1 are accepted, and each passes through unchanged. Any other value throws, so
     * callers must validate first.
     */
    public static int getAdaptiveLesnMode(int adaptiveLensMode) {
        switch (adaptiveLensMode) {
            case 0:
                return 0;
            case 1:
                return 1;
            default:
                throw new IllegalArgumentException("Not supported adaptive lens mode setting value : " + adaptiveLensMode);
        }
    }

    /**
     * Truth table: both zero gives 0, only mVHDRValue set gives 2, only HdrTuningLevel set gives
     * 1, and both set falls through to 0.
     */
    public static int getAeExtraMode(int mVHDRValue, int HdrTuningLevel) {
        if (mVHDRValue == 0 && HdrTuningLevel == 0) {
            return 0;
        }
        if (mVHDRValue != 0 && HdrTuningLevel == 0) {
            return 2;
        }
        if (mVHDRValue == 0 && HdrTuningLevel != 0) {
            return 1;
        }
        return 0;
    }

    /**
     * On the front camera only flash setting 2 enables anything (103, which getAeModeString prints
     * as OFF_ALWAYS_FLASH); other values give 0. On the rear camera 0, 1 and 2 map to 1, 2 and 3,
     * and unknown settings fall back to 1.
     */
    public static int getAeModeByFlashSetting(int flashSetting, boolean isFrontCamera) {
        if (isFrontCamera) {
            if (flashSetting == 2) {
                return 103;
            }
            return 0;
        }
        switch (flashSetting) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            default:
                return 1;
        }
    }

    /**
     * Unlike the rear mapping, setting 0 becomes 104 when auto snap is supported. 104 has no label
     * in getAeModeString, so it logs as "(104)".
     */
    public static int getAeModeByFrontFlashSetting(int flashSetting, boolean isAutoSnapSupported) {
        switch (flashSetting) {
            case 0:
                if (isAutoSnapSupported) {
                    return 104;
                }
                return 1;
            case 1:
                return 101;
            case 2:
                return 102;
            default:
                return 1;
        }
    }

    /**
     * Manual exposure overrides both other inputs. For example, flashSetting 2 with manual
     * exposure gives 105 and anything else gives 0. Without it, the result matches the
     * two-argument overload.
     */
    public static int getAeModeByFrontFlashSetting(int flashSetting, boolean isAutoSnapSupported, boolean isSupportedManualExposure) {
        if (isSupportedManualExposure) {
            return getAeModeByManualExposure(flashSetting, true);
        }
        if (isAutoSnapSupported && flashSetting == 0) {
            return 104;
        }
        switch (flashSetting) {
            case 1:
                return 101;
            case 2:
                return 102;
            default:
                return 1;
        }
    }

    /**
     * Only flash setting 2 yields a non-zero mode, and the flag picks between the two values.
     */
    private static int getAeModeByManualExposure(int flashSetting, boolean isManualExposure) {
        switch (flashSetting) {
            case 2:
                return isManualExposure ? 105 : 103;
            default:
                return 0;
        }
    }

    public static int getAeModeByTorchSetting(int torchSetting, boolean isFrontCamera) {
        if (isFrontCamera) {
            return 0;
        }
        return 1;
    }

    /**
     * The Integer is unboxed by the switch, so a null argument throws NullPointerException.
     * Unlisted codes such as 104 or 105 print as just "(code)". The same holds for the other
     * String helpers.
     */
    public static String getAeModeString(Integer ae) {
        switch (ae) {
            case 0:
                return "OFF(" + ae + ")";
            case 1:
                return "ON(" + ae + ")";
            case 2:
                return "ON_AUTO_FLASH(" + ae + ")";
            case 3:
                return "ON_ALWAYS_FLASH(" + ae + ")";
            case 4:
                return "ON_AUTO_FLASH_REDEYE(" + ae + ")";
            case 101:
                return "ON_AUTO_SCREEN_FLASH(" + ae + ")";
            case 102:
                return "ON_ALWAYS_SCREEN_FLASH(" + ae + ")";
            case 103:
                return "OFF_ALWAYS_FLASH(" + ae + ")";
            default:
                return "(" + ae + ")";
        }
    }

    public static String getAeStateString(Integer ae) {
        switch (ae) {
            case 0:
                return "INACTIVE(" + ae + ")";
            case 1:
                return "SEARCHING(" + ae + ")";
            case 2:
                return "CONVERGED(" + ae + ")";
            case 3:
                return "LOCKED(" + ae + ")";
            case 4:
                return "FLASH_REQUIRED(" + ae + ")";
            case 5:
                return "PRECAPTURE(" + ae + ")";
            default:
                return "(" + ae + ")";
        }
    }

    /**
     * Maps a slider position linearly onto the lens range. The two log2 terms reduce to Maxstep =
     * (max - min + 1) / maxUiPos. For example, maxUiPos 100 and lens range 0..1023 give a step of
     * 10.24, so uiPosition 40 gives |40 - 100| = 60, then (int)(614.4) + 0 = 614.
     */
    public static int getAfLensPosition(Context context, Capability capability, int uiPosition) {
        int maxUiPos = context.getResources().getInteger(2131427615);
        int maxLensPosition = capability.getMaxLensPosition();
        int minLensPosition = capability.getMinLensPosition();

        int touchedAreaPos = Math.abs(uiPosition - maxUiPos);
        // A distance equal to maxUiPos (uiPosition 0, or twice maxUiPos) returns the lens maximum
        // directly instead of computing it.
        if (touchedAreaPos == maxUiPos) {
            return maxLensPosition;
        }

        double popCount = (Math.log(maxLensPosition - minLensPosition + 1) / Math.log(2.0d)) - (Math.log(maxUiPos) / Math.log(2.0d));
        double Maxstep = Math.pow(2.0d, popCount);
        int returnPos = ((int) (Maxstep * ((double) touchedAreaPos))) + minLensPosition;

        return returnPos;
    }

    /**
     * Modes 1, 2, 4 and 5 pass through, 6 becomes 101 (OBJECT_TRACKING_PICTURE in
     * getAfModeString), and every other input, including 3, becomes 0.
     */
    public static int getAfMode(int af) {
        switch (af) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 4:
                return 4;
            case 5:
                return 5;
            case 6:
                return 101;
            default:
                return 0;
        }
    }

    public static String getAfModeString(Integer af) {
        switch (af) {
            case 0:
                return "OFF(" + af + ")";
            case 1:
                return "AUTO(" + af + ")";
            case 2:
                return "MACRO(" + af + ")";
            case 3:
                return "CONTINUOUS_VIDEO(" + af + ")";
            case 4:
                return "CONTINUOUS_PICTURE(" + af + ")";
            case 5:
                return "EDOF(" + af + ")";
            case 101:
                return "CONTROL_AF_MODE_OBJECT_TRACKING_PICTURE(" + af + ")";
            case 102:
                return "CONTROL_AF_MODE_OBJECT_TRACKING_VIDEO(" + af + ")";
            case 103:
                return "CONTROL_AF_MODE_CONTROL_AF_MODE_FIXED_FACE(" + af + ")";
            default:
                return "(" + af + ")";
        }
    }

    public static String getAfStateString(Integer af) {
        switch (af) {
            case 0:
                return "INACTIVE(" + af + ")";
            case 1:
                return "PASSIVE_SCAN(" + af + ")";
            case 2:
                return "PASSIVE_FOCUSED(" + af + ")";
            case 3:
                return "ACTIVE_SCAN(" + af + ")";
            case 4:
                return "FOCUSED_LOCKED(" + af + ")";
            case 5:
                return "NOT_FOCUSED_LOCKED(" + af + ")";
            case 6:
                return "PASSIVE_UNFOCUSED(" + af + ")";
            case 101:
                return "FIXED_FOCUS_INACTIVE(" + af + ")";
            default:
                return "(" + af + ")";
        }
    }

    public static float getAperture(int aperture) {
        return 1.5f;
    }

    /**
     * A remapping rather than a pass-through: 1 becomes 0, 2 and 3 swap to 3 and 2, 4 becomes 6, 5
     * stays 5, and unknown values become 1.
     */
    public static int getAwbMode(int awb) {
        switch (awb) {
            case 1:
                return 0;
            case 2:
                return 3;
            case 3:
                return 2;
            case 4:
                return 6;
            case 5:
                return 5;
            default:
                return 1;
        }
    }

    public static int getColorTemperature(int colorTemperature) {
        // Scales by 100, so 55 gives 5500. Inputs above 21474836 overflow int and wrap.
        return colorTemperature * 100;
    }

    /**
     * Swaps 1 and 2. Both 0 and unknown values give 0.
     */
    public static int getExposureMetering(int metering) {
        switch (metering) {
            case 0:
                return 0;
            case 1:
                return 2;
            case 2:
                return 1;
            default:
                return 0;
        }
    }

    public static int getExposureMonitorMode(int jobIndex) {
        switch (jobIndex) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return 0;
        }
    }

    /**
     * 38 ascending entries, so valid indices are 0..37 and index 0 gives 0. Entries beyond the int
     * range need the L suffix.
     */
    private static final long[] EXPOSURE_TIME_ARRAY = {0, 41667, 62500, 83333, 125000, 166667, 250000, 333333, 500000, 666667, 1000000, 1333333, 2000000, 2857143, 4000000, 5555556, 8000000, 11111111, 16666667, 20000000, 22222222, 33333333, 50000000, 66666667, 100000000, 125000000, 166666667, 250000000, 300000000, 500000000, 1000000000, 2000000000, 4000000000L, 8000000000L, 10000000000L, 15000000000L, 20000000000L, 30000000000L};

    public static long getExposureTime(int index) {
        // There is no bounds check, so an index outside 0..37 throws
        // ArrayIndexOutOfBoundsException.
        return EXPOSURE_TIME_ARRAY[index];
    }

    public static int getFrontPictureStreamType(int setting) {
        switch (setting) {
            case 0:
                return 0;
            case 1:
                return 1;
            default:
                throw new IllegalArgumentException("Not supported sensor crop setting value : " + setting);
        }
    }

    public static int getHandGestureMode(boolean handgestureSetting) {
        return handgestureSetting ? 1 : 0;
    }

    /**
     * Only the first available focal length f is used, so an empty array throws. For example, f =
     * 4, minimum focal distance 10 and maxUiPos 100 give old_distance 100 and wide_distance (16 /
     * 96 + 0.1) / 100 ≈ 0.0026667. uiPosition 50 then gives touchedAreaPos 50, distanceCoef 120,
     * diopterCoef 124, and a result of about 8.06.
     */
    public static float getLensFocusDistance(Context context, Capability capability, int uiPosition) {
        float focalLength = capability.getLensInfoAvailableFocalLengths()[0];
        int maxUiPos = context.getResources().getInteger(2131427553);
        float old_distance = 1000.0f / capability.getLensInfoMinimumFocalDistance();
        float wide_distance = (focalLength * focalLength / (old_distance - focalLength) + 0.1f) / ((float) maxUiPos);
        int touchedAreaPos = maxUiPos - uiPosition;
        // When uiPosition equals maxUiPos, touchedAreaPos is 0 and float division gives Infinity,
        // so the method returns 0.0f instead of throwing.
        float distanceCoef = focalLength * focalLength / (wide_distance * ((float) touchedAreaPos));
        float diopterCoef = distanceCoef + focalLength;
        return 1000.0f / diopterCoef;
    }

    /**
     * Swaps 1 and 2 like the metering mapping, but unknown values default to 2, not 0.
     */
    public static int getLiveHdrMode(int hdr) {
        switch (hdr) {
            case 0:
                return 0;
            case 1:
                return 2;
            case 2:
                return 1;
            default:
                return 2;
        }
    }

    public static int getMultiAfMode(int multiAf) {
        // Only exactly 1 turns the mode on. Any other value, including negatives, gives 0.
        if (multiAf != 1) {
            return 0;
        }
        return 1;
    }

    /**
     * States 1..6 become single bits 1 << (state - 1); for example, state 4 gives 8. Other states
     * give 0. getSsrmHintLevel uses the same mapping.
     */
    public static int getOverheatHintLevel(int state) {
        switch (state) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 4;
            case 4:
                return 8;
            case 5:
                return 16;
            case 6:
                return 32;
            default:
                return 0;
        }
    }

    public static int getPalmDetectionMode(boolean palmDetectionSetting) {
        // Never returns 0: enabled gives 2 and disabled gives 1.
        return palmDetectionSetting ? 2 : 1;
    }

    public static int getScalerFlipMode(int mirror) {
        if (mirror != 1) {
            return 0;
        }
        return 1;
    }

    public static int getSelfieToneBeautyMode(int selfieToneMode) {
        // With the V2 feature only mode 1 is kept. Mode 3 is mapped to 2 only on the older path
        // below.
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_SELFIE_TONE_V2_MODE)) {
            switch (selfieToneMode) {
                case 1:
                    return 1;
                default:
                    return 0;
            }
        }

        switch (selfieToneMode) {
            case 1:
                return 1;
            case 3:
                return 2;
            default:
                return 0;
        }
    }

    /**
     * 16 entries, so valid indices are 0..15. Index 0 gives 0, and other indices throw
     * ArrayIndexOutOfBoundsException.
     */
    private static final int[] SENSOR_SENSITIVITY_ARRAY = {0, 50, 64, 80, 100, 125, 160, 200, 250, 320, 400, 500, 640, 800, 1600, 3200};

    public static int getSensorSensitivity(int index) {
        return SENSOR_SENSITIVITY_ARRAY[index];
    }

    public static int getSsrmHintLevel(int state) {
        switch (state) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 4;
            case 4:
                return 8;
            case 5:
                return 16;
            case 6:
                return 32;
            default:
                return 0;
        }
    }

    public static String getTouchAeStateString(Integer ae) {
        switch (ae) {
            case 0:
                return "SEARCHING(" + ae + ")";
            case 1:
                return "DONE(" + ae + ")";
            case 2:
                return "BV_CHANGED(" + ae + ")";
            default:
                return "(" + ae + ")";
        }
    }

    public static int getWeightedExposureMetering(int spotcenter) {
        // 1 gives 6 and 2 gives 5. Every other value, including 0, gives the default 4.
        switch (spotcenter) {
            case 1:
                return 6;
            case 2:
                return 5;
            default:
                return 4;
        }
    }
}
