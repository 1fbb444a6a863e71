/*
 * Acts as the engine's switchboard for camera metadata callbacks: one instance of each callback
 * object is taken from a CallbackContainer at construction, and every enable, listener and query
 * call is routed to the matching object. Most callbacks switch themselves on and off through their
 * own enable method. The AE/AF, preview-state and picture callbacks are instead installed by
 * passing the instances held in MakerCallbackHolder to MakerHolder, or null to remove them.
 * enableDefaultCallbacks uses capability and shooting-mode checks to pick what a session turns on.
 * updateCaptureInfo refreshes the capture-time values that the get...ForCapture methods read.
 */
package com.samsung.android.app.galaxyraw.engine.callback;

import app.camera.config.CameraFeature;
import app.view.FeatureSupport;

import android.util.Log;

import com.samsung.android.app.galaxyraw.core2.container.DynamicShotInfo;
import com.samsung.android.app.galaxyraw.engine.request.MakerHolder;
import com.samsung.android.app.galaxyraw.interfaces.CallbackManager;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;
import com.samsung.android.app.galaxyraw.interfaces.ShootingModeFeature;

import java.util.Map;

public class CallbackManagerImpl implements CallbackManager {
    private static final String TAG = "CallbackManager";

    private final InternalEngine mEngine;
    /**
     * Source of the AE, AF, touch AE, object tracking, preview state, picture and raw picture
     * callback instances; this class only moves them in and out of mMakerHolder and never creates
     * them.
     */
    private final MakerCallbackHolder mMakerCallbackHolder;
    private final MakerHolder mMakerHolder;
    private final ShootingModeFeature mShootingModeFeature;
    private final CameraSettings mCameraSettings;
    private final BrightnessValueCallback mBrightnessValueCallback;
    private final CameraDebugInfoCallback mCameraDebugInfoCallback;
    private final DynamicShotInfoCallback mDynamicShotInfoCallback;
    private final FaceDetectionCallback mFaceDetectionCallback;
    private final HandGestureDetectionInfoCallback mHandGestureDetectionInfoCallback;
    private final HdrStateCallback mHdrStateCallback;
    private final HistogramPreviewCallback mHistogramPreviewCallback;
    private final LensInfoCallback mLensInfoCallback;
    private final LightConditionCallback mLightConditionCallback;
    private final MultiAfCallback mMultiAfCallback;
    private final SensorInfoCallback mSensorInfoCallback;
    private final PreviewCallback mPreviewCallback;

    /**
     * Builds the default container from the same engine and MakerHolder, so the container's
     * callbacks register with the MakerHolder this manager also drives.
     */
    public CallbackManagerImpl(InternalEngine engine, MakerCallbackHolder makerCallbackHolder,
            MakerHolder makerHolder) {
        this(engine, makerCallbackHolder, makerHolder, new CallbackContainer(engine, makerHolder));
    }

    /**
     * Takes a prebuilt container so callers can supply their own callback set. Settings and
     * shooting-mode feature are read from the engine's camera context once here, so that context
     * must already exist. The callback references are fixed after this point, and every later call
     * reaches these same objects.
     */
    public CallbackManagerImpl(InternalEngine engine, MakerCallbackHolder makerCallbackHolder,
            MakerHolder makerHolder, CallbackContainer container) {
        mEngine = engine;
        mCameraSettings = mEngine.getCameraContext().getCameraSettings();
        mShootingModeFeature = mEngine.getCameraContext().getShootingModeFeature();
        mMakerCallbackHolder = makerCallbackHolder;
        mMakerHolder = makerHolder;

        mBrightnessValueCallback = container.getBrightnessValueCallback();
        mCameraDebugInfoCallback = container.getCameraDebugInfoCallback();
        mDynamicShotInfoCallback = container.getDynamicShotInfoCallback();
        mFaceDetectionCallback = container.getFaceDetectionCallback();
        mHandGestureDetectionInfoCallback = container.getHandGestureDetectionInfoCallback();
        mHdrStateCallback = container.getHdrStateCallback();
        mHistogramPreviewCallback = container.getHistogramPreviewCallback();
        mLensInfoCallback = container.getLensInfoCallback();
        mLightConditionCallback = container.getLightConditionCallback();
        mMultiAfCallback = container.getMultiAfCallback();
        mSensorInfoCallback = container.getSensorInfoCallback();
        mPreviewCallback = container.getPreviewCallback();
    }

