/*
 * Serves shooting-mode capability queries by forwarding them to whichever ShootingModeFeature is
 * current. setShootingMode picks that feature, reusing one cached by mode id or building it from
 * the builder registry, and most queries simply delegate to it. getCameraId first may redirect a
 * front-facing request to the back camera on an under-display-camera device shown on the main
 * screen. On low memory and on lifecycle ON_STOP, cached features other than the current one are
 * dropped. setShootingMode must run before any query, because the current feature starts as null.
 */
package com.samsung.android.app.galaxyraw.shootingmode.feature;

import app.view.FeatureSupport;
import app.camera.config.CameraFeature;

import android.hardware.Camera;
import android.util.Log;
import android.util.SparseArray;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.Resolution;
import com.samsung.android.app.galaxyraw.interfaces.ShootingModeFeature;
import com.samsung.android.app.galaxyraw.interfaces.ShootingModeFeatureProvider;
import com.samsung.android.app.galaxyraw.util.CameraShootingMode;
import com.samsung.android.app.galaxyraw.util.FoldUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class ShootingModeFeatureProviderImpl implements ShootingModeFeatureProvider, LifecycleObserver, CameraContext.LowMemoryListener {
    private static final String TAG = "SMFeatureProvider";

    /**
     * Cache of built features keyed by mode id; entries outlive mode switches until
     * clearInactiveShootingModeFeature removes them, and a removed mode is rebuilt on its next
     * selection.
     */
    private SparseArray<ShootingModeFeature> mShootingModeFeatureList = new SparseArray<>();
    private ShootingModeFeature mCurrentShootingModeFeature = null;
    /**
     * -1 means no mode has been selected yet; getCameraId also passes this id to
     * CameraShootingMode.isSupported.
     */
    private int mCurrentShootingModeId = -1;

    /**
     * Only key 3 is registered, mapping to ProFeatureBuilder; selecting any other id that is not
     * already cached makes setShootingMode throw NullPointerException.
     */
    private final Map<Integer, Builder> mShootingModeFeatureMap = new HashMap<Integer, Builder>() {
        {
            put(3, new ProFeatureBuilder());
        }
    };

    /**
     * Creates one feature instance; setShootingMode calls it only when the mode has no cached
     * feature.
     */
    @FunctionalInterface
    public interface Builder {
        ShootingModeFeature build();
    }

    /**
     * Keeps only the current feature in the cache and deletes every other entry. With no mode
     * selected the current feature is null, and since cached values come from build calls stored
     * by setShootingMode, every entry would then be deleted.
     */
    private void clearInactiveShootingModeFeature() {
        Log.v(TAG, "clearInactiveShootingModeFeature");
        SparseArray<ShootingModeFeature> stashedFeatureList = mShootingModeFeatureList;
        // Iterating over a copy keeps indices stable; deleting from the live SparseArray while
        // walking it by index would shift later entries and skip some.
        stashedFeatureList = stashedFeatureList.clone();

        for (int i = 0; i < stashedFeatureList.size(); i++) {
            int key = stashedFeatureList.keyAt(i);
            // Reads the live array, but each key is visited once and only its own entry can have
            // been deleted, so this returns the cached feature for that key.
            ShootingModeFeature feature = mShootingModeFeatureList.get(key);

            // Identity comparison: the entry holding the exact current instance survives.
            if (feature != mCurrentShootingModeFeature) {
                mShootingModeFeatureList.delete(key);
            }
        }
    }

    @Override
    public int getCameraId(int facing, int cameraInstanceId) {
        // On the main screen with an under-display front camera, modes that don't support it fall back to the back camera.
        int updatedFacing = facing;
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_UNDER_DISPLAY_CAMERA) && FoldUtil.isMainScreen()
                && facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            if (CameraShootingMode.isSupported(mCurrentShootingModeId, true)) {
                updatedFacing = facing;
            } else {
                updatedFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
            }
        } else {
            updatedFacing = facing;
        }
        // Example: with the under-display flag on, on the main screen, facing CAMERA_FACING_FRONT
        // (1) and a current mode that isSupported rejects, the feature receives CAMERA_FACING_BACK
        // (0). Any other case passes facing through. Throws NullPointerException if no mode is
        // set.
        return mCurrentShootingModeFeature.getCameraId(updatedFacing, cameraInstanceId);
    }

    @Override
    public int getFixedOrientationForCapture() {
        // Like every query below, this delegates to the current feature without any check; calling
        // it before setShootingMode fails with NullPointerException.
        return mCurrentShootingModeFeature.getFixedOrientationForCapture();
    }

    @Override
    public Map getMediaRecorderProfile(int cameraInstanceId) {
        return mCurrentShootingModeFeature.getMediaRecorderProfile(cameraInstanceId);
    }

    @Override
    public Resolution getPreviewResolution(int cameraInstanceId) {
        return mCurrentShootingModeFeature.getPreviewResolution(cameraInstanceId);
    }

    @Override
    public float getPreviewTopGuideLine() {
        return mCurrentShootingModeFeature.getPreviewTopGuideLine();
    }

    @Override
    public ShootingModeFeature.SupportedBokehEffectType getSupportedBokehEffectType() {
        return mCurrentShootingModeFeature.getSupportedBokehEffectType();
    }

    @Override
    public ShootingModeFeature.SupportedFaceDetectionType getSupportedFaceDetectionMode(int cameraInstanceId) {
        return mCurrentShootingModeFeature.getSupportedFaceDetectionMode(cameraInstanceId);
    }

    @Override
    public ShootingModeFeature.SupportedFlashType getSupportedFlashType(int cameraInstanceId) {
        // For the feature under key 3 this is PHOTO_TORCH or NOT_SUPPORTED, depending on the
        // device flash flag.
        return mCurrentShootingModeFeature.getSupportedFlashType(cameraInstanceId);
    }

    @Override
    public ShootingModeFeature.SupportedNightType getSupportedNightType() {
        return mCurrentShootingModeFeature.getSupportedNightType();
    }

    @Override
    public ShootingModeFeature.SupportedTouchEvType getSupportedTouchEvType(int cameraInstanceId) {
        return mCurrentShootingModeFeature.getSupportedTouchEvType(cameraInstanceId);
    }

    @Override
    public int getSupportedZoomType() {
        // For the feature under key 3 this returns 6 for every instance.
        return mCurrentShootingModeFeature.getSupportedZoomType();
    }

    @Override
    public boolean isAeAfLockSupported(int cameraInstanceId) {
        return mCurrentShootingModeFeature.isAeAfLockSupported(cameraInstanceId);
    }

    @Override
    public boolean isAeAwbLockRequired(int cameraInstanceId) {
        return mCurrentShootingModeFeature.isAeAwbLockRequired(cameraInstanceId);
    }

    @Override
    public boolean isAeLockRequired(int cameraInstanceId) {
        return mCurrentShootingModeFeature.isAeLockRequired(cameraInstanceId);
    }

    @Override
    public boolean isAgifBurstCaptureSupported(int cameraInstanceId) {
        return mCurrentShootingModeFeature.isAgifBurstCaptureSupported(cameraInstanceId);
    }

    @Override
    public boolean isAngleChangeSupported(int cameraInstanceId) {
        return mCurrentShootingModeFeature.isAngleChangeSupported(cameraInstanceId);
    }

    @Override
    public boolean isAudioInputControlSupported() {
        return mCurrentShootingModeFeature.isAudioInputControlSupported();
    }

    @Override
    public boolean isBeautyFaceSupported(int cameraInstanceId) {
        return mCurrentShootingModeFeature.isBeautyFaceSupported(cameraInstanceId);
    }

    @Override
    public boolean isBurstCaptureSupported(int cameraInstanceId) {
        return mCurrentShootingModeFeature.isBurstCaptureSupported(cameraInstanceId);
    }

    @Override
    public boolean isDivideAeAfSupported(int cameraInstanceId) {
        return mCurrentShootingModeFeature.isDivideAeAfSupported(cameraInstanceId);
    }

    @Override
    public boolean isDualPreviewSupported(int cameraInstanceId) {
        return mCurrentShootingModeFeature.isDualPreviewSupported(cameraInstanceId);
    }

    @Override
    public boolean isEffectSupported(int cameraInstanceId) {
        return mCurrentShootingModeFeature.isEffectSupported(cameraInstanceId);
    }

    @Override
    public boolean isFloatingCameraButtonSupported() {
        return mCurrentShootingModeFeature.isFloatingCameraButtonSupported();
    }

    @Override
    public boolean isFocusGuideSupported() {
        return mCurrentShootingModeFeature.isFocusGuideSupported();
    }

    @Override
    public boolean isHistogramSupported(int cameraInstanceId) {
        return mCurrentShootingModeFeature.isHistogramSupported(cameraInstanceId);
    }

    @Override
    public boolean isInclinometerSupported(int cameraInstanceId) {
        // For the feature under key 3 this is true only for instance 0, as are tracking AF and
        // zoom.
        return mCurrentShootingModeFeature.isInclinometerSupported(cameraInstanceId);
    }

    @Override
    public boolean isLevelMeterSupported() {
        return mCurrentShootingModeFeature.isLevelMeterSupported();
    }

    @Override
    public boolean isLiveHdrSupported(int cameraInstanceId) {
        return mCurrentShootingModeFeature.isLiveHdrSupported(cameraInstanceId);
    }

    @Override
    public boolean isLowLightDetectionSupported(int cameraInstanceId) {
        return mCurrentShootingModeFeature.isLowLightDetectionSupported(cameraInstanceId);
    }

    @Override
    public boolean isMotionPhotoSupported() {
        return mCurrentShootingModeFeature.isMotionPhotoSupported();
    }

    @Override
    public boolean isPalmDetectionSupported(int cameraInstanceId) {
        // For the feature under key 3 this is true only for instance 1.
        return mCurrentShootingModeFeature.isPalmDetectionSupported(cameraInstanceId);
    }

    @Override
    public boolean isQuickTakeSupported() {
        return mCurrentShootingModeFeature.isQuickTakeSupported();
    }

    @Override
    public boolean isRearSelfieSupported () {
        return mCurrentShootingModeFeature.isRearSelfieSupported();
    }

    @Override
    public boolean isRecordingSnapshotSupported() {
        return mCurrentShootingModeFeature.isRecordingSnapshotSupported();
    }

    @Override
    public boolean isRecordingSupported() {
        return mCurrentShootingModeFeature.isRecordingSupported();
    }

    @Override
    public boolean isReviewSupported() {
        return mCurrentShootingModeFeature.isReviewSupported();
    }

    @Override
    public boolean isSingleAfRequired(int cameraInstanceId) {
        return mCurrentShootingModeFeature.isSingleAfRequired(cameraInstanceId);
    }

    @Override
    public boolean isSingleTakePictureSupported() {
        return mCurrentShootingModeFeature.isSingleTakePictureSupported();
    }

    @Override
    public boolean isSuperResolutionSupported(int cameraInstanceId) {
        // For the feature under key 3 the instance id has no effect; only the device flag decides.
        return mCurrentShootingModeFeature.isSuperResolutionSupported(cameraInstanceId);
    }

    @Override
    public boolean isSwitchFacingWhileRecordingSupported() {
        return mCurrentShootingModeFeature.isSwitchFacingWhileRecordingSupported();
    }

    @Override
    public boolean isTakingPictureSupported() {
        return mCurrentShootingModeFeature.isTakingPictureSupported();
    }

    @Override
    public boolean isTakingPostProcessingPictureSupported() {
        return mCurrentShootingModeFeature.isTakingPostProcessingPictureSupported();
    }

    @Override
    public boolean isTouchAeSupported(int cameraInstanceId) {
        return mCurrentShootingModeFeature.isTouchAeSupported(cameraInstanceId);
    }

    @Override
    public boolean isTrackingAfSupported(int cameraInstanceId) {
        return mCurrentShootingModeFeature.isTrackingAfSupported(cameraInstanceId);
    }

    @Override
    public boolean isWatchModeSupported() {
        return mCurrentShootingModeFeature.isWatchModeSupported();
    }

    @Override
    public boolean isZoomBarSupported(int cameraInstanceId) {
        return mCurrentShootingModeFeature.isZoomBarSupported(cameraInstanceId);
    }

    @Override
    public boolean isZoomInMicSupported(int cameraInstanceId) {
        return mCurrentShootingModeFeature.isZoomInMicSupported(cameraInstanceId);
    }

    @Override
    public boolean isZoomSupported(int cameraInstanceId) {
        return mCurrentShootingModeFeature.isZoomSupported(cameraInstanceId);
    }

    @Override
    public void onLowMemory() {
        // Frees cached features except the current one, so forwarded queries keep working while
        // memory is reclaimed.
        clearInactiveShootingModeFeature();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        // Runs when a Lifecycle this object observes reaches ON_STOP; it trims the cache the same
        // way as onLowMemory.
        clearInactiveShootingModeFeature();
    }

    @Override
    public void setShootingMode(int shootingMode) {
        // Selecting the already-current id does nothing: no log, no lookup, no rebuild.
        if (mCurrentShootingModeId != shootingMode) {
            Log.v(TAG, "setShootingMode : " + shootingMode);
            // A cache hit reuses the earlier instance, so switching from mode 3 to another mode
            // and back gives the same ProFeature unless the cache was cleared in between.
            ShootingModeFeature feature = mShootingModeFeatureList.get(shootingMode);

            if (feature == null) {
                // For an unregistered id, requireNonNull throws before any field changes, so the
                // previous mode and feature stay current.
                feature = Objects.requireNonNull(mShootingModeFeatureMap.get(shootingMode)).build();
                mShootingModeFeatureList.put(shootingMode, feature);
            }
            // The feature and id are updated together so that forwarded queries and getCameraId's
            // isSupported check refer to the same mode.
            mCurrentShootingModeFeature = feature;
            mCurrentShootingModeId = shootingMode;
        }
    }
}
