/*
 * Turns each camera capture result into per-feature notifications for registered listeners. Most
 * send methods read one or a few keys through SemCaptureResult, compare them with the value cached
 * from the previous call, and only when something differs update that cache and call the listener.
 * A few send methods skip the comparison and fire on every qualifying frame. Each setter wraps the
 * caller's listener in a matching forwarder bound to the given Handler, or to mEventHandler when
 * none is given, and most setters clear the matching cache so the next frame is reported. Most
 * send methods do nothing until their setter has run and a non-null CamDevice is passed, and many
 * are also gated by CamDevice capability flags.
 */
package com.samsung.android.app.galaxyraw.core2.maker;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Rect;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.params.Face;
import android.hardware.camera2.params.MeteringRectangle;
import android.os.Handler;
import android.os.Looper;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.ActionShotResultCallback;
import com.samsung.android.app.galaxyraw.core2.callback.AdaptiveLensModeInfoCallback;
import com.samsung.android.app.galaxyraw.core2.callback.AeInfoCallback;
import com.samsung.android.app.galaxyraw.core2.callback.AfInfoCallback;
import com.samsung.android.app.galaxyraw.core2.callback.AgifEventCallback;
import com.samsung.android.app.galaxyraw.core2.callback.AutoFramingInfoCallback;
import com.samsung.android.app.galaxyraw.core2.callback.BokehInfoCallback;
import com.samsung.android.app.galaxyraw.core2.callback.BrightnessValueCallback;
import com.samsung.android.app.galaxyraw.core2.callback.BurstShotFpsCallback;
import com.samsung.android.app.galaxyraw.core2.callback.CameraRunningDebugInfoCallback;
import com.samsung.android.app.galaxyraw.core2.callback.ColorTemperatureCallback;
import com.samsung.android.app.galaxyraw.core2.callback.CompositionGuideEventCallback;
import com.samsung.android.app.galaxyraw.core2.callback.CompositionGuideInfoCallback;
import com.samsung.android.app.galaxyraw.core2.callback.DepthInfoCallback;
import com.samsung.android.app.galaxyraw.core2.callback.DofMultiInfoCallback;
import com.samsung.android.app.galaxyraw.core2.callback.DynamicShotCaptureDurationCallback;
import com.samsung.android.app.galaxyraw.core2.callback.DynamicShotInfoCallback;
import com.samsung.android.app.galaxyraw.core2.callback.EvCompensationValueCallback;
import com.samsung.android.app.galaxyraw.core2.callback.EventFinderResultCallback;
import com.samsung.android.app.galaxyraw.core2.callback.ExposureTimeCallback;
import com.samsung.android.app.galaxyraw.core2.callback.FaceDetectionInfoCallback;
import com.samsung.android.app.galaxyraw.core2.callback.FoodEventCallback;
import com.samsung.android.app.galaxyraw.core2.callback.HandGestureDetectionInfoCallback;
import com.samsung.android.app.galaxyraw.core2.callback.HyperlapseInfoCallback;
import com.samsung.android.app.galaxyraw.core2.callback.LensDirtyDetectCallback;
import com.samsung.android.app.galaxyraw.core2.callback.LensInfoCallback;
import com.samsung.android.app.galaxyraw.core2.callback.LensSuggestionCallback;
import com.samsung.android.app.galaxyraw.core2.callback.LightConditionCallback;
import com.samsung.android.app.galaxyraw.core2.callback.LiveHdrStateCallback;
import com.samsung.android.app.galaxyraw.core2.callback.MakerCallback;
import com.samsung.android.app.galaxyraw.core2.callback.MultiViewInfoCallback;
import com.samsung.android.app.galaxyraw.core2.callback.NaturalBlurInfoCallback;
import com.samsung.android.app.galaxyraw.core2.callback.ObjectDetectionInfoCallback;
import com.samsung.android.app.galaxyraw.core2.callback.ObjectTrackingInfoCallback;
import com.samsung.android.app.galaxyraw.core2.callback.PalmDetectionEventCallback;
import com.samsung.android.app.galaxyraw.core2.callback.PanoramaEventCallback;
import com.samsung.android.app.galaxyraw.core2.callback.PostProcessorStatusCallback;
import com.samsung.android.app.galaxyraw.core2.callback.PreviewSnapShotCallback;
import com.samsung.android.app.galaxyraw.core2.callback.PreviewStateCallback;
import com.samsung.android.app.galaxyraw.core2.callback.QRCodeDetectionEventCallback;
import com.samsung.android.app.galaxyraw.core2.callback.RecordingMotionSpeedModeInfoCallback;
import com.samsung.android.app.galaxyraw.core2.callback.RunningPhysicalIdCallback;
import com.samsung.android.app.galaxyraw.core2.callback.STPictureCallback;
import com.samsung.android.app.galaxyraw.core2.callback.SceneDetectionEventCallback;
import com.samsung.android.app.galaxyraw.core2.callback.SceneDetectionInfoCallback;
import com.samsung.android.app.galaxyraw.core2.callback.SensorSensitivityCallback;
import com.samsung.android.app.galaxyraw.core2.callback.SingleBokehEventCallback;
import com.samsung.android.app.galaxyraw.core2.callback.SlowMotionEventDetectionEventCallback;
import com.samsung.android.app.galaxyraw.core2.callback.SmartScanEventCallback;
import com.samsung.android.app.galaxyraw.core2.callback.StillCaptureProgressCallback;
import com.samsung.android.app.galaxyraw.core2.callback.SuperSlowMotionInfoCallback;
import com.samsung.android.app.galaxyraw.core2.callback.SwFaceDetectionEventCallback;
import com.samsung.android.app.galaxyraw.core2.callback.SwNdFilterInfoCallback;
import com.samsung.android.app.galaxyraw.core2.callback.TouchAeStateCallback;
import com.samsung.android.app.galaxyraw.core2.callback.VirtualApertureInfoCallback;
import com.samsung.android.app.galaxyraw.core2.callback.VirtualReflectorInfoCallback;
import com.samsung.android.app.galaxyraw.core2.callback.ZoomLockStateCallback;
import com.samsung.android.app.galaxyraw.core2.callback.forwarder.ActionShotResultCallbackForwarder;
import com.samsung.android.app.galaxyraw.core2.callback.forwarder.AdaptiveLensModeInfoCallbackForwarder;
import com.samsung.android.app.galaxyraw.core2.callback.forwarder.AeInfoCallbackForwarder;
import com.samsung.android.app.galaxyraw.core2.callback.forwarder.AfInfoCallbackForwarder;
import com.samsung.android.app.galaxyraw.core2.callback.forwarder.AgifEventCallbackForwarder;
import com.samsung.android.app.galaxyraw.core2.callback.forwarder.AutoFramingInfoCallbackForwarder;
import com.samsung.android.app.galaxyraw.core2.callback.forwarder.BokehInfoCallbackForwarder;
import com.samsung.android.app.galaxyraw.core2.callback.forwarder.BrightnessValueCallbackForwarder;
import com.samsung.android.app.galaxyraw.core2.callback.forwarder.BurstShotFpsCallbackForwarder;
import com.samsung.android.app.galaxyraw.core2.callback.forwarder.CameraRunningDebugInfoCallbackForwarder;
import com.samsung.android.app.galaxyraw.core2.callback.forwarder.ColorTemperatureCallbackForwarder;
import com.samsung.android.app.galaxyraw.core2.callback.forwarder.CompositionGuideEventCallbackForwarder;
import com.samsung.android.app.galaxyraw.core2.callback.forwarder.CompositionGuideInfoCallbackForwarder;
import com.samsung.android.app.galaxyraw.core2.callback.forwarder.DepthInfoCallbackForwarder;
import com.samsung.android.app.galaxyraw.core2.callback.forwarder.DofMultiInfoCallbackForwarder;
import com.samsung.android.app.galaxyraw.core2.callback.forwarder.DynamicShotCaptureDurationCallbackForwarder;
import com.samsung.android.app.galaxyraw.core2.callback.forwarder.DynamicShotInfoCallbackForwarder;
import com.samsung.android.app.galaxyraw.core2.callback.forwarder.EvCompensationValueCallbackForwarder;
import com.samsung.android.app.galaxyraw.core2.callback.forwarder.EventFinderResultCallbackForwarder;
import com.samsung.android.app.galaxyraw.core2.callback.forwarder.ExposureTimeCallbackForwarder;
import com.samsung.android.app.galaxyraw.core2.callback.forwarder.FaceDetectionInfoCallbackForwarder;
import com.samsung.android.app.galaxyraw.core2.callback.forwarder.FoodEventCallbackForwarder;
import com.samsung.android.app.galaxyraw.core2.callback.forwarder.HandGestureDetectionInfoCallbackForwarder;
import com.samsung.android.app.galaxyraw.core2.callback.forwarder.HyperlapseInfoCallbackForwarder;
import com.samsung.android.app.galaxyraw.core2.callback.forwarder.LensDirtyDetectCallbackForwarder;
import com.samsung.android.app.galaxyraw.core2.callback.forwarder.LensInfoCallbackForwarder;
import com.samsung.android.app.galaxyraw.core2.callback.forwarder.LensSuggestionCallbackForwarder;
import com.samsung.android.app.galaxyraw.core2.callback.forwarder.LightConditionCallbackForwarder;
import com.samsung.android.app.galaxyraw.core2.callback.forwarder.LiveHdrStateCallbackForwarder;
import com.samsung.android.app.galaxyraw.core2.callback.forwarder.MultiViewInfoCallbackForwarder;
import com.samsung.android.app.galaxyraw.core2.callback.forwarder.NaturalBlurInfoCallbackForwarder;
import com.samsung.android.app.galaxyraw.core2.callback.forwarder.ObjectDetectionInfoCallbackForwarder;
import com.samsung.android.app.galaxyraw.core2.callback.forwarder.ObjectTrackingInfoCallbackForwarder;
import com.samsung.android.app.galaxyraw.core2.callback.forwarder.PalmDetectionEventCallbackForwarder;
import com.samsung.android.app.galaxyraw.core2.callback.forwarder.PanoramaEventCallbackForwarder;
import com.samsung.android.app.galaxyraw.core2.callback.forwarder.PostProcessorStatusCallbackForwarder;
import com.samsung.android.app.galaxyraw.core2.callback.forwarder.PreviewSnapShotCallbackForwarder;
import com.samsung.android.app.galaxyraw.core2.callback.forwarder.PreviewStateCallbackForwarder;
import com.samsung.android.app.galaxyraw.core2.callback.forwarder.QRCodeDetectionEventCallbackForwarder;
import com.samsung.android.app.galaxyraw.core2.callback.forwarder.RecordingMotionSpeedModeInfoCallbackForwarder;
import com.samsung.android.app.galaxyraw.core2.callback.forwarder.RunningPhysicalIdCallbackForwarder;
import com.samsung.android.app.galaxyraw.core2.callback.forwarder.STPictureCallbackForwarder;
import com.samsung.android.app.galaxyraw.core2.callback.forwarder.SceneDetectionEventCallbackForwarder;
import com.samsung.android.app.galaxyraw.core2.callback.forwarder.SceneDetectionInfoCallbackForwarder;
import com.samsung.android.app.galaxyraw.core2.callback.forwarder.SensorSensitivityCallbackForwarder;
import com.samsung.android.app.galaxyraw.core2.callback.forwarder.SingleBokehEventCallbackForwarder;
import com.samsung.android.app.galaxyraw.core2.callback.forwarder.SlowMotionEventDetectionEventCallbackForwarder;
import com.samsung.android.app.galaxyraw.core2.callback.forwarder.SmartScanEventCallbackForwarder;
import com.samsung.android.app.galaxyraw.core2.callback.forwarder.StillCaptureProgressCallbackForwarder;
import com.samsung.android.app.galaxyraw.core2.callback.forwarder.SwFaceDetectionEventCallbackForwarder;
import com.samsung.android.app.galaxyraw.core2.callback.forwarder.SwNdFilterInfoCallbackForwarder;
import com.samsung.android.app.galaxyraw.core2.callback.forwarder.TouchAeStateCallbackForwarder;
import com.samsung.android.app.galaxyraw.core2.callback.forwarder.VirtualApertureInfoCallbackForwarder;
import com.samsung.android.app.galaxyraw.core2.callback.forwarder.VirtualReflectorInfoCallbackForwarder;
import com.samsung.android.app.galaxyraw.core2.callback.forwarder.ZoomLockStateCallbackForwarder;
import com.samsung.android.app.galaxyraw.core2.capability.LensCapability;
import com.samsung.android.app.galaxyraw.core2.container.BokehFocusedRectWithPet;
import com.samsung.android.app.galaxyraw.core2.container.CompositionGuideInfo;
import com.samsung.android.app.galaxyraw.core2.container.DynamicShotInfo;
import com.samsung.android.app.galaxyraw.core2.container.HandGestureInfo;
import com.samsung.android.app.galaxyraw.core2.container.LightSource;
import com.samsung.android.app.galaxyraw.core2.container.SecMeteringRect;
import com.samsung.android.app.galaxyraw.core2.local.util.MarshalUtils;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.SemCaptureResult;
import com.samsung.android.app.galaxyraw.core2.processor.PostProcessThread;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.DebugUtils;
import com.samsung.android.app.galaxyraw.core2.util.DynamicShotUtils;
import com.samsung.android.app.galaxyraw.core2.util.StringUtils;

import java.util.Arrays;
import java.util.Objects;
import java.util.Optional;

/**
 * Package-private manager built from a log tag, a Context used to look up the ActivityManager, and
 * an optional Handler whose looper becomes the default delivery thread for every forwarder the
 * setters create.
 */
class MakerCallbackManager
{

