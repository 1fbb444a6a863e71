/*
 * Connects a camera device to a photo maker. connectCamDevice records the device and builds the
 * picture stream config and request builders. It then configures a session with one preview
 * surface, an optional YUV preview callback stream and five picture callback slots. The device
 * answers through mCamDeviceSessionStateCallback: onConfigured installs the device-level
 * callbacks, writes the thumbnail size, prepares preview buffers and sets CONNECTED, while
 * failure, disconnect and close release the maker. Once CONNECTED, startPreviewRepeating runs the
 * preview with mCamDevicePreviewStateCallback, which keeps the newest result in
 * mLatestRepeatingCaptureResult and fans full and partial results out to MakerCallbackManager.
 * mCamDevice and the session state are shared by all paths, and many entry points and every
 * session callback hold the maker's monitor.
 */
package com.samsung.android.app.galaxyraw.core2.maker;

import android.content.Context;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Handler;
import android.util.Pair;
import android.util.Size;
import android.view.Surface;

import com.samsung.android.app.galaxyraw.core2.CamCapability;
import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.CamDeviceRepeatingRequestCnt;
import com.samsung.android.app.galaxyraw.core2.CamDeviceRequestOptions;
import com.samsung.android.app.galaxyraw.core2.MakerPrivateCommand;
import com.samsung.android.app.galaxyraw.core2.callback.MakerStateCallback;
import com.samsung.android.app.galaxyraw.core2.callback.MakerCallback;
import com.samsung.android.app.galaxyraw.core2.callback.PictureCallback;
import com.samsung.android.app.galaxyraw.core2.callback.RawPictureCallback;
import com.samsung.android.app.galaxyraw.core2.callback.PreviewStateCallback;
import com.samsung.android.app.galaxyraw.core2.callback.ThumbnailCallback;
import com.samsung.android.app.galaxyraw.core2.callback.forwarder.BufferNotifyFunction;
import com.samsung.android.app.galaxyraw.core2.callback.forwarder.BurstBufferStateTask;
import com.samsung.android.app.galaxyraw.core2.callback.forwarder.PictureCallbackForwarder;
import com.samsung.android.app.galaxyraw.core2.callback.forwarder.PreviewBufferCallbackForwarder;
import com.samsung.android.app.galaxyraw.core2.callback.forwarder.RawPictureCallbackForwarder;
import com.samsung.android.app.galaxyraw.core2.callback.forwarder.ThumbnailCallbackForwarder;
import com.samsung.android.app.galaxyraw.core2.callbackutil.BufferCallbackForwarderHelper;
import com.samsung.android.app.galaxyraw.core2.callbackutil.CallbackHelper;
import com.samsung.android.app.galaxyraw.core2.capability.FeatureCapability;
import com.samsung.android.app.galaxyraw.core2.container.DeviceConfiguration;
import com.samsung.android.app.galaxyraw.core2.container.DynamicShotInfo;
import com.samsung.android.app.galaxyraw.core2.container.PictureDataInfo;
import com.samsung.android.app.galaxyraw.core2.container.PictureStreamInfo;
import com.samsung.android.app.galaxyraw.core2.container.SensorPixelMode;
import com.samsung.android.app.galaxyraw.core2.container.SessionConfig;
import com.samsung.android.app.galaxyraw.core2.exception.CamAccessException;
import com.samsung.android.app.galaxyraw.core2.exception.CamDeviceException;
import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.SemCaptureRequest;
import com.samsung.android.app.galaxyraw.core2.processor.PictureProcessorManager;
import com.samsung.android.app.galaxyraw.core2.util.BlockingReference;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.CalculationUtils;
import com.samsung.android.app.galaxyraw.core2.util.DebugUtils;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;
import com.samsung.android.app.galaxyraw.core2.util.ImgFormat;
import com.sec.android.app.TraceWrapper;

import java.util.List;
import java.util.Optional;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Base of the photo makers: connects a CamDevice with one preview surface and the picture streams
 * the subclass prepares, runs the preview repeating request and forwards the device's session,
 * preview and picture events to the maker's callbacks.
 */
public abstract class PhotoMakerBase extends MakerBase {
    /**
     * Device-level callbacks handed to mCamDevice in onConfigured. The constructor fills only the
     * main preview and burst ones, and any still unset is passed to the device as it stands.
     */
    protected CamDevice.PreviewCallback mCamDeviceMainPreviewCallback;
    protected CamDevice.PreviewCallback mCamDeviceSubPreviewCallback;
    protected CamDevice.PictureCallback mCamDevicePictureCallback;
    protected CamDevice.MultiPictureCallback mCamDeviceMultiPictureCallback;
    protected CamDevice.ThumbnailCallback mCamDeviceThumbnailCallback;
    protected CamDevice.PictureDepthCallback mCamDevicePictureDepthCallback;
    protected CamDevice.BurstPictureCallback mCamDeviceBurstPictureCallback;

    /**
     * App-facing callbacks, each wrapped in a forwarder that delivers on the given Handler, or on
     * the maker's event handler when none is given.
     */
    protected PictureCallback mPictureCallback;
    protected ThumbnailCallback mThumbnailCallback;
    protected RawPictureCallback mRawPictureCallback;
    /**
     * One lock shared by every PictureCallbackForwarder that setPictureCallback creates, so
     * replacing the callback does not change the lock the forwarders use.
     */
    private final ReentrantLock mPictureCallbackLock = new ReentrantLock();

