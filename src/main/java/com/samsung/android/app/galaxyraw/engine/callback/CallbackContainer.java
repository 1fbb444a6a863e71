/*
 * Creates one instance of each engine callback, all sharing the same engine and MakerHolder, and
 * hands them out through getters, so each kind of camera result has a single owner. Every field is
 * final and assigned only in the constructor, so each getter returns the same object for the whole
 * life of the container.
 */
package com.samsung.android.app.galaxyraw.engine.callback;

import com.samsung.android.app.galaxyraw.engine.request.MakerHolder;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;

class CallbackContainer {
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
    private final PreviewCallback mPreviewCallback;
    private final SensorInfoCallback mSensorInfoCallback;

    public CallbackContainer(InternalEngine engine, MakerHolder makerHolder) {
        mBrightnessValueCallback = new BrightnessValueCallback(engine, makerHolder);
        mCameraDebugInfoCallback = new CameraDebugInfoCallback(engine, makerHolder);
        mDynamicShotInfoCallback = new DynamicShotInfoCallback(engine, makerHolder);
        mFaceDetectionCallback = new FaceDetectionCallback(engine, makerHolder);
        mHandGestureDetectionInfoCallback = new HandGestureDetectionInfoCallback(engine, makerHolder);
        mHdrStateCallback = new HdrStateCallback(engine, makerHolder);
        mLensInfoCallback = new LensInfoCallback(engine, makerHolder);
        mLightConditionCallback = new LightConditionCallback(engine, makerHolder);
        mMultiAfCallback = new MultiAfCallback(engine, makerHolder);
        mSensorInfoCallback = new SensorInfoCallback(engine, makerHolder);
        // The preview callback is built before the histogram callback because the histogram
        // callback takes it as a constructor argument. Swapping these two lines would read an
        // unassigned final field, which the compiler rejects.
        mPreviewCallback = new PreviewCallback(engine, makerHolder);
        mHistogramPreviewCallback = new HistogramPreviewCallback(engine, makerHolder, mPreviewCallback);
    }

    /**
     * The getters do no work and never return null, because every field holds an object created
     * with new in the constructor.
     */
    public BrightnessValueCallback getBrightnessValueCallback() {
        return mBrightnessValueCallback;
    }

    public CameraDebugInfoCallback getCameraDebugInfoCallback() {
        return mCameraDebugInfoCallback;
    }

    public DynamicShotInfoCallback getDynamicShotInfoCallback() {
        return mDynamicShotInfoCallback;
    }

    public FaceDetectionCallback getFaceDetectionCallback() {
        return mFaceDetectionCallback;
    }

    public HandGestureDetectionInfoCallback getHandGestureDetectionInfoCallback() {
        return mHandGestureDetectionInfoCallback;
    }

    public HdrStateCallback getHdrStateCallback() {
        return mHdrStateCallback;
    }

    public HistogramPreviewCallback getHistogramPreviewCallback() {
        return mHistogramPreviewCallback;
    }

    public LensInfoCallback getLensInfoCallback() {
        return mLensInfoCallback;
    }

    public LightConditionCallback getLightConditionCallback() {
        return mLightConditionCallback;
    }

    public MultiAfCallback getMultiAfCallback() {
        return mMultiAfCallback;
    }

    public PreviewCallback getPreviewCallback() {
        return mPreviewCallback;
    }

    public SensorInfoCallback getSensorInfoCallback() {
        return mSensorInfoCallback;
    }
}