    /**
     * Sentinel for both injected dynamic shot values. sendDynamicShotInfoCallback only applies an
     * injected value when it is zero or above, so the negative -10 leaves the reported values
     * untouched until setInjectedDSC stores something else.
     */
    public static final int DEFAULT_INJECTED_DS_VALUE = -10;
    /**
     * Last action shot array seen. It is compared with Arrays.equals, so a new array with the same
     * contents does not fire again.
     */
    private long[] mActionShotResult;
    private ActionShotResultCallback mActionShotResultCallback;
    /**
     * Cache objects like this one are created once and mutated in place by their send method. The
     * listener gets a separate instance holding the same values, with arrays shared by reference,
     * so later frames do not rewrite an object that was already delivered.
     */
    private final AdaptiveLensModeInfoCallback.AdaptiveLensModeInfo mAdaptiveLensModeInfo = new AdaptiveLensModeInfoCallback.AdaptiveLensModeInfo();
    private AdaptiveLensModeInfoCallback mAdaptiveLensModeInfoCallback;
    private final AeInfoCallback.AeInfo mAeInfo = new AeInfoCallback.AeInfo();
    private AeInfoCallback mAeInfoCallback;
    private final AfInfoCallback.AfInfo mAfInfo = new AfInfoCallback.AfInfo();
    private AfInfoCallback mAfInfoCallback;
    private AgifEventCallback mAgifEventCallback;
    private final AutoFramingInfoCallback.AutoFramingInfo mAutoFramingInfo = new AutoFramingInfoCallback.AutoFramingInfo();
    private AutoFramingInfoCallback mAutoFramingInfoCallback;
    private final BokehInfoCallback.BokehInfo mBokehInfo = new BokehInfoCallback.BokehInfo();
    private final BokehInfoCallback.BokehInfo_V2 mBokehInfo_V2 = new BokehInfoCallback.BokehInfo_V2();
    private BokehInfoCallback mBokehInfoCallback;
    /**
     * Boxed caches start as null. Because Objects.equals(value, null) is false, a change from a
     * number to a missing key fires the listener with null, and a change back fires again.
     */
    private Integer mBrightnessValue;
    private BrightnessValueCallback mBrightnessValueCallback;
    private Integer mBurstShotFps;
    private BurstShotFpsCallback mBurstShotFpsCallback;
    private byte[] mCameraRunningDebugInfo;
    private CameraRunningDebugInfoCallback mCameraRunningDebugInfoCallback;
    private Integer mCenterDepth;
    private Integer mColorTemperature;
    private ColorTemperatureCallback mColorTemperatureCallback;
    private final CompositionGuideInfo mCompositionGuideInfo = new CompositionGuideInfo();
    private CompositionGuideEventCallback mCompositionGuideEventCallback;
    private CompositionGuideInfoCallback mCompositionGuideInfoCallback;
    /**
     * Log tag passed in by the owner and used for every CLog call in this class.
     */
    private final CLog.Tag TAG;
    private DepthInfoCallback mDepthInfoCallback;
    private DofMultiInfoCallback mDofMultiInfoCallback;
    private Integer mDsCaptureDuration;
    private DynamicShotCaptureDurationCallback mDynamicShotCaptureDurationCallback;
    private final DynamicShotInfo mDynamicShotInfo = new DynamicShotInfo();
    private DynamicShotInfoCallback mDynamicShotInfoCallback;
    private Integer mEvCompensationValue;
    private EvCompensationValueCallback mEvCompensationValueCallback;
    private EventFinderResultCallback mEventFinderResultCallback;
    /**
     * Default delivery thread for every forwarder when a setter receives a null Handler. The
     * constructor builds it on the chosen looper.
     */
    private final Handler mEventHandler;
    private Long mExposureTime;
    private ExposureTimeCallback mExposureTimeCallback;
    private FaceDetectionInfoCallback mFaceDetectionInfoCallback;
    private FoodEventCallback mFoodEventCallback;
    private HandGestureDetectionInfoCallback mHandGestureDetectionInfoCallback;
    private final HyperlapseInfoCallback.HyperlapseInfo mHyperlapseInfo = new HyperlapseInfoCallback.HyperlapseInfo();
    private HyperlapseInfoCallback mHyperlapseInfoCallback;
    /**
     * Boxed Boolean so a missing lensDirtyDetect key (null) is a distinct cached state from true
     * and false.
     */
    private Boolean mLensDirtyDetect;
    private LensDirtyDetectCallback mLensDirtyDetectCallback;
    private final LensInfoCallback.LensInfo mLensInfo = new LensInfoCallback.LensInfo();
    private LensInfoCallback mLensInfoCallback;
    private Integer mLensSuggestion;
    private LensSuggestionCallback mLensSuggestionCallback;
    private Integer mLightCondition;
    private LightConditionCallback mLightConditionCallback;
    private Integer mLiveHdrState;
    private LiveHdrStateCallback mLiveHdrStateCallback;
    private MultiViewInfoCallback mMultiViewInfoCallback;
    /**
     * Last multiview crop rectangles, compared element by element with Arrays.equals.
     */
    private MeteringRectangle[] mMultiViewCropRoiRects;
    private final NaturalBlurInfoCallback.NaturalBlurInfo mNaturalBlurInfo = new NaturalBlurInfoCallback.NaturalBlurInfo();
    private NaturalBlurInfoCallback mNaturalBlurInfoCallback;
    private Integer mNdFilterValue;
    /**
     * Set while hand gestures are being reported, so exactly one follow-up callback is sent with
     * the empty or missing result once they stop.
     */
    private boolean mNeedHgNotDetectedCb;
    /**
     * Set while faces are being reported, so exactly one callback with an empty Face array is sent
     * once faces disappear. It starts false, so no empty callback comes before the first face.
     */
    private boolean mNeedNullFaceCb;
    private ObjectDetectionInfoCallback mObjectDetectionInfoCallback;
    private MeteringRectangle[] mObjectDetectionResult;
    private ObjectTrackingInfoCallback mObjectTrackingInfoCallback;
    private PalmDetectionEventCallback mPalmDetectionEventCallback;
    private PanoramaEventCallback mPanoramaEventCallback;
    private PostProcessorStatusCallback mPostProcessorStatusCallback;
    private PreviewSnapShotCallback mPreviewSnapShotCallback;
    private PreviewStateCallback mPreviewStateCallback;
    private QRCodeDetectionEventCallback mQRCodeDetectionEventCallback;
    private RunningPhysicalIdCallback mRunningPhysicalIdCallback;
    private STPictureCallback mSTPictureCallback;
    private SceneDetectionEventCallback mSceneDetectionEventCallback;
    private SceneDetectionInfoCallback mSceneDetectionInfoCallback;
    /**
     * Last scene detection array. Element 1 of it is also passed to the listener as a separate
     * int.
     */
    private long[] mSceneDetectionInfo;
    private Integer mSensorSensitivity;
    private SensorSensitivityCallback mSensorSensitivityCallback;
    private SingleBokehEventCallback mSingleBokehEventCallback;
    private SlowMotionEventDetectionEventCallback mSlowMotionEventDetectionEventCallback;
    private SmartScanEventCallback mSmartScanEventCallback;
    private Integer mStillCaptureProgress;
    private StillCaptureProgressCallback mStillCaptureProgressCallback;
    private SwFaceDetectionEventCallback mSwFaceDetectionEventCallback;
    private SwNdFilterInfoCallback mSwNdFilterInfoCallback;
    private Integer mTouchAeState;
    private TouchAeStateCallback mTouchAeStateCallback;
    private VirtualApertureInfoCallback mVirtualApertureInfoCallback;
    private Float mVirtualApertureValue;
    private VirtualReflectorInfoCallback mVirtualReflectorInfoCallback;
    /**
     * Last qualifying virtual reflector array. It is stored on each callback but never compared in
     * this class.
     */
    private int[] mVirtualReflectorValue;
    private Integer mZoomLockState;
    private ZoomLockStateCallback mZoomLockStateCallback;
    /**
     * Last sun detection light source ordinal. It starts at Integer.MIN_VALUE so any other first
     * reading counts as a change and is logged.
     */
    private int mLightSource;
    /**
     * Last sun detection confidence score, with the same Integer.MIN_VALUE start as mLightSource.
     */
    private int mConfidenceScore;
    /**
     * Override for dsCondition. It is applied only when it is zero or above, and it replaces the
     * reported value.
     */
    private int mInjectedDsCondition;
    /**
     * Override for dsExtraInfo. It is applied only when it is zero or above, and it is OR-ed into
     * the reported value rather than replacing it.
     */
    private int mInjectedDsExtraInfo;
    private final RecordingMotionSpeedModeInfoCallback.RecordingMotionSpeedModeInfo mRecordingMotionSpeedModeInfo = new RecordingMotionSpeedModeInfoCallback.RecordingMotionSpeedModeInfo();
    private RecordingMotionSpeedModeInfoCallback mRecordingMotionSpeedModeInfoCallback;
    /**
     * Looked up once from the Context in the constructor. It is protected, so subclasses can reach
     * it.
     */
    protected final ActivityManager mActivityManager;
    /**
     * Fixed at construction. It is true only on a debug build with the logging option on, and it
     * gates the PostProcessThread logging in the dynamic shot and sun detection paths.
     */
    private final boolean mEnablePppLogging;
    private final SuperSlowMotionInfoCallback.SuperSlowMotionInfo mSuperSlowMotionInfo = new SuperSlowMotionInfoCallback.SuperSlowMotionInfo();

    /**
     * Sets the dynamic shot caches to sentinel values, turns injection off, and then picks the
     * looper for mEventHandler. The Context is used only to fetch the ActivityManager.
     */
    public MakerCallbackManager(CLog.Tag tag, Context ctx, Handler handler)
    {
        // Same reset as setDynamicShotInfoCallback. The MIN_VALUE sentinels make the first
        // dsCondition, dsExtraInfo and dsDeviceInfo compare as changed unless the device reports
        // exactly those extremes.
        mDynamicShotInfo.processingMode = 0;
        mDynamicShotInfo.dsCondition = Integer.MIN_VALUE;
        mDynamicShotInfo.dsExtraInfo = Integer.MIN_VALUE;
        mDynamicShotInfo.dsDeviceInfo = Long.MIN_VALUE;
        mDynamicShotInfo.runningPhysicalId = null;
        mDynamicShotInfo.runningSubPhysicalId = null;
        // A sentinel that a substituted duration of 0 cannot match. The first
        // sendDynamicShotCaptureDurationCallback therefore fires even when the key is missing,
        // unless the device reports Integer.MIN_VALUE itself.
        mDsCaptureDuration = Integer.MIN_VALUE;
        // Sun detection caches start at MIN_VALUE for the same first-reading reason. No method in
        // this class resets them afterwards.
        mLightSource = Integer.MIN_VALUE;
        mConfidenceScore = Integer.MIN_VALUE;
        // Both injections start disabled because -10 is negative.
        mInjectedDsCondition = DEFAULT_INJECTED_DS_VALUE;
        mInjectedDsExtraInfo = DEFAULT_INJECTED_DS_VALUE;
        Looper looper;
        // Looper order: the given handler's looper first, then the calling thread's looper when no
        // handler is given, then the main looper. For example, constructed on a plain worker
        // thread with a null handler, myLooper() returns null and events go to the main thread.
        if ( ( ( looper = ( handler == null ) ? Looper.myLooper() : handler.getLooper())) == null )
            if ( ( ( looper = Looper.getMainLooper() ) == null ))
                throw new IllegalArgumentException("No handler given, and current thread has no looper!");

        TAG = tag;
        // A new Handler on the chosen looper rather than the given Handler itself, so delivery
        // happens on the same thread through a separate Handler instance.
        mEventHandler = new Handler(looper);
        mActivityManager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        // Evaluated once, so changing the debug option later has no effect on this instance.
        mEnablePppLogging = DebugUtils.isDebugBuild() && DebugUtils.isPppLoggingEnabled();
    }

    /**
     * The event-style getters return forwarders that no send method in this class uses. Other
     * components fetch them to fire events directly. Each returns null until its setter has run.
     */
    public AgifEventCallback getAgifEventCallback()
    {
        return mAgifEventCallback;
    }

    public CompositionGuideEventCallback getCompositionGuideEventCallback()
    {
        return mCompositionGuideEventCallback;
    }

    /**
     * Returns the live cache object, not a copy. Its fields change on the next reported change and
     * are reset by setDynamicShotInfoCallback.
     */
    public DynamicShotInfo getDynamicShotInfo()
    {
        return mDynamicShotInfo;
    }

    /**
     * Exposes the default delivery Handler, for example so a caller can post work on the same
     * thread the forwarders use.
     */
    public Handler getEventHandler()
    {
        return mEventHandler;
    }

    public FoodEventCallback getFoodEventCallback()
    {
        return mFoodEventCallback;
    }

    public PalmDetectionEventCallback getPalmDetectionEventCallback()
    {
        return mPalmDetectionEventCallback;
    }

    /**
     * Returns the forwarder stored by setPanoramaEventCallback. Its pending posts are cancelled
     * when a new listener replaces it.
     */
    public PanoramaEventCallback getPanoramaEventCallback()
    {
        return mPanoramaEventCallback;
    }

    public PostProcessorStatusCallback getPostProcessorStatusCallback()
    {
        return mPostProcessorStatusCallback;
    }

    public PreviewSnapShotCallback getPreviewSnapShotCallback()
    {
        return mPreviewSnapShotCallback;
    }

    public PreviewStateCallback getPreviewStateCallback()
    {
        return mPreviewStateCallback;
    }

    public QRCodeDetectionEventCallback getQRCodeDetectionEventCallback()
    {
        return mQRCodeDetectionEventCallback;
    }

    public STPictureCallback getSTPictureCallback()
    {
        return mSTPictureCallback;
    }

    public SceneDetectionEventCallback getSceneDetectionEventCallback()
    {
        return mSceneDetectionEventCallback;
    }

    public SingleBokehEventCallback getSingleBokehEventCallback()
    {
        return mSingleBokehEventCallback;
    }

    public SlowMotionEventDetectionEventCallback getSlowMotionEventDetectionEventCallback()
    {
        return mSlowMotionEventDetectionEventCallback;
    }

    public SmartScanEventCallback getSmartScanEventCallback()
    {
        return mSmartScanEventCallback;
    }

    public SwFaceDetectionEventCallback getSwFaceDetectionEventCallback()
    {
        return mSwFaceDetectionEventCallback;
    }

    /**
     * Fires only when the action shot capability is on and the long array differs in content from
     * the last one seen. The same array reference is both cached and passed to the listener.
     */
    public void sendActionShotResultCallback(CamDevice camDevice, Long lTimestamp, CaptureResult captureResult)
    {

        // Like most send methods, it returns before reading anything when no listener is set.
        // Nothing is cached in that case, and a null camDevice is ignored silently.
        if ( ( mActionShotResultCallback == null ) || ( camDevice == null ) )
            return;
            
        if ( camDevice.getCapability().isActionShotEnabled())
        {
            // A missing key yields null. Arrays.equals treats two nulls as equal, so repeated
            // missing results stay silent, while a change from data to null is delivered as null.
            long[] result = SemCaptureResult.<long[]>getResultValue(captureResult, SemCaptureResult.actionShotResult);
            if ( !( Arrays.equals( mActionShotResult, result ) ) )
            {
                mActionShotResult = result;
                mActionShotResultCallback.onActionShotResult(lTimestamp, result, camDevice);
            }
        }
    }

    /**
     * Tracks adaptive lens mode, condition and pixel mode as one unit. A change in any of the
     * three sends all three current values.
     */
    public void sendAdaptiveLensInfoCallback(CamDevice camDevice, Long lTimestamp, CaptureResult captureResult)
    {
        if ( ( mAdaptiveLensModeInfoCallback == null ) || ( camDevice == null ) )
            return;
        
        AdaptiveLensModeInfoCallback.AdaptiveLensModeInfo adaptiveLensModeInfo = null;
        Integer lensMode = SemCaptureResult.<Integer>getResultValue(captureResult, SemCaptureResult.adaptiveLensMode);
        Integer condition = SemCaptureResult.<Integer>getResultValue(captureResult, SemCaptureResult.adaptiveLensCondition);
        Integer pixelMode = SemCaptureResult.<Integer>getResultValue(captureResult, SemCaptureResult.adaptivePixelMode);
        
        // Any of the three fields differing triggers the callback. For example, with mode staying
        // at the same value while condition moves from 0 to 2, the listener still receives mode,
        // condition and modeState together.
        if ( !( Objects.equals(mAdaptiveLensModeInfo.condition, condition)) || !( Objects.equals(mAdaptiveLensModeInfo.modeState, pixelMode) )
             || !( Objects.equals(mAdaptiveLensModeInfo.mode, lensMode)) )
        {
            // The cache is updated before the listener is called, so a reentrant send from inside
            // the listener would compare against the new values.
            mAdaptiveLensModeInfo.condition = condition;
            mAdaptiveLensModeInfo.modeState = pixelMode;
            mAdaptiveLensModeInfo.mode = lensMode;
            adaptiveLensModeInfo = new AdaptiveLensModeInfoCallback.AdaptiveLensModeInfo();
            adaptiveLensModeInfo.condition = condition;
            adaptiveLensModeInfo.modeState = pixelMode;
            adaptiveLensModeInfo.mode = lensMode;

            // The listener gets the freshly built object, not mAdaptiveLensModeInfo, so later
            // cache updates do not alter it.
            mAdaptiveLensModeInfoCallback.onAdaptiveLensModeInfoChanged(adaptiveLensModeInfo, camDevice);
        }
    }