    /**
     * Receives preview-state and preview-result events from the camera device. It updates the
     * maker and forwards the events to the maker's registered PreviewStateCallback.
     */
    protected final CamDevice.PreviewStateCallback mCamDevicePreviewStateCallback = new CamDevice.PreviewStateCallback() {
        @Override
        public void onPreviewRequestApplied(int sequenceId) {
            CLog.info(getMakerTag(), "onPreviewRequestApplied - sequenceId " + sequenceId);
            // mCamDevice is read once into a local, so the null check and the dispatch see the same
            // device even if the field is cleared meanwhile.
            CamDevice camDevice = mCamDevice;
            // With no device attached, the event is dropped for the callback. The maker hook below
            // still runs.
            if (camDevice != null) {
                // Kind 1 makes PreviewStateDispatcher report "applied". An unregistered callback is
                // simply skipped.
                Optional.ofNullable(mMakerCallbackManager.getPreviewStateCallback())
                        .ifPresent(new PreviewStateDispatcher(sequenceId, 1, camDevice));
            }
            // Runs whether or not a device or callback was present.
            onPrevRepeatingRequestApplied(sequenceId);
        }

        // Kind 0 makes PreviewStateDispatcher report "removed". Unlike onPreviewRequestApplied, no
        // maker hook runs here.
        @Override
        public void onPreviewRequestRemoved(int sequenceId) {
            CLog.debug(getMakerTag(), "onPreviewRequestRemoved - sequenceId " + sequenceId);
            CamDevice camDevice = mCamDevice;
            if (camDevice != null) {
                Optional.ofNullable(mMakerCallbackManager.getPreviewStateCallback())
                        .ifPresent(new PreviewStateDispatcher(sequenceId, 0, camDevice));
            }
        }

        @Override
        public void onPreviewRequestError(CaptureFailure captureFailure) {
            // Only the warning is suppressed for intentional errors. The callback below is notified
            // either way.
            if (!isIntentionalRequestError()) {
                CLog.warn(getMakerTag(), "onPreviewRequestError - sequenceId " + captureFailure.getSequenceId());
            }
            // Read once, like the other handlers, so the lambda below captures a fixed device
            // rather than the field.
            CamDevice camDevice = mCamDevice;
            if (camDevice != null) {
                // Only the failure's sequence id is passed on. The CaptureFailure itself does not
                // reach the callback.
                Optional.ofNullable(mMakerCallbackManager.getPreviewStateCallback())
                        .ifPresent(callback -> callback.onPreviewRequestError(captureFailure.getSequenceId(), camDevice));
            }
        }

        @Override
        public void onPreviewCaptureResult(TotalCaptureResult totalCaptureResult, CamCapability camCapability) {
            // Store the newest result and wake up waiters once the first non-null result arrives.
            BlockingReference latestResult = mLatestRepeatingCaptureResult;
            latestResult.lock.lock();
            try {
                // Waiters are signalled only on the null-to-non-null edge, and later results just
                // overwrite. For example, results A, B, C wake waiters once, at A. After
                // completeConfiguredSession resets the field to null, the next non-null result
                // signals again. signalAll before the write is harmless because waiters cannot
                // return until the lock is released with the new value in place.
                if (latestResult.result == null && totalCaptureResult != null) {
                    latestResult.resultAvailable.signalAll();
                }
                latestResult.result = totalCaptureResult;
            } finally {
                latestResult.lock.unlock();
            }
            // The running physical ids are updated after this hook and before
            // sendPreviewResultToCallback, whose dynamic-shot callback reads mRunningPhysicalId.
            onPreviewResult(totalCaptureResult, camCapability);
            FeatureCapability featureCapability = camCapability.featureCapability;
            // Exactly one path updates the running physical id: this full-result path when the
            // flag is false, and the partial-result path when it is true.
            if (!featureCapability.isSupported(81)) {
                setRunningPhysicalId(camCapability, totalCaptureResult);
            }
            // Runs for every full result, whatever flag 81 says.
            setDynamicFovStreamType(camCapability, totalCaptureResult);
            sendPreviewResultToCallback(totalCaptureResult, camCapability);
        }

        @Override
        public void onPreviewPartialCaptureResult(CaptureResult captureResult, CamCapability camCapability) {
            // Partial results never touch mLatestRepeatingCaptureResult, so waiters only ever see
            // full results.
            sendPartialCaptureResultToCaptureResult(captureResult, camCapability);
        }
    };

