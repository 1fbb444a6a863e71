/*
 * Routes camera events from the maker layer to app listeners. Each enable method hands either an
 * inner callback object or an engine-owned callback to the MakerHolder, or passes null to detach
 * it. Each inner callback checks the raw result and calls its listener, in most cases after
 * posting to the UI thread with mEngine.postToUiThread. Enabling a callback and giving it a
 * listener are separate steps that can come in either order, because listeners live in the inner
 * objects and outlast detach and re-attach. enableDefaultCallbacks wires the set that the current
 * settings and capabilities call for, resetFlags clears cached values, and updateCaptureInfo
 * freezes the latest brightness, light condition and dynamic-shot values so the capture getters
 * return a stable snapshot. Several preview features share one main preview callback, and the zoom
 * map view converts its frames on its own worker thread.
 */
package com.samsung.android.app.galaxyraw.engine;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.camera2.params.Face;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.util.Size;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.MakerInterface;
import com.samsung.android.app.galaxyraw.core2.MakerPrivateKey;
import com.samsung.android.app.galaxyraw.core2.container.DynamicShotInfo;
import com.samsung.android.app.galaxyraw.core2.container.HandGestureInfo;
import com.samsung.android.app.galaxyraw.engine.request.CameraId;
import com.samsung.android.app.galaxyraw.engine.request.MakerHolder;
import com.samsung.android.app.galaxyraw.engine.request.RequestId;
import com.samsung.android.app.galaxyraw.feature.BooleanTag;
import com.samsung.android.app.galaxyraw.feature.Feature;
import com.samsung.android.app.galaxyraw.interfaces.CallbackManager;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.RecordingManager;
import com.samsung.android.app.galaxyraw.interfaces.Resolution;
import com.samsung.android.app.galaxyraw.interfaces.ShootingModeFeature;
import com.samsung.android.app.galaxyraw.util.CameraResolution;
import com.samsung.android.app.galaxyraw.util.ImageUtils;
import com.samsung.android.app.galaxyraw.util.Util;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Package-private implementation. Besides the public CallbackManager methods, the engine drives it
 * through enableDefaultCallbacks, start, stop, resetFlags and updateCaptureInfo.
 */
class CallbackManagerImpl implements CallbackManager {
    private static final String TAG = "CallbackManager";

    /**
     * Supplies the UI-thread poster, the engine state and capture-state checks, and the capability
     * queries. It also supplies the engine-owned callbacks that some enable methods attach
     * directly: burst, AGIF, picture, preview and request events.
     */
    private final CommonEngine mEngine;
    private final CameraContext mCameraContext;
    private final CameraSettings mCameraSettings;
    private final ShootingModeFeature mShootingModeFeature;
    private final MakerHolder mMakerHolder;
    private final AeAfManagerImpl mAeAfManager;
    private final RecordingManagerImpl mRecordingManager;

    /**
     * Each inner manager is built once in the constructor and reused. Enabling attaches that same
     * instance again, so a listener set earlier is still in place after a disable and re-enable
     * cycle.
     */
    private final AdaptiveLensModeInfoCallbackManager mAdaptiveLensModeInfoCallbackManager;
    private final AfLensInfoCallbackManager mAfLensInfoCallbackManager;
    private final BokehInfoCallbackManager mBokehInfoCallbackManager;
    private final BrightnessValueCallbackManager mBrightnessValueCallbackManager;
    private final CompositionGuideEventCallbackManager mCompositionGuideEventCallbackManager;
    private final DepthInfoCallbackManager mDepthInfoCallbackManager;
    private final DynamicShotCaptureDurationCallbackManager mDynamicShotCaptureDurationCallbackManager;
    private final DynamicShotInfoCallbackManager mDynamicShotInfoCallbackManager;
    private final FaceDetectionCallbackManager mFaceDetectionCallbackManager;
    private final FoodEventCallbackManager mFoodEventCallbackManager;
    private final HandGestureDetectionInfoCallbackManager mHandGestureDetectionInfoCallbackManager;
    private final HdrStateCallbackManager mHdrStateCallbackManager;
    private final IntelligentGuideEventCallbackManager mIntelligentGuideEventCallbackManager;
    private final LensDirtyDetectCallbackManager mLensDirtyDetectCallbackManager;
    private final LightConditionCallbackManager mLightConditionCallbackManager;
    private final PreviewSnapShotCallbackManager mPreviewSnapShotCallbackManager;
    private final RecordingMotionSpeedModeInfoCallbackManager mRecordingMotionSpeedModeInfoCallbackManager;
    private final SceneDetectionEventCallbackManager mSceneDetectionEventCallbackManager;
    private final SceneDetectionInfoCallbackManager mSceneDetectionInfoCallbackManager;
    private final SensorInfoCallbackManager mSensorInfoCallbackManager;
    private final SmartScanEventCallbackManager mSmartScanEventCallbackManager;
    private final StillCaptureProgressCallbackManager mStillCaptureProgressCallbackManager;
    private final SubPreviewCallbackManager mSubPreviewCallbackManager;
    private final ZoomLockStateCallbackManager mZoomLockStateCallbackManager;

    /**
     * Records whether the engine's preview callback manager is attached as the main preview
     * callback, so enablePreviewCallback attaches it once even when several features ask for
     * frames. resetFlags sets it back to false, so the next enable attaches again.
     */
    private boolean mPreviewCallbackEnabled = false;

    /**
     * Set by enableLiveThumbnailPreviewCallback. When another preview feature asks to disable,
     * this flag keeps the shared preview callback attached while live thumbnail still wants
     * frames.
     */
    private boolean mIsLiveThumbnailPreviewCallbackEnabled = false;
    /**
     * Stored here and returned by getLiveThumbnailPreviewListener. No method in this class calls
     * it.
     */
    private LiveThumbnailPreviewListener mLiveThumbnailPreviewListener = null;

    /**
     * Reads the camera context, settings, shooting mode feature and maker holder from the engine
     * once and keeps them. The engine's camera context therefore has to be available when this
     * object is built. No callback is attached here: that is left to enableDefaultCallbacks and
     * the enable methods.
     */
    CallbackManagerImpl(CommonEngine engine, AeAfManagerImpl aeAfManager,
            RecordingManagerImpl recordingManager) {
        mEngine = engine;

        mCameraContext = engine.getCameraContext();
        mCameraSettings = engine.getCameraContext().getCameraSettings();
        mShootingModeFeature = engine.getCameraContext().getShootingModeFeature();
        mMakerHolder = engine.getMakerHolder();

        mAeAfManager = aeAfManager;
        mRecordingManager = recordingManager;

        mAdaptiveLensModeInfoCallbackManager = new AdaptiveLensModeInfoCallbackManager();
        mAfLensInfoCallbackManager = new AfLensInfoCallbackManager();
        mBokehInfoCallbackManager = new BokehInfoCallbackManager();
        mBrightnessValueCallbackManager = new BrightnessValueCallbackManager();
        mCompositionGuideEventCallbackManager = new CompositionGuideEventCallbackManager();
        mDepthInfoCallbackManager = new DepthInfoCallbackManager();
        mDynamicShotCaptureDurationCallbackManager = new DynamicShotCaptureDurationCallbackManager();
        mDynamicShotInfoCallbackManager = new DynamicShotInfoCallbackManager();
        mFaceDetectionCallbackManager = new FaceDetectionCallbackManager();
        mFoodEventCallbackManager = new FoodEventCallbackManager();
        mHandGestureDetectionInfoCallbackManager = new HandGestureDetectionInfoCallbackManager();
        mHdrStateCallbackManager = new HdrStateCallbackManager();
        mIntelligentGuideEventCallbackManager = new IntelligentGuideEventCallbackManager();
        mLensDirtyDetectCallbackManager = new LensDirtyDetectCallbackManager();
        mLightConditionCallbackManager = new LightConditionCallbackManager();
        mPreviewSnapShotCallbackManager = new PreviewSnapShotCallbackManager();
        mRecordingMotionSpeedModeInfoCallbackManager = new RecordingMotionSpeedModeInfoCallbackManager();
        mSceneDetectionEventCallbackManager = new SceneDetectionEventCallbackManager();
        mSceneDetectionInfoCallbackManager = new SceneDetectionInfoCallbackManager();
        mSensorInfoCallbackManager = new SensorInfoCallbackManager();
        mSmartScanEventCallbackManager = new SmartScanEventCallbackManager();
        mStillCaptureProgressCallbackManager = new StillCaptureProgressCallbackManager();
        mSubPreviewCallbackManager = new SubPreviewCallbackManager();
        mZoomLockStateCallbackManager = new ZoomLockStateCallbackManager();
    }

    /**
     * Common pattern for the enable methods below: true attaches the manager object to the
     * MakerHolder, and false passes null to detach it. The listener held by the manager is left
     * untouched either way.
     */
    @Override
    public void enableAdaptiveLensModeInfoCallback(boolean enable) {
        mMakerHolder.setAdaptiveLensModeInfoCallback(enable ? mAdaptiveLensModeInfoCallbackManager : null);
    }

    @Override
    public void enableAfLensInfoCallback(boolean enable) {
        mMakerHolder.setLensInfoCallback(enable ? mAfLensInfoCallbackManager : null);
    }

    @Override
    public void enableAgifEventCallback(boolean enable) {
        // The AGIF burst controller comes from the engine and is attached directly, so this class
        // keeps no listener for AGIF events.
        mMakerHolder.setAgifEventCallback(enable ? mEngine.getAgifBurstCaptureController() : null);
    }

    @Override
    public void enableBokehInfoCallback(boolean enable) {
        mMakerHolder.setBokehInfoCallback(enable ? mBokehInfoCallbackManager : null);
    }

    @Override
    public void enableBrightnessValueCallback(boolean enable) {
        mMakerHolder.setBrightnessValueCallback(enable ? mBrightnessValueCallbackManager : null);
    }

    @Override
    public void enableBurstPictureCallback(boolean enable) {
        // The burst picture and burst fps setters both receive the engine's burst capture
        // controller, so that one object serves as both callback types.
        mMakerHolder.setBurstPictureCallback(enable ? mEngine.getBurstCaptureController() : null);
    }