    /**
     * Reports AE mode, state, regions and optional extra mode together whenever any of them
     * changes. The comparison and notification run inside a try block.
     */
    public void sendAeInfoCallback(CamDevice camDevice, Long lTimestamp, CaptureResult captureResult)
    {
        if ( ( mAeInfoCallback == null ) || ( camDevice == null ) )
	{
            return;
        }
        
        AeInfoCallback.AeInfo aeInfo = null;
        Integer aeMode = SemCaptureResult.<Integer>getResultValue(captureResult, CaptureResult.CONTROL_AE_MODE);
        Integer aeState = SemCaptureResult.<Integer>getResultValue(captureResult, CaptureResult.CONTROL_AE_STATE);
        MeteringRectangle[] aeRegions = SemCaptureResult.<MeteringRectangle[]>getResultValue(captureResult, CaptureResult.CONTROL_AE_REGIONS);
        // Stays null when the capability lacks the extra mode. On such devices this field never
        // differs from the null left by setAeInfoCallback, so it never triggers a callback by
        // itself.
        Integer aeExtraMode = null;

        if ( camDevice.getCapability().isAeExtraModeEnabled() != false)
        {
           aeExtraMode = SemCaptureResult.<Integer>getResultValue(captureResult, SemCaptureResult.aeExtraMode);
        }

        // Only the compare-and-notify block is guarded. An Exception thrown there is logged with
        // CLog.c and not rethrown, so later frames are still processed.
        try
        {

        // aeRegions uses Objects.deepEquals, so two different arrays holding equal
        // MeteringRectangle elements count as unchanged. The three boxed fields use plain equals.
        if ( ( !( Objects.equals(mAeInfo.aeMode, aeMode) ) || !( Objects.equals(mAeInfo.aeState, aeState) )
             || !( Objects.deepEquals(mAeInfo.aeRegions, aeRegions) )
             || !( Objects.equals(mAeInfo.aeExtraMode, aeExtraMode) ) ) )
        {
            mAeInfo.aeMode = aeMode;
            mAeInfo.aeState = aeState;
            mAeInfo.aeRegions = aeRegions;
            mAeInfo.aeExtraMode = aeExtraMode;
            aeInfo = new AeInfoCallback.AeInfo();
            aeInfo.aeMode = aeMode;
            aeInfo.aeState = aeState;
            aeInfo.aeRegions = aeRegions;
            aeInfo.aeExtraMode = aeExtraMode;
            // The timestamp is passed through unchanged as the frame identity for the listener.
            mAeInfoCallback.onAeInfoChanged(lTimestamp, aeInfo, camDevice);
            // Logs the cache object after the callback. The log therefore shows the values just
            // delivered.
            CLog.i(TAG, "sendAeInfoCallback - TimeStamp(%d) %s, camDevice: %s", lTimestamp, mAeInfo, camDevice);
        }

        }
        catch(Exception e)
        {
            CLog.c(TAG,"sendAeInfoCallback fail - " + e);
        }
        
        return;
    }

    /**
     * Reports AF mode, state, trigger, regions and extended AF info together whenever any of the
     * five differs from the cached copy.
     */
    public void sendAfInfoCallback(CamDevice camDevice, Long lTimestamp, CaptureResult captureResult)
    {
        if ( ( mAfInfoCallback == null ) || ( camDevice == null ) )
            return;

        AfInfoCallback.AfInfo afInfo = null;
        Integer afMode = SemCaptureResult.<Integer>getResultValue(captureResult, CaptureResult.CONTROL_AF_MODE);
        Integer afState = SemCaptureResult.<Integer>getResultValue(captureResult, CaptureResult.CONTROL_AF_STATE);
        Integer afTrigger = SemCaptureResult.<Integer>getResultValue(captureResult, CaptureResult.CONTROL_AF_TRIGGER);
        // Starts at 0 rather than null. Without the capability the value is always 0, while with
        // it a missing key gives null, so the two cases stay distinguishable.
        Integer extendedAfInfo = 0;
        if ( camDevice.getCapability().isExtendedAfInfoEnabled() )
        {
            extendedAfInfo = SemCaptureResult.<Integer>getResultValue(captureResult, SemCaptureResult.extendedAfInfo);
        }
        MeteringRectangle[] afRegions = SemCaptureResult.<MeteringRectangle[]>getResultValue( captureResult, CaptureResult.CONTROL_AF_REGIONS);
        // Five-way comparison. afRegions uses deepEquals for element-wise array comparison, and
        // the boxed values use equals.
        if ( ( !( Objects.equals(mAfInfo.afMode, afMode) ) || !( Objects.equals(mAfInfo.afState, afState) )
             || !( Objects.equals(mAfInfo.afTrigger, afTrigger) ) || !( Objects.equals(mAfInfo.extendedAfInfo, extendedAfInfo) )
             || !( Objects.deepEquals(mAfInfo.afRegions, afRegions) ) ) )
        {
            mAfInfo.afMode = afMode;
            mAfInfo.afState = afState;
            mAfInfo.afTrigger = afTrigger;
            mAfInfo.extendedAfInfo = extendedAfInfo;
            mAfInfo.afRegions = afRegions;
            afInfo = new AfInfoCallback.AfInfo();
            afInfo.afMode = afMode;
            afInfo.afState = afState;
            afInfo.afTrigger = afTrigger;
            afInfo.extendedAfInfo = extendedAfInfo;
            afInfo.afRegions = afRegions;
            // The listener receives a new AfInfo whose regions array is the same reference as the
            // one cached.
            mAfInfoCallback.onAfInfoChanged(lTimestamp, afInfo, camDevice);
        }
    }

    /**
     * Runs only when auto framing is enabled. It reports manual tracking state, manual and
     * automatic tracking regions, and the crop region together when any of them changes.
     */
    public void sendAutoFramingInfoCallback(CamDevice camDevice, Long lTimestamp, CaptureResult captureResult)
    {
        if ( ( mAutoFramingInfoCallback == null ) || ( camDevice == null ) )
            return;

        if ( camDevice.getCapability().isAutoFramingEnabled() != false)
        {
            AutoFramingInfoCallback.AutoFramingInfo autoFramingInfo = null;
            Integer manualTrackingState = SemCaptureResult.<Integer>getResultValue(captureResult, SemCaptureResult.autoFramingManualTrackingState);
            MeteringRectangle[] manualTrackingRegions = SemCaptureResult.<MeteringRectangle[]>getResultValue(captureResult, SemCaptureResult.autoFramingManualTrackingRegions);
            MeteringRectangle[] trackingRegions = SemCaptureResult.<MeteringRectangle[]>getResultValue(captureResult, SemCaptureResult.autoFramingTrackingRegions);
            // Prefers the SemCaptureResult crop region and falls back to SCALER_CROP_REGION only
            // when the first is null. Because orElse takes a value, the fallback key is read on
            // every call even when unused.
            Rect cropRect = Optional.ofNullable(SemCaptureResult.<Rect>getResultValue(captureResult, SemCaptureResult.cropRegion)).orElse(SemCaptureResult.getResultValue(captureResult, CaptureResult.SCALER_CROP_REGION));
            // Unlike the bokeh path, the crop region is part of the comparison here, so a crop
            // change alone triggers a callback.
            if ( !( Objects.equals(mAutoFramingInfo.manualTrackingState, manualTrackingState) ) || !( Objects.deepEquals(mAutoFramingInfo.manualTrackingRegions, manualTrackingRegions) )
                 || !( Objects.deepEquals(mAutoFramingInfo.trackingRegions, trackingRegions) ) || !( Objects.equals(mAutoFramingInfo.cropRegion, cropRect) ) )
            {
                mAutoFramingInfo.manualTrackingState = manualTrackingState;
                mAutoFramingInfo.manualTrackingRegions = manualTrackingRegions;
                mAutoFramingInfo.trackingRegions = trackingRegions;
                mAutoFramingInfo.cropRegion = cropRect;
                autoFramingInfo = new AutoFramingInfoCallback.AutoFramingInfo();
                autoFramingInfo.manualTrackingState = manualTrackingState;
                autoFramingInfo.manualTrackingRegions = manualTrackingRegions;
                autoFramingInfo.trackingRegions = trackingRegions;
                autoFramingInfo.cropRegion = cropRect;
                mAutoFramingInfoCallback.onAutoFramingInfoChanged(lTimestamp, autoFramingInfo, camDevice);
                CLog.i(TAG, "sendAutoFramingInfoCallback - TimeStamp(%d) %s, camDevice: %s", lTimestamp, mAutoFramingInfo, camDevice);
            }
       }
    }

    /**
     * Sends either the pet-aware V2 bokeh info or the plain bokeh info, chosen by the pet tracking
     * capability. It does so only when a bokeh-related capability is on or the shooting mode is
     * 25.
     */
    public void sendBokehInfoCallback(CamDevice paramCamDevice, Long paramLong, CaptureResult paramCaptureResult)
    {
        if ( ( mBokehInfoCallback == null ) || ( paramCamDevice == null ) )
            return;
        
        // The four flags are OR-ed. Any one of them, including shooting mode 25 by itself, enables
        // the bokeh path.
        boolean hasAlgorithmType = paramCamDevice.getCapability().isEnabledPseudoBokeh();
        boolean hasExternalSubjectTracking = paramCamDevice.getCapability().isExternalSubjectTrackingEnabled();
        boolean hasLiveBokeh = paramCamDevice.getCapability().isLiveBokehEnabled();
        Object shootingMode = SemCaptureResult.<Integer>getResultValue(paramCaptureResult, SemCaptureResult.shootingMode);
        // shootingMode is held as Object and compared with the boxed Integer 25. A null or any
        // other mode gives false.
        boolean existDofApp = Objects.equals(shootingMode,25);
        if ( ( hasAlgorithmType || hasExternalSubjectTracking || hasLiveBokeh || existDofApp ))
        {
            Integer bokehState = SemCaptureResult.<Integer>getResultValue(paramCaptureResult, SemCaptureResult.bokehState);
            // Same crop lookup as the other trackers: the SemCaptureResult crop region first, then
            // SCALER_CROP_REGION.
            Rect rect = Optional.ofNullable(SemCaptureResult.<Rect>getResultValue(paramCaptureResult, SemCaptureResult.cropRegion)).orElse(SemCaptureResult.getResultValue(paramCaptureResult, CaptureResult.SCALER_CROP_REGION));
            // Pet tracking selects the V2 cache and onBokehInfoV2Changed; otherwise the plain
            // cache and onBokehInfoChanged are used. The two caches are kept separately.
            if ( paramCamDevice.getCapability().isPetTrackingEnabled() )
            {
                int[] rectWithPetValues = SemCaptureResult.<int[]>getResultValue(paramCaptureResult, SemCaptureResult.bokehFocusedRectsWithPet);
                // The raw int array from the result is converted by MarshalUtils into
                // BokehFocusedRectWithPet objects before comparison.
                BokehFocusedRectWithPet[] rectWithPet = MarshalUtils.unmarshalBokehFocusedRectWithPet(rectWithPetValues);
                // Only the state and rectangles are compared. The crop region is stored and
                // forwarded, but a crop change with the same state and rectangles does not produce
                // a callback.
                if ( !( Objects.equals(mBokehInfo_V2.bokehState, bokehState) ) || !( Arrays.equals(mBokehInfo_V2.focusedRectsWithPet, rectWithPet) ) )
                {
                    mBokehInfo_V2.bokehState = bokehState;
                    mBokehInfo_V2.focusedRectsWithPet = rectWithPet;
                    mBokehInfo_V2.cropRegion = rect;
                    BokehInfoCallback.BokehInfo_V2 bokehInfoV2 = new BokehInfoCallback.BokehInfo_V2();
                    bokehInfoV2.bokehState = bokehState;
                    bokehInfoV2.focusedRectsWithPet = rectWithPet;
                    bokehInfoV2.cropRegion = rect;
                    mBokehInfoCallback.onBokehInfoV2Changed(paramLong, bokehInfoV2, paramCamDevice);
                }
            }
            else
            {
                MeteringRectangle[] rectangle= SemCaptureResult.<MeteringRectangle[]>getResultValue(paramCaptureResult, SemCaptureResult.bokehFocusedRects);
                // Plain path with the same rule: bokehState and focusedRects decide, and the crop
                // region rides along.
                if ( ( !( Objects.equals(mBokehInfo.bokehState, bokehState) )) || ( !( Arrays.equals(mBokehInfo.focusedRects, rectangle) )) )
                {
                    mBokehInfo.bokehState = bokehState;
                    mBokehInfo.focusedRects = rectangle;
                    mBokehInfo.cropRegion = rect;
                    BokehInfoCallback.BokehInfo bokehInfo = new BokehInfoCallback.BokehInfo();
                    bokehInfo.bokehState = bokehState;
                    bokehInfo.focusedRects = rectangle;
                    bokehInfo.cropRegion = rect;
                    mBokehInfoCallback.onBokehInfoChanged(paramLong, bokehInfo, paramCamDevice);
                }
            }
        }
    }

    /**
     * Unlike most send methods, there is no early return for a missing listener. The cache is
     * updated on every change even before a callback is registered.
     */
    public void sendBrightnessValueCallback(CamDevice camDevice, Long lTimestamp, CaptureResult captureResult)
    {
        if ( camDevice != null )
        {
            Integer brightnessValue = SemCaptureResult.<Integer>getResultValue(captureResult, SemCaptureResult.brightnessValue);
            // When setBrightnessValueCallback clears the cache to null, the next non-null value
            // differs and is delivered to the new listener.
            if ( !( Objects.equals(mBrightnessValue, brightnessValue) ) )
            {
                mBrightnessValue = brightnessValue;
                // Optional skips the call when no callback is set. The lambda captures the local
                // value rather than the field.
                Optional.ofNullable(mBrightnessValueCallback).ifPresent(callback -> callback.onBrightnessValueChanged(lTimestamp, brightnessValue, camDevice));
            }
        }
    }

    /**
     * Reports the burst shot frame rate whenever it changes, including a change to null when the
     * key disappears.
     */
    public void sendBurstShotFpsCallback(CamDevice camDevice, Long lTimestamp, CaptureResult captureResult)
    {
        if( ( mBurstShotFpsCallback == null ) || ( camDevice == null ) )
            return;
        
        Integer burstShotFps = SemCaptureResult.<Integer>getResultValue(captureResult, SemCaptureResult.burstShotFps);
        if( !( Objects.equals(mBurstShotFps, burstShotFps) ) )
        {
            mBurstShotFps = burstShotFps;
            mBurstShotFpsCallback.onBurstShotFpsChanged(lTimestamp, burstShotFps, camDevice);
	        // Logged with CLog.f, unlike most value callbacks, which log with CLog.i.
	        CLog.f(TAG, "sendBurstShotFpsCallback - TimeStamp(%d) BurstShotFps(%d) camDevice: %s", lTimestamp, burstShotFps,camDevice );
        }       
    }

    /**
     * Delivers the raw debug byte array whenever its contents change. The cached and delivered
     * arrays are the same reference.
     */
    public void sendCameraRunningDebugInfo(CamDevice camDevice, Long lTimestamp, CaptureResult captureResult)
    {
        if ( ( mCameraRunningDebugInfoCallback == null ) || ( camDevice == null ) )
             return;
        
        byte[] debugInfo = SemCaptureResult.<byte[]>getResultValue(captureResult, SemCaptureResult.cameraRunningDebugInfo);
        // Content comparison, so a new array with identical bytes on the next frame is ignored.
        if( !( Arrays.equals(mCameraRunningDebugInfo, debugInfo) ) )
        {
            mCameraRunningDebugInfo = debugInfo;
            mCameraRunningDebugInfoCallback.onCameraRunningDebugInfoChanged(lTimestamp, debugInfo, camDevice);
        }
    }