    /**
     * Session lifecycle callbacks. Every handler locks the maker, so they run one at a time and
     * exclude other code that synchronizes on the maker.
     */
    protected final CamDevice.SessionStateCallback mCamDeviceSessionStateCallback = new CamDevice.SessionStateCallback() {
        @Override
        public void onConfigureFailed() {
            synchronized (PhotoMakerBase.this) {
                // Here this is the callback object, not the maker, so the hex tag tells which
                // session-callback instance logged the E and X lines.
                CLog.infoFormat(getMakerTag(), "onConfigureFailed E - sessionStateCallback(%s)", Integer.toHexString(System.identityHashCode(this)));
                try {
                    // Waits for the maker initialization thread before touching maker state, so
                    // release does not overlap initialization.
                    joinInitializeMakerThread();
                    setCamDeviceSessionState(MakerUtils.CamDeviceSessionState.CONNECT_FAILED);
                    // The capability is fetched before mCamDevice is cleared below.
                    CamCapability capability = mCamDevice.getCapability();
                    TraceWrapper.traceBegin(getMakerTag() + "-releaseMaker");
                    releaseMaker(capability);
                    TraceWrapper.traceEnd();
                    // The picture processor is resumed only after the maker is released, and only
                    // when feature 11 is supported, as in onConfigured.
                    if (capability.isFeature11Supported()) {
                        PictureProcessorManager.getInstance().resumePPP();
                    }
                    mCamDevice = null;
                    // Left empty for the next connectCamDevice, whose preparePictureStreamConfig
                    // fills it again.
                    mMakerPicStreamConfig.clear();
                } catch (IllegalStateException e) {
                    // Any IllegalStateException skips the remaining steps. For example, if
                    // joinInitializeMakerThread throws, the state, mCamDevice and the stream
                    // config are all left as they were.
                    CLog.error(getMakerTag(), "onConfigureFailed - " + e);
                }
                CLog.infoFormat(getMakerTag(), "onConfigureFailed X - sessionStateCallback(%s)", Integer.toHexString(System.identityHashCode(this)));
            }
        }

        @Override
        public void onConfigured() {
            synchronized (PhotoMakerBase.this) {
                CLog.infoFormat(getMakerTag(), "[CAMFWKPI] onConfigured E - sessionStateCallback(%s)", Integer.toHexString(System.identityHashCode(this)));
                // Start time for the elapsed milliseconds logged on exit.
                long currentTimeMillis = System.currentTimeMillis();
                try {
                    // If this throws, no callbacks are installed and the state is not set to
                    // CONNECTED.
                    getCamDeviceSessionState().checkTransitState(MakerUtils.CamDeviceSessionState.CONNECTED);
                    // From here on the device delivers preview, picture, thumbnail, depth and
                    // burst events to these callbacks. The preview buffers they copy into are
                    // prepared only later, in prepareConfiguredSession.
                    mCamDevice.setPreviewCallback(mCamDeviceMainPreviewCallback);
                    mCamDevice.setExtraPreviewCallback(mCamDeviceSubPreviewCallback);
                    mCamDevice.setPictureCallback2(mCamDevicePictureCallback);
                    mCamDevice.setMultiPictureCallback2(mCamDeviceMultiPictureCallback);
                    mCamDevice.setThumbnailCallback2(mCamDeviceThumbnailCallback);
                    mCamDevice.setPictureDepthCallback2(mCamDevicePictureDepthCallback);
                    mCamDevice.setBurstPictureCallback2(mCamDeviceBurstPictureCallback);
                    // The size list comes from the device capability, so the chosen thumbnail size
                    // is always one the device reports, unless the 0x0 fallback applies.
                    List<Size> thumbnailSizes = mCamDevice.getCapability().getThumbnailSizes();
                    // The FIRST_COMP picture size is mapped to the supported thumbnail size closest
                    // in aspect ratio. With no FIRST_COMP size, or a null mapping result, 0x0 is
                    // used.
                    Size size = Optional.ofNullable(mMakerPicStreamConfig.getSize(CamDeviceRequestOptions.PictureRequestType.FIRST_COMP))
                            .map(picSize -> CalculationUtils.findClosestSizeByRatio(picSize, thumbnailSizes))
                            .orElse(new Size(0, 0));
                    CLog.info(getMakerTag(), "Jpeg thumbnail size: " + size);
                    // Written into the picture request builders before the session is prepared, so
                    // those builders already carry the thumbnail size.
                    SemCaptureRequest.writeKeyValueForCamera(mPictureRequestBuilderMap, mCamDevice.getDeviceId(), CaptureRequest.JPEG_THUMBNAIL_SIZE, size);
                    // Callback registration above does not wait for initialization. Everything
                    // from here on does.
                    joinInitializeMakerThread();
                    // The order matters: buffers are prepared first, then
                    // completeConfiguredSession clears the latest result, so the first preview
                    // result of this session wakes waiters.
                    prepareConfiguredSession(PhotoMakerBase.this);
                    completeConfiguredSession(PhotoMakerBase.this);
                    if (mCamDevice.getCapability().isFeature11Supported()) {
                        PictureProcessorManager.getInstance().resumePPP();
                    }
                    // CONNECTED is set only after every step above succeeded.
                    setCamDeviceSessionState(MakerUtils.CamDeviceSessionState.CONNECTED);
                } catch (IllegalStateException e) {
                    CLog.error(getMakerTag(), "onConfigured - " + e);
                }
                // Recomputed on each onConfigured, even when setup failed.
                mEnablePppLogging = DebugUtils.isDebugBuild() && DebugUtils.isPppLoggingEnabled();
                CLog.infoFormat(getMakerTag(), "[CAMFWKPI] onConfigured X - sessionStateCallback(%s) - %d ms", Integer.toHexString(System.identityHashCode(this)), System.currentTimeMillis() - currentTimeMillis);
            }
        }

        // Deliberately empty: it takes no lock and changes no state.
        @Override
        public void onSurfacePrepared(Surface surface) {
        }

        @Override
        public void onReady() {
            synchronized (PhotoMakerBase.this) {
                CLog.infoFormat(getMakerTag(), "onReady E - sessionStateCallback(%s)", Integer.toHexString(System.identityHashCode(this)));
                try {
                    // The callback runs only after initialization has finished, so it never sees a
                    // half-initialized maker.
                    joinInitializeMakerThread();
                    // Fires only when a MakerStateCallback is registered. The callback receives the
                    // maker and the device current at this moment.
                    Optional.ofNullable(mMakerStateCallback).ifPresent(callback -> callback.onCamDeviceReady(PhotoMakerBase.this, mCamDevice));
                } catch (IllegalStateException e) {
                    CLog.error(getMakerTag(), "onReady - " + e);
                }
                CLog.infoFormat(getMakerTag(), "onReady X - sessionStateCallback(%s)", Integer.toHexString(System.identityHashCode(this)));
            }
        }

        @Override
        public void onDisconnected() {
            synchronized (PhotoMakerBase.this) {
                CLog.infoFormat(getMakerTag(), "onDisconnected E - sessionStateCallback(%s)", Integer.toHexString(System.identityHashCode(this)));
                try {
                    joinInitializeMakerThread();
                    // Unlike onConfigureFailed, the release path below also frees the preview and
                    // burst forwarders.
                    setCamDeviceSessionState(MakerUtils.CamDeviceSessionState.DISCONNECTED);
                    // Release happens only if the state now reads DISCONNECTED. Otherwise the
                    // device, stream config and forwarders are kept.
                    if (getCamDeviceSessionState() == MakerUtils.CamDeviceSessionState.DISCONNECTED) {
                        releaseCamDevice();
                    }
                } catch (IllegalStateException e) {
                    CLog.error(getMakerTag(), "onDisconnected - " + e);
                }
                CLog.infoFormat(getMakerTag(), "onDisconnected X - sessionStateCallback(%s)", Integer.toHexString(System.identityHashCode(this)));
            }
        }

        @Override
        public void onDeviceClosed() {
            synchronized (PhotoMakerBase.this) {
                CLog.infoFormat(getMakerTag(), "onDeviceClosed E - sessionStateCallback(%s)", Integer.toHexString(System.identityHashCode(this)));
                try {
                    joinInitializeMakerThread();
                    // Unlike onDisconnected, the release is not conditioned on the state read
                    // back.
                    setCamDeviceSessionState(MakerUtils.CamDeviceSessionState.DEVICE_CLOSED);
                    // Precondition: mCamDevice must still be set, because releaseCamDevice reads
                    // its capability first.
                    releaseCamDevice();
                } catch (IllegalStateException e) {
                    CLog.error(getMakerTag(), "onDeviceClosed - " + e);
                }
                CLog.infoFormat(getMakerTag(), "onDeviceClosed X - sessionStateCallback(%s)", Integer.toHexString(System.identityHashCode(this)));
            }
        }
    };