    @Override
    public void enableBurstShotFpsCallback(boolean enable) {
        mMakerHolder.setBurstShotFpsCallback(enable ? mEngine.getBurstCaptureController() : null);
    }

    @Override
    public void enableCompositionGuideEventCallback(boolean enable) {
        mMakerHolder.setCompositionGuideEventCallback(enable ? mCompositionGuideEventCallbackManager : null);
    }

    @Override
    public void enableDepthInfoCallback(boolean enable) {
        mMakerHolder.setDepthInfoCallback(enable ? mDepthInfoCallbackManager : null);
    }

    @Override
    public void enableDofMultiInfoCallback(boolean enable) {
        // The DoF multi-info callback belongs to the AE/AF manager. This method only attaches or
        // detaches it.
        mMakerHolder.setDofMultiInfoCallback(enable ? mAeAfManager.getDofMultiInfoCallback() : null);
    }

    @Override
    public void enableEstimatedCaptureDurationCallback(boolean enable) {
        // Estimated capture duration events go to the dynamic shot duration manager. That manager
        // keeps the latest value for captures and announces changes to its listener.
        mMakerHolder.setDynamicShotCaptureDurationCallback(enable ?
                mDynamicShotCaptureDurationCallbackManager : null);
    }

    @Override
    public void enableFaceDetectionCallback(boolean enable) {
        // Hardware face results. Software face events reach the same manager through
        // enableSwFaceDetectionEventCallback, and the manager decides which path feeds the generic
        // event listener.
        mMakerHolder.setFaceDetectionCallback(enable ? mFaceDetectionCallbackManager : null);
    }

    @Override
    public void enableFoodEventCallback(boolean enable) {
        mMakerHolder.setFoodEventCallback(enable ? mFoodEventCallbackManager : null);
    }

    @Override
    public void enableHandGestureDetectionInfoCallback(boolean enable) {
        mMakerHolder.setHandGestureDetectionInfoCallback(enable ?
                mHandGestureDetectionInfoCallbackManager : null);
    }

    @Override
    public void enableHdrStateCallback(boolean enable) {
        // The maker setter is the live HDR state one. The manager turns the integer state into a
        // boolean for every registered HDR listener.
        mMakerHolder.setLiveHdrStateCallback(enable ? mHdrStateCallbackManager : null);
    }

    @Override
    public void enableHistogramPreviewCallback(boolean enable) {
        // Histogram, motion photo and live thumbnail share the single main preview callback
        // through enablePreviewCallback. A disable from any of them detaches it only after
        // re-checking all three features.
        enablePreviewCallback(enable);
    }

    @Override
    public void enableIntelligentGuideEventCallback(boolean enable) {
        mMakerHolder.setIntelligentGuideEventCallback(enable ? mIntelligentGuideEventCallbackManager : null);
    }

    @Override
    public void enableLightConditionCallback(boolean enable) {
        mMakerHolder.setLightConditionCallback(enable ? mLightConditionCallbackManager : null);
    }

    @Override
    public void enableLiveThumbnailPreviewCallback(boolean enable) {
        // The flag is stored before the shared call. That way, on disable, enablePreviewCallback
        // already sees live thumbnail as off and can detach if no other feature still needs
        // frames.
        mIsLiveThumbnailPreviewCallbackEnabled = enable;
        enablePreviewCallback(enable);
    }

    @Override
    public void enableMotionPhotoPreviewCallback(boolean enable) {
        enablePreviewCallback(enable);
    }

    @Override
    public void enablePalmDetectionCallback(boolean enable) {
        // Palm events go to the hand gesture manager, which also takes full gesture events. The
        // same flag is also written to the enablePalmDetection private setting through the engine.
        mMakerHolder.setPalmDetectionCallback(enable ? mHandGestureDetectionInfoCallbackManager : null);
        mEngine.setPrivateSetting(MakerPrivateKey.enablePalmDetection, enable);
    }

    @Override
    public void enablePictureCallback(boolean enable) {
        // The picture callback manager is owned by the engine. Raw pictures go to a sub-manager of
        // it that is enabled separately below.
        mMakerHolder.setPictureCallback(enable ? mEngine.getPictureCallbackManager() : null);
    }

    @Override
    public void enableRawPictureCallback(boolean enable) {
        mMakerHolder.setRawPictureCallback(enable ?
                mEngine.getPictureCallbackManager().getRawPictureCallbackManager() : null);
    }

    @Override
    public void enableRecordStateCallback(boolean enable) {
        // Record state events go to the engine's request event manager. enableDefaultCallbacks
        // also attaches that manager as the preview state callback.
        mMakerHolder.setRecordStateCallback(enable ? mEngine.getRequestEventManager() : null);
    }

    @Override
    public void enableRecordingMotionSpeedModeInfoCallback(boolean enable) {
        mMakerHolder.setRecordingMotionSpeedModeInfoCallback(enable ?
                mRecordingMotionSpeedModeInfoCallbackManager : null);
    }

    @Override
    public void enableSceneDetectionEventCallback(boolean enable) {
        mMakerHolder.setSceneDetectionCallback(enable ? mSceneDetectionEventCallbackManager : null);
    }

    @Override
    public void enableSceneDetectionInfoCallback(boolean enable) {
        mMakerHolder.setSceneDetectionInfoCallback(enable ? mSceneDetectionInfoCallbackManager : null);
    }

    @Override
    public void enableSensorInfoCallback(boolean enable) {
        // One manager implements all four sensor callbacks, so this method toggles the four
        // together and their events reach one SensorInfoEventListener.
        mMakerHolder.setEvCompensationValueCallback(enable ? mSensorInfoCallbackManager : null);
        mMakerHolder.setExposureTimeCallback(enable ? mSensorInfoCallbackManager : null);
        mMakerHolder.setSensorSensitivityCallback(enable ? mSensorInfoCallbackManager : null);
        mMakerHolder.setColorTemperatureCallback(enable ? mSensorInfoCallbackManager : null);
    }

    @Override
    public void enableSmartScanEventCallback(boolean enable) {
        mMakerHolder.setSmartScanEventCallback(enable ? mSmartScanEventCallbackManager : null);
    }

    @Override
    public void enableStillCaptureProgressCallback(boolean enable) {
        mMakerHolder.setStillCaptureProgressCallback(enable ? mStillCaptureProgressCallbackManager : null);
    }

    @Override
    public void enableSwFaceDetectionEventCallback(boolean enable) {
        // Software face detection follows one flag in two places: the maker callback and the
        // enableSwFaceDetection private setting.
        mMakerHolder.setSwFaceDetectionEventCallback(enable ? mFaceDetectionCallbackManager : null);
        mEngine.setPrivateSetting(MakerPrivateKey.enableSwFaceDetection, enable);
    }

    @Override
    public void enableVideoSnapshotCallback(boolean enable) {
        // The snapshot callback belongs to the recording manager.
        mMakerHolder.setVideoSnapshotCallback(enable ?
                mRecordingManager.getRecordingSnapShotCallbackManager() : null);
    }

    @Override
    public void enableZoomLockStateCallback(boolean enable) {
        mMakerHolder.setZoomLockStateCallback(enable ? mZoomLockStateCallbackManager : null);
    }

    /**
     * Order matters here. On enable, the worker thread and target size are set up before the
     * callback is attached, so the first frames already find a handler. On disable, the callback
     * is detached first and the thread is stopped after that.
     */
    @Override
    public void enableZoomMapViewPreviewCallback(boolean enable, Size previewSize) {
        if (enable) {
            mSubPreviewCallbackManager.initialize(previewSize);
            mMakerHolder.setSubPreviewCallback(mSubPreviewCallbackManager);
        } else {
            mMakerHolder.setSubPreviewCallback(null);
            mSubPreviewCallbackManager.deinitialize();
        }
    }

    @Override
    public void registerDepthInfoListener(DepthInfoListener listener) {
        // The register/unregister pairs keep lists with room for several listeners. The set
        // methods further down replace a single listener instead.
        mDepthInfoCallbackManager.registerDepthInfoListener(listener);
    }

    @Override
    public void registerHandGestureListener(HandGestureDetectionListener listener) {
        mHandGestureDetectionInfoCallbackManager.registerHandGestureListener(listener);
    }

    @Override
    public void registerHdrStateListener(HdrStateListener listener) {
        mHdrStateCallbackManager.registerHdrStateListener(listener);
    }

    @Override
    public void registerLightConditionListener(LightConditionListener listener) {
        mLightConditionCallbackManager.registerLightConditionListener(listener);
    }

    @Override
    public void setAdaptiveLensModeInfoListener(AdaptiveLensModeInfoListener listener) {
        // Set methods replace the one listener a manager holds. Passing null stops delivery while
        // the maker callback stays attached, and the events are still posted and then dropped.
        mAdaptiveLensModeInfoCallbackManager.setAdaptiveLensModeInfoListenerListener(listener);
    }

    @Override
    public void setAfLensInfoListener(AfLensInfoListener listener) {
        mAfLensInfoCallbackManager.setLensInfoListener(listener);
    }

    @Override
    public void setBokehInfoListener(BokehInfoListener listener) {
        mBokehInfoCallbackManager.setBokehInfoListener(listener);
    }

    @Override
    public void setBrightnessValueListener(BrightnessValueListener listener) {
        mBrightnessValueCallbackManager.setBrightnessValueListener(listener);
    }

    @Override
    public void setCompositionGuideEventListener(CompositionGuideEventListener listener) {
        mCompositionGuideEventCallbackManager.setCompositionGuideEventListener(listener);
    }

    @Override
    public void setEstimatedCaptureDurationListener(EstimatedCaptureDurationListener listener) {
        mDynamicShotCaptureDurationCallbackManager.setEstimatedCaptureDurationListener(listener);
    }

    @Override
    public void setEventFinderResultCallback(MakerInterface.EventFinderResultCallback callback) {
        // Maker-level callbacks such as this one go straight to the MakerHolder with no wrapper,
        // so this class adds no UI-thread posting or filtering for them.
        mMakerHolder.setEventFinderResultCallback(callback);
    }

    @Override
    public void setFaceDetectionListener(FaceDetectionListener listener) {
        mFaceDetectionCallbackManager.setFaceDetectionListener(listener);
    }