    /**
     * Reports color temperature changes. It has no capability check and no logging.
     */
    public void sendColorTemperatureCallback(CamDevice camDevice, Long lTimestamp, CaptureResult captureResult)
    {
        if( ( mColorTemperatureCallback == null ) || ( camDevice == null ) )
            return;
        
        Integer colorTemperature = SemCaptureResult.<Integer>getResultValue(captureResult, SemCaptureResult.colorTemperature);
        if( !( Objects.equals(mColorTemperature, colorTemperature) ))
        {
            mColorTemperature = colorTemperature;
            mColorTemperatureCallback.onColorTemperatureChanged(lTimestamp, colorTemperature, camDevice);
        }
    }

    /**
     * Delivers composition guide movement, angle and status when any of them changes. It requires
     * a float array of at least three elements.
     */
    public void sendCompositionGuideInfoCallback(CamDevice camDevice, Long lTimestamp, CaptureResult captureResult)
    {
        if( ( mCompositionGuideInfoCallback == null) || (camDevice == null) )
            return;
        
        float[] guideValues = SemCaptureResult.<float[]>getResultValue(captureResult, SemCaptureResult.compositionGuideResult);
        Integer CGstatus = SemCaptureResult.<Integer>getResultValue(captureResult, SemCaptureResult.compositionGuideStatus);
        // A null or short array returns before the cache is touched. A status change arriving in
        // such a frame is therefore not reported until a valid array comes with it.
        if(guideValues == null || guideValues.length < 3)
        {
            return;
        }

        // Elements 0, 1 and 2 are boxed into moveX, moveY and angle. Any further elements are
        // ignored.
        Float moveX = guideValues[0];
        Float moveY = guideValues[1];
        Float angle = guideValues[2];
        // Float.equals compares bit patterns, so 0.0f and -0.0f count as different and NaN equals
        // NaN. deepEquals on a Float behaves the same as equals.
        if(!(Objects.equals(mCompositionGuideInfo.moveX, moveX)) || !(Objects.equals(mCompositionGuideInfo.moveY, moveY)) || !(Objects.deepEquals(mCompositionGuideInfo.angle, angle)) || !(Objects.equals(mCompositionGuideInfo.status, CGstatus)))
        {
            mCompositionGuideInfo.moveX = moveX;
            mCompositionGuideInfo.moveY = moveY;
            mCompositionGuideInfo.angle = angle;
            mCompositionGuideInfo.status = CGstatus;
            CompositionGuideInfo compositionGuideInfo = new CompositionGuideInfo();
            compositionGuideInfo.moveX = moveX;
            compositionGuideInfo.moveY = moveY;
            compositionGuideInfo.angle = angle;
            compositionGuideInfo.status = CGstatus;
            mCompositionGuideInfoCallback.onCompositionGuideInfoChanged(lTimestamp, compositionGuideInfo, camDevice);
            // Logs the cache object, which now holds the values just delivered.
            CLog.i(TAG, "sendCompositionGuideInfoCallback - TimeStamp(%d) compositionGuideInfo(%s) camDevice: %s", lTimestamp, mCompositionGuideInfo, camDevice);
        }

        return;
    }

    /**
     * Reports only the first element of the depth array, as the center depth.
     */
    public void sendDepthInfoCallback(CamDevice camDevice, Long lTimestamp, CaptureResult captureResult)
    {
        if ( ( mDepthInfoCallback == null ) || ( camDevice == null ) )
            return;
        
        Integer centerdepth = null;
	// An empty or missing array leaves centerdepth null. A transition from a depth to no depth
	// therefore fires once with null.
	int[] depthValues = SemCaptureResult.<int[]>getResultValue(captureResult, SemCaptureResult.depthInfo);
        if ( ( depthValues != null ) && ( depthValues.length > 0 ) )
            centerdepth = depthValues[0];
        
        if ( !( Objects.equals(mCenterDepth, centerdepth) ) )
        {
            mCenterDepth = centerdepth;
            mDepthInfoCallback.onDepthInfoChanged(lTimestamp, centerdepth, camDevice);
        }
    }

    /**
     * Has no cache: it fires on every frame that passes the checks, carrying both the info array
     * and the multi data array.
     */
    public void sendDofMultiInfoCallback(CamDevice camDevice, Long lTimestamp, CaptureResult captureResult)
    {
        if ( ( mDofMultiInfoCallback == null ) || ( camDevice == null ) )
            return;
        
        int[] info = null;
        boolean toStop = false;
        Integer afMode = null;
        // All three values stay at their defaults when the capability is off, so the check below
        // returns.
        if(camDevice.getCapability().isDofMultiEnabled())
        {
            info = SemCaptureResult.<int[]>getResultValue(captureResult, SemCaptureResult.dofMultiInfo);
            if(info != null)
            {
                afMode = SemCaptureResult.<Integer>getResultValue(captureResult, CaptureResult.CONTROL_AF_MODE);
                // toStop is true only for CONTROL_AF_MODE 3 or 4, which are CONTINUOUS_VIDEO and
                // CONTINUOUS_PICTURE in Camera2.
                toStop = Objects.equals(afMode, 4) || Objects.equals(afMode, 3);
            }
        }

        // Continues only when the info array exists, the AF mode qualified, and info[2] equals 1.
        // Reading info[2] requires at least three elements.
        if(info == null || !toStop || 1 != info[2])
            return;

        // A second array read only after the checks pass. When it is null the frame is dropped
        // with no callback.
        int[] multi_data = SemCaptureResult.<int[]>getResultValue(captureResult, SemCaptureResult.dofMultiData);
        if(multi_data == null)
        {
            return;
        }
        else
        {
            Integer af_state = SemCaptureResult.<Integer>getResultValue(captureResult, CaptureResult.CONTROL_AF_STATE);
            DofMultiInfoCallback.DofMultiInfo dofMultiInfo = new DofMultiInfoCallback.DofMultiInfo();
            // info becomes primaryValues and multi_data becomes secondaryValues, both shared by
            // reference with the capture result values.
            dofMultiInfo.primaryValues = info;
            dofMultiInfo.secondaryValues = multi_data;
            mDofMultiInfoCallback.onDofMultiInfoChanged(lTimestamp, dofMultiInfo, camDevice);
            return;
        }
    }

    /**
     * Reports the dynamic shot capture duration, with a missing key treated as 0.
     */
    public void sendDynamicShotCaptureDurationCallback(CamDevice camDevice, Long lTimestamp, CaptureResult captureResult)
    {      
        if ( ( mDynamicShotCaptureDurationCallback == null ) || ( camDevice == null ) )
        {
            return;
        }
        
        // Raw key value. The next line maps null to 0, so a missing key and an explicit 0 look the
        // same to the listener.
        Integer dualCameraDisable = SemCaptureResult.<Integer>getResultValue(captureResult, SemCaptureResult.dynamicShotCaptureDuration);

        Integer dscaptureDuration = Optional.ofNullable(dualCameraDisable).orElse(0);
        // Compared against the Integer.MIN_VALUE sentinel on the first frame, so the first
        // duration is always reported unless it is that extreme value.
        if ( !( Objects.equals(mDsCaptureDuration, dscaptureDuration) ) )
        {
            mDsCaptureDuration = dscaptureDuration;
            mDynamicShotCaptureDurationCallback.onDynamicShotCaptureDurationChanged(lTimestamp, dscaptureDuration, camDevice);
	    CLog.f(TAG, "sendDynamicShotCaptureDurationCallback - TimeStamp(%d) dynamicShotCaptureDuration(%d) camDevice: %s", lTimestamp, dscaptureDuration, camDevice);
        }
    }

    /**
     * Unlike the other send methods, condition, extra info and both physical ids come from the
     * caller, and only dsDeviceInfo is read from the result. Injected overrides are applied before
     * comparison.
     */
    public void sendDynamicShotInfoCallback(CamDevice camDevice, Long lTimestamp, CaptureResult captureResult, int dsCondition, int dsExInfo, String physicalId, String runningSubPhysicalId)
    {
        if ( ( mDynamicShotInfoCallback == null ) || ( camDevice == null ))
        {
            return;
        }
        
        // The whole method is a no-op when dynamic shot is not enabled on the device.
        if ( camDevice.getCapability().isDynamicShotEnabled() != false)
        {

            // Stays 0 when the device info capability is off or the key is missing.
            long dsDeviceInfo = 0L;
            if ( camDevice.getCapability().isDynamicShotDeviceInfoEnabled() )
                dsDeviceInfo = Optional.ofNullable(SemCaptureResult.<Long>getResultValue(captureResult, SemCaptureResult.dynamicShotDeviceInfo)).orElse(0L);                   

            // Injected values (>= 0) override the reported ones
            if ( mInjectedDsExtraInfo >= 0 )
            {
                CLog.f(TAG, "Injecting dsExtraInfo value: 0x%x ", mInjectedDsExtraInfo);
                // Extra info is OR-ed in, not replaced. For example, a reported 0x1 with an
                // injected 0x4 becomes 0x5.
                dsExInfo |= mInjectedDsExtraInfo;
            }
            
            if ( mInjectedDsCondition >= 0 )
            {
                CLog.f(TAG, "Injecting dsCondition value: 0x%x ", mInjectedDsCondition);
                // The condition is replaced outright, so the caller's value is discarded while
                // injection is active.
                dsCondition = mInjectedDsCondition;
            }

            // isChanged leaves out dsDeviceInfo. A change in device info alone still notifies the
            // listener but skips the log below.
            boolean isChanged = (mDynamicShotInfo.dsCondition != dsCondition
                                || mDynamicShotInfo.dsExtraInfo != dsExInfo
                                || !Objects.equals(mDynamicShotInfo.runningPhysicalId, physicalId)
                                || !Objects.equals(mDynamicShotInfo.runningSubPhysicalId, runningSubPhysicalId));

            if (isChanged || mDynamicShotInfo.dsDeviceInfo != dsDeviceInfo)
            {
                // ~0xFF8D is 0xFFFF0072 as an int. From dsExInfo this keeps only bits in 0x72 of
                // the low 16 bits and every bit from 16 up, then ORs in getUpperBits(dsCondition).
                // Example: dsExInfo 0x00010123 becomes 0x00010022 before the OR.
                int processingMode = (dsExInfo & ~0xFF8D) | DynamicShotUtils.getUpperBits(dsCondition);
                // The live cache is updated in full before the listener is called, so
                // getDynamicShotInfo already returns the new values during the callback.
                mDynamicShotInfo.processingMode = processingMode;
                mDynamicShotInfo.dsCondition = dsCondition;
                mDynamicShotInfo.dsExtraInfo = dsExInfo;
                mDynamicShotInfo.dsDeviceInfo = dsDeviceInfo;
                mDynamicShotInfo.runningPhysicalId = physicalId;
                mDynamicShotInfo.runningSubPhysicalId = runningSubPhysicalId;
                // The listener receives a freshly constructed DynamicShotInfo with the same six
                // values, not the live cache object.
                DynamicShotInfo info = new DynamicShotInfo(processingMode, dsCondition, dsExInfo, dsDeviceInfo, physicalId, runningSubPhysicalId);
                mDynamicShotInfoCallback.onDynamicShotInfoChanged(lTimestamp, info, camDevice);

                if (isChanged)
                {
                    CLog.f(TAG, "sendDynamicShotInfoCallback - TimeStamp(%d) dynamicShotInfo(%s) camDevice: %s", lTimestamp, mDynamicShotInfo, camDevice);
                }
                
                if ( mEnablePppLogging == true )
                {
                    // Passes the live cache object, not the copy made above, to the logging
                    // thread.
                    PostProcessThread.sendLoggingMessage(1, 0, 0, mDynamicShotInfo);
                }
            }

            return;
        }
    }

    /**
     * Reports EV compensation changes, including a change to null when the key disappears.
     */
    public void sendEvCompensationValueCallback(CamDevice camDevice, Long lTimestamp, CaptureResult captureResult)
    {
        if ( ( mEvCompensationValueCallback == null ) || ( camDevice == null ) )
            return;
    
        Integer evCompensationValue = SemCaptureResult.<Integer>getResultValue(captureResult, SemCaptureResult.evCompensationValue);
        if ( !(Objects.equals(mEvCompensationValue, evCompensationValue)))
        {
            mEvCompensationValue = evCompensationValue;
            mEvCompensationValueCallback.onEvCompensationValueChanged(lTimestamp, evCompensationValue, camDevice);
	    CLog.i(TAG, "sendEvCompensationValueCallback - TimeStamp(%d) evCompensationValue(%d) camDevice: %s", lTimestamp, evCompensationValue, camDevice);
        }
    }

    /**
     * Has no cache: it fires for every frame whose event finder result is present, while the
     * capability is on.
     */
    public void sendEventFinderResultCallback(CamDevice camDevice, Long lTimestamp, CaptureResult captureResult)
    {

        if ( ( mEventFinderResultCallback == null ) || ( camDevice == null ) )
            return;

        if ( camDevice.getCapability().isEventFinderEnabled() )
        {
            Integer eventFinderMode = SemCaptureResult.<Integer>getResultValue(captureResult, SemCaptureResult.eventFinderMode);
            // eventFinderMode may be null and is passed through as is. Only the result array
            // decides whether to fire.
            byte[] eventFinderResult = SemCaptureResult.<byte[]>getResultValue(captureResult, SemCaptureResult.eventFinderResult);
            if( eventFinderResult != null )
            {
                mEventFinderResultCallback.onEventFinderResult(lTimestamp, eventFinderMode, eventFinderResult, camDevice);
                CLog.i(TAG, "sendEventFinderResultCallback - TimeStamp(%d) eventFinderMode(%d) eventFinderResult(%s) camDevice: %s", lTimestamp, eventFinderMode, StringUtils.objectToString(eventFinderResult), camDevice);
            }
        }
    }

    /**
     * Reports sensor exposure time, read from the standard SENSOR_EXPOSURE_TIME key as a Long.
     */
    public void sendExposureTimeCallback(CamDevice camDevice, Long lTimestamp, CaptureResult captureResult)
    {
        if ( ( mExposureTimeCallback == null ) || ( camDevice == null ) )
            return;
        
        Long exposureTime = SemCaptureResult.<Long>getResultValue(captureResult, CaptureResult.SENSOR_EXPOSURE_TIME);
        if( !(  Objects.equals(mExposureTime, exposureTime) ))
        {
            mExposureTime = exposureTime;
            mExposureTimeCallback.onExposureTimeChanged(lTimestamp, exposureTime, camDevice);
	    CLog.i(TAG, "sendExposureTimeCallback - TimeStamp(%d) ExposureTime(%d) camDevice: %s", lTimestamp, exposureTime,camDevice );
        }
    }

