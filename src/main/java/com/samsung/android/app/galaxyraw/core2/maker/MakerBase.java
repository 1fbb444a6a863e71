/*
 * Provides the shared base for camera maker objects that sit between a CamDevice and the
 * MakerInterface callers. It tracks the device session state under this object's monitor, gates
 * preview and picture processing through two FlagLocks, and fires state callbacks and subclass
 * hooks as the state changes. Public and private settings are written into per-camera
 * CaptureRequest.Builder maps for preview and picture, and for recording when the maker type is 2;
 * most writes first check for the CONNECTED state. Capture results feed the running physical ids,
 * the dynamic-FOV stream type and the choice of picture stream. Callback setters either store the
 * callback in the shared MakerCallbackManager or fall through to MakerInterface defaults, and
 * surfaces sit behind a single lock.
 */
package com.samsung.android.app.galaxyraw.core2.maker;

import android.content.Context;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.media.Image;
import android.os.Handler;
import android.util.Pair;
import android.util.Size;
import android.view.Surface;

import com.samsung.android.app.galaxyraw.core2.CamCapability;
import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.LibraryLoader;
import com.samsung.android.app.galaxyraw.core2.MakerInterface;
import com.samsung.android.app.galaxyraw.core2.MakerPrivateCommand;
import com.samsung.android.app.galaxyraw.core2.MakerPrivateKey;
import com.samsung.android.app.galaxyraw.core2.MakerPublicKey;
import com.samsung.android.app.galaxyraw.core2.PublicMetadata;
import com.samsung.android.app.galaxyraw.core2.callback.AstroPictureCallback;
import com.samsung.android.app.galaxyraw.core2.callback.BurstPictureCallback;
import com.samsung.android.app.galaxyraw.core2.callback.MakerCallback;
import com.samsung.android.app.galaxyraw.core2.callback.MakerStateCallback;
import com.samsung.android.app.galaxyraw.core2.callback.MultiExposurePictureCallback;
import com.samsung.android.app.galaxyraw.core2.callback.PictureCallback;
import com.samsung.android.app.galaxyraw.core2.callback.PreviewCallback;
import com.samsung.android.app.galaxyraw.core2.callback.RawPictureCallback;
import com.samsung.android.app.galaxyraw.core2.callback.RecordStateCallback;
import com.samsung.android.app.galaxyraw.core2.callback.RecordingMotionSpeedModeInfoCallback;
import com.samsung.android.app.galaxyraw.core2.callback.SwNdFilterInfoCallback;
import com.samsung.android.app.galaxyraw.core2.callback.SwNdFilterPictureCallback;
import com.samsung.android.app.galaxyraw.core2.callback.ThumbnailCallback;
import com.samsung.android.app.galaxyraw.core2.callback.VirtualApertureInfoCallback;
import com.samsung.android.app.galaxyraw.core2.callback.VirtualAperturePictureCallback;
import com.samsung.android.app.galaxyraw.core2.callback.VirtualReflectorInfoCallback;
import com.samsung.android.app.galaxyraw.core2.callback.forwarder.BurstPictureBufferCallbackForwarder;
import com.samsung.android.app.galaxyraw.core2.callback.forwarder.PreviewBufferCallbackForwarder;
import com.samsung.android.app.galaxyraw.core2.callbackutil.BufferCallbackForwarderHelper;
import com.samsung.android.app.galaxyraw.core2.callbackutil.CallbackHelper;
import com.samsung.android.app.galaxyraw.core2.capability.FeatureCapability;
import com.samsung.android.app.galaxyraw.core2.container.DeviceConfiguration;
import com.samsung.android.app.galaxyraw.core2.container.DynamicShotInfo;
import com.samsung.android.app.galaxyraw.core2.container.DynamicShotMode;
import com.samsung.android.app.galaxyraw.core2.container.PictureDataInfo;
import com.samsung.android.app.galaxyraw.core2.container.PictureStreamInfo;
import com.samsung.android.app.galaxyraw.core2.container.SensorPixelMode;
import com.samsung.android.app.galaxyraw.core2.container.SensorStreamType;
import com.samsung.android.app.galaxyraw.core2.container.SessionConfig;
import com.samsung.android.app.galaxyraw.core2.exception.CamAccessException;
import com.samsung.android.app.galaxyraw.core2.exception.CamDeviceException;
import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.core2.local.parameter.SemCameraParameter;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.SemCaptureRequest;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.SemCaptureResult;
import com.samsung.android.app.galaxyraw.core2.processor.PictureProcessorManager;
import com.samsung.android.app.galaxyraw.core2.processor.PostProcessThread;
import com.samsung.android.app.galaxyraw.core2.util.BlockingReference;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ConditionChecker;
import com.samsung.android.app.galaxyraw.core2.util.DebugUtils;
import com.samsung.android.app.galaxyraw.core2.util.DynamicShotUtils;
import com.samsung.android.app.galaxyraw.core2.util.ExecutorServiceEx;
import com.samsung.android.app.galaxyraw.core2.util.FlagLock;
import com.samsung.android.app.galaxyraw.core2.util.StringUtils;
import com.samsung.android.app.galaxyraw.core2.util.WatermarkInfoGenerator;
import com.sec.android.app.TraceWrapper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * Subclasses supply the lifecycle hooks (connect, disconnect, initialize, release, preview
 * repeating) plus the tag, type and shooting mode. The base methods call these hooks themselves;
 * for example, the constructor calls getMakerTag and the initializing thread calls
 * initializeMaker.
 */
public abstract class MakerBase implements MakerInterface {

    static {
        // Referencing LibraryLoader.TAG makes the JVM initialize LibraryLoader, running its static
        // initializer, no later than MakerBase's own class initialization.
        CLog.Tag tag = LibraryLoader.TAG;
    }

    /**
     * Threshold for isOverHeatCondition: an OVERHEAT_HINT value from the preview builder at or
     * above this counts as overheated.
     */
    private static final int BASE_OVER_HEAT_LEVEL = 16;
    /**
     * Upper bound, in seconds, that joinInitializeMakerThread waits for the initializing thread to
     * start before it logs a warning and joins anyway.
     */
    private static final long INITIALIZE_MAKER_LATCH_WAIT_TIMEOUT_S = 5;
    /**
     * Shared timeout in seconds, visible to subclasses. The timed getLatestRepeatingCaptureResult
     * overload in this class takes its timeout from its caller instead.
     */
    protected static final long BLOCKING_REFERENCE_WAIT_TIMEOUT_S = 3;

    /**
     * Key-to-executor tables kept as fields for subclasses. The base code reads keys only through
     * the overridable getter methods below, not through these fields, so filling a field alone
     * does not make a key available.
     */
    protected HashMap<MakerPrivateKey<?>, Supplier<Object>> mMakerPrivateKeyGetterExecutionMap;
    protected HashMap<MakerPrivateKey<?>, Consumer<Object>> mMakerPrivateKeySetterExecutionMap;
    protected HashMap<MakerPrivateKey<?>, ApplyRepeatingKeyExecutor<Object, Integer>> mApplyRepeatingKeyExecutionMap;
    protected HashMap<MakerPrivateKey<?>, PrivateKeyExecutor<Object>> mSupportedPrivateKeyExecutorMap;
    protected HashMap<MakerPrivateKey<?>, ApplyRepeatingKeyExecutor<Object, Integer>> mSupportedRepeatingKeyExecutorMap;
    /**
     * Lazily filled caches. Each is built on the first call to its getter and the same list is
     * returned afterwards, so later changes to the underlying maps are not reflected.
     */
    protected List<MakerPrivateCommand> mAvailableMakerPrivateCommands;
    protected List<MakerPrivateKey<?>> mAvailableMakerPrivateKeys;
    protected final Context mContext;
    /**
     * Many base methods dereference this without a null check (setPublicSetting, setSessionKeys,
     * applySettings, setAfTrigger, isPictureStreamSelected), so they need a device attached.
     * Methods that tolerate a missing device copy it into a local first.
     */
    protected CamDevice mCamDevice;
    /**
     * Stores every callback registered through the set...Callback methods, plus the event handler
     * used when a caller passes none.
     */
    protected final MakerCallbackManager mMakerCallbackManager;
    protected MakerStateCallback mMakerStateCallback;
    /**
     * Turned on only in debug builds. When true, logging messages go to PostProcessThread on
     * construction, on a running-physical-id change and on a stream-type change.
     */
    protected boolean mEnablePppLogging;
    protected BurstPictureBufferCallbackForwarder mBurstPictureCallbackForwarder;
    /**
     * Initializer thread and its start latch, paired by startInitializeMakerThread and
     * joinInitializeMakerThread. The latch starts at zero, so awaiting it before any thread has
     * started returns at once.
     */
    protected Thread mMakerInitializingThread;
    protected CountDownLatch mMakerInitializingLatch = new CountDownLatch(0);
    /**
     * Current session state. It starts DISCONNECTED and is read and written only in synchronized
     * methods, where checkTransitState vets every change.
     */
    protected MakerUtils.CamDeviceSessionState mCamDeviceSessionState = MakerUtils.CamDeviceSessionState.DISCONNECTED;
    /**
     * These ids are written from capture-result handling and read from other paths, hence
     * volatile. mCapturePhysicalId must be set through setCapturePhysicalId before
     * isPictureStreamSelected runs, because that method unboxes it.
     */
    protected volatile String mRunningPhysicalId;
    protected volatile String mRunningSubPhysicalId;
    protected volatile Integer mCapturePhysicalId;
    protected volatile Integer mDFovStreamType;
    protected volatile Integer mCaptureSubPhysicalId;
    protected int mDeviceUsageType;
    /**
     * Latest repeating-request result. getLatestRepeatingCaptureResult() reads it without waiting,
     * and the two-argument overload waits up to a timeout.
     */
    protected final BlockingReference<TotalCaptureResult> mLatestRepeatingCaptureResult = new BlockingReference<>();
    /**
     * Gates for preview and picture processing. enableProcesses sets both to true on CONNECTED and
     * to false on DEVICE_CLOSED or DISCONNECTED.
     */
    protected final FlagLock mPreviewProcessLock = new FlagLock();
    protected final FlagLock mPictureProcessLock = new FlagLock();
    protected final ReentrantLock mTakePictureRequestLock = new ReentrantLock();
    /**
     * setPublicSetting drops any key listed here before its session-state check, so an ignored key
     * never reaches a builder and never throws for state.
     */
    protected final Set<CaptureRequest.Key<?>> mIgnoredPublicSettingList = new HashSet<>();
    /**
     * Request builders keyed by (device id, set of physical ids). createRequestBuilder fills the
     * map lazily, and setting writers pass the whole map plus a device id to SemCaptureRequest.
     * The record map is written only when getMakerType() returns 2.
     */
    protected final Map<Pair<String, Set<String>>, CaptureRequest.Builder> mPreviewRequestBuilderMap = new ConcurrentHashMap<>();
    protected final Map<Pair<String, Set<String>>, CaptureRequest.Builder> mPictureRequestBuilderMap = new ConcurrentHashMap<>();
    protected final Map<Pair<String, Set<String>>, CaptureRequest.Builder> mRecordRequestBuilderMap = new ConcurrentHashMap<>();
    /**
     * Stream info per picture type and format. getPicType and createPicCbConfigCollector look
     * entries up here, and a missing entry reads as null.
     */
    protected final MakerPictureStreamConfiguration mMakerPicStreamConfig = new MakerPictureStreamConfiguration();
    /**
     * A single worker thread, so tasks submitted here run one at a time in submission order;
     * mPausePppTaskFuture holds the Future of one such task.
     */
    protected final ExecutorServiceEx mPausePppThreadPool = new ExecutorServiceEx(Executors.newSingleThreadExecutor());
    protected Future<?> mPausePppTaskFuture;

