/*
 * Maps camera resolution settings to concrete Resolution values, using per-device strings read
 * through FeatureSupport. A static initializer fills several lookup maps once, when the class is
 * first used: a default per settings key and aspect ratio, normal-to-wide and
 * normal-to-sensor-crop pairs, and the back wide camera maximum per ratio. The maps are keyed or
 * valued by those feature strings. The back, front and under-display picture lists are built
 * lazily, each under its own lock, and then cached. On fold devices the back and front lists
 * depend on which screen is active when they are built, and resetResolutions clears them so that
 * the next getter call rebuilds them. The remaining static helpers classify a Resolution by aspect
 * ratio or by membership in fixed sets, translate between related resolutions through the maps,
 * and choose a preview size or a picture ratio code.
 */
package com.samsung.android.app.galaxyraw.util;

import android.util.Pair;
import android.util.Size;

import com.samsung.android.app.galaxyraw.interfaces.AspectRatio;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.Resolution;

import app.camera.config.CameraFeature;
import app.camera.config.ResolutionFeature;
import app.view.FeatureSupport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static state and static methods, and the private constructor blocks instantiation.
 * Map contents are fixed once the static block below has run.
 */
public class CameraResolution {

    /**
     * Separate locks let the back, front and under-display caches be built or cleared without
     * blocking one another. Each lock guards only the array field with the matching name.
     */
    private static final Object mBackPictureUpdateLock = new Object();
    private static final Object mFrontPictureUpdateLock = new Object();
    private static final Object mFrontUnderDisplaySensorCropUpdateLock = new Object();
    /**
     * Filled in a fixed order by initializeResolutionSequence at class load and not modified
     * afterwards by this class.
     */
    private static final ArrayList<Resolution> mResolutionSequence = new ArrayList<>();
    /**
     * Holds the default resolution string per (settings key, aspect ratio). Pair compares both
     * parts with equals, so a freshly created Pair finds the stored entry. Values may be empty
     * strings, which getDefaultResolution treats like a missing entry.
     */
    private static final Map<Pair<CameraSettings.Key, AspectRatio>, String> mDefaultResolutionMap =
            new HashMap<>();
    /**
     * Maps a back normal-angle resolution string to its wide camera string. getWideAngleResolution
     * reads it forward and getNormalAngleResolutionByWideAngle reads it backward by scanning
     * values.
     */
    private static final Map<String, String> mWideResolutionMap = new HashMap<>();
    /**
     * Maps a front normal resolution string to its sensor-crop string. getSensorCropResolution
     * reads it forward and getNormalAngleResolutionBySensorCropAngle reads it backward.
     */
    private static final Map<String, String> mSensorCropResolutionMap = new HashMap<>();
    /**
     * Holds the back wide camera maximum string per aspect ratio, filled in the static block. Only
     * five ratios have entries.
     */
    private static final Map<AspectRatio, String> mWideMaxResolutionMap = new HashMap<>();
    /**
     * Maps an under-display camera resolution string to its sensor-crop string. Only
     * getUnderDisplayCameraSensorCropResolution reads it.
     */
    private static final Map<String, String> mUnderDisplayCameraSensorCropResolutionMap =
            new HashMap<>();
    /**
     * Lazy caches built on first request and set back to null by resetResolutions. Each getter
     * hands out the cached array itself, so every caller shares one instance.
     */
    private static Resolution[] mBackPictureResolutions = null;
    private static Resolution[] mFrontPictureResolutions = null;
    private static Resolution[] mFrontUnderDisplaySensorCropResolutions = null;

    static {
        // Each initializer captures feature strings once, at class load. resetResolutions clears
        // only the picture list caches, so these maps keep their first values, including any
        // fold-screen choice made at load time.
        initializeDefaultResolutionMap();
        initializeWideResolutionMap();
        initializeSensorCropResolutionMap();
        initializeResolutionSequence();
        initializeUnderDisplayCameraSensorCropResolutionMap();

        // RATIO_20x9 and RATIO_19x9 both read the full-ratio feature, so they resolve to the same
        // Resolution. Any ratio without an entry makes getBackWideCameraMaxResolution throw.
        mWideMaxResolutionMap.put(AspectRatio.RATIO_20x9, FeatureSupport
                .getString(ResolutionFeature.BACK_CAMERA_SECOND_PICTURE_RESOLUTION_FULL_RATIO));
        mWideMaxResolutionMap.put(AspectRatio.RATIO_19x9, FeatureSupport
                .getString(ResolutionFeature.BACK_CAMERA_SECOND_PICTURE_RESOLUTION_FULL_RATIO));
        mWideMaxResolutionMap.put(AspectRatio.RATIO_16x9, FeatureSupport
                .getString(ResolutionFeature.BACK_CAMERA_SECOND_PICTURE_RESOLUTION_16BY9));
        mWideMaxResolutionMap.put(AspectRatio.RATIO_4x3, FeatureSupport
                .getString(ResolutionFeature.BACK_CAMERA_SECOND_PICTURE_RESOLUTION_4BY3));
        mWideMaxResolutionMap.put(AspectRatio.RATIO_1x1, FeatureSupport
                .getString(ResolutionFeature.BACK_CAMERA_SECOND_PICTURE_RESOLUTION_1BY1));
    }

    /**
     * True only for RATIO_21x9, a ratio that isSuperWideResolution does not accept.
     */
    public static boolean isCinemaResolution(Resolution r) {
        return r.getAspectRatio() == AspectRatio.RATIO_21x9;
    }

    /**
     * Accepts the ten listed ratios, which include the near-square 5x4 and 6x5 as well as the tall
     * ratios. 16x9, 4x3, 1x1, 21x9 and any other ratio return false.
     */
    public static boolean isSuperWideResolution(Resolution r) {
        switch (r.getAspectRatio()) {
            case RATIO_18DOT5x9:
            case RATIO_19x9:
            case RATIO_5x4:
            case RATIO_20x9:
            case RATIO_6x5:
            case RATIO_22x9:
            case RATIO_23x9:
            case RATIO_25x9:
            case RATIO_19DOT3x9:
            case RATIO_19DOT5x9:
                return true;
            default:
                return false;
        }
    }