    /**
     * The device is gone: the maker, its preview and burst forwarders (released on disconnect and
     * device close but not on configure failure), the device and its streams are let go.
     */
    private void releaseCamDevice() {
        // Every shown caller holds the maker's monitor. mCamDevice must be non-null here because
        // its capability is fetched before anything is released.
        TraceWrapper.traceBegin(getMakerTag() + "-releaseMaker");
        releaseMaker(mCamDevice.getCapability());
        TraceWrapper.traceEnd();
        // The forwarders are released before mCamDevice is cleared. Callbacks still in flight read
        // mCamDevice when they run and may see null afterwards.
        BufferCallbackForwarderHelper.release(mMainPreviewCallbackForwarder);
        BufferCallbackForwarderHelper.release(mSubPreviewCallbackForwarder);
        BufferCallbackForwarderHelper.release(mBurstPictureCallbackForwarder);
        mCamDevice = null;
        mMakerPicStreamConfig.clear();
    }

    /**
     * Static, so it keeps no reference to the maker. It only relays the removed event to the given
     * callback.
     */
    static void dispatchPreviewRequestRemoved(int sequenceId, CamDevice camDevice, PreviewStateCallback previewStateCallback) {
        previewStateCallback.onPreviewRequestRemoved(sequenceId, camDevice);
    }

    /**
     * Static counterpart for the applied event.
     */
    static void dispatchPreviewRequestApplied(int sequenceId, CamDevice camDevice, PreviewStateCallback previewStateCallback) {
        previewStateCallback.onPreviewRequestApplied(sequenceId, camDevice);
    }

    public PhotoMakerBase(Context context, Handler eventHandler) {
        // The callbacks built below take effect only once onConfigured installs them on the
        // device.
        super(context, eventHandler);
        // Burst pictures are copied by the burst forwarder's buffers and handed to the app's burst
        // callback, with the start and the end of the burst.
        mCamDeviceBurstPictureCallback = new CamDevice.BurstPictureCallback() {
            @Override
            public void onBurstPictureTaken(ImageBuffer imageBuffer, CamCapability submitCapability, boolean lastImage) {
                // With no burst forwarder, or one without a bufferForwarder, the image is ignored.
                // The value map produces is discarded, because applying BufferNotifyFunction is
                // done for its side effect.
                Optional.ofNullable(mBurstPictureCallbackForwarder).map(forwarder -> forwarder.bufferForwarder)
                        .map(new BufferNotifyFunction(imageBuffer, mCamDevice, 0));
            }

            @Override
            public void onBurstRequestApplied(int requestSequenceId) {
                // The state task is posted to the forwarder's handler rather than run here.
                // mCamDevice is read when the event arrives, so a released maker passes null.
                Optional.ofNullable(mBurstPictureCallbackForwarder).ifPresent(forwarder ->
                        forwarder.postToHandler(new BurstBufferStateTask(forwarder, requestSequenceId, mCamDevice, 0)));
            }

            @Override
            public void onBurstRequestRemoved(int requestProcessId) {
                // The same path as the applied event, with state 1 instead of 0.
                Optional.ofNullable(mBurstPictureCallbackForwarder).ifPresent(forwarder ->
                        forwarder.postToHandler(new BurstBufferStateTask(forwarder, requestProcessId, mCamDevice, 1)));
            }

            @Override
            public void onBurstRequestError(CaptureFailure failure) {
                // Burst errors are only logged. No app callback hears about them.
                CLog.warn(getMakerTag(), "onBurstRequestError - sequenceId " + failure.getSequenceId());
            }
        };
        // Preview frames go to the main preview callback while preview processing is enabled.
        mCamDeviceMainPreviewCallback = (image, camCapability) -> {
            // When the lock is not taken, the frame is dropped without reaching the forwarder.
            if (!mPreviewProcessLock.tryLockIfFlagged()) {
                return;
            }
            try {
                CallbackHelper.PreviewCallbackHelper.notifyPreviewFrame(getMakerTag(), mMainPreviewCallbackForwarder, image, mCamDevice);
            } finally {
                // The lock is released in finally, so a throwing notifier does not block later
                // frames.
                mPreviewProcessLock.unlock();
            }
        };
    }