    // surface objects
    private final Object mSurfaceLock = new Object();
    /**
     * Guarded by mSurfaceLock. Each getter and setter takes the lock, so a single read or write is
     * atomic, but reading several surfaces in a row is not one snapshot.
     */
    private Surface mMainPreviewSurface;
    private Size mMainPreviewSurfaceSize;
    private Surface mFirstRecorderSurface;
    private Surface mSecondRecorderSurface;
    private Surface mFirstExtraPreviewSurface;
    private Surface mSecondExtraPreviewSurface;
    private Surface mMirrorPreviewSurface;
    private Surface mDepthSurface;
    private Surface mMetadataSurface;

    // FirstPrevRepeatingRequestApplied
    private Consumer<Integer> mFirstPrevRepeatingReqConsumer;
    /**
     * Guards mFirstPrevRepeatingReqConsumer, which is armed on CONNECTED and consumed at most once
     * by onPrevRepeatingRequestApplied.
     */
    private final Object mFirstPrevRepeatingReqConsumerLock = new Object();

    // Main, Sub Preview Callback
    protected PictureStreamInfo mMainPreviewCbStreamInfo;
    /**
     * Stream info, size and forwarder for the main and sub preview callbacks.
     * createPreviewCbConfigCollector hands the stream infos on, and the CamDevice preview
     * callbacks below read the forwarders on every frame.
     */
    protected Size mMainPreviewCbSize;
    protected PreviewBufferCallbackForwarder mMainPreviewCallbackForwarder;

    protected PictureStreamInfo mSubPreviewCbStreamInfo;
    protected Size mSubPreviewCbSize;
    protected PreviewBufferCallbackForwarder mSubPreviewCallbackForwarder;

    // surface output stream configuration
    protected Integer mMainPreviewSurfaceOption = 1;
    /**
     * Default output-stream options for each surface kind. They are protected and non-final, so
     * subclasses can replace them.
     */
    protected Integer mMainPreviewCbOption = 1;
    protected Integer mSubPreviewCbOption = 257;
    protected Integer mFirstRecordSurfaceOption = 1;
    protected Integer mSecondRecordSurfaceOption = 1;
    protected Integer mExtraPreviewSurfaceOption = 128;
    protected Integer mMirrorPreviewSurfaceOption = 128;
    protected Integer mDepthSurfaceOption = 9;
    protected Integer mMetadataSurfaceOption = 4097;

    /**
     * Both preview-callback image formats default to 0. mPictureEncodeFormat defaults to 256 and
     * is replaced by setPictureEncodeFormat.
     */
    protected int mMainPreviewCbImageFormat = 0;
    protected int mSubPreviewCbImageFormat = 0;
    protected int mPictureEncodeFormat = 256;
    /**
     * Set by setMirrorMode to 0, 2 or 3.
     */
    protected int mMirrorMode = 0;

    protected Boolean mPreviewUpdateByHal = Boolean.TRUE;

    /**
     * Rejects a null context first, then builds the MakerCallbackManager with getMakerTag(). That
     * abstract call runs before the subclass's field initializers, so a subclass's getMakerTag
     * must not depend on its own instance fields. The injected dynamic-shot values and PPP logging
     * are set only in debug builds; otherwise mEnablePppLogging stays false.
     */
    public MakerBase(Context context, Handler eventHandler) {
        ConditionChecker.checkNotNullWithMessage(context, "context");

        mContext = context;
        mMakerCallbackManager = new MakerCallbackManager(getMakerTag(), context, eventHandler);

        if (DebugUtils.isDebugBuild()) {
            mMakerCallbackManager.setInjectedDSC(DebugUtils.DebugMode.CAMERA_INJECT_DS_CONDITION.getIntValue(),
                            DebugUtils.DebugMode.CAMERA_INJECT_DS_EXTRA_INFO.getIntValue());
            mEnablePppLogging = DebugUtils.isPppLoggingEnabled();
        }
        CLog.verbose(getMakerTag(), "MakerBase constructor : mEnableCameraLogging " + mEnablePppLogging);
        if (mEnablePppLogging) {
            PostProcessThread.sendLoggingMessage(0, 0, 0, null);
        }
    }

    /**
     * Maps the option's ordinal to a mirror value: ordinal 1 gives 3, ordinal 2 gives 2, and null,
     * ordinal 0 or any later ordinal gives 0. For example, an option with ordinal 2 stores 2. The
     * mapping relies on declaration order, so reordering MirrorOption changes the result.
     */
    public void setMirrorMode(DeviceConfiguration.MirrorOption mirrorOption) {
        if (mirrorOption == null) {
            CLog.warn(getMakerTag(), "setMirrorMode : mirrorOption is null.");
            mMirrorMode = 0;
            return;
        }
        switch (mirrorOption.ordinal()) {
            case 1:
                mMirrorMode = 3;
                break;
            case 2:
                mMirrorMode = 2;
                break;
            default:
                mMirrorMode = 0;
                break;
        }
    }

    /**
     * Builds a parameter set from defaults plus maker-wide values (shooting mode and operation
     * mode). When parameters is non-null, the recording fields are added; when it is null, only
     * the maker-wide group is written.
     */
    public final SemCameraParameter buildCameraParameter(DeviceConfiguration.Parameters parameters) {
        CLog.verboseFormat(getMakerTag(), "buildCameraParameter - %s", parameters);
        SemCameraParameter.Builder builder = SemCameraParameter.createDefaultBuilder();
        String operationMode = getOperationMode();

        // This extra flag is set only when the running app's package name appears in
        // PublicMetadata.PACKAGE_NAMES.
        if (PublicMetadata.PACKAGE_NAMES.contains(mContext.getPackageName())) {
            builder.put(SemCameraParameter.SAMSUNG_CAMERA, true);
        }

        builder.put(SemCameraParameter.SHOOTING_MODE, getMakerShootingMode());
        builder.put(SemCameraParameter.OPERATION_MODE, operationMode);

        if (parameters != null) {
            builder.put(SemCameraParameter.RECORDING_FPS, parameters.defaultInteger);
            // Any positive byte turns this on. For example, 1 gives true, while 0 and -1 give
            // false.
            builder.put(SemCameraParameter.SW_VDIS, parameters.defaultByte.byteValue() > 0);
            builder.put(SemCameraParameter.VIDEO_BEAUTY_FACE, parameters.alternateBoolean);
            builder.put(SemCameraParameter.SSM_SHOT_MODE, parameters.ssmShotMode.code);
            builder.put(SemCameraParameter.RECORDING_DR_MODE, parameters.recordingDrMode.label);
            builder.put(SemCameraParameter.SW_SUPER_VDIS, parameters.defaultBoolean);
            builder.put(SemCameraParameter.STREAM_TYPE, parameters.streamType.code);
        }

        return builder.build();
    }

    /**
     * Looks up the compressed, uncompressed and raw stream info for one picture type; a format
     * with no entry passes through as null.
     */
    public final SessionConfig.PicCbConfigCollector createPicCbConfigCollector(PictureDataInfo.PicType picType) {
        return new SessionConfig.PicCbConfigCollector(
                mMakerPicStreamConfig.get(picType, PictureDataInfo.PicFormat.COMP),
                mMakerPicStreamConfig.get(picType, PictureDataInfo.PicFormat.UN_COMP),
                mMakerPicStreamConfig.get(picType, PictureDataInfo.PicFormat.RAW));
    }

    /**
     * Shorthand for the five-argument getPicType with index 0 and ISO level 1.
     */
    public final PictureDataInfo.PicType getPicType(PictureDataInfo.PicFormat picFormat, DynamicShotInfo dynamicShotInfo, Integer dFovStreamType) {
        return getPicType(picFormat, dynamicShotInfo, dFovStreamType, 0, 1);
    }

    /**
     * Chooses SECOND outright only when the format is not RAW, a SECOND stream exists for that
     * format, the capability reports feature 28, and the dynamic-FOV stream type equals 1. A null
     * device or capability yields false.
     */
    private boolean isDynamicFovPictureStreamSelected(PictureDataInfo.PicFormat picFormat, Integer dFovStreamType) {
        // DynamicFOV stream is not used for raw type picture.
        if (picFormat == PictureDataInfo.PicFormat.RAW) return false;

        PictureStreamInfo streamInfo = mMakerPicStreamConfig.get(PictureDataInfo.PicType.SECOND, picFormat);
        if (streamInfo == null) return false;

        CamCapability capability = Optional.ofNullable(mCamDevice)
                .map(CamDevice::getCapability).orElse(null);
        return capability != null
                && capability.isFeature28Supported()
                && Objects.equals(dFovStreamType, Integer.valueOf(1));
    }