    public static boolean isWideResolution(Resolution r) {
        return r.getAspectRatio() == AspectRatio.RATIO_16x9;
    }

    public static boolean isSquareResolution(Resolution r) {
        return r.getAspectRatio() == AspectRatio.RATIO_1x1;
    }

    /**
     * Matches only the portrait 9x16 ratio, which isWideResolution (16x9) does not cover.
     */
    public static boolean isPortraitWideResolution(Resolution r) {
        return r.getAspectRatio() == AspectRatio.RATIO_9x16;
    }

    /**
     * Tests membership in a fixed set of ten resolution constants. RESOLUTION_5712X4284 is not in
     * the set, so is24MPHighResolution covers it separately.
     */
    public static boolean isHighResolution(Resolution r) {
        switch (r) {
            case RESOLUTION_5888X4416:
            case RESOLUTION_7296X5472:
            case RESOLUTION_7680X3296_24FPS:
            case RESOLUTION_7680X3296:
            case RESOLUTION_7680X4320_24FPS:
            case RESOLUTION_7680X4320:
            case RESOLUTION_9248X6936:
            case RESOLUTION_12000X9000:
            case RESOLUTION_16320X12240:
            case RESOLUTION_8160X6120:
                return true;
            default:
                return false;
        }
    }

    /**
     * Converts the id with Resolution.getResolution and matches only RESOLUTION_5712X4284.
     * getPictureRatio uses it only when the 24MP feature is supported.
     */
    public static boolean is24MPHighResolution(int resId) {
        Resolution resolution = Resolution.getResolution(resId);
        switch (resolution) {
            case RESOLUTION_5712X4284:
                return true;
            default:
                return false;
        }
    }

    /**
     * Matches only RESOLUTION_16320X12240. isHighResolution accepts it too, so callers that rank
     * resolutions must test this first.
     */
    public static boolean is200MPUltraHighResolution(int resId) {
        Resolution resolution = Resolution.getResolution(resId);
        switch (resolution) {
            case RESOLUTION_16320X12240:
                return true;
            default:
                return false;
        }
    }

    /**
     * Id overload: converts with Resolution.getResolution, then applies the same fixed-set test.
     */
    public static boolean isHighResolution(int resId) {
        return isHighResolution(Resolution.getResolution(resId));
    }

    private CameraResolution() {
    }

    /**
     * A fold device showing its cover screen (isMainScreen false) uses the sub full-ratio feature.
     * Every other case, including non-fold devices, uses the main full-ratio feature. The screen
     * is checked on each call, unlike the cached lists.
     */
    public static Resolution getBackCameraFullRatioResolution() {
        if (FoldUtil.isDeviceTypeFold() && !FoldUtil.isMainScreen()) {
            return Resolution.getResolution(FeatureSupport
                    .getString(ResolutionFeature.BACK_CAMERA_RESOLUTION_SUB_FULL_RATIO));
        } else {
            return Resolution.getResolution(FeatureSupport
                    .getString(ResolutionFeature.BACK_CAMERA_RESOLUTION_FULL_RATIO));
        }
    }

    /**
     * Chooses among four feature strings. On fold devices, under-display camera support selects
     * the under-display pair, and isMainScreen selects main or sub within the chosen pair.
     * Non-fold devices always use the front full-ratio feature, even when under-display camera
     * support is reported.
     */
    public static Resolution getFrontCameraFullRatioResolution() {
        if (FoldUtil.isDeviceTypeFold()) {
            if (FeatureSupport.isSupported(CameraFeature.SUPPORT_UNDER_DISPLAY_CAMERA)) {
                if (FoldUtil.isMainScreen()) {
                    return Resolution.getResolution(FeatureSupport
                            .getString(ResolutionFeature.UNDER_DISPLAY_CAMERA_RESOLUTION_FULL_RATIO));
                } else {
                    return Resolution.getResolution(FeatureSupport
                            .getString(ResolutionFeature.UNDER_DISPLAY_CAMERA_RESOLUTION_SUB_FULL_RATIO));
                }
            } else {
                if (FoldUtil.isMainScreen()) {
                    return Resolution.getResolution(FeatureSupport
                            .getString(ResolutionFeature.FRONT_CAMERA_RESOLUTION_FULL_RATIO));
                } else {
                    return Resolution.getResolution(FeatureSupport
                            .getString(ResolutionFeature.FRONT_CAMERA_RESOLUTION_SUB_FULL_RATIO));
                }
            }
        } else {
            return Resolution.getResolution(FeatureSupport
                    .getString(ResolutionFeature.FRONT_CAMERA_RESOLUTION_FULL_RATIO));
        }
    }

    /**
     * Support is decided by a non-empty string for the main full-ratio feature alone. The sub
     * full-ratio feature, which a fold cover screen uses, is not consulted.
     */
    public static boolean isBackCameraFullRatioResolutionSupported() {
        return !"".equals(FeatureSupport
                .getString(ResolutionFeature.BACK_CAMERA_RESOLUTION_FULL_RATIO));
    }

    /**
     * Applies the same non-empty test to the front camera's main full-ratio feature only.
     */
    public static boolean isFrontCameraFullRatioResolutionSupported() {
        return !"".equals(FeatureSupport
                .getString(ResolutionFeature.FRONT_CAMERA_RESOLUTION_FULL_RATIO));
    }

    /**
     * Throws IllegalArgumentException for a ratio with no entry, such as RATIO_21x9 or RATIO_9x16.
     * The message calls ratio.toString(), so a null ratio ends in a NullPointerException instead.
     */
    public static Resolution getBackWideCameraMaxResolution(AspectRatio ratio) {
        String resolutionString = mWideMaxResolutionMap.get(ratio);
        if (resolutionString != null) {
            return Resolution.getResolution(resolutionString);
        } else {
            throw new IllegalArgumentException(
                    "getWideMaxResolution : Argument is wrong = " + ratio.toString());
        }
    }

