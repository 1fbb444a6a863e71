/*
 * Declares what a camera device reports about itself: many boolean feature checks, plus sensor,
 * lens, zoom and frame-rate figures returned as Android Range, Rect, Rational and Size values,
 * arrays and lists. Some answers depend on an argument, such as a Quad Bayer flag, a video size
 * with frame rate, a resolution or a zoom level. dumpCapability is the only method that returns
 * nothing.
 */
package com.samsung.android.app.galaxyraw.interfaces;

import android.graphics.Rect;
import android.util.Range;
import android.util.Rational;
import android.util.Size;

import java.util.List;

public interface Capability {

    boolean isHdr10RecordingAvailable();

    boolean isVideoBokehEffectSupported();

    boolean isVideoColorSpaceModeDisplayP3Supported();

    boolean isDynamicShotInfoSupported();

    boolean isMacroSupported();

    boolean isAfSupported();

    boolean isCafSupported();

    boolean isPhaseAfSupported();

    boolean isMultiAfSupported();

    boolean isTouchAfSupported();

    boolean isTouchAeSupported();

    boolean isAeAfLockSupported();

    boolean isFaceDetectionSupported();

    boolean isFaceDetectionSimpleModeSupported();

    boolean isFaceDetectionFullModeSupported();

    boolean isDepthSupported();

    boolean isSuperSlowMotionFrcSupported();

    boolean isRequestPartialResultSupported();

    boolean isSubPreviewCallbackSupported();

    boolean isEventFinderSupported();

    boolean isFrontPhotoNightModeSupported();

    boolean isNightScreenFlashSupported();

    boolean isColorCorrectionModeCctSupported();

    boolean isColorSpaceModeDisplayP3Supported();

    boolean isFilterRecordingUsingVideoMakerSupported();

    boolean isSecondPictureConfigSupported();

    boolean isSingleTakeSecondPictureConfigSupported();

    boolean isSensorCropSupported();

    boolean isVariableLensApertureSupported();

    int getLensFacing();

    String getSensorInfoSensorName(String def);

    float[] getLensInfoAvailableFocalLengths();

    String getLensInfoOriginalFocalLengthIn35mmFilm();

    Rect getSensorInfoActiveArraySize(boolean isWide);

    Rect getSensorInfoActiveArraySize();

    float getZoomMapRatio();

    float[] getAvailableLensApertures();

    /**
     * Exposure bounds are a Range<Long>, while sensitivity below is a Range<Integer>. Keep each
     * type when copying bounds so that long exposure values are not truncated.
     */
    Range<Long> getSensorInfoExposureTimeRange();

    float getLensInfoMinimumFocalDistance();

    Range<Integer> getSensorInfoSensitivityRange();

    int getSensorOrientation();

    Range<Integer> getAvailableEffectPreviewFpsRange();

    /**
     * Deprecated; new code should call the overload that takes isQuadBayer and so makes the choice
     * explicit.
     */
    @Deprecated
    List<Size> getAvailablePreviewSizes();

    List<Size> getAvailablePreviewSizes(boolean isQuadBayer);

    @Deprecated
    List<Size> getAvailableJpegPictureSizes();

    List<Size> getAvailableJpegPictureSizes(boolean isQuadBayer);

    List<Size> getAvailableThumbnailSizes();

    Range<Integer> getWbLevelRange();

    Rational getAeCompensationStep();

    /**
     * Min and max digital zoom are separate lookups keyed by the same int resolution. A caller
     * building a zoom range should pass one value to both.
     */
    float getScalerAvailableMinDigitalZoom(int resolution);

    float getScalerAvailableMaxDigitalZoom(int resolution);

    boolean isHandGestureSupported();

    boolean isHandGestureInVideoSupported();

    /**
     * The answer is asked for a size and a frame rate together, so callers must check again when
     * either one changes.
     */
    boolean isVideoBeautyFaceSupported(Size size, int fps);

    boolean isBeautyFaceSupported();

    boolean isBokehSupported();

    boolean isBokehNightSupported();

    boolean isSuperSlowMotionSupported();

    boolean isSuperSlowMotionGmcSupported();

    boolean isLiveHdrSupported();

    boolean isDynamicFovSupported();

    boolean isBokehSpecialEffectSupported();

    boolean isBokehLightingSupported();

    boolean isSelfieToneModeSupported();

    boolean isVideoResolutionSupported(Resolution resolution);

    boolean isVideoBeautySnapshotSupported();

    Range<Integer> getAvailableDualBokehFpsRange();

    boolean isLensDistortionCorrectionSupported();

    boolean isSceneOptimizerSupported();

    boolean isZoomLockSupported();

    boolean isZoomInOutPhotoSupported();

    boolean isSmoothZoomSupported();

    boolean isSyncCancelSuperSlowMotionAutoDetectSupported();

    /**
     * The image count here is asked per video size, and the crop ratio below per size and fps.
     * Recompute both whenever the recording size or rate changes.
     */
    int getSuperSlowMotionImageCount(Size size);

    float getVdisCropRatio(Size size, int fps);

    int getMaxLensPosition();

    int getMinLensPosition();

    void dumpCapability();

    boolean isSingleTakeSupportPartialCapture();

    /**
     * Both view angles take the rear zoom level, so read them again after the zoom changes.
     */
    float getHorizontalViewAngle(float rearZoomLevel);

    float getVerticalViewAngle(float rearZoomLevel);

    /**
     * Normal and high-speed recording limits are separate queries with the same size and ratio
     * arguments. Call the one that matches the recording mode.
     */
    int getRecordingTimeLimit(Size videoSize, int videoSizeRatio);

    int getHighSpeedRecordingTimeLimit(Size videoSize, int videoSizeRatio);

    List<Integer> getAvailableExposureMonitorModes();

    /**
     * The preview fps query above takes no input, but this one derives its range from the camera
     * fps range the caller passes in.
     */
    Range<Integer> getAvailableEffectRecordingFpsRange(Range<Integer> camFpsRange);

}