    /**
     * A stream matches when its physical id equals either the device id or the capture physical
     * id, and its sensor pixel mode equals the one the dynamic-shot mode picks for this format,
     * shooting mode and index.
     */
    private boolean isPictureStreamSelected(PictureDataInfo.PicType picType, PictureDataInfo.PicFormat picFormat, DynamicShotInfo dynamicShotInfo, int currentIndex, int currentIsoLevel) {
        PictureStreamInfo streamInfo = mMakerPicStreamConfig.get(picType, picFormat);
        if (streamInfo == null || streamInfo.physicalId == null) return false;

        // Integer.toString unboxes mCapturePhysicalId here, so it must be non-null.
        Set<String> physicalIds = new HashSet<>(Arrays.asList(mCamDevice.getDeviceId(), Integer.toString(mCapturePhysicalId)));
        int dsCondition = dynamicShotInfo.dsCondition;
        // A dsCondition of Integer.MIN_VALUE maps to mode code 0; any other value uses the upper
        // bits that DynamicShotUtils extracts.
        DynamicShotMode shotMode = DynamicShotMode.fromCode(Integer.MIN_VALUE == dsCondition ? 0
                : DynamicShotUtils.getUpperBits(dsCondition));
        CaptureResult latestCaptureResult = getLatestRepeatingCaptureResult();
        // The shooting mode comes from the latest repeating result and defaults to 0 when the
        // value is absent.
        int shootingMode = Optional.ofNullable(SemCaptureResult.getResultValue(latestCaptureResult, SemCaptureResult.shootingMode)).orElse(0);
        SensorPixelMode sensorPixelMode = shotMode.getSensorPixelMode(picFormat, shootingMode, currentIndex);

        return physicalIds.contains(streamInfo.physicalId) && sensorPixelMode.equals(streamInfo.sensorPixelMode);
    }

    public final PictureDataInfo.PicType getPicType(PictureDataInfo.PicFormat picFormat, DynamicShotInfo dynamicShotInfo,
            Integer dFovStreamType, int currentIndex, int currentIsoLevel) {
        // The dynamic-FOV check wins before any per-type stream check.
        if (isDynamicFovPictureStreamSelected(picFormat, dFovStreamType)) {
            CLog.debugFormat(getMakerTag(), "getPicType(%s) - dFovStreamType %d, picType %s", picFormat, dFovStreamType, PictureDataInfo.PicType.SECOND);
            return PictureDataInfo.PicType.SECOND;
        }

        // Types are tried from FIFTH down to SECOND, and the first match is returned, with FIRST
        // as the fallback. Example: if both THIRD and SECOND streams match, THIRD is returned
        // because it is checked first.
        List<PictureDataInfo.PicType> picTypeListDesc = List.of(PictureDataInfo.PicType.FIFTH, PictureDataInfo.PicType.FOURTH,
                PictureDataInfo.PicType.THIRD, PictureDataInfo.PicType.SECOND);
        for (PictureDataInfo.PicType picType : picTypeListDesc) {
            if (isPictureStreamSelected(picType, picFormat, dynamicShotInfo, currentIndex, currentIsoLevel)) {
                CLog.debugFormat(getMakerTag(), "getPicType(%s) - picType %s", picFormat, picType);
                return picType;
            }
        }

        CLog.debugFormat(getMakerTag(), "getPicType(%s) - picType %s", picFormat, PictureDataInfo.PicType.FIRST);
        return PictureDataInfo.PicType.FIRST;
    }

    /**
     * Bundles the main and sub preview-callback stream infos, either of which may be null.
     */
    public final SessionConfig.PreviewCbConfigCollector createPreviewCbConfigCollector() {
        return new SessionConfig.PreviewCbConfigCollector(mMainPreviewCbStreamInfo, mSubPreviewCbStreamInfo);
    }

    public void setPictureEncodeFormat(DeviceConfiguration deviceConfiguration) {
        mPictureEncodeFormat = deviceConfiguration.pictureEncodeFormat;
    }

    /**
     * Package-private helpers that hand this maker and the current device to one state callback;
     * the two disconnected variants make the same call.
     */
    void dispatchCamDeviceConnected(final MakerStateCallback callback) {
        callback.onCamDeviceConnected(this, mCamDevice);
    }

    void dispatchCamDeviceConnectFailed(final MakerStateCallback callback) {
        callback.onCamDeviceConnectFailed(this, mCamDevice);
    }

    void dispatchCamDeviceDisconnected(final MakerStateCallback callback) {
        callback.onCamDeviceDisconnected(this, mCamDevice);
    }

    void dispatchCamDeviceDisconnectedAlt(final MakerStateCallback callback) {
        callback.onCamDeviceDisconnected(this, mCamDevice);
    }

    /**
     * Runs under this object's monitor. checkTransitState vets the move from the current state
     * before anything else happens, and then the first-preview consumer is armed for CONNECTED or
     * cleared for any other state. Each terminal state notifies the registered MakerStateCallback,
     * if any, and then runs the matching subclass hook. The stored state changes last, so a hook
     * that calls getCamDeviceSessionState (a reentrant lock on the same monitor) still sees the
     * old state.
     */
    public synchronized void setCamDeviceSessionState(MakerUtils.CamDeviceSessionState nextState) {
        CLog.info(getMakerTag(), "setCamDeviceSessionState E : " + nextState);
        mCamDeviceSessionState.checkTransitState(nextState);
        setFirstPrevRepeatingReqConsumer(nextState);

        switch (nextState) {
            case CONNECTED:
                Optional.ofNullable(mMakerStateCallback).ifPresent(new MakerBaseConsumer(this, 0));
                CLog.info(getMakerTag(), "[CAMFWKPI] onCamDeviceConnected");
                onCamDeviceConnected();
                // Processes are enabled only after the subclass hook returns, so the flags read
                // false while onCamDeviceConnected runs.
                enableProcesses(true);
                break;
            case CONNECT_FAILED:
                Optional.ofNullable(mMakerStateCallback).ifPresent(new MakerBaseConsumer(this, 1));
                onCamDeviceConnectFailed();
                break;
            case DEVICE_CLOSED:
                Optional.ofNullable(mMakerStateCallback).ifPresent(new MakerBaseConsumer(this, 2));
                // On close, the flags drop to false before the subclass hook runs, so they already
                // read false during teardown; DISCONNECTED below does the same.
                enableProcesses(false);
                onCamDeviceClosed();
                break;
            case DISCONNECTED:
                Optional.ofNullable(mMakerStateCallback).ifPresent(new MakerBaseConsumer(this, 3));
                enableProcesses(false);
                onCamDeviceDisconnected();
                // A DISCONNECTED event arriving while RECONNECTING returns here without storing
                // the new state. The maker stays RECONNECTING even though the callback and hook
                // have already run.
                if (MakerUtils.CamDeviceSessionState.RECONNECTING == mCamDeviceSessionState) {
                    return;
                }
                break;
            case CONNECTING:
            case RECONNECTING:
            case DISCONNECTING:
                break;
            default:
                // Reached only for states not handled above, and only after checkTransitState has
                // accepted the transition.
                throw new IllegalArgumentException(
                        String.format(Locale.UK, "CamDeviceSessionState can't be changed state to %s", nextState));
        }

        CLog.infoFormat(getMakerTag(), "CamDeviceSessionState is changed - %s -> %s",
                mCamDeviceSessionState, nextState);
        mCamDeviceSessionState = nextState;
        CLog.info(getMakerTag(), "setCamDeviceSessionState X");
    }

    /**
     * Sets the same value on both flags, each under its own lock. Preview is updated first, so the
     * pair does not change as one atomic step.
     */
    public void enableProcesses(boolean isEnable) {
        mPreviewProcessLock.lock();
        try {
            mPreviewProcessLock.flag = isEnable;
        } finally {
            mPreviewProcessLock.unlock();
        }

        mPictureProcessLock.lock();
        try {
            mPictureProcessLock.flag = isEnable;
        } finally {
            mPictureProcessLock.unlock();
        }
    }

    /**
     * Base defaults (no stacked sequences, post-process state -1), all overridable.
     */
    public int getPendingSequenceStackedCount() {
        return 0;
    }

    public int getActivatedSequenceStackedCount() {
        return 0;
    }

    public int getCurrentPostProcessState() {
        return -1;
    }

    @Override
    public int[] getCaptureDurationsList() {
        return MakerInterface.super.getCaptureDurationsList();
    }

    @Override
    public abstract boolean isPostprocessingSupported();

    /**
     * Default operation mode written by buildCameraParameter; overridable.
     */
    public String getOperationMode() {
        return "none";
    }

    /**
     * Picks the first non-null of: the id in dynamicShotInfo, the last running physical id from
     * results, capability.getModelName(), then capability.getCameraId(), and parses it as an int.
     * Example: with no id in dynamicShotInfo and mRunningPhysicalId "2", the result is 2.
     * Integer.parseInt throws NumberFormatException when the chosen string is not a decimal
     * integer or when every source is null.
     */
    public void setCapturePhysicalId(DynamicShotInfo dynamicShotInfo, CamCapability capability) {
        String runningPhysicalId = Optional.ofNullable(dynamicShotInfo.runningPhysicalId).orElse(mRunningPhysicalId);
        String logicalMainId = capability.getModelName();
        String cameraId = capability.getCameraId();
        mCapturePhysicalId = Integer.parseInt(Optional.ofNullable(runningPhysicalId)
                .or(() -> Optional.ofNullable(logicalMainId))
                .orElse(cameraId));

        CLog.infoFormat(getMakerTag(), "setCapturePhysicalId: capturePhysicalId=%d, runningPhysicalId=%s, logicalMultiCameraMainPhysicalId=%s, cameraId=%s",
                mCapturePhysicalId, runningPhysicalId, logicalMainId, cameraId);
    }

    /**
     * Uses the same precedence for the sub id but has no capability fallback. When both sources
     * are null the field becomes null instead of throwing.
     */
    public void setCaptureSubPhysicalId(DynamicShotInfo dynamicShotInfo) {
        mCaptureSubPhysicalId = Optional.ofNullable(Optional.ofNullable(dynamicShotInfo.runningSubPhysicalId)
                .orElse(mRunningSubPhysicalId))
                .map(Integer::parseInt)
                .orElse(null);
        CLog.infoFormat(getMakerTag(), "setCaptureSubPhysicalId: %s",
                mCaptureSubPhysicalId);
    }

    /**
     * A missing dynamic-shot condition reads as 0.
     */
    public int getDsCondition(CaptureResult capturedResult) {
        return Optional.ofNullable(SemCaptureResult.getResultValue(capturedResult, SemCaptureResult.dynamicShotCondition))
                .orElse(0);
    }

    /**
     * Starts from the result's extra info, or 0 if absent. If this camera's preview builder has
     * RECORDING_TRIGGER with bit 0 set, bit 1 is cleared, and the value is then cut to its low 16
     * bits. Example: extra info 0x10007 with trigger 1 becomes 0x10005 and then 0x0005.
     */
    public int getDsExtraInfo(CaptureResult capturedResult, CamCapability capability) {
        int dsExtraInfo = Optional.ofNullable(SemCaptureResult.getResultValue(capturedResult, SemCaptureResult.dynamicShotExtraInfo))
                .orElse(0);
        Integer recordingTrigger = (Integer) SemCaptureRequest.readKeyValueForCamera(mPreviewRequestBuilderMap,
                capability.getCameraId(), SemCaptureRequest.RECORDING_TRIGGER);
        if (recordingTrigger != null && (recordingTrigger & 1) == 1) {
            dsExtraInfo &= ~2;
        }
        return dsExtraInfo & 0xffff;
    }