    /**
     * Returns the id of the configured default, or -1 when the pair has no entry or its string is
     * empty. For example, (UNDER_DISPLAY_CAMERA_RESOLUTION, RATIO_19DOT5x9) has no entry and
     * yields -1, while the back key with that ratio reads the back full-ratio feature.
     */
    public static int getDefaultResolution(CameraSettings.Key key, AspectRatio ratio) {
        String retVal = mDefaultResolutionMap.get(Pair.create(key, ratio));
        if (retVal != null && !"".equals(retVal)) {
            return Resolution.getId(retVal);
        } else {
            return -1;
        }
    }

    /**
     * Builds the list once under mBackPictureUpdateLock. makeResolutionIdList drops unset
     * features, so the length varies by device. The order follows the arguments: high resolution,
     * 4:3, 16:9, 1:1, then full ratio. The full-ratio entry reflects the screen active at build
     * time and stays fixed until resetResolutions clears the cache.
     */
    public static Resolution[] getBackPictureResolutionList() {
        synchronized (mBackPictureUpdateLock) {
            if (mBackPictureResolutions == null) {
                ArrayList<Resolution> rIds = new ArrayList<>();

                ResolutionFeature fullRatioResolution = ResolutionFeature.BACK_CAMERA_RESOLUTION_FULL_RATIO;
                if (FoldUtil.isDeviceTypeFold() && !FoldUtil.isMainScreen()) {
                    fullRatioResolution = ResolutionFeature.BACK_CAMERA_RESOLUTION_SUB_FULL_RATIO;
                }

                rIds.addAll(makeResolutionIdList(
                        ResolutionFeature.BACK_CAMERA_RESOLUTION_HIGH_RESOLUTION,
                        ResolutionFeature.BACK_CAMERA_RESOLUTION_4BY3,
                        ResolutionFeature.BACK_CAMERA_RESOLUTION_16BY9,
                        ResolutionFeature.BACK_CAMERA_RESOLUTION_1BY1,
                        fullRatioResolution));

                // Copying into an array assigns the field only after it is complete, so later
                // calls skip the null branch and return it directly.
                int size = rIds.size();
                mBackPictureResolutions = new Resolution[size];
                for (int i = 0; i < size; i++) {
                    mBackPictureResolutions[i] = rIds.get(i);
                }
            }
            return mBackPictureResolutions;
        }
    }

    /**
     * Returns the same cached array as getBackPictureResolutionList, with no filtering.
     */
    public static Resolution[] getSelectableBackPictureResolutionList() {
        return getBackPictureResolutionList();
    }

    /**
     * Follows the same lazy pattern as the back list, under its own lock, using the front
     * features. A fold cover screen at build time swaps in the front sub full-ratio feature.
     */
    public static Resolution[] getFrontPictureResolutionList() {
        synchronized (mFrontPictureUpdateLock) {
            if (mFrontPictureResolutions == null) {
                ArrayList<Resolution> rIds = new ArrayList<>();

                ResolutionFeature fullRatioResolution = ResolutionFeature.FRONT_CAMERA_RESOLUTION_FULL_RATIO;
                if (FoldUtil.isDeviceTypeFold() && !FoldUtil.isMainScreen()) {
                    fullRatioResolution = ResolutionFeature.FRONT_CAMERA_RESOLUTION_SUB_FULL_RATIO;
                }
                rIds.addAll(makeResolutionIdList(
                        ResolutionFeature.FRONT_CAMERA_RESOLUTION_HIGH_RESOLUTION,
                        ResolutionFeature.FRONT_CAMERA_RESOLUTION_4BY3,
                        ResolutionFeature.FRONT_CAMERA_RESOLUTION_16BY9,
                        ResolutionFeature.FRONT_CAMERA_RESOLUTION_1BY1,
                        fullRatioResolution));

                int size = rIds.size();
                mFrontPictureResolutions = new Resolution[size];
                for (int i = 0; i < size; i++) {
                    mFrontPictureResolutions[i] = rIds.get(i);
                }
            }
            return mFrontPictureResolutions;
        }
    }

    /**
     * Returns the same cached array as getFrontPictureResolutionList, with no filtering.
     */
    public static Resolution[] getSelectableFrontPictureResolutionList() {
        return getFrontPictureResolutionList();
    }

    /**
     * Builds the list once from the large 4:3, 16:9 and 1:1 variants and then full ratio, with no
     * screen check. resetResolutions does not clear this cache.
     */
    public static Resolution[] getFrontUnderDisplaySensorCropResolutionList() {
        synchronized (mFrontUnderDisplaySensorCropUpdateLock) {
            if (mFrontUnderDisplaySensorCropResolutions == null) {
                ArrayList<Resolution> rIds = new ArrayList<>();
                rIds.addAll(makeResolutionIdList(
                        ResolutionFeature.UNDER_DISPLAY_CAMERA_RESOLUTION_4BY3_LARGE,
                        ResolutionFeature.UNDER_DISPLAY_CAMERA_RESOLUTION_16BY9_LARGE,
                        ResolutionFeature.UNDER_DISPLAY_CAMERA_RESOLUTION_1BY1_LARGE,
                        ResolutionFeature.UNDER_DISPLAY_CAMERA_RESOLUTION_FULL_RATIO));

                int size = rIds.size();
                mFrontUnderDisplaySensorCropResolutions = new Resolution[size];
                for (int i = 0; i < size; i++) {
                    mFrontUnderDisplaySensorCropResolutions[i] = rIds.get(i);
                }
            }
            return mFrontUnderDisplaySensorCropResolutions;
        }
    }

    /**
     * Only fold devices clear the caches, each under its own lock, so a non-fold device keeps its
     * first-built lists. A cleared list is rebuilt by the next getter call, which reads
     * isMainScreen again.
     */
    public static void resetResolutions() {
        if (FoldUtil.isDeviceTypeFold()) {
            synchronized (mBackPictureUpdateLock) {
                mBackPictureResolutions = null;
            }
            synchronized (mFrontPictureUpdateLock) {
                mFrontPictureResolutions = null;
            }
        }
    }

