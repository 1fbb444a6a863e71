/*
 * Builds and owns one instance of each engine component for a given CommonEngine and hands them
 * out through getters. Components are wired together at construction: the camera and maker holders
 * receive the two state listeners, the request queue works over both holders, and one
 * MakerCallbackHolder is shared by several managers. Every field is final, so each getter returns
 * the same object for the container's lifetime.
 */
package com.samsung.android.app.galaxyraw.engine;

import com.samsung.android.app.galaxyraw.engine.callback.CallbackManagerImpl;
import com.samsung.android.app.galaxyraw.engine.callback.MakerCallbackHolder;
import com.samsung.android.app.galaxyraw.engine.request.CameraHolder;
import com.samsung.android.app.galaxyraw.engine.request.MakerHolder;
import com.samsung.android.app.galaxyraw.engine.request.RequestQueue;
import com.samsung.android.app.galaxyraw.interfaces.Engine;

public class EngineContainer {
    private final AeAfController mAeAfController;
    private final AeAfManagerImpl mAeAfManager;
    private final BurstCaptureController mBurstCaptureController;
    private final CallbackManagerImpl mCallbackManager;
    private final CameraDeviceStateListener mCameraDeviceStateListener;
    private final CameraHolder mCameraHolder;
    private final Engine.CaptureStateManager mCaptureStateManager;
    private final FoldDeviceController mFoldDeviceController;
    private final LastContentData mLastContentData;
    private final MakerCallbackHolder mMakerCallbackHolder;
    private final MakerHolder mMakerHolder;
    private final MakerSettingApplier mMakerSettingApplier;
    private final MakerStateListener mMakerStateListener;
    private final OrientationManager mOrientationManager;
    private final PictureCallbackManager mPictureCallbackManager;
    private final PictureProcessor mPictureProcessor;
    private final RequestEventManager mRequestEventManager;
    private final RequestQueue mRequestQueue;
    private final ScreenFlashController mScreenFlashController;
    private final ShutterTimerManagerImpl mShutterTimerManager;
    private final StarGuideController mStartGuideController;
    private final TransientCaptureManager mTransientCaptureManager;
    private final ZoomController mZoomController;

    /**
     * Order matters because later constructors take earlier objects: both state listeners must
     * exist before the holders, both holders before the RequestQueue, the MakerCallbackHolder
     * before the managers that share it, and the AeAfController before AeAfManagerImpl.
     */
    public EngineContainer(CommonEngine engine) {
        this.mCameraDeviceStateListener = new CameraDeviceStateListener(engine);
        this.mMakerStateListener = new MakerStateListener(engine);
        this.mCameraHolder = new CameraHolder(engine.getCameraContext().getApplicationContext(), this.mCameraDeviceStateListener);
        this.mMakerHolder = new MakerHolder(this.mMakerStateListener);
        this.mRequestQueue = new RequestQueue(engine, this.mCameraHolder, this.mMakerHolder);
        // The engine itself becomes the queue's empty listener, set right after the queue is built
        // so it is in place before the container hands the queue out.
        this.mRequestQueue.setEmptyListener(engine);
        // This single MakerCallbackHolder is passed to CallbackManagerImpl,
        // PictureCallbackManager, BurstCaptureController, AeAfManagerImpl and RequestEventManager,
        // so what one of them stores in it is visible to the others.
        this.mMakerCallbackHolder = new MakerCallbackHolder();
        this.mCallbackManager = new CallbackManagerImpl(engine, this.mMakerCallbackHolder, this.mMakerHolder);
        this.mPictureCallbackManager = new PictureCallbackManager(engine, this.mMakerCallbackHolder);
        this.mAeAfController = new AeAfController(engine);
        this.mBurstCaptureController = new BurstCaptureController(engine, this.mMakerCallbackHolder);
        this.mMakerSettingApplier = new MakerSettingApplier(engine);
        this.mScreenFlashController = new ScreenFlashController(engine);
        this.mZoomController = new ZoomController(engine);
        // Gets only the CameraContext, not the engine.
        this.mStartGuideController = new StarGuideController(engine.getCameraContext());
        this.mFoldDeviceController = new FoldDeviceController(engine);
        // Takes the AeAfController built above as well as the shared callback holder, so both AeAf
        // objects work on the same controller.
        this.mAeAfManager = new AeAfManagerImpl(engine, this.mMakerCallbackHolder, this.mAeAfController);
        this.mOrientationManager = new OrientationManager(engine);
        this.mRequestEventManager = new RequestEventManager(engine, this.mMakerCallbackHolder);
        this.mShutterTimerManager = new ShutterTimerManagerImpl(engine);
        this.mTransientCaptureManager = new TransientCaptureManager(engine);
        // Like the star guide controller, gets only the CameraContext; it uses that context's main
        // handler to deliver states.
        this.mCaptureStateManager = new CaptureStateManagerImpl(engine.getCameraContext());
        this.mPictureProcessor = new PictureProcessor(engine);
        // Built with no arguments; its fields are filled in later through its setters.
        this.mLastContentData = new LastContentData();
    }

    /**
     * Each getter returns the instance built in the constructor; none creates or replaces a
     * component.
     */
    public AeAfManagerImpl getAeAfManager() {
        return this.mAeAfManager;
    }

    public BurstCaptureController getBurstCaptureController() {
        return this.mBurstCaptureController;
    }

    public CallbackManagerImpl getCallbackManager() {
        return this.mCallbackManager;
    }

    public CameraDeviceStateListener getCameraDeviceStateListener() {
        return this.mCameraDeviceStateListener;
    }

    public CameraHolder getCameraHolder() {
        return this.mCameraHolder;
    }

    public Engine.CaptureStateManager getCaptureStateManager() {
        return this.mCaptureStateManager;
    }

    public FoldDeviceController getFoldDeviceController() {
        return this.mFoldDeviceController;
    }

    public LastContentData getLastContentData() {
        return this.mLastContentData;
    }

    public MakerHolder getMakerHolder() {
        return this.mMakerHolder;
    }

    public MakerSettingApplier getMakerSettingApplier() {
        return this.mMakerSettingApplier;
    }

    public MakerStateListener getMakerStateListener() {
        return this.mMakerStateListener;
    }

    public OrientationManager getOrientationManager() {
        return this.mOrientationManager;
    }

    public PictureCallbackManager getPictureCallbackManager() {
        return this.mPictureCallbackManager;
    }

    public PictureProcessor getPictureProcessor() {
        return this.mPictureProcessor;
    }

    public RequestEventManager getRequestEventManager() {
        return this.mRequestEventManager;
    }

    public RequestQueue getRequestQueue() {
        return this.mRequestQueue;
    }

    public ScreenFlashController getScreenFlashController() {
        return this.mScreenFlashController;
    }

    public ShutterTimerManagerImpl getShutterTimerManager() {
        return this.mShutterTimerManager;
    }

    /**
     * Returns the field named mStartGuideController, which holds the StarGuideController built in
     * the constructor.
     */
    public StarGuideController getStarGuideController() {
        return this.mStartGuideController;
    }

    public TransientCaptureManager getTransientCaptureManager() {
        return this.mTransientCaptureManager;
    }

    public ZoomController getZoomController() {
        return this.mZoomController;
    }
}