    /**
     * Runs only when the capability reports feature 11. A changed main id is stored and then
     * reported through the running-physical-id callback with the result's sensor timestamp, and
     * also to PostProcessThread when logging is on. The sub id is compared and stored the same way
     * but raises no callback. Objects.equals treats a null arriving after a non-null id as a
     * change too.
     */
    public void setRunningPhysicalId(CamCapability capability, CaptureResult capturedResult) {
        if (capability.isFeature11Supported()) {
            String runningPhysicalId = SemCaptureResult.getResultValue(capturedResult, SemCaptureResult.runningPhysicalId);
            if (!Objects.equals(runningPhysicalId, mRunningPhysicalId)) {
                mRunningPhysicalId = runningPhysicalId;
                CLog.infoFormat(getMakerTag(), "set runningPhysicalId: %s ", runningPhysicalId);

                Long sensorTimestamp = capturedResult.get(CaptureResult.SENSOR_TIMESTAMP);
                mMakerCallbackManager.sendRunningPhysicalIdCallback(mCamDevice, sensorTimestamp, runningPhysicalId);

                if (mEnablePppLogging) {
                    PostProcessThread.sendLoggingMessage(2, 0, 0, mRunningPhysicalId);
                }
            }

            // the feature flag is resolved once and cached in the capability
            FeatureCapability featureCapability = capability.featureCapability;
            if (featureCapability.runningSubPhysicalIdSupported == null) {
                featureCapability.runningSubPhysicalIdSupported = featureCapability.isSupported(86);
            }
            if (featureCapability.runningSubPhysicalIdSupported) {
                String runningSubPhysicalId = SemCaptureResult.getResultValue(capturedResult, SemCaptureResult.runningSubPhysicalId);
                if (!Objects.equals(runningSubPhysicalId, mRunningSubPhysicalId)) {
                    mRunningSubPhysicalId = runningSubPhysicalId;
                    CLog.infoFormat(getMakerTag(), "set runningSubPhysicalId: %s ", runningSubPhysicalId);
                }
            }
        }
    }

    /**
     * Runs only on capabilities reporting feature 28. A changed stream type is stored even when it
     * is null, but logging happens only for non-null values. The name logged is the
     * SensorStreamType whose value matches, or FULL when none does.
     */
    public void setDynamicFovStreamType(CamCapability capability, TotalCaptureResult totalResult) {
        if (capability.isFeature28Supported()) {
            Integer streamType = SemCaptureResult.getResultValue(totalResult, SemCaptureResult.streamType);
            if (!Objects.equals(streamType, mDFovStreamType)) {
                mDFovStreamType = streamType;
                if (streamType != null) {
                    CLog.infoFormat(getMakerTag(), "set dynamicFovStreamType: %s ", Arrays.stream(SensorStreamType.values())
                            .filter(sensorStreamType -> sensorStreamType.value == streamType)
                            .findAny()
                            .orElse(SensorStreamType.FULL));

                    if (mEnablePppLogging) {
                        PostProcessThread.sendLoggingMessage(3, 0, 0, Arrays.stream(SensorStreamType.values())
                                .filter(sensorStreamType -> sensorStreamType.value == streamType)
                                .findAny()
                                .orElse(SensorStreamType.FULL)
                                .toString());
                    }
                }
            }
        }
    }

    /**
     * Overridable no-op hooks for per-result work.
     */
    public void onPreviewResult(CaptureResult capturedResult, CamCapability capability) {
    }

    public void onRecordResult(CaptureResult capturedResult, CamCapability capability) {
    }

    public void checkDeviceConnectionForMaker(CamDevice camDevice, DeviceConfiguration deviceConfiguration) {
    }

    /**
     * Called on the thread started by startInitializeMakerThread, not on the caller's thread.
     */
    public abstract void initializeMaker(CamCapability capability);

    public abstract void releaseMaker(CamCapability capability);

    public void prepareDefaultStreamFormat(DeviceConfiguration deviceConfiguration) {
    }

    public boolean isIntentionalRequestError() {
        return false;
    }

    /**
     * Synchronized, so the state is read under the same monitor that setCamDeviceSessionState
     * writes it under.
     */
    public synchronized MakerUtils.CamDeviceSessionState getCamDeviceSessionState() {
        return mCamDeviceSessionState;
    }

    @Override
    public abstract void connectCamDevice(CamDevice camDevice, DeviceConfiguration deviceConfiguration, MakerStateCallback makerStateCallback, Handler eventHandler) throws CamAccessException;

    public abstract void disconnectCamDevice();

    public abstract void onCamDeviceConnected();

    public abstract void onCamDeviceClosed();

    public abstract void onCamDeviceDisconnected();

    public abstract void onCamDeviceConnectFailed();

    /**
     * Invoked on a fresh thread by startFirstPrevRepeatingReqThread.
     */
    public abstract void onFirstPrevRepeatingReqApplied(int requestId);

    @Override
    public abstract int getMakerType();

    /**
     * Written as SHOOTING_MODE by buildCameraParameter and into every newly created request
     * builder; usePartialCaptureResult also branches on it.
     */
    public abstract int getMakerShootingMode();

    public abstract CLog.Tag getMakerTag();

    public abstract void createMakerRequestBuilder() throws CamAccessException;

    /**
     * Requires a non-null key and the CONNECTED state, then calls the unchecked internal getter
     * while still holding this object's monitor.
     */
    @Override
    public synchronized <T> T getPrivateSetting(MakerPrivateKey<T> privateKey) {
        ConditionChecker.checkNotNullWithMessage(privateKey, "privateKey");

        getCamDeviceSessionState().checkState(MakerUtils.CamDeviceSessionState.CONNECTED);
        return getPrivateSettingInternal(privateKey);
    }

    /**
     * Looks up the key's Supplier and calls it. Any exception, including the NullPointerException
     * from a key with no Supplier, is replaced by UnsupportedOperationException without the
     * original cause. With the base getter's empty map every key ends up this way unless
     * getMakerPrivateKeyGetterExecutionMap is overridden.
     */
    public <T> T getPrivateSettingInternal(MakerPrivateKey<T> privateKey) {
        try {
            return (T) getMakerPrivateKeyGetterExecutionMap().get(privateKey).get();
        } catch (Exception e) {
            throw new UnsupportedOperationException(
                    String.format(Locale.UK, "privateKey: %s is not supported in %s", privateKey.toString(), getMakerTag().name));
        }
    }

    /**
     * Both the key and the value must be non-null, and the state must be CONNECTED. The value
     * passes through translatePrivateSetting before being applied, all under this object's
     * monitor.
     */
    @Override
    public synchronized <T> void setPrivateSetting(MakerPrivateKey<T> privateKey, T value) {
        CLog.verboseFormat(getMakerTag(), "setPrivateSetting - %s : %s", privateKey, StringUtils.objectToString(value));
        ConditionChecker.checkNotNullWithMessage(privateKey, "privateKey");
        ConditionChecker.checkNotNullWithMessage(value, "value");

        getCamDeviceSessionState().checkState(MakerUtils.CamDeviceSessionState.CONNECTED);
        setPrivateSettingInternal(privateKey, translatePrivateSetting(privateKey, value));
    }

    private <T> T translatePrivateSetting(MakerPrivateKey<T> privateKey, T value) {
        // Only deviceOrientation is translated, and only while vendorKey29 reads 2. This
        // runs inside synchronized setPrivateSetting, so the subclass's getPublicSetting is called
        // while this object's monitor is held.
        if (privateKey == MakerPrivateKey.deviceOrientation && Integer.valueOf(2)
                .equals(getPublicSetting(MakerPublicKey.vendorKey29))) {
            int orientation = (Integer) value;
            // Example: 90 becomes 270, 270 becomes 90, and 0 stays 0 because 360 % 360 is 0.
            int translatedValue = (360 - orientation) % 360;
            CLog.infoFormat(getMakerTag(), "translatePrivateSetting - value(%d), translatedValue(%d)", value, translatedValue);
            //noinspection unchecked
            value = (T) Integer.valueOf(translatedValue);
        }
        return value;
    }

    /**
     * Works in two independent stages. First, a key with a private executor is applied, and an
     * IllegalStateException, ClassCastException or NullPointerException from it is only logged; a
     * key without one must at least appear in getAvailableMakerPrivateKeys or
     * UnsupportedOperationException is thrown. Second, a key with a repeating executor is applied
     * as well, and a CamAccessException or NullPointerException from it is rethrown as
     * InvalidOperationException. An available key found in neither map passes silently.
     */
    public <T> void setPrivateSettingInternal(MakerPrivateKey<T> privateKey, T value) {
        if (getSupportedPrivateKeyExecutorMap().containsKey(privateKey)) {
            try {
                getSupportedPrivateKeyExecutorMap().get(privateKey).apply(value);
            } catch (IllegalStateException | ClassCastException | NullPointerException e) {
                CLog.warn(getMakerTag(), "setPrivateSettingInternal fail - " + e);
            }
        } else if (!getAvailableMakerPrivateKeys().contains(privateKey)) {
            throw new UnsupportedOperationException(
                    String.format(Locale.UK, "privateKey: %s is not supported in %s", privateKey, getMakerTag().name));
        }

        if (getSupportedRepeatingKeyExecutorMap().containsKey(privateKey)) {
            try {
                getSupportedRepeatingKeyExecutorMap().get(privateKey).apply(value);
            } catch (CamAccessException | NullPointerException e) {
                throw new InvalidOperationException("setPrivateSettingInternal fail - ", e);
            }
        }
    }

    /**
     * Overridable tables. The base versions build a new empty HashMap on every call, so anything
     * written into a returned map is lost.
     */
    public HashMap<MakerPrivateKey<?>, PrivateKeyExecutor<Object>> getSupportedPrivateKeyExecutorMap() {
        return new HashMap<>();
    }

    public HashMap<MakerPrivateKey<?>, ApplyRepeatingKeyExecutor<Object, Integer>> getSupportedRepeatingKeyExecutorMap() {
        return new HashMap<>();
    }