    /**
     * Compares enum constants by identity against the front list. The getter builds the list if
     * needed and always returns an array, so the null check does not skip the loop. Calling this
     * method can trigger the lazy build of the front list.
     */
    public static boolean isFrontCameraResolutionSupported(Resolution resolution) {
        if (getFrontPictureResolutionList() != null) {
            for (Resolution supportedResolution : getFrontPictureResolutionList()) {
                if (resolution == supportedResolution) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Looks up the crop string by the resolution's own string. Any resolution whose string was not
     * a key at class load throws IllegalArgumentException.
     */
    public static Resolution getSensorCropResolution(Resolution resolution) {
        if (mSensorCropResolutionMap.containsKey(resolution.getString())) {
            return Resolution
                    .getResolution(mSensorCropResolutionMap.get(resolution.getString()));
        } else {
            throw new IllegalArgumentException(
                    "getSensorCropResolution : Argument is wrong = " + resolution.name());
        }
    }

    /**
     * Performs the same lookup against the under-display map. The exception message also records
     * isMainScreen, showing which screen was active at the failure.
     */
    public static Resolution getUnderDisplayCameraSensorCropResolution(Resolution resolution) {
        if (mUnderDisplayCameraSensorCropResolutionMap.containsKey(resolution.getString())) {
            return Resolution
                    .getResolution(mUnderDisplayCameraSensorCropResolutionMap.get(resolution.getString()));
        } else {
            throw new IllegalArgumentException(
                    "getUnderDisplayCameraSensorCropResolution : Argument is wrong = " + resolution.name()
                            + ", isMainScreen=" + FoldUtil.isMainScreen());
        }
    }

    /**
     * Performs the reverse lookup by scanning values. HashMap order is unspecified, so if two
     * normal resolutions share one crop string, either key may come back. No match throws.
     */
    public static Resolution getNormalAngleResolutionBySensorCropAngle(Resolution resolution) {
        for (Map.Entry<String, String> entry : mSensorCropResolutionMap.entrySet()) {
            if (entry.getValue().equals(resolution.getString())) {
                return Resolution.getResolution(entry.getKey());
            }
        }
        throw new IllegalArgumentException("getNormalAngleResolutionBySensorCropAngle : Argument is wrong = " + resolution.name());
    }

    /**
     * Unmapped resolutions pass through unchanged instead of throwing, unlike the sensor-crop
     * lookups.
     */
    public static Resolution getWideAngleResolution(Resolution resolution) {
        if (!mWideResolutionMap.containsKey(resolution.getString())) {
            return resolution;
        } else {
            return Resolution.getResolution(mWideResolutionMap.get(resolution.getString()));
        }
    }

    /**
     * Reverses getWideAngleResolution by scanning values and falls back to the input when nothing
     * matches. If wide values repeat, the returned key depends on HashMap order.
     */
    public static Resolution getNormalAngleResolutionByWideAngle(Resolution resolution) {
        for (Map.Entry<String, String> entry : mWideResolutionMap.entrySet()) {
            if (entry.getValue().equals(resolution.getString())) {
                return Resolution.getResolution(entry.getKey());
            }
        }
        return resolution;
    }

    // Features without a configured resolution string are skipped.
    private static ArrayList<Resolution> makeResolutionIdList(ResolutionFeature... resolutions) {
        // The result keeps the order of the varargs. FeatureSupport.getString is called twice per
        // feature: once for the test and once for the conversion.
        ArrayList<Resolution> retVal = new ArrayList<>();
        for (ResolutionFeature resolutionsInfo : resolutions) {
            if (!"".equals(FeatureSupport.getString(resolutionsInfo))) {
                retVal.add(Resolution.getResolution(FeatureSupport.getString(resolutionsInfo)));
            }
        }
        return retVal;
    }

    /**
     * Fixed order: RESOLUTION_7680X4320 down to RESOLUTION_1280X720, then the 1080X1920 pair, then
     * RESOLUTION_7680X3296 down to RESOLUTION_1920X824, then the remaining sizes. Frame-rate
     * variants of one size stay together in the listed order.
     */
    private static void initializeResolutionSequence() {
        mResolutionSequence.add(Resolution.RESOLUTION_7680X4320);
        mResolutionSequence.add(Resolution.RESOLUTION_7680X4320_24FPS);
        mResolutionSequence.add(Resolution.RESOLUTION_3840X2160_60FPS);
        mResolutionSequence.add(Resolution.RESOLUTION_3840X2160);
        mResolutionSequence.add(Resolution.RESOLUTION_3840X2160_24FPS);
        mResolutionSequence.add(Resolution.RESOLUTION_2560X1440);
        mResolutionSequence.add(Resolution.RESOLUTION_1920X1080_120FPS);
        mResolutionSequence.add(Resolution.RESOLUTION_1920X1080_AUTO_FPS);
        mResolutionSequence.add(Resolution.RESOLUTION_1920X1080_60FPS);
        mResolutionSequence.add(Resolution.RESOLUTION_1920X1080);
        mResolutionSequence.add(Resolution.RESOLUTION_1920X1080_24FPS);
        mResolutionSequence.add(Resolution.RESOLUTION_1280X720);
        mResolutionSequence.add(Resolution.RESOLUTION_1080X1920_60FPS);
        mResolutionSequence.add(Resolution.RESOLUTION_1080X1920);
        mResolutionSequence.add(Resolution.RESOLUTION_7680X3296);
        mResolutionSequence.add(Resolution.RESOLUTION_7680X3296_24FPS);
        mResolutionSequence.add(Resolution.RESOLUTION_3840X1644_60FPS);
        mResolutionSequence.add(Resolution.RESOLUTION_3840X1644);
        mResolutionSequence.add(Resolution.RESOLUTION_3840X1644_24FPS);
        mResolutionSequence.add(Resolution.RESOLUTION_1920X824_120FPS);
        mResolutionSequence.add(Resolution.RESOLUTION_1920X824_60FPS);
        mResolutionSequence.add(Resolution.RESOLUTION_1920X824);
        mResolutionSequence.add(Resolution.RESOLUTION_1920X824_24FPS);
        mResolutionSequence.add(Resolution.RESOLUTION_2336X1080);
        mResolutionSequence.add(Resolution.RESOLUTION_2288X1080);
        mResolutionSequence.add(Resolution.RESOLUTION_2224X1080);
        mResolutionSequence.add(Resolution.RESOLUTION_2320X1080);
        mResolutionSequence.add(Resolution.RESOLUTION_2400X1080);
        mResolutionSequence.add(Resolution.RESOLUTION_1440X1440);
        mResolutionSequence.add(Resolution.RESOLUTION_1440X1200);
        mResolutionSequence.add(Resolution.RESOLUTION_1072X1072);
        mResolutionSequence.add(Resolution.RESOLUTION_1440X1080);
        mResolutionSequence.add(Resolution.RESOLUTION_1824X712);
        mResolutionSequence.add(Resolution.RESOLUTION_1920X1440);
        mResolutionSequence.add(Resolution.RESOLUTION_4000X1868);
    }

    /**
     * Keys and values are both feature strings. If two front features return the same string, for
     * instance two unset ones, the later put replaces the earlier entry, so put order decides
     * which crop string wins.
     */
    private static void initializeSensorCropResolutionMap() {
        mSensorCropResolutionMap.put(FeatureSupport
                        .getString(ResolutionFeature.FRONT_CAMERA_RESOLUTION_FULL_RATIO),
                FeatureSupport.getString(
                        ResolutionFeature.FRONT_CAMERA_SENSOR_CROP_RESOLUTION_FULL_RATIO));
        mSensorCropResolutionMap.put(FeatureSupport
                        .getString(ResolutionFeature.FRONT_CAMERA_RESOLUTION_SUB_FULL_RATIO),
                FeatureSupport.getString(
                        ResolutionFeature.FRONT_CAMERA_SENSOR_CROP_RESOLUTION_SUB_FULL_RATIO));
        mSensorCropResolutionMap.put(FeatureSupport
                        .getString(ResolutionFeature.FRONT_CAMERA_RESOLUTION_16BY9),
                FeatureSupport.getString(
                        ResolutionFeature.FRONT_CAMERA_SENSOR_CROP_RESOLUTION_16BY9));
        mSensorCropResolutionMap.put(FeatureSupport
                        .getString(ResolutionFeature.FRONT_CAMERA_RESOLUTION_4BY3),
                FeatureSupport.getString(
                        ResolutionFeature.FRONT_CAMERA_SENSOR_CROP_RESOLUTION_4BY3));
        mSensorCropResolutionMap.put(FeatureSupport
                        .getString(ResolutionFeature.FRONT_CAMERA_RESOLUTION_1BY1),
                FeatureSupport.getString(
                        ResolutionFeature.FRONT_CAMERA_SENSOR_CROP_RESOLUTION_1BY1));
    }

    /**
     * Uses the same pattern for the under-display camera, including a super-resolution pair that
     * has no counterpart in the default map.
     */
    private static void initializeUnderDisplayCameraSensorCropResolutionMap() {
        mUnderDisplayCameraSensorCropResolutionMap.put(FeatureSupport
                        .getString(ResolutionFeature.UNDER_DISPLAY_CAMERA_RESOLUTION_FULL_RATIO),
                FeatureSupport.getString(
                        ResolutionFeature.UNDER_DISPLAY_CAMERA_SENSOR_CROP_RESOLUTION_FULL_RATIO));
        mUnderDisplayCameraSensorCropResolutionMap.put(FeatureSupport
                        .getString(ResolutionFeature.UNDER_DISPLAY_CAMERA_RESOLUTION_SUB_FULL_RATIO),
                FeatureSupport.getString(
                        ResolutionFeature.UNDER_DISPLAY_CAMERA_SENSOR_CROP_RESOLUTION_SUB_FULL_RATIO));
        mUnderDisplayCameraSensorCropResolutionMap.put(FeatureSupport
                        .getString(ResolutionFeature.UNDER_DISPLAY_CAMERA_RESOLUTION_16BY9_LARGE),
                FeatureSupport.getString(
                        ResolutionFeature.UNDER_DISPLAY_CAMERA_SENSOR_CROP_RESOLUTION_16BY9_LARGE));
        mUnderDisplayCameraSensorCropResolutionMap.put(FeatureSupport
                        .getString(ResolutionFeature.UNDER_DISPLAY_CAMERA_RESOLUTION_4BY3_LARGE),
                FeatureSupport.getString(
                        ResolutionFeature.UNDER_DISPLAY_CAMERA_SENSOR_CROP_RESOLUTION_4BY3_LARGE));
        mUnderDisplayCameraSensorCropResolutionMap.put(FeatureSupport
                        .getString(ResolutionFeature.UNDER_DISPLAY_CAMERA_RESOLUTION_1BY1_LARGE),
                FeatureSupport.getString(
                        ResolutionFeature.UNDER_DISPLAY_CAMERA_SENSOR_CROP_RESOLUTION_1BY1_LARGE));
        mUnderDisplayCameraSensorCropResolutionMap.put(FeatureSupport
                        .getString(ResolutionFeature.UNDER_DISPLAY_CAMERA_RESOLUTION_SUPER_RESOLUTION),
                FeatureSupport.getString(
                        ResolutionFeature.UNDER_DISPLAY_CAMERA_SENSOR_CROP_RESOLUTION_SUPER_RESOLUTION));
    }

    /**
     * Maps each settings key and ratio to the feature whose string is the default. For every key,
     * 23x9 and 25x9 read the sub full-ratio feature, while the other tall and near-square ratios
     * read the main full-ratio feature.
     */
    private static void initializeDefaultResolutionMap() {
        mDefaultResolutionMap.put(Pair.create(CameraSettings.Key.BACK_CAMERA_RESOLUTION, (AspectRatio.RATIO_4x3)),
                FeatureSupport
                        .getString(ResolutionFeature.BACK_CAMERA_RESOLUTION_4BY3));
        mDefaultResolutionMap.put(Pair.create(CameraSettings.Key.BACK_CAMERA_RESOLUTION, AspectRatio.RATIO_16x9),
                FeatureSupport
                        .getString(ResolutionFeature.BACK_CAMERA_RESOLUTION_16BY9));
        mDefaultResolutionMap.put(Pair.create(CameraSettings.Key.BACK_CAMERA_RESOLUTION, AspectRatio.RATIO_1x1),
                FeatureSupport
                        .getString(ResolutionFeature.BACK_CAMERA_RESOLUTION_1BY1));
        mDefaultResolutionMap.put(Pair.create(CameraSettings.Key.BACK_CAMERA_RESOLUTION, AspectRatio.RATIO_18DOT5x9),
                FeatureSupport
                        .getString(ResolutionFeature.BACK_CAMERA_RESOLUTION_FULL_RATIO));
        mDefaultResolutionMap.put(Pair.create(CameraSettings.Key.BACK_CAMERA_RESOLUTION, AspectRatio.RATIO_19DOT3x9),
                FeatureSupport
                        .getString(ResolutionFeature.BACK_CAMERA_RESOLUTION_FULL_RATIO));
        mDefaultResolutionMap.put(Pair.create(CameraSettings.Key.BACK_CAMERA_RESOLUTION, AspectRatio.RATIO_19DOT5x9),
                FeatureSupport
                        .getString(ResolutionFeature.BACK_CAMERA_RESOLUTION_FULL_RATIO));
        mDefaultResolutionMap.put(Pair.create(CameraSettings.Key.BACK_CAMERA_RESOLUTION, AspectRatio.RATIO_19x9),
                FeatureSupport
                        .getString(ResolutionFeature.BACK_CAMERA_RESOLUTION_FULL_RATIO));
        mDefaultResolutionMap.put(Pair.create(CameraSettings.Key.BACK_CAMERA_RESOLUTION, AspectRatio.RATIO_20x9),
                FeatureSupport
                        .getString(ResolutionFeature.BACK_CAMERA_RESOLUTION_FULL_RATIO));
        mDefaultResolutionMap.put(Pair.create(CameraSettings.Key.BACK_CAMERA_RESOLUTION, AspectRatio.RATIO_22x9),
                FeatureSupport
                        .getString(ResolutionFeature.BACK_CAMERA_RESOLUTION_FULL_RATIO));
        mDefaultResolutionMap.put(Pair.create(CameraSettings.Key.BACK_CAMERA_RESOLUTION, AspectRatio.RATIO_23x9),
                FeatureSupport
                        .getString(ResolutionFeature.BACK_CAMERA_RESOLUTION_SUB_FULL_RATIO));
        mDefaultResolutionMap.put(Pair.create(CameraSettings.Key.BACK_CAMERA_RESOLUTION, AspectRatio.RATIO_25x9),
                FeatureSupport
                        .getString(ResolutionFeature.BACK_CAMERA_RESOLUTION_SUB_FULL_RATIO));
        mDefaultResolutionMap.put(Pair.create(CameraSettings.Key.BACK_CAMERA_RESOLUTION, AspectRatio.RATIO_5x4),
                FeatureSupport
                        .getString(ResolutionFeature.BACK_CAMERA_RESOLUTION_FULL_RATIO));
        mDefaultResolutionMap.put(Pair.create(CameraSettings.Key.BACK_CAMERA_RESOLUTION, AspectRatio.RATIO_6x5),
                FeatureSupport
                        .getString(ResolutionFeature.BACK_CAMERA_RESOLUTION_FULL_RATIO));

        // The front entries mirror the back entries ratio for ratio, reading the FRONT_CAMERA
        // features instead.
        mDefaultResolutionMap.put(Pair.create(CameraSettings.Key.FRONT_CAMERA_RESOLUTION, (AspectRatio.RATIO_4x3)),
                FeatureSupport
                        .getString(ResolutionFeature.FRONT_CAMERA_RESOLUTION_4BY3));
        mDefaultResolutionMap.put(Pair.create(CameraSettings.Key.FRONT_CAMERA_RESOLUTION, AspectRatio.RATIO_16x9),
                FeatureSupport
                        .getString(ResolutionFeature.FRONT_CAMERA_RESOLUTION_16BY9));
        mDefaultResolutionMap.put(Pair.create(CameraSettings.Key.FRONT_CAMERA_RESOLUTION, AspectRatio.RATIO_1x1),
                FeatureSupport
                        .getString(ResolutionFeature.FRONT_CAMERA_RESOLUTION_1BY1));
        mDefaultResolutionMap.put(Pair.create(CameraSettings.Key.FRONT_CAMERA_RESOLUTION, AspectRatio.RATIO_18DOT5x9),
                FeatureSupport
                        .getString(ResolutionFeature.FRONT_CAMERA_RESOLUTION_FULL_RATIO));
        mDefaultResolutionMap.put(Pair.create(CameraSettings.Key.FRONT_CAMERA_RESOLUTION, AspectRatio.RATIO_19DOT3x9),
                FeatureSupport
                        .getString(ResolutionFeature.FRONT_CAMERA_RESOLUTION_FULL_RATIO));
        mDefaultResolutionMap.put(Pair.create(CameraSettings.Key.FRONT_CAMERA_RESOLUTION, AspectRatio.RATIO_19DOT5x9),
                FeatureSupport
                        .getString(ResolutionFeature.FRONT_CAMERA_RESOLUTION_FULL_RATIO));
        mDefaultResolutionMap.put(Pair.create(CameraSettings.Key.FRONT_CAMERA_RESOLUTION, AspectRatio.RATIO_19x9),
                FeatureSupport
                        .getString(ResolutionFeature.FRONT_CAMERA_RESOLUTION_FULL_RATIO));
        mDefaultResolutionMap.put(Pair.create(CameraSettings.Key.FRONT_CAMERA_RESOLUTION, AspectRatio.RATIO_20x9),
                FeatureSupport
                        .getString(ResolutionFeature.FRONT_CAMERA_RESOLUTION_FULL_RATIO));
        mDefaultResolutionMap.put(Pair.create(CameraSettings.Key.FRONT_CAMERA_RESOLUTION, AspectRatio.RATIO_22x9),
                FeatureSupport
                        .getString(ResolutionFeature.FRONT_CAMERA_RESOLUTION_FULL_RATIO));
        mDefaultResolutionMap.put(Pair.create(CameraSettings.Key.FRONT_CAMERA_RESOLUTION, AspectRatio.RATIO_23x9),
                FeatureSupport
                        .getString(ResolutionFeature.FRONT_CAMERA_RESOLUTION_SUB_FULL_RATIO));
        mDefaultResolutionMap.put(Pair.create(CameraSettings.Key.FRONT_CAMERA_RESOLUTION, AspectRatio.RATIO_25x9),
                FeatureSupport
                        .getString(ResolutionFeature.FRONT_CAMERA_RESOLUTION_SUB_FULL_RATIO));
        mDefaultResolutionMap.put(Pair.create(CameraSettings.Key.FRONT_CAMERA_RESOLUTION, AspectRatio.RATIO_6x5),
                FeatureSupport
                        .getString(ResolutionFeature.FRONT_CAMERA_RESOLUTION_FULL_RATIO));
        mDefaultResolutionMap.put(Pair.create(CameraSettings.Key.FRONT_CAMERA_RESOLUTION, AspectRatio.RATIO_5x4),
                FeatureSupport
                        .getString(ResolutionFeature.FRONT_CAMERA_RESOLUTION_FULL_RATIO));

        // The under-display key uses the large variants for 4x3, 16x9 and 1x1, and has no
        // RATIO_19DOT5x9 entry.
        mDefaultResolutionMap.put(Pair.create(CameraSettings.Key.UNDER_DISPLAY_CAMERA_RESOLUTION, (AspectRatio.RATIO_4x3)),
                FeatureSupport
                        .getString(ResolutionFeature.UNDER_DISPLAY_CAMERA_RESOLUTION_4BY3_LARGE));
        mDefaultResolutionMap.put(Pair.create(CameraSettings.Key.UNDER_DISPLAY_CAMERA_RESOLUTION, AspectRatio.RATIO_16x9),
                FeatureSupport
                        .getString(ResolutionFeature.UNDER_DISPLAY_CAMERA_RESOLUTION_16BY9_LARGE));
        mDefaultResolutionMap.put(Pair.create(CameraSettings.Key.UNDER_DISPLAY_CAMERA_RESOLUTION, AspectRatio.RATIO_1x1),
                FeatureSupport
                        .getString(ResolutionFeature.UNDER_DISPLAY_CAMERA_RESOLUTION_1BY1_LARGE));
        mDefaultResolutionMap.put(Pair.create(CameraSettings.Key.UNDER_DISPLAY_CAMERA_RESOLUTION, AspectRatio.RATIO_18DOT5x9),
                FeatureSupport
                        .getString(ResolutionFeature.UNDER_DISPLAY_CAMERA_RESOLUTION_FULL_RATIO));
        mDefaultResolutionMap.put(Pair.create(CameraSettings.Key.UNDER_DISPLAY_CAMERA_RESOLUTION, AspectRatio.RATIO_19DOT3x9),
                FeatureSupport
                        .getString(ResolutionFeature.UNDER_DISPLAY_CAMERA_RESOLUTION_FULL_RATIO));
        mDefaultResolutionMap.put(Pair.create(CameraSettings.Key.UNDER_DISPLAY_CAMERA_RESOLUTION, AspectRatio.RATIO_19x9),
                FeatureSupport
                        .getString(ResolutionFeature.UNDER_DISPLAY_CAMERA_RESOLUTION_FULL_RATIO));
        mDefaultResolutionMap.put(Pair.create(CameraSettings.Key.UNDER_DISPLAY_CAMERA_RESOLUTION, AspectRatio.RATIO_20x9),
                FeatureSupport
                        .getString(ResolutionFeature.UNDER_DISPLAY_CAMERA_RESOLUTION_FULL_RATIO));
        mDefaultResolutionMap.put(Pair.create(CameraSettings.Key.UNDER_DISPLAY_CAMERA_RESOLUTION, AspectRatio.RATIO_22x9),
                FeatureSupport
                        .getString(ResolutionFeature.UNDER_DISPLAY_CAMERA_RESOLUTION_FULL_RATIO));
        mDefaultResolutionMap.put(Pair.create(CameraSettings.Key.UNDER_DISPLAY_CAMERA_RESOLUTION, AspectRatio.RATIO_23x9),
                FeatureSupport
                        .getString(ResolutionFeature.UNDER_DISPLAY_CAMERA_RESOLUTION_SUB_FULL_RATIO));
        mDefaultResolutionMap.put(Pair.create(CameraSettings.Key.UNDER_DISPLAY_CAMERA_RESOLUTION, AspectRatio.RATIO_25x9),
                FeatureSupport
                        .getString(ResolutionFeature.UNDER_DISPLAY_CAMERA_RESOLUTION_SUB_FULL_RATIO));
        mDefaultResolutionMap.put(Pair.create(CameraSettings.Key.UNDER_DISPLAY_CAMERA_RESOLUTION, AspectRatio.RATIO_6x5),
                FeatureSupport
                        .getString(ResolutionFeature.UNDER_DISPLAY_CAMERA_RESOLUTION_FULL_RATIO));
        mDefaultResolutionMap.put(Pair.create(CameraSettings.Key.UNDER_DISPLAY_CAMERA_RESOLUTION, AspectRatio.RATIO_5x4),
                FeatureSupport
                        .getString(ResolutionFeature.UNDER_DISPLAY_CAMERA_RESOLUTION_FULL_RATIO));
    }

    /**
     * Pairs each back normal feature string with its wide camera counterpart. The sub full-ratio
     * pair is added only on fold devices, and that check runs once at class load.
     */
    private static void initializeWideResolutionMap() {
        mWideResolutionMap.put(FeatureSupport
                        .getString(ResolutionFeature.BACK_CAMERA_RESOLUTION_FULL_RATIO),
                FeatureSupport.getString(
                        ResolutionFeature.BACK_WIDE_CAMERA_RESOLUTION_FULL_RATIO));
        if (FoldUtil.isDeviceTypeFold()) {
            mWideResolutionMap.put(FeatureSupport
                            .getString(ResolutionFeature.BACK_CAMERA_RESOLUTION_SUB_FULL_RATIO),
                    FeatureSupport.getString(
                            ResolutionFeature.BACK_WIDE_CAMERA_RESOLUTION_SUB_FULL_RATIO));
        }
        mWideResolutionMap.put(FeatureSupport
                        .getString(ResolutionFeature.BACK_CAMERA_RESOLUTION_16BY9),
                FeatureSupport.getString(
                        ResolutionFeature.BACK_WIDE_CAMERA_RESOLUTION_16BY9));
        mWideResolutionMap.put(FeatureSupport
                        .getString(ResolutionFeature.BACK_CAMERA_RESOLUTION_4BY3),
                FeatureSupport.getString(
                        ResolutionFeature.BACK_WIDE_CAMERA_RESOLUTION_4BY3));
        mWideResolutionMap.put(FeatureSupport
                        .getString(ResolutionFeature.BACK_CAMERA_RESOLUTION_1BY1),
                FeatureSupport.getString(
                        ResolutionFeature.BACK_WIDE_CAMERA_RESOLUTION_1BY1));
    }

    /**
     * Returns a small code per aspect ratio: 2 for 1x1, 3 for the four listed tall ratios, 1 for
     * 16x9, and for 4x3 a value based on the resolution class. Unlisted ratios, such as RATIO_22x9
     * or RATIO_21x9, leave the switch and throw.
     */
    public static int getPictureRatio(int pictureResolutionID) {
        Resolution currentResolution = Resolution.getResolution(pictureResolutionID);
        switch (currentResolution.getAspectRatio()) {
            case RATIO_1x1:
                return 2;
            case RATIO_20x9:
            case RATIO_19x9:
            case RATIO_19DOT3x9:
            case RATIO_18DOT5x9:
                return 3;
            case RATIO_16x9:
                return 1;
            // Trace for 4x3 with BACK_CAMERA_PRO_24MP_HIGH_RESOLUTION supported:
            // RESOLUTION_16320X12240 returns 4, RESOLUTION_9248X6936 returns 2 and
            // RESOLUTION_5712X4284 returns 1. Without the feature the same three return 1, 1 and
            // 0. Any other 4x3 resolution gives 0 either way.
            case RATIO_4x3:
                if (FeatureSupport.isSupported(CameraFeature.BACK_CAMERA_PRO_24MP_HIGH_RESOLUTION)) {
                    // The 200MP test must precede isHighResolution because RESOLUTION_16320X12240
                    // is in both sets; if the order were swapped, it would return 2.
                    if (is200MPUltraHighResolution(pictureResolutionID)) {
                        return 4;
                    }
                    if (isHighResolution(pictureResolutionID)) {
                        return 2;
                    }
                    if (is24MPHighResolution(pictureResolutionID)) {
                        return 1;
                    }
                }
                // Reached without the feature, or with it when none of the three tests matched. In
                // the second case this test is already known to be false, so the result is 0.
                if (isHighResolution(pictureResolutionID)) {
                    return 1;
                }
                return 0;
        }
        throw new IllegalArgumentException("not supported picture ratio : " + currentResolution.getAspectRatio());
    }

    /**
     * Reads the REAL_PREVIEW_SIZE feature for the ratio and returns its Size. Any ratio without a
     * case, such as RATIO_9x16, RATIO_5x4 or RATIO_22x9, returns null, which callers must handle.
     */
    public static Size getRepresentativePreviewSize(AspectRatio ratio) {
        Size size = null;
        switch (ratio) {
            case RATIO_16x9:
                size = Resolution.getResolution(FeatureSupport
                        .getString(ResolutionFeature.REAL_PREVIEW_SIZE_16_9)).getSize();
                break;
            case RATIO_CIF:
                size = Resolution.getResolution(FeatureSupport
                        .getString(ResolutionFeature.REAL_PREVIEW_SIZE_CIF)).getSize();
                break;
            case RATIO_4x3:
                size = Resolution.getResolution(FeatureSupport
                        .getString(ResolutionFeature.REAL_PREVIEW_SIZE_4_3)).getSize();
                break;
            case RATIO_1x1:
                size = Resolution.getResolution(FeatureSupport
                        .getString(ResolutionFeature.REAL_PREVIEW_SIZE_1_1)).getSize();
                break;
            case RATIO_18DOT5x9:
                size = Resolution.getResolution(FeatureSupport
                        .getString(ResolutionFeature.REAL_PREVIEW_SIZE_18DOT5_9)).getSize();
                break;
            case RATIO_19DOT3x9:
                size = Resolution.getResolution(FeatureSupport
                        .getString(ResolutionFeature.REAL_PREVIEW_SIZE_19DOT3_9)).getSize();
                break;
            case RATIO_19x9:
                size = Resolution.getResolution(FeatureSupport
                        .getString(ResolutionFeature.REAL_PREVIEW_SIZE_19_9)).getSize();
                break;
            case RATIO_20x9:
                size = Resolution.getResolution(FeatureSupport
                        .getString(ResolutionFeature.REAL_PREVIEW_SIZE_20_9)).getSize();
                break;
            case RATIO_21x9:
                size = Resolution.getResolution(FeatureSupport
                        .getString(ResolutionFeature.REAL_PREVIEW_SIZE_21_9)).getSize();
                break;
            default:
                break;
        }
        return size;
    }
}