    /**
     * Reports detected faces on every frame that has any. It sends one empty report when faces
     * disappear and is silent while face detection is off.
     */
    public void sendFaceDetectionInfoCallback(CamDevice camDevice, Long lTimestamp, CaptureResult captureResult)
    {

        if ( ( mFaceDetectionInfoCallback == null ) || ( camDevice == null ) )
            return;
            
        Integer facedetectMode = SemCaptureResult.<Integer>getResultValue(captureResult, CaptureResult.STATISTICS_FACE_DETECT_MODE);
        // A null or 0 mode, where 0 is OFF in Camera2, skips everything and leaves mNeedNullFaceCb
        // unchanged. Turning detection off therefore sends no empty report.
        if ( ( facedetectMode != null ) && ( facedetectMode != 0 ) )
        {
            Rect cropRect = Optional.ofNullable(SemCaptureResult.<Rect>getResultValue(captureResult, SemCaptureResult.cropRegion)).orElse(SemCaptureResult.getResultValue(captureResult, CaptureResult.SCALER_CROP_REGION));
                
            // Without a crop region nothing is sent and the flag is left as it was. The missing
            // crop is logged with CLog.c.
            if ( cropRect == null )
            {
                CLog.c(TAG, "sendFaceDetectionInfoCallback - CropRegion(null)");
            }
            else
            {
                Face[] faces = SemCaptureResult.<Face[]>getResultValue(captureResult, CaptureResult.STATISTICS_FACES);
                if ( ( faces == null ) || ( faces.length <= 0 ))
                {
                    // Report an empty face list once after faces disappear
                    if ( mNeedNullFaceCb )
                    {
                        mNeedNullFaceCb = false;
                        // Sends a new empty Face array rather than null, so listeners can rely on
                        // a non-null array.
                        mFaceDetectionInfoCallback.onFaceDetection(lTimestamp, new FaceDetectionInfoCallback.FaceDetectionInfo(new Face[0], cropRect), camDevice);
                        CLog.i(TAG, "sendFaceDetectionInfoCallback - TimeStamp(%d) Faces Length(0) camDevice: %s", lTimestamp, camDevice);
                    }
                }
                else
                {
                    // Faces are not deduplicated. Every frame with at least one face fires, and
                    // the flag is armed for the later empty report.
                    mNeedNullFaceCb = true;
                    mFaceDetectionInfoCallback.onFaceDetection(lTimestamp, new FaceDetectionInfoCallback.FaceDetectionInfo(faces, cropRect), camDevice);
                    CLog.i(TAG, "sendFaceDetectionInfoCallback - TimeStamp(%d) Faces Length(%d) camDevice: %s", lTimestamp, faces.length, camDevice);
                }
            }
        }
    }

    /**
     * Reports hand gestures on every frame that has results. It sends one callback with the empty
     * or missing result when they stop, and the listener receives no timestamp.
     */
    public void sendHandGestureDetectionInfoCallback(CamDevice camDevice, Long lTimestamp, CaptureResult captureResult)
    {
        if( ( mHandGestureDetectionInfoCallback == null ) || ( camDevice == null ) )
            return;
        
        if ( camDevice.getCapability().isHandGestureEnabled() )
        {
            Integer handGestureMode = SemCaptureResult.<Integer>getResultValue(captureResult, SemCaptureResult.handGestureMode);
            int[] handGestureResults = SemCaptureResult.<int[]>getResultValue(captureResult, SemCaptureResult.handGestureResult);

            
            // A non-empty result always fires and arms the follow-up flag.
            if( ( handGestureResults != null ) && ( handGestureResults.length > 0 ) )
            {
                mHandGestureDetectionInfoCallback.onHandGestureDetected(handGestureMode, HandGestureInfo.parseGestures(handGestureResults), camDevice);
                mNeedHgNotDetectedCb = true;
            }
            else if ( mNeedHgNotDetectedCb )
            {
                    // The single follow-up call passes the null or empty result through
                    // parseGestures, the same as a detection, and then disarms the flag.
                    mHandGestureDetectionInfoCallback.onHandGestureDetected(handGestureMode, HandGestureInfo.parseGestures(handGestureResults), camDevice);
                    mNeedHgNotDetectedCb = false;
            }
            // Logged on every call while the capability is on, whether or not a callback was sent.
            CLog.i(TAG, "sendHandGestureDetectionInfoCallback - TimeStamp(%d) handGestureMode(%d) handGestureResult(%s) camDevice: %s", lTimestamp, handGestureMode, Arrays.toString(handGestureResults), camDevice);
        }
    }

    /**
     * Reports hyperlapse state and trigger together when either changes.
     */
    public void sendHyperlapseInfoCallback(CamDevice camDevice, Long lTimestamp, CaptureResult captureResult)
    {
        if ( ( mHyperlapseInfoCallback == null ) || ( camDevice == null ))
            return;
        
        Integer hyperlapseState = SemCaptureResult.<Integer>getResultValue(captureResult, SemCaptureResult.hyperlapseState);
        Integer hyperlapseTrigger = SemCaptureResult.<Integer>getResultValue(captureResult, SemCaptureResult.hyperlapseTrigger);
        if ( !( Objects.equals(mHyperlapseInfo.hyperlapseState, hyperlapseState) )
                 || !( Objects.equals(mHyperlapseInfo.hyperlapseTrigger, hyperlapseTrigger)))
        {
            mHyperlapseInfo.hyperlapseState = hyperlapseState;
            mHyperlapseInfo.hyperlapseTrigger = hyperlapseTrigger;
            HyperlapseInfoCallback.HyperlapseInfo info = new HyperlapseInfoCallback.HyperlapseInfo();
            info.hyperlapseState = hyperlapseState;
            info.hyperlapseTrigger = hyperlapseTrigger;

            mHyperlapseInfoCallback.onHyperlapseInfoChanged(lTimestamp, info, camDevice);
            // Logs the cache object, which now matches the delivered values.
            CLog.f(TAG, "sendHyperlapseInfoCallback - TimeStamp(%d) %s camDevice: %s", lTimestamp, mHyperlapseInfo, camDevice);
        }
            
        return;
        
    }

    /**
     * Reports lens dirty detection. A Boolean key gives three cached states: true, false and null
     * when missing.
     */
    public void sendLensDirtyDetectCallback(CamDevice camDevice, Long lTimestamp, CaptureResult captureResult)
    {
        if( ( mLensDirtyDetectCallback == null ) || (camDevice == null ) )
            return;
        
        Boolean lensDirtyDetect = SemCaptureResult.<Boolean>getResultValue(captureResult, SemCaptureResult.lensDirtyDetect);
        if ( !( Objects.equals(mLensDirtyDetect, lensDirtyDetect) ))
        {
            mLensDirtyDetect = lensDirtyDetect;
            mLensDirtyDetectCallback.onLensDirtyDetected(lTimestamp, lensDirtyDetect, camDevice);
	    CLog.i(TAG, "sendLensDirtyDetectCallback - TimeStamp(%d) LensDirtyDetect(%b) camDevice: %s", lTimestamp, lensDirtyDetect, camDevice);
        }
    }

    /**
     * Combines result keys with calibration data from the lens capability. It reports seven lens
     * fields together when any of them changes.
     */
    public void sendLensInfoCallback(CamDevice camDevice, Long lTimestamp, CaptureResult captureResult)
    {
        if( ( mLensInfoCallback == null ) || ( camDevice == null ) )
            return;
        
        Integer lensState = SemCaptureResult.<Integer>getResultValue(captureResult, CaptureResult.LENS_STATE);
        Float aperture = SemCaptureResult.<Float>getResultValue(captureResult, CaptureResult.LENS_APERTURE);
        Float focusDistance = SemCaptureResult.<Float>getResultValue(captureResult, CaptureResult.LENS_FOCUS_DISTANCE);
                
        // focalLengthIn35mm falls back to 0 when missing, so the value is never null.
        Integer focalLengthIn35mm = Optional.ofNullable(SemCaptureResult.<Integer>getResultValue(captureResult, SemCaptureResult.originalFocalLengthIn35mmFilm)).orElse(0);
        
        Integer currentPosition = null;
        LensCapability lensCapability = camDevice.getCapability().getLensCapability();
        // Calibration comes from the device's LensCapability, not from the frame. A null
        // calibration becomes an empty array so Arrays.equals compares it cleanly.
        int[] focusCalibrationArray = Optional.ofNullable(lensCapability.getFocusCalibration()).orElse(new int[0]);

        // A missing currentLensInfo also becomes an empty array. The whole array is cached and
        // delivered as currentInfo.
        int[] currentLensInfo = Optional.<int[]>ofNullable(SemCaptureResult.getResultValue(captureResult, SemCaptureResult.currentLensInfo)).orElse(new int[0]);
        // currentPosition is element 3, so it needs at least four elements. For example, a
        // three-element array leaves currentPosition null.
        if ( currentLensInfo.length > 3 )
            currentPosition = Integer.valueOf(currentLensInfo[3]);

        // Seven-way comparison: the boxed values use Objects.equals and the two int arrays use
        // Arrays.equals content comparison.
        if ( ( !( Objects.equals(mLensInfo.aperture, aperture) ) || !( Objects.equals(mLensInfo.currentPosition, currentPosition) )
             || !( Objects.equals(mLensInfo.focusDistance, focusDistance) ) || !( Objects.equals(mLensInfo.focalLengthIn35mm, focalLengthIn35mm) )
             || !( Objects.equals(mLensInfo.lensState, lensState) ) || !( Arrays.equals(mLensInfo.currentInfo, currentLensInfo) )
             || !( Arrays.equals(mLensInfo.focusCalibration, focusCalibrationArray) ) ) )
        {
            mLensInfo.aperture = aperture;
            mLensInfo.currentPosition = currentPosition;
            mLensInfo.focusDistance = focusDistance;
            mLensInfo.focalLengthIn35mm = focalLengthIn35mm;
            mLensInfo.lensState = lensState;
            mLensInfo.currentInfo = currentLensInfo;
            mLensInfo.focusCalibration = focusCalibrationArray;    
            // The listener copy shares both arrays by reference with the cache.
            LensInfoCallback.LensInfo lensInfoCallback = new LensInfoCallback.LensInfo();
            lensInfoCallback.aperture = aperture;
            lensInfoCallback.currentPosition = currentPosition;
            lensInfoCallback.focusDistance = focusDistance;
            lensInfoCallback.focalLengthIn35mm = focalLengthIn35mm;
            lensInfoCallback.lensState = lensState;
            lensInfoCallback.currentInfo = currentLensInfo;
            lensInfoCallback.focusCalibration = focusCalibrationArray; 

            mLensInfoCallback.onLensInfoChanged(lTimestamp, lensInfoCallback, camDevice);
            CLog.i(TAG, "sendLensInfoCallback - TimeStamp(%d) %s camDevice: %s", lTimestamp, mLensInfo, camDevice); 
        }

        return;  
    }

    /**
     * Reports lens suggestion changes only when isExistLDC is true. The listener receives no
     * timestamp.
     */
    public void sendLensSuggestionCallback(CamDevice camDevice, Long lTimestamp, CaptureResult captureResult)
    {
        if( ( mLensSuggestionCallback == null ) || ( camDevice == null ) )
            return;

        if ( camDevice.getCapability().isExistLDC() )
        {
            Integer lensSuggestion = SemCaptureResult.<Integer>getResultValue(captureResult, SemCaptureResult.lensSuggestion);
            if ( !( Objects.equals(mLensSuggestion, lensSuggestion) ))
            {
                mLensSuggestion = lensSuggestion;
                mLensSuggestionCallback.onLensSuggestion(lensSuggestion, camDevice);
		CLog.f(TAG, "sendLensSuggestionCallback - TimeStamp(%d) LensSuggestion(%d) camDevice: %s", lTimestamp, lensSuggestion, camDevice);
            }
        }
        
        return;
    }

    /**
     * Reports light condition changes. The log prints the value in hexadecimal.
     */
    public void sendLightConditionCallback(CamDevice camDevice, Long lTimestamp, CaptureResult captureResult)
    {
        if( ( mLightConditionCallback == null ) || ( camDevice == null ) )
            return;

        Integer lightCondition = SemCaptureResult.<Integer>getResultValue(captureResult, SemCaptureResult.lightCondition);
        if ( !( Objects.equals(mLightCondition, lightCondition) ))
        {
            mLightCondition = lightCondition;
            mLightConditionCallback.onLightConditionChanged(lTimestamp, lightCondition, camDevice);
	    CLog.f(TAG, "sendLightConditionCallback - TimeStamp(%d) LightCondition(0x%X) camDevice: %s", lTimestamp, lightCondition, camDevice);
        }
        
        return;
        
    }

    /**
     * Reports live HDR state changes only while the live HDR capability is on.
     */
    public void sendLiveHdrStateCallback(CamDevice camDevice, Long lTimestamp, CaptureResult captureResult)
    {
        if( ( mLiveHdrStateCallback == null ) || (camDevice == null ) )
            return;

        if ( camDevice.getCapability().isLiveHdrEnabled() )
        {
            Integer liveHdrState = SemCaptureResult.<Integer>getResultValue(captureResult, SemCaptureResult.liveHdrState);
            if( !( Objects.equals(mLiveHdrState, liveHdrState) ))
            {
                mLiveHdrState = liveHdrState;
                mLiveHdrStateCallback.onLiveHdrStateChanged(lTimestamp, liveHdrState, camDevice);
	        CLog.i(TAG, "sendLiveHdrStateCallback - TimeStamp(%d) HdrState(%d) camDevice: %s", lTimestamp, liveHdrState, camDevice);        
            }
        }
    }

    /**
     * Reports multiview crop rectangles whenever they change by content. It has no capability
     * check.
     */
    public void sendMultiViewInfoCallback(CamDevice camDevice, Long lTimestamp, CaptureResult captureResult)
    {
        if ( ( mMultiViewInfoCallback == null ) || ( camDevice == null ) )
            return;

        MeteringRectangle[] multiViewCropRoiRects = SemCaptureResult.<MeteringRectangle[]>getResultValue(captureResult, SemCaptureResult.multiviewCropRoi);
        // A change to null is delivered as a MultiViewInfo whose cropRoiRects is null.
        if ( !( Arrays.equals(mMultiViewCropRoiRects, multiViewCropRoiRects) ) )
        {
            mMultiViewCropRoiRects = multiViewCropRoiRects;
            MultiViewInfoCallback.MultiViewInfo multiViewInfo = new MultiViewInfoCallback.MultiViewInfo();
            multiViewInfo.cropRoiRects = multiViewCropRoiRects;
            mMultiViewInfoCallback.onMultiViewInfoChanged(lTimestamp, multiViewInfo, camDevice);
	        CLog.f(TAG, "sendMultiViewInfoCallback - TimeStamp(%d) multiViewCropRoiRects(%s) camDevice: %s", lTimestamp, Arrays.deepToString(multiViewCropRoiRects), camDevice);
        }
    }

    /**
     * Reports natural blur tracking state, manual and automatic regions, and the crop region
     * together when any changes, while the capability is on.
     */
    public void sendNaturalBlurInfoCallback(CamDevice camDevice, Long lTimestamp, CaptureResult captureResult)
    {
        if ( ( mNaturalBlurInfoCallback == null ) || ( camDevice == null ) )
            return;

        if ( camDevice.getCapability().isNaturalBlurEnabled() )
        {
            MeteringRectangle[] inManualTrackingRegions = SemCaptureResult.<MeteringRectangle[]>getResultValue(captureResult, SemCaptureResult.naturalBlurManualTrackingRegions);
            int[] trackingRegionValues = SemCaptureResult.<int[]>getResultValue(captureResult, SemCaptureResult.naturalBlurTrackingRegions);
            // Automatic tracking regions arrive as a flat int array and are converted by
            // MarshalUtils to SecMeteringRect objects before comparison.
            SecMeteringRect[] inTrackingRegions = MarshalUtils.unmarshalSecMeteringRectArray(trackingRegionValues);
            Integer inTrackingState = SemCaptureResult.<Integer>getResultValue(captureResult, SemCaptureResult.naturalBlurTrackingState);
            Rect cropRect = Optional.ofNullable(SemCaptureResult.<Rect>getResultValue(captureResult, SemCaptureResult.cropRegion)).orElse(SemCaptureResult.getResultValue(captureResult, CaptureResult.SCALER_CROP_REGION));
            // The region arrays use deepEquals, so equality depends on the element types' equals.
            // The crop region is part of the comparison.
            if ( ( !( Objects.deepEquals(mNaturalBlurInfo.manualTrackingRegions, inManualTrackingRegions) ) || !( Objects.deepEquals(mNaturalBlurInfo.trackingRegions, inTrackingRegions) )
                 || !( Objects.equals(mNaturalBlurInfo.trackingState, inTrackingState) ) || !( Objects.equals(mNaturalBlurInfo.cropRegion, cropRect)) ) )
            {
                mNaturalBlurInfo.manualTrackingRegions = inManualTrackingRegions;
                mNaturalBlurInfo.trackingRegions = inTrackingRegions;
                mNaturalBlurInfo.trackingState = inTrackingState;
                mNaturalBlurInfo.cropRegion = cropRect;
                NaturalBlurInfoCallback.NaturalBlurInfo naturalBlurInfo = new NaturalBlurInfoCallback.NaturalBlurInfo();
                naturalBlurInfo.manualTrackingRegions = inManualTrackingRegions;
                naturalBlurInfo.trackingRegions = inTrackingRegions;
                naturalBlurInfo.trackingState = inTrackingState;
                naturalBlurInfo.cropRegion = cropRect;
                mNaturalBlurInfoCallback.onNaturalBlurInfoChanged(lTimestamp, naturalBlurInfo, camDevice);
	        CLog.i(TAG, "sendNaturalBlurInfoCallback - TimeStamp(%d) %s, camDevice: %s", lTimestamp, mNaturalBlurInfo, camDevice); 
            }
        }
    }