    @Override
    public void setFoodEventListener(FoodEventListener listener) {
        mFoodEventCallbackManager.setFoodEventListener(listener);
    }

    @Override
    public void setIntelligentGuideEventListener(IntelligentGuideEventListener listener) {
        mIntelligentGuideEventCallbackManager.setIntelligentGuideEventListener(listener);
    }

    @Override
    public void setLensDirtyDetectListener(LensDirtyDetectListener listener) {
        mLensDirtyDetectCallbackManager.setLensDirtyDetectListener(listener);
    }

    @Override
    public void setMultiViewCropRoiInfoCallback(MakerInterface.MultiViewInfoCallback callback) {
        mMakerHolder.setMultiViewCropRoiInfoCallback(callback);
    }

    @Override
    public void setOutFocusEventCallback(MakerInterface.OutFocusEventCallback callback) {
        mMakerHolder.setOutFocusEventCallback(callback);
    }

    @Override
    public void setPanoramaEventCallback(MakerInterface.PanoramaEventCallback callback) {
        mMakerHolder.setPanoramaEventCallback(callback);
    }

    @Override
    public void setPreviewSnapShotListener(PreviewSnapShotListener listener) {
        // The listener gets snapshots only when the preview animation layer has not requested one;
        // otherwise the layer receives the bitmap instead.
        mPreviewSnapShotCallbackManager.setPreviewSnapShotListener(listener);
    }

    @Override
    public void setQrCodeDetectionEventCallback(MakerInterface.QRCodeDetectionEventCallback callback) {
        mMakerHolder.setQrCodeDetectionEventCallback(callback);
    }

    @Override
    public void setRecordingMotionSpeedModeInfoListener(RecordingMotionSpeedModeInfoListener listener) {
        mRecordingMotionSpeedModeInfoCallbackManager.setRecordingMotionSpeedModeInfoListener(listener);
    }

    @Override
    public void setSceneDetectionEventListener(SceneDetectionEventListener listener) {
        mSceneDetectionEventCallbackManager.setSceneDetectionEventListener(listener);
    }

    @Override
    public void setSceneDetectionInfoListener(SceneDetectionInfoListener listener) {
        mSceneDetectionInfoCallbackManager.setSceneDetectionInfoListener(listener);
    }

    @Override
    public void setSensorInfoEventListener(SensorInfoEventListener listener) {
        mSensorInfoCallbackManager.setSensorInfoEventListener(listener);
    }

    @Override
    public void setSingleBokehEventCallback(MakerInterface.SingleBokehEventCallback callback) {
        mMakerHolder.setSingleBokehEventCallback(callback);
    }

    @Override
    public void setSlowMotionEventDetectionEventCallback(MakerInterface.SlowMotionEventDetectionEventCallback callback) {
        mMakerHolder.setSlowMotionEventDetectionEventCallback(callback);
    }

    @Override
    public void setSmartScanEventListener(SmartScanEventListener listener) {
        mSmartScanEventCallbackManager.setSmartScanEventListener(listener);
    }

    @Override
    public void setStillCaptureProgressListener(StillCaptureProgressListener listener) {
        mStillCaptureProgressCallbackManager.setStillCaptureProgressListener(listener);
    }

    @Override
    public void setSuperSlowMotionInfoCallback(MakerInterface.SuperSlowMotionInfoCallback callback) {
        mMakerHolder.setSuperSlowMotionInfoCallback(callback);
    }

    @Override
    public void setSwFaceDetectionListener(SwFaceDetectionListener listener) {
        // Shares the face detection manager with the hardware path, but keeps its own listener
        // field.
        mFaceDetectionCallbackManager.setSwFaceDetectionListener(listener);
    }

    @Override
    public void setZoomLockStateListener(ZoomLockStateListener listener) {
        mZoomLockStateCallbackManager.setZoomLockStateListener(listener);
    }

    @Override
    public void setZoomMapviewListener(ZoomMapViewListener listener) {
        // Stored under the sub preview manager's listener lock, because the worker thread reads it
        // while delivering frames.
        mSubPreviewCallbackManager.setZoomMapViewListener(listener);
    }

    @Override
    public void unregisterDepthInfoListener(DepthInfoListener listener) {
        mDepthInfoCallbackManager.unregisterDepthInfoListener(listener);
    }

    @Override
    public void unregisterHandGestureListener(HandGestureDetectionListener listener) {
        mHandGestureDetectionInfoCallbackManager.unregisterHandGestureListener(listener);
    }

    @Override
    public void unregisterHdrStateListener(HdrStateListener listener) {
        mHdrStateCallbackManager.unregisterHdrStateListener(listener);
    }

    @Override
    public void unregisterLightConditionListener(LightConditionListener listener) {
        mLightConditionCallbackManager.unregisterLightConditionListener(listener);
    }

    /**
     * Attaches the callbacks that the current mode, camera facing, settings and device
     * capabilities call for. It only ever enables, so a callback not chosen here keeps whatever
     * state it had. The camera facing is used as the id for the per-camera feature checks, and the
     * camcorder resolution is used to rule out video snapshot at 120 fps.
     */
    void enableDefaultCallbacks() {
        int cameraId = mCameraSettings.getCameraFacing();
        Resolution res = Resolution.getResolution(mCameraSettings.get(CameraSettings.Key.CAMCORDER_RESOLUTION));

        // AE/AF, brightness and light condition are attached with no condition. The burst and face
        // helpers look at settings to decide what to attach.
        enableAeAfStateCallbacks(true);
        enableBurstCaptureCallbacks(true);
        enableFaceDetectionEventCallbacks(true);
        enableBrightnessValueCallback(true);
        enableLightConditionCallback(true);

        // Live HDR state is followed only when the device, the mode on this facing, and the HDR
        // setting (value 1) all allow it.
        if (mEngine.getCapability().isLiveHdrSupported() &&
                mShootingModeFeature.isLiveHdrSupported(cameraId) &&
                mCameraSettings.getHdr() == 1) {
            enableHdrStateCallback(true);
        }

        // Goes by the engine's palm detection check, not by this class's private
        // isPalmDetectionAvailable. Devices with hand gesture support get the gesture callback.
        // Other devices get palm events, and palm detection is also switched on in the engine.
        if (mEngine.isPalmDetectionAvailable()) {
            if (mEngine.getCapability().isHandGestureSupported()) {
                mEngine.getCallbackManager().enableHandGestureDetectionInfoCallback(true);
            } else {
                mEngine.getCallbackManager().enablePalmDetectionCallback(true);
                mEngine.enablePalmDetection(true);
            }
        }

        if (mShootingModeFeature.isRecordingMode()) {
            enableRecordStateCallback(true);
        }

        // Modes that take pictures get the picture callback, except modes where single take
        // picture is supported.
        if (mShootingModeFeature.isTakingPictureSupported() &&
                !mShootingModeFeature.isSingleTakePictureSupported()) {
            enablePictureCallback(true);
        }

        // Video snapshot is left off when the camcorder resolution is a 120 fps one, even if the
        // mode supports recording snapshots.
        if (!CameraResolution.is120FpsCamcorderResolution(res) &&
                mShootingModeFeature.isRecordingSnapshotSupported()) {
            enableVideoSnapshotCallback(true);
        }

        // Motion photo may need frames from the start. A later enable from another feature is then
        // a no-op because of mPreviewCallbackEnabled.
        if (mEngine.getMotionPhotoController().isPreviewCallbackRequired()) {
            enablePreviewCallback(true);
        }

        // The lens dirty callback is attached only when intelligent guide tips are not supported.
        if (!Feature.get(BooleanTag.SUPPORT_INTELLIGENT_GUIDE_TIPS)) {
            enableLensDirtyDetectCallback(true);
        }

        // Dynamic shot info is cached per camera for capture when either post picture processing
        // or single take applies, and the device reports dynamic shot info support.
        if ((Feature.get(BooleanTag.SUPPORT_POST_PICTURE_PROCESSING) ||
                mShootingModeFeature.isSingleTakePictureSupported()) &&
                mEngine.getCapability().isDynamicShotInfoSupported()) {
            enableDynamicShotInfoCallback(true);
        }

        // Preview snapshot and preview state callbacks are attached last, with no condition.
        mMakerHolder.setPreviewSnapShotCallback(mPreviewSnapShotCallbackManager);
        mMakerHolder.setPreviewStateCallback(mEngine.getRequestEventManager());
    }

    /**
     * Returns the value frozen by the last updateCaptureInfo, not the live one, so a capture sees
     * the brightness from the moment it was requested.
     */
    int getBrightnessValueForCapture() {
        return mBrightnessValueCallbackManager.getBrightnessValueForCapture();
    }

    int getDynamicShotCaptureDurationForCapture() {
        return mDynamicShotCaptureDurationCallbackManager.getDynamicShotCaptureDurationForCapture();
    }

    /**
     * Returns the manager's own map object, not a copy. The next updateCaptureInfo for a picture
     * request clears it and refills it in place.
     */
    Map<Integer, DynamicShotInfo> getDynamicShotInfoListForCapture() {
        return mDynamicShotInfoCallbackManager.getDynamicShotInfoListForCapture();
    }

    /**
     * Returns the mapped index (0 to 6, or -1 for an unknown raw code) of the condition frozen at
     * the last update.
     */
    int getLightConditionForCapture() {
        return mLightConditionCallbackManager.getLightConditionForCapture();
    }

    LiveThumbnailPreviewListener getLiveThumbnailPreviewListener() {
        return mLiveThumbnailPreviewListener;
    }

    @Override
    public void setLiveThumbnailPreviewListener(LiveThumbnailPreviewListener listener) {
        this.mLiveThumbnailPreviewListener = listener;
    }

    void handlePreviewSnapShotError() {
        // Runs the snapshot error handling on the caller's thread. onError, by contrast, posts the
        // same handling to the UI thread.
        mPreviewSnapShotCallbackManager.handleError();
    }