    /**
     * Puts the picture streams this maker captures into mMakerPicStreamConfig.
     */
    protected abstract void preparePictureStreamConfig(CamCapability camCapability, DeviceConfiguration deviceConfiguration);

    /**
     * With a preview callback stream, the main preview forwarder gets buffers of its frame size;
     * frames that come while its copies are busy are skipped.
     */
    static void prepareConfiguredSession(PhotoMakerBase maker) {
        // Called from onConfigured and from setMainPreviewCallback on a CONNECTED session, so
        // buffers are prepared whichever of the two, callback or session, comes last. Without a
        // preview callback stream, nothing is prepared.
        if (maker.mMainPreviewCallbackForwarder != null && maker.mMainPreviewCbStreamInfo != null) {
            // SKIP mode drops frames while buffers are busy, where the burst path uses FULL.
            maker.mMainPreviewCallbackForwarder.prepareBufferForwarder(
                    maker.mMainPreviewCbStreamInfo.format.computeSize(maker.mMainPreviewCbSize, null),
                    com.samsung.android.app.galaxyraw.core2.callbackutil.BufferForwarder.ForwardMode.SKIP);
        }
    }

    static void completeConfiguredSession(PhotoMakerBase maker) {
        // Written without taking latestResult.lock. In onConfigured it runs under the maker's
        // monitor, before CONNECTED is set.
        maker.mLatestRepeatingCaptureResult.result = null;
    }

    @Override
    public synchronized void connectCamDevice(CamDevice camDevice, DeviceConfiguration deviceConfiguration,
            MakerStateCallback makerStateCallback, Handler eventHandler) throws CamAccessException {
        CLog.infoFormat(getMakerTag(), "connectCamDevice - %s, %s", camDevice, deviceConfiguration);
        // CONNECTING is set before anything else, so the session callbacks and later state checks
        // see a connection in progress.
        setCamDeviceSessionState(MakerUtils.CamDeviceSessionState.CONNECTING);
        mCamDevice = camDevice;
        mMakerStateCallback = makerStateCallback;
        // The encode format is set from the configuration before the picture stream config is
        // built from it.
        setPictureEncodeFormat(deviceConfiguration);
        // A preview callback stream is set up only when the app asks for one by its size.
        mMainPreviewCbSize = Optional.ofNullable(deviceConfiguration.previewCbImgSizeConfig).map(config -> config.size).orElse(null);
        // A null size gives null stream info. For example, with previewCbImgSizeConfig absent,
        // startPreviewRepeating requests mainPreviewCb 0 and prepareConfiguredSession prepares
        // nothing.
        mMainPreviewCbStreamInfo = mMainPreviewCbSize == null ? null : new PictureStreamInfo(ImgFormat.YUV_420_888,
                mMainPreviewCbSize, SensorPixelMode.MODE_DEFAULT, null, mMainPreviewCbOption, false);
        CamCapability camCapability = camDevice.getCapability();
        // Filled before the init thread starts. The FIRST_COMP size it records later sets both the
        // JPEG thumbnail size and the burst buffer size.
        preparePictureStreamConfig(camCapability, deviceConfiguration);
        // Every session callback and the failure path below join this thread before changing maker
        // state.
        startInitializeMakerThread(camCapability);
        // The builder maps must exist before the session config below references them.
        createMakerRequestBuilder();

        // Surface precedence is surfaceData.surface, then previewSurface, then
        // getMainPreviewSurface(). A surfaceData with a null surface falls through to the next
        // choice. Because orElse evaluates its argument eagerly, getMainPreviewSurface() is called
        // even when it is not used.
        Surface previewSurface = Optional.ofNullable(deviceConfiguration.surfaceData).map(data -> data.surface)
                .orElse(Optional.ofNullable(deviceConfiguration.previewSurface).orElse(getMainPreviewSurface()));
        SessionConfig sessionConfig = new SessionConfig();
        sessionConfig.sessionStateCallback = mCamDeviceSessionStateCallback;
        // Only the preview slot is filled. The four other surface slots are null.
        sessionConfig.surfaceConfig = new SessionConfig.SurfaceConfigCollector(
                new SessionConfig.PreviewSurfaceConfig(previewSurface, getMainPreviewSurfaceSize(), mMirrorMode, mMainPreviewSurfaceOption),
                null, null, null, null);
        sessionConfig.previewCbConfig = createPreviewCbConfigCollector();
        // One picture callback config per PicType, FIRST through FIFTH.
        sessionConfig.firstPicCbConfig = createPicCbConfigCollector(PictureDataInfo.PicType.FIRST);
        sessionConfig.secondPicCbConfig = createPicCbConfigCollector(PictureDataInfo.PicType.SECOND);
        sessionConfig.thirdPicCbConfig = createPicCbConfigCollector(PictureDataInfo.PicType.THIRD);
        sessionConfig.fourthPicCbConfig = createPicCbConfigCollector(PictureDataInfo.PicType.FOURTH);
        sessionConfig.fifthPicCbConfig = createPicCbConfigCollector(PictureDataInfo.PicType.FIFTH);
        sessionConfig.builderConfig = new SessionConfig.BuilderConfig(mPreviewRequestBuilderMap, mPictureRequestBuilderMap);
        sessionConfig.cameraParameter = buildCameraParameter(deviceConfiguration.parameters);
        try {
            // Only a synchronous failure is handled here. Otherwise the state leaves CONNECTING
            // through onConfigured or onConfigureFailed.
            camDevice.configureSession(sessionConfig);
        } catch (CamDeviceException e) {
            // The init thread is joined before CONNECT_FAILED is set. mCamDevice and the stream
            // config are kept here, unlike in onConfigureFailed.
            joinInitializeMakerThread();
            setCamDeviceSessionState(MakerUtils.CamDeviceSessionState.CONNECT_FAILED);
            throw new InvalidOperationException("connectCamDevice fail", e);
        }
    }