    /**
     * Reports object detection rectangles when they change by content. The crop region is looked
     * up only when a callback is about to be sent.
     */
    public void sendObjectDetectionInfoCallback(CamDevice camDevice, Long lTimestamp, CaptureResult captureResult)
    {
        if ( ( mObjectDetectionInfoCallback == null ) || ( camDevice == null ) )
            return;

        if ( camDevice.getCapability().isObjectDetectionEnabled() )
        {
            MeteringRectangle[] detectionResult = SemCaptureResult.<MeteringRectangle[]>getResultValue(captureResult, SemCaptureResult.objectDetectionResult);
            if (!Arrays.equals(detectionResult, mObjectDetectionResult))
            {
                mObjectDetectionResult = detectionResult;
                Rect cropRect = Optional.ofNullable(SemCaptureResult.<Rect>getResultValue(captureResult, SemCaptureResult.cropRegion)).orElse(SemCaptureResult.getResultValue(captureResult, CaptureResult.SCALER_CROP_REGION));
                // The listener receives the rectangles and crop region but no timestamp.
                mObjectDetectionInfoCallback.onObjectDetected(detectionResult, cropRect, camDevice);
	        CLog.i(TAG, "sendObjectDetectionInfoCallback - TimeStamp(%d) %s, camDevice: %s", lTimestamp, Arrays.toString(detectionResult), camDevice); 
            }
        }
    }

    /**
     * Has no cache: it fires on every frame while CONTROL_AF_MODE reports 101 or 102, values
     * outside the standard Camera2 AF mode range.
     */
    public void sendObjectTrackingInfoCallback(CamDevice camDevice, Long lTimestamp, CaptureResult captureResult)
    {
        if ( ( mObjectTrackingInfoCallback == null ) || ( camDevice == null ))
            return;

        if ( ( Objects.equals(SemCaptureResult.<Integer>getResultValue(captureResult, CaptureResult.CONTROL_AF_MODE), Integer.valueOf(101)
	   ) ) || ( Objects.equals(SemCaptureResult.<Integer>getResultValue(captureResult, CaptureResult.CONTROL_AF_MODE), Integer.valueOf(102) ) ) )
        {
            // Same crop lookup as the other trackers, with SCALER_CROP_REGION as the fallback.
            Rect cropRect = Optional.ofNullable(SemCaptureResult.<Rect>getResultValue(captureResult, SemCaptureResult.cropRegion)).orElse(SemCaptureResult.getResultValue(captureResult, CaptureResult.SCALER_CROP_REGION));
            Integer af_state = SemCaptureResult.<Integer>getResultValue(captureResult, CaptureResult.CONTROL_AF_STATE);
            MeteringRectangle[] af_region = SemCaptureResult.<MeteringRectangle[]>getResultValue(captureResult, CaptureResult.CONTROL_AF_REGIONS);
            MeteringRectangle[] trackingRegions = SemCaptureResult.<MeteringRectangle[]>getResultValue(captureResult, SemCaptureResult.objectTrackingRegions);
            Integer trackingState = SemCaptureResult.<Integer>getResultValue(captureResult, SemCaptureResult.objectTrackingState);
            // Only trackingRegions, trackingState and cropRegion are filled into the delivered
            // object.
            ObjectTrackingInfoCallback.ObjectTrackingInfo objectTrackingInfo = new ObjectTrackingInfoCallback.ObjectTrackingInfo();
            objectTrackingInfo.trackingRegions = trackingRegions;
            objectTrackingInfo.trackingState = trackingState;
            objectTrackingInfo.cropRegion = cropRect;
            mObjectTrackingInfoCallback.onObjectTrackingInfoChanged(lTimestamp, objectTrackingInfo, camDevice);
            return;
        }
    }

    /**
     * Reports motion speed mode and suggested mode together, but only while the reported mode is
     * 10 or 98.
     */
    public void sendRecordingMotionSpeedModeInfoCallback(CamDevice paramCamDevice, Long paramLong, CaptureResult paramCaptureResult)
    {
        if ( ( mRecordingMotionSpeedModeInfoCallback == null ) || ( paramCamDevice == null ))
            return;
        
        Integer motionSpeedMode = SemCaptureResult.<Integer>getResultValue(paramCaptureResult, SemCaptureResult.recordingMotionSpeedMode);
        // Any other value, including null, returns without touching the cache. A later return to
        // 10 or 98 is therefore compared against the last qualifying values.
        if ( !Integer.valueOf(10).equals(motionSpeedMode) && !Integer.valueOf(98).equals(motionSpeedMode) )
            return;
        
        Integer suggestedMotionSpeedMode = SemCaptureResult.<Integer>getResultValue(paramCaptureResult, SemCaptureResult.recordingSuggestedMotionSpeedMode);
        // Either field differing fires. For example, mode staying 10 while the suggestion changes
        // still sends both.
        if ( ( !( Objects.equals(mRecordingMotionSpeedModeInfo.motionSpeedMode, motionSpeedMode) ) || !( Objects.equals(mRecordingMotionSpeedModeInfo.suggestedMotionSpeedMode, suggestedMotionSpeedMode) ) ) )
        {
            mRecordingMotionSpeedModeInfo.motionSpeedMode = motionSpeedMode;
            mRecordingMotionSpeedModeInfo.suggestedMotionSpeedMode = suggestedMotionSpeedMode;
            RecordingMotionSpeedModeInfoCallback.RecordingMotionSpeedModeInfo info = new RecordingMotionSpeedModeInfoCallback.RecordingMotionSpeedModeInfo();
            info.motionSpeedMode = motionSpeedMode;
            info.suggestedMotionSpeedMode = suggestedMotionSpeedMode;
            mRecordingMotionSpeedModeInfoCallback.onRecordingMotionSpeedModeInfoChanged(paramLong, info, paramCamDevice);
            CLog.i(TAG, "sendRecordingMotionSpeedModeInfoCallback - TimeStamp(%d) %s camDevice: %s", paramLong, mRecordingMotionSpeedModeInfo, paramCamDevice);
        }
        
        return;
    }

    /**
     * Has no cache: it forwards every non-null physical id the caller passes. The listener's
     * argument order puts camDevice first.
     */
    public void sendRunningPhysicalIdCallback(CamDevice camDevice, Long lTimestamp, String runningPhysicalId)
    {
        if ( ( mRunningPhysicalIdCallback == null ) || ( camDevice == null ) )
            return;
        
        if ( runningPhysicalId != null )
        {
            mRunningPhysicalIdCallback.onRunningPhysicalIdChanged(camDevice, lTimestamp, runningPhysicalId);
	        CLog.f(TAG, "sendRunningPhysicalIdCallback - TimeStamp(%d) runningPhysicalId(%s) camDevice: %s", lTimestamp, runningPhysicalId, camDevice);
        }
    }
    
    /**
     * Reports the scene detection array when it changes by content, along with element 1 narrowed
     * to int.
     */
    public void sendSceneDetectionInfoCallback(CamDevice camDevice, Long lTimestamp, CaptureResult captureResult)
    {
        if ( ( mSceneDetectionInfoCallback == null ) || ( camDevice == null))
            return;

        long[] sceneDetectionInfo = SemCaptureResult.<long[]>getResultValue(captureResult, SemCaptureResult.sceneDetectionInfo);
        if (!Arrays.equals(mSceneDetectionInfo, sceneDetectionInfo))
        {
            mSceneDetectionInfo = sceneDetectionInfo;

            // Element 1 is cast from long to int, dropping the upper 32 bits, and requires at
            // least two elements. A change to null is reported as 0 with a null array.
            if (sceneDetectionInfo != null)
                mSceneDetectionInfoCallback.onSceneDetectionInfoChanged(lTimestamp, (int)sceneDetectionInfo[1], sceneDetectionInfo, camDevice);
            else
                mSceneDetectionInfoCallback.onSceneDetectionInfoChanged(lTimestamp, 0, null, camDevice);
	        CLog.f(TAG, "sendSceneDetectionInfoCallback - TimeStamp(%d) SceneDetectionInfo(%s) camDevice: %s", lTimestamp, StringUtils.objectToString(sceneDetectionInfo), camDevice);
        }
    }

    /**
     * Reports sensor sensitivity from the standard SENSOR_SENSITIVITY key whenever it changes.
     */
    public void sendSensorSensitivityCallback(CamDevice camDevice, Long lTimestamp, CaptureResult captureResult)
    {
        if( ( mSensorSensitivityCallback == null ) || ( camDevice == null ) )
            return;
        
        Integer sensorSensitivity = SemCaptureResult.<Integer>getResultValue(captureResult, CaptureResult.SENSOR_SENSITIVITY);
        if( !( Objects.equals(mSensorSensitivity, sensorSensitivity)) )
        {
            mSensorSensitivity = sensorSensitivity;
            mSensorSensitivityCallback.onSensorSensitivityChanged(lTimestamp, sensorSensitivity, camDevice);
	        CLog.i(TAG, "sendSensorSensitivityCallback - TimeStamp(%d) SensorSensitivity(%d) camDevice: %s", lTimestamp, sensorSensitivity, camDevice);
        }

        return;
    }

    /**
     * Reports still capture progress changes while the device supports them. The frame number is
     * read only for the log.
     */
    public void sendStillCaptureProgressCallback(CamDevice camDevice, Long lTimestamp, CaptureResult captureResult)
    {
        if ( ( mStillCaptureProgressCallback == null ) || ( camDevice == null ) )
            return;

        if ( camDevice.getCapability().isStillCaptureProgressSupported() )
        {
            Integer stillCaptureProgress = SemCaptureResult.<Integer>getResultValue(captureResult, SemCaptureResult.stillCaptureProgress);
            // getFrameNumber returns a primitive long, which is boxed to Long and unboxed again.
            long frameNumber = ((Long)captureResult.getFrameNumber()).longValue();
            if( !( Objects.equals(mStillCaptureProgress, stillCaptureProgress)  ))
            {
                mStillCaptureProgress = stillCaptureProgress;
                // A change to null updates the cache and logs but calls no listener. A later
                // non-null value then differs from null and fires again.
                if( stillCaptureProgress != null )
                   mStillCaptureProgressCallback.onStillCaptureProgressChanged(lTimestamp, stillCaptureProgress, camDevice);
                CLog.f(TAG, "sendStillCaptureProgressCallback - TimeStamp(%d) StillCaptureProgress(%d) FrameNumber(%d) camDevice: %s", lTimestamp, stillCaptureProgress, frameNumber, camDevice);
            }
        }
    }

    /**
     * A logging-only path with no listener. It runs only when mEnablePppLogging is true and the
     * sun detection capability is on.
     */
    public void sendSunDetectionInfo(CamDevice camDevice, CaptureResult captureResult)
    {
        if ( mEnablePppLogging != true )
            return;

        if ( camDevice != null )
        {
            if ( camDevice.getCapability().isSunDetectionEnabled() )
            {
                // A missing key becomes six zeros. Only elements 0 and 1 are read, so a shorter
                // non-null array must still hold two values.
                int[] sunDetectionInfo = Optional.<int[]>ofNullable(SemCaptureResult.getResultValue(captureResult, SemCaptureResult.sunDetectionInfo)).orElse(new int[] {0, 0, 0, 0, 0, 0});
                int lightSourceOrdinal = sunDetectionInfo[0];
                int confidenceScore = sunDetectionInfo[1];
                // Either value changing triggers one log line and one logging message.
                if ( mLightSource != lightSourceOrdinal || mConfidenceScore != confidenceScore)
                {
                    mLightSource = lightSourceOrdinal;
                    mConfidenceScore = confidenceScore;
                    // Finds the LightSource constant whose ordinal matches and uses NONE when none
                    // does. For example, an ordinal past the last constant maps to NONE.
                    LightSource lightSource = Arrays.stream(LightSource.values()).filter(source -> source.ordinal() == lightSourceOrdinal).findAny().orElse(LightSource.NONE);
                    CLog.f(TAG, "sendSunDetectionInfo - lightSource: %s, confidenceScore = %d", lightSource, confidenceScore);
                    // Sends message type 5 with the confidence as the first int argument and the
                    // light source name as the payload.
                    PostProcessThread.sendLoggingMessage(5, confidenceScore, 0, lightSource.name());
                }

                return;
            }
        }
    }

    /**
     * Reports the ND filter number whenever it changes.
     */
    public void sendSwNdFilterInfoCallback(CamDevice camDevice, Long lTimestamp, CaptureResult captureResult)
    {
        if ( ( mSwNdFilterInfoCallback == null ) || ( camDevice == null ) )
            return;
        
        Integer ndfilter_number = SemCaptureResult.<Integer>getResultValue(captureResult, SemCaptureResult.ndFilterNumber);
        if( !( Objects.equals(mNdFilterValue, ndfilter_number) ) )
        {
            mNdFilterValue = ndfilter_number;
            mSwNdFilterInfoCallback.onNdFilterValueChanged(lTimestamp, ndfilter_number, camDevice);
	        CLog.i(TAG, "sendSwNdFilterInfoCallback - TimeStamp(%d) ndFilterValue(%d) camDevice: %s", lTimestamp, ndfilter_number, camDevice);
        }

        return;
    }

    /**
     * Reports touch AE state changes. Its parameter is named cameraDevice, but it plays the same
     * role as camDevice elsewhere.
     */
    public void sendTouchAeStateCallback(CamDevice cameraDevice, Long lTimestamp, CaptureResult captureResult)
    {
        if( ( mTouchAeStateCallback == null ) || ( cameraDevice == null ) )
            return;

        Integer touchAeState = SemCaptureResult.<Integer>getResultValue(captureResult, SemCaptureResult.touchAeState);
        if( !( Objects.equals(mTouchAeState, touchAeState) ) )
        {
            mTouchAeState = touchAeState;
            mTouchAeStateCallback.onTouchAeStateChanged(lTimestamp, touchAeState, cameraDevice);
	        CLog.i(TAG, "sendTouchAeStateCallback - TimeStamp(%d) TouchAeState(%d) camDevice: %s", lTimestamp, touchAeState, cameraDevice);
        }

        return;
    }

    /**
     * Reports virtual aperture changes. Float.equals compares bit patterns, so only an exact match
     * counts as unchanged.
     */
    public void sendVirtualApertureInfoCallback(CamDevice camDevice, Long lTimestamp, CaptureResult captureResult)
    {
        if( ( mVirtualApertureInfoCallback == null ) || ( camDevice == null ) )
            return;

        Float virtualAperture = SemCaptureResult.<Float>getResultValue(captureResult, SemCaptureResult.virtualAperture);
        if( !( Objects.equals(mVirtualApertureValue, virtualAperture) ) )
        {
            mVirtualApertureValue = virtualAperture;
            mVirtualApertureInfoCallback.onVirtualApertureValueChanged(lTimestamp, virtualAperture, camDevice);
	    CLog.i(TAG, "sendVirtualApertureInfoCallback - TimeStamp(%d) apertureValue(%f) camDevice: %s", lTimestamp, virtualAperture, camDevice);
        }

        return;
    }