    /**
     * True only when a shooting mode is active, the mode supports histogram on the current facing,
     * and the HISTOGRAM_MENU setting is 1. With the histogram menu at 0, for example, this returns
     * false. enablePreviewCallback uses this to keep frames flowing for the histogram.
     */
    boolean isHistogramEnabled() {
        if (!mCameraContext.isShootingModeActivated()) {
            return false;
        }
        boolean histogramEnabled = false;
        int cameraId = mCameraSettings.getCameraFacing();

        if (mShootingModeFeature.isHistogramSupported(cameraId)) {
            histogramEnabled = mCameraSettings.get(CameraSettings.Key.HISTOGRAM_MENU) == 1;
        }

        return histogramEnabled;
    }

    boolean isLiveThumbnailPreviewCallbackEnabled() {
        return mIsLiveThumbnailPreviewCallbackEnabled;
    }

    void notifyCurrentDynamicShotCaptureDurationTime() {
        // Re-sends the current live duration, not the frozen capture value. It calls the listener
        // directly on the caller's thread, with no preview or capture check.
        mDynamicShotCaptureDurationCallbackManager.notifyDynamicShotCaptureDuration();
    }

    void notifyCurrentLightCondition() {
        // Unlike the duration notify, this posts to the UI thread. The notification is dropped
        // unless the engine is previewing and not capturing.
        mLightConditionCallbackManager.notifyCurrentLightCondition();
    }

    /**
     * Clears cached values. Afterwards the capture getters return 0 for brightness and duration,
     * an empty dynamic shot map, and index 0 for light condition until new events arrive. The
     * duration reset also tells its listener the duration is now 0. Clearing
     * mPreviewCallbackEnabled leaves the maker callback as it is, so the next enable attaches it
     * again.
     */
    void resetFlags() {
        Log.v(TAG, "resetFlags");

        mPreviewCallbackEnabled = false;
        mBrightnessValueCallbackManager.reset();
        mDynamicShotCaptureDurationCallbackManager.reset();
        mDynamicShotInfoCallbackManager.reset();
        mLightConditionCallbackManager.reset();
    }

    /**
     * Nothing to set up here. The zoom map view thread starts in enableZoomMapViewPreviewCallback
     * instead.
     */
    void start() {
    }

    void stop() {
        // Stops the zoom map view worker thread if one is running. The sub preview callback is not
        // detached here, and onPreviewFrame returns without converting while the handler is null.
        mSubPreviewCallbackManager.deinitialize();
    }

    /**
     * Freezes the latest live values for the coming request. Duration and dynamic shot info are
     * frozen only for picture requests, while light condition and brightness are frozen for every
     * request. A non-picture request therefore refreshes the last two while the picture-only
     * values keep their values from the last picture request.
     */
    void updateCaptureInfo(boolean isPictureRequest) {
        if (isPictureRequest) {
            mDynamicShotCaptureDurationCallbackManager.updateDynamicShotCaptureDurationForCapture();
            mDynamicShotInfoCallbackManager.updateDynamicShotInfoListForCapture();
        }

        mLightConditionCallbackManager.updateLightConditionForCapture();
        mBrightnessValueCallbackManager.updateBrightnessValueForCapture();
    }

    /**
     * All four AE/AF-related callbacks come from the AE/AF manager and are toggled as a group.
     */
    private void enableAeAfStateCallbacks(boolean enable) {
        mMakerHolder.setAeInfoCallback(enable ? mAeAfManager.getAeInfoCallback() : null);
        mMakerHolder.setAfInfoCallback(enable ? mAeAfManager.getAfInfoCallback() : null);
        mMakerHolder.setTouchAeStateCallback(enable ? mAeAfManager.getTouchAeStateCallback() : null);
        mMakerHolder.setObjectTrackingInfoCallback(enable ?
                mAeAfManager.getObjectTrackingInfoCallback() : null);
    }

    /**
     * HOLD_CAMERA_BUTTON_TO selects the hold-shutter action. A value of 1 attaches the burst
     * picture and fps callbacks if burst is supported on this facing. A value of 2 attaches the
     * AGIF event callback if AGIF burst is supported. Any other value attaches neither. With value
     * 1 and burst unsupported, nothing is attached, because the AGIF branch also requires value 2.
     */
    private void enableBurstCaptureCallbacks(boolean enable) {
        int cameraId = mCameraSettings.getCameraFacing();
        int holdCameraButtonTo = mCameraSettings.get(CameraSettings.Key.HOLD_CAMERA_BUTTON_TO);

        if (mShootingModeFeature.isBurstCaptureSupported(cameraId) &&
                holdCameraButtonTo == 1) {
            enableBurstPictureCallback(enable);
            enableBurstShotFpsCallback(enable);
        } else if (mShootingModeFeature.isAgifBurstCaptureSupported(cameraId) &&
                holdCameraButtonTo == 2) {
            enableAgifEventCallback(enable);
        }
    }

    private void enableDynamicShotInfoCallback(boolean enable) {
        // Private because only enableDefaultCallbacks turns it on. Detaching it leaves the cached
        // per-device info in place until resetFlags.
        Log.d(TAG, "enableDynamicShotInfoCallback : " + enable);
        mMakerHolder.setDynamicShotInfoCallback(enable ? mDynamicShotInfoCallbackManager : null);
    }

    /**
     * With SW, only software face events are attached. With HW, hardware faces are attached if the
     * device capability allows. With BOTH, software events are attached and hardware ones too when
     * supported. Any other type attaches nothing.
     */
    private void enableFaceDetectionEventCallbacks(boolean enable) {
        switch (mShootingModeFeature.getSupportedFaceDetectionMode(mCameraSettings.getCameraFacing())) {
            case SW:
                enableSwFaceDetectionEventCallback(enable);
                break;
            case HW:
                if (mEngine.getCapability().isFaceDetectionSupported()) {
                    enableFaceDetectionCallback(enable);
                }
                break;
            case BOTH:
                if (mEngine.getCapability().isFaceDetectionSupported()) {
                    enableFaceDetectionCallback(enable);
                }
                enableSwFaceDetectionEventCallback(enable);
                break;
            default:
                break;
        }
    }

    private void enableLensDirtyDetectCallback(boolean enable) {
        Log.d(TAG, "enableLensDirtyDetectCallback : " + enable);
        mMakerHolder.setLensDirtyDetectCallback(enable ? mLensDirtyDetectCallbackManager : null);
    }

    /**
     * Manages the shared main preview callback. Enable attaches the engine's preview callback
     * manager once and sets the flag, so repeat enables do nothing. Disable detaches only if none
     * of live thumbnail, motion photo or histogram still wants frames. For example, turning motion
     * photo preview off while the histogram menu is 1 on a supporting mode keeps the callback
     * attached.
     */
    private void enablePreviewCallback(boolean enable) {
        Log.i(TAG, "enablePreviewCallback : " + enable);

        if (enable) {
            if (!mPreviewCallbackEnabled) {
                Log.i(TAG, "enablePreviewCallback : Preview callback enabled");
                mMakerHolder.setMainPreviewCallback(mEngine.getPreviewCallbackManager());
                mPreviewCallbackEnabled = true;
            }
        } else {
            boolean isMotionPhotoEnabled = mEngine.getMotionPhotoController().isMotionPhotoEnabled();
            Log.i(TAG, "enablePreviewCallback : isLiveThumbnailPreviewEnabled = " +
                    mIsLiveThumbnailPreviewCallbackEnabled + ", isMotionPhotoEnabled = " +
                    isMotionPhotoEnabled + ", isHistogramEnabled = " + isHistogramEnabled());

            // All three feature checks must be false before the callback is detached and the flag
            // cleared.
            if (!mIsLiveThumbnailPreviewCallbackEnabled &&
                    !isMotionPhotoEnabled &&
                    !isHistogramEnabled()) {
                Log.i(TAG, "enablePreviewCallback : Preview callback disabled");
                mMakerHolder.setMainPreviewCallback(null);
                mPreviewCallbackEnabled = false;
            }
        }
    }

    /**
     * Gate for delivering palm events on the UI thread. The camera must be running, a shooting
     * mode active, the engine previewing, capture idle and recording idle; any failed check drops
     * the event.
     */
    private boolean isPalmDetectionAvailable() {
        if (!mCameraContext.isRunning()) {
            return false;
        }

        if (!mCameraContext.isShootingModeActivated()) {
            return false;
        }

        if (!mEngine.isCurrentState(Engine.State.PREVIEWING)) {
            return false;
        }

        if (!mEngine.isCurrentCaptureState(Engine.CaptureState.IDLE)) {
            return false;
        }

        if (mRecordingManager.getRecordingState() != RecordingManager.RecordingState.IDLE) {
            return false;
        }

        return true;
    }

    /**
     * Events with a missing info object, condition or state are dropped before posting, so the
     * listener is called with the values checked non-null here.
     */
    private class AdaptiveLensModeInfoCallbackManager implements MakerInterface.AdaptiveLensModeInfoCallback {
        private AdaptiveLensModeInfoListener mAdaptiveLensModeInfoListener = null;

        @Override
        public void onAdaptiveLensModeInfoChanged(AdaptiveLensModeInfo adaptiveLensModeInfo, CamDevice camDevice) {
            if(adaptiveLensModeInfo == null ||
                    adaptiveLensModeInfo.getAdaptiveLensCondition() == null ||
                    adaptiveLensModeInfo.getAdaptiveLensModeState() == null) {
                return;
            }

            // The listener field is read when the posted task runs, so a listener set or cleared
            // in between applies to this event.
            mEngine.postToUiThread(() -> {
                if (mAdaptiveLensModeInfoListener != null) {
                    mAdaptiveLensModeInfoListener.onAdaptiveLensModeInfoChanged(adaptiveLensModeInfo.getAdaptiveLensCondition(),
                            adaptiveLensModeInfo.getAdaptiveLensModeState());
                }
            });
        }

        void setAdaptiveLensModeInfoListenerListener(AdaptiveLensModeInfoListener listener) {
            mAdaptiveLensModeInfoListener = listener;
        }
    }

    /**
     * Forwards only the current lens position from each lens info event.
     */
    private class AfLensInfoCallbackManager implements MakerInterface.LensInfoCallback {
        private AfLensInfoListener mAfLensInfoListener = null;