    @Override
    public synchronized void disconnectCamDevice() {
        CLog.info(getMakerTag(), "disconnectCamDevice");
        // A no-op in every other state. A call made while still CONNECTING returns silently.
        if (getCamDeviceSessionState() != MakerUtils.CamDeviceSessionState.CONNECTED) {
            return;
        }
        setCamDeviceSessionState(MakerUtils.CamDeviceSessionState.DISCONNECTING);
        try {
            // On success the state stays DISCONNECTING here, and the release is left to
            // onDisconnected or onDeviceClosed.
            mCamDevice.closeCaptureSession();
        } catch (CamDeviceException e) {
            CLog.error(getMakerTag(), "disconnectCamDevice - " + e);
            // When closing fails, the maker releases itself at once instead of waiting for a
            // session callback.
            setCamDeviceSessionState(MakerUtils.CamDeviceSessionState.DISCONNECTED);
            if (getCamDeviceSessionState() == MakerUtils.CamDeviceSessionState.DISCONNECTED) {
                releaseCamDevice();
            }
        }
    }

    @Override
    public void createMakerRequestBuilder() throws CamAccessException {
        // Both builder maps are filled for mCamDevice, so mCamDevice must be set first, as
        // connectCamDevice does.
        createRequestBuilder(mCamDevice, mPreviewRequestBuilderMap, CameraDevice.TEMPLATE_PREVIEW, null);
        createRequestBuilder(mCamDevice, mPictureRequestBuilderMap, CameraDevice.TEMPLATE_STILL_CAPTURE, null);
    }

    @Override
    public synchronized int startPreviewRepeating() {
        getCamDeviceSessionState().checkState(MakerUtils.CamDeviceSessionState.CONNECTED);
        CamDeviceRepeatingRequestCnt.Builder count = new CamDeviceRepeatingRequestCnt.Builder();
        count.mainPreview = 1;
        // With a preview callback size configured, the count is 1 main preview plus 1 callback
        // stream; without one, it is 1 plus 0.
        count.mainPreviewCb = mMainPreviewCbStreamInfo != null ? 1 : 0;
        try {
            // Passing mCamDevicePreviewStateCallback is what routes applied, removed, error and
            // result events back into this maker.
            return mCamDevice.startPreviewRepeating(new CamDeviceRepeatingRequestCnt(count), mCamDevicePreviewStateCallback);
        } catch (CamDeviceException e) {
            throw new InvalidOperationException("startPreviewRepeating fail", e);
        }
    }

    /**
     * A device call of a connected session; the device's failure is thrown as the call's
     * InvalidOperationException.
     */
    protected <T> T callCamDevice(String callName, CamDeviceCall<T> call) {
        // Not synchronized itself; the shown callers are synchronized methods.
        getCamDeviceSessionState().checkState(MakerUtils.CamDeviceSessionState.CONNECTED);
        try {
            // Only CamDeviceException is converted. Other exceptions from the call pass through
            // unchanged.
            return call.call();
        } catch (CamDeviceException e) {
            throw new InvalidOperationException(callName + " fail", e);
        }
    }

    protected interface CamDeviceCall<T> {
        /**
         * Declares the checked CamDeviceException so lambdas can call device methods directly.
         */
        T call() throws CamDeviceException;
    }

    @Override
    public synchronized int restartPreviewRepeating() {
        return callCamDevice("restartPreviewRepeating", () -> mCamDevice.restartPreviewRepeating());
    }

    @Override
    public synchronized void stopRepeating() throws CamAccessException {
        getCamDeviceSessionState().checkState(MakerUtils.CamDeviceSessionState.CONNECTED);
        try {
            mCamDevice.stopRepeating();
        } catch (CamDeviceException e) {
            throw new InvalidOperationException("stopRepeating fail", e);
        }
    }

    @Override
    public synchronized void addMainPreviewSurface(Surface surface) throws CamAccessException {
        // The surface is stored before the device call, so it is kept even if the device rejects
        // it. There is no session-state check here.
        setMainPreviewSurface(surface);
        try {
            mCamDevice.setPreviewSurface(surface);
        } catch (CamDeviceException e) {
            throw new InvalidOperationException("addMainPreviewSurface fail", e);
        }
    }

    @Override
    public Object getPublicSetting(CaptureRequest.Key settingKey) {
        // Reads the preview builder stored under the device id with a null second element. It
        // returns null when no such builder exists, and builder.get returns null for an unset key.
        CaptureRequest.Builder builder = mPreviewRequestBuilderMap.get(new Pair<>(mCamDevice.getDeviceId(), null));
        return builder == null ? null : builder.get(settingKey);
    }

    @Override
    public void setTrigger(CaptureRequest.Key key, Object value) throws CamAccessException {
        try {
            // Only these two keys are accepted. value must be an Integer, or the cast throws
            // ClassCastException.
            if (CaptureRequest.CONTROL_AF_TRIGGER.equals(key)) {
                mCamDevice.setAfTrigger((Integer) value);
            } else if (CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER.equals(key)) {
                mCamDevice.setAePreCaptureTrigger((Integer) value);
            } else {
                // Not caught below, because the catch handles only CamDeviceException.
                throw new UnsupportedOperationException("setTrigger - " + key);
            }
        } catch (CamDeviceException e) {
            throw new InvalidOperationException("setTrigger fail", e);
        }
    }