    /**
     * True installs all four holder callbacks together and false passes null to each setter, so
     * the four always change as a group.
     */
    private void enableAeAfStateCallbacks(boolean enable) {
        mMakerHolder.setAeInfoCallback(enable ? mMakerCallbackHolder.getAeInfoCallback() : null);
        mMakerHolder.setAfInfoCallback(enable ? mMakerCallbackHolder.getAfInfoCallback() : null);
        mMakerHolder.setTouchAeStateCallback(enable ? mMakerCallbackHolder.getTouchAeStateCallback() : null);
        mMakerHolder.setObjectTrackingInfoCallback(
                enable ? mMakerCallbackHolder.getObjectTrackingInfoCallback() : null);
    }

    private void enableCameraDebugInfoCallback(boolean enable) {
        mCameraDebugInfoCallback.enable(enable);
    }

    private void enableDynamicShotInfoCallback(boolean enable) {
        Log.v(TAG, "enableDynamicShotInfoCallback : " + enable);
        mDynamicShotInfoCallback.enable(enable);
    }

    /**
     * Acts only when the mode wants HW face detection for the facing read at call time and the
     * engine reports face detection support. Otherwise the call does nothing, whether enable is
     * true or false.
     */
    private void enableFaceDetectionEventCallbacks(boolean enable) {
        if (mShootingModeFeature
                .getSupportedFaceDetectionMode(mCameraSettings.getCameraFacing())
                == ShootingModeFeature.SupportedFaceDetectionType.HW
                && mEngine.getCapability().isFaceDetectionSupported()) {
            enableFaceDetectionCallback(enable);
        }
    }

    private void enablePreviewStateCallback(boolean enable) {
        mMakerHolder.setPreviewStateCallback(
                enable ? mMakerCallbackHolder.getPreviewStateCallback() : null);
    }

    /**
     * All three checks must pass: the engine capability, the mode's support for the current
     * facing, and a stored HDR setting equal to 1.
     */
    private boolean isLiveHdrSupported() {
        return mEngine.getCapability().isLiveHdrSupported()
                && mShootingModeFeature.isLiveHdrSupported(mCameraSettings.getCameraFacing())
                && mCameraSettings.getHdr() == 1;
    }

    @Override
    public void enableBrightnessValueCallback(boolean enable) {
        mBrightnessValueCallback.enable(enable);
    }

    /**
     * Only switches callbacks on and never turns any off. The first six are unconditional, and the
     * rest depend on capability and mode checks made at call time.
     */
    public void enableDefaultCallbacks() {
        enableAeAfStateCallbacks(true);
        enableFaceDetectionEventCallbacks(true);
        enableBrightnessValueCallback(true);
        enableLightConditionCallback(true);
        enableCameraDebugInfoCallback(true);
        enablePreviewStateCallback(true);

        if (isLiveHdrSupported()) {
            enableHdrStateCallback(true);
        }

        // The hand-gesture info callback is enabled before the engine initialises and starts palm
        // detection, so it is already attached when detection begins.
        if (mEngine.isPalmDetectionAvailable()) {
            enableHandGestureDetectionInfoCallback(true);
            mEngine.initPalmDetection();
            mEngine.enablePalmDetection(true);
        }

        // Only modes that take pictures and are not single-take get the holder's picture callback
        // here.
        if (mShootingModeFeature.isTakingPictureSupported()
                && !mShootingModeFeature.isSingleTakePictureSupported()) {
            enablePictureCallback(true);
        }

        // Requires the engine's dynamic shot capability plus either the post-processing feature
        // flag or a single-take mode. For example, a single-take mode on a device without that
        // flag still enables it when the capability is present.
        if ((FeatureSupport.isSupported(CameraFeature.SUPPORT_POST_PICTURE_PROCESSING)
                || mShootingModeFeature.isSingleTakePictureSupported())
                && mEngine.getCapability().isDynamicShotInfoSupported()) {
            enableDynamicShotInfoCallback(true);
        }
    }

    @Override
    public void enableDofMultiInfoCallback(boolean enable) {
        mMultiAfCallback.enable(enable);
    }

    @Override
    public void enableFaceDetectionCallback(boolean enable) {
        mFaceDetectionCallback.enable(enable);
    }

    @Override
    public void enableHandGestureDetectionInfoCallback(boolean enable) {
        mHandGestureDetectionInfoCallback.enable(enable);
    }

    @Override
    public void enableHdrStateCallback(boolean enable) {
        mHdrStateCallback.enable(enable);
    }

    @Override
    public void enableHistogramPreviewCallback(boolean enable) {
        mHistogramPreviewCallback.enable(enable);
    }

    @Override
    public void enableLensInfoCallback(boolean enable) {
        mLensInfoCallback.enable(enable);
    }

    @Override
    public void enableLightConditionCallback(boolean enable) {
        mLightConditionCallback.enable(enable);
    }