    /**
     * Has no cache comparison: it fires on every frame with a valid reflector array.
     */
    public void sendVirtualReflectorInfoCallback(CamDevice camDevice, Long lTimestamp, CaptureResult captureResult)
    {
        if ( ( mVirtualReflectorInfoCallback == null ) || ( camDevice == null ) )
            return;

        int[] reflectorValues = SemCaptureResult.<int[]>getResultValue(captureResult, SemCaptureResult.virtualReflectorInfo);
        // Needs at least five elements and a non-zero element 4. Otherwise the frame is dropped
        // without touching the stored value.
        if ( ( reflectorValues == null ) || (reflectorValues.length < 5) || ( reflectorValues[4] == 0) )
            return;
        
        mVirtualReflectorValue = reflectorValues;
        mVirtualReflectorInfoCallback.onVirtualReflectorValueChanged(lTimestamp, reflectorValues, camDevice);
        CLog.i(TAG, "sendVirtualReflectorInfoCallback - TimeStamp(%d) VirtualReflectorInfo : %s camDevice: %s", lTimestamp, Arrays.toString(reflectorValues), camDevice);

        return;
    }

    public void sendZoomLockStateCallback(CamDevice camDevice, Long lTimestamp, CaptureResult captureResult)
    {
        if ( ( mZoomLockStateCallback == null ) || ( camDevice == null ))
            return;

        if ( camDevice.getCapability().isZoomJumpAvailable())
        {
            Integer zoomLockState = SemCaptureResult.<Integer>getResultValue(captureResult, SemCaptureResult.zoomLockState);
            if( !( Objects.equals(mZoomLockState, zoomLockState) ))
            {
                mZoomLockState = zoomLockState;
                mZoomLockStateCallback.onZoomLockStateChanged(lTimestamp, zoomLockState, camDevice);
	        CLog.i(TAG, "sendZoomLockStateCallback - TimeStamp(%d) ZoomLockState(%d) camDevice: %s", lTimestamp, zoomLockState, camDevice);
            }
        }
    }

    /**
     * Setters share one pattern: log the listener, reset the matching cache if there is one, and
     * store a forwarder on the given Handler or on mEventHandler. The cast throws
     * ClassCastException if the MakerCallback is of another type.
     */
    public void setActionShotResultCallback(MakerCallback actionShotResultCallback, final Handler handler)
    {
        CLog.e(TAG, "setActionShotResultCallback - " + actionShotResultCallback);
        // A null handler falls back to mEventHandler, so every forwarder has a delivery thread.
        mActionShotResultCallback = ActionShotResultCallbackForwarder.wrap( (ActionShotResultCallback)actionShotResultCallback, Optional.<Handler>ofNullable(handler).orElse(this.mEventHandler));
    }

    public void setAdaptiveLensModeInfoCallback(MakerCallback adaptiveLensModeInfoCallback, final Handler handler)
    {
        CLog.e(TAG, "setAdaptiveLensModeInfoCallback - " + adaptiveLensModeInfoCallback);
        // Clearing the cache makes the first frame after registration fire, unless all three
        // reported values are also null.
        mAdaptiveLensModeInfo.condition = null;
        mAdaptiveLensModeInfo.modeState = null;
        mAdaptiveLensModeInfo.mode = null;
        mAdaptiveLensModeInfoCallback = AdaptiveLensModeInfoCallbackForwarder.wrap((AdaptiveLensModeInfoCallback)adaptiveLensModeInfoCallback, Optional.ofNullable(handler).orElse(this.mEventHandler));
    }

    public void setAeInfoCallback(MakerCallback aeInfoCallback, final Handler handler)
    {
        CLog.e(TAG, "setAeInfoCallback - " + aeInfoCallback);
        // Resetting all four AE fields means the new listener gets the current AE state on the
        // next frame that carries any non-null value.
        mAeInfo.aeMode = null;
        mAeInfo.aeState = null;
        mAeInfo.aeRegions = null;
        mAeInfo.aeExtraMode = null;
        mAeInfoCallback = AeInfoCallbackForwarder.wrap( (AeInfoCallback)aeInfoCallback, Optional.<Handler>ofNullable(handler).orElse(this.mEventHandler));
    }

    public void setAfInfoCallback(MakerCallback afInfoCallback, final Handler handler)
    {
        CLog.e(TAG, "setAfInfoCallback - " + afInfoCallback);
        // All five AF fields are cleared. extendedAfInfo then differs from the 0 or value read
        // next, so the first frame fires.
        mAfInfo.afMode = null;
        mAfInfo.afState = null;
        mAfInfo.afTrigger = null;
        mAfInfo.afRegions = null;
        mAfInfo.extendedAfInfo = null;
        mAfInfoCallback = AfInfoCallbackForwarder.wrap( (AfInfoCallback) afInfoCallback, Optional.<Handler>ofNullable(handler).orElse(this.mEventHandler));
    }

    public void setAgifEventCallback(MakerCallback agifEventCallback, final Handler handler)
    {
        CLog.e(TAG, "setAgifEventCallback - " + agifEventCallback);
        // Event callback with no cache to reset. It is only retrieved through
        // getAgifEventCallback.
        mAgifEventCallback = AgifEventCallbackForwarder.wrap( (AgifEventCallback) agifEventCallback, Optional.<Handler>ofNullable(handler).orElse(this.mEventHandler));
    }

    public void setAutoFramingInfoCallback(MakerCallback autoFramingInfoCallback, final Handler handler)
    {
        CLog.e(TAG, "setAutoFramingInfoCallback - " + autoFramingInfoCallback);
        // All four auto framing fields, including the crop, are cleared so the next enabled frame
        // is delivered.
        mAutoFramingInfo.manualTrackingState = null;
        mAutoFramingInfo.manualTrackingRegions = null;
        mAutoFramingInfo.trackingRegions = null;
        mAutoFramingInfo.cropRegion = null;
        mAutoFramingInfoCallback = AutoFramingInfoCallbackForwarder.wrap( (AutoFramingInfoCallback)autoFramingInfoCallback, Optional.<Handler>ofNullable(handler).orElse(this.mEventHandler));
    }

    public void setBokehInfoCallback(MakerCallback bokehCallback, Handler handler)
    {
        CLog.e(TAG, "setBokehInfoCallback - " + bokehCallback);
        // Both bokeh caches are cleared because the capability decides which one the next frame
        // uses.
        mBokehInfo.bokehState = null;
        mBokehInfo.focusedRects = null;
        mBokehInfo.cropRegion = null;
        mBokehInfo_V2.bokehState = null;
        mBokehInfo_V2.focusedRectsWithPet = null;
        mBokehInfo_V2.cropRegion = null;
        mBokehInfoCallback = BokehInfoCallbackForwarder.wrap( (BokehInfoCallback) bokehCallback, Optional.<Handler>ofNullable(handler).orElse(this.mEventHandler));
    }

    public void setBrightnessValueCallback(MakerCallback callback, Handler handler)
    {
        CLog.e(TAG, "setBrightnessValueCallback - " + callback);
        // Clearing to null lets the next non-null brightness reach the new listener.
        mBrightnessValue = null;
        mBrightnessValueCallback = BrightnessValueCallbackForwarder.wrap( (BrightnessValueCallback) callback, Optional.<Handler>ofNullable(handler).orElse(this.mEventHandler));
    }

    public void setBurstShotFpsCallback(MakerCallback callback, Handler handler)
    {
        CLog.e(TAG, "setBurstShotFpsCallback - " + callback);
        // The same null reset applies to each single-value cache below.
        mBurstShotFps = null;
        mBurstShotFpsCallback = BurstShotFpsCallbackForwarder.wrap( (BurstShotFpsCallback)callback, Optional.<Handler>ofNullable(handler).orElse(this.mEventHandler));
    }

    public void setCameraRunningDebugInfoCallback(MakerCallback callback, Handler handler)
    {
        CLog.e(TAG, "setCameraRunningDebugInfoCallback - " + callback);
        // Cleared so the next non-null debug array is delivered to the new listener.
        mCameraRunningDebugInfo = null;
        mCameraRunningDebugInfoCallback = CameraRunningDebugInfoCallbackForwarder.wrap( (CameraRunningDebugInfoCallback) callback, Optional.<Handler>ofNullable(handler).orElse(this.mEventHandler));
    }

    public void setColorTemperatureCallback(MakerCallback callback, Handler handler)
    {
        CLog.e(TAG, "setColorTemperatureCallback - " + callback);
        mColorTemperature = null;
        mColorTemperatureCallback = ColorTemperatureCallbackForwarder.wrap( (ColorTemperatureCallback)callback, Optional.<Handler>ofNullable(handler).orElse(this.mEventHandler));
    }

    public void setCompositionGuideEventCallback(MakerCallback callback, Handler handler)
    {
        CLog.e(TAG, "setCompositionGuideEventCallback - " + callback);
        // Event callback with no cache. It is retrieved through getCompositionGuideEventCallback.
        mCompositionGuideEventCallback = CompositionGuideEventCallbackForwarder.wrap((CompositionGuideEventCallback)callback, Optional.<Handler>ofNullable(handler).orElse(this.mEventHandler));
    }

    public void setCompositionGuideInfoCallback(MakerCallback callback, Handler handler)
    {
        CLog.e(TAG, "setCompositionGuideInfoCallback - " + callback);
        // All four guide fields are cleared so the next valid guide array fires.
        mCompositionGuideInfo.moveX = null;
        mCompositionGuideInfo.moveY = null;
        mCompositionGuideInfo.angle = null;
        mCompositionGuideInfo.status = null;
        mCompositionGuideInfoCallback = CompositionGuideInfoCallbackForwarder.wrap((CompositionGuideInfoCallback)callback, Optional.<Handler>ofNullable(handler).orElse(this.mEventHandler));
    }

    public void setDepthInfoCallback(MakerCallback callback, Handler handler)
    {
        CLog.e(TAG, "setDepthInfoCallback - " + callback);
        // After clearing, a frame with no depth still matches null and stays silent. Only a real
        // depth value fires.
        mCenterDepth = null;
        mDepthInfoCallback = DepthInfoCallbackForwarder.wrap((DepthInfoCallback)callback, Optional.<Handler>ofNullable(handler).orElse(this.mEventHandler));
    }

    public void setDofMultiInfoCallback(MakerCallback callback, Handler handler)
    {
        CLog.e(TAG, "setDofMultiInfoCallback - " + callback);
        // No cache to reset, since sendDofMultiInfoCallback does not deduplicate.
        mDofMultiInfoCallback = DofMultiInfoCallbackForwarder.wrap((DofMultiInfoCallback)callback, Optional.<Handler>ofNullable(handler).orElse(this.mEventHandler));
    }

    public void setDynamicShotCaptureDurationCallback(MakerCallback callback, Handler handler)
    {
        CLog.e(TAG, "setDynamicShotCaptureDurationCallback - " + callback);
        // Back to Integer.MIN_VALUE rather than null, matching the constructor, so even a
        // substituted 0 is delivered on the next frame.
        mDsCaptureDuration = Integer.MIN_VALUE;
        mDynamicShotCaptureDurationCallback = DynamicShotCaptureDurationCallbackForwarder.wrap((DynamicShotCaptureDurationCallback)callback, Optional.<Handler>ofNullable(handler).orElse(this.mEventHandler));
    }

    public void setDynamicShotInfoCallback(MakerCallback dynamicShotInfoCallback, final Handler handler)
    {
        CLog.e(TAG, "setDynamicShotInfoCallback - " + dynamicShotInfoCallback);
        // Same sentinels as the constructor. The injected values are left as they are, so an
        // active injection stays in effect for the new listener.
        mDynamicShotInfo.processingMode = 0;
        mDynamicShotInfo.dsCondition = Integer.MIN_VALUE;
        mDynamicShotInfo.dsExtraInfo = Integer.MIN_VALUE;
        mDynamicShotInfo.dsDeviceInfo = Long.MIN_VALUE;
        mDynamicShotInfo.runningPhysicalId = null;
        mDynamicShotInfo.runningSubPhysicalId = null;
        // Events for this listener flow only through sendDynamicShotInfoCallback, which also needs
        // the dynamic shot capability.
        mDynamicShotInfoCallback = DynamicShotInfoCallbackForwarder.wrap((DynamicShotInfoCallback)dynamicShotInfoCallback, Optional.<Handler>ofNullable(handler).orElse(this.mEventHandler));
    }

    public void setEvCompensationValueCallback(MakerCallback callback, Handler handler)
    {
        CLog.e(TAG, "setEvCompensationValueCallback - " + callback);
        mEvCompensationValue = null;
        mEvCompensationValueCallback = EvCompensationValueCallbackForwarder.wrap((EvCompensationValueCallback)callback, Optional.<Handler>ofNullable(handler).orElse(this.mEventHandler));
    }

    public void setEventFinderResultCallback(MakerCallback callback, Handler handler)
    {
        CLog.e(TAG, "setEventFinderResultCallback - " + callback);
        // No cache, since event finder results are sent on every qualifying frame.
        mEventFinderResultCallback = EventFinderResultCallbackForwarder.wrap((EventFinderResultCallback)callback, Optional.<Handler>ofNullable(handler).orElse(this.mEventHandler));
    }

    public void setExposureTimeCallback(MakerCallback callback, Handler handler)
    {
        CLog.e(TAG, "setExposureTimeCallback - " + callback);
        mExposureTime = null;
        mExposureTimeCallback = ExposureTimeCallbackForwarder.wrap((ExposureTimeCallback)callback, Optional.<Handler>ofNullable(handler).orElse(this.mEventHandler));
    }

    public void setFaceDetectionInfoCallback(MakerCallback callback, Handler handler)
    {
        CLog.e(TAG, "setFaceDetectionInfoCallback - " + callback);
        // No cache to reset. The face path relies only on mNeedNullFaceCb.
        mFaceDetectionInfoCallback = FaceDetectionInfoCallbackForwarder.wrap((FaceDetectionInfoCallback)callback, Optional.<Handler>ofNullable(handler).orElse(this.mEventHandler));
    }

    public void setFoodEventCallback(MakerCallback foodEventCallback, final Handler handler)
    {
        CLog.e(TAG, "setFoodEventCallback - " + foodEventCallback);
        mFoodEventCallback = FoodEventCallbackForwarder.wrap( (FoodEventCallback)foodEventCallback, Optional.<Handler>ofNullable(handler).orElse(this.mEventHandler));
    }

    public void setHandGestureDetectionInfoCallback(MakerCallback handGestureDetectionInfoCallback, final Handler handler)
    {
        CLog.e(TAG, "setHandGestureDetectionInfoCallback - " + handGestureDetectionInfoCallback);
        // No cache to reset. The gesture path relies only on mNeedHgNotDetectedCb.
        mHandGestureDetectionInfoCallback = HandGestureDetectionInfoCallbackForwarder.wrap( (HandGestureDetectionInfoCallback) handGestureDetectionInfoCallback, Optional.<Handler>ofNullable(handler).orElse(this.mEventHandler));
    }

    public void setHyperlapseInfoCallback(MakerCallback callback, Handler handler)
    {
        CLog.e(TAG, "setHyperlapseInfoCallback - " + callback);
        // Both hyperlapse fields are cleared so the next frame is delivered.
        mHyperlapseInfo.hyperlapseState = null;
        mHyperlapseInfo.hyperlapseTrigger = null;
        mHyperlapseInfoCallback = HyperlapseInfoCallbackForwarder.wrap((HyperlapseInfoCallback)callback, Optional.<Handler>ofNullable(handler).orElse(this.mEventHandler));
    }