    @Override
    public synchronized void setAfAndAePreCaptureTrigger(int autoFocusTrigger, int aePreCaptureTrigger) throws CamAccessException {
        callCamDevice("setAfAndAePreCaptureTrigger", () -> {
            // Both triggers go in one device call. null satisfies the Void-typed CamDeviceCall.
            mCamDevice.setAfAndAePreCaptureTrigger(autoFocusTrigger, aePreCaptureTrigger);
            return null;
        });
    }

    @Override
    public int setPrivateCommand(MakerPrivateCommand commandCode) {
        return setPrivateCommandInternal(commandCode);
    }

    @Override
    public void setPictureCallback(PictureCallback pictureCallback, Handler eventHandler) {
        // A null callback clears the field. Every new forwarder shares mPictureCallbackLock.
        mPictureCallback = pictureCallback == null ? null : new PictureCallbackForwarder(pictureCallback,
                Optional.ofNullable(eventHandler).orElse(getEventHandler()), mPictureCallbackLock);
    }

    @Override
    public synchronized int setMainPreviewCallback(com.samsung.android.app.galaxyraw.core2.callback.PreviewCallback callback,
            Handler eventHandler) {
        // The previous forwarder is handed to create along with the new callback and handler.
        mMainPreviewCallbackForwarder = (PreviewBufferCallbackForwarder) BufferCallbackForwarderHelper.create(
                mMainPreviewCallbackForwarder, callback, Optional.ofNullable(eventHandler).orElse(getEventHandler()));
        // A callback set on a configured session gets its buffers at once.
        if (mCamDevice != null && getCamDeviceSessionState() == MakerUtils.CamDeviceSessionState.CONNECTED) {
            prepareConfiguredSession(this);
        }
        // Always returns 0.
        return 0;
    }

    @Override
    public void setRawPictureCallback(RawPictureCallback pictureCallback, Handler eventHandler) {
        // Unlike setPictureCallback, no shared lock is passed.
        mRawPictureCallback = RawPictureCallbackForwarder.wrap(pictureCallback, Optional.ofNullable(eventHandler).orElse(getEventHandler()));
    }

    @Override
    public void setBurstShotFpsCallback(MakerCallback callback, Handler eventHandler) {
        mMakerCallbackManager.setBurstShotFpsCallback(callback, eventHandler);
    }

    @Override
    public void setStillCaptureProgressCallback(MakerCallback callback, Handler eventHandler) {
        mMakerCallbackManager.setStillCaptureProgressCallback(callback, eventHandler);
    }

    /**
     * Repeats the first compressed picture; the burst forwarder's buffers take a picture of up to
     * the YUV size of the picture.
     */
    @Override
    public synchronized int startBurstPictureRepeating(DynamicShotInfo dynamicShotInfo, int nextRequestId) throws CamAccessException {
        getCamDeviceSessionState().checkState(MakerUtils.CamDeviceSessionState.CONNECTED);
        Size size = mMakerPicStreamConfig.getSize(CamDeviceRequestOptions.PictureRequestType.FIRST_COMP);
        // With no burst forwarder or no FIRST_COMP size, buffers are not prepared, but the burst
        // request is still sent.
        if (mBurstPictureCallbackForwarder != null && size != null) {
            // FULL mode, unlike the SKIP mode used for preview, and sized as a YUV_420_888 image
            // of the FIRST_COMP size.
            mBurstPictureCallbackForwarder.prepareBufferForwarder(ImgFormat.YUV_420_888.computeSize(size, null),
                    com.samsung.android.app.galaxyraw.core2.callbackutil.BufferForwarder.ForwardMode.FULL);
        }
        CamDeviceRequestOptions.Builder optionBuilder = new CamDeviceRequestOptions.Builder();
        // Only the first picture, in compressed format, is requested per burst frame.
        optionBuilder.updatePictureType(PictureDataInfo.PicType.FIRST, PictureDataInfo.PicFormat.COMP, true);
        try {
            return mCamDevice.startBurstPictureRepeating(optionBuilder.build());
        } catch (CamDeviceException e) {
            throw new InvalidOperationException("startBurstPictureRepeating fail", e);
        }
    }

    @Override
    public synchronized int stopBurstPictureRepeating() throws CamAccessException {
        return callCamDevice("stopBurstPictureRepeating", () -> mCamDevice.stopBurstPictureRepeating());
    }

    /**
     * A shot in progress is left by going back to the preview request.
     */
    @Override
    public synchronized void stopTakePicture() throws CamAccessException {
        // Requires CONNECTED and throws InvalidOperationException on device failure, like the
        // other callCamDevice users.
        callCamDevice("stopTakePicture", () -> mCamDevice.restartPreviewRepeating());
    }

    @Override
    public void cancelTakePicture() throws CamAccessException {
        // Identical to stopTakePicture, and it takes the monitor through that synchronized call.
        stopTakePicture();
    }

    @Override
    public void setThumbnailCallback(ThumbnailCallback callback, Handler eventHandler) {
        // The wrapped callback is stored only. Nothing here passes it to the device.
        mThumbnailCallback = ThumbnailCallbackForwarder.wrap(callback, Optional.ofNullable(eventHandler).orElse(getEventHandler()));
    }

    @Override
    public boolean isPostprocessingSupported() {
        return false;
    }

    @Override
    public int getMakerType() {
        return 1;
    }

    /**
     * Empty hooks that subclasses may override. The base class reacts to none of these events.
     */
    @Override
    public void onCamDeviceConnected() {
    }

    @Override
    public void onCamDeviceClosed() {
    }

    @Override
    public void onCamDeviceDisconnected() {
    }

    @Override
    public void onCamDeviceConnectFailed() {
    }

    @Override
    public void onFirstPrevRepeatingReqApplied(int requestId) {
    }