    @Override
    public void enablePalmDetectionCallback(boolean enable) {
        // Drives the same hand-gesture object as enableHandGestureDetectionInfoCallback, so either
        // method changes the state both of them see.
        mHandGestureDetectionInfoCallback.enable(enable);
    }

    @Override
    public void enablePictureCallback(boolean enable) {
        // False passes null to MakerHolder, detaching the picture callback; true reinstalls the
        // instance kept in MakerCallbackHolder.
        mMakerHolder.setPictureCallback(
                enable ? mMakerCallbackHolder.getPictureCallback() : null);
    }

    @Override
    public void enableRawPictureCallback(boolean enable) {
        mMakerHolder.setRawPictureCallback(
                enable ? mMakerCallbackHolder.getRawPictureCallback() : null);
    }

    @Override
    public void enableSensorInfoCallback(boolean enable) {
        mSensorInfoCallback.enable(enable);
    }

    public int getBrightnessValueForCapture() {
        return mBrightnessValueCallback.getBrightnessValueForCapture();
    }

    /**
     * Returns the callback's own map rather than a copy, so a later updateCaptureInfo or
     * resetFlags changes what the caller already holds.
     */
    public Map<Integer, DynamicShotInfo> getDynamicShotInfoListForCapture() {
        return mDynamicShotInfoCallback.getDynamicShotInfoListForCapture();
    }

    public int getLightConditionForCapture() {
        return mLightConditionCallback.getLightConditionForCapture();
    }

    public void notifyCurrentLightCondition() {
        mLightConditionCallback.notifyCurrentLightCondition();
    }

    @Override
    public void registerHandGestureListener(HandGestureDetectionListener listener) {
        mHandGestureDetectionInfoCallback.registerListener(listener);
    }

    @Override
    public void registerHdrStateListener(HdrStateListener listener) {
        mHdrStateCallback.registerListener(listener);
    }

    @Override
    public void registerLightConditionListener(LightConditionListener listener) {
        mLightConditionCallback.registerListener(listener);
    }

    /**
     * Resets only these five callbacks; face, HDR, histogram, multi-AF, sensor and debug callbacks
     * are left as they are. For dynamic shot info this empties both the live and the capture map.
     */
    public void resetFlags() {
        Log.v(TAG, "resetFlags");
        mBrightnessValueCallback.reset();
        mDynamicShotInfoCallback.reset();
        mLightConditionCallback.reset();
        mLensInfoCallback.reset();
        mPreviewCallback.reset();
    }

    @Override
    public void setBrightnessValueListener(BrightnessValueListener listener) {
        mBrightnessValueCallback.setListener(listener);
    }

    @Override
    public void setCameraDebugInfoListener(CameraDebugInfoListener listener) {
        mCameraDebugInfoCallback.setListener(listener);
    }

    @Override
    public void setFaceDetectionListener(FaceDetectionListener listener) {
        mFaceDetectionCallback.setListener(listener);
    }

    @Override
    public void setHistogramUpdateListener(HistogramUpdateListener listener) {
        mHistogramPreviewCallback.setListener(listener);
    }

    @Override
    public void setLensInfoListener(LensInfoListener listener) {
        mLensInfoCallback.setListener(listener);
    }

    @Override
    public void setMultiAfChangeListener(MultiAfChangeListener listener) {
        mMultiAfCallback.setListener(listener);
    }

    @Override
    public void setSensorInfoEventListener(SensorInfoEventListener listener) {
        mSensorInfoCallback.setListener(listener);
    }

    /**
     * Only the histogram and light-condition callbacks have start and stop; the others are
     * governed by enable alone.
     */
    public void start() {
        mHistogramPreviewCallback.start();
        mLightConditionCallback.start();
    }

    public void stop() {
        mHistogramPreviewCallback.stop();
        mLightConditionCallback.stop();
    }

    @Override
    public void unregisterHandGestureListener(HandGestureDetectionListener listener) {
        mHandGestureDetectionInfoCallback.unregisterListener(listener);
    }

    @Override
    public void unregisterHdrStateListener(HdrStateListener listener) {
        mHdrStateCallback.unregisterListener(listener);
    }

    @Override
    public void unregisterLightConditionListener(LightConditionListener listener) {
        mLightConditionCallback.unregisterListener(listener);
    }

    public void updateCaptureInfo(boolean speedPhotoMode) {
        // Outside speed photo mode the dynamic shot capture map is not rebuilt and keeps whatever
        // it held from the previous update.
        if (speedPhotoMode) {
            mDynamicShotInfoCallback.updateDynamicShotInfoListForCapture();
        }
        mLightConditionCallback.updateLightConditionForCapture();
        mBrightnessValueCallback.updateBrightnessValueForCapture();
    }
}
