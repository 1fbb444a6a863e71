/*
 * Coordinates a camera engine by turning shutter, shooting-mode, camera-switch and settings calls
 * into ordered requests on a RequestQueue, while holder, manager and controller objects taken from
 * an EngineContainer do the device, maker, focus, zoom and picture work. Long flows such as
 * connecting a maker are queued as fixed request sequences. Wait requests inside those sequences
 * are released by callbacks in this class, such as onPreviewSurfaceCreated,
 * notifyChangePreviewSurfaceSize and notifySwitchCameraPrepared, which call notifyRequest. The
 * engine keeps its own State and CaptureState, and a new capture is accepted only from PREVIEWING
 * with no capture already queued. startEngine must run before requests are queued and before
 * postToUiThread can accept work from other threads; prepareToStopEngine and stopEngine wind this
 * down.
 */
package com.samsung.android.app.galaxyraw.engine;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Rect;
import android.hardware.camera2.CaptureRequest;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.Surface;
import android.widget.Toast;

import app.camera.config.CameraFeature;
import app.camera.config.CameraSettingFeature;
import app.view.FeatureSupport;
import perf.PerfEvent;
import perf.PerfTrace;

import com.samsung.android.app.galaxyraw.core2.MakerPrivateCommand;
import com.samsung.android.app.galaxyraw.core2.MakerPrivateKey;
import com.samsung.android.app.galaxyraw.core2.MakerPublicKey;
import com.samsung.android.app.galaxyraw.core2.PrivateMetadata;
import com.samsung.android.app.galaxyraw.core2.callback.AstroPictureCallback;
import com.samsung.android.app.galaxyraw.core2.callback.MultiExposurePictureCallback;
import com.samsung.android.app.galaxyraw.core2.callback.SwNdFilterPictureCallback;
import com.samsung.android.app.galaxyraw.core2.callback.ThumbnailCallback;
import com.samsung.android.app.galaxyraw.core2.callback.VirtualAperturePictureCallback;
import com.samsung.android.app.galaxyraw.core2.container.DynamicShotInfo;
import com.samsung.android.app.galaxyraw.core2.container.MultiExposureFilePathInfo;
import com.samsung.android.app.galaxyraw.core2.container.SwNdFilterDefaultExposureSettings;
import com.samsung.android.app.galaxyraw.core2.processor.PictureProcessorManager;
import com.samsung.android.app.galaxyraw.core2.util.ConditionChecker;
import com.samsung.android.app.galaxyraw.engine.callback.CallbackManagerImpl;
import com.samsung.android.app.galaxyraw.engine.request.CameraHolder;
import com.samsung.android.app.galaxyraw.engine.request.CameraId;
import com.samsung.android.app.galaxyraw.engine.request.MakerHolder;
import com.samsung.android.app.galaxyraw.engine.request.MakerPrivateSetting;
import com.samsung.android.app.galaxyraw.engine.request.RequestId;
import com.samsung.android.app.galaxyraw.engine.request.RequestQueue;
import com.samsung.android.app.galaxyraw.interfaces.AeAfManager;
import com.samsung.android.app.galaxyraw.interfaces.CallbackManager;
import com.samsung.android.app.galaxyraw.interfaces.CameraAudioManager;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.Capability;
import com.samsung.android.app.galaxyraw.interfaces.Constants;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;
import com.samsung.android.app.galaxyraw.interfaces.PreviewAnimationLayerManager;
import com.samsung.android.app.galaxyraw.interfaces.PreviewManager;
import com.samsung.android.app.galaxyraw.interfaces.Resolution;
import com.samsung.android.app.galaxyraw.interfaces.ShootingModeFeature;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.multiexposure.EditImageDetails;
import com.samsung.android.app.galaxyraw.util.CameraResolution;
import com.samsung.android.app.galaxyraw.util.DatabaseUtil;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.ImageUtils;
import com.samsung.android.app.galaxyraw.util.MakerParameter;
import com.samsung.android.app.galaxyraw.util.PerformanceLog;
import com.samsung.android.app.galaxyraw.util.StorageUtils;
import com.samsung.android.app.galaxyraw.util.Util;
import com.sec.android.app.TraceWrapper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Besides the engine interface, this class listens for camera setting changes, for the request
 * queue becoming empty and for preview surface state. The settings listener is registered in
 * startEngine and removed in stopEngine. Every collaborator field is final and filled from the
 * EngineContainer except mStarGuideController, which clear() sets to null.
 */