    /**
     * Union of the keys from the getter, setter and apply-repeating maps, deduplicated through a
     * HashSet, so the list order is not defined. Keys present only in the two supported-executor
     * maps are not included, and the list is built once and cached.
     */
    @Override
    public List<MakerPrivateKey<?>> getAvailableMakerPrivateKeys() {
        if (mAvailableMakerPrivateKeys == null) {
            Set<MakerPrivateKey<?>> keySet = new HashSet<>();
            keySet.addAll(getMakerPrivateKeyGetterExecutionMap().keySet());
            keySet.addAll(getMakerPrivateKeySetterExecutionMap().keySet());
            keySet.addAll(getApplyRepeatingKeyExecutionMap().keySet());
            mAvailableMakerPrivateKeys = new ArrayList<>(keySet);
        }
        return mAvailableMakerPrivateKeys;
    }

    /**
     * Cached after the first call to getAvailableMakerPrivateCommandsInternal, which returns an
     * empty list in this class.
     */
    @Override
    public List<MakerPrivateCommand> getAvailableMakerPrivateCommands() {
        if (mAvailableMakerPrivateCommands == null) {
            mAvailableMakerPrivateCommands = getAvailableMakerPrivateCommandsInternal();
        }
        return mAvailableMakerPrivateCommands;
    }

    /**
     * Like the supported-executor getters, these return a new empty map on each call unless
     * overridden.
     */
    public HashMap<MakerPrivateKey<?>, Supplier<Object>> getMakerPrivateKeyGetterExecutionMap() {
        return new HashMap<>();
    }

    public HashMap<MakerPrivateKey<?>, Consumer<Object>> getMakerPrivateKeySetterExecutionMap() {
        return new HashMap<>();
    }

    public HashMap<MakerPrivateKey<?>, ApplyRepeatingKeyExecutor<Object, Integer>> getApplyRepeatingKeyExecutionMap() {
        return new HashMap<>();
    }

    public List<MakerPrivateCommand> getAvailableMakerPrivateCommandsInternal() {
        return Collections.emptyList();
    }

    /**
     * This class rejects every private command; a subclass has to override this method to accept
     * any.
     */
    public int setPrivateCommandInternal(MakerPrivateCommand commandCode) {
        throw new UnsupportedOperationException(
                String.format(Locale.UK, "MakerBase variants cannot support setPrivateCommandInternal"));
    }

    /**
     * Copies each session parameter whose key name appears in availableSessionKeyNames into this
     * device's preview and picture builders, and into the record builders when getMakerType()
     * returns 2. Keys are matched by name via key.getName(). An empty name list skips everything,
     * and unmatched keys are only logged. No session-state check is made here, but mCamDevice must
     * be set.
     */
    public <T> void setSessionKeys(List<String> availableSessionKeyNames, Map<CaptureRequest.Key<?>, Object> sessionParameters) {
        if (availableSessionKeyNames.isEmpty()) {
            CLog.info(getMakerTag(), "setSessionKeys - availableSessionKeyNames is empty");
            return;
        }

        for (Map.Entry<CaptureRequest.Key<?>, Object> entry : sessionParameters.entrySet()) {
            CaptureRequest.Key key = entry.getKey();
            Object value = entry.getValue();

            if (availableSessionKeyNames.contains(key.getName())) {
                CLog.infoFormat(getMakerTag(), "setSessionKeys - %s : %s", key, value);

                SemCaptureRequest.writeKeyValueForCamera(mPreviewRequestBuilderMap, mCamDevice.getDeviceId(), key, value);
                SemCaptureRequest.writeKeyValueForCamera(mPictureRequestBuilderMap, mCamDevice.getDeviceId(), key, value);
                if (2 == getMakerType()) {
                    SemCaptureRequest.writeKeyValueForCamera(mRecordRequestBuilderMap, mCamDevice.getDeviceId(), key, value);
                }
            } else {
                CLog.infoFormat(getMakerTag(), "setSessionKeys - %s : %s is not available", key, value);
            }
        }
    }

    /**
     * Null keys are rejected, and GPS location keys are kept out of the verbose log. An ignored
     * key is skipped before the CONNECTED check, so it neither throws for state nor reaches any
     * builder.
     */
    @Override
    public synchronized <T> void setPublicSetting(CaptureRequest.Key<T> settingKey, T value) {
        ConditionChecker.checkNotNullWithMessage(settingKey, "CaptureRequest key");

        if (!MakerPublicKey.gpsLocationKeys.contains(settingKey)) {
            CLog.verboseFormat(getMakerTag(), "setPublicSetting - %s : %s", settingKey, StringUtils.objectToString(value));
        }

        if (!mIgnoredPublicSettingList.contains(settingKey)) {
            getCamDeviceSessionState().checkState(MakerUtils.CamDeviceSessionState.CONNECTED);

            // The same value goes to the preview and picture builders, and to the record builders
            // only for maker type 2, matching setSessionKeys.
            SemCaptureRequest.writeKeyValueForCamera(mPreviewRequestBuilderMap, mCamDevice.getDeviceId(), settingKey, value);
            SemCaptureRequest.writeKeyValueForCamera(mPictureRequestBuilderMap, mCamDevice.getDeviceId(), settingKey, value);
            if (2 == getMakerType()) {
                SemCaptureRequest.writeKeyValueForCamera(mRecordRequestBuilderMap, mCamDevice.getDeviceId(), settingKey, value);
            }
        } else {
            CLog.verboseFormat(getMakerTag(), "setPublicSetting %s is ignored", settingKey);
        }
    }

    @Override
    public abstract Object getPublicSetting(CaptureRequest.Key settingKey);

    @Override
    public abstract void setTrigger(CaptureRequest.Key key, Object value) throws CamAccessException;

    /**
     * Under CONNECTED, pushes the current settings to the device and returns whatever the device's
     * applySettings returns. A CamDeviceException becomes InvalidOperationException.
     */
    @Override
    public synchronized int applySettings() throws CamAccessException {
        CLog.verbose(getMakerTag(), "applySettings");

        getCamDeviceSessionState().checkState(MakerUtils.CamDeviceSessionState.CONNECTED);
        try {
            return mCamDevice.applySettings();
        } catch (CamDeviceException e) {
            throw new InvalidOperationException("applySettings fail", e);
        }
    }

    /**
     * Same as applySettings, except that it first passes null for both request-parameter arguments
     * to the device.
     */
    public synchronized int applyUnabortableSettings() throws CamAccessException {
        CLog.verbose(getMakerTag(), "applyUnabortableSettings");

        getCamDeviceSessionState().checkState(MakerUtils.CamDeviceSessionState.CONNECTED);
        try {
            mCamDevice.setRequestParameter(null, null);

            return mCamDevice.applySettings();
        } catch (CamDeviceException e) {
            throw new InvalidOperationException("applyUnabortableSettings fail", e);
        }
    }

    @Override
    public abstract int setPrivateCommand(MakerPrivateCommand commandCode);

    /**
     * Callback setters from here on either store the callback and its handler in
     * mMakerCallbackManager, or call the MakerInterface default through MakerInterface.super.
     */
    @Override
    public void setAeInfoCallback(MakerCallback callback, Handler eventHandler) {
        mMakerCallbackManager.setAeInfoCallback(callback, eventHandler);
    }

    @Override
    public void setAgifEventCallback(MakerCallback callback, Handler eventHandler) {
        mMakerCallbackManager.setAgifEventCallback(callback, eventHandler);
    }

    @Override
    public void setBokehInfoCallback(MakerCallback callback, Handler eventHandler) {
        mMakerCallbackManager.setBokehInfoCallback(callback, eventHandler);
    }

    @Override
    public void setPreviewStateCallback(MakerCallback callback, Handler eventHandler) {
        mMakerCallbackManager.setPreviewStateCallback(callback, eventHandler);
    }

    @Override
    public void setSwFaceDetectionEventCallback(MakerCallback callback, Handler eventHandler) {
        mMakerCallbackManager.setSwFaceDetectionEventCallback(callback, eventHandler);
    }

    @Override
    public void setDepthInfoCallback(MakerCallback callback, Handler eventHandler) {
        mMakerCallbackManager.setDepthInfoCallback(callback, eventHandler);
    }

    @Override
    public void setFaceDetectionInfoCallback(MakerCallback callback, Handler eventHandler) {
        mMakerCallbackManager.setFaceDetectionInfoCallback(callback, eventHandler);
    }

    @Override
    public void setHandGestureDetectionInfoCallback(MakerCallback callback, Handler eventHandler) {
        mMakerCallbackManager.setHandGestureDetectionInfoCallback(callback, eventHandler);
    }

    @Override
    public void setPalmDetectionEventCallback(MakerCallback callback, Handler eventHandler) {
        mMakerCallbackManager.setPalmDetectionEventCallback(callback, eventHandler);
    }

    @Override
    public void setAutoFramingInfoCallback(MakerCallback callback, Handler eventHandler) {
        MakerInterface.super.setAutoFramingInfoCallback(callback, eventHandler);
    }

    @Override
    public void setBurstShotFpsCallback(MakerCallback callback, Handler eventHandler) {
        MakerInterface.super.setBurstShotFpsCallback(callback, eventHandler);
    }

    @Override
    public void setRecordingMotionSpeedModeInfoCallback(RecordingMotionSpeedModeInfoCallback callback, Handler eventHandler) {
        MakerInterface.super.setRecordingMotionSpeedModeInfoCallback(callback, eventHandler);
    }

    @Override
    public void setExposureTimeCallback(MakerCallback callback, Handler eventHandler) {
        mMakerCallbackManager.setExposureTimeCallback(callback, eventHandler);
    }

    @Override
    public void setSensorSensitivityCallback(MakerCallback callback, Handler eventHandler) {
        mMakerCallbackManager.setSensorSensitivityCallback(callback, eventHandler);
    }

    @Override
    public void setSmartScanEventCallback(MakerCallback callback, Handler eventHandler) {
        mMakerCallbackManager.setSmartScanEventCallback(callback, eventHandler);
    }

    @Override
    public void setTouchAeStateCallback(MakerCallback callback, Handler eventHandler) {
        mMakerCallbackManager.setTouchAeStateCallback(callback, eventHandler);
    }

    @Override
    public void setBrightnessValueCallback(MakerCallback callback, Handler eventHandler) {
        mMakerCallbackManager.setBrightnessValueCallback(callback, eventHandler);
    }

    @Override
    public void setSingleBokehEventCallback(MakerCallback callback, Handler eventHandler) {
        mMakerCallbackManager.setSingleBokehEventCallback(callback, eventHandler);
    }

    @Override
    public void setObjectTrackingInfoCallback(MakerCallback callback, Handler eventHandler) {
        mMakerCallbackManager.setObjectTrackingInfoCallback(callback, eventHandler);
    }

    @Override
    public void setDofMultiInfoCallback(MakerCallback callback, Handler eventHandler) {
        mMakerCallbackManager.setDofMultiInfoCallback(callback, eventHandler);
    }