    private void sendPreviewResultToCallback(TotalCaptureResult totalCaptureResult, CamCapability camCapability) {
        // CaptureResult.get returns null when the key is absent, so l may be null and is passed on
        // unchanged.
        Long l = totalCaptureResult.get(CaptureResult.SENSOR_TIMESTAMP);
        // The manager and the device are read once, so every callback below gets the same device
        // even if mCamDevice changes meanwhile.
        MakerCallbackManager m = mMakerCallbackManager;
        CamDevice d = mCamDevice;
        m.sendLensSuggestionCallback(d, l, totalCaptureResult);
        m.sendAdaptiveLensInfoCallback(d, l, totalCaptureResult);
        m.sendDepthInfoCallback(d, l, totalCaptureResult);
        m.sendObjectTrackingInfoCallback(d, l, totalCaptureResult);
        m.sendExposureTimeCallback(d, l, totalCaptureResult);
        m.sendSensorSensitivityCallback(d, l, totalCaptureResult);
        m.sendLensInfoCallback(d, l, totalCaptureResult);
        m.sendLensDirtyDetectCallback(d, l, totalCaptureResult);
        m.sendBrightnessValueCallback(d, l, totalCaptureResult);
        m.sendEvCompensationValueCallback(d, l, totalCaptureResult);
        m.sendFaceDetectionInfoCallback(d, l, totalCaptureResult);
        m.sendLiveHdrStateCallback(d, l, totalCaptureResult);
        // This callback is the only one here that receives no timestamp.
        m.sendSunDetectionInfo(d, totalCaptureResult);
        m.sendSwNdFilterInfoCallback(d, l, totalCaptureResult);
        m.sendVirtualApertureInfoCallback(d, l, totalCaptureResult);
        m.sendVirtualReflectorInfoCallback(d, l, totalCaptureResult);
        FeatureCapability featureCapability = camCapability.featureCapability;
        // Same lazy lookup and split as the physical-id flag. Dynamic-shot info comes from full
        // results only when the flag is false, otherwise from partial results.
        if (!featureCapability.isSupported(71)) {
            // The running physical ids passed here were set just before, in
            // onPreviewCaptureResult, when flag 81 is false.
            m.sendDynamicShotInfoCallback(d, l, totalCaptureResult, getDsCondition(totalCaptureResult), getDsExtraInfo(totalCaptureResult, camCapability), mRunningPhysicalId, mRunningSubPhysicalId);
            m.sendDynamicShotCaptureDurationCallback(d, l, totalCaptureResult);
        }
        // These five callbacks are sent from exactly one path, chosen by usePartialCaptureResult.
        if (!usePartialCaptureResult()) {
            m.sendAeInfoCallback(d, l, totalCaptureResult);
            m.sendAfInfoCallback(d, l, totalCaptureResult);
            m.sendTouchAeStateCallback(d, l, totalCaptureResult);
            m.sendDofMultiInfoCallback(d, l, totalCaptureResult);
            m.sendStillCaptureProgressCallback(d, l, totalCaptureResult);
        }
        // The callbacks below go out for every full result, whatever the flags or
        // usePartialCaptureResult return.
        m.sendLightConditionCallback(d, l, totalCaptureResult);
        m.sendBurstShotFpsCallback(d, l, totalCaptureResult);
        m.sendBokehInfoCallback(d, l, totalCaptureResult);
        m.sendColorTemperatureCallback(d, l, totalCaptureResult);
        m.sendCompositionGuideInfoCallback(d, l, totalCaptureResult);
        m.sendSceneDetectionInfoCallback(d, l, totalCaptureResult);
        m.sendZoomLockStateCallback(d, l, totalCaptureResult);
        m.sendHandGestureDetectionInfoCallback(d, l, totalCaptureResult);
        m.sendCameraRunningDebugInfo(d, l, totalCaptureResult);
        m.sendActionShotResultCallback(d, l, totalCaptureResult);
        m.sendObjectDetectionInfoCallback(d, l, totalCaptureResult);
    }

    private void sendPartialCaptureResultToCaptureResult(CaptureResult captureResult, CamCapability camCapability) {
        // Partial results may lack the timestamp key, in which case l is null.
        Long l = captureResult.get(CaptureResult.SENSOR_TIMESTAMP);
        // Unlike the full-result path, mCamDevice is read again at each call rather than captured
        // once.
        FeatureCapability featureCapability = camCapability.featureCapability;
        // Mirror of the full-result check: this runs only when the flag is true.
        if (featureCapability.isSupported(81)) {
            // When flag 81 is true, the ids are updated before the dynamic-shot callback below
            // reads them.
            setRunningPhysicalId(camCapability, captureResult);
        }
        if (featureCapability.isSupported(71)) {
            mMakerCallbackManager.sendDynamicShotInfoCallback(mCamDevice, l, captureResult, getDsCondition(captureResult), getDsExtraInfo(captureResult, camCapability), mRunningPhysicalId, mRunningSubPhysicalId);
            mMakerCallbackManager.sendDynamicShotCaptureDurationCallback(mCamDevice, l, captureResult);
        }
        // Counterpart of the full-result branch.
        if (usePartialCaptureResult()) {
            mMakerCallbackManager.sendAeInfoCallback(mCamDevice, l, captureResult);
            mMakerCallbackManager.sendAfInfoCallback(mCamDevice, l, captureResult);
            mMakerCallbackManager.sendStillCaptureProgressCallback(mCamDevice, l, captureResult);
            mMakerCallbackManager.sendTouchAeStateCallback(mCamDevice, l, captureResult);
            mMakerCallbackManager.sendDofMultiInfoCallback(mCamDevice, l, captureResult);
        }
    }
}