        @Override
        public void onLensInfoChanged(Long timeStamp, MakerInterface.LensInfoCallback.LensInfo lensInfo,
                CamDevice camDevice) {
            // The position is read on the callback thread and may be null. A null position is
            // dropped on the UI thread rather than before posting.
            Integer currentPosition = lensInfo.getLensCurrentPosition();
            mEngine.postToUiThread(() -> {
                if (mAfLensInfoListener != null && currentPosition != null) {
                    mAfLensInfoListener.onAfLensPositionChanged(currentPosition);
                }
            });
        }

        private void setLensInfoListener(AfLensInfoListener listener) {
            mAfLensInfoListener = listener;
        }
    }

    /**
     * Events with a null bokeh state are still posted but are dropped on the UI thread. Focused
     * rects and crop region are passed on unchecked.
     */
    private class BokehInfoCallbackManager implements MakerInterface.BokehInfoCallback {
        private BokehInfoListener mBokehInfoListener = null;

        @Override
        public void onBokehInfoChanged(Long timeStamp, MakerInterface.BokehInfoCallback.BokehInfo bokehInfo, CamDevice camDevice) {
            mEngine.postToUiThread(() -> {
                if (mBokehInfoListener != null && bokehInfo.getBokehState() != null ) {
                    mBokehInfoListener.onBokehInfoChanged(bokehInfo.getBokehState(),
                            bokehInfo.getBokehFocusedRects(), bokehInfo.getBokehCropRegion());
                }
            });
        }

        void setBokehInfoListener(BokehInfoListener listener) {
            mBokehInfoListener = listener;
        }
    }

    /**
     * Keeps the last brightness value to suppress repeats, and a frozen copy for captures. Both
     * start at 0, so a first reported value of 0 counts as unchanged and is not delivered.
     */
    private class BrightnessValueCallbackManager implements MakerInterface.BrightnessValueCallback {
        private BrightnessValueListener mBrightnessValueListener = null;
        private int mBrightnessValue;
        private int mBrightnessValueForCapture;

        @Override
        public void onBrightnessValueChanged(Long timeStamp, Integer brightnessValue, CamDevice camDevice) {
            // The Integer is unboxed for the comparison, so values are compared. For example, 120
            // followed by 120 returns early on the second event.
            if (brightnessValue == null || mBrightnessValue == brightnessValue) {
                return;
            }

            // Cached before posting, so a capture update can freeze the value even if the posted
            // delivery is dropped because the engine is not previewing.
            mBrightnessValue = brightnessValue;
            mEngine.postToUiThread(() -> {
                if (!mEngine.isCurrentState(Engine.State.PREVIEWING)) {
                    return;
                }
                
                // The engine's generic event listener is called first, then the optional feature
                // listener. Both are called only while previewing.
                mEngine.getGenericEventListener().onBrightnessValueChanged(brightnessValue);
                if (mBrightnessValueListener != null)
                {
                    mBrightnessValueListener.onBrightnessValueChanged(brightnessValue);
                }
            });
        }

        int getBrightnessValueForCapture() {
            return mBrightnessValueForCapture;
        }

        void setBrightnessValueListener(BrightnessValueListener listener) {
            mBrightnessValueListener = listener;
        }

        /**
         * Copies the live value into the capture slot. The return value is not used by
         * updateCaptureInfo.
         */
        int updateBrightnessValueForCapture() {
            mBrightnessValueForCapture = mBrightnessValue;
            return mBrightnessValueForCapture;
        }

        /**
         * Called from resetFlags; unlike the duration reset, it notifies no one.
         */
        private void reset() {
            mBrightnessValue = 0;
            mBrightnessValueForCapture = 0;
        }
    }

    /**
     * Fields of the guide info are read on the UI thread when the task runs. The move offset is
     * packed into a PointF, and angle and status are passed on as they are.
     */
    private class CompositionGuideEventCallbackManager implements MakerInterface.CompositionGuideEventCallback {
        private CompositionGuideEventListener mCompositionGuideEventListener = null;

        @Override
        public void onCompositionGuideEvent(MakerInterface.CompositionGuideEventCallback.CompositionGuideInfo compositionInfo, CamDevice camDevice) {
            mEngine.postToUiThread(() -> {
                if (mCompositionGuideEventListener != null) {
                    PointF move = new PointF(compositionInfo.moveX, compositionInfo.moveY);
                    mCompositionGuideEventListener.onCompositionGuideEvent(move, compositionInfo.angle,
                            compositionInfo.status);
                }
            });
        }

        void setCompositionGuideEventListener(CompositionGuideEventListener listener) {
            mCompositionGuideEventListener = listener;
        }
    }

    /**
     * Several depth listeners can be registered. CopyOnWriteArrayList lets them be added or
     * removed while the UI thread iterates over a snapshot.
     */
    private class DepthInfoCallbackManager implements MakerInterface.DepthInfoCallback {
        private List<DepthInfoListener> mDepthInfoListenerList = new CopyOnWriteArrayList<>();

        @Override
        public void onDepthInfoChanged(Long timeStamp, Integer centerDepth, CamDevice camDevice) {
            // A null depth is dropped before posting. Every registered listener gets the same
            // value.
            if (centerDepth == null) {
                return;
            }

            mEngine.postToUiThread(() -> {
                mDepthInfoListenerList.forEach(listener -> listener.onDepthInfoChanged(centerDepth));
            });
        }

        /**
         * Duplicate registration is ignored, so a single unregister removes the listener.
         */
        void registerDepthInfoListener(DepthInfoListener listener) {
            if (!mDepthInfoListenerList.contains(listener)) {
                mDepthInfoListenerList.add(listener);
            }
        }

        void unregisterDepthInfoListener(DepthInfoListener listener) {
            mDepthInfoListenerList.remove(listener);
        }
    }

    /**
     * Caches the latest estimated duration and a frozen copy for capture. A change reaches the
     * listener only while previewing and not capturing. A value that arrives during a capture is
     * therefore not announced until notifyCurrentDynamicShotCaptureDuration or the next change.
     */
    private class DynamicShotCaptureDurationCallbackManager implements MakerInterface.DynamicShotCaptureDurationCallback {
        private EstimatedCaptureDurationListener mEstimatedCaptureDurationListener = null;
        private int mDynamicShotCaptureDuration = 0;
        private int mDynamicShotCaptureDurationForCapture = 0;

        @Override
        public void onDynamicShotCaptureDurationChanged(Long timeStamp, Integer dynamicShotCaptureDuration, CamDevice camDevice) {
            // Repeats are filtered so the listener hears only changes. Because the cache starts at
            // 0, the first nonzero value after a reset counts as a change.
            if (mDynamicShotCaptureDuration != dynamicShotCaptureDuration) {
                mDynamicShotCaptureDuration = dynamicShotCaptureDuration;

                mEngine.postToUiThread(() -> {
                    if (!mEngine.isCurrentState(Engine.State.PREVIEWING)) {
                        return;
                    }

                    if (mCameraContext.isCapturing()) {
                        return;
                    }

                    // Sends the field's value at run time, which may be newer than the value that
                    // caused this post.
                    notifyDynamicShotCaptureDuration();
                });
            }
        }

        int getDynamicShotCaptureDurationForCapture() {
            return mDynamicShotCaptureDurationForCapture;
        }

        void setEstimatedCaptureDurationListener(EstimatedCaptureDurationListener listener) {
            mEstimatedCaptureDurationListener = listener;
        }

        void updateDynamicShotCaptureDurationForCapture() {
            mDynamicShotCaptureDurationForCapture = mDynamicShotCaptureDuration;
        }

        /**
         * Calls the listener on the caller's thread. When reached from reset, that is whichever
         * thread called resetFlags.
         */
        private void notifyDynamicShotCaptureDuration() {
            if (mEstimatedCaptureDurationListener != null) {
                mEstimatedCaptureDurationListener.onEstimatedCaptureDurationChanged(mDynamicShotCaptureDuration);
            }
        }

        /**
         * Unlike the other resets, this one notifies, so the listener learns the duration is back
         * to 0.
         */
        private void reset() {
            mDynamicShotCaptureDuration = 0;
            mDynamicShotCaptureDurationForCapture = 0;
            notifyDynamicShotCaptureDuration();
        }
    }

    /**
     * Keeps the latest info per device id as each camera device reports it, plus a per-camera-id
     * snapshot built at picture time. ConcurrentHashMap allows puts from the callback thread while
     * the snapshot is read or rebuilt.
     */
    private class DynamicShotInfoCallbackManager implements MakerInterface.DynamicShotInfoCallback {
        private Map<Integer, DynamicShotInfo> mDynamicShotInfoList = new ConcurrentHashMap<>();
        private Map<Integer, DynamicShotInfo> mDynamicShotInfoListForCapture = new ConcurrentHashMap<>();

        private DynamicShotInfoCallbackManager() {
            reset();
        }

        @Override
        public void onDynamicShotInfoChanged(Long timeStamp, DynamicShotInfo dynamicShotInfo,
                CamDevice camDevice) {
            // Keyed by the device id of the reporting device, so a later report from the same
            // device replaces the earlier one.
            int cameraId = CameraId.getDeviceId(camDevice);
            mDynamicShotInfoList.put(cameraId, dynamicShotInfo);
        }

        Map<Integer, DynamicShotInfo> getDynamicShotInfoListForCapture() {
            return mDynamicShotInfoListForCapture;
        }

        /**
         * The snapshot map is cleared first, so ids from a previous camera selection do not
         * remain. For each id in the current camera id's list, it looks up the matching device id
         * and copies that device's latest info. If that device has not reported, a DynamicShotInfo
         * built from zeros is used. Entries are keyed by camera id, not device id.
         */
        void updateDynamicShotInfoListForCapture() {
            mDynamicShotInfoListForCapture.clear();
            for (int cameraId : CameraId.getIdList(mCameraSettings.getCameraId())) {
                int deviceId = CameraId.getDeviceId(cameraId);
                DynamicShotInfo info = mDynamicShotInfoList.containsKey(deviceId) ? mDynamicShotInfoList
                        .get(deviceId)
                        : new DynamicShotInfo(0, 0, 0, 0L);
                mDynamicShotInfoListForCapture.put(cameraId, info);
            }
        }

        private void reset() {
            mDynamicShotInfoList.clear();
            mDynamicShotInfoListForCapture.clear();
        }

    }