    /**
     * Not taken from MakerInterface here: this setter, setObjectDetectionInfoCallback and
     * setAePreCaptureTrigger throw UnsupportedOperationException on every call, whatever the
     * arguments.
     */
    public void setLensSuggestionCallback(MakerCallback callback, Handler eventHandler) {
        throw new UnsupportedOperationException(
                String.format(Locale.UK, "MakerInterface variants cannot support setLensSuggestionCallback"));
    }

    @Override
    public void setAdaptiveLensModeInfoCallback(MakerCallback callback, Handler eventHandler) {
        mMakerCallbackManager.setAdaptiveLensModeInfoCallback(callback, eventHandler);
    }

    public void setObjectDetectionInfoCallback(MakerCallback callback, Handler eventHandler) {
        throw new UnsupportedOperationException(
                String.format(Locale.UK, "MakerInterface variants cannot support setObjectDetectionInfoCallback"));
    }

    @Override
    public void setSceneDetectionInfoCallback(MakerCallback callback, Handler eventHandler) {
        mMakerCallbackManager.setSceneDetectionInfoCallback(callback, eventHandler);
    }

    @Override
    public void setPreviewSnapShotCallback(MakerCallback callback, Handler eventHandler) {
        mMakerCallbackManager.setPreviewSnapShotCallback(callback, eventHandler);
    }

    /**
     * Stores the callback that setRunningPhysicalId fires when the main running id changes.
     */
    public void setRunningPhysicalIdCallback(MakerCallback callback, Handler eventHandler) {
        mMakerCallbackManager.setRunningPhysicalIdCallback(callback, eventHandler);
    }

    /**
     * After storing the callback, notifies it once straight away with the activated and pending
     * counts from the PictureProcessorManager singleton, so a new listener starts with the current
     * counts. These counts do not come from this maker's own count getters, which return 0 in this
     * class.
     */
    public void setPostProcessorStatusCallback(MakerCallback callback, Handler eventHandler) {
        mMakerCallbackManager.setPostProcessorStatusCallback(callback, eventHandler);
        CallbackHelper.PostProcessorStatusCallbackHelper.notifySequenceCountChanged(getMakerTag(),
                mMakerCallbackManager.getPostProcessorStatusCallback(),
                PictureProcessorManager.getInstance().getActivatedSequenceStackedCount(),
                PictureProcessorManager.getInstance().getPendingSequenceStackedCount(),
                mCamDevice);
    }

    @Override
    public void setRawPictureCallback(RawPictureCallback pictureCallback, Handler eventHandler) {
        MakerInterface.super.setRawPictureCallback(pictureCallback, eventHandler);
    }

    @Override
    public void setNaturalBlurInfoCallback(MakerCallback callback, Handler eventHandler) {
        MakerInterface.super.setNaturalBlurInfoCallback(callback, eventHandler);
    }

    @Override
    public void setEventFinderResultCallback(MakerCallback callback, Handler eventHandler) {
        MakerInterface.super.setEventFinderResultCallback(callback, eventHandler);
    }

    /**
     * These capture entry points keep the MakerInterface default behaviour. Redeclaring them here
     * means a subclass that overrides one can still reach the default through super.
     */
    @Override
    public int startBurstPictureRepeating(DynamicShotInfo dynamicShotInfo, int nextRequestId) throws CamAccessException {
        return MakerInterface.super.startBurstPictureRepeating(dynamicShotInfo, nextRequestId);
    }

    @Override
    public int startAgifBurstPictureRepeating(DynamicShotInfo dynamicShotInfo, File storageDir, int nextRequestId) {
        return MakerInterface.super.startAgifBurstPictureRepeating(dynamicShotInfo, storageDir, nextRequestId);
    }

    @Override
    public int stopBurstPictureRepeating() throws CamAccessException {
        return MakerInterface.super.stopBurstPictureRepeating();
    }

    @Override
    public int stopAgifBurstPictureRepeating() {
        return MakerInterface.super.stopAgifBurstPictureRepeating();
    }

    @Override
    public int startBurstPicRecordRepeating(DynamicShotInfo dynamicShotInfo, int maxBurstCount,
                                            int pixelModeIndex) {
        return MakerInterface.super.startBurstPicRecordRepeating(dynamicShotInfo, maxBurstCount, pixelModeIndex);
    }

    @Override
    public int stopBurstPicRecordRepeating() {
        return MakerInterface.super.stopBurstPicRecordRepeating();
    }

    @Override
    public int takePicture(DynamicShotInfo dynamicShotInfo, WatermarkInfoGenerator watermarkInfoGenerator,
                           int requestType) throws CamAccessException {
        return MakerInterface.super.takePicture(dynamicShotInfo, watermarkInfoGenerator, requestType);
    }

    @Override
    public int takePostProcessingPicture(DynamicShotInfo dynamicShotInfo, File sequenceDir,
                                         WatermarkInfoGenerator watermarkInfoGenerator) throws CamAccessException {
        return MakerInterface.super.takePostProcessingPicture(dynamicShotInfo, sequenceDir, watermarkInfoGenerator);
    }

    @Override
    public int takeProcessingPicture(DynamicShotInfo dynamicShotInfo,
                                     WatermarkInfoGenerator watermarkInfoGenerator) throws CamAccessException {
        return MakerInterface.super.takeProcessingPicture(dynamicShotInfo, watermarkInfoGenerator);
    }

    @Override
    public void takePicture(File file) throws CamAccessException {
        MakerInterface.super.takePicture(file);
    }

    @Override
    public void stopTakePicture() throws CamAccessException {
        MakerInterface.super.stopTakePicture();
    }

    @Override
    public void cancelTakePicture() throws CamAccessException {
        MakerInterface.super.cancelTakePicture();
    }

    @Override
    public int takeRawPicture(WatermarkInfoGenerator watermarkInfoGenerator) throws CamAccessException {
        return MakerInterface.super.takeRawPicture(watermarkInfoGenerator);
    }

    @Override
    public int takeStitchingPicture(File sequenceDir, WatermarkInfoGenerator watermarkInfoGenerator) throws CamAccessException {
        return MakerInterface.super.takeStitchingPicture(sequenceDir, watermarkInfoGenerator);
    }

    /**
     * Returns false for shooting modes 3, 13, 16, 20, 28 and 35, whatever the device supports; for
     * example, mode 13 always gives false. Otherwise it returns true only when the device's
     * capability reports partial results. mCamDevice is read once into a local, so it cannot turn
     * null between the check and the call.
     */
    public boolean usePartialCaptureResult() {
        int makerShootingMode = getMakerShootingMode();
        if (makerShootingMode == 3
                || makerShootingMode == 13
                || makerShootingMode == 16
                || makerShootingMode == 20
                || makerShootingMode == 28
                || makerShootingMode == 35) {
            return false;
        }
        CamDevice camDevice = mCamDevice;
        CamCapability capability = camDevice != null ? camDevice.getCapability() : null;
        return capability != null && capability.hasPartialResults();
    }

    @Override
    public void setAstroPictureCallback(AstroPictureCallback callback, Handler eventHandler) {
        MakerInterface.super.setAstroPictureCallback(callback, eventHandler);
    }

    @Override
    public void takeAstroPicture(DynamicShotInfo dynamicShotInfo) throws CamAccessException {
        MakerInterface.super.takeAstroPicture(dynamicShotInfo);
    }

    @Override
    public void takeAstroCalibrationPicture(DynamicShotInfo dynamicShotInfo) throws CamAccessException {
        MakerInterface.super.takeAstroCalibrationPicture(dynamicShotInfo);
    }

    @Override
    public void takeAstroPotraitPicture(DynamicShotInfo dynamicShotInfo) throws CamAccessException {
        MakerInterface.super.takeAstroPotraitPicture(dynamicShotInfo);
    }

    /**
     * Empty overridable hooks; calling them still takes this object's monitor.
     */
    @Override
    public synchronized void approvePictureTaken(int requestType) {
    }

    public synchronized void discardPictureTaken(int requestType) {
    }

    /**
     * Returns the cached builder for (device id, physical ids), or creates one from the given
     * template. Locking the map itself makes the lookup, creation and put atomic against other
     * createRequestBuilder calls on the same map; writes elsewhere do not take this lock. The key
     * compares the physical-id set by its contents, so two equal sets share one builder.
     */
    public CaptureRequest.Builder createRequestBuilder(CamDevice camDevice, Map<Pair<String, Set<String>>, CaptureRequest.Builder> requestBuilderMap, int requestTemplate, Set<String> requestPhysicalIds) throws CamAccessException {
        synchronized (requestBuilderMap) {
            String deviceId = camDevice.getDeviceId();
            Pair<String, Set<String>> requestBuilderMapKey = new Pair<>(deviceId, requestPhysicalIds);
            CaptureRequest.Builder requestBuilder = requestBuilderMap.get(requestBuilderMapKey);
            if (requestBuilder == null) {
                try {
                    requestBuilder = camDevice.createCaptureRequest(requestPhysicalIds, requestTemplate);
                    // The shooting mode is written only when the builder is first created, not on
                    // later lookups.
                    SemCaptureRequest.writeKeyValue(requestBuilder, requestPhysicalIds, SemCaptureRequest.SHOOTING_MODE, getMakerShootingMode());
                    requestBuilderMap.put(requestBuilderMapKey, requestBuilder);
                } catch (CamDeviceException e) {
                    // On failure, null is returned and nothing is cached, so the next call tries
                    // creation again; callers must handle null.
                    CLog.errorFormat(getMakerTag(), "camDevice createRequestBuilder fail(%d) by template(%s)",
                            requestTemplate, e.type.name());
                    requestBuilder = null;
                }
            }
            return requestBuilder;
        }
    }

    /**
     * Replaces the latch with a new one of count 1 and starts a max-priority thread that counts it
     * down as soon as it runs, before initializeMaker. The latch therefore marks the start of the
     * thread, not the end of initialization; joinInitializeMakerThread waits for the end. Calling
     * this again before a join replaces both fields.
     */
    public void startInitializeMakerThread(CamCapability camCapability) {
        mMakerInitializingLatch = new CountDownLatch(1);
        mMakerInitializingThread = new Thread(getMakerTag() + " Initializing Thread") {
            @Override
            public void run() {
                TraceWrapper.traceBegin(getMakerTag() + "-initMaker");
                CLog.info(getMakerTag(),  "run InitializeMakerThread");
                mMakerInitializingLatch.countDown();
                initializeMaker(camCapability);
                TraceWrapper.traceEnd();
            }
        };
        mMakerInitializingThread.setPriority(Thread.MAX_PRIORITY);
        mMakerInitializingThread.start();
    }