public class CommonEngine
        implements InternalEngine, CameraSettings.CameraSettingChangedListener, RequestQueue.EmptyListener, PreviewManager.PreviewSurfaceStateChangedListener {
    private static final String TAG = "GalaxyRaw/CommonEngine";
    /**
     * Guards mOutputFilePath, so createNewOutputFilePath and getNewOutputFilePath, which may run
     * on different threads, see either the whole previous path or the whole new one.
     */
    private final Object mCreatingOutputFileLock = new Object();
    /**
     * Guards mUiThreadRunnableList. The list is created in startEngine, added to by
     * postToUiThread, trimmed by runAndRemoveUiRunnable, and flushed and nulled by
     * prepareToStopEngine.
     */
    private final Object mUiThreadRunnableListLock = new Object();
    private final ScreenFlashController mScreenFlashController;
    /**
     * Copy-on-write lists. Registration skips listeners already present, and a notification loop
     * iterates a snapshot, so a listener that registers or unregisters during a callback does not
     * disturb the loop in progress.
     */
    private final List<CaptureEventListener> mCaptureEventListeners = new CopyOnWriteArrayList<>();
    private final List<RequestQueueEmptyListener> mRequestQueueEmptyListeners = new CopyOnWriteArrayList<>();
    private final LastContentData mLastContentData;
    private final GenericEventListener mGenericEventListener;
    private final CameraErrorEventListener mCameraErrorEventListener;
    private final FoldGenericEventListener mFoldGenericEventListener;
    private final CaptureStateManager mCaptureStateManager;
    private final CameraContext mCameraContext;
    /**
     * Set through setCurrentLensInfo. getAfcodeFromDistance reads entries 1 and 2 and accepts only
     * a four-element array.
     */
    private int[] mCurrentLensInfo;
    /**
     * Set through setLensInfoFocusCalibration. getAfcodeFromDistance reads entries 0 and 2 and
     * accepts only an eight-element array; setFocusModeAndLensPosForSkyCapture checks the same
     * length before it resets the AF mode.
     */
    private int[] mLensInfoFocusCalibration;
    private MakerEventListener mMakerEventListener = null;
    private MultiExposureEventListener mMultiExposureCaptureEventListener = null;
    private AstroEventListener mAstroEventListener = null;
    private AstroPortraitEventListener mAstroPortraitEventListener = null;
    /**
     * Engine lifecycle state, changed only through changeState. isTakePictureAvailable requires
     * PREVIEWING, and onPreviewSurfaceDestroyed branches on CONNECTING or PREVIEWING.
     */
    private State mCurrentState = State.IDLE;
    private CaptureState mCurrentCaptureState = CaptureState.IDLE;
    /**
     * Set by handleShutterReleased and handleBurstShutterPressed, and read by startCapture,
     * isLongTakePicture and changeDisplayDeviceTypeRequested. It stays null until the first
     * shutter event.
     */
    private CaptureType mCaptureType = null;
    /**
     * Filled by setTakePictureType, which updateCaptureInfo(true) calls. takePicture dereferences
     * it, so updateCaptureInfo(true) has to run before any capture.
     */
    private TakePictureType mTakePictureType = null;
    private int mDisplayDeviceType;
    private String mOutputFilePath = null;
    private Toast mPostProcessingShotWaitToast;
    /**
     * Null before startEngine and after prepareToStopEngine. While it is null, postToUiThread
     * called off the main thread drops the runnable with a warning.
     */
    private List<Runnable> mUiThreadRunnableList;
    private final CameraSettings mCameraSettings;
    private final ShootingModeFeature mShootingModeFeature;
    private final CameraHolder mCameraHolder;
    private final MakerHolder mMakerHolder;
    private final RequestQueue mRequestQueue;
    private final AeAfManagerImpl mAeAfManager;
    private final OrientationManager mOrientationManager;
    private final RequestEventManager mRequestEventManager;
    private final ShutterTimerManagerImpl mShutterTimerManager;
    private final TransientCaptureManager mTransientCaptureManager;
    private final CallbackManagerImpl mCallbackManager;
    private final PictureCallbackManager mPictureCallbackManager;
    private final BurstCaptureController mBurstCaptureController;
    private final MakerSettingApplier mMakerSettingApplier;
    private final ZoomController mZoomController;
    private StarGuideController mStarGuideController;
    private final FoldDeviceController mFoldDeviceController;
    private final PictureProcessor mPictureProcessor;
    private final CameraDeviceStateListener mCameraDeviceStateListener;
    /**
     * Set true by stopAstroCapture before its stop request is queued, and cleared when a new astro
     * capture starts; others may also set it through setStopAstroCaptureProcessing.
     */
    private boolean mIsAstroStopCaptureProcessing = false;
    private int mAstroDuration = 0;
    /**
     * Cleared at the start of each shutter release and set by the owner through
     * setShutterReceived; read back by isShutterReceived.
     */
    private boolean mIsShutterReceived;

    /**
     * Passes a null container, so the full constructor builds a default EngineContainer around
     * this instance.
     */
    public CommonEngine(CameraContext cameraContext,
            GenericEventListener genericEventListener,
            CameraErrorEventListener cameraErrorEventListener,
            FoldGenericEventListener foldGenericEventListener) {
        this(null, cameraContext, genericEventListener, cameraErrorEventListener, foldGenericEventListener);
    }

    public CommonEngine(EngineContainer engineContainer,
            CameraContext cameraContext,
            GenericEventListener genericEventListener,
            CameraErrorEventListener cameraErrorEventListener,
            FoldGenericEventListener foldGenericEventListener) {

        TraceWrapper.traceBegin("Create CommonEngine");
        mCameraContext = cameraContext;
        mCameraSettings = mCameraContext.getCameraSettings();
        mShootingModeFeature = mCameraContext.getShootingModeFeature();

        // The container is created with a reference to this engine while the engine is still being
        // constructed, and every collaborator below is read from it. The container must therefore
        // not call back into fields of this engine that have not been assigned yet.
        if (engineContainer == null) {
            engineContainer = new EngineContainer(this);
        }

        mCameraHolder = engineContainer.getCameraHolder();
        mMakerHolder = engineContainer.getMakerHolder();
        mRequestQueue = engineContainer.getRequestQueue();
        mAeAfManager = engineContainer.getAeAfManager();
        mOrientationManager = engineContainer.getOrientationManager();
        mRequestEventManager = engineContainer.getRequestEventManager();
        mShutterTimerManager = engineContainer.getShutterTimerManager();
        mTransientCaptureManager = engineContainer.getTransientCaptureManager();
        mCallbackManager = engineContainer.getCallbackManager();
        mPictureCallbackManager = engineContainer.getPictureCallbackManager();
        mBurstCaptureController = engineContainer.getBurstCaptureController();
        mMakerSettingApplier = engineContainer.getMakerSettingApplier();
        mScreenFlashController = engineContainer.getScreenFlashController();
        mZoomController = engineContainer.getZoomController();
        mStarGuideController = engineContainer.getStarGuideController();
        mFoldDeviceController = engineContainer.getFoldDeviceController();
        mPictureProcessor = engineContainer.getPictureProcessor();
        mLastContentData = engineContainer.getLastContentData();
        mCameraDeviceStateListener = engineContainer.getCameraDeviceStateListener();
        // The three event listeners are kept as given and handed out by their getters; only
        // mGenericEventListener is called from this class, on surface change and on engine start
        // and stop.
        mGenericEventListener = genericEventListener;
        mCameraErrorEventListener = cameraErrorEventListener;
        mFoldGenericEventListener = foldGenericEventListener;
        mCaptureStateManager = engineContainer.getCaptureStateManager();
        TraceWrapper.traceEnd();
    }

    /**
     * Starts the post-picture-processing service only when the device feature is present. The
     * check on the application context fails the call before the processor manager is touched.
     */
    private void bindMakerService() {
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_POST_PICTURE_PROCESSING)) {
            Log.v(TAG, "bindMakerService");
            Context context = mCameraContext.getApplicationContext();
            ConditionChecker.checkNotNullWithMessage(context, "context");
            PictureProcessorManager.getInstance().initializePPP(context, true);
        }
    }

    public void resetAeAfTriggerForTakingPicture() {
        mAeAfManager.resetAeAfTriggerForTakingPicture();
    }

    /**
     * Registered with the star guide controller in startEngine and removed in stopEngine. A stable
     * device starts a calibration shot only when astro or astro-portrait shooting is on and the
     * sky guide status is 1; any other combination is ignored.
     */
    private void onDeviceStable(boolean isDeviceStable) {
        if (isDeviceStable
                && (mCameraContext.getCameraSettings().get(CameraSettings.Key.LABS_ASTRO_SHOOTING) == 1
                || mCameraContext.getCameraSettings().get(CameraSettings.Key.LABS_ASTRO_PORTRAIT_SHOOTING)
                == 1)
                && mCameraContext.getCameraSettings().get(CameraSettings.Key.LABS_ASTRO_SKY_GUIDE_STATUS)
                == 1) {
            takeCalibrationPicture();
        }
    }

    /**
     * When the focus mode is neither 4 nor 1, the stored focus length is applied as a lens
     * position. Otherwise the lens is moved to the AF code computed for the sky distance.
     */
    private void setFocusModeAndLensPosForSkyCapture() {
        if (mCameraSettings.getFocusMode() != 4 && mCameraSettings.getFocusMode() != 1) {
            setAFLensPos(mCameraSettings.getFocusLength());
        } else {
            // The AF mode is reset to 0 only when a full eight-element calibration array is
            // present. Without it getAfcodeFromDistance returns -1 as well, and the lens is left
            // where it is.
            if (mLensInfoFocusCalibration != null && mLensInfoFocusCalibration.length == 8) {
                setAFMode(0);
            }
            // The sky distance is scaled to millimetres before it is cast to int, so 2.7 becomes
            // 2700. A result of 0 or below, including the -1 for
            // missing lens data, leaves the lens position alone.
            int skyDistance = getAfcodeFromDistance((int) (Util.getSkyDistance(mCameraContext) * 1000));
            if (skyDistance > 0) {
                setAFLensPosForFarAndNearDistance(skyDistance);
            }
        }
    }

    /**
     * Picks PROCESSING_POST when the shooting mode supports post-processing and review is not 1,
     * and PROCESSING_INSTANT otherwise. SINGLE is never chosen here.
     */
    private void setTakePictureType() {
        if (isTakingPostProcessingPictureAvailable()) {
            mTakePictureType = InternalEngine.TakePictureType.PROCESSING_POST;
        } else {
            mTakePictureType = TakePictureType.PROCESSING_INSTANT;
        }
    }

    private void startAstroCapture() {
        // The request carries the dynamic shot info of the main camera id. The stop flag is
        // cleared after queuing, so isStopAstroCaptureProcessing reports false for the new
        // capture.
        mRequestQueue.addRequest(RequestId.START_ASTRO_CAPTURE_REQUEST, getDynamicShotInfoForCapture());
        mIsAstroStopCaptureProcessing = false;
        // Each setting is sent to the analytics log as a decimal string under a fixed detail key,
        // all under one event id.
        HashMap<String, String> eventDetails = new HashMap<>();
        String advSkyGuide = Integer.toString(mCameraContext.getCameraSettings().get(CameraSettings.Key.LABS_ASTRO_SKY_GUIDE_STATUS));
        eventDetails.put("1504", advSkyGuide);
        String advAstroShutterSpeed = Integer.toString(mCameraContext.getCameraSettings().get(CameraSettings.Key.LABS_ASTRO_CAPTURE_DURATION));
        eventDetails.put("1505", advAstroShutterSpeed);
        SamsungAnalyticsLogUtil.sendSALog("0020", eventDetails);
    }

    private void startAstroPortraitCapture() {
        mRequestQueue.addRequest(RequestId.START_ASTRO_PORTRAIT_CAPTURE_REQUEST, getDynamicShotInfoForCapture());
    }

    /**
     * Unlike the other starts, the multi-exposure start request carries no shot info. The three
     * lab settings are read only to build the analytics event.
     */
    private void startMultiExposureCapture() {
        mRequestQueue.addRequest(RequestId.START_MULTI_EXPOSURE_CAPTURE_REQUEST);
        HashMap<String, String> eventDetails = new HashMap<>();
        int shutterPressDuration = mCameraContext.getCameraSettings().get(CameraSettings.Key.LABS_MULTI_EXPOSURE_SHUTTER);
        String shutterPressDurationString = Integer.toString(shutterPressDuration);
        eventDetails.put("1501", shutterPressDurationString);
        int overlayExposureValue = mCameraContext.getCameraSettings().get(CameraSettings.Key.LABS_MULTI_EXPOSURE_OVERLAY);
        String overLayExposureValueString = Integer.toString(overlayExposureValue);
        eventDetails.put("1502", overLayExposureValueString);
        int frameExposure = mCameraContext.getCameraSettings().get(CameraSettings.Key.LABS_MULTI_EXPOSURE_FRAME);
        String frameExposureValue = Integer.toString(frameExposure);
        eventDetails.put("1503", frameExposureValue);
        SamsungAnalyticsLogUtil.sendSALog("0020", eventDetails);

    }

    /**
     * A shutter setting of 0 first releases the start request that is waiting. Then the stop and a
     * wait for picture completion are queued in that order.
     */
    private void stopMultiExposureCapture() {
        if (mCameraSettings.get(CameraSettings.Key.LABS_MULTI_EXPOSURE_SHUTTER) == 0) {
            mRequestQueue.notifyRequest(RequestId.START_MULTI_EXPOSURE_CAPTURE_REQUEST);
        }
        mRequestQueue.addRequest(RequestId.STOP_MULTI_EXPOSURE_CAPTURE_REQUEST);
        mRequestQueue.addRequest(RequestId.WAIT_TAKE_PICTURE_COMPLETED);
    }

    /**
     * Queues the ND filter start with shot info, then reports the current ND value and setting
     * mode to the analytics log.
     */
    private void startNdFilterCapture() {
        mRequestQueue.addRequest(RequestId.START_ND_FILTER_CAPTURE_REQUEST, getDynamicShotInfoForCapture());
        HashMap<String, String> eventDetails = new HashMap<>();
        int ndFilterValue = mCameraContext.getCameraSettings().getNDFilterValue();
        String ndFilterSA = Integer.toString(ndFilterValue);
        eventDetails.put("1600", ndFilterSA);
        int ndFilterCaptureMode = mCameraContext.getCameraSettings().getNDFilterSettingMode();
        String ndFilterCaptureModeSA = Integer.toString(ndFilterCaptureMode);
        eventDetails.put("1601", ndFilterCaptureModeSA);
        SamsungAnalyticsLogUtil.sendSALog("0020", eventDetails);
    }

    private void startVirtualApertureCapture() {
        mRequestQueue.addRequest(RequestId.START_VIRTUAL_APERTURE_CAPTURE_REQUEST, getDynamicShotInfoForCapture());
    }

    /**
     * Runs only when isTakePictureAvailable passes. Capture info, including the take-picture type,
     * is refreshed and the AE/AF trigger is started before the calibration request is queued.
     */
    private void takeCalibrationPicture() {
        if (!isTakePictureAvailable()) {
            Log.i(TAG, "error in taking calibration picture");
            return;
        }
        updateCaptureInfo(true);
        startAeAfTriggerForTakingPicture(true);
        mRequestQueue.addRequest(RequestId.START_ASTRO_CALIBRATION_CAPTURE_REQUEST, getDynamicShotInfoForCapture());
    }

    /**
     * SINGLE queues TAKE_PICTURE, and both processing types share TAKE_PROCESSING_PICTURE; any
     * other value throws. Both callers of startCapture run updateCaptureInfo(true) first, so the
     * type is set by then.
     */
    private void takePicture() {
        Log.i(TAG, "takePicture : " + mTakePictureType.name());
        switch (mTakePictureType) {
            case SINGLE:
                mRequestQueue.addRequest(RequestId.TAKE_PICTURE, getDynamicShotInfoForCapture());
                break;
            case PROCESSING_INSTANT:
            case PROCESSING_POST:
                mRequestQueue.addRequest(RequestId.TAKE_PROCESSING_PICTURE, getDynamicShotInfoForCapture());
                break;
            default:
                throw new UnsupportedOperationException("Not supported take picture type : " + mTakePictureType.name());
        }
    }

    public void startAeAfTriggerForTakingPicture(boolean changeStartedState) {
        mAeAfManager.setAeAfTriggerForTakingPicture(changeStartedState);
    }

    /**
     * The ids are checked in array order, and only the first one found waiting is interrupted and
     * released. Example: if both the AE/AF wait and TAKE_PICTURE are waiting, only the AE/AF wait
     * is interrupted on this call.
     */
    public void interruptCaptureRequest() {
        final RequestId[] requests = new RequestId[] {
                RequestId.WAIT_AE_AF_TRIGGER_STATE_CHANGED,
                RequestId.TAKE_PICTURE,
                RequestId.TAKE_PROCESSING_PICTURE,
                RequestId.WAIT_TAKE_PICTURE_COMPLETED,
                RequestId.START_ND_FILTER_CAPTURE_REQUEST,
                RequestId.START_MULTI_EXPOSURE_CAPTURE_REQUEST,
                RequestId.START_ASTRO_CAPTURE_REQUEST,
                RequestId.START_ASTRO_PORTRAIT_CAPTURE_REQUEST
        };
        for (RequestId request : requests) {
            if (mRequestQueue.isWaiting(request)) {
                Log.d(TAG, "interruptCaptureRequest : request to interrupt = " + request);
                mRequestQueue.interruptRequest(request);
                mRequestQueue.notifyRequest(request);
                break;
            }
        }
    }

    /**
     * Burst, multi-exposure, ND filter and virtual aperture captures are ignored here, but the
     * AE/AF trigger is reset for every capture type.
     */
    @Override
    public void cancelCapture(CaptureType captureType) {
        Log.v(TAG, "cancelCapture : CaptureType = " + captureType.name());
        switch (captureType) {
            case SINGLE_CAPTURE:
            case SMART_SCAN_CAPTURE:
                cancelTakePicture();
                break;
            case STITCHING_CAPTURE:
                cancelStitchingCapture();
                break;
            case ASTRO_CAPTURE:
            case ASTRO_PORTRAIT_CAPTURE:
                cancelAstroTakePicture(captureType);
                break;
            default:
                break;
        }
        resetAeAfTriggerForTakingPicture();
    }

    /**
     * Releases whichever astro start request matches the type, so a request blocked on it can
     * proceed, and then queues the shared astro cancel.
     */
    private void cancelAstroTakePicture(CaptureType captureType) {
        Log.v(TAG, "cancelAstroTakePicture");
        if (captureType == Engine.CaptureType.ASTRO_PORTRAIT_CAPTURE) {
            mRequestQueue.notifyRequest(RequestId.START_ASTRO_PORTRAIT_CAPTURE_REQUEST);
        } else {
            mRequestQueue.notifyRequest(RequestId.START_ASTRO_CAPTURE_REQUEST);
        }
        mRequestQueue.addRequest(RequestId.CANCEL_ASTRO_CAPTURE_REQUEST);
    }

    /**
     * Cancels the toast and drops the reference, so later calls do nothing until a new toast is
     * stored.
     */
    private void cancelPostProcessingShotWaitToast() {
        if (mPostProcessingShotWaitToast != null) {
            mPostProcessingShotWaitToast.cancel();
            mPostProcessingShotWaitToast = null;
        }
    }

    private void cancelStitchingCapture() {
        Log.v(TAG, "cancelStitchingCapture");
        // The start request is released and the cancel queued. The content entry is then updated
        // with empty ContentValues, using the URIs still held in mLastContentData, before that
        // data is cleared; clearing first would lose the URIs.
        mRequestQueue.notifyRequest(RequestId.START_STITCHING_CAPTURE);
        mRequestQueue.addRequest(RequestId.CANCEL_STITCHING_CAPTURE);
        DatabaseUtil.updateToDb(mCameraContext.getApplicationContext(), mLastContentData.getContentUriForWriting(),
                mLastContentData.getContentSecMpUri(), new ContentValues());
        mLastContentData.clear();
    }

    /**
     * Only TAKE_PICTURE is released here. A waiting TAKE_PROCESSING_PICTURE is not notified by
     * this path.
     */
    private void cancelTakePicture() {
        Log.v(TAG, "cancelTakePicture");
        mRequestQueue.notifyRequest(RequestId.TAKE_PICTURE);
        mRequestQueue.addRequest(RequestId.CANCEL_TAKE_PICTURE);
    }

    /**
     * Queues the reconnect sequence without opening or closing the camera; callers that change ids
     * queue switchCameraInternal first.
     */
    private void connectMaker(int cameraId) {
        Log.i(TAG, "connectMaker : cameraId = " + cameraId);

        // Multi-camera ids need the multi-maker update; every other id uses the plain update.
        RequestId updateMakerRequest = CameraId.isMultiCameraId(cameraId) ? RequestId.UPDATE_MULTI_MAKER : RequestId.UPDATE_MAKER;
        RequestId prepareMakerRequest = RequestId.PREPARE_MAKER;

        // The sequence pauses twice on outside events: WAIT_PREVIEW_SURFACE is released by
        // onPreviewSurfaceCreated, and CHANGE_PREVIEW_SURFACE_SIZE by
        // notifyChangePreviewSurfaceSize. START_CONNECTING_MAKER stays requested meanwhile, which
        // keeps isTakePictureAvailable false.
        mRequestQueue.addRequest(RequestId.STOP_PREVIEW, true);
        mRequestQueue.addRequest(RequestId.START_CONNECTING_MAKER);
        mRequestQueue.addRequest(updateMakerRequest);
        mRequestQueue.addRequest(RequestId.WAIT_PREVIEW_SURFACE);
        int resolution = mCameraSettings.getCameraResolution(cameraId);
        mRequestQueue.addRequest(RequestId.CHANGE_PREVIEW_SURFACE_SIZE, Resolution.getResolution(resolution));
        // With dual preview the sequence also waits for the extra texture view, which
        // onExtraTextureSurfaceAvailable releases.
        if (mCameraSettings.getDualPreview() == 1) {
            mRequestQueue.addRequest(RequestId.WAIT_EXTRA_PREVIEW_TEXTURE_VIEW);
        }
        mRequestQueue.addRequest(prepareMakerRequest);
        mRequestQueue.addRequest(RequestId.CONNECT_MAKER);
        mRequestQueue.addRequest(RequestId.PREPARE_START_PREVIEW);
        mRequestQueue.addRequest(RequestId.START_PREVIEW);
    }

    /**
     * Does nothing until a shooting mode is active. HDR setting 1 sends live HDR mode 1, and the
     * HDR state callback is enabled only when both the device and the mode support live HDR; any
     * other setting sends mode 0.
     */
    private void handleHdrSettingsChanged() {
        if (!mCameraContext.isShootingModeActivated()) {
            Log.w(TAG, "setLiveHdr : Returned because shooting mode is not activated yet.");
            return;
        }
        int hdrSetting = mCameraSettings.get(CameraSettings.Key.HDR_ENABLED);
        int mode = 0;
        if (hdrSetting == 1) {
            if (getCapability().isLiveHdrSupported() && mShootingModeFeature.isLiveHdrSupported(mCameraSettings.getCameraFacing())) {
                getCallbackManager().enableHdrStateCallback(true);
            }
            mode = 1;
        }
        mMakerSettingApplier.setLiveHdr(mode);
    }

    /**
     * A storage change needs a full maker reconnect, skipped when no shooting mode is active yet.
     */
    private void handleStorageSettingsChanged() {
        if (!mCameraContext.isShootingModeActivated()) {
            return;
        }
        reconnectMaker();
    }

    /**
     * True both while the completion wait is running and while it is still queued, so
     * cancelCurrentCapture also catches the case where the wait has not started yet.
     */
    private boolean isCaptureFramesProcessing() {
        return getRequestQueue().isWaiting(RequestId.WAIT_TAKE_PICTURE_COMPLETED) || getRequestQueue().isRequested(RequestId.WAIT_TAKE_PICTURE_COMPLETED);
    }

    /**
     * Checks run in order and the first failure logs its reason and returns false. Example: in
     * PREVIEWING with capture state PREPARING but TAKE_PICTURE already queued, the check fails at
     * isCaptureRequested.
     */
    private boolean isTakePictureAvailable() {
        if (!isCurrentState(State.PREVIEWING)) {
            Log.w(TAG, "Take picture is not available because wrong state for take picture = " + getCurrentState());
            return false;
        }
        if (!mRequestEventManager.isStartPreviewRequestApplied()) {
            Log.w(TAG, "Take picture is not available " + "because start preview is not completed.");
            return false;
        }
        if (!isCurrentCaptureState(CaptureState.IDLE) && !isCurrentCaptureState(CaptureState.PREPARING)) {
            Log.w(TAG, "Take picture is not available " + "because wrong capture state for take picture: " + getCurrentCaptureState());
            return false;
        }
        if (isCaptureRequested()) {
            Log.w(TAG, "Take picture is not available " + "because capture is already requested.");
            return false;
        }
        if (mRequestQueue.isRequested(RequestId.START_CONNECTING_MAKER)) {
            Log.w(TAG, "Take picture is not available because start connecting maker is requested.");
            return false;
        }
        // With storage setting 1, capture is refused once the picture processor's queued task
        // count reaches the feature's limit; the equal case is refused too.
        if (mCameraSettings.get(CameraSettings.Key.STORAGE) == 1
                && mPictureProcessor.getQueuedTaskCount() >= FeatureSupport
                .getInteger(CameraSettingFeature.MAX_SAVING_TASK_QUEUE_SIZE_FOR_MMC)) {
            Log.w(TAG, "Take picture is not available "
                    + "because saving task queue size limit exceeded");
            return false;
        }
        // A captured-frame count of exactly 0 blocks the shutter; any other value passes this
        // check.
        if (mCameraSettings.get(CameraSettings.Key.LABS_MULTI_EXPOSURE_CAPTURED_FRAME_COUNT) == 0) {
            Log.w(TAG, "Take picture is not available "
                    + "because multiexposure manual capture processing is in progress.");
            return false;
        }
        return true;
    }

    /**
     * Review setting 1 forces instant processing even when the mode supports post-processing.
     */
    private boolean isTakingPostProcessingPictureAvailable() {
        if (!mShootingModeFeature.isTakingPostProcessingPictureSupported()) {
            return false;
        }
        return mCameraSettings.getReview() != 1;
    }

    private void notifyRequestQueueEmptyListeners() {
        mRequestQueueEmptyListeners.forEach(listener -> listener.onEmpty());
    }

    /**
     * Runs the task first and then drops it from the pending list, so prepareToStopEngine does not
     * run it a second time. If the list was already nulled, only the run happens.
     */
    void runAndRemoveUiRunnable(Runnable runnable) {
        runnable.run();
        synchronized (mUiThreadRunnableListLock) {
            if (mUiThreadRunnableList != null) {
                mUiThreadRunnableList.remove(runnable);
            }
        }
    }

    /**
     * The performance trace starts before the request is queued. The raw trace starts only when
     * RAW capture is enabled at that moment.
     */
    private void startCapture(CaptureType captureType) {
        Log.v(TAG, "startCapture : CaptureType = " + captureType.name());
        Util.logCurrentMemoryStatus(mCameraContext.getContext(), TAG);
        PerfTrace.begin(PerfEvent.TAKE_PICTURE);
        if (isRawCaptureEnabled()) {
            PerfTrace.begin(PerfEvent.TAKE_RAW_PICTURE);
        }
        // BURST_CAPTURE has no case here and queues nothing, but capture listeners are still told
        // the capture started.
        switch (captureType) {
            case SINGLE_CAPTURE:
            case SMART_SCAN_CAPTURE:
                takePicture();
                break;
            case STITCHING_CAPTURE:
                startStitchingCapture();
                break;
            case ASTRO_CAPTURE:
                startAstroCapture();
                break;
            case ASTRO_PORTRAIT_CAPTURE:
                startAstroPortraitCapture();
                break;
            case MULTI_EXPOSURE_CAPTURE:
                startMultiExposureCapture();
                break;
            case ND_FILTER_CAPTURE:
                startNdFilterCapture();
                break;
            case VIRTUAL_APERTURE_CAPTURE:
                startVirtualApertureCapture();
                break;
        }
        mCaptureEventListeners.forEach(listener -> listener.onCaptureStarted());
    }

    /**
     * The content entry is inserted before stitching starts, so the record exists when
     * cancelStitchingCapture later updates it. AE/AWB is locked first when the mode requires it.
     */
    private void startStitchingCapture() {
        Log.d(TAG, "startStitchingCapture");
        mPictureProcessor.insertToDb(InternalEngine.PictureSavingType.JPEG);
        if (mShootingModeFeature.isAeAwbLockRequired(mCameraSettings.getCameraFacing())) {
            mAeAfManager.lockAeAwb();
        }
        mRequestQueue.addRequest(RequestId.START_STITCHING_CAPTURE);
    }

    /**
     * The flag is set before any request is queued. Stop and completion wait are queued before the
     * waiting start request is released, so they are already in the queue when it resumes.
     */
    private void stopAstroCapture() {
        mIsAstroStopCaptureProcessing = true;
        mRequestQueue.addRequest(RequestId.STOP_ASTRO_CAPTURE_REQUEST);
        mRequestQueue.addRequest(RequestId.WAIT_TAKE_PICTURE_COMPLETED);
        mRequestQueue.notifyRequest(RequestId.START_ASTRO_CAPTURE_REQUEST);
    }

    private void stopAstroPortraitCapture() {
        mRequestQueue.addRequest(RequestId.STOP_ASTRO_PORTRAIT_CAPTURE_REQUEST);
        mRequestQueue.addRequest(RequestId.WAIT_TAKE_PICTURE_COMPLETED);
        mRequestQueue.notifyRequest(RequestId.START_ASTRO_PORTRAIT_CAPTURE_REQUEST);
    }

    private void stopNdFilterCapture() {
        mRequestQueue.addRequest(RequestId.STOP_ND_FILTER_CAPTURE_REQUEST);
        mRequestQueue.notifyRequest(RequestId.START_ND_FILTER_CAPTURE_REQUEST);
    }

    private void stopStitchingCapture() {
        mRequestQueue.addRequest(RequestId.STOP_STITCHING_CAPTURE);
        mRequestQueue.notifyRequest(RequestId.START_STITCHING_CAPTURE);
    }

    /**
     * Both single and processing take-picture requests are released, since either may be the one
     * waiting.
     */
    private void stopTakePicture() {
        mRequestQueue.addRequest(RequestId.STOP_TAKE_PICTURE);
        mRequestQueue.notifyRequest(RequestId.TAKE_PICTURE);
        mRequestQueue.notifyRequest(RequestId.TAKE_PROCESSING_PICTURE);
    }

    private void stopVirtualApertureCapture() {
        mRequestQueue.addRequest(RequestId.STOP_VIRTUAL_APERTURE_CAPTURE_REQUEST);
        mRequestQueue.notifyRequest(RequestId.START_VIRTUAL_APERTURE_CAPTURE_REQUEST);
    }

    /**
     * Preview stop, close of the current id, a wait for the switch to be prepared, then open of
     * the new id. NOTIFY_SWITCH_CAMERA_PREPARED is released by notifySwitchCameraPrepared;
     * STOP_PREVIEW here gets false, where the connect flows pass true.
     */
    private void switchCameraInternal(int cameraId) {
        Log.i(TAG, "switchCameraInternal : cameraId=" + cameraId);
        mRequestQueue.addRequest(RequestId.STOP_PREVIEW, false);
        mRequestQueue.addRequest(RequestId.CLOSE_CAMERA, mCameraSettings.getCameraId());
        mRequestQueue.addRequest(RequestId.NOTIFY_SWITCH_CAMERA_PREPARED, cameraId);
        mRequestQueue.addRequest(RequestId.OPEN_CAMERA, cameraId);
    }

    private void unbindMakerService() {
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_POST_PICTURE_PROCESSING)) {
            Log.v(TAG, "unbindMakerService");
            PictureProcessorManager.getInstance().deinitializePPP();
        }
    }

    /**
     * For a multi-camera id, capabilities come from the maker's current target id rather than the
     * logical id in settings.
     */
    @Override
    public Capability getCapability() {
        int cameraId = mCameraSettings.getCameraId();
        if (CameraId.isMultiCameraId(mCameraSettings.getCameraId())) {
            cameraId = mMakerHolder.getTargetCameraId();
        }
        return mCameraHolder.getCapability(cameraId);
    }

    @Override
    public Capability getCapability(int cameraId) {
        return mCameraHolder.getCapability(cameraId);
    }

    @Override
    public int getMinZoomLevel() {
        return mZoomController.getMinZoomLevel(mCameraSettings.getCameraId());
    }

    @Override
    public int getMinZoomLevel(int cameraId) {
        return mZoomController.getMinZoomLevel(cameraId);
    }

    @Override
    public Rect getSensorInfoActiveArraySize() {
        return getSensorInfoActiveArraySize(mCameraSettings.getCameraId());
    }

    /**
     * The sensor-crop variant of the active array is used only when sensor crop is supported and
     * dynamic FOV is not; otherwise the plain active array is returned.
     */
    public Rect getSensorInfoActiveArraySize(int cameraId) {
        Capability capabilities = getCapability(cameraId);
        Rect activeArraySize;
        if (capabilities.isSensorCropSupported() && !capabilities.isDynamicFovSupported()) {
            activeArraySize = capabilities.getSensorInfoActiveArraySize(mCameraContext.isSensorCropEnabled());
        } else {
            activeArraySize = capabilities.getSensorInfoActiveArraySize();
        }
        return activeArraySize;
    }

    /**
     * The updater changes exposure time and sensitivity only when the astro lab feature is
     * present, astro or astro-portrait shooting is on and sky guide status is 1. It returns false
     * otherwise and leaves the settings untouched.
     */
    @Override
    public void applyCalibrationPictureCaptureSettings() {
        applySettings(settings -> {
            if (FeatureSupport.isSupported(CameraFeature.SUPPORT_ASTRO_LAB_FEATURES)
                    && (mCameraSettings.get(CameraSettings.Key.LABS_ASTRO_SHOOTING) == 1
                    || mCameraSettings.get(CameraSettings.Key.LABS_ASTRO_PORTRAIT_SHOOTING) == 1)
                    && mCameraSettings.get(CameraSettings.Key.LABS_ASTRO_SKY_GUIDE_STATUS) == 1) {
                settings.set(CaptureRequest.SENSOR_EXPOSURE_TIME, Constants.CALIBRATION_CAPTURE_EXPOSURE_TIME);
                settings.set(CaptureRequest.SENSOR_SENSITIVITY, 2131951632);
                return true;
            }
            return false;
        });
    }

    /**
     * The updater is queued, not run; it is applied when the queue reaches APPLY_SETTINGS, so
     * settings read inside the lambdas are read at that later time.
     */
    public void applySettings(MakerPublicSettingsUpdater updater) {
        mRequestQueue.addRequest(RequestId.APPLY_SETTINGS, updater);
    }

    @Override
    public void cancelCurrentCapture() {
        // Acts only while capturing and only when the maker does not support post-processing. A
        // pending completion wait is released before the maker cancels, so the queue does not stay
        // blocked on it.
        if (mCameraContext.isCapturing() && !mMakerHolder.isPostprocessingSupported()) {
            if (isCaptureFramesProcessing()) {
                mRequestQueue.notifyRequest(RequestId.WAIT_TAKE_PICTURE_COMPLETED);
            }
            mMakerHolder.cancelCurrentCapture();
        }
    }

    @Override
    public void cancelShutterAction() {
        Log.i(TAG, "cancelShutterAction");
        mAeAfManager.resetAeAfAwb();
    }

    /**
     * Releases audio focus, queues a cancel of the prepared take-picture, and resets the AE/AF
     * trigger, in that order.
     */
    public void cancelShutterTimerCapture() {
        mCameraContext.getCameraAudioManager().abandonAudioFocus();
        mRequestQueue.addRequest(RequestId.CANCEL_PREPARE_TAKE_PICTURE);
        resetAeAfTriggerForTakingPicture();
    }

    @Override
    public void changeAePrecaptureTriggerState(AeAfTriggerState aePrecaptureTriggerState) {
        mAeAfManager.changeAePreCaptureTriggerState(aePrecaptureTriggerState);
    }

    @Override
    public void changeAfTriggerState(AeAfTriggerState afTriggerState) {
        mAeAfManager.changeAfTriggerState(afTriggerState);
    }

    /**
     * Both the engine field and the capture state manager are updated, with the state manager told
     * after the field changes.
     */
    @Override
    public void changeCaptureState(CaptureState captureState) {
        Log.i(TAG, "changeCaptureState : " + mCurrentCaptureState.name() + " -> " + captureState.name());
        mCurrentCaptureState = captureState;
        mCaptureStateManager.notifyCaptureState(captureState);
    }

    /**
     * Unlike changeShootingMode, the camera holder is stopped first and no extra texture view wait
     * is queued. The maker is re-initialized for the mode only when changeMakerService is true and
     * merely updated otherwise. The final notify request is released by
     * notifyChangeDisplayDeviceTypeCompleted.
     */
    @Override
    public void changeDisplayDeviceType(int shootingModeId, boolean isSwitchCamera, boolean changeMakerService) {
        Log.d(TAG, "changeDisplayDeviceType() called with: shootingModeId = " + shootingModeId + ", isFacingSwitch = "
                + isSwitchCamera + ", isChangeShootingMode = " + changeMakerService);
        PerfTrace.begin(PerfEvent.CONNECT_MAKER);
        mCameraHolder.stop();
        int cameraId = getNextCameraId(isSwitchCamera);
        // The close and reopen are queued only when the next id differs from the one in settings.
        if (mCameraSettings.getCameraId() != cameraId) {
            switchCameraInternal(cameraId);
        }
        mRequestQueue.addRequest(RequestId.STOP_PREVIEW, true);
        mRequestQueue.addRequest(RequestId.START_CONNECTING_MAKER);
        if (changeMakerService) {
            mRequestQueue.addRequest(RequestId.INITIALIZE_MAKER, shootingModeId);
        } else {
            mRequestQueue.addRequest(CameraId.isMultiCameraId(cameraId) ? RequestId.UPDATE_MULTI_MAKER : RequestId.UPDATE_MAKER);
        }
        mRequestQueue.addRequest(RequestId.WAIT_PREVIEW_SURFACE);
        int resolution = mCameraSettings.getCameraResolution(cameraId);
        mRequestQueue.addRequest(RequestId.CHANGE_PREVIEW_SURFACE_SIZE, Resolution.getResolution(resolution));
        mRequestQueue.addRequest(RequestId.PREPARE_MAKER);
        mRequestQueue.addRequest(RequestId.CONNECT_MAKER);
        mRequestQueue.addRequest(RequestId.PREPARE_START_PREVIEW);
        mRequestQueue.addRequest(RequestId.START_PREVIEW);
        mRequestQueue.addRequest(RequestId.NOTIFY_CHANGE_DISPLAY_DEVICE_TYPE_COMPLETED, isSwitchCamera);
    }

    /**
     * Stops timer, screen flash and burst. When capturing, a multi-exposure lab capture with lab
     * menu 0 and shutter setting 0 is stopped through stopCapture before any waiting capture
     * request is interrupted; the maker capture is then cancelled whether or not a capture was
     * running.
     */
    @Override
    public void changeDisplayDeviceTypeRequested() {
        mShutterTimerManager.stop();
        mScreenFlashController.stop();
        mBurstCaptureController.stop();
        if (mCameraContext.isCapturing()) {
            if (FeatureSupport.isSupported(CameraFeature.SUPPORT_MULTI_EXPOSURE_LAB_FEATURES)
                    && mCameraSettings.getLabMenu() == 0
                    && mCameraSettings.get(CameraSettings.Key.LABS_MULTI_EXPOSURE_SHUTTER)
                    == 0) {
                stopCapture(getCurrentCaptureType());
            }
            interruptCaptureRequest();
        }
        cancelCurrentCapture();
    }

    @Override
    public void changePendingRequestState(boolean isPendingRequestState) {
        mRequestQueue.addRequest(RequestId.CHANGE_PENDING_REQUEST_STATE, isPendingRequestState);
    }

    /**
     * The same reconnect sequence as connectMaker, but the maker is re-initialized for the new
     * shooting mode. The last request waits for notifyChangeShootingModeCompleted.
     */
    @Override
    public void changeShootingMode(int shootingModeId, boolean isSwitchCamera) {
        Log.i(TAG, "changeShootingMode : shootingModeId=" + shootingModeId + " isFacingSwitch=" + isSwitchCamera);
        PerfTrace.begin(PerfEvent.CHANGE_SHOOTING_MODE);
        PerfTrace.begin(PerfEvent.CONNECT_MAKER);
        int currentCameraId = mCameraSettings.getCameraId();
        int cameraId = getNextCameraId(isSwitchCamera);
        if (currentCameraId != cameraId) {
            switchCameraInternal(cameraId);
        }
        mRequestQueue.addRequest(RequestId.STOP_PREVIEW, true);
        mRequestQueue.addRequest(RequestId.START_CONNECTING_MAKER);
        mRequestQueue.addRequest(RequestId.INITIALIZE_MAKER, shootingModeId);
        mRequestQueue.addRequest(RequestId.WAIT_PREVIEW_SURFACE);
        int resolution = mCameraSettings.getCameraResolution(cameraId);
        mRequestQueue.addRequest(RequestId.CHANGE_PREVIEW_SURFACE_SIZE, Resolution.getResolution(resolution));

        if (mCameraSettings.getDualPreview() == 1) {
            mRequestQueue.addRequest(RequestId.WAIT_EXTRA_PREVIEW_TEXTURE_VIEW);
        }
        mRequestQueue.addRequest(RequestId.PREPARE_MAKER);
        mRequestQueue.addRequest(RequestId.CONNECT_MAKER);
        mRequestQueue.addRequest(RequestId.PREPARE_START_PREVIEW);
        mRequestQueue.addRequest(RequestId.START_PREVIEW);
        mRequestQueue.addRequest(RequestId.NOTIFY_CHANGE_SHOOTING_MODE_COMPLETED, isSwitchCamera);
    }

    @Override
    public void changeState(State state) {
        Log.i(TAG, "changeState : " + mCurrentState.name() + " -> " + state.name());
        mCurrentState = state;
    }

    /**
     * Destroys the star guide controller and drops it. startEngine and stopEngine both call into
     * it, so clear must follow stopEngine and must not be followed by another startEngine.
     */
    @Override
    public void clear() {
        mStarGuideController.destroy();
        mStarGuideController = null;
    }

    @Override
    public void clearApplySettingsSequenceId() {
        mRequestEventManager.clearApplySettingsSequenceId();
    }

    @Override
    public void clearLastContentData() {
        mLastContentData.clear();
    }

    @Override
    public void countDownPictureLatch() {
        mPictureCallbackManager.countDownPictureLatch();
    }

    /**
     * Both directories are created if missing, and a failure throws RuntimeException. The file
     * name comes from the picture processor, built from the save directory, the saving type and
     * the current time in milliseconds.
     */
    @Override
    public void createNewOutputFilePath(PictureSavingType pictureSavingType) {
        synchronized (mCreatingOutputFileLock) {
            Log.v(TAG, "createNewOutputFilePath - start");
            String outputDirectoryPath = StorageUtils.getExternalStoragePath();
            if (!ImageUtils.makeDirectory(new File(outputDirectoryPath))) {
                throw new RuntimeException("Fail to Create Directory :" + outputDirectoryPath);
            }
            String saveDir = ImageUtils.getImageSavingDir(mPictureProcessor.getPictureSavingStorage(pictureSavingType));
            if (!ImageUtils.makeDirectory(new File(saveDir))) {
                throw new RuntimeException("Fail to Create Directory :" + saveDir);
            }
            mOutputFilePath = saveDir + "/" + mPictureProcessor.createFileName(saveDir, pictureSavingType, System.currentTimeMillis());
            Log.v(TAG, "createNewOutputFilePath - end");
        }
    }

    @Override
    public void dumpCapability() {
        getCapability().dumpCapability();
    }

    @Override
    public void dumpLastCaptureResult() {
        // Dumping is only attempted while previewing; other states do nothing.
        if (getCurrentState() == State.PREVIEWING) {
            mMakerHolder.dumpLastCaptureResult();
        }
    }

    @Override
    public void enableAeb(boolean enable) {
        mMakerSettingApplier.enableAeb(enable);
    }

    /**
     * Non-linear compression wins; otherwise a high-resolution setting chooses linear 14-bit and
     * everything else the default mode. Example: disabled at a high resolution gives LINEAR_14BIT.
     */
    @Override
    public void enableNonLinearDngCompression(boolean enableNonLinearDngCompression) {
        mMakerSettingApplier.enableNonLinearDngCompression(enableNonLinearDngCompression);
        Log.i(TAG, "enableNonLinearDngCompression = " + enableNonLinearDngCompression);
        if (enableNonLinearDngCompression) {
            setPrivateSetting(MakerPrivateKey.dngLinearCompressionMode,
                    PrivateMetadata.DngLinearCompressionMode.NON_LINEAR_12BIT);
        } else if (CameraResolution.isHighResolution(mCameraSettings.getCameraResolution())) {
            setPrivateSetting(MakerPrivateKey.dngLinearCompressionMode,
                    PrivateMetadata.DngLinearCompressionMode.LINEAR_14BIT);
        } else {
            setPrivateSetting(MakerPrivateKey.dngLinearCompressionMode,
                    PrivateMetadata.DngLinearCompressionMode.DEFAULT);
        }
    }

    @Override
    public void enablePalmDetection(boolean enable) {
        mMakerSettingApplier.enablePalmDetection(enable);
    }

    @Override
    public AeAfManager getAeAfManager() {
        return mAeAfManager;
    }

    /**
     * Returns -1 unless both lens arrays are present with lengths 8 and 4. Capabilities are read
     * before that check, so the first focal length is fetched on every call.
     */
    @Override
    public int getAfcodeFromDistance(int distanceInMilli) {
        double focalLength = getCapability().getLensInfoAvailableFocalLengths()[0];
        if (mLensInfoFocusCalibration == null || mCurrentLensInfo == null
                || mLensInfoFocusCalibration.length != 8
                || mCurrentLensInfo.length != 4) {
            return -1;
        }
        // Calibration entries 0 and 2 are scaled by 10 into the far and near distances, and lens
        // info entries 1 and 2 give the far and near codes. Example: calibration[0] of 50 gives
        // farDist 500.0.
        float farDist =
                mLensInfoFocusCalibration[0] * 10;
        float nearDist =
                mLensInfoFocusCalibration[2] * 10;
        int farCode = mCurrentLensInfo[1];
        int nearCode = mCurrentLensInfo[2];
        int afCode = (int) Util.GetAfCodeFromDistance(distanceInMilli, farCode, nearCode, farDist, nearDist, focalLength);
        Log.i(TAG, "getAfCodeFromDistance : " + "distInMilli = " + distanceInMilli + ", farCode = " + farCode + ", nearCode = " + nearCode + ", farDist = " + farDist + ", nearDist = " + nearDist + ", focalLength = " + focalLength + ", afCode = " + afCode);
        return afCode;
    }

    @Override
    public AstroPictureCallback getAstroCallback() {
        return mPictureCallbackManager.getAstroCallbackManager();
    }

    @Override
    public int getAstroCaptureDuration() {
        return mAstroDuration;
    }

    /**
     * The maker's private value is cast to int[], so the maker must store that setting as an int
     * array.
     */
    @Override
    public int[] getAstroCaptureDurationsList() {
        return (int[]) getPrivateSetting(MakerPrivateKey.astroCaptureTotalDurations);
    }

    @Override
    public AstroEventListener getAstroEventListener() {
        return mAstroEventListener;
    }

    @Override
    public void registerAstroEventListener(AstroEventListener astroEventListener) {
        mAstroEventListener = astroEventListener;
    }

    /**
     * The stored listener is cleared regardless of which listener is passed in; the astro portrait
     * unregister works the same way.
     */
    @Override
    public void unregisterAstroEventListener(AstroEventListener astroEventListener) {
        mAstroEventListener = null;
    }

    @Override
    public AstroPortraitEventListener getAstroPortraitEventListener() {
        return mAstroPortraitEventListener;
    }

    @Override
    public void registerAstroPortraitEventListener(AstroPortraitEventListener astroPortraitEventListener) {
        mAstroPortraitEventListener = astroPortraitEventListener;
    }

    @Override
    public void unregisterAstroPortraitEventListener(AstroPortraitEventListener astroEventListener) {
        mAstroPortraitEventListener = null;
    }

    @Override
    public ScreenFlashType getAvailableScreenFlashType() {
        return mScreenFlashController.getAvailableScreenFlashType();
    }

    @Override
    public int getBrightnessValueForCapture() {
        return mCallbackManager.getBrightnessValueForCapture();
    }

    @Override
    public int getBurstCaptureFps() {
        return mBurstCaptureController.getBurstCaptureFps();
    }

    @Override
    public CameraAudioManager.SoundId getBurstCaptureSoundId() {
        return mBurstCaptureController.getBurstCaptureSoundId();
    }

    @Override
    public ThumbnailCallback getBurstCaptureThumbnailCallback() {
        return mBurstCaptureController;
    }

    @Override
    public CallbackManager getCallbackManager() {
        return mCallbackManager;
    }

    @Override
    public CameraContext getCameraContext() {
        return mCameraContext;
    }

    @Override
    public CameraErrorEventListener getCameraErrorEventListener() {
        return mCameraErrorEventListener;
    }

    /**
     * Returns the live list rather than a copy, so changes made through it affect the listeners
     * notified here.
     */
    @Override
    public List<CaptureEventListener> getCaptureEventListeners() {
        return mCaptureEventListeners;
    }

    @Override
    public CaptureStateManager getCaptureStateManager() {
        return mCaptureStateManager;
    }

    @Override
    public CaptureState getCurrentCaptureState() {
        return mCurrentCaptureState;
    }

    @Override
    public CaptureType getCurrentCaptureType() {
        return mCaptureType;
    }

    @Override
    public Surface getCurrentPreviewSurface(int cameraId) {
        return mCameraContext.getPreviewManager().getCurrentPreviewSurface(cameraId);
    }

    @Override
    public State getCurrentState() {
        return mCurrentState;
    }

    @Override
    public TakePictureType getCurrentTakePictureType() {
        return mTakePictureType;
    }

    @Override
    public int getDisplayDeviceType() {
        return mDisplayDeviceType;
    }

    /**
     * The lookup uses the main camera id for the current camera, and a missing entry throws
     * NullPointerException instead of returning null.
     */
    public DynamicShotInfo getDynamicShotInfoForCapture() {
        int scalableCameraId = CameraId.getMainCameraId(mCameraSettings.getCameraId());
        return Objects
                .requireNonNull(mCallbackManager.getDynamicShotInfoListForCapture().get(scalableCameraId));
    }

    @Override
    public FoldGenericEventListener getFoldGenericEventListener() {
        return mFoldGenericEventListener;
    }

    @Override
    public int getFrontCropAngleZoomValue() {
        return mZoomController.getFrontCropAngleZoomValue();
    }

    @Override
    public GenericEventListener getGenericEventListener() {
        return mGenericEventListener;
    }

    @Override
    public int getInitialCameraId() {
        return getNextCameraId(false);
    }

    @Override
    public ContentData getLastContentData() {
        return mLastContentData;
    }

    /**
     * Several apertures give the last entry, a single one gives that entry, and none gives 0.
     * Example: {1.5, 2.4} yields 2.4.
     */
    @Override
    public float getLensApertureValue() {
        float[] availableLensApertures = getCapability().getAvailableLensApertures();
        float lensAperture = 0;
        if (availableLensApertures.length > 1) {
            lensAperture = availableLensApertures[availableLensApertures.length - 1];
        } else if (availableLensApertures.length == 1) {
            lensAperture = availableLensApertures[0];
        }
        return lensAperture;
    }

    @Override
    public int getLightConditionForCapture() {
        return mCallbackManager.getLightConditionForCapture();
    }

    @Override
    public MakerEventListener getMakerEventListener() {
        return mMakerEventListener;
    }

    public MakerHolder getMakerHolder() {
        return mMakerHolder;
    }

    @Override
    public int getMaxZoomLevel() {
        return mZoomController.getMaxZoomLevel(mCameraSettings.getCameraId());
    }

    @Override
    public MultiExposurePictureCallback getMultiExposureCallback() {
        return mPictureCallbackManager.getMultiExposureCallbackManager();
    }

    @Override
    public MultiExposureEventListener getMultiExposureEventListener() {
        return mMultiExposureCaptureEventListener;
    }

    @Override
    public SwNdFilterPictureCallback getNdFilterCallback() {
        return mPictureCallbackManager.getNdFilterCallbackManager();
    }

    @Override
    public String getNewOutputFilePath() {
        synchronized (mCreatingOutputFileLock) {
            return mOutputFilePath;
        }
    }

    /**
     * Starts from the current facing and lens type and applies the overrides below in order, so a
     * later step can replace an earlier one.
     */
    @Override
    public int getNextCameraId(boolean isSwitchCamera) {
        int cameraFacing = mCameraSettings.getCameraFacing();
        int cameraLensType = mCameraSettings.get(CameraSettings.Key.CAMERA_LENS_TYPE);
        // A switch flips facing between 0 and 1 and takes the lens type stored for the new facing.
        // Example: facing 0 with a switch reads FRONT_CAMERA_LENS_TYPE and maps facing 1 through
        // the shooting mode.
        if (isSwitchCamera) {
            cameraFacing = cameraFacing == 0 ? 1 : 0;
            cameraLensType = mCameraSettings.get(cameraFacing == 0 ?
                    CameraSettings.Key.BACK_CAMERA_LENS_TYPE : CameraSettings.Key.FRONT_CAMERA_LENS_TYPE);
        }

        int resultCameraId = mShootingModeFeature.getCameraId(cameraFacing, cameraLensType);
        int cameraResolution = mCameraSettings.getCameraResolution(resultCameraId);
        // A high-resolution setting whose size is missing from that id's JPEG sizes moves only a
        // rear request (facing 0) to id 102; a front id stays.
        if (CameraResolution.isHighResolution(cameraResolution)
                && !getCapability(resultCameraId)
                .getAvailableJpegPictureSizes(mCameraContext.isSensorCropEnabled())
                .contains(Resolution.getResolution(cameraResolution).getSize())) {
            if (cameraFacing == 0) {
                resultCameraId = 102;
            }
        }
        // Id 20 falls back to 0 when seamless zoom is not available for it.
        if (resultCameraId == 20
                && !mCameraContext.isSeamlessZoomAvailable(resultCameraId)) {
            resultCameraId = 0;
        }

        // The fold controller may remap the id when it reports that a change is required. A
        // rear-selfie launch runs after it and forces 0 over any such remap.
        if (FoldUtil.isFoldableDevice() && mFoldDeviceController.isCameraIdChangeRequiredState()) {
            resultCameraId = mFoldDeviceController.getNextCameraId(cameraFacing, resultCameraId);
        }
        if (FoldUtil.isFoldableDevice() && mCameraContext.isRearSelfieLaunch()) {
            resultCameraId = 0;
        }

        // Virtual aperture lab modes use their own camera ids
        if (cameraFacing == 0 && FeatureSupport
                .isSupported(CameraFeature.SUPPORT_VIRTUAL_APERTURE_LAB_FEATURES)) {
            // Lab mode 4 or 6 maps lens type 2 to 21, lens type 3 to 24 and any other to 23.
            // Outside those modes, an id left at 21, 23 or 24 returns to 0. Example: lab mode 4
            // with lens type 3 yields 24.
            if (mCameraSettings.get(CameraSettings.Key.CURRENT_BACK_CAMERA_LAB_MODE)
                    == 4
                    || mCameraSettings.get(CameraSettings.Key.CURRENT_BACK_CAMERA_LAB_MODE)
                    == 6) {
                if (cameraLensType == 2) {
                    resultCameraId = 21;
                } else if (cameraLensType == 3) {
                    resultCameraId = 24;
                } else {
                    resultCameraId = 23;
                }
            } else {
                if (resultCameraId == 23 ||
                        resultCameraId ==  21 ||
                        resultCameraId ==  24)
                resultCameraId = 0;
            }
        }

        // Virtual reflector lab mode uses its own camera ids
        if (cameraFacing == 0 && FeatureSupport
                .isSupported(CameraFeature.SUPPORT_VIRTUAL_REFLECTOR_LAB_FEATURE)) {
            // Runs after the aperture block, so with both features present and lab mode 6 the
            // reflector id wins; lens type 2 ends at 52, not 21. In lab mode 4 the id 21 is not in
            // the reflector set and survives.
            if (mCameraSettings.get(CameraSettings.Key.CURRENT_BACK_CAMERA_LAB_MODE)
                    == 6) {
                if (cameraLensType == 2) {
                    resultCameraId = 52;
                } else if (cameraLensType == 3) {
                    resultCameraId = 54;
                } else {
                    resultCameraId = 56;
                }
            } else {
                if (resultCameraId == 56 ||
                        resultCameraId ==  52 ||
                        resultCameraId ==  54)
                    resultCameraId = 0;
            }
        }

        Log.i(TAG, "getNextCameraId : nextId=" + resultCameraId);
        return resultCameraId;
    }

    @Override
    public int getOrientationForCapture() {
        return mOrientationManager.getOrientationForCapture();
    }

    public PictureProcessor getPictureProcessor() {
        return mPictureProcessor;
    }

    @Override
    public <T> T getPrivateSetting(MakerPrivateKey<T> key) {
        return mMakerHolder.getPrivateSetting(key);
    }

    @Override
    public RequestEventListener getRequestEventListener() {
        return mRequestEventManager;
    }

    public RequestQueue getRequestQueue() {
        return mRequestQueue;
    }

    public ScreenFlashController getScreenFlashController() {
        return mScreenFlashController;
    }

    @Override
    public int[] getSeamlessZoomValueArray() {
        return mCameraHolder.getSeamlessZoomValueArray();
    }

    @Override
    public ShutterTimerManager getShutterTimerManager() {
        return mShutterTimerManager;
    }

    @Override
    public StarGuideController getStarGuideController() {
        return mStarGuideController;
    }

    @Override
    public ThumbnailCallback getThumbnailCallback() {
        return mPictureCallbackManager.getThumbnailCallbackManager();
    }

    public PictureProcessor.ThumbnailProcessor getThumbnailProcessor() {
        return mPictureProcessor.getThumbnailProcessor();
    }

    /**
     * Gets the total zoom level.
     * @return total zoom level
     */
    @Override
    public int getTotalZoomLevel() {
        return mZoomController.getTotalZoomLevel();
    }

    @Override
    public VirtualAperturePictureCallback getVirtualApertureCallback() {
        return mPictureCallbackManager.getVirtualApertureCallbackManager();
    }

    public ZoomController getZoomController() {
        return mZoomController;
    }

    @Override
    public int getZoomType() {
        return mZoomController.getZoomType();
    }

    @Override
    public void handleAstroPictureStopped() {
        mPictureCallbackManager.handleAstroPictureStopped();
    }

    /**
     * The capture type becomes BURST_CAPTURE and capture info is refreshed before the setting
     * check, so both happen even when the hold-button setting is not 1 and false is returned.
     */
    @Override
    public boolean handleBurstShutterPressed(CameraContext.InputType inputType) {
        mCaptureType = CaptureType.BURST_CAPTURE;
        updateCaptureInfo(true);
        if (mCameraSettings.get(CameraSettings.Key.HOLD_CAMERA_BUTTON_TO)
                == 1) {
            return mBurstCaptureController.handleBurstShutterPressed(inputType);
        }
        return false;
    }

    /**
     * Only the hold-button setting 1 passes the release to the burst controller; anything else
     * returns false.
     */
    @Override
    public boolean handleBurstShutterReleased() {
        if (mCameraSettings.get(CameraSettings.Key.HOLD_CAMERA_BUTTON_TO)
                == 1) {
            return mBurstCaptureController.handleBurstShutterReleased();
        }
        return false;
    }

    /**
     * Reason 1 maps to error -4, reasons 2 and 3 to -1, reasons 4 and 5 to -2. Any other reason is
     * ignored and queues nothing.
     */
    @Override
    public void handleCamAccessException(int reason) {
        switch (reason) {
            case 1:
                handleCameraError(-4);
                break;
            case 2:
            case 3:
                handleCameraError(-1);
                break;
            case 4:
            case 5:
                handleCameraError(-2);
                break;
            default:
                break;
        }
    }

    @Override
    public void handleCameraError(int errorCode) {
        // Errors are handled in queue order, after the requests already queued.
        mRequestQueue.addRequest(RequestId.HANDLE_CAMERA_ERROR, errorCode);
    }

    /**
     * Closes and reopens the same camera id, then reconnectMaker queues the full connect sequence
     * after them.
     */
    public void handleEsdError() {
        Log.w(TAG, "handleEsdError");
        mRequestQueue.addRequest(RequestId.CLOSE_CAMERA, mCameraSettings.getCameraId());
        mRequestQueue.addRequest(RequestId.OPEN_CAMERA, mCameraSettings.getCameraId());
        reconnectMaker();
    }

    /**
     * Orientation is refreshed and default callbacks are enabled before the save option is sent to
     * the maker.
     */
    public void handleMakerConnected() {
        mOrientationManager.updateCurrentOrientation();
        mCallbackManager.enableDefaultCallbacks();
        // A newly connected maker (a lab's, or the camera's again) saves pictures as the save option chosen before.
        setPictureFormatSaveOption(mCameraSettings.get(CameraSettings.Key.PICTURE_SAVE_OPTION));
    }

    /**
     * Cancels the transient capture stop timer and resets callback flags so nothing carries over
     * to the next connected maker.
     */
    public void handleMakerDisconnected() {
        mTransientCaptureManager.cancelTransientCaptureStopTimer();
        mCallbackManager.resetFlags();
    }

    @Override
    public void handleNdFilterPictureStopped() {
        mPictureCallbackManager.handleNdFilterPictureStopped();
    }

    /**
     * The preview animation is told of the error and the snapshot request is released, so the
     * queue does not stay waiting for a snapshot that will not come.
     */
    @Override
    public void handlePreviewSnapShotError() {
        Log.e(TAG, "handlePreviewSnapShotError");
        PreviewAnimationLayerManager previewAnimationLayerManager =
                mCameraContext.getLayerManager().getPreviewAnimationLayerManager();
        previewAnimationLayerManager.onPreviewSnapShotError();
        mRequestQueue.notifyRequest(RequestId.TAKE_PREVIEW_SNAPSHOT);
    }

    @Override
    public void handleShutterReleased(CameraContext.InputType inputType, CaptureType captureType) {
        Log.i(TAG, "handleShutterReleased :  InputType = " + inputType.name() + ", CaptureType = " + captureType
                .name() + ",  timeStamp[" + SystemClock.elapsedRealtimeNanos() + "]");
        // A refused shutter leaves mCaptureType unchanged; the new type is recorded only after the
        // availability checks pass.
        if (!isTakePictureAvailable()) {
            return;
        }
        mCaptureType = captureType;

        updateCaptureInfo(true);
        TraceWrapper.asyncTraceBegin("TakePictureSequence", 0);
        PerformanceLog.log("Capture - TakePictureSequence", true, "(" + mTakePictureType + ")");

        // A post-processing wait toast left from an earlier shot is dismissed before the new
        // capture.
        if (mPostProcessingShotWaitToast != null) {
            cancelPostProcessingShotWaitToast();
        }
        mIsShutterReceived = false;
        mZoomController.stopTransientZooming(false);

        // For astro portrait the shutter timer is checked first; when it takes over, the torch
        // mode is not set here and requestShutterTimerCapture sets it later.
        if (getCurrentCaptureType() == CaptureType.ASTRO_PORTRAIT_CAPTURE) {
            if (mShutterTimerManager.handleShutterTimer(inputType, captureType)) {
                return;
            }
            setTorchMode(2);
        }

        // With screen flash, the timer check comes before any request is queued, so a timer defers
        // the settings wait, the flash and the trigger to requestShutterTimerCapture.
        if (mScreenFlashController.getScreenFlashTypeForCapture() != ScreenFlashType.NONE) {
            if (mShutterTimerManager.handleShutterTimer(inputType, captureType)) {
                return;
            }
            mRequestQueue.addRequest(RequestId.WAIT_LAST_SETTINGS_APPLIED);
            mRequestQueue.addRequest(RequestId.START_SCREEN_FLASH);
            startAeAfTriggerForTakingPicture(true);
        } else {
            mRequestQueue.addRequest(RequestId.WAIT_LAST_SETTINGS_APPLIED);
            startAeAfTriggerForTakingPicture(true);
            if (mShutterTimerManager.handleShutterTimer(inputType, captureType)) {
                return;
            }
        }
        // Reached only when no shutter timer took over; the transient capture starts before the
        // capture request is queued, and the haptic plays last.
        mTransientCaptureManager.startTransientCapture();
        startCapture(mCaptureType);
        mCameraContext.playHaptic(CameraContext.HapticPattern.CAMERA_SHUTTER);
    }

    @Override
    public void handleTakePictureStopped() {
        mPictureCallbackManager.handleTakePictureStopped();
    }

    @Override
    public void handleVirtualAperturePictureStopped() {
        mPictureCallbackManager.handleVirtualAperturePictureStopped();
    }

    @Override
    public void initPalmDetection() {
        mMakerSettingApplier.initPalmDetection();
    }

    /**
     * True only for light conditions 4 and 5 reported by the callback manager.
     */
    @Override
    public boolean isAutoFlashRequired() {
        int currentLightCondition = mCallbackManager.getLightConditionForCapture();
        return currentLightCondition == 4 || currentLightCondition == 5;
    }

    @Override
    public boolean isAutoFocusTriggerRequired() {
        return mAeAfManager.isAutoFocusTriggerRequired();
    }

    public boolean isCameraDeviceOpened() {
        return mCameraDeviceStateListener.isCameraDeviceOpened();
    }

    @Override
    public boolean isCancelAfRequiredAfterTakingPicture() {
        return mAeAfManager.isCancelAfRequiredAfterTakingPicture();
    }

    /**
     * Covers the single, processing, burst, stitching, multi-exposure, astro, astro-portrait and
     * ND filter starts. A queued virtual aperture start is not counted.
     */
    public boolean isCaptureRequested() {
        return mRequestQueue.isRequested(RequestId.TAKE_PICTURE)
                || mRequestQueue.isRequested(RequestId.TAKE_PROCESSING_PICTURE)
                || mRequestQueue.isRequested(RequestId.TAKE_BURST_PICTURE)
                || mRequestQueue.isRequested(RequestId.START_STITCHING_CAPTURE)
                || mRequestQueue.isRequested(RequestId.START_MULTI_EXPOSURE_CAPTURE_REQUEST)
                || mRequestQueue.isRequested(RequestId.START_ASTRO_CAPTURE_REQUEST)
                || mRequestQueue.isRequested(RequestId.START_ASTRO_PORTRAIT_CAPTURE_REQUEST)
                || mRequestQueue.isRequested(RequestId.START_ND_FILTER_CAPTURE_REQUEST);
    }

    @Override
    public boolean isCurrentCaptureState(CaptureState state) {
        return mCurrentCaptureState.equals(state);
    }

    @Override
    public boolean isCurrentState(State state) {
        return mCurrentState.equals(state);
    }

    @Override
    public boolean isDraftThumbnailTaken() {
        return mPictureCallbackManager.isDraftThumbnailTaken();
    }

    @Override
    public boolean isHeifCaptureEnabled() {
        return mCameraSettings.get(CameraSettings.Key.HEIF)
                != 0;
    }

    @Override
    public boolean isLastSettingsApplied() {
        return mRequestEventManager.isLastSettingsApplied();
    }

    /**
     * A shutter speed setting above 27 counts as long by itself. Otherwise an astro or
     * astro-portrait capture counts only while a capture is running.
     */
    @Override
    public boolean isLongTakePicture() {
        if (mCameraSettings.getShutterSpeed() > 27) {
            return true;
        } else {
            if (mCameraContext.isCapturing() && (mCaptureType == CaptureType.ASTRO_CAPTURE
                    || mCaptureType == CaptureType.ASTRO_PORTRAIT_CAPTURE)) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public boolean isLongTakePictureState() {
        return isLongTakePicture();
    }

    @Override
    public boolean isManualExposure() {
        return mAeAfManager.isManualExposure();
    }

    /**
     * The fold controller can enable palm detection on its own. Otherwise the mode must support it
     * for the current facing, the setting must be non-zero, and the launching intent must not
     * carry the selfie tone flag set to true.
     */
    @Override
    public boolean isPalmDetectionAvailable() {
        if (FoldUtil.isFoldableDevice() && mFoldDeviceController.isPalmDetectionAvailable()) {
            return true;
        }
        if (!mShootingModeFeature.isPalmDetectionSupported(mCameraSettings.getCameraFacing())) {
            return false;
        }
        if (mCameraSettings.get(CameraSettings.Key.PALM_DETECTION) == 0) {
            return false;
        }
        if (mCameraContext.getActivity().getIntent().getBooleanExtra("selfie_tone_camera", false)) {
            return false;
        }
        return true;
    }

    /**
     * True while any picture task is running or still queued in the processor.
     */
    @Override
    public boolean isPictureSaving() {
        return mPictureProcessor.getActiveCount() > 0 || mPictureProcessor.getQueuedTaskCount() > 0;
    }

    /**
     * Non-zero storage status or colour tune disables RAW. With the save-format feature, save
     * option 0 or 1 enables it; without the feature, only picture format 0 does.
     */
    @Override
    public boolean isRawCaptureEnabled() {
        if (StorageUtils.getCachedStorageStatus(0)
                != 0) {
            return false;
        }

        if (mCameraSettings.getColorTuneType() != 0) {
            return false;
        }

        if (FeatureSupport
                .isSupported(CameraFeature.SUPPORT_SAVE_IMAGE_FORMAT_OPTION)) {
            return mCameraSettings.get(CameraSettings.Key.PICTURE_SAVE_OPTION)
                    == 1 || mCameraSettings
                    .get(CameraSettings.Key.PICTURE_SAVE_OPTION)
                    == 0;
        }

        return mCameraSettings.getPictureFormat() == 0;
    }

    @Override
    public boolean isRequestQueueEmpty() {
        return mRequestQueue.isEmpty();
    }

    @Override
    public boolean isShutterReceived() {
        return mIsShutterReceived;
    }

    @Override
    public boolean isStopAstroCaptureProcessing() {
        return mIsAstroStopCaptureProcessing;
    }

    /**
     * Only releases the request when it is actually waiting, so a late or duplicate notification
     * neither ends the trace nor logs again.
     */
    @Override
    public void notifyChangeDisplayDeviceTypeCompleted() {
        if (mRequestQueue.isWaiting(RequestId.NOTIFY_CHANGE_DISPLAY_DEVICE_TYPE_COMPLETED)) {
            TraceWrapper.asyncTraceEnd("ChangeDisplayDeviceTypeRequest", 0);
            PerformanceLog.log("Device - ChangeDisplayDeviceTypeRequest", false);
            mRequestQueue.notifyRequest(RequestId.NOTIFY_CHANGE_DISPLAY_DEVICE_TYPE_COMPLETED);
        }
    }

    @Override
    public void notifyChangePreviewSurfaceSize() {
        if (mRequestQueue.isWaiting(RequestId.CHANGE_PREVIEW_SURFACE_SIZE)) {
            TraceWrapper.asyncTraceEnd("ChangePreviewSurfaceSizeRequest", 0);
            PerformanceLog.log("Surface - ChangePreviewSurfaceSize", false);
            mRequestQueue.notifyRequest(RequestId.CHANGE_PREVIEW_SURFACE_SIZE);
        }
    }

    @Override
    public void notifyChangeShootingModeCompleted() {
        mRequestQueue.notifyRequest(RequestId.NOTIFY_CHANGE_SHOOTING_MODE_COMPLETED);
    }

    @Override
    public void notifyCurrentLightCondition() {
        mCallbackManager.notifyCurrentLightCondition();
    }

    @Override
    public void notifySwitchCameraPrepared() {
        mRequestQueue.notifyRequest(RequestId.NOTIFY_SWITCH_CAMERA_PREPARED);
    }

    @Override
    public void notifyTakePreviewSnapShot() {
        mRequestQueue.notifyRequest(RequestId.TAKE_PREVIEW_SNAPSHOT);
    }

    /**
     * Ignored unless previewing and running. Storage reconnects only when the value really
     * changed; flip mode and HDR are reapplied on every change notification.
     */
    @Override
    public void onCameraSettingChanged(CameraSettings.Key key, int oldValue, int newValue) {
        if (!isCurrentState(State.PREVIEWING) || !mCameraContext.isRunning()) {
            return;
        }
        Log.d(TAG, "onCameraSettingChanged : key=" + key.name() + ", value=" + newValue);

        switch (key) {
            case SAVE_AS_FLIPPED:
                mMakerSettingApplier.setScalerFlipMode(newValue);
                break;

            case STORAGE:
                if (oldValue != newValue) {
                    handleStorageSettingsChanged();
                }
                break;

            case HDR_ENABLED:
                handleHdrSettingsChanged();
                break;

            default:
                break;
        }
    }

    /**
     * Called by the request queue when it runs out of requests; the listeners are told on the UI
     * thread through postToUiThread.
     */
    @Override
    public void onEmpty() {
        postToUiThread(this::notifyRequestQueueEmptyListeners);
    }

    @Override
    public void onExtraTextureSurfaceAvailable() {
        mRequestQueue.notifyRequest(RequestId.WAIT_EXTRA_PREVIEW_TEXTURE_VIEW);
    }

    /**
     * An extra surface releases its own wait request; a main surface change is reported to the
     * generic listener instead.
     */
    @Override
    public void onPreviewSurfaceChanged(boolean extraSurface) {
        if (extraSurface) {
            mRequestQueue.notifyRequest(RequestId.WAIT_EXTRA_PREVIEW_SURFACE);
        } else {
            mGenericEventListener.onCreateSurfaceCompleted();
        }
    }

    @Override
    public void onPreviewSurfaceCreated() {
        mRequestQueue.notifyRequest(RequestId.WAIT_PREVIEW_SURFACE);
    }

    /**
     * While connecting, the pending maker connect is interrupted; while previewing, a preview stop
     * is queued. Other states need nothing.
     */
    @Override
    public void onPreviewSurfaceDestroyed() {
        switch (mCurrentState) {
            case CONNECTING:
                mRequestQueue.interruptRequest(RequestId.CONNECT_MAKER);
                break;
            case PREVIEWING:
                mRequestQueue.addRequest(RequestId.STOP_PREVIEW, true);
                break;
            default:
                break;
        }
    }

    /**
     * On the main thread the task runs at once and is not added to the list. From any other thread
     * it is kept in the list and posted to the main handler; the post is skipped when the camera
     * context is not running, and prepareToStopEngine later runs the kept task.
     */
    @Override
    public void postToUiThread(Runnable runnable) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            runnable.run();
            return;
        }
        synchronized (mUiThreadRunnableListLock) {
            if (mUiThreadRunnableList == null) {
                Log.w(TAG, "postToUiThread : Can't handle runnable.");
                return;
            }
            mUiThreadRunnableList.add(runnable);
        }
        if (mCameraContext.isRunning()) {
            mCameraContext.getMainHandler().post(new EngineTaskRunnable(4, this, runnable));
        }
    }

    /**
     * Returns false while recreating or while a camera open is queued or waiting, so the caller
     * can retry later. Otherwise timer, flash and burst are stopped and any waiting capture
     * request is interrupted before returning true.
     */
    @Override
    public boolean prepareChangeDisplayDeviceType() {
        if (mCameraContext.isRecreating()) {
            Log.w(TAG, "prepareChangeDisplayDeviceType. Waiting for recreate camera.");
            return false;
        }

        if (mRequestQueue.isRequested(RequestId.OPEN_CAMERA) ||
                mRequestQueue.isWaiting(RequestId.OPEN_CAMERA)) {
            Log.w(TAG, "prepareChangeDisplayDeviceType. Waiting for close camera.");
            return false;
        }

        mShutterTimerManager.stop();
        mScreenFlashController.stop();
        mBurstCaptureController.stop();
        if (mCameraContext.isCapturing()) {
            interruptCaptureRequest();
        }
        return true;
    }

    /**
     * Stops producers and cancels capture before the queue is told to stop and the processor is
     * released.
     */
    @Override
    public void prepareToStopEngine() {
        mShutterTimerManager.stop();
        mPictureCallbackManager.stop();
        mScreenFlashController.stop();
        mBurstCaptureController.stop();
        cancelCurrentCapture();
        mRequestQueue.prepareToStop();
        mPictureProcessor.release();
        // Each pending task is handed to the activity to run on the UI thread, then the list is
        // nulled so later postToUiThread calls from other threads are dropped.
        synchronized (mUiThreadRunnableListLock) {
            if (mUiThreadRunnableList != null) {
                Log.d(TAG, "prepareToStopEngine : Runnable list size that are waiting to be executed = " + mUiThreadRunnableList
                        .size());
                for (Runnable runnable : mUiThreadRunnableList) {
                    mCameraContext.getActivity().runOnUiThread(runnable);
                }
                mUiThreadRunnableList.clear();
                mUiThreadRunnableList = null;
            }
        }
    }

    /**
     * Used for storage changes and ESD recovery. The next id is computed without a facing switch.
     */
    @Override
    public void reconnectMaker() {
        int currentCameraId = mCameraSettings.getCameraId();
        int cameraId = getNextCameraId(false);
        // The camera is switched only when the next id differs; connectMaker then uses the next
        // id.
        if (currentCameraId != cameraId) {
            switchCameraInternal(cameraId);
        }
        connectMaker(cameraId);
    }

    /**
     * Queued work is dropped first. The camera is then switched even when the next id equals the
     * current one, so the camera is always closed and reopened, unlike changeShootingMode.
     */
    @Override
    public void refreshMaker(int shootingModeId, boolean isSwitchCamera, boolean changeMakerService) {
        Log.d(TAG, "refreshMaker");
        // Remove all request before refresh
        mRequestQueue.removeAllRequest();
        // With the multi-exposure lab active at lab menu 0 and shutter setting 0, a running
        // capture has its burst sound stopped and the maker capture cancelled before the camera
        // holder stops.
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_MULTI_EXPOSURE_LAB_FEATURES)
                && mCameraContext.getCameraSettings().getLabMenu() == 0
                && mCameraContext.getCameraSettings().get(CameraSettings.Key.LABS_MULTI_EXPOSURE_SHUTTER)
                == 0) {
            if (mCameraContext.isCapturing()) {
                mCameraContext.getCameraAudioManager().stopSound(getBurstCaptureSoundId());
                cancelCurrentCapture();
            }
        }
        mCameraHolder.stop();
        PerfTrace.begin(PerfEvent.CHANGE_SHOOTING_MODE);
        PerfTrace.begin(PerfEvent.CONNECT_MAKER);
        int newCameraId = getNextCameraId(isSwitchCamera);
        switchCameraInternal(newCameraId);
        mRequestQueue.addRequest(RequestId.STOP_PREVIEW, true);
        mRequestQueue.addRequest(RequestId.START_CONNECTING_MAKER);
        mRequestQueue.addRequest(RequestId.INITIALIZE_MAKER, shootingModeId);
        mRequestQueue.addRequest(RequestId.WAIT_PREVIEW_SURFACE);
        // The resolution is taken for the id being switched to, as in changeShootingMode.
        int resolution = mCameraSettings.getCameraResolution(newCameraId);
        mRequestQueue.addRequest(RequestId.CHANGE_PREVIEW_SURFACE_SIZE, Resolution.getResolution(resolution));
        if (mCameraSettings.getDualPreview() == 1) {
            mRequestQueue.addRequest(RequestId.WAIT_EXTRA_PREVIEW_TEXTURE_VIEW);
        }
        mRequestQueue.addRequest(RequestId.PREPARE_MAKER);
        mRequestQueue.addRequest(RequestId.CONNECT_MAKER);
        mRequestQueue.addRequest(RequestId.PREPARE_START_PREVIEW);
        mRequestQueue.addRequest(RequestId.START_PREVIEW);
        mRequestQueue.addRequest(RequestId.NOTIFY_CHANGE_SHOOTING_MODE_COMPLETED, isSwitchCamera);
    }

    @Override
    public void registerBurstCaptureEventListener(BurstCaptureEventListener burstCaptureEventListener) {
        mBurstCaptureController.registerBurstCaptureEventListener(burstCaptureEventListener);
    }

    /**
     * The contains check keeps each listener registered once; the request queue empty listeners
     * use the same check.
     */
    @Override
    public void registerCaptureEventListener(CaptureEventListener captureEventListener) {
        if (!mCaptureEventListeners.contains(captureEventListener)) {
            mCaptureEventListeners.add(captureEventListener);
        }
    }

    @Override
    public void registerMultiExposureEventListener(MultiExposureEventListener multiExposureEventListener) {
        mMultiExposureCaptureEventListener = multiExposureEventListener;
    }

    @Override
    public void registerPreviewEventListener(PreviewEventListener previewEventListener) {
        mRequestEventManager.registerPreviewEventListener(previewEventListener);
    }

    @Override
    public void registerRequestQueueEmptyListener(RequestQueueEmptyListener requestQueueEmptyListener) {
        if (!mRequestQueueEmptyListeners.contains(requestQueueEmptyListener)) {
            mRequestQueueEmptyListeners.add(requestQueueEmptyListener);
        }
    }

    /**
     * The timer-path counterpart of handleShutterReleased. The AE/AF trigger is started here
     * unless the capture state is already PREPARING, while screen flash always starts it again.
     */
    public void requestShutterTimerCapture() {
        Log.i(TAG, "requestShutterTimerCapture");
        updateCaptureInfo(true);
        if (getCurrentCaptureType() == CaptureType.ASTRO_PORTRAIT_CAPTURE) {
            setTorchMode(2);
        }
        if (mScreenFlashController.getScreenFlashTypeForCapture() != InternalEngine.ScreenFlashType.NONE) {
            mRequestQueue.addRequest(RequestId.START_SCREEN_FLASH);
            startAeAfTriggerForTakingPicture(true);
        } else if (!isCurrentCaptureState(CaptureState.PREPARING)) {
            startAeAfTriggerForTakingPicture(true);
        }
        startCapture(mCaptureType);
    }

    @Override
    public void requestStartMultiExposureMerge() {
        setPrivateCommand(MakerPrivateCommand.startMultiExposureMerge);
    }

    @Override
    public void requestStopMultiExposureMerge() {
        setPrivateCommand(MakerPrivateCommand.stopMultiExposureMerge);
    }

    @Override
    public void resetTargetZoomRatio() {
        mZoomController.resetTargetZoomRatio();
    }

    /**
     * The lens position is converted from the focus length when the queued updater runs, using the
     * capabilities current at that time.
     */
    @Override
    public void setAFLensPos(int focusLength) {
        applySettings(settings -> {
            settings.set(MakerPublicKey.vendorKey21,
                    MakerParameter.getAfLensPosition(mCameraContext.getContext(), getCapability(), focusLength));
            return true;
        });
    }

    @Override
    public void setAFLensPosForFarAndNearDistance(int afValue) {
        applySettings(new IntPairSettingsUpdater(afValue, 11));
    }

    /**
     * These static helpers each write one maker key from their arguments and return true without
     * touching engine state; applyAfMode, applyNdFilterAuto, applyNdFilterValue,
     * applyOceanModeRbValue, applyTorchMode and applyVirtualReflectorValues follow the same form.
     */
    static boolean applyAfLensPosForFarAndNearDistance(int afValue, Engine.MakerSettings settings) {
        settings.set(MakerPublicKey.vendorKey21, afValue);
        return true;
    }

    @Override
    public void setAFMode(int afValue) {
        applySettings(new IntPairSettingsUpdater(afValue, 12));
    }

    static boolean applyAfMode(int afValue, Engine.MakerSettings settings) {
        settings.set(MakerPublicKey.afMode, afValue);
        return true;
    }

    /**
     * State 1 turns low-light fusion off; every other value turns it on.
     */
    @Override
    public void setAdaptivePixelState(int advAdaptivepixelState) {
        boolean lowResolutionFusion = true;
        if (advAdaptivepixelState == 1) {
            lowResolutionFusion = false;
        }
        Log.i(TAG, "setAdaptivePixelState:  adaptivePixelState " + advAdaptivepixelState
                + "  lowResolutionFusion  " + lowResolutionFusion);
        setPrivateSetting(MakerPrivateKey.isLowLightFusionEnabled,lowResolutionFusion);
    }

    @Override
    public void setAeModeByFlashSetting(int flashSetting) {
        mAeAfManager.setAeModeByFlashSetting(flashSetting);
    }

    /**
     * The array is indexed by the duration setting for the active shooting type, and the same
     * entry is stored locally for getAstroCaptureDuration. Example: {10, 30, 60} with setting 2
     * gives 60; a setting past the end throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public void setAstroCaptureDuration(int[] astroCaptureDurationlist) {
        if (mCameraSettings.get(CameraSettings.Key.LABS_ASTRO_PORTRAIT_SHOOTING)
                == 1) {
            setPrivateSetting(MakerPrivateKey.astroCaptureDuration, astroCaptureDurationlist[mCameraSettings.get(
                    CameraSettings.Key.LABS_ASTRO_PORTRAIT_CAPTURE_DURATION)]);
            mAstroDuration = astroCaptureDurationlist[mCameraSettings.get(
                    CameraSettings.Key.LABS_ASTRO_PORTRAIT_CAPTURE_DURATION)];
        } else  {
            setPrivateSetting(MakerPrivateKey.astroCaptureDuration,
                    astroCaptureDurationlist[mCameraSettings.get(
                            CameraSettings.Key.LABS_ASTRO_CAPTURE_DURATION)]);
            mAstroDuration = astroCaptureDurationlist[mCameraSettings.get(
                    CameraSettings.Key.LABS_ASTRO_CAPTURE_DURATION)];
        }
    }

    @Override
    public void setAstroCaptureOption() {
        setPrivateSetting(MakerPrivateKey.astroCaptureIsPortrait, mCameraSettings.get(CameraSettings.Key.LABS_ASTRO_PORTRAIT_SHOOTING)
                == 1);
    }

    @Override
    public void setCurrentLensInfo(int[] currentFocusData) {
        mCurrentLensInfo = currentFocusData;
    }

    @Override
    public void setDisplayDeviceType(int deviceType) {
        mDisplayDeviceType = deviceType;
    }

    /**
     * Astro portrait under lab menu 3 uses the stored focus length, or passes focus mode 4 or 1
     * straight to the AF mode. Everything else takes the sky capture path.
     */
    @Override
    public void setFocusModeAndLensPosForAstro() {
        if (mCameraSettings.getLabMenu() == 3
                && mCameraSettings.get(CameraSettings.Key.LABS_ASTRO_PORTRAIT_SHOOTING)
                == 1) {
            if (mCameraSettings.getFocusMode() != 4
                    && mCameraSettings.getFocusMode() != 1) {
                setAFLensPos(mCameraSettings.getFocusLength());
            } else {
                setAFMode(mCameraSettings.getFocusMode());
            }
        } else {
            setFocusModeAndLensPosForSkyCapture();
        }
    }

    @Override
    public void setFoldableDeviceState(boolean privateKeyValue) {
        setPrivateSetting(MakerPrivateKey.isDeviceFolded, privateKeyValue);
    }

    @Override
    public void setFrontPictureStreamType(int currentZoomValue) {
        mMakerSettingApplier.setFrontPictureStreamType(currentZoomValue);
    }

    @Override
    public void setHdrState(int hdrMode) {
        Log.i(TAG, "setHdrState = " + hdrMode);
        setPrivateSetting(MakerPrivateKey.mfrpHdrMode, hdrMode);
    }

    @Override
    public void setLensInfoFocusCalibration(int[] cameraId) {
        mLensInfoFocusCalibration = cameraId;
    }

    @Override
    public void setLossLessRAWState(int lossLessRAWPrivateKeyValue) {
        // Setting 1 sends quality 100; any other value sends 96.
        setPrivateSetting(MakerPrivateKey.dngRawFrameCompressionQuality, lossLessRAWPrivateKeyValue == 1 ? 100 : 96);
    }

    @Override
    public void setMakerEventListener(MakerEventListener makerEventListener) {
        mMakerEventListener = makerEventListener;
    }

    @Override
    public void setNDFilterValuePrivateKey(int value) {
        setPrivateSetting(MakerPrivateKey.swNdFilterNdValue, value);
    }

    @Override
    public void setNdFilterAutoValue() {
        applySettings(new MakerSettingsUpdater(5));
    }

    static boolean applyNdFilterAuto(Engine.MakerSettings settings) {
        settings.set(MakerPublicKey.ND_FILTER_VALUE, 0);
        return true;
    }

    /**
     * The private ND value is always set. The public key is also updated unless the call is marked
     * private.
     */
    @Override
    public void setNdFilterValue(int gainValue, boolean isNdFilterPrivateCall) {
        setPrivateSetting(MakerPrivateKey.swNdFilterNdValue, gainValue);
        if (!isNdFilterPrivateCall) {
            applySettings(new IntPairSettingsUpdater(gainValue, 10));
        }
    }

    static boolean applyNdFilterValue(int gainValue, Engine.MakerSettings settings) {
        settings.set(MakerPublicKey.ND_FILTER_VALUE, gainValue);
        return true;
    }

    @Override
    public void setOceanModeRBValue(int[] xyCoordinate) {
        applySettings(new PublicSettingsUpdater(xyCoordinate, 0));
    }

    static boolean applyOceanModeRbValue(int[] xyCoordinate, Engine.MakerSettings settings) {
        settings.set(MakerPublicKey.OCEAN_MODE_RB_VALUE, xyCoordinate);
        return true;
    }

    @Override
    public void setOverheatLevel(int level) {
        mMakerSettingApplier.setOverheatLevel(level);
    }

    @Override
    public void setPictureFormatSaveOption(int pictureSaveOption) {
        Log.i(TAG, "setPictureFormatSaveOption =  " + pictureSaveOption);
        mMakerSettingApplier.setPictureFormatSaveOption(pictureSaveOption);
    }

    /**
     * Private commands and settings go through the request queue, so they reach the maker in order
     * with the other queued requests.
     */
    public void setPrivateCommand(MakerPrivateCommand privateCommand) {
        mRequestQueue.addRequest(RequestId.SET_PRIVATE_COMMAND, privateCommand);
    }

    public <T> void setPrivateSetting(MakerPrivateKey<T> key, T value) {
        mRequestQueue.addRequest(RequestId.SET_PRIVATE_SETTING, new MakerPrivateSetting(key, value));
    }

    @Override
    public void setRearSelfieOption(boolean isRequired) {
        setPrivateSetting(MakerPrivateKey.isRearSelfie, isRequired);
    }

    @Override
    public void setScreenFlashEventListener(ScreenFlashEventListener screenFlashEventListener) {
        mScreenFlashController.setScreenFlashEventListener(screenFlashEventListener);
    }

    @Override
    public void setShutterReceived(boolean isShutterReceived) {
        mIsShutterReceived = isShutterReceived;
    }

    @Override
    public void setStopAstroCaptureProcessing(boolean isStopCaptureProcessing) {
        mIsAstroStopCaptureProcessing = isStopCaptureProcessing;
    }

    @Override
    public void setSubCameraZoomValue(int subCameraZoomValue) {
        mZoomController.setSubCameraZoomValue(subCameraZoomValue);
    }

    /**
     * The three arrays are placed into one container and sent as a single private setting.
     */
    @Override
    public void setSwNdFilterDefaultExposureSettings(int[] iso, long[] shutterSpeeds,
            float[] fNumbers) {
        SwNdFilterDefaultExposureSettings settings = new SwNdFilterDefaultExposureSettings();
        settings.sensitivities = iso;
        settings.exposureTimes = shutterSpeeds;
        settings.apertureValues = fNumbers;
        setPrivateSetting(MakerPrivateKey.swNdFilterDefaultExposureSettings, settings);
    }

    @Override
    public void setTargetZoomRatio(float targetZoomRatio) {
        mZoomController.setTargetZoomRatio(targetZoomRatio);
    }

    @Override
    public void setTorchMode(int flashMode) {
        applySettings(new IntPairSettingsUpdater(flashMode, 9));
    }

    static boolean applyTorchMode(int flashMode, Engine.MakerSettings settings) {
        settings.set(MakerPublicKey.flashMode, flashMode);
        return true;
    }

    @Override
    public void setVirtualApertureFValue(float fValue) {
        applySettings(settings -> {
            settings.set(MakerPublicKey.VIRTUAL_APERTURE_F_VALUE, fValue);
            return true;
        });
    }

    @Override
    public void setVirtualReflectorValues(int[] array) {
        // The log reads five entries, so the array must hold at least five values or the call
        // throws before anything is applied.
        Log.i(TAG, "setVirtualReflectorValues :: Intensity :: " + array[0] + " HorizontalValue :: " + array[1]
                + " VerticalValue :: " + array[2] + " Light :: " + array[3] + " Mode :: " + array[4]);
        applySettings(new PublicSettingsUpdater(array, 1));
    }

    static boolean applyVirtualReflectorValues(int[] array, Engine.MakerSettings settings) {
        settings.set(MakerPublicKey.VIRTUAL_REFLECTOR_VALUES, array);
        return true;
    }

    /**
     * The holders and the queue start before OPEN_CAMERA is queued, and the UI runnable list
     * exists before any collaborator can post work. The star guide listener installed here later
     * drives calibration shots.
     */
    @Override
    public void startEngine() {
        TraceWrapper.traceBegin("StartEngine");
        PerformanceLog.log("Launch - StartEngine", true, "GalaxyRaw@" + Integer.toHexString(mCameraContext.getActivity()
                .hashCode()));
        setDisplayDeviceType(mCameraSettings.get(CameraSettings.Key.DISPLAY_DEVICE_TYPE));
        mCameraHolder.start();
        mMakerHolder.start();
        mRequestQueue.start();
        mUiThreadRunnableList = new ArrayList<>();
        mCameraContext.getPreviewManager().startSurfaceManager();
        mRequestQueue.addRequest(RequestId.OPEN_CAMERA, mCameraSettings.getCameraId());
        mCameraSettings.registerAllCameraSettingsChangedListener(this);
        mAeAfManager.start();
        mCallbackManager.start();
        mPictureCallbackManager.start();
        mZoomController.start();
        mStarGuideController.setOnDeviceStabilityChangeListener(this::onDeviceStable);
        mFoldDeviceController.start();
        bindMakerService();
        mOrientationManager.registerListener();
        mPictureProcessor.initialize();
        mGenericEventListener.onEngineStarted();
        PerformanceLog.log("Launch - StartEngine", false);
        TraceWrapper.traceEnd();
    }

    @Override
    public void startScreenFlash() {
        mScreenFlashController.startScreenFlash();
    }

    @Override
    public void startTransientCaptureStopTimer() {
        mTransientCaptureManager.startTransientCaptureStopTimer();
    }

    @Override
    public void startTransientZooming() {
        mZoomController.startTransientZooming();
    }

    /**
     * Every supported type resets the AE/AF trigger afterwards; an unsupported type, such as burst
     * or smart scan, logs an error and returns without resetting it.
     */
    @Override
    public void stopCapture(CaptureType captureType) {
        switch (captureType) {
            case SINGLE_CAPTURE:
                stopTakePicture();
                break;
            case STITCHING_CAPTURE:
                stopStitchingCapture();
                break;
            case ASTRO_CAPTURE:
                stopAstroCapture();
                break;
            case ASTRO_PORTRAIT_CAPTURE:
                stopAstroPortraitCapture();
                break;
            case MULTI_EXPOSURE_CAPTURE:
                stopMultiExposureCapture();
                break;
            case ND_FILTER_CAPTURE:
                stopNdFilterCapture();
                break;
            case VIRTUAL_APERTURE_CAPTURE:
                stopVirtualApertureCapture();
                break;
            default:
                Log.e(TAG, "stopCapture : Wrong argument (" + captureType.name() + ")");
                return;
        }
        resetAeAfTriggerForTakingPicture();
    }

    /**
     * Listeners and controllers are stopped first. Preview stop and camera close are queued before
     * the queue is stopped, then the maker and camera holders stop and the processing service is
     * unbound.
     */
    @Override
    public void stopEngine() {
        PerformanceLog.log("Exit - StopEngine", true, "GalaxyRaw@" + Integer.toHexString(mCameraContext.getActivity()
                .hashCode()));
        mTransientCaptureManager.cancelTransientCaptureStopTimer();
        mCameraSettings.unregisterAllCameraSettingsChangedListener(this);
        mOrientationManager.unregisterListener();
        mAeAfManager.stop();
        mCallbackManager.stop();
        mZoomController.stop();
        mStarGuideController.setOnDeviceStabilityChangeListener(null);
        mFoldDeviceController.stop();
        mRequestQueue.addRequest(RequestId.STOP_PREVIEW, false);
        mRequestQueue.addRequest(RequestId.CLOSE_CAMERA, mCameraSettings.getCameraId());
        mRequestQueue.stop();
        mMakerHolder.stop();
        mCameraHolder.stop();
        unbindMakerService();
        mGenericEventListener.onEngineStopped();
        PerformanceLog.log("Exit - StopEngine", false);
    }

    @Override
    public void stopMultiExpoManualIntermediateCapture() {
        mRequestQueue.notifyRequest(RequestId.START_MULTI_EXPOSURE_CAPTURE_REQUEST);
    }

    @Override
    public void stopTransientZooming() {
        mZoomController.stopTransientZooming(true);
    }

    /**
     * An explicit switch always closes and reopens the camera and then reconnects the maker for
     * the given id.
     */
    @Override
    public void switchCamera(int cameraId) {
        switchCameraInternal(cameraId);
        connectMaker(cameraId);
    }

    /**
     * Preview change and preset creation take the snapshot through the queue, and
     * handlePreviewSnapShotError or notifyTakePreviewSnapShot releases it; other animations
     * snapshot the preview surface directly.
     */
    @Override
    public void takePreviewSnapshot(PreviewAnimationLayerManager.PreviewAnimationType previewAnimationType) {
        if (previewAnimationType == PreviewAnimationLayerManager.PreviewAnimationType.PREVIEW_CHANGE
                || previewAnimationType == PreviewAnimationLayerManager.PreviewAnimationType.CREATE_PRESET) {
            mRequestQueue.addRequest(RequestId.TAKE_PREVIEW_SNAPSHOT);
        } else {
            mCameraContext.getPreviewManager().takePreviewSurfaceSnapshot();
        }
    }

    @Override
    public void unregisterBurstCaptureEventListener(
            BurstCaptureEventListener burstCaptureEventListener) {
        mBurstCaptureController.unregisterBurstCaptureEventListener(burstCaptureEventListener);
    }

    @Override
    public void unregisterCaptureEventListener(CaptureEventListener captureEventListener) {
        mCaptureEventListeners.remove(captureEventListener);
    }

    @Override
    public void unregisterMultiExposureEventListener() {
        mMultiExposureCaptureEventListener = null;
    }

    @Override
    public void unregisterPreviewEventListener(PreviewEventListener previewEventListener) {
        mRequestEventManager.unregisterPreviewEventListener(previewEventListener);
    }

    @Override
    public void unregisterRequestQueueEmptyListener(RequestQueueEmptyListener requestQueueEmptyListener) {
        mRequestQueueEmptyListeners.remove(requestQueueEmptyListener);
    }

    /**
     * Orientation and callback capture info are refreshed every time. Only a take-picture update
     * also picks the take-picture type, the screen flash type and the picture time.
     */
    public void updateCaptureInfo(boolean isTakePictureInfoUpdate) {
        updateOrientationForCapture();
        mCallbackManager.updateCaptureInfo(isTakePictureInfoUpdate);
        if (isTakePictureInfoUpdate) {
            setTakePictureType();
            mScreenFlashController.updateScreenFlashTypeForCapture();
            mPictureProcessor.updateTakePictureTime();
        }
    }

    @Override
    public void updateLabsMultiExposureEditImageDetails(EditImageDetails editImageDetails) {
        // The multi-exposure target count and blend mode are re-sent from the current lab settings
        // before the blend file path and transform matrix.
        String finalImagePath = editImageDetails.getImagePath();
        float[] solMatrixPoints = editImageDetails.getSolMatrixPoints();
        MultiExposureFilePathInfo multiExposureFilePathInfo = new MultiExposureFilePathInfo();
        multiExposureFilePathInfo.filePath = finalImagePath;
        multiExposureFilePathInfo.transformMatrix = solMatrixPoints;
        updateLabsMultiExposureSettings(
                mCameraContext.getCameraSettings().get(CameraSettings.Key.LABS_MULTI_EXPOSURE_FRAME),
                mCameraContext.getCameraSettings().get(CameraSettings.Key.LABS_MULTI_EXPOSURE_OVERLAY));
        setPrivateSetting(MakerPrivateKey.multiExposureBlendFileInfo, multiExposureFilePathInfo);
    }

    @Override
    public void updateLabsMultiExposureSettings(int vendorKey18Value, int vendorKey19Value) {
        PrivateMetadata.MultiExposureBlendMode multiExposureBlendMode;
        // Overlay 1, 2 and 3 select average, max and min blending; 0 and any unknown value add
        // frames.
        switch (vendorKey19Value) {
            case 1:
                multiExposureBlendMode = PrivateMetadata.MultiExposureBlendMode.AVG_FRAMES;
                break;
            case 2:
                multiExposureBlendMode = PrivateMetadata.MultiExposureBlendMode.MAX_FRAMES;
                break;
            case 3:
                multiExposureBlendMode = PrivateMetadata.MultiExposureBlendMode.MIN_FRAMES;
                break;
            case 0:
            default:
                multiExposureBlendMode = PrivateMetadata.MultiExposureBlendMode.ADD_FRAMES;
                break;
        }
        // With frame selection 1 the target count is one less than the frame setting. Example: 5
        // frames gives a target count of 4.
        if (mCameraSettings.get(CameraSettings.Key.LABS_MULTI_EXPOSURE_FRAME_SELECTION)
                == 1) {
            setPrivateSetting(MakerPrivateKey.multiExposureTargetCaptureCount, vendorKey18Value - 1);
        } else {
            setPrivateSetting(MakerPrivateKey.multiExposureTargetCaptureCount, vendorKey18Value);
        }

        setPrivateSetting(MakerPrivateKey.multiExposureBlendMode, multiExposureBlendMode);
    }

    public void updateOrientationForCapture() {
        mOrientationManager.updateOrientationForCapture();
    }

    @Override
    public void waitAeAfTriggerStateChanged() {
        mAeAfManager.waitAeAfTriggerStateChanged();
    }

}