    /**
     * Handles both hardware face results and software face events. Each path turns faces into
     * Rects on the callback thread. Then, on the UI thread, it asks its own listener whether to
     * update, and forwards to the generic event listener only when the mode's face detection type
     * matches that path.
     */
    private class FaceDetectionCallbackManager implements MakerInterface.FaceDetectionInfoCallback,
            MakerInterface.SwFaceDetectionEventCallback {
        private FaceDetectionListener mFaceDetectionListener = null;
        private SwFaceDetectionListener mSwFaceDetectionListener = null;

        @Override
        public void onFaceDetection(Long timeStamp, MakerInterface.FaceDetectionInfoCallback.FaceDetectionInfo faceDetectionInfo,
                CamDevice camDevice) {
            // Hardware rects are mapped into preview layout coordinates when a crop region is
            // present.
            Rect[] rect = getRect(true, faceDetectionInfo.getFaces(), faceDetectionInfo.getCropRegion());

            mEngine.postToUiThread(() -> {
                // The listener's return value becomes notFilter for handleFaceRect. It is false
                // when no listener is set.
                boolean update = false;

                if (mFaceDetectionListener != null) {
                    update = mFaceDetectionListener.onFaceDetection(rect);
                }

                // Hardware results reach handleFaceRect only in HW mode. In BOTH mode the software
                // path feeds the generic listener, so the same faces are not forwarded twice.
                if (mShootingModeFeature.getSupportedFaceDetectionMode(mCameraSettings.getCameraFacing())
                        == ShootingModeFeature.SupportedFaceDetectionType.HW) {
                    handleFaceRect(rect, update);
                }
            });
        }

        @Override
        public void onSwFaceDetection(Face[] swFaces, CamDevice camDevice) {
            // Software faces are copied without any transform, and no crop region is used.
            Rect[] rect = getRect(false, swFaces, null);

            mEngine.postToUiThread(() -> {
                boolean update = false;

                if (mSwFaceDetectionListener != null) {
                    update = mSwFaceDetectionListener.onSwFaceDetection(rect);
                }

                int cameraId = mCameraSettings.getCameraFacing();
                // In SW and BOTH modes, the software path is the one that reaches handleFaceRect.
                if (mShootingModeFeature.getSupportedFaceDetectionMode(cameraId)
                        == ShootingModeFeature.SupportedFaceDetectionType.SW ||
                        mShootingModeFeature.getSupportedFaceDetectionMode(cameraId)
                                == ShootingModeFeature.SupportedFaceDetectionType.BOTH) {
                    handleFaceRect(rect, update);
                }
            });
        }

        void setFaceDetectionListener(FaceDetectionListener listener) {
            mFaceDetectionListener = listener;
        }

        void setSwFaceDetectionListener(SwFaceDetectionListener listener) {
            mSwFaceDetectionListener = listener;
        }

        /**
         * Builds one Rect per face. With hwDetect and a crop region, each bounds rect goes through
         * a matrix that Util.getNormalizedMatrix builds from the crop region, the sensor active
         * array size and the preview layout rect. The result is then rounded outward: a mapped
         * left of 10.4 becomes 10 and a right of 20.2 becomes 21. Otherwise the raw bounds are
         * copied.
         */
        private Rect[] getRect(boolean hwDetect, Face[] faces, Rect cropRegion) {
            Rect[] rect = new Rect[faces.length];
            // An empty input returns a zero-length array, still non-null, so the listeners and
            // handleFaceRect get an array to pass on.
            if (faces.length == 0) {
                return rect;
            }

            RectF rectF = new RectF();
            Matrix transform = null;

            if (hwDetect && (cropRegion != null)) {
                transform = Util.getNormalizedMatrix(
                        cropRegion,
                        mEngine.getSensorInfoActiveArraySize(),
                        mCameraContext.getPreviewManager().getPreviewLayoutRect());
            }

            for (int i = 0; i < faces.length; i++) {
                // new Rect copies the bounds, so the Face objects are not modified. When a
                // transform exists, roundOut then overwrites this copy with the mapped values.
                rect[i] = new Rect(faces[i].getBounds());
                if (transform != null) {
                    rectF.set(faces[i].getBounds());
                    transform.mapRect(rectF);
                    rectF.roundOut(rect[i]);
                }
            }
            return rect;
        }

        /**
         * Drops faces when no shooting mode is active or the engine is not previewing. Both
         * detection paths call it on the UI thread.
         */
        private void handleFaceRect(Rect[] faceRects, boolean notFilter) {

            if (!mCameraContext.isShootingModeActivated()) {
                return;
            }

            if (!mEngine.isCurrentState(Engine.State.PREVIEWING)) {
                return;
            }

            mEngine.getGenericEventListener().onFaceDetection(faceRects, notFilter);
        }
    }

    /**
     * The region array is passed unchanged to the listener on the UI thread. Events are posted
     * even with no listener set and are then dropped.
     */
    private class FoodEventCallbackManager implements MakerInterface.FoodEventCallback {
        private FoodEventListener mFoodEventListener = null;

        @Override
        public void onFoodResultRegion(int[] foodResultRegion, CamDevice camDevice) {
            mEngine.postToUiThread(() -> {
                if (mFoodEventListener != null) {
                    mFoodEventListener.onFoodResultRegion(foodResultRegion);
                }
            });
        }

        private void setFoodEventListener(FoodEventListener listener) {
            mFoodEventListener = listener;
        }
    }

    /**
     * Sends both full hand gesture events and palm events to onPalmDetected on every registered
     * listener. For gesture events, only the first entry's rect is used; with two detected hands,
     * for example, the listeners get the rect at index 0.
     */
    private class HandGestureDetectionInfoCallbackManager implements MakerInterface.HandGestureDetectionInfoCallback,
            MakerInterface.PalmDetectionEventCallback {
        private List<HandGestureDetectionListener> mHandGestureDetectionListener = new CopyOnWriteArrayList<>();

        @Override
        public void onHandGestureDetected(Integer handGestureMode, List<HandGestureInfo> handGestureInfoList,
                CamDevice camDevice) {
            // A null mode or an empty list drops the event before anything is posted.
            if (handGestureMode == null) {
                return;
            }

            if (handGestureInfoList.size() == 0) {
                return;
            }

            notifyPalmDetection(handGestureInfoList.get(0).getHandGestureRect());
        }

        @Override
        public void onPalmDetection(Long timestamp, Rect palmRect, CamDevice camDevice) {
            if (palmRect == null) {
                return;
            }

            notifyPalmDetection(palmRect);
        }

        void registerHandGestureListener(HandGestureDetectionListener listener) {
            if (!mHandGestureDetectionListener.contains(listener)) {
                mHandGestureDetectionListener.add(listener);
            }
        }

        void unregisterHandGestureListener(HandGestureDetectionListener listener) {
            mHandGestureDetectionListener.remove(listener);
        }

        /**
         * Availability is checked on the UI thread at delivery time. An event that arrives while
         * previewing is therefore dropped if a capture or recording has started by the time the
         * post runs.
         */
        private void notifyPalmDetection(Rect palmRect) {
            mEngine.postToUiThread(() -> {
                if (!isPalmDetectionAvailable()) {
                    return;
                }

                mHandGestureDetectionListener
                        .forEach(listener -> listener.onPalmDetected(palmRect));
            });
        }
    }

    /**
     * A state of 1 is passed as true and any other value as false. A null state is dropped before
     * posting.
     */
    private class HdrStateCallbackManager implements MakerInterface.LiveHdrStateCallback {
        private List<HdrStateListener> mHdrStateListeners = new CopyOnWriteArrayList<>();

        @Override
        public void onLiveHdrStateChanged(Long timeStamp, Integer state, CamDevice camDevice) {
            if (state == null) {
                return;
            }

            mEngine.postToUiThread(() -> {
                for (HdrStateListener listener : mHdrStateListeners) {
                    listener.onHdrStateChanged(state == 1);
                }
            });
        }

        void registerHdrStateListener(HdrStateListener listener) {
            if (!mHdrStateListeners.contains(listener)) {
                mHdrStateListeners.add(listener);
            }
        }

        void unregisterHdrStateListener(HdrStateListener listener) {
            mHdrStateListeners.remove(listener);
        }
    }

    /**
     * Forwards the event code unchanged. The listener is looked up when the post runs.
     */
    private class IntelligentGuideEventCallbackManager implements MakerInterface.IntelligentGuideEventCallback {
        private IntelligentGuideEventListener mIntelligentGuideEventListener = null;

        @Override
        public void onIntelligentEvent(int event, CamDevice camDevice) {
            mEngine.postToUiThread(() -> {
                if (mIntelligentGuideEventListener != null) {
                    mIntelligentGuideEventListener.onIntelligentEvent(event);
                }
            });
        }

        private void setIntelligentGuideEventListener(IntelligentGuideEventListener listener) {
            mIntelligentGuideEventListener = listener;
        }
    }

    /**
     * Only a true detection calls the listener. False and null are logged and dropped, so the
     * listener gets no event when the lens is clean again.
     */
    private class LensDirtyDetectCallbackManager implements MakerInterface.LensDirtyDetectCallback {
        private LensDirtyDetectListener mLensDirtyDetectListener = null;

        @Override
        public void onLensDirtyDetectChanged(Long timeStamp, Boolean lensDirtyDetect, CamDevice camDevice) {
            Log.d(TAG, "onLensDirtyDetectChanged : " +  lensDirtyDetect);
            mEngine.postToUiThread(() -> {
                if(mLensDirtyDetectListener != null && lensDirtyDetect != null) {
                   if(lensDirtyDetect) {
                       mLensDirtyDetectListener.onLensDirtyDetected();
                   }
                }
            });
        }

        private void setLensDirtyDetectListener(LensDirtyDetectListener listener) {
            mLensDirtyDetectListener = listener;
        }
    }