    /**
     * Waits up to five seconds for the thread to start, logging a warning on timeout, and then
     * joins with no limit, so it returns only after initializeMaker finishes. The field is cleared
     * after a successful join, which makes a second call a no-op. An interrupt is logged and
     * leaves the field set.
     */
    public void joinInitializeMakerThread() {
        try {
            if (mMakerInitializingThread != null) {
                CLog.debug(getMakerTag(), "joinInitializeMakerThread : wait maker initializing latch - start");
                if (!mMakerInitializingLatch.await(INITIALIZE_MAKER_LATCH_WAIT_TIMEOUT_S, TimeUnit.SECONDS)) {
                    CLog.warnFormat(getMakerTag(), "joinInitializeMakerThread - can't wait %d sec for Initializing Maker", INITIALIZE_MAKER_LATCH_WAIT_TIMEOUT_S);
                }
                CLog.debug(getMakerTag(), "joinInitializeMakerThread : wait maker initializing latch - end");
                mMakerInitializingThread.join();
                mMakerInitializingThread = null;
            }
        } catch (InterruptedException e) {
            CLog.error(getMakerTag(), "joinInitializeMakerThread fail - " + e);
        }
    }

    /**
     * Executor used by the repeating-key maps. It may throw CamAccessException and returns a
     * result, typed Integer in those maps.
     */
    @FunctionalInterface
    public interface ApplyRepeatingKeyExecutor<T, R> {
        R apply(T value) throws CamAccessException;
    }

    /**
     * Plain executor for private keys; setPrivateSettingInternal logs its runtime failures instead
     * of rethrowing them.
     */
    @FunctionalInterface
    public interface PrivateKeyExecutor<T> {
        void apply(T value);
    }

    /**
     * One-shot: the consumer armed by setCamDeviceSessionState(CONNECTED) receives the first
     * request id reported after the connect and is then cleared, so later calls do nothing until
     * the next CONNECTED. The consumer runs while mFirstPrevRepeatingReqConsumerLock is held.
     */
    public final void onPrevRepeatingRequestApplied(int requestId) {
        synchronized (mFirstPrevRepeatingReqConsumerLock) {
            if (mFirstPrevRepeatingReqConsumer != null) {
                CLog.info(getMakerTag(), "onPrevRepeatingRequestApplied - 1stPrevRepeatingRequest : " + requestId);
                mFirstPrevRepeatingReqConsumer.accept(requestId);
                mFirstPrevRepeatingReqConsumer = null;
            }
        }
    }

    /**
     * Runs the subclass hook on a new, unnamed thread, so the caller does not wait for it.
     */
    void startFirstPrevRepeatingReqThread(Integer requestId) {
        new Thread(() -> onFirstPrevRepeatingReqApplied(requestId)).start();
    }

    /**
     * Any state other than CONNECTED clears a pending consumer, so a notification armed by an
     * earlier connection cannot fire later.
     */
    private void setFirstPrevRepeatingReqConsumer(MakerUtils.CamDeviceSessionState nextState) {
        synchronized (mFirstPrevRepeatingReqConsumerLock) {
            if (nextState != MakerUtils.CamDeviceSessionState.CONNECTED) {
                mFirstPrevRepeatingReqConsumer = null;
                return;
            }

            // register 1st prev request callback
            mFirstPrevRepeatingReqConsumer = new MakerBaseConsumer(this, 4);
        }
    }

    /**
     * Non-blocking: returns the last stored result, which may be null before any repeating result
     * has arrived.
     */
    @Override
    public CaptureResult getLatestRepeatingCaptureResult() {
        return mLatestRepeatingCaptureResult.result;
    }

    /**
     * Waits up to the given time for a result. A timeout becomes InvalidOperationException with
     * the timeout's text appended to the message.
     */
    public CaptureResult getLatestRepeatingCaptureResult(long timeout, TimeUnit unit) {
        try {
            return mLatestRepeatingCaptureResult.awaitResult(timeout, unit);
        } catch (TimeoutException e) {
            throw new InvalidOperationException("getLatestRepeatingCaptureResult failed - time expired for getting latest preview capture result" + e);
        }
    }

    /**
     * The main and sub callbacks read their forwarder field on every frame, so replacing a
     * forwarder takes effect from the next frame.
     */
    protected CamDevice.PreviewCallback mCamDeviceMainPreviewCallback = new CamDevice.PreviewCallback() {
        @Override
        public void onPreviewFrame(Image image, CamCapability capability) {
            CallbackHelper.PreviewCallbackHelper.notifyPreviewFrame(getMakerTag(), mMainPreviewCallbackForwarder, image, mCamDevice);
        }
    };

    protected CamDevice.PreviewCallback mCamDeviceSubPreviewCallback = new CamDevice.PreviewCallback() {
        @Override
        public void onPreviewFrame(Image image, CamCapability capability) {
            CallbackHelper.PreviewCallbackHelper.notifyPreviewFrame(getMakerTag(), mSubPreviewCallbackForwarder, image, mCamDevice);
        }
    };

    @Override
    public void setRecordStateCallback(RecordStateCallback recordStateCallback, Handler eventHandler) {
        MakerInterface.super.setRecordStateCallback(recordStateCallback, eventHandler);
    }

    @Override
    public void setColorTemperatureCallback(MakerCallback callback, Handler eventHandler) {
        mMakerCallbackManager.setColorTemperatureCallback(callback, eventHandler);
    }

    @Override
    public void setSuperSlowMotionInfoCallback(MakerCallback callback, Handler eventHandler) {
        MakerInterface.super.setSuperSlowMotionInfoCallback(callback, eventHandler);
    }

    @Override
    public void setVirtualAperturePictureCallback(VirtualAperturePictureCallback callback, Handler eventHandler) {
        MakerInterface.super.setVirtualAperturePictureCallback(callback, eventHandler);
    }

    @Override
    public void setVirtualApertureInfoCallback(VirtualApertureInfoCallback callback, Handler eventHandler) {
        mMakerCallbackManager.setVirtualApertureInfoCallback(callback, eventHandler);
    }

    @Override
    public void setFoodEventCallback(MakerCallback callback, Handler eventHandler) {
        mMakerCallbackManager.setFoodEventCallback(callback, eventHandler);
    }

    @Override
    public void takeVirtualAperturePicture(DynamicShotInfo dynamicShotInfo) throws CamAccessException {
        MakerInterface.super.takeVirtualAperturePicture(dynamicShotInfo);
    }

    @Override
    public void setVirtualReflectorInfoCallback(VirtualReflectorInfoCallback callback, Handler eventHandler) {
        mMakerCallbackManager.setVirtualReflectorInfoCallback(callback, eventHandler);
    }

    /**
     * Preview start, restart and stop are left to each maker, while recording start falls back to
     * the interface default.
     */
    @Override
    public abstract int restartPreviewRepeating();

    @Override
    public abstract int startPreviewRepeating();

    @Override
    public int startRecordRepeating() {
        return MakerInterface.super.startRecordRepeating();
    }

    @Override
    public abstract void stopRepeating() throws CamAccessException;

    @Override
    public void setCompositionGuideEventCallback(MakerCallback callback, Handler eventHandler) {
        mMakerCallbackManager.setCompositionGuideEventCallback(callback, eventHandler);
    }

    public void setCompositionGuideInfoCallback(MakerCallback callback, Handler eventHandler) {
        mMakerCallbackManager.setCompositionGuideInfoCallback(callback, eventHandler);
    }

    @Override
    public void setEvCompensationValueCallback(MakerCallback callback, Handler eventHandler) {
        mMakerCallbackManager.setEvCompensationValueCallback(callback, eventHandler);
    }

    @Override
    public void setStillCaptureProgressCallback(MakerCallback callback, Handler eventHandler) {
        MakerInterface.super.setStillCaptureProgressCallback(callback, eventHandler);
    }

    @Override
    public void setHyperlapseInfoCallback(MakerCallback callback, Handler eventHandler) {
        MakerInterface.super.setHyperlapseInfoCallback(callback, eventHandler);
    }

    @Override
    public void setDynamicShotInfoCallback(MakerCallback callback, Handler eventHandler) {
        mMakerCallbackManager.setDynamicShotInfoCallback(callback, eventHandler);
    }

    @Override
    public void setDynamicShotCaptureDurationCallback(MakerCallback callback, Handler eventHandler) {
        mMakerCallbackManager.setDynamicShotCaptureDurationCallback(callback, eventHandler);
    }

    @Override
    public void setSlowMotionEventDetectionEventCallback(MakerCallback callback, Handler eventHandler) {
        mMakerCallbackManager.setSlowMotionEventDetectionEventCallback(callback, eventHandler);
    }

    @Override
    public void setMultiExposurePictureCallback(MultiExposurePictureCallback callback, Handler eventHandler) {
        MakerInterface.super.setMultiExposurePictureCallback(callback, eventHandler);
    }

    @Override
    public void setMultiViewInfoCallback(MakerCallback callback, Handler eventHandler) {
        MakerInterface.super.setMultiViewInfoCallback(callback, eventHandler);
    }

    @Override
    public void setStereoStateCallback(MakerCallback callback, Handler eventHandler) {
        MakerInterface.super.setStereoStateCallback(callback, eventHandler);
    }

    @Override
    public void takeMultiExposurePicture() throws CamAccessException {
        MakerInterface.super.takeMultiExposurePicture();
    }

    @Override
    public void takeSwNdFilterPicture(DynamicShotInfo dynamicShotInfo) throws CamAccessException {
        MakerInterface.super.takeSwNdFilterPicture(dynamicShotInfo);
    }

    @Override
    public int startMultiExposureBurstPictureRepeating() throws CamAccessException {
        return MakerInterface.super.startMultiExposureBurstPictureRepeating();
    }

    /**
     * Every surface setter stores its argument as given, null included, under mSurfaceLock.
     */
    public void setFirstRecorderSurface(Surface firstRecorderSurface) {
        synchronized (mSurfaceLock) {
            mFirstRecorderSurface = firstRecorderSurface;
        }
    }

    public void setSecondRecorderSurface(Surface secondRecorderSurface) {
        synchronized (mSurfaceLock) {
            mSecondRecorderSurface = secondRecorderSurface;
        }
    }

    public void setMainPreviewSurface(Surface mainPreviewSurface) {
        synchronized (mSurfaceLock) {
            mMainPreviewSurface = mainPreviewSurface;
        }
    }

    public void setMainPreviewSurfaceSize(Size mainPreviewSurfaceSize) {
        synchronized (mSurfaceLock) {
            mMainPreviewSurfaceSize = mainPreviewSurfaceSize;
        }
    }