    /**
     * Values of zero or more take effect on the next sendDynamicShotInfoCallback. A negative value
     * such as DEFAULT_INJECTED_DS_VALUE turns each one off independently. The changed result is
     * then caught by the normal comparison, with no cache reset here.
     */
    public void setInjectedDSC(int dsCondition, int dsExInfo)
    {
        mInjectedDsCondition = dsCondition;
        mInjectedDsExtraInfo = dsExInfo;
    }

    public void setLensDirtyDetectCallback(MakerCallback callback, Handler handler)
    {
        CLog.e(TAG, "setLensDirtyDetectCallback - " + callback);
        mLensDirtyDetect = null;
        mLensDirtyDetectCallback = LensDirtyDetectCallbackForwarder.wrap((LensDirtyDetectCallback)callback, Optional.<Handler>ofNullable(handler).orElse(this.mEventHandler));
    }

    public void setLensInfoCallback(MakerCallback callback, Handler handler)
    {
        CLog.e(TAG, "setLensInfoCallback - " + callback);
        // Clears aperture, position, focus distance and lens state so the next frame differs and
        // reaches the new listener.
        mLensInfo.aperture = null;
        mLensInfo.currentPosition = null;
        mLensInfo.focusDistance = null;
        mLensInfo.lensState = null;
        mLensInfoCallback = LensInfoCallbackForwarder.wrap((LensInfoCallback)callback, Optional.<Handler>ofNullable(handler).orElse(this.mEventHandler));
    }

    public void setLensSuggestionCallback(MakerCallback callback, Handler handler)
    {
        CLog.e(TAG, "setLensSuggestionCallback - " + callback);
        // Cleared so the next suggestion is delivered, provided isExistLDC holds.
        mLensSuggestion = null;
        mLensSuggestionCallback = LensSuggestionCallbackForwarder.wrap((LensSuggestionCallback)callback, Optional.<Handler>ofNullable(handler).orElse(this.mEventHandler));
    }

    public void setLightConditionCallback(MakerCallback callback, Handler handler)
    {
        CLog.e(TAG, "setLightConditionCallback - " + callback);
        // Cleared so the next light condition value is delivered.
        mLightCondition = null;
        mLightConditionCallback = LightConditionCallbackForwarder.wrap((LightConditionCallback)callback, Optional.<Handler>ofNullable(handler).orElse(this.mEventHandler));
    }

    public void setLiveHdrStateCallback(MakerCallback callback, Handler handler)
    {
        CLog.e(TAG, "setLiveHdrStateCallback - " + callback);
        // Cleared so the next HDR state is delivered while the capability is on.
        mLiveHdrState = null;
        mLiveHdrStateCallback = LiveHdrStateCallbackForwarder.wrap((LiveHdrStateCallback)callback, Optional.<Handler>ofNullable(handler).orElse(this.mEventHandler));
    }

    public void setMultiViewInfoCallback(MakerCallback callback, Handler handler)
    {
        CLog.e(TAG, "setMultiViewInfoCallback - " + callback);
        // Cleared so the next non-null crop rectangles are delivered.
        mMultiViewCropRoiRects = null;
        mMultiViewInfoCallback = MultiViewInfoCallbackForwarder.wrap((MultiViewInfoCallback)callback, Optional.<Handler>ofNullable(handler).orElse(this.mEventHandler));
    }

    public void setNaturalBlurInfoCallback(MakerCallback naturalBlurInfoCallback, final Handler handler)
    {
        CLog.e(TAG, "setNaturalBlurInfoCallback - " + naturalBlurInfoCallback);
        // All four natural blur fields are cleared before the new forwarder is stored.
        mNaturalBlurInfo.manualTrackingRegions = null;
        mNaturalBlurInfo.trackingRegions = null;
        mNaturalBlurInfo.trackingState = null;
        mNaturalBlurInfo.cropRegion = null;
        mNaturalBlurInfoCallback = NaturalBlurInfoCallbackForwarder.wrap( (NaturalBlurInfoCallback)naturalBlurInfoCallback, Optional.<Handler>ofNullable(handler).orElse(this.mEventHandler));
    }

    public void setObjectDetectionInfoCallback(MakerCallback objectDetectionInfoCallback, final Handler handler)
    {
        CLog.e(TAG, "setObjectDetectionInfoCallback - " + objectDetectionInfoCallback);
        // Cleared so the next non-null detection array fires.
        mObjectDetectionResult = null;
        mObjectDetectionInfoCallback = ObjectDetectionInfoCallbackForwarder.wrap( (ObjectDetectionInfoCallback) objectDetectionInfoCallback, Optional.<Handler>ofNullable(handler).orElse(this.mEventHandler));
    }

    public void setObjectTrackingInfoCallback(MakerCallback objectTrackingInfoCallback, final Handler handler)
    {
        CLog.e(TAG, "setObjectTrackingInfoCallback - " + objectTrackingInfoCallback);
        // No cache, since object tracking fires on every qualifying frame.
        mObjectTrackingInfoCallback = ObjectTrackingInfoCallbackForwarder.wrap( (ObjectTrackingInfoCallback) objectTrackingInfoCallback, Optional.<Handler>ofNullable(handler).orElse(this.mEventHandler));
    }

    public void setPalmDetectionEventCallback(MakerCallback palmDetectionEventCallback, final Handler handler)
    {
        CLog.e(TAG, "setPalmDetectionEventCallback - " + palmDetectionEventCallback);
        mPalmDetectionEventCallback = PalmDetectionEventCallbackForwarder.wrap( (PalmDetectionEventCallback)palmDetectionEventCallback, Optional.<Handler>ofNullable(handler).orElse(this.mEventHandler));
    }

    public void setPanoramaEventCallback(MakerCallback callback, Handler handler)
    {
        CLog.e(TAG, "setPanoramaEventCallback - " + callback);
        // Calls cancelPendingCallbacks on the previous forwarder, if any, before replacing it. The
        // cast throws ClassCastException if the field holds any other PanoramaEventCallback type.
        Optional.ofNullable((PanoramaEventCallbackForwarder)mPanoramaEventCallback).ifPresent(forwarder -> forwarder.cancelPendingCallbacks());
        mPanoramaEventCallback = PanoramaEventCallbackForwarder.wrap((PanoramaEventCallback)callback, Optional.<Handler>ofNullable(handler).orElse(this.mEventHandler));
    }

    public void setPostProcessorStatusCallback(MakerCallback callback, Handler handler)
    {
        CLog.e(TAG, "setPostProcessorStatusCallback - " + callback);
        mPostProcessorStatusCallback = PostProcessorStatusCallbackForwarder.wrap((PostProcessorStatusCallback)callback, Optional.<Handler>ofNullable(handler).orElse(this.mEventHandler));
    }

    public void setPreviewSnapShotCallback(MakerCallback callback, Handler handler)
    {
        CLog.e(TAG, "setPreviewSnapShotCallback - " + callback);
        mPreviewSnapShotCallback = PreviewSnapShotCallbackForwarder.wrap((PreviewSnapShotCallback)callback, Optional.<Handler>ofNullable(handler).orElse(this.mEventHandler));
    }

    public void setPreviewStateCallback(MakerCallback previewStateCallback, final Handler handler)
    {
        CLog.e(TAG, "setPreviewStateCallback - " + previewStateCallback);
        mPreviewStateCallback = PreviewStateCallbackForwarder.wrap( (PreviewStateCallback)previewStateCallback, Optional.<Handler>ofNullable(handler).orElse(this.mEventHandler));
    }

    public void setQRCodeDetectionEventCallback(MakerCallback qrCodeCallback, final Handler handler)
    {
        CLog.e(TAG, "setQRCodeDetectionEventCallback - " + qrCodeCallback);
        mQRCodeDetectionEventCallback = QRCodeDetectionEventCallbackForwarder.wrap( (QRCodeDetectionEventCallback)qrCodeCallback, Optional.<Handler>ofNullable(handler).orElse(this.mEventHandler));
    }

    /**
     * Takes the typed listener directly, so no cast is needed. Both motion speed fields are
     * cleared first.
     */
    public void setRecordingMotionSpeedModeInfoCallback(RecordingMotionSpeedModeInfoCallback callback, Handler handler)
    {
        CLog.e(TAG, "setRecordingMotionSpeedModeInfoCallback - " + callback);
        mRecordingMotionSpeedModeInfo.motionSpeedMode = null;
        mRecordingMotionSpeedModeInfo.suggestedMotionSpeedMode = null;
        mRecordingMotionSpeedModeInfoCallback = RecordingMotionSpeedModeInfoCallbackForwarder.wrap(callback, Optional.<Handler>ofNullable(handler).orElse(this.mEventHandler));
    }

    public void setRunningPhysicalIdCallback(MakerCallback runningPhysicalIdCallback, final Handler handler)
    {
        CLog.e(TAG, "setRunningPhysicalIdCallback - " + runningPhysicalIdCallback);
        // No cache, since running physical ids are forwarded on every non-null call.
        mRunningPhysicalIdCallback = RunningPhysicalIdCallbackForwarder.wrap( (RunningPhysicalIdCallback) runningPhysicalIdCallback, Optional.<Handler>ofNullable(handler).orElse(this.mEventHandler));
    }

    public void setSTPictureCallback(MakerCallback callback, Handler handler)
    {
        CLog.e(TAG, "setSTPictureCallback - " + callback);
        mSTPictureCallback = STPictureCallbackForwarder.wrap((STPictureCallback)callback, Optional.<Handler>ofNullable(handler).orElse(this.mEventHandler));
    }

    public void setSceneDetectionEventCallback(MakerCallback sdCallback, final Handler handler)
    {
        CLog.e(TAG, "setSceneDetectionEventCallback - " + sdCallback);
        mSceneDetectionEventCallback = SceneDetectionEventCallbackForwarder.wrap( (SceneDetectionEventCallback)sdCallback, Optional.<Handler>ofNullable(handler).orElse(this.mEventHandler));
    }

    public void setSceneDetectionInfoCallback(MakerCallback sceneDetectionInfoCallback, final Handler handler)
    {
        CLog.e(TAG, "setSceneDetectionInfoCallback - " + sceneDetectionInfoCallback);
        // Cleared so the next non-null scene array fires.
        mSceneDetectionInfo = null;
        mSceneDetectionInfoCallback = SceneDetectionInfoCallbackForwarder.wrap( (SceneDetectionInfoCallback) sceneDetectionInfoCallback, Optional.<Handler>ofNullable(handler).orElse(this.mEventHandler));
    }

    public void setSensorSensitivityCallback(MakerCallback callback, Handler handler)
    {
        CLog.e(TAG, "setSensorSensitivityCallback - " + callback);
        // Cleared so the next sensitivity value fires.
        mSensorSensitivity = null;
        mSensorSensitivityCallback = SensorSensitivityCallbackForwarder.wrap((SensorSensitivityCallback)callback, Optional.<Handler>ofNullable(handler).orElse(this.mEventHandler));
    }

    public void setSingleBokehEventCallback(MakerCallback singleBokehEventCallback, final Handler handler)
    {
        CLog.e(TAG, "setSingleBokehEventCallback - " + singleBokehEventCallback);
        mSingleBokehEventCallback = SingleBokehEventCallbackForwarder.wrap( (SingleBokehEventCallback)singleBokehEventCallback, Optional.<Handler>ofNullable(handler).orElse(this.mEventHandler));
    }

    public void setSlowMotionEventDetectionEventCallback(MakerCallback slowMotionEventDetectionEventCallback, final Handler handler)
    {
        CLog.e(TAG, "setSlowMotionEventDetectionEventCallback - " + slowMotionEventDetectionEventCallback);
        mSlowMotionEventDetectionEventCallback = SlowMotionEventDetectionEventCallbackForwarder.wrap( (SlowMotionEventDetectionEventCallback) slowMotionEventDetectionEventCallback, Optional.<Handler>ofNullable(handler).orElse(this.mEventHandler));
    }

    public void setSmartScanEventCallback(MakerCallback smartScanEventCallback, final Handler handler)
    {
        CLog.e(TAG, "setSmartScanEventCallback - " + smartScanEventCallback);
        mSmartScanEventCallback = SmartScanEventCallbackForwarder.wrap( (SmartScanEventCallback)smartScanEventCallback, Optional.<Handler>ofNullable(handler).orElse(this.mEventHandler));
    }

    public void setStillCaptureProgressCallback(MakerCallback callback, Handler handler)
    {
        CLog.e(TAG, "setStillCaptureProgressCallback - " + callback);
        // Cleared so the next non-null progress value fires.
        mStillCaptureProgress = null;
        mStillCaptureProgressCallback = StillCaptureProgressCallbackForwarder.wrap((StillCaptureProgressCallback)callback, Optional.<Handler>ofNullable(handler).orElse(this.mEventHandler));
    }

    public void setSwFaceDetectionEventCallback(MakerCallback swFaceDetectionEventCallback, final Handler handler)
    {
        CLog.e(TAG, "setSwFaceDetectionEventCallback - " + swFaceDetectionEventCallback);
        mSwFaceDetectionEventCallback = SwFaceDetectionEventCallbackForwarder.wrap( (SwFaceDetectionEventCallback) swFaceDetectionEventCallback, Optional.<Handler>ofNullable(handler).orElse(this.mEventHandler));
    }

    /**
     * Takes the typed listener directly, so no cast is needed. The ND filter cache is cleared
     * first.
     */
    public void setSwNdFilterInfoCallback(SwNdFilterInfoCallback callback, Handler handler)
    {
        CLog.e(TAG, "setSwNdFilterInfoCallback  - " + callback);
        mNdFilterValue = null;
        mSwNdFilterInfoCallback = SwNdFilterInfoCallbackForwarder.wrap(callback, Optional.<Handler>ofNullable(handler).orElse(this.mEventHandler));
    }

    public void setTouchAeStateCallback(MakerCallback callback, Handler handler)
    {
        CLog.e(TAG, "setTouchAeStateCallback - " + callback);
        // Cleared so the next touch AE state fires.
        mTouchAeState = null;
        mTouchAeStateCallback = TouchAeStateCallbackForwarder.wrap((TouchAeStateCallback)callback, Optional.<Handler>ofNullable(handler).orElse(this.mEventHandler));
    }

    /**
     * Takes the typed listener directly. The aperture cache is cleared so the next value fires.
     */
    public void setVirtualApertureInfoCallback(VirtualApertureInfoCallback callback, Handler handler)
    {
        CLog.e(TAG, "setVirtualApertureInfoCallback  - " + callback);
        mVirtualApertureValue = null;
        mVirtualApertureInfoCallback = VirtualApertureInfoCallbackForwarder.wrap(callback, Optional.<Handler>ofNullable(handler).orElse(this.mEventHandler));
    }

    public void setVirtualReflectorInfoCallback(VirtualReflectorInfoCallback callback, Handler handler)
    {
        CLog.e(TAG, "setVirtualReflectorInfoCallback  - " + callback);
        // Cleared here although the reflector path fires on every qualifying frame regardless of
        // this value.
        mVirtualReflectorValue = null;
        mVirtualReflectorInfoCallback = VirtualReflectorInfoCallbackForwarder.wrap(callback, Optional.<Handler>ofNullable(handler).orElse(this.mEventHandler));
    }

    public void setZoomLockStateCallback(MakerCallback callback, Handler handler)
    {
        CLog.e(TAG, "setZoomLockStateCallback - " + callback);
        // Cleared so the next zoom lock state fires, provided zoom jump is available.
        mZoomLockState = null;
        mZoomLockStateCallback = ZoomLockStateCallbackForwarder.wrap((ZoomLockStateCallback)callback, Optional.<Handler>ofNullable(handler).orElse(this.mEventHandler));
    }

}