    /**
     * Caches the raw light condition from the maker and a frozen copy for capture, and maps raw
     * codes to a small index for listeners. While it has listeners, it also watches the flash and
     * torch settings, so switching a flash or torch on re-announces the current condition.
     */
    private class LightConditionCallbackManager implements MakerInterface.LightConditionCallback,
            CameraSettings.CameraSettingChangedListener {
        private List<LightConditionListener> mLightConditionListeners = new CopyOnWriteArrayList<>();
        private int mLightCondition;
        private int mLightConditionForCapture;

        private LightConditionCallbackManager() {
            reset();
        }

        @Override
        public void onCameraSettingChanged(CameraSettings.Key key, int oldValue, int newValue) {
            // BACK_FLASH, BACK_TORCH and FRONT_FLASH are handled the same way. Only a change to 1
            // triggers a notify; any other new value is ignored.
            switch (key) {
                case BACK_FLASH:
                    if (newValue == 1) {
                        notifyCurrentLightCondition();
                    }
                    break;
                case BACK_TORCH:
                    if (newValue == 1) {
                        notifyCurrentLightCondition();
                    }
                    break;
                case FRONT_FLASH:
                    if (newValue == 1) {
                        notifyCurrentLightCondition();
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onLightConditionChanged(Long timeStamp, Integer lightCondition, CamDevice camDevice) {
            if (lightCondition == null) {
                return;
            }

            // Only a changed value is logged and stored. The listeners are notified on every
            // event, repeats included, unlike brightness and duration.
            if (mLightCondition != lightCondition) {
                Log.i(TAG, "onLightConditionChanged : lightCondition=" + getLightConditionString(lightCondition));
                mLightCondition = lightCondition;
            }

            notifyCurrentLightCondition();
        }

        /**
         * Maps at read time, because the frozen field holds the raw code. A raw 33 frozen at
         * update, for example, is returned as 5.
         */
        int getLightConditionForCapture() {
            return getLightConditionValue(mLightConditionForCapture);
        }

        /**
         * When the list is empty, the flash and torch setting listeners are registered before the
         * first listener is added, so flash and torch changes are followed from the first
         * registration on. Registering a listener that is already present adds nothing.
         */
        void registerLightConditionListener(LightConditionListener listener) {
            if (mLightConditionListeners.size() == 0) {
                mCameraSettings.registerCameraSettingChangedListener(CameraSettings.Key.BACK_FLASH, this);
                mCameraSettings.registerCameraSettingChangedListener(CameraSettings.Key.BACK_TORCH, this);
                mCameraSettings.registerCameraSettingChangedListener(CameraSettings.Key.FRONT_FLASH, this);
            }

            if (!mLightConditionListeners.contains(listener)) {
                mLightConditionListeners.add(listener);
            }
        }

        /**
         * Once the list is empty after removal, the three setting listeners are unregistered. This
         * also happens when an unknown listener is removed from an already empty list.
         */
        void unregisterLightConditionListener(LightConditionListener listener) {
            mLightConditionListeners.remove(listener);

            if (mLightConditionListeners.size() == 0) {
                mCameraSettings.unregisterCameraSettingChangedListener(CameraSettings.Key.BACK_FLASH, this);
                mCameraSettings.unregisterCameraSettingChangedListener(CameraSettings.Key.BACK_TORCH, this);
                mCameraSettings.unregisterCameraSettingChangedListener(CameraSettings.Key.FRONT_FLASH, this);
            }
        }

        /**
         * Stores the raw code. The mapping happens later, in getLightConditionForCapture.
         */
        int updateLightConditionForCapture() {
            mLightConditionForCapture = mLightCondition;
            return mLightConditionForCapture;
        }

        /**
         * Builds a log label for the raw code. An unknown code prints just the number in
         * parentheses, so 5 gives "(5)".
         */
        private String getLightConditionString(Integer value) {
            String condition = "";

            switch (value) {
                case 0:
                    condition = "HIGH(" + value + ")";
                    break;
                case 16:
                    condition = "LOW(" + value + ")";
                    break;
                case 17:
                    condition = "SIS_LOW(" + value + ")";
                    break;
                case 18:
                    condition = "LLS_LOW(" + value + ")";
                    break;
                case 32:
                    condition = "FLASH(" + value + ")";
                    break;
                case 33:
                    condition = "LLS_FLASH(" + value + ")";
                    break;
                case 34:
                    condition = "TORCH FLASH(" + value + ")";
                    break;
                default:
                    condition = "(" + value +")";
                    break;
            }

            return condition;
        }

        /**
         * Maps raw codes to listener indexes: 0 to 0, 16 to 1, 17 to 2, 18 to 3, 32 to 4, 33 to 5,
         * 34 to 6, and anything else to -1. Listeners and getLightConditionForCapture receive
         * these indexes, not the raw codes.
         */
        private int getLightConditionValue(Integer value) {
            int lightCondition = -1;

            switch (value) {
                case 0:
                    lightCondition = 0;
                    break;
                case 16:
                    lightCondition = 1;
                    break;
                case 17:
                    lightCondition = 2;
                    break;
                case 18:
                    lightCondition = 3;
                    break;
                case 32:
                    lightCondition = 4;
                    break;
                case 33:
                    lightCondition = 5;
                    break;
                case 34:
                    lightCondition = 6;
                    break;
                default:
                    break;
            }

            return lightCondition;
        }

        /**
         * Posts to the UI thread and reads mLightCondition when the task runs, so the latest value
         * at that moment is sent. Nothing is sent while the engine is not previewing or while
         * capturing.
         */
        private void notifyCurrentLightCondition() {
            mEngine.postToUiThread(() -> {
                if (!mEngine.isCurrentState(Engine.State.PREVIEWING)) {
                    return;
                }

                if (mCameraContext.isCapturing()) {
                    return;
                }

                for (LightConditionListener listener : mLightConditionListeners) {
                    listener.onLightConditionChanged(getLightConditionValue(mLightCondition));
                }
            });
        }

        /**
         * Raw 0 maps to index 0, so after a reset both listeners and the capture getter read 0
         * rather than -1.
         */
        private void reset() {
            mLightCondition = 0;
            mLightConditionForCapture = 0;
        }
    }

    /**
     * Converts a preview snapshot buffer into a Bitmap. The Bitmap goes to the preview animation
     * layer when that layer requested one, and otherwise to the set listener. Both success and
     * error call notifyRequest for TAKE_PREVIEW_SNAPSHOT on the request queue, so the pending
     * request is signalled either way.
     */
    private class PreviewSnapShotCallbackManager implements MakerInterface.PreviewSnapShotCallback {
        PreviewSnapShotListener mPreviewSnapshotListener = null;

        /**
         * Reached through onError, which posts it to the UI thread, and through
         * handlePreviewSnapShotError. It tells the animation layer the snapshot failed, then
         * notifies the request queue.
         */
        public void handleError() {
            Log.e(TAG, "PreviewSnapShotCallbackManager.handleError");
            mCameraContext.getLayerManager().getPreviewAnimationLayerManager()
                    .onPreviewSnapShotError();
            mEngine.getRequestQueue().notifyRequest(RequestId.TAKE_PREVIEW_SNAPSHOT);
        }

        @Override
        public void onError(CamDevice camDevice) {
            Log.e(TAG, "PreviewSnapShotCallbackManager.onError");

            mEngine.postToUiThread(this::handleError);
        }

        @Override
        public void onPreviewSnapShotTaken(ByteBuffer previewSnapShotBuffer,
                Size previewSnapShotSize,
                CamDevice camDevice) {
            // Copies capacity bytes from the buffer's current position. The buffer must be at
            // position 0 with a limit equal to its capacity; otherwise get throws
            // BufferUnderflowException.
            byte[] data = new byte[previewSnapShotBuffer.capacity()];
            previewSnapShotBuffer.get(data);

            Log.i(TAG, "onPreviewSnapshotTaken : start");
            // The conversion runs on the thread that delivered the callback, not on the UI thread.
            // The layer and listener calls below run on that thread too.
            Bitmap snapshotPreview = ImageUtils.convertYuvToRGB(mCameraContext.getApplicationContext(), data, previewSnapShotSize.getWidth(), previewSnapShotSize.getHeight());
            if (mCameraContext.getLayerManager().getPreviewAnimationLayerManager()
                    .isPreviewAnimationRequested()) {
                mCameraContext.getLayerManager().getPreviewAnimationLayerManager()
                        .onPreviewSnapShotTaken(snapshotPreview);
            } else if (mPreviewSnapshotListener != null) {
                mPreviewSnapshotListener.onPreviewSnapShotTaken(snapshotPreview, previewSnapShotSize);
            }

            // Signalled after delivery, whether the bitmap went to the layer, to the listener, or,
            // with no listener set, to neither.
            mEngine.getRequestQueue().notifyRequest(RequestId.TAKE_PREVIEW_SNAPSHOT);
            Log.i(TAG, "onPreviewSnapshotTaken : end");
        }

        void setPreviewSnapShotListener(PreviewSnapShotListener listener) {
            this.mPreviewSnapshotListener = listener;
        }
    }

    /**
     * Forwards only the suggested motion speed mode. A null mode is dropped on the UI thread.
     */
    private class RecordingMotionSpeedModeInfoCallbackManager implements
            MakerInterface.RecordingMotionSpeedModeInfoCallback {

        private RecordingMotionSpeedModeInfoListener mRecordingMotionSpeedModeInfoListener = null;

        @Override
        public void onRecordingMotionSpeedModeInfoChanged(Long timeStamp,
                MakerInterface.RecordingMotionSpeedModeInfoCallback.RecordingMotionSpeedModeInfo recordingMotionSpeedModeInfo,
                CamDevice camDevice) {
            mEngine.postToUiThread(() -> {
                if (mRecordingMotionSpeedModeInfoListener != null &&
                        recordingMotionSpeedModeInfo.getRecordingSuggestedMotionSpeedMode() != null) {
                    mRecordingMotionSpeedModeInfoListener
                            .onRecordingMotionSpeedModeInfoChanged(
                                    recordingMotionSpeedModeInfo
                                            .getRecordingSuggestedMotionSpeedMode());
                }
            });
        }

        private void setRecordingMotionSpeedModeInfoListener(
                RecordingMotionSpeedModeInfoListener listener) {
            mRecordingMotionSpeedModeInfoListener = listener;
        }
    }

    /**
     * The scene index and info array are passed to the listener unchanged.
     */
    private class SceneDetectionEventCallbackManager implements MakerInterface.SceneDetectionEventCallback {
        private SceneDetectionEventListener mSceneDetectionEventListener = null;

        @Override
        public void onSceneDetectionEvent(int sceneIndex, long[] sceneInfo, CamDevice camDevice) {
            mEngine.postToUiThread(() -> {
                if (mSceneDetectionEventListener != null) {
                    mSceneDetectionEventListener.onSceneDetectionEvent(sceneIndex, sceneInfo);
                }
            });
        }

        private void setSceneDetectionEventListener(SceneDetectionEventListener listener) {
            mSceneDetectionEventListener = listener;
        }
    }

    /**
     * The timestamp is not forwarded; only the scene index and info array reach the listener.
     */
    private class SceneDetectionInfoCallbackManager implements MakerInterface.SceneDetectionInfoCallback {
        private SceneDetectionInfoListener mSceneDetectionInfoListener = null;

        @Override
        public void onSceneDetectionInfo(Long timeStamp, int sceneIndex, long[] sceneInfo,
                CamDevice camDevice
        ) {
            mEngine.postToUiThread(() -> {
                if (mSceneDetectionInfoListener != null) {
                    mSceneDetectionInfoListener.onSceneDetectionInfo(sceneIndex, sceneInfo);
                }
            });
        }

        private void setSceneDetectionInfoListener(SceneDetectionInfoListener listener) {
            mSceneDetectionInfoListener = listener;
        }
    }

    /**
     * Four maker callbacks feed one listener. Each drops its event when the listener, timestamp or
     * value is null. EV compensation is delivered as onExposureValueChanged and sensitivity as
     * onIsoChanged.
     */
    private class SensorInfoCallbackManager implements
            MakerInterface.EvCompensationValueCallback,
            MakerInterface.ExposureTimeCallback,
            MakerInterface.ColorTemperatureCallback,
            MakerInterface.SensorSensitivityCallback {

        private SensorInfoEventListener mSensorInfoEventListener;

        @Override
        public void onColorTemperatureChanged(Long timeStamp, Integer colorTemperature,
                CamDevice camDevice) {
            mEngine.postToUiThread(() -> {
                if (mSensorInfoEventListener != null && timeStamp != null
                        && colorTemperature != null) {
                    mSensorInfoEventListener.onColorTemperatureChanged(timeStamp, colorTemperature);
                }
            });
        }

        @Override
        public void onEvCompensationValueChanged(Long timeStamp, Integer evCompensationValue,
                CamDevice camDevice) {
            mEngine.postToUiThread(() -> {
                if (mSensorInfoEventListener != null && timeStamp != null
                        && evCompensationValue != null) {
                    mSensorInfoEventListener.onExposureValueChanged(timeStamp, evCompensationValue);
                }
            });
        }

        @Override
        public void onExposureTimeChanged(Long timeStamp, Long exposureTime, CamDevice camDevice) {
            mEngine.postToUiThread(() -> {
                if (mSensorInfoEventListener != null && timeStamp != null && exposureTime != null) {
                    mSensorInfoEventListener.onExposureTimeChanged(timeStamp, exposureTime);
                }
            });
        }

        @Override
        public void onSensorSensitivityChanged(Long timeStamp, Integer sensorSensitivity,
                CamDevice camDevice) {
            mEngine.postToUiThread(() -> {
                if (mSensorInfoEventListener != null && timeStamp != null
                        && sensorSensitivity != null) {
                    mSensorInfoEventListener.onIsoChanged(timeStamp, sensorSensitivity);
                }
            });
        }

        void setSensorInfoEventListener(SensorInfoEventListener listener) {
            mSensorInfoEventListener = listener;
        }
    }

    /**
     * The success flag and result array are passed on unchanged on the UI thread.
     */
    private class SmartScanEventCallbackManager implements MakerInterface.SmartScanEventCallback {
        private SmartScanEventListener mSmartScanEventListener = null;

        @Override
        public void onSmartScanResult(boolean ret, float[] result, CamDevice camDevice) {
            mEngine.postToUiThread(() -> {
                if (mSmartScanEventListener != null) {
                    mSmartScanEventListener.onSmartScanResult(ret, result);
                }
            });
        }

        void setSmartScanEventListener(SmartScanEventListener listener) {
            mSmartScanEventListener = listener;
        }
    }

    /**
     * The progress level is forwarded even when null; only a missing listener drops it.
     */
    private class StillCaptureProgressCallbackManager implements MakerInterface.StillCaptureProgressCallback {
        private StillCaptureProgressListener mStillCaptureProgressListener = null;

        @Override
        public void onStillCaptureProgressChanged(Long timeStamp, Integer captureProgressLevel,
                CamDevice camDevice) {
            mEngine.postToUiThread(() -> {
                if (mStillCaptureProgressListener != null) {
                    mStillCaptureProgressListener
                            .onStillCaptureProgressChanged(captureProgressLevel);
                }
            });
        }

        void setStillCaptureProgressListener(StillCaptureProgressListener listener) {
            mStillCaptureProgressListener = listener;
        }
    }

    /**
     * Feeds the zoom map view. It converts one preview frame at a time on its own HandlerThread,
     * using the size given to initialize, and hands the Bitmap to the listener. mHandlerLock
     * guards the thread and handler, and mListenerLock guards the listener. mIsFrameHandling drops
     * frames that arrive while a previous one is still being converted.
     */
    private class SubPreviewCallbackManager implements MakerInterface.PreviewCallback {
        private ZoomMapViewListener mListener;
        /**
         * Set when a frame is accepted, and cleared on the worker thread after delivery or by
         * initialize and deinitialize.
         */
        private boolean mIsFrameHandling;
        private Handler mCallbackHandler;
        private HandlerThread mCallbackThread;
        private int mTargetWidth;
        private int mTargetHeight;
        private final Object mHandlerLock = new Object();
        private final Object mListenerLock = new Object();

        @Override
        public void onPreviewFrame(ByteBuffer buffer, MakerInterface.PreviewCallback.DataInfo dataInfo, CamDevice camDevice) {
            // Frames that arrive while one is being handled are dropped, not queued. At 30 fps
            // with a 50 ms conversion, for example, the frames at 0 and 66 ms are taken and the
            // one at 33 ms is skipped, so about every other frame is used.
            if (mIsFrameHandling) {
                return;
            }

            mIsFrameHandling = true;
            // Holding mHandlerLock while copying and posting keeps stopCallbackHandler from
            // clearing the handler in the middle of a post.
            synchronized (mHandlerLock) {
                if (mCallbackHandler == null) {
                    return;
                }
                // The buffer is copied on the callback thread before posting, so the copy is taken
                // while the buffer is still valid.
                byte[] data = new byte[buffer.capacity()];
                buffer.get(data);
                mCallbackHandler.post(() -> {

                    // The target arguments are passed as mTargetHeight then mTargetWidth, followed
                    // by 90 and false. After initialize with 1920x1080, for example, they are 1080
                    // and 1920.
                    Bitmap subPreview = ImageUtils.convertYuvToRGB(mCameraContext
                            .getApplicationContext(), data, dataInfo.getSize().getWidth(),
                            dataInfo
                                    .getSize().getHeight(), mTargetHeight, mTargetWidth, 90,
                            false);

                    // The listener is read under mListenerLock, so setZoomMapViewListener cannot
                    // swap it during the call.
                    synchronized (mListenerLock) {
                        if (mListener != null) {
                            mListener.onPreviewFrame(subPreview);
                        }
                    }
                    // Cleared after delivery, so the next incoming frame is accepted.
                    mIsFrameHandling = false;
                });
            }
        }

        /**
         * Stops the thread first; the join inside waits for it to end. It then clears the flag so
         * frames are accepted after a later initialize.
         */
        private void deinitialize() {
            stopCallbackHandler();
            mIsFrameHandling = false;
        }

        /**
         * Stores the target size before the thread starts. Calling it again while the thread runs
         * updates the size and keeps the existing thread, because startCallbackHandler returns
         * early.
         */
        private void initialize(Size previewSize) {
            mIsFrameHandling = false;
            mTargetWidth = previewSize.getWidth();
            mTargetHeight = previewSize.getHeight();
            startCallbackHandler();
        }

        private void setZoomMapViewListener(ZoomMapViewListener listener) {
            synchronized (mListenerLock) {
                this.mListener = listener;
            }
        }

        /**
         * A thread that is already running is kept, so repeated starts create no second thread.
         */
        private void startCallbackHandler() {
            synchronized (mHandlerLock) {
                if (mCallbackThread != null) {
                    return;
                }
                Log.d(TAG, "startCallbackHandler");
                mCallbackThread = new HandlerThread("SubPreviewCallbackThread");
                mCallbackThread.start();
                mCallbackHandler = new Handler(mCallbackThread.getLooper());
            }
        }

        /**
         * quitSafely lets messages already due run, then join waits for the thread to end. All of
         * this happens under mHandlerLock, so onPreviewFrame cannot post in the meantime. An
         * interrupt during join ends the wait, and the fields are cleared anyway.
         */
        private void stopCallbackHandler() {
            synchronized (mHandlerLock) {
                if (mCallbackThread != null) {
                    Log.v(TAG, "stopCallbackHandler - start");
                    mCallbackThread.quitSafely();
                    try {
                        mCallbackThread.join();
                    } catch (InterruptedException e) {
                    }

                    mCallbackThread = null;
                    mCallbackHandler = null;
                    Log.v(TAG, "stopCallbackHandler - end");
                }
            }
        }
    }

    /**
     * The state is logged on the callback thread; null states are dropped on the UI thread before
     * the listener is called.
     */
    private class ZoomLockStateCallbackManager implements MakerInterface.ZoomLockStateCallback {
        private ZoomLockStateListener mZoomLockStateListener = null;

        @Override
        public void onZoomLockStateChanged(Long timeStamp, Integer zoomLockState,
                CamDevice camDevice) {
            Log.d(TAG, "onZoomLockStateChanged : " + zoomLockState);
            mEngine.postToUiThread(() -> {
                if (mZoomLockStateListener != null && zoomLockState != null) {
                    mZoomLockStateListener.onZoomLockStateChanged(zoomLockState);
                }
            });
        }

        void setZoomLockStateListener(ZoomLockStateListener listener) {
            mZoomLockStateListener = listener;
        }
    }
}