    public void setFirstExtraPreviewSurface(Surface firstExtraPreviewSurface) {
        synchronized (mSurfaceLock) {
            mFirstExtraPreviewSurface = firstExtraPreviewSurface;
        }
    }

    public void setSecondExtraPreviewSurface(Surface secondExtraPreviewSurface) {
        synchronized (mSurfaceLock) {
            mSecondExtraPreviewSurface = secondExtraPreviewSurface;
        }
    }

    public void setMirrorPreviewSurface(Surface mirrorPreviewSurface) {
        synchronized (mSurfaceLock) {
            mMirrorPreviewSurface = mirrorPreviewSurface;
        }
    }

    public void setDepthSurface(Surface depthSurface) {
        synchronized (mSurfaceLock) {
            mDepthSurface = depthSurface;
        }
    }

    public void setMetadataSurface(Surface metadataSurface) {
        synchronized (mSurfaceLock) {
            mMetadataSurface = metadataSurface;
        }
    }

    /**
     * Every getter takes mSurfaceLock, so it sees the value from the most recent setter call.
     */
    public Surface getFirstRecorderSurface() {
        synchronized (mSurfaceLock) {
            return mFirstRecorderSurface;
        }
    }

    public Surface getSecondRecorderSurface() {
        synchronized (mSurfaceLock) {
            return mSecondRecorderSurface;
        }
    }

    public Surface getMainPreviewSurface() {
        synchronized (mSurfaceLock) {
            return mMainPreviewSurface;
        }
    }

    public Size getMainPreviewSurfaceSize() {
        synchronized (mSurfaceLock) {
            return mMainPreviewSurfaceSize;
        }
    }

    public Surface getFirstExtraPreviewSurface() {
        synchronized (mSurfaceLock) {
            return mFirstExtraPreviewSurface;
        }
    }

    public Surface getSecondExtraPreviewSurface() {
        synchronized (mSurfaceLock) {
            return mSecondExtraPreviewSurface;
        }
    }

    public Surface getMirrorPreviewSurface() {
        synchronized (mSurfaceLock) {
            return mMirrorPreviewSurface;
        }
    }

    public Surface getDepthSurface() {
        synchronized (mSurfaceLock) {
            return mDepthSurface;
        }
    }

    public Surface getMetadataSurface() {
        synchronized (mSurfaceLock) {
            return mMetadataSurface;
        }
    }

    /**
     * Each maker decides how a main preview surface is attached.
     */
    public abstract void addMainPreviewSurface(Surface surface) throws CamAccessException;

    /**
     * Reads OVERHEAT_HINT from this device's preview builder. A missing value becomes -1, which is
     * below the threshold. Example: 16 or more returns true, 15 returns false, and no device also
     * returns false.
     */
    public boolean isOverHeatCondition() {
        CamDevice camDevice = mCamDevice;
        if (camDevice != null) {
            int objectDetectionTrigger = Optional.ofNullable((Integer) SemCaptureRequest.readKeyValueForCamera(mPreviewRequestBuilderMap,
                            camDevice.getDeviceId(), SemCaptureRequest.OVERHEAT_HINT))
                    .orElse(-1);
            return objectDetectionTrigger >= BASE_OVER_HEAT_LEVEL;
        }
        return false;
    }

    @Override
    public void setLiveHdrStateCallback(MakerCallback callback, Handler eventHandler) {
        mMakerCallbackManager.setLiveHdrStateCallback(callback, eventHandler);
    }

    @Override
    public void setLightConditionCallback(MakerCallback callback, Handler eventHandler) {
        mMakerCallbackManager.setLightConditionCallback(callback, eventHandler);
    }

    @Override
    public void setLensInfoCallback(MakerCallback callback, Handler eventHandler) {
        mMakerCallbackManager.setLensInfoCallback(callback, eventHandler);
    }

    @Override
    public void setLensDirtyDetectCallback(MakerCallback callback, Handler eventHandler) {
        mMakerCallbackManager.setLensDirtyDetectCallback(callback, eventHandler);
    }

    @Override
    public void setVdisPreviewMarginCallback(MakerCallback callback, Handler eventHandler) {
        MakerInterface.super.setVdisPreviewMarginCallback(callback, eventHandler);
    }

    @Override
    public void setVideoMetadataCallback(MakerCallback callback, Handler eventHandler) {
        MakerInterface.super.setVideoMetadataCallback(callback, eventHandler);
    }

    @Override
    public void setTextDetectionInfoCallback(MakerCallback callback, Handler eventHandler) {
        MakerInterface.super.setTextDetectionInfoCallback(callback, eventHandler);
    }

    @Override
    public void setThumbnailCallback(ThumbnailCallback callback, Handler eventHandler) {
        MakerInterface.super.setThumbnailCallback(callback, eventHandler);
    }

    @Override
    public void setRapidMomentScoreCallback(MakerCallback callback, Handler eventHandler) {
        MakerInterface.super.setRapidMomentScoreCallback(callback, eventHandler);
    }

    public void setActionShotResultCallback(MakerCallback callback, Handler eventHandler) {
        mMakerCallbackManager.setActionShotResultCallback(callback, eventHandler);
    }

    @Override
    public int setSubPreviewCallback(PreviewCallback callback, Handler eventHandler) throws CamAccessException {
        return MakerInterface.super.setSubPreviewCallback(callback, eventHandler);
    }

    @Override
    public void setSwNdFilterPictureCallback(SwNdFilterPictureCallback callback, Handler eventHandler) {
        MakerInterface.super.setSwNdFilterPictureCallback(callback, eventHandler);
    }

    @Override
    public void setSwNdFilterDefaultExposureSettings(int[] exposureDurationNsList, long[] sensorSensitivityList,
                                                     float[] nanoSecValueList) {
        MakerInterface.super.setSwNdFilterDefaultExposureSettings(exposureDurationNsList, sensorSensitivityList,
                nanoSecValueList);
    }

    @Override
    public void setSwNdFilterInfoCallback(SwNdFilterInfoCallback callback, Handler eventHandler) {
        mMakerCallbackManager.setSwNdFilterInfoCallback(callback, eventHandler);
    }

    @Override
    public void setAfInfoCallback(MakerCallback callback, Handler eventHandler) {
        mMakerCallbackManager.setAfInfoCallback(callback, eventHandler);
    }

    @Override
    public void setAfAndAePreCaptureTrigger(int autoFocusTrigger, int aePreCaptureTrigger) throws CamAccessException {
        MakerInterface.super.setAfAndAePreCaptureTrigger(autoFocusTrigger, aePreCaptureTrigger);
    }

    public void setAePreCaptureTrigger(int aePreCaptureTrigger) {
        throw new UnsupportedOperationException(
                String.format(Locale.UK, "MakerInterface variants cannot support setAePreCaptureTrigger")
        );
    }

    /**
     * Under CONNECTED, passes the trigger straight to the device and rethrows a CamDeviceException
     * as InvalidOperationException.
     */
    @Override
    public synchronized void setAfTrigger(int autoFocusTrigger) throws CamAccessException {
        CLog.verboseFormat(getMakerTag(), "setAfTrigger(%d)", autoFocusTrigger);

        getCamDeviceSessionState().checkState(MakerUtils.CamDeviceSessionState.CONNECTED);
        try {
            mCamDevice.setAfTrigger(autoFocusTrigger);
        } catch (CamDeviceException e) {
            throw new InvalidOperationException("setAfTrigger fail", e);
        }
    }

    @Override
    public void setCameraRunningDebugInfoCallback(MakerCallback callback, Handler eventHandler) {
        mMakerCallbackManager.setCameraRunningDebugInfoCallback(callback, eventHandler);
    }

    @Override
    public void setQRCodeDetectionEventCallback(MakerCallback callback, Handler eventHandler) {
        mMakerCallbackManager.setQRCodeDetectionEventCallback(callback, eventHandler);
    }

    @Override
    public void setSTPictureCallback(MakerCallback callback, Handler eventHandler) {
        mMakerCallbackManager.setSTPictureCallback(callback, eventHandler);
    }

    @Override
    public void setPanoramaEventCallback(MakerCallback callback, Handler eventHandler) {
        mMakerCallbackManager.setPanoramaEventCallback(callback, eventHandler);
    }

    @Override
    public void setZoomLockStateCallback(MakerCallback callback, Handler eventHandler) {
        mMakerCallbackManager.setZoomLockStateCallback(callback, eventHandler);
    }

    @Override
    public void setSceneDetectionEventCallback(MakerCallback callback, Handler eventHandler) {
        mMakerCallbackManager.setSceneDetectionEventCallback(callback, eventHandler);
    }

    @Override
    public void setPictureCallback(PictureCallback pictureCallback, Handler eventHandler) {
        MakerInterface.super.setPictureCallback(pictureCallback, eventHandler);
    }

    /**
     * Synchronized. Builds the burst forwarder from the previous forwarder, the new callback and a
     * handler, using the callback manager's handler when eventHandler is null, and casts the
     * result to BurstPictureBufferCallbackForwarder.
     */
    @Override
    public synchronized void setBurstPictureCallback(BurstPictureCallback callback, Handler eventHandler) {
        CLog.verboseFormat(getMakerTag(), "setBurstPictureCallback(%s)", Integer.toHexString(System.identityHashCode(callback)));
        mBurstPictureCallbackForwarder = (BurstPictureBufferCallbackForwarder) BufferCallbackForwarderHelper.create(
                mBurstPictureCallbackForwarder,
                callback,
                Optional.ofNullable(eventHandler).orElse(getEventHandler())
        );
    }

    @Override
    public int setMainPreviewCallback(PreviewCallback callback, Handler eventHandler) throws CamAccessException {
        return MakerInterface.super.setMainPreviewCallback(callback, eventHandler);
    }

    /**
     * The handler held by MakerCallbackManager, used as the fallback when a caller supplies none.
     */
    public Handler getEventHandler() {
        return mMakerCallbackManager.getEventHandler();
    }

    @Override
    public void setUnihalQrCodeDetectionCallback(MakerCallback callback, Handler eventHandler) {
        MakerInterface.super.setUnihalQrCodeDetectionCallback(callback, eventHandler);
    }

    @Override
    public void setUnihalDocumentDetectionCallback(MakerCallback callback, Handler eventHandler) {
        MakerInterface.super.setUnihalDocumentDetectionCallback(callback, eventHandler);
    }

    @Override
    public void setUnihalBeautyFaceDetectionCallback(MakerCallback callback, Handler eventHandler) {
        MakerInterface.super.setUnihalBeautyFaceDetectionCallback(callback, eventHandler);
    }

}
