/*
 * Runs video recording for the camera engine. Public calls such as start, stop, pause, resume,
 * cancel and switch facing set a transitional RecordingState and queue engine requests. Engine
 * callbacks such as onRecordingStarted or onRecordingStopped then settle the state and post events
 * to the registered listener on the UI thread. prepareMediaRecorder builds a MediaRecorderProfile,
 * computes file-size and duration limits, and configures each MediaRecorder held by the
 * RecordingSessionController on a file descriptor opened from a provisional media database entry.
 * MediaRecorder info callbacks feed the per-file time and size, drive the tick runnable on the
 * main handler, and roll over to a next output file near the size cap. When a recording ends, its
 * entries are finalized in the database, the thumbnail and last content data are refreshed, and
 * the counters are cleared.
 */
package com.samsung.android.app.galaxyraw.engine;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteFullException;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.camera2.params.MeteringRectangle;
import android.location.Location;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.util.Pair;
import android.util.Range;
import android.util.Size;
import android.view.Surface;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.core2.MakerPublicKey;
import com.samsung.android.app.galaxyraw.engine.request.CameraId;
import com.samsung.android.app.galaxyraw.engine.request.RequestId;
import com.samsung.android.app.galaxyraw.exception.MediaRecorderPrepareException;
import com.samsung.android.app.galaxyraw.feature.BooleanTag;
import com.samsung.android.app.galaxyraw.feature.Feature;
import com.samsung.android.app.galaxyraw.feature.FloatTag;
import com.samsung.android.app.galaxyraw.feature.IntegerTag;
import com.samsung.android.app.galaxyraw.idlingresources.IdlingResourceManager;
import com.samsung.android.app.galaxyraw.interfaces.AeAfManager;
import com.samsung.android.app.galaxyraw.interfaces.CameraAudioManager;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraDialogManager;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.Capability;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;
import com.samsung.android.app.galaxyraw.interfaces.PreviewAnimationLayerManager;
import com.samsung.android.app.galaxyraw.interfaces.RecordingManager;
import com.samsung.android.app.galaxyraw.interfaces.Resolution;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil;
import com.samsung.android.app.galaxyraw.provider.CallStateManager;
import com.samsung.android.app.galaxyraw.provider.CameraLocalBroadcastManager;
import com.samsung.android.app.galaxyraw.provider.CameraLocationManager;
import com.samsung.android.app.galaxyraw.provider.CameraTemperatureManager;
import com.samsung.android.app.galaxyraw.util.AudioUtil;
import com.samsung.android.app.galaxyraw.util.BroadcastUtil;
import com.samsung.android.app.galaxyraw.util.CameraResolution;
import com.samsung.android.app.galaxyraw.util.DatabaseUtil;
import com.samsung.android.app.galaxyraw.util.ImageUtils;
import com.samsung.android.app.galaxyraw.util.MakerParameter;
import com.samsung.android.app.galaxyraw.util.RecordingUtil;
import com.samsung.android.app.galaxyraw.util.StorageUtils;
import com.samsung.android.app.galaxyraw.widget.CameraToast;
import com.samsung.android.feature.SemGateConfig;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

/**
 * The overridden on... callbacks are driven by the engine and by MediaRecorder, and they run
 * alongside the public RecordingManager calls on shared mutable fields. prepareRecorder registers
 * this object as each recorder's info and error listener, so onInfo and onError receive events
 * from every recorder of the session.
 */
class RecordingManagerImpl implements RecordingManager, MediaRecorder.OnErrorListener, MediaRecorder.OnInfoListener,
        InternalEngine.RecordingEventListener {
    private static final String TAG = "RecordingManagerImpl";

    /**
     * 4294967295 is 2^32 - 1 bytes. updateMaxVideoFileSize caps mMaxVideoFileSize here when the
     * storage cannot hold unlimited files. onMaxFileSizeApproaching sets up a rollover file only
     * when the current cap has reached this value, so a smaller cap (for example an attach-mode
     * size limit) never starts a new file.
     */
    private static final long MAX_VIDEO_FILE_SIZE = 4294967295L; // 4 GB

    /**
     * The tick runnable reposts itself at this period, so the elapsed time is sampled ten times a
     * second. A tick is reported only when the condition inside run() holds, so the listener is
     * not called this often.
     */
    private static final int CHECK_RECORDING_TICK_TIME_INTERVAL = 100;

    /**
     * The release lock wraps only the controller's resetMediaRecorder call. The prepare lock wraps
     * creation of the recorders and the whole configuration in prepareRecorder, so a reset cannot
     * run in the middle of either.
     */
    private final Object mMediaRecorderReleaseLock = new Object();
    private final Object mMediaRecorderPrepareLock = new Object();

    private final CommonEngine mEngine;
    private final CameraContext mCameraContext;
    private final CameraSettings mCameraSettings;
    /**
     * Not final. createRecordingSessionController replaces it, and onMediaRecorderReleased sets it
     * to null. Most methods below dereference it without a check, so they need a controller to
     * exist, that is, a create call since the last release.
     */
    private RecordingSessionController mRecordingSessionController;
    private final AeAfManagerImpl mAeAfManager;
    private final SuperSlowMotionRecordingManager mSuperSlowMotionRecordingManager;
    private final RecordingSnapShotCallbackManager mRecordingSnapShotCallbackManager;

    private RecordingManagerEventListener mRecordingManagerEventListener = null;
    private MediaRecorderProfile mMediaRecorderProfile = null;
    /**
     * Written only through changeRecordingState, which logs each transition and accepts any
     * transition.
     */
    private RecordingState mRecordingState = RecordingState.IDLE;
    /**
     * mTotalRecordingTimeInMs holds the last total reported by the tick runnable.
     * mCurrentRecordingFileTimeInMs comes from info 901 for the file being written.
     * mPreviousRecordingTimeInMs sums the earlier files after a size rollover or an ESD restart.
     * The file size comes from info 902, in KB.
     */
    private long mTotalRecordingTimeInMs = 0L;
    private long mCurrentRecordingFileTimeInMs = 0L;
    private long mPreviousRecordingTimeInMs = 0L;
    private long mCurrentRecordingFileSizeInKb = 0L;
    /**
     * The storage that was chosen by the last prepareMediaRecorder. Limits, temp paths and
     * database inserts use it, and handleStorageChanged compares a new storage value against it.
     */
    private int mCurrentPreparedStorage;
    /**
     * updateMaxRecordingTime sets these three flags and isRecordingTimeLimited reads them. Only
     * the system flag is reset by unregister.
     */
    private boolean mIsRecordingTimeLimitedByLowStorage = false;
    private boolean mIsRecordingTimeLimitedByProfile = false;
    private boolean mIsRecordingTimeLimitedBySystem = false;
    /**
     * Set by local broadcasts and consumed and cleared by handleRecordingError for error -12. The
     * Wi-Fi display flag wins when both are set.
     */
    private boolean mIsRecordingFailedByVideoCapability = false;
    private boolean mIsRecordingFailedByWifiDisplayNotAllowed = false;
    /**
     * The first flag is set by updateTorchSetting and cleared by restoreTorchFlashMode or
     * cancelRestoreTorchFlashModeRecording. The second flag is only stored through
     * setRestoreTorchFlashMode, read back through isRestoreTorchFlashMode and cleared by
     * unregister.
     */
    private boolean mIsNeedToRestoreTorchSettingForRecording = false;
    private boolean mIsNeedToRestoreTorchSetting = false;
    private long mMaxVideoFileSize = 0;
    private int mInitialRecordingFacing;
    private int mPreviousSuperSteadyZoomType;
    /**
     * Zoom values are stored scaled by 1000, as getZoomValueByMultiRecordingLensType shows (level
     * 1.0 becomes 1000). resetPreviousZoomValues puts both back to 1000 after every stop or
     * cancel.
     */
    private int mPreviousFrontZoomValue = 1000;
    private int mPreviousBackZoomValue = 1000;
    /**
     * Torch mode computed by prepareQuickTakeRecording, either 2 or 0. updateTorchSetting applies
     * it while a quick-take recording runs, and restoreTorchFlashMode sets it back to 0.
     */
    private int mTorchSettingForQuickTakeRecording;
    private int mPreviousTorchSetting;
    /**
     * Limits the call-in-progress toast in register to one showing. onRecordingRestricted clears
     * the flag, so the toast can show again after the call state changes.
     */
    private boolean mIsShownCallingToast = false;
    private boolean mIsRestartingRecordingByEsdError = false;
    /**
     * -1 means no duration limit. updateMaxRecordingTime starts from -1, and a limit source
     * replaces it when it is smaller or when no limit was set yet. prepareRecorder passes the
     * result to setMaxDuration.
     */
    private int mMaxRecordingTimeLimitInMs = -1;
    /**
     * The minimum gap in ms between two reported ticks. unregister resets it to 1000.
     */
    private int mTickInterval = 1000;

    /**
     * runnable to update recording tick
     */
    private final Runnable mRecordingTickRunnable = new Runnable() {
        @Override
        public void run() {
            // The total time is the sum of files that were already closed and the file being
            // written. For example, after a rollover at 1,200,000 ms with 3,500 ms in the new
            // file, the total is 1,203,500 ms.
            long currentTotalRecordingTime = mPreviousRecordingTimeInMs + mCurrentRecordingFileTimeInMs;

            // A tick is reported when at least mTickInterval ms passed or a whole-second boundary
            // was crossed. Example with interval 1000: last reported 1,400 and now 2,350 gives a
            // difference of 950, but 2 != 1 seconds, so it reports. Last reported 2,000 and now
            // 2,950 gives 950 and the same second, so it stays silent.
            if (currentTotalRecordingTime - mTotalRecordingTimeInMs >= mTickInterval ||
                    currentTotalRecordingTime / 1000L != mTotalRecordingTimeInMs / 1000L) {
                mTotalRecordingTimeInMs = currentTotalRecordingTime;

                if (mRecordingManagerEventListener != null) {
                    mRecordingManagerEventListener.onRecordingTick(mTotalRecordingTimeInMs, mCurrentRecordingFileSizeInKb);
                }
            }

            // The runnable always posts itself again. It stops only through removeCallbacks, which
            // unregister, onNextOutputFileStarted, startRecordingTickTimer and the restart path of
            // onRecordingStopped call.
            mCameraContext.getMainHandler().postDelayed(mRecordingTickRunnable, CHECK_RECORDING_TICK_TIME_INTERVAL);
        }
    };
    /**
     * Filled by updateLocationInfo and handed to every recorder as latitude and longitude.
     */
    private Location mLocation = null;
    /**
     * Set by onError for extra -1007 outside a cancel. onRecordingStopped then deletes the temp
     * files instead of registering the video, and clears the flag.
     */
    private boolean mIsNoInputFrameError = false;

    /**
     * Called by buildMediaRecorderProfile when the shooting mode map asks for recording mode 12 or
     * 13. The requested mode is ignored and chosen here. Facing 1 gets mode 13 at 120 for
     * 3840x2160, otherwise mode 12 at 240. The other facing always gets mode 13 at 120. The
     * bitrate is 24 Mbps for 3840x2160 and 9 Mbps for any other resolution.
     */
    private void buildProfileForSlowMotion(Resolution resolution, Engine.MediaRecorderProfileBuilder builder) {
        if (resolution.equals(Resolution.RESOLUTION_3840X2160)) {
            builder.videoEncodingBitrate(24000000/*bps*/);
        } else {
            builder.videoEncodingBitrate(9000000/*bps*/);
        }

        if (mCameraSettings.getCameraFacing() == 1) {
            if (resolution.equals(Resolution.RESOLUTION_3840X2160)) {
                builder.recordingMode(13);
                builder.captureRate(120);
            } else {
                builder.recordingMode(12);
                builder.captureRate(240);
            }
        } else {
            builder.recordingMode(13);
            builder.captureRate(120);
        }
    }

    /**
     * broadcast receiver for local broadcast action from other class
     */
    private final BroadcastReceiver mLocalBroadcastReceiver = new BroadcastReceiver() {
        // Handles the local actions added in register. Every case either flips a flag consumed
        // elsewhere or calls the listener, so a missing listener or profile ends handling at once.
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.d(TAG, "onReceive: action = " + action);

            // The handlers below call the listener and handleWiredHeadsetPluggedIn reads the
            // profile, so both must exist. Broadcasts that arrive after unregister, or before the
            // first prepare, are dropped here.
            if (mRecordingManagerEventListener == null) {
                Log.w(TAG, "onReceive return - RecordingManager is unregistered");
                return;
            } else if (mMediaRecorderProfile == null) {
                Log.w(TAG, "onReceive return - MediaRecorderProfile is null");
                return;
            }

            switch (action) {
                case "camera.action.WIFI_DISPLAY_NOT_ALLOWED":
                    mIsRecordingFailedByWifiDisplayNotAllowed = true;
                    break;
                case "camera.action.HEADSET_PLUG":
                    // Only a plug event whose extra reports a microphone leads to the toast logic.
                    // A missing extra counts as false.
                    if (intent.getBooleanExtra("microphone_plugged", false)) {
                        handleWiredHeadsetPluggedIn();
                    }
                    break;
                case "camera.action.AUDIOFOCUS_LOSS":
                    // Losing audio focus stops the recording only while a video call is ongoing.
                    // Other focus losses are ignored.
                    if (CallStateManager.isVTCallOngoing(context)) {
                        mRecordingManagerEventListener.onStopRecordingRequested();
                    }
                    break;
                case "camera.action.MEDIA_UNMOUNTED":
                    // A media unmount cancels the recording only if one is in progress and the
                    // current resolution may record to external storage. Otherwise the recording
                    // goes to storage 0 and is unaffected.
                    if (getRecordingState() != RecordingState.IDLE && CameraResolution.getCamcorderExternalStorageAvailableFeature(mCameraSettings.getCameraFacing(),
                            Resolution.getResolution(mCameraSettings.get(CameraSettings.Key.CAMCORDER_RESOLUTION)))) {
                        mRecordingManagerEventListener.onCancelRecordingRequested();
                    }
                    break;
                case "camera.action.CALL_STATE_IDLE":
                    onRecordingRestricted(false);
                    break;
                case "camera.action.CALL_STATE_OFFHOOK":
                    onRecordingRestricted(true);
                    break;
                case "camera.action.CALL_STATE_RINGING":
                    // The toast is built on the activity's UI thread because onReceive may be
                    // called from another thread.
                    if (mCameraContext.isRecording()) {
                        mCameraContext.getActivity().runOnUiThread(() -> CameraToast.makeText(mCameraContext, R.string.recording_call_rinning_msg, 1).show());
                    }
                    break;
                case "camera.action.OVERHEAT_LEVEL_CHANGED":
                    // The overheat hint is applied only after the recording has run longer than
                    // the feature minimum. For example, with a minimum of 600, a total of 601,000
                    // ms gives 601 > 600, so the level is sent to the camera.
                    if (getRecordingState() == RecordingState.RECORDING &&
                            getTotalRecordingTimeInMs() / 1000 > Feature.get(IntegerTag.MIN_RECORDING_TIME_TO_ENABLE_LOW_POWER_MODE)) {
                        setRecordingOverheatLevel(CameraTemperatureManager.getInstance(mCameraContext).getOverheatLevel());
                    }
                    break;
                case "camera.action.LIMIT_RECORDING_SEAMLESS_ZOOM":
                    // Seamless zoom is limited only for camera id 20, while recording, and after
                    // the feature time limit in seconds has passed.
                    if (getRecordingState() == RecordingState.RECORDING &&
                            getTotalRecordingTimeInMs() / 1000 > Feature.get(IntegerTag.MAX_SEAMLESS_ZOOM_RECORDING_TIME_LIMIT_IN_OVERHEAT_CONDITION)
                            && mCameraSettings.getCameraId() == 20) {
                        mEngine.disableRecordingSeamlessZoom(CameraTemperatureManager.getInstance(mCameraContext).isTemperatureHighToDualRecord());
                    }
                    break;
                case "camera.action.SHUTDOWN":
                    mRecordingManagerEventListener.onStopRecordingRequested();
                    break;
                // The flag only takes effect when the engine later reports error -12 to
                // onRecordingFailed.
                case "camera.action.VIDEO_CAPABILITY":
                    mIsRecordingFailedByVideoCapability = true;
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Caches the engine, its context and settings, and creates one super slow motion helper and
     * one snapshot callback helper per instance. The session controller is created later, by
     * createRecordingSessionController.
     */
    RecordingManagerImpl(CommonEngine commonEngine, AeAfManagerImpl aeAfManager) {
        mEngine = commonEngine;
        mCameraContext = commonEngine.getCameraContext();
        mCameraSettings = commonEngine.getCameraContext().getCameraSettings();
        mAeAfManager = aeAfManager;
        mSuperSlowMotionRecordingManager = new SuperSlowMotionRecordingManager(commonEngine);
        mRecordingSnapShotCallbackManager = new RecordingSnapShotCallbackManager(commonEngine);
    }

    @Override
    public void cancelRestoreTorchFlashModeRecording() {
        // Clearing this flag makes the later stop, cancel and background-stop paths skip
        // restoreTorchFlashMode.
        mIsNeedToRestoreTorchSettingForRecording = false;
    }

    @Override
    public void cancelSuperSlowMotionRecording(boolean forced) {
        Log.v(TAG, "cancelSuperSlowMotionRecording : forced(" + forced + ")");
        mSuperSlowMotionRecordingManager.cancelSuperSlowMotionRecording(forced);
    }

    @Override
    public void cancelVideoRecording() {
        Log.i(TAG, "cancelVideoRecording");
        IdlingResourceManager.getStopRecordingScenario().start();
        // CANCELLING is set before the requests are queued, so onError ignores the no-input-frame
        // error (-1007) that the cancel can raise. IDLE is set later by onRecordingCancelled.
        // Preview restart is queued ahead of the cancel request.
        changeRecordingState(RecordingState.CANCELLING);
        mEngine.getRequestQueue().addRequest(RequestId.START_PREVIEW);
        mEngine.getRequestQueue().addRequest(RequestId.CANCEL_VIDEO_RECORDING);

        // Palm detection is turned off in startVideoRecording and turned back on here, as in
        // stopVideoRecording.
        if (mEngine.isPalmDetectionAvailable()) {
            mEngine.enablePalmDetection(true);
        }

        if (mIsNeedToRestoreTorchSettingForRecording) {
            restoreTorchFlashMode();
        }

        resetPreviousZoomValues();
    }

    @Override
    public void changeSuperSlowMotionRecordingFPS(boolean frc) {
        mSuperSlowMotionRecordingManager.changeSuperSlowMotionRecordingFPS(frc);
    }

    @Override
    public void createRecordingSessionController() {
        // A new controller is built only when none exists or when its recorder count no longer
        // matches whether dual recorders are needed. Otherwise the current controller and its
        // surfaces are kept.
        if (checkRecordingSessionCreateCondition()) {
            mRecordingSessionController = new RecordingSessionController(isDualMediaRecorderRequired(), mCameraSettings.getCameraFacing());
        }
    }

    @Override
    public void enableSuperSlowMotionAutoDetect(boolean enable, int detectionType, Rect area, Rect previewLayout) {
        Log.d(TAG, "enableSuperSlowMotionAutoDetect : " + enable);
        mSuperSlowMotionRecordingManager.enableSuperSlowMotionAutoDetect(enable, detectionType, area, previewLayout);
    }

    @Override
    public long getCurrentRecordingFileSize() {
        return mCurrentRecordingFileSizeInKb;
    }

    @Override
    public long getCurrentRecordingFileTimeInMs() {
        return mCurrentRecordingFileTimeInMs;
    }

    @Override
    public long getCurrentRecordingFileTimeInSecond() {
        // Integer division: 999 ms gives 0. The pause and stop checks use this value to require
        // one full second in the current file.
        return mCurrentRecordingFileTimeInMs / 1000;
    }

    @Override
    public int getInitialRecordingFacing() {
        return mInitialRecordingFacing;
    }

    @Override
    public int getMaxRecordingTimeLimitInSecond() {
        // With no limit the field is -1, and -1 / 1000 is 0 in Java integer division, so callers
        // see 0 for unlimited.
        return mMaxRecordingTimeLimitInMs / 1000;
    }

    @Override
    public int getPreviousSuperSteadyZoomType() {
        return mPreviousSuperSteadyZoomType;
    }

    @Override
    public int getPreviousZoomValue(int facing) {
        // Facing 1 reads the back value and any other facing reads the front value, the same
        // mapping as setPreviousZoomValue.
        if (facing == 1) {
            return mPreviousBackZoomValue;
        }
        return mPreviousFrontZoomValue;
    }

    @Override
    public Surface getPersistentInputSurface(int index) {
        return mRecordingSessionController.getRecordingSurface(index);
    }

    @Override
    public RecordingState getRecordingState() {
        return mRecordingState;
    }

    @Override
    public int getRecordingStorage() {
        // Returns 0 when the resolution does not allow external storage, or when the preferred
        // storage is 1 but no external SD card is available. Otherwise it returns the preferred
        // storage unchanged.
        final int currentPreferredStorage = mCameraSettings.get(CameraSettings.Key.STORAGE);
        boolean availableRecordingStorage = CameraResolution.getCamcorderExternalStorageAvailableFeature(
                mCameraSettings.getCameraFacing(),
                Resolution.getResolution(mCameraSettings.get(CameraSettings.Key.CAMCORDER_RESOLUTION)));

        if (!availableRecordingStorage) {
            return 0;
        }

        if (currentPreferredStorage == 1) {
            if (!StorageUtils.isExternalSdStorageAvailable()) {
                return 0;
            }
        }

        return currentPreferredStorage;
    }

    @Override
    public long getRemainRecordingTimeInMsByStorage() {
        // Returns 0 unless the refreshed storage status is 1. The bitrate comes from
        // getMediaBitrate, which needs a profile built by prepareMediaRecorder.
        return StorageUtils.getUpdatedStorageStatus(getRecordingStorage()) == 1 ?
                StorageUtils.getRemainTimeInMS(getRecordingStorage(), getMediaBitrate()) : 0L;
    }

    @Override
    public long getTotalRecordingTimeInMs() {
        return mTotalRecordingTimeInMs;
    }

    @Override
    public int getZoomValueByMultiRecordingLensType(int multiRecordingLensType) {
        // Type 2 uses the tele zoom level scaled by 1000 (3.0 becomes 3000), or 2000 when the
        // feature is not positive. Type 0 uses the minimum digital zoom, scaled by 1000, from the
        // sub camera's capability for facing 0 or from the current capability otherwise (0.5
        // becomes 500). Every other type returns 1000.
        switch (multiRecordingLensType) {
            case 2:
                return Feature.get(FloatTag.BACK_TELE_CAMERA_ZOOM_LEVEL) > 0 ?
                        (int) (Feature.get(FloatTag.BACK_TELE_CAMERA_ZOOM_LEVEL) * 1000) :
                        2000;
            case 0:
                return (int) (1000 * (
                        mCameraSettings.getCameraFacing() == 0 ?
                                mEngine.getCapability(CameraId.getSubCameraId(mCameraSettings.getCameraId())).getScalerAvailableMinDigitalZoom(3) :
                                mEngine.getCapability().getScalerAvailableMinDigitalZoom(3)));
            default:
                return 1000;
        }
    }

    @Override
    public void handleCamcorderSettingChanged() {
        // Does nothing until a shooting mode is active. After AE/AF/AWB are reset, it switches
        // camera when the next camera id differs, otherwise it reconnects the maker with the same
        // id.
        if (!mCameraContext.isShootingModeActivated()) {
            return;
        }

        mEngine.getAeAfManager().resetAeAfAwb();
        int changedCamera = mEngine.getNextCameraId(false);

        if (changedCamera != mCameraSettings.getCameraId()) {
            mEngine.switchCamera(changedCamera);
        } else {
            mEngine.reconnectMaker();
        }
    }

    @Override
    public boolean isAudioRecordingDisabled() {
        // Before the first prepare there is no profile, and audio counts as enabled.
        return mMediaRecorderProfile == null ? false : mMediaRecorderProfile.isAudioEncodingDisabled();
    }

    @Override
    public boolean isDualMediaRecorderRequired() {
        // Dual recorders are used only when the multi-recording save option is 1 and the current
        // id is a multi-camera id. The controller count, the file names and the limit splitting
        // all follow this.
        return mCameraSettings.getMultiRecordingSaveOption() == 1 &&
                CameraId.isMultiCameraId(mCameraSettings.getCameraId());
    }

    @Override
    public boolean isHdr10RecordingEnabled() {
        // The capability check comes first, so the HDR10 setting is ignored on devices that lack
        // it.
        if (!mEngine.getCapability().isHdr10RecordingAvailable()) {
            Log.w(TAG, "HDR10 not supported device");
            return false;
        }

        return mCameraSettings.get(CameraSettings.Key.HDR10_RECORDING) == 1;
    }

    @Override
    public boolean isNeedToRestoreTorchFlashMode() {
        return mIsNeedToRestoreTorchSettingForRecording;
    }

    @Override
    public boolean isPauseRecordingAvailable() {
        // Uses the current file's seconds, not the total, so right after a 4 GB rollover, while
        // the new file is under one second, pause is refused even though the total is larger.
        if (getCurrentRecordingFileTimeInSecond() < 1) {
            return false;
        }
        return isRecordingControlAvailable();
    }

    @Override
    public boolean isRecordingAvailableResolution(int profile, int cameraId) {
        return mEngine.getCapability(cameraId).isVideoResolutionSupported(Resolution.getResolution(profile));
    }

    @Override
    public boolean isRecordingControlAvailable() {
        // Returns false in the six transitional states, which are left by engine callbacks. Any
        // other state, such as IDLE, RECORDING or PAUSED, allows control.
        return mRecordingState != RecordingState.STARTING &&
                mRecordingState != RecordingState.STOPPING &&
                mRecordingState != RecordingState.CANCELLING &&
                mRecordingState != RecordingState.PAUSING &&
                mRecordingState != RecordingState.RESUMING &&
                mRecordingState != RecordingState.SWITCHING_FACING;
    }

    @Override
    public boolean isRecordingTimeLimited() {
        // Checks an attach-mode duration request first. The three flags reflect the last
        // updateMaxRecordingTime, so they are stale until the next prepare or rollover.
        if (mCameraSettings.isAttachVideoMode() && mCameraContext.getAttachModeManager().getRequestedRecordingDurationLimit() > 0) {
            Log.d(TAG, "RecordingTimeLimited - requested recording duration limit");
            return true;
        }

        if (mIsRecordingTimeLimitedBySystem) {
            Log.d(TAG, "RecordingTimeLimited - system limitation");
            return true;
        } else if (mIsRecordingTimeLimitedByLowStorage) {
            Log.d(TAG, "RecordingTimeLimited - low storage");
            return true;
        } else if (mIsRecordingTimeLimitedByProfile) {
            Log.d(TAG, "RecordingTimeLimited - recorder profile");
            return true;
        }

        return false;
    }

    @Override
    public boolean isRestoreTorchFlashMode() {
        return mIsNeedToRestoreTorchSetting;
    }

    @Override
    public void setRestoreTorchFlashMode(boolean restore) {
        mIsNeedToRestoreTorchSetting = restore;
    }

    @Override
    public boolean isSnapshotAvailable() {
        return mRecordingSnapShotCallbackManager.isSnapshotAvailable(getRecordingState(), mCameraContext.getShootingModeFeature());
    }

    @Override
    public boolean isStopRecordingAvailable() {
        // Besides the one-second and transitional-state rules, stop is also refused while a
        // preview animation is pending, such as the one that switchFacing requests.
        if (getCurrentRecordingFileTimeInSecond() < 1) {
            return false;
        }
        if (mCameraContext.getLayerManager().getPreviewAnimationLayerManager().isPreviewAnimationRequested()) {
            return false;
        }
        return isRecordingControlAvailable();
    }

    @Override
    public boolean isSwitchFacingWhileRecordingSupported() {
        // Every check must pass: the device feature, the shooting mode, no HDR10, no effect
        // processor, and a resolution supported for the current facing. In attach mode with
        // flipped saving, a requested video encoder 1 also blocks switching.
        if (!Feature.get(BooleanTag.SUPPORT_SWITCH_FACING_WHILE_RECORDING)) {
            return false;
        }

        if (!mCameraContext.getShootingModeFeature().isSwitchFacingWhileRecordingSupported()) {
            return false;
        }

        if (isHdr10RecordingEnabled()) {
            return false;
        }

        if (mEngine.isEffectProcessorActivated()) {
            return false;
        }

        Resolution resolution = Resolution.getResolution(mCameraSettings.get(CameraSettings.Key.CAMCORDER_RESOLUTION));
        if (mCameraSettings.getCameraFacing() == 1) {
            if (!CameraResolution.isSupportedFrontCamcorderResolutionFeature(resolution)) {
                return false;
            }
        } else {
            if (!CameraResolution.isSupportedBackCamcorderResolutionFeature(resolution)) {
                return false;
            }
        }

        if (mCameraSettings.isAttachMode() && Feature.get(BooleanTag.SUPPORT_SAVE_AS_FLIPPED_IN_MEDIA_RECORDER)) {
            CameraContext.RequestedMediaRecorderProfile mediaRecorderProfile = mCameraContext.getAttachModeManager().getRequestedMediaRecorderProfile();
            if ((mediaRecorderProfile != null) && (mediaRecorderProfile.getVideoEncoder() == 1)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public boolean isVideoBeautyFaceSupported(Resolution resolution) {
        Size size = resolution.getSize();
        int fps = resolution.getMaxFps();
        return mEngine.getCapability().isVideoBeautyFaceSupported(size, fps);
    }

    @Override
    public void notifyCancelSuperSlowMotionCompleted() {
        mSuperSlowMotionRecordingManager.notifyCancelSuperSlowMotionCompleted();
    }

    @Override
    public void onBackgroundRecordingStopped() {
        Log.i(TAG, "onBackgroundRecordingStopped");
        mCameraContext.getCameraAudioManager().abandonAudioFocus();

        setEffectRecordingSurface(null);
        clearFileResources();

        changeRecordingState(RecordingState.IDLE);

        mEngine.postToUiThread(() -> {
            if (mRecordingManagerEventListener != null) {
                mRecordingManagerEventListener.onRecordingEvent(RecordingEvent.STOPPED);
            }
        });

        mTotalRecordingTimeInMs = 0L;
        mCurrentRecordingFileSizeInKb = 0L;
        mCurrentRecordingFileTimeInMs = 0L;
        notifyRecordingInfo(false);
    }

    @Override
    public void onError(MediaRecorder mr, int what, int extra) {
        // Only MEDIA_RECORDER_ERROR_UNKNOWN is handled. During CANCELLING, extra -1007 is dropped.
        // In any other case the engine gets camera error -11, and -1007 also sets the flag that
        // makes onRecordingStopped discard the files.
        if (what == MediaRecorder.MEDIA_RECORDER_ERROR_UNKNOWN) {
            if (getRecordingState() == RecordingState.CANCELLING && extra == -1007) {
                Log.e(TAG, "onError - MEDIA_RECORDER_ERROR_UNKNOWN ignored : cancel recording is in progress.");
                return;
            }

            Log.e(TAG, "onError - MEDIA_RECORDER_ERROR_UNKNOWN : " + extra);
            mEngine.handleCameraError(-11);
            if (extra == -1007) {
                mIsNoInputFrameError = true;
            }
        }
    }

    @Override
    public void onInfo(MediaRecorder mr, int what, int extra) {
        switch (what) {
            case MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED:
                Log.i(TAG, "onInfo - MEDIA_RECORDER_INFO_MAX_DURATION_REACHED");

                // The same guard appears in each stop-related case, so a limit event that arrives
                // during STOPPING or after unregister does not ask for a second stop.
                if (getRecordingState() == RecordingState.STOPPING || mRecordingState == RecordingState.STOPPING || mRecordingManagerEventListener == null) {
                    Log.w(TAG, "onInfo returned - recording is stopping or unregistered.");
                    return;
                }

                // A last tick with the current total goes out before the max-duration event, so
                // the UI shows the final time. A zero total skips it.
                long currentRecordingTime = getTotalRecordingTimeInMs();
                if (currentRecordingTime != 0) {
                    mRecordingManagerEventListener.onRecordingTick(currentRecordingTime, mCurrentRecordingFileSizeInKb);
                }

                mRecordingManagerEventListener.onRecordingMaxDurationReached();

                break;
            case MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_APPROACHING:
                Log.i(TAG, "onInfo - MEDIA_RECORDER_INFO_MAX_FILESIZE_APPROACHING");

                onMaxFileSizeApproaching();

                break;
            case MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED:
                Log.i(TAG, "onInfo - MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED");

                if (getRecordingState() == RecordingState.STOPPING || mRecordingState == RecordingState.STOPPING || mRecordingManagerEventListener == null) {
                    Log.w(TAG, "onInfo returned - recording is stopping or unregistered.");
                    return;
                }

                mRecordingManagerEventListener.onRecordingMaxFileSizeReached();

                break;
            case 901: // duration progress
                Log.i(TAG, "onInfo - MEDIA_RECORDER_INFO_DURATION_PROGRESS " + extra);

                // Progress 0 marks the first progress report of a file, and it starts the tick
                // timer. The listener check matters because startRecordingTickTimer calls the
                // listener without a null check.
                if (extra == 0) {
                    if (getRecordingState() == RecordingState.STOPPING || mRecordingState == RecordingState.STOPPING || mRecordingManagerEventListener == null) {
                        Log.w(TAG, "onInfo returned - recording is stopping or unregistered.");
                        return;
                    }

                    startRecordingTickTimer();
                }

                // The time is stored in every non-IDLE state, so a late report after the state
                // returned to IDLE cannot refill the zeroed counter.
                if (getRecordingState() != RecordingState.IDLE) {
                    mCurrentRecordingFileTimeInMs = extra;
                }

                break;
            case MediaRecorder.MEDIA_RECORDER_INFO_NEXT_OUTPUT_FILE_STARTED:
                Log.i(TAG, "onInfo - MEDIA_RECORDER_INFO_NEXT_OUTPUT_FILE_STARTED");

                onNextOutputFileStarted();

                break;
            case 902: // file size progress in KB
                // The int extra is read as unsigned. For example, extra -1 becomes 4294967295 KB,
                // instead of a negative size for values past Integer.MAX_VALUE.
                mCurrentRecordingFileSizeInKb = extra & 0xFFFFFFFFL;

                break;
            default:
                break;
        }
    }

    @Override
    public void onMediaRecorderPrepared() {
        Log.i(TAG, "onMediaRecorderPrepared");

        mEngine.postToUiThread(() -> {
            if (mRecordingManagerEventListener != null) {
                mRecordingManagerEventListener.onRecordingEvent(RecordingEvent.PREPARED);
            }
        });
    }

    @Override
    public void onMediaRecorderReleased() {
        Log.i(TAG, "onMediaRecorderReleased");

        // cleanupTempFiles dereferences the controller, hence the check. The controller is dropped
        // afterwards, so the next createRecordingSessionController builds a new one.
        if (mRecordingSessionController != null) {
            cleanupTempFiles(false);
            mRecordingSessionController = null;
        }
    }

    @Override
    public void onRecordingCancelled() {
        Log.i(TAG, "onRecordingCancelled");

        // Teardown order: audio focus and multi-mic zoom are released, the effect surface is
        // detached, the flip is reset, and file resources are cleared. Only then is the state set
        // to IDLE and the event posted.
        mCameraContext.getCameraAudioManager().abandonAudioFocus();
        if (mCameraContext.getShootingModeFeature().isZoomInMicSupported(mCameraSettings.getCameraFacing())) {
            mCameraContext.getCameraAudioManager().releaseMultiMicZoomFocus();
        }

        setEffectRecordingSurface(null);
        resetFlipMode();
        clearFileResources();

        changeRecordingState(RecordingState.IDLE);

        mEngine.postToUiThread(() -> {
            if (mRecordingManagerEventListener != null) {
                mRecordingManagerEventListener.onRecordingEvent(RecordingEvent.CANCELLED);
            }

            // The override type set to 1 by startVideoRecording is put back to 0 on the UI thread,
            // together with the listener event.
            if (mCameraSettings.get(CameraSettings.Key.OVERRIDDEN_VIDEO_SETTING_TYPE) == 1) {
                mCameraSettings.set(CameraSettings.Key.OVERRIDDEN_VIDEO_SETTING_TYPE, 0);
            }
        });

        // All four counters are zeroed, including the previous-file time, and the end-of-recording
        // broadcasts go out for the current profile.
        mTotalRecordingTimeInMs = 0L;
        mCurrentRecordingFileSizeInKb = 0L;
        mCurrentRecordingFileTimeInMs = 0L;
        mPreviousRecordingTimeInMs = 0L;
        notifyRecordingInfo(false);
    }

    @Override
    public void onRecordingFailed(int error) {
        Log.e(TAG, "onRecordingFailed : " + error);
        handleRecordingError(error);
    }

    @Override
    public void onRecordingPaused() {
        Log.i(TAG, "onRecordingPaused");

        // During a facing switch the pause is part of the switch. The state stays SWITCHING_FACING
        // and no PAUSED event is posted; onStartVideoPreviewRequested later moves the state to
        // PAUSED.
        if (mRecordingState != RecordingState.SWITCHING_FACING) {
            changeRecordingState(RecordingState.PAUSED);

            mEngine.postToUiThread(() -> {
                if (mRecordingManagerEventListener != null) {
                    mRecordingManagerEventListener.onRecordingEvent(RecordingEvent.PAUSED);
                }
            });
        }
    }

    @Override
    public void onRecordingResumed() {
        Log.i(TAG, "onRecordingResumed");

        changeRecordingState(RecordingState.RECORDING);

        mEngine.postToUiThread(() -> {
            if (mRecordingManagerEventListener != null) {
                mRecordingManagerEventListener.onRecordingEvent(RecordingEvent.RESUMED);
            }
        });
    }

    @Override
    public void onRecordingStarted() {
        Log.i(TAG, "onRecordingStarted");

        // Sends the start broadcasts first; they are skipped when no profile exists.
        notifyRecordingInfo(true);

        if (SemGateConfig.isGateEnabled()) {
            Log.i("GATE", "<GATE-M>" + "VIDEO_RECORDING" + "</GATE-M>");
        }

        // The effect pipeline writes into recorder 0's input surface when a single effect
        // processor runs, or when a multi-camera effect processor runs with a single recorder.
        if (mEngine.isEffectProcessorActivated() || (mEngine.isMultiCameraEffectProcessorActivated() && !isDualMediaRecorderRequired())) {
            setEffectRecordingSurface(getPersistentInputSurface(0));
        }

        changeRecordingState(RecordingState.RECORDING);

        mEngine.postToUiThread(() -> {
            if (mRecordingManagerEventListener != null) {
                mRecordingManagerEventListener.onRecordingEvent(RecordingEvent.STARTED);
            }
        });
    }

    @Override
    public void onRecordingStopped() {
        Log.i(TAG, "onRecordingStopped");

        // ESD restart path: the tick timer stops, the finished file's time goes into the
        // previous-file time, and the file is registered. File info 0 then gets a new final name
        // for the restarted recording. The early return keeps the state, the counters and the
        // listener as they are, so the restart queued by restartVideoRecordingOnEsdError continues
        // the total.
        if (mIsRestartingRecordingByEsdError) {
            mCameraContext.getMainHandler().removeCallbacks(mRecordingTickRunnable);
            mPreviousRecordingTimeInMs += mCurrentRecordingFileTimeInMs;
            registerVideo(false);
            String newVideoTitle = RecordingUtil.getNewVideoTitle();
            RecordingFileInfo fileInfo = mRecordingSessionController.getFileInfo(0);
            fileInfo.setFileName(createNewVideoPath(getRecordingStorage(), "video/mp4", fileInfo, newVideoTitle));
            mIsRestartingRecordingByEsdError = false;
            return;
        }

        mCameraContext.playHaptic(CameraContext.HapticPattern.VIDEO_RECORD);
        mCameraContext.getCameraAudioManager().playSound(CameraAudioManager.SoundId.RECORDING_STOP, 0);
        mCameraContext.getCameraAudioManager().abandonAudioFocus();
        if (mCameraContext.getShootingModeFeature().isZoomInMicSupported(mCameraSettings.getCameraFacing())) {
            mCameraContext.getCameraAudioManager().releaseMultiMicZoomFocus();
        }

        setEffectRecordingSurface(null);
        resetFlipMode();

        // After a no-input-frame error the temp files are deleted and nothing is registered. The
        // flag is cleared so the next recording registers normally.
        if (mIsNoInputFrameError) {
            cleanupTempFiles(false);
            mIsNoInputFrameError = false;
        } else {
            // In attach mode with back torch setting 2, torch mode goes to 0 before the video is
            // registered.
            if (mCameraSettings.isAttachMode() &&
                    mCameraSettings.get(CameraSettings.Key.BACK_TORCH) == 2) {
                mAeAfManager.setTorchFlashMode(0);
            }

            registerVideo(false);
        }

        if (SemGateConfig.isGateEnabled()) {
            Log.i("GATE", "<GATE-M>" + "VIDEO_RECORDED : " + mRecordingSessionController.getFileInfo(0).getLastContentData().getFilePath() + " </GATE-M>");
        }

        changeRecordingState(RecordingState.IDLE);

        mEngine.postToUiThread(() -> {
            if (mRecordingManagerEventListener != null) {
                mRecordingManagerEventListener.onRecordingEvent(RecordingEvent.STOPPED);
            }

            if (mCameraSettings.get(CameraSettings.Key.OVERRIDDEN_VIDEO_SETTING_TYPE) == 1) {
                mCameraSettings.set(CameraSettings.Key.OVERRIDDEN_VIDEO_SETTING_TYPE, 0);
            }
        });

        // Counters are zeroed after the STOPPED event is posted; the posted code does not read
        // them.
        mTotalRecordingTimeInMs = 0L;
        mCurrentRecordingFileSizeInKb = 0L;
        mCurrentRecordingFileTimeInMs = 0L;
        mPreviousRecordingTimeInMs = 0L;
        notifyRecordingInfo(false);
    }

    @Override
    public void onStartVideoPreviewRequested() {
        // Completes a facing switch once the new preview is requested. The state leaves
        // SWITCHING_FACING for PAUSED, and the torch is reapplied unless a restore is still
        // pending.
        if (getRecordingState() == RecordingState.SWITCHING_FACING) {
            changeRecordingState(RecordingState.PAUSED);
            if (!isNeedToRestoreTorchFlashMode()) {
                updateTorchSetting();
            }
        }
    }

    @Override
    public void pauseVideoRecording() {
        Log.i(TAG, "pauseVideoRecording");

        // PAUSING is set before the request is queued. onRecordingPaused moves the state to
        // PAUSED.
        changeRecordingState(RecordingState.PAUSING);

        mEngine.getRequestQueue().addRequest(RequestId.PAUSE_VIDEO_RECORDING, false);
    }

    @Override
    public void prepareMediaRecorder() throws MediaRecorderPrepareException {
        Log.i(TAG, "prepareMediaRecorder");

        // Steps run in order: the storage is fixed first, so the profile, limits and temp paths
        // all use it. The profile is built before the attach size check, which reads its bitrates.
        // Recorders are reset and temp files removed before new recorders are created. Limits are
        // computed before prepareRecorder, which passes them to each recorder.
        Resolution resolution = Resolution.getResolution(mCameraSettings.get(CameraSettings.Key.CAMCORDER_RESOLUTION));

        mCurrentPreparedStorage = getRecordingStorage();
        buildMediaRecorderProfile(resolution);

        if (mCameraSettings.isAttachVideoMode() && !checkRequestedAttachSize()) {
            // Exception code 1 means the attach size limit cannot hold one second of video. Code 2
            // comes from prepareRecorder when prepare() fails.
            throw new MediaRecorderPrepareException(1);
        }

        mMediaRecorderProfile.dumpProfile();
        resetMediaRecorder();
        mRecordingSessionController.cleanupTempFile();
        mRecordingSessionController.cleanupNextTempFile();

        synchronized (mMediaRecorderPrepareLock) {
            mRecordingSessionController.createMediaRecorder();
        }

        updateMaxVideoFileSize(mCurrentPreparedStorage);
        updateMaxRecordingTime();
        // updateMainSessionInfo picks the main index before the loop. Non-main recorders are
        // prepared first and the main recorder last.
        updateMainSessionInfo();

        for (int i = 0; i < mRecordingSessionController.getNumberOfMediaRecorder(); i++) {
            if (i != mRecordingSessionController.getMainIndex()) {
                prepareRecorder(resolution, i);
            }
        }

        prepareRecorder(resolution, mRecordingSessionController.getMainIndex());
    }

    @Override
    public void prepareQuickTakeRecording() {
        // Stores the current zoom for the current facing. It then applies the stored value for
        // that same facing, which the first step just set.
        mEngine.updateCaptureInfo(false);
        setPreviousZoomValue(mCameraSettings.getCameraFacing(), mCameraSettings.getZoomValue());

        // The quick-take torch is 2 when back flash is 2, or when it is 1 and the engine reports
        // auto flash as required. Otherwise it is 0.
        if (mCameraSettings.get(CameraSettings.Key.BACK_FLASH) == 2 ||
                (mCameraSettings.get(CameraSettings.Key.BACK_FLASH) == 1 && mEngine.isAutoFlashRequired())) {
            mTorchSettingForQuickTakeRecording = 2;
        } else {
            mTorchSettingForQuickTakeRecording = 0;
        }

        if (mCameraSettings.getCameraFacing() == 1) {
            mCameraSettings.setZoomValue(mPreviousBackZoomValue);
        } else {
            mCameraSettings.setZoomValue(mPreviousFrontZoomValue);
        }
    }

    @Override
    public void prepareVideoRecording() {
        Log.i(TAG, "prepareVideoRecording");

        if (mCameraSettings.isAttachMode()) {
            // In attach mode, the back torch setting is applied as torch mode before the recorder
            // is prepared.
            mAeAfManager.setTorchFlashMode(mCameraSettings.get(CameraSettings.Key.BACK_TORCH));
        }

        mEngine.getRequestQueue().addRequest(RequestId.PREPARE_MEDIA_RECORDER);
    }

    @Override
    public void register(RecordingManagerEventListener listener) {
        // Ignored during SWITCHING_FACING. switchFacing changes shooting mode in that state, and
        // skipping register and unregister keeps the listener, the receiver and the recorder alive
        // across the switch.
        if (mRecordingState == RecordingState.SWITCHING_FACING) {
            return;
        }

        Log.i(TAG, "register : " + listener);

        mRecordingManagerEventListener = listener;

        IntentFilter recordingFilter = new IntentFilter();

        recordingFilter.addAction("camera.action.AUDIOFOCUS_LOSS");
        recordingFilter.addAction("camera.action.LIMIT_RECORDING_SEAMLESS_ZOOM");
        recordingFilter.addAction("camera.action.OVERHEAT_LEVEL_CHANGED");
        recordingFilter.addAction("camera.action.PREVIEW_TIMEOUT");
        recordingFilter.addAction("camera.action.MEDIA_UNMOUNTED");
        recordingFilter.addAction("camera.action.HEADSET_PLUG");
        recordingFilter.addAction("camera.action.CALL_STATE_IDLE");
        recordingFilter.addAction("camera.action.CALL_STATE_RINGING");
        recordingFilter.addAction("camera.action.CALL_STATE_OFFHOOK");
        recordingFilter.addAction("camera.action.VIDEO_CAPABILITY");
        recordingFilter.addAction("camera.action.WIFI_DISPLAY_NOT_ALLOWED");
        recordingFilter.addAction("camera.action.SHUTDOWN");

        CameraLocalBroadcastManager.register(mCameraContext.getApplicationContext(), mLocalBroadcastReceiver, recordingFilter);

        // Registration resets the state to IDLE, whatever the previous state was.
        changeRecordingState(RecordingState.IDLE);

        // Outside attach mode, the toast shows when call status is 1, and only once per call
        // state; onRecordingRestricted clears the flag.
        if (!mCameraSettings.isAttachMode() &&
                mCameraSettings.get(CameraSettings.Key.CALL_STATUS) == 1 &&
                !mIsShownCallingToast) {
            CameraToast.makeText(mCameraContext, R.string.video_not_recording_during_call, 1).show();
            mIsShownCallingToast = true;
        }
    }

    @Override
    public void releaseMediaRecorder() {
        Log.i(TAG, "releaseMediaRecorder");

        // Does nothing without a controller. The controller is kept; onMediaRecorderReleased drops
        // it.
        if (mRecordingSessionController != null) {
            mRecordingSessionController.releaseMediaRecorder();
        }
    }

    @Override
    public void resetAfTrigger() {
        Log.i(TAG, "resetAfTrigger");

        // When the AE/AF UI is idle, AF is cancelled and the lock that the shooting mode requires
        // is released, AE+AWB before AE alone. In any other UI state everything is reset together.
        if (mEngine.getAeAfManager().getAeAfUiState() == AeAfManager.AeAfUiState.IDLE) {
            mEngine.getRequestQueue().addRequest(RequestId.CANCEL_AUTO_FOCUS);

            int currentCameraFacing = mCameraSettings.getCameraFacing();
            if (mCameraContext.getShootingModeFeature().isAeAwbLockRequired(currentCameraFacing)) {
                mAeAfManager.unlockAeAwb();
            } else if (mCameraContext.getShootingModeFeature().isAeLockRequired(currentCameraFacing)) {
                mAeAfManager.unlockAe();
            }
        } else {
            mAeAfManager.resetAeAfAwb();
        }
    }

    @Override
    public void restoreZoomValue() {
        // Facing 1 reads the front value and any other facing reads the back value, the reverse of
        // getPreviousZoomValue. switchFacing calls this after changeShootingMode.
        if (mCameraSettings.getCameraFacing() == 1) {
            mCameraSettings.setZoomValue(mPreviousFrontZoomValue);
        } else {
            mCameraSettings.setZoomValue(mPreviousBackZoomValue);
        }
    }

    @Override
    public void resumeVideoRecording() {
        Log.i(TAG, "resumeVideoRecording");

        // Audio focus is requested again before resuming, because the stop and cancel paths
        // abandon it.
        mCameraContext.getCameraAudioManager().requestAudioFocus();

        changeRecordingState(RecordingState.RESUMING);

        mEngine.getRequestQueue().addRequest(RequestId.RESUME_VIDEO_RECORDING);
    }

    @Override
    public void setEffectRecordingPipRect(RectF rectF, float scaleFactor) {
        mEngine.getMultiCameraEffectController().setPipRectPosition(rectF, scaleFactor);
    }

    @Override
    public void setFpsRange(Range<Integer> fpsRange) {
        mEngine.applySettings(p -> {
            Range currentFpsRange = p.get(MakerPublicKey.REQUEST_CONTROL_AE_TARGET_FPS_RANGE);

            // Writes the range only when it is missing or different, and returns true only in that
            // case.
            if (currentFpsRange == null || !currentFpsRange.equals(fpsRange)) {
                p.set(MakerPublicKey.REQUEST_CONTROL_AE_TARGET_FPS_RANGE, fpsRange);
                return true;
            }
            return false;
        });
    }

    @Override
    public void setMultiRecordingView(int index) {

        // Nine zero-size rectangles carry the selection in their weight: 1 at the chosen index, 0
        // elsewhere. For example, index 3 gives weights 0,0,0,1,0,0,0,0,0. An index outside 0..8
        // gives all zeros.
        MeteringRectangle no = new MeteringRectangle(new Rect(0, 0, 0, 0), 0);
        MeteringRectangle yes = new MeteringRectangle(new Rect(0, 0, 0, 0), 1);


        MeteringRectangle[] meteringRectangles = new MeteringRectangle[9];
        for (int idx = 0; idx <= 8; idx++) {
            meteringRectangles[idx] = idx == index ? yes : no;
        }

        mEngine.applySettings(p -> {
            p.set(MakerPublicKey.SEM_REQUEST_CONTROL_MULTIVIEW_CROP_ROI, meteringRectangles);
            return true;
        });
    }

    @Override
    public void setRecordingMotionSpeed(int recordingMotionSpeedFeature) {
        Log.d(TAG, "setRecordingMotionSpeed : value=" + recordingMotionSpeedFeature);

        mEngine.applySettings(p -> {
            // The motion speed is converted by MakerParameter and written only when the current
            // value differs.
            if (!p.equals(MakerPublicKey.SEM_REQUEST_CONTROL_RECORDING_MOTION_SPEED_MODE,
                    MakerParameter.getRecordingMotionSpeed(recordingMotionSpeedFeature))) {
                p.set(MakerPublicKey.SEM_REQUEST_CONTROL_RECORDING_MOTION_SPEED_MODE,
                        MakerParameter.getRecordingMotionSpeed(recordingMotionSpeedFeature));
                return true;
            }
            return false;
        });
    }

    @Override
    public void setRecordingOverheatLevel(int overheatLevel) {
        Log.d(TAG, "setRecordingOverheatLevel : " + overheatLevel);

        // The overheat level is mapped to a hint once, and the hint is written only when it
        // differs from the current one.
        int requestControlSsrmHint = MakerParameter.getSsrmHintLevel(overheatLevel);

        mEngine.applySettings(p -> {
            if (!p.equals(MakerPublicKey.SEM_REQUEST_CONTROL_SSRM_HINT, requestControlSsrmHint)) {
                p.set(MakerPublicKey.SEM_REQUEST_CONTROL_SSRM_HINT, requestControlSsrmHint);
                return true;
            }
            return false;
        });
    }

    @Override
    public void startAfTrigger() {
        Log.i(TAG, "startAfTrigger");

        // AF start and the wait are queued only when the AE/AF UI is idle. The AE/AWB or AE lock
        // is applied in every case.
        if (mEngine.getAeAfManager().getAeAfUiState() == AeAfManager.AeAfUiState.IDLE) {
            mEngine.getRequestQueue().addRequest(RequestId.START_AUTO_FOCUS);
            mEngine.getRequestQueue().addRequest(RequestId.WAIT_AE_AF_TRIGGER_STATE_CHANGED);
        }

        int currentCameraFacing = mCameraSettings.getCameraFacing();
        if (mCameraContext.getShootingModeFeature().isAeAwbLockRequired(currentCameraFacing)) {
            mAeAfManager.lockAeAwb();
        } else if (mCameraContext.getShootingModeFeature().isAeLockRequired(currentCameraFacing)) {
            mAeAfManager.lockAe();
        }
    }

    @Override
    public void startBackgroundRecording() {
        Log.i(TAG, "startBackgroundRecording");

        // STARTING is set first. Video preview is queued ahead of background recording.
        changeRecordingState(RecordingState.STARTING);

        mEngine.getRequestQueue().addRequest(RequestId.START_VIDEO_PREVIEW);
        mEngine.getRequestQueue().addRequest(RequestId.START_BACKGROUND_RECORDING);
    }

    @Override
    public void startMicLevelMonitor() {
        mEngine.updateOrientationForCapture();

        // Runs on the caller's thread, unlike startMultiMicZoomFocus. The controller gets the
        // capture orientation and the engine's zoom range before monitoring starts.
        mCameraContext.getCameraAudioManager().prepareMultiMicController(
                mEngine.getOrientationForCapture(),
                new Range<>(mEngine.getMinZoomLevel(), mEngine.getMaxZoomLevel()));

        mCameraContext.getCameraAudioManager().startLevelMonitor();
    }

    @Override
    public void startMultiMicZoomFocus() {
        // The orientation is refreshed on the caller's thread. The multi-mic setup and enabling
        // then run on the background handler with the zoom-in-mic setting and the current zoom.
        mEngine.updateOrientationForCapture();

        mCameraContext.getBackgroundHandler().post(() -> {
            mCameraContext.getCameraAudioManager().prepareMultiMicController(
                    mEngine.getOrientationForCapture(),
                    new Range<>(mEngine.getMinZoomLevel(), mEngine.getMaxZoomLevel()));

            mCameraContext.getCameraAudioManager().enableMultiMicZoomFocus(
                    mCameraSettings.get(CameraSettings.Key.ZOOM_IN_MIC) == 1,
                    mCameraSettings.getZoomValue());
        });
    }

    @Override
    public void startSuperSlowMotionRecording(int detection) {
        Log.v(TAG, "startSuperSlowMotionRecording");
        IdlingResourceManager.getStartRecordingScenario().start();

        // File info 0 gets its final path before the helper starts, so the recording has a name
        // when it is registered.
        mRecordingSessionController.getFileInfo(0).mVideoFilenameWithPath = createNewVideoPath(getRecordingStorage(),
                "video/mp4",
                mRecordingSessionController.getFileInfo(0),
                RecordingUtil.getNewVideoTitle());

        mSuperSlowMotionRecordingManager.startSuperSlowMotionRecording(detection);
    }

    @Override
    public void startVideoRecording() {
        Log.i(TAG, "startVideoRecording");

        IdlingResourceManager.getStartRecordingScenario().start();

        if (mEngine.isPalmDetectionAvailable()) {
            mEngine.enablePalmDetection(false);
        }

        // A quick-take recording skips audio focus, the start sound and the haptic.
        if (!mCameraSettings.isQuickTakeRecordingRunning()) {
            mCameraContext.getCameraAudioManager().requestAudioFocus();
            mCameraContext.getCameraAudioManager().playSound(CameraAudioManager.SoundId.RECORDING_START, 0);
            mCameraContext.playHaptic(CameraContext.HapticPattern.VIDEO_RECORD);
        }

        if (mCameraContext.getShootingModeFeature().isZoomInMicSupported(mCameraSettings.getCameraFacing())) {
            startMultiMicZoomFocus();
        }

        // The starting facing is used later by resetFlipMode to see whether a switch happened. The
        // super steady type is stored for getPreviousSuperSteadyZoomType.
        mInitialRecordingFacing = mCameraSettings.getCameraFacing();
        mPreviousSuperSteadyZoomType = mCameraSettings.get(CameraSettings.Key.SUPER_STEADY_ZOOM_TYPE);

        // Override type 0 becomes 1 at the start, together with the current zoom.
        // onRecordingStopped and onRecordingCancelled set it back to 0.
        if (mCameraSettings.get(CameraSettings.Key.OVERRIDDEN_VIDEO_SETTING_TYPE) == 0) {
            mCameraSettings.set(CameraSettings.Key.OVERRIDDEN_VIDEO_SETTING_TYPE, 1);
            setPreviousZoomValue(mInitialRecordingFacing, mCameraSettings.getZoomValue());
            mEngine.updateCaptureInfo(false);
        }

        // The torch is changed after STARTING is set. updateTorchSetting records whether it must
        // be restored at stop.
        changeRecordingState(RecordingState.STARTING);

        updateTorchSetting();

        if (mCameraSettings.isAttachVideoMode()) {
            CameraContext.RequestedMediaRecorderProfile mediaRecorderProfile = mCameraContext.getAttachModeManager().getRequestedMediaRecorderProfile();
            // In attach mode, a positive requested output format picks the MIME type, so a 3GPP
            // request gets a .3gp name. Anything else is named .mp4.
            if (mediaRecorderProfile != null && mediaRecorderProfile.getOutputFormat() > 0) {
                String mimeType = getVideoMimeString(mCameraContext.getAttachModeManager().getRequestedMediaRecorderProfile().getOutputFormat());
                mRecordingSessionController.getFileInfo(0).mVideoFilenameWithPath = createNewVideoPath(getRecordingStorage(),
                        mimeType,
                        mRecordingSessionController.getFileInfo(0),
                        RecordingUtil.getNewVideoTitle());
            } else {
                mRecordingSessionController.getFileInfo(0).mVideoFilenameWithPath = createNewVideoPath(getRecordingStorage(),
                        "video/mp4",
                        mRecordingSessionController.getFileInfo(0),
                        RecordingUtil.getNewVideoTitle());
            }
        } else {
            String newVideoTitle = RecordingUtil.getNewVideoTitle();
            // Dual recorders share one title, with suffixes _A and _B. For a title T, the two
            // files are T_A.mp4 and T_B.mp4, before collision renaming.
            if (isDualMediaRecorderRequired()) {
                mRecordingSessionController.getFileInfo(0).mVideoFilenameWithPath = createNewVideoPath(getRecordingStorage(),
                        "video/mp4",
                        mRecordingSessionController.getFileInfo(0),
                        newVideoTitle + "_A");

                mRecordingSessionController.getFileInfo(1).mVideoFilenameWithPath = createNewVideoPath(getRecordingStorage(),
                        "video/mp4",
                        mRecordingSessionController.getFileInfo(1),
                        newVideoTitle + "_B");

            } else {
                mRecordingSessionController.getFileInfo(0).mVideoFilenameWithPath = createNewVideoPath(getRecordingStorage(),
                        "video/mp4",
                        mRecordingSessionController.getFileInfo(0),
                        newVideoTitle);
            }
        }

        updateLocationInfo();

        // Queue order: the prepared notice first, then a preview start, then the recording start.
        // Dual recorders use multi video preview. Plain video preview is queued only without any
        // effect processor.
        mEngine.getRequestQueue().addRequest(RequestId.NOTIFY_START_VIDEO_RECORDING_PREPARED);
        if (isDualMediaRecorderRequired()) {
            mEngine.getRequestQueue().addRequest(RequestId.START_MULTI_VIDEO_PREVIEW);
        } else if (!mEngine.isEffectProcessorActivated() && !mEngine.isMultiCameraEffectProcessorActivated()) {
            mEngine.getRequestQueue().addRequest(RequestId.START_VIDEO_PREVIEW);
        }

        mEngine.getRequestQueue().addRequest(RequestId.START_VIDEO_RECORDING);
    }

    @Override
    public void stop() {
        Log.i(TAG, "stop");

        // During a facing switch, stop ends the recording without restarting preview and queues a
        // recorder release. Outside a switch, a quick take with no active shooting mode resets the
        // override type and changes to shooting mode 0.
        if (getRecordingState() == RecordingState.SWITCHING_FACING) {
            stopVideoRecording(false);
            mEngine.getRequestQueue().addRequest(RequestId.RELEASE_MEDIA_RECORDER);
        } else if (mCameraSettings.isQuickTakeRecordingRunning() && !mCameraContext.isShootingModeActivated()) {
            mCameraSettings.set(CameraSettings.Key.OVERRIDDEN_VIDEO_SETTING_TYPE, 0);
            mCameraContext.changeShootingMode(0, false);
        }
    }

    @Override
    public void stopBackgroundRecording() {
        Log.i(TAG, "stopBackgroundRecording");

        // STOPPING is set first, so onInfo limit events are ignored from here on. The torch is
        // restored only if updateTorchSetting changed it.
        changeRecordingState(RecordingState.STOPPING);

        mEngine.getRequestQueue().addRequest(RequestId.STOP_BACKGROUND_RECORDING);

        if (mIsNeedToRestoreTorchSettingForRecording) {
            restoreTorchFlashMode();
        }
    }

    @Override
    public void stopMicLevelMonitor() {
        mCameraContext.getCameraAudioManager().stopLevelMonitor();
    }

    @Override
    public void stopVideoRecording(boolean restartPreview) {
        Log.i(TAG, "stopVideoRecording : " + restartPreview);
        IdlingResourceManager.getStopRecordingScenario().start();

        changeRecordingState(RecordingState.STOPPING);

        // Queue order is stop, an optional video preview stop, then preview start. Torch and zoom
        // are reset right away, without waiting for onRecordingStopped.
        mEngine.getRequestQueue().addRequest(RequestId.STOP_VIDEO_RECORDING);

        if (restartPreview) {
            mEngine.getRequestQueue().addRequest(RequestId.STOP_VIDEO_PREVIEW, true);
        }
        mEngine.getRequestQueue().addRequest(RequestId.START_PREVIEW);

        if (mIsNeedToRestoreTorchSettingForRecording) {
            restoreTorchFlashMode();
        }

        resetPreviousZoomValues();

        if (mEngine.isPalmDetectionAvailable()) {
            mEngine.enablePalmDetection(true);
        }
    }

    @Override
    public void stopVideoStream() {
        mEngine.getRequestQueue().addRequest(RequestId.START_PREVIEW);
    }

    @Override
    public void switchFacing(int shootingMode) {
        // Needs pause to be possible: at least one second in the current file and a
        // non-transitional state.
        if (!isPauseRecordingAvailable()) {
            Log.w(TAG, "switchFacing return --- Pause recording is not available");
            return;
        }
        // Read before the state changes: a recording that was already paused stays paused after
        // the switch, and an active one is resumed.
        boolean isResumingRequired = getRecordingState() != RecordingState.PAUSED;

        setPreviousZoomValue(mCameraSettings.getCameraFacing(), mCameraSettings.getZoomValue());

        if (mCameraSettings.getCameraFacing() == 1) {
            mPreviousSuperSteadyZoomType = mCameraSettings.get(CameraSettings.Key.SUPER_STEADY_ZOOM_TYPE);
            SamsungAnalyticsLogUtil.sendSALog("0201", "2");
        } else {
            SamsungAnalyticsLogUtil.sendSALog("0244", "2");
        }

        // SWITCHING_FACING is set before changeShootingMode, so register and unregister, which
        // that mode change may call, return early.
        changeRecordingState(RecordingState.SWITCHING_FACING);


        mEngine.getRequestQueue().addRequest(RequestId.PAUSE_VIDEO_RECORDING, true);

        mCameraContext.getLayerManager().getPreviewAnimationLayerManager().requestPreviewAnimation(PreviewAnimationLayerManager.PreviewAnimationType.SWITCH_FACING);

        mCameraContext.changeShootingMode(shootingMode, true);

        mEngine.getRequestQueue().addRequest(RequestId.START_VIDEO_PREVIEW);

        if (isResumingRequired) {
            // A non-zero feature delay queues a WAIT before the resume request.
            if (Feature.get(IntegerTag.DELAY_TIME_TO_RESUME_WHEN_SWITCH_FACING_WHILE_RECORDING) != 0) {
                mEngine.getRequestQueue().addRequest(RequestId.WAIT, Feature.get(IntegerTag.DELAY_TIME_TO_RESUME_WHEN_SWITCH_FACING_WHILE_RECORDING));
            }
            mEngine.getRequestQueue().addRequest(RequestId.RESUME_VIDEO_RECORDING);
        }

        mEngine.getRecordingManager().restoreZoomValue();
    }

    @Override
    public void unregister() {
        // Ignored during a facing switch for the same reason as register.
        if (mRecordingState == RecordingState.SWITCHING_FACING) {
            return;
        }

        Log.i(TAG, "unregister in " + mRecordingState + " state");

        // Receiver removal and listener clearing stop further broadcasts and events. Per-session
        // flags and the duration limit are reset. mIsShownCallingToast is kept.
        CameraLocalBroadcastManager.unregister(mCameraContext.getApplicationContext(), mLocalBroadcastReceiver);
        mRecordingManagerEventListener = null;
        mIsRecordingFailedByVideoCapability = false;
        mIsRecordingFailedByWifiDisplayNotAllowed = false;
        mTickInterval = 1000;
        mIsRecordingTimeLimitedBySystem = false;
        mMaxRecordingTimeLimitInMs = -1;
        mIsRestartingRecordingByEsdError = false;

        // Removing the runnable ends the tick chain, which otherwise reposts itself forever.
        mCameraContext.getMainHandler().removeCallbacks(mRecordingTickRunnable);

        mEngine.getRequestQueue().addRequest(RequestId.RELEASE_MEDIA_RECORDER);

        mIsNeedToRestoreTorchSetting = false;
    }

    @Override
    public void updateOrientationHint() {
        mEngine.updateOrientationForCapture();
        // Each recorder of the session gets the same capture orientation; null entries are
        // skipped.
        mRecordingSessionController.getMediaRecorderList().forEach(mediaRecorder -> {
            if (mediaRecorder != null) {
                mediaRecorder.setOrientationHint(mEngine.getOrientationForCapture());
            }
        });
    }

    MediaRecorder getMediaRecorder() {
        return mRecordingSessionController.getMediaRecorder(0);
    }

    ArrayList<MediaRecorder> getMediaRecorderList() {
        return mRecordingSessionController.getMediaRecorderList();
    }

    RecordingSnapShotCallbackManager getRecordingSnapShotCallbackManager() {
        return mRecordingSnapShotCallbackManager;
    }

    void handleStorageChanged(int newStorage) {
        // Re-prepares only while the camera runs with an active shooting mode, and only when the
        // new storage differs from the one used by the last prepare.
        if (!mCameraContext.isRunning()) {
            Log.w(TAG, "handleStorageChanged : Camera is not running, return.");
            return;
        }

        if (!mCameraContext.isShootingModeActivated()) {
            Log.w(TAG, "handleStorageChanged : shooting mode is not activated, return.");
            return;
        }

        if (mCurrentPreparedStorage != newStorage) {
            mEngine.getRequestQueue().addRequest(RequestId.PREPARE_MEDIA_RECORDER);
        }
    }

    void restartVideoRecordingOnEsdError() {
        Log.i(TAG, "restartVideoRecordingOnEsdError");
        // The flag must be set before the stop is processed, so onRecordingStopped takes the
        // restart path. The queued sequence then closes and reopens the same camera id, prepares a
        // new recorder and resumes recording into a new file, while mPreviousRecordingTimeInMs
        // keeps the earlier time.
        mIsRestartingRecordingByEsdError = true;
        mEngine.getRequestQueue().addRequest(RequestId.STOP_VIDEO_RECORDING);
        mEngine.getRequestQueue().addRequest(RequestId.CLOSE_CAMERA, mCameraSettings.getCameraId());
        mEngine.getRequestQueue().addRequest(RequestId.OPEN_CAMERA, mCameraSettings.getCameraId());
        mEngine.getRequestQueue().addRequest(RequestId.START_CONNECTING_MAKER);
        mEngine.getRequestQueue().addRequest(RequestId.PREPARE_VIDEO_MAKER);
        mEngine.getRequestQueue().addRequest(RequestId.PREPARE_MEDIA_RECORDER);
        mEngine.getRequestQueue().addRequest(RequestId.CONNECT_MAKER);
        mEngine.getRequestQueue().addRequest(RequestId.PREPARE_START_PREVIEW);
        mEngine.getRequestQueue().addRequest(RequestId.START_PREVIEW);
        mEngine.getRequestQueue().addRequest(RequestId.START_VIDEO_PREVIEW);
        mEngine.getRequestQueue().addRequest(RequestId.START_VIDEO_RECORDING);
    }

    private void buildMediaRecorderProfile(Resolution resolution) {
        boolean isEffectProcessorRequired = mEngine.isEffectProcessorRequired();
        int resolutionMaxFps = resolution.getMaxFps();
        // The frame rate is the upper end of the effect-recording range the capability returns for
        // the resolution's range, or the resolution's max fps when none is returned.
        Range<Integer> appliedFpsRange = mEngine.getCapability().getAvailableEffectRecordingFpsRange(
                new Range<>(resolution.getMinFps(), resolution.getMaxFps()));
        int videoFrameRate = appliedFpsRange != null ? appliedFpsRange.getUpper() : resolution.getMaxFps();
        boolean isAttachVideoMode = mCameraSettings.isAttachVideoMode();

        MediaRecorderProfile.Builder builder = new MediaRecorderProfile.Builder(resolution, videoFrameRate, isEffectProcessorRequired, isHevcEnabled(), isHdr10RecordingEnabled());

        Log.v(TAG, "buildMediaRecorderProfile - resolution [" + resolution.getString()
                + "], effect processor [" + isEffectProcessorRequired + "]");

        // Encoder 5 is chosen for HEVC or HDR10. HDR10 takes recording mode 10 ahead of quick
        // take's mode 14.
        if (isHevcEnabled() || isHdr10RecordingEnabled()) {
            builder.videoEncoder(5);
        }

        if (isHdr10RecordingEnabled()) {
            builder.recordingMode(10);
        } else if (mCameraSettings.isQuickTakeRecordingRunning()) {
            builder.recordingMode(14);
        }

        // The lower frame rate is used only when an effect processor is required. For example,
        // resolution 30..60 with effect range upper 30 gives 30. Without the effect requirement
        // the rate is 60.
        if (isEffectProcessorRequired && videoFrameRate < resolutionMaxFps) {
            builder.videoFrameRate(videoFrameRate);
        } else {
            builder.videoFrameRate(resolutionMaxFps);
        }

        builder.captureRate(resolution.getMaxFps());

        // Shooting-mode entries are applied after the defaults and in the map's iteration order.
        // recordingFps replaces the frame rate set above. Unknown keys are ignored.
        Map<String, Integer> map = mCameraContext.getShootingModeFeature().getMediaRecorderProfile(mCameraSettings.getCameraFacing());

        if (map != null) {
            for (Map.Entry<String, Integer> entry : map.entrySet()) {
                String key = entry.getKey();
                int value = entry.getValue();
                switch (key) {
                    case "recordingAudioDisable":
                        if (value == 1) {
                            builder.disableAudioEncoding();
                        }
                        break;
                    case "recordingFps":
                        builder.videoFrameRate(value);
                        break;
                    case "recordingMode":
                        // Mode 7 becomes 9 when super slow motion is unsupported, the fixed-FRC
                        // feature is set, or the FRC setting is 1; audio is disabled for both.
                        // Mode 16 becomes 10 with HDR10. Modes 12 and 13 go to
                        // buildProfileForSlowMotion. Mode 5 passes through. Any other mode value
                        // leaves the builder unchanged.
                        if (value == 7) {
                            if (!mEngine.getCapability().isSuperSlowMotionSupported()
                                    || Feature.get(BooleanTag.SUPPORT_SUPER_SLOW_MOTION_FRC_FIXED)
                                    || mCameraSettings.getSuperSlowMotionFrc() == 1) {
                                value = 9;

                            }
                            builder.recordingMode(value);
                            builder.disableAudioEncoding();
                        } else if (value == 16) {
                            if (isHdr10RecordingEnabled()) {
                                value = 10;
                            }
                            builder.recordingMode(value);
                        } else if (value == 13 || value == 12) {
                            buildProfileForSlowMotion(resolution, builder);
                        } else if (value == 5) {
                            builder.recordingMode(value);
                        }
                        break;
                    case "recordingAudioBitrate":
                        builder.audioEncodingBitrate(value);
                        break;
                    case "recordingBitrate":
                        builder.videoEncodingBitrate(value);
                        break;
                    case "recordingAudioSamplingRate":
                        builder.audioSamplingRate(value);
                        break;
                    default:
                        break;
                }

            }
        }

        // Attach-mode values are applied last, so they override both the defaults and the
        // shooting-mode entries.
        if (isAttachVideoMode) {
            updateAttachVideoProfile(builder);
        }

        mMediaRecorderProfile = builder.build();
    }

    private void changeRecordingState(RecordingState state) {
        Log.i(TAG, "changeRecordingState : " + mRecordingState.name() + " -> " + state.name());
        mRecordingState = state;
    }

    private boolean checkRecordingSessionCreateCondition() {
        // Example: an existing single-recorder controller while dual is now required gives true. A
        // two-recorder controller while dual is no longer required also gives true. Otherwise the
        // controller is kept.
        if (mRecordingSessionController == null) {
            return true;
        }

        if (isDualMediaRecorderRequired() && mRecordingSessionController.getNumberOfMediaRecorder() == 1) {
            return true;
        }

        return mRecordingSessionController.getNumberOfMediaRecorder() == 2 && !isDualMediaRecorderRequired();
    }

    private boolean checkRequestedAttachSize() {
        // Checks only a positive size limit. The one-second need is the video and audio bitrates
        // divided by 8; requested values win over the profile's when positive. Example: 8,000,000
        // bps video and 128,000 bps audio give 1,000,000 + 16,000 = 1,016,000 bytes. Encoder 1
        // multiplies it by 1.5 to 1,524,000; the compound assignment casts back to int. A
        // 1,000,000-byte limit then fails.
        if (mCameraContext.getAttachModeManager().getRequestedRecordingSizeLimit() > 0) {
            int minBytesToRecordOneSec;
            CameraContext.RequestedMediaRecorderProfile profile = mCameraContext.getAttachModeManager().getRequestedMediaRecorderProfile();
            minBytesToRecordOneSec = (profile != null && profile.getVideoBitrate() > 0) ?
                    profile.getVideoBitrate() / 8 : mMediaRecorderProfile.getVideoEncodingBitrate() / 8;

            minBytesToRecordOneSec += (profile != null && profile.getAudioBitrate() > 0) ?
                    profile.getAudioBitrate() / 8 : mMediaRecorderProfile.getAudioEncodingBitrate() / 8;

            if (profile != null && profile.getVideoEncoder() == 1) {
                minBytesToRecordOneSec *= 1.5f;
            }

            long requestedSize = mCameraContext.getAttachModeManager().getRequestedRecordingSizeLimit();

            if (requestedSize < minBytesToRecordOneSec) {
                Log.w(TAG, "checkRequestedAttachSize - size limit failed. finish. requestedRecordingSizeLimit : " + requestedSize + ", minBytesToRecordOneSec : " + minBytesToRecordOneSec);
                return false;
            }
        }

        return true;
    }

    private void cleanupTempFiles(boolean isRestarting) {
        // The next-file temp file is removed only outside a rollover, when it exists and its name
        // differs from the current file's temp name. The current temp file goes to cleanupTempFile
        // in every case.
        if (!isRestarting &&
                mRecordingSessionController.getNextFileInfo(0).mTempVideoFilename != null
                && !mRecordingSessionController.getNextFileInfo(0).mTempVideoFilename.equals(
                mRecordingSessionController.getFileInfo(0).mTempVideoFilename)) {
            mRecordingSessionController.cleanupNextTempFile();
        }
        mRecordingSessionController.cleanupTempFile();
    }

    private void clearFileResources() {
        // Resets the recorders and detaches the effect surface. In attach mode with a requested
        // URI, the descriptor is closed. Then the temp files and the file are cleaned up.
        resetMediaRecorder();

        if (isRequestedFileUriForAttachMode()) {
            mRecordingSessionController.closeFileDescriptor();
        }

        cleanupTempFiles(false);

        mRecordingSessionController.cleanupFile();

    }

    private String createNewVideoPath(int storage, String mimeType, RecordingFileInfo fileInfo, String title) {
        // Returns null when the directory cannot be made; callers store that null as the file
        // name. "video/3gpp" gets .3gp, and any other MIME type gets .mp4 with the MIME type set
        // to video/mp4. For title T the path is directory + "/" + the name regenerateFileName
        // returns for T.mp4. The file info's display name and MIME type are set as side effects.
        String videoDirectory = RecordingUtil.createVideoDirectory(storage);
        if (videoDirectory == null) {
            Log.e(TAG, "recording directory make fail");
            return null;
        }
        String titlePath;
        String generatedMimeType;

        if (mimeType.equals("video/3gpp")) {
            titlePath = title + ".3gp";
            generatedMimeType = "video/3gpp";
        } else {
            titlePath = title + ".mp4";
            generatedMimeType = "video/mp4";
        }
        String filenameWithExtension = RecordingUtil.regenerateFileName(videoDirectory, titlePath);
        String filenameWithPath = videoDirectory + "/" + filenameWithExtension;
        fileInfo.setDisplayName(filenameWithExtension);
        fileInfo.setMimeType(generatedMimeType);

        return filenameWithPath;
    }

    private String getFileNameFromUri(Context context, Uri uri) {
        // Reads the "_data" column of the first row. It returns null for a null or empty cursor,
        // and try-with-resources closes the cursor.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null)) {
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                return cursor.getString(cursor.getColumnIndex("_data"));
            }
        }

        return null;
    }

    private int getMaxRecordingTimeLimitBySystem(int fps, int recordingMode) {
        Capability capability = mEngine.getCapability();
        Size size = Resolution.getResolution(mCameraSettings.get(CameraSettings.Key.CAMCORDER_RESOLUTION)).getSize();

        int maxRecordingTimeLimit;
        // Modes 12 and 13 read the high-speed table, and other modes read the normal table, both
        // for the current resolution and fps. Seconds are turned into ms, so 600 becomes 600,000.
        // A result of 0 or less makes updateMaxRecordingTime treat the system as unlimited.
        if (recordingMode == 12 || recordingMode == 13) {
            maxRecordingTimeLimit = capability.getHighSpeedRecordingTimeLimit(size, fps);
        } else {
            maxRecordingTimeLimit = capability.getRecordingTimeLimit(size, fps);
        }

        return maxRecordingTimeLimit * 1000;
    }

    private int getMediaBitrate() {
        int bitRate = mMediaRecorderProfile.getVideoEncodingBitrate();
        // The video bitrate is scaled by fps / 30 in integer division, so 60 fps doubles it, 120
        // fps multiplies it by 4, and 50 fps leaves it unchanged. Example: 20,000,000 at 60 fps
        // plus 256,000 audio gives 40,256,000. Audio is left out when disabled.
        if (mMediaRecorderProfile.getVideoFrameRate() > 30) {
            bitRate = bitRate * (mMediaRecorderProfile.getVideoFrameRate() / 30);
        }

        return bitRate + (mMediaRecorderProfile.isAudioEncodingDisabled() ? 0 : mMediaRecorderProfile.getAudioEncodingBitrate());
    }

    private void handleRecordingError(int error) {
        Log.e(TAG, "handleRecordingError : " + error);

        // Only -13 clears the file resources. Every error then releases the recorders and drops
        // the controller through onMediaRecorderReleased, so the next recording must create a new
        // controller.
        if (error == -13) {
            clearFileResources();
        }
        releaseMediaRecorder();
        onMediaRecorderReleased();

        switch (error) {
            case -16:
                if (mCameraContext.isRunning()) {
                    // The toast and the finish run together on the UI thread. The toast is shown
                    // with show(false).
                    mEngine.postToUiThread(() -> {
                        CameraToast.makeText(mCameraContext, R.string.unable_to_record_video_due_to_not_enough_space, 1).show(false);
                        mCameraContext.getActivity().finish();
                    });
                }
                break;
            case -15:
                if (mCameraContext.isRunning()) {
                    mCameraContext.getActivity().finish();
                }
                break;
            case -12:
                // For -12 the Wi-Fi display flag is checked first, and that branch clears both
                // flags. A cancel is requested only while a recording is active and not already
                // stopping or cancelling, and not while the activity is finishing. The capability
                // branch also shows the start-fail dialog. With neither flag set, the camera
                // finishes on error -11.
                if (mIsRecordingFailedByWifiDisplayNotAllowed) {
                    mIsRecordingFailedByWifiDisplayNotAllowed = false;
                    mIsRecordingFailedByVideoCapability = false;

                    if (!mCameraContext.getActivity().isFinishing()) {
                        if (getRecordingState() != RecordingState.IDLE &&
                                getRecordingState() != RecordingState.STOPPING &&
                                getRecordingState() != RecordingState.CANCELLING) {

                            if (mRecordingManagerEventListener != null) {
                                mRecordingManagerEventListener.onCancelRecordingRequested();
                            }
                        }
                    } else {
                        Log.w(TAG, "Return, camera is finishing");
                    }
                } else if (mIsRecordingFailedByVideoCapability) {
                    mIsRecordingFailedByVideoCapability = false;

                    if (!mCameraContext.getActivity().isFinishing()) {
                        if (getRecordingState() != RecordingState.IDLE &&
                                getRecordingState() != RecordingState.STOPPING &&
                                getRecordingState() != RecordingState.CANCELLING) {

                            if (mRecordingManagerEventListener != null) {
                                mRecordingManagerEventListener.onCancelRecordingRequested();
                            }
                        }

                        mCameraContext.getCameraDialogManager().showCameraDialog(CameraDialogManager.DialogId.ERROR_RECORDING_START_FAIL);
                    } else {
                        Log.w(TAG, "Return, camera is finishing");
                    }
                } else {
                    mCameraContext.finishOnError(-11);
                }
                break;
            case -13:
                // For -13, file resources were cleared above before the release. Counters are
                // cleared and STOPPED is posted before the error finish.
                mTotalRecordingTimeInMs = 0L;
                mCurrentRecordingFileSizeInKb = 0L;
                mCurrentRecordingFileTimeInMs = 0L;
                mPreviousRecordingTimeInMs = 0L;

                // Finishing happens only while the camera is running. STOPPED is posted before
                // finishOnError.
                if (mCameraContext.isRunning()) {
                    mEngine.postToUiThread(() -> {
                        if (mRecordingManagerEventListener != null) {
                            mRecordingManagerEventListener.onRecordingEvent(RecordingEvent.STOPPED);
                        }
                    });

                    mCameraContext.finishOnError(-11);
                }
                break;
            case -11:
                // -11 and any unlisted error finish with -11, but only while the camera is
                // running.
                if (mCameraContext.isRunning()) {
                    mCameraContext.finishOnError(-11);
                }
                break;
            default:
                Log.e(TAG, "handleRecordingError - Unknown Error");
                if (mCameraContext.isRunning()) {
                    mCameraContext.finishOnError(-11);
                }
                break;
        }
    }

    private void handleWiredHeadsetPluggedIn() {
        // Reads the profile, which the receiver has already checked. No toast is shown when audio
        // is not recorded or no recording is active. A wired mic is checked before a USB mic.
        if (mMediaRecorderProfile.isAudioEncodingDisabled()) {
            return;
        }

        if (getRecordingState() != RecordingState.IDLE) {
            if (AudioUtil.isWiredMicPlugged(mCameraContext.getApplicationContext())) {
                CameraToast.makeText(mCameraContext, R.string.recording_using_earphone_mic, 0).show();
            } else if (AudioUtil.isUsbMicPlugged(mCameraContext.getApplicationContext())) {
                CameraToast.makeText(mCameraContext, R.string.recording_using_usb_mic, 0).show();
            }
        }
    }

    private boolean isHevcEnabled() {
        return mCameraSettings.get(CameraSettings.Key.HEVC) == 1;
    }

    private boolean isRequestedFileUriForAttachMode() {
        return mCameraSettings.isAttachMode() && (mCameraContext.getAttachModeManager().getRequestedSaveUri() != null);
    }

    private boolean isSetFlipModeRequired(Resolution resolution, int facing) {
        // Returns true only for facing 0 with the feature on and save-as-flipped set. A video
        // filter or my-filter blocks it when effects are available at this resolution. A
        // multi-camera effect processor blocks it unless dual recorders are used.
        if (!Feature.get(BooleanTag.SUPPORT_SAVE_AS_FLIPPED_IN_MEDIA_RECORDER)) {
            return false;
        }

        if (facing != 0) {
            return false;
        }

        if (mCameraSettings.get(CameraSettings.Key.SAVE_AS_FLIPPED) == 0) {
            return false;
        }

        if (CameraResolution.getCamcorderEffectAvailableFeature(facing, resolution)
                && mCameraSettings.getVideoFilter() != 0) {
            return false;
        }

        if (CameraResolution.getCamcorderEffectAvailableFeature(facing, resolution)
                && mCameraSettings.getVideoMyFilter() != 0) {
            return false;
        }

        return !mEngine.isMultiCameraEffectProcessorActivated() || isDualMediaRecorderRequired();
    }

    private void notifyRecordingInfo(boolean isNotify) {
        // Before the first prepare there is no profile, and nothing is broadcast.
        if (mMediaRecorderProfile == null) {
            Log.d(TAG, "notifyRecordingInfo return - MediaRecorder is not prepared yet");
            return;
        }
        int maxFps = mMediaRecorderProfile.getVideoFrameRate();
        String resolutionString = mMediaRecorderProfile.getVideoWidth() + "x" + mMediaRecorderProfile.getVideoHeight();
        // UHD is detected by comparing "WxH" strings. For example, 3840x2160 at 60 fps sends all
        // three broadcasts, and 1920x1080 at 30 fps sends only "Camera_recording".
        boolean isUHD = Resolution.RESOLUTION_3840X2160.getString().equals(resolutionString);
        boolean isUHD60fps = isUHD && maxFps == 60;

        if (isNotify) {
            // The facing value is inverted for the broadcast: setting 1 becomes 0 and any other
            // becomes 1.
            int facing = mCameraSettings.getCameraFacing() == 1 ? 0 : 1;
            int hdr = mCameraSettings.getHdr();
            int videoStabilizationMode = mCameraSettings.get(CameraSettings.Key.VIDEO_STABILISATION);
            // hsr is true for recording modes 13, 12, 9 and 7.
            boolean hsr = mMediaRecorderProfile.getRecordingMode() == 13 ||
                    mMediaRecorderProfile.getRecordingMode() == 12 ||
                    mMediaRecorderProfile.getRecordingMode() == 9 ||
                    mMediaRecorderProfile.getRecordingMode() == 7;

            if (isUHD60fps) {
                BroadcastUtil.notifyRecordingInfo(mCameraContext.getApplicationContext(), "Camera_recording_UHD60fps",
                        true, facing, hdr, videoStabilizationMode, resolutionString, mEngine.isEffectProcessorRequired(), hsr);
            }

            if (maxFps >= 60) {
                BroadcastUtil.notifyRecordingInfo(mCameraContext.getApplicationContext(), "Camera_recording_over_60fps",
                        true, facing, hdr, videoStabilizationMode, resolutionString, mEngine.isEffectProcessorRequired(), hsr);
            }

            BroadcastUtil.notifyRecordingInfo(mCameraContext.getApplicationContext(), "Camera_recording",
                    true, facing, hdr, videoStabilizationMode, resolutionString, mEngine.isEffectProcessorRequired(), hsr);
        } else {
            // The stop path sends false for the same names, chosen from the current profile's size
            // and frame rate.
            if (isUHD60fps) {
                BroadcastUtil.notifyCameraInfo(mCameraContext.getApplicationContext(), "Camera_recording_UHD60fps", false);
            }

            if (maxFps >= 60) {
                BroadcastUtil.notifyCameraInfo(mCameraContext.getApplicationContext(), "Camera_recording_over_60fps", false);
            }

            BroadcastUtil.notifyCameraInfo(mCameraContext.getApplicationContext(), "Camera_recording", false);
        }
    }

    private void onMaxFileSizeApproaching() {
        // The checks run in order. No rollover happens for unlimited-size storage, outside
        // RECORDING, under the 4294967295-byte cap, below the fixed free-space threshold, or with
        // dual recorders.
        if (StorageUtils.isUnlimitedVideoFileSizeSupported(mCameraSettings.get(CameraSettings.Key.STORAGE))) {
            Log.w(TAG, "onMaxFileSizeApproaching return - unlimited size recording is supported");
            return;
        }

        if (getRecordingState() != RecordingState.RECORDING) {
            Log.w(TAG, "onMaxFileSizeApproaching return - not supported with current state");
            return;
        }

        if (mMaxVideoFileSize < MAX_VIDEO_FILE_SIZE) {
            Log.w(TAG, "onMaxFileSizeApproaching return - max video file size is under 4GB");
            return;
        }

        if (StorageUtils.getAvailableStorage(getRecordingStorage()) < 4.724464E09F) {
            Log.w(TAG, "onMaxFileSizeApproaching return - remain storage is under 4GB");
            return;
        }

        if (isDualMediaRecorderRequired()) {
            Log.w(TAG, "onMaxFileSizeApproaching return -- dual recorder");
            return;
        }

        final String tempTitle = RecordingUtil.getTempVideoTitle();

        // The next file gets a temp path and a database entry, and its old descriptor is closed. A
        // rw descriptor is then opened on the new writing URI and handed to recorder 0 as its next
        // output file.
        RecordingFileInfo fileInfo = mRecordingSessionController.getNextFileInfo(0);
        fileInfo.setTempFilename(createNewVideoPath(getRecordingStorage(), "video/mp4", fileInfo, tempTitle));

        if (fileInfo.getTempFileName() != null) {
            try {
                tempInsertToDb(fileInfo, Resolution.getResolution(mCameraSettings.get(CameraSettings.Key.CAMCORDER_RESOLUTION)));

                if (fileInfo.getFileDescriptor() != null) {
                    fileInfo.getFileDescriptor().close();
                }

                Uri contentUri = fileInfo.getLastContentData().getContentUriForWriting();
                fileInfo.setFileDescriptor(mCameraContext.getApplicationContext()
                        .getContentResolver()
                        .openFileDescriptor(contentUri, "rw"));

                if (fileInfo.getFileDescriptor() != null) {
                    mRecordingSessionController.getMediaRecorder(0).setNextOutputFile(fileInfo.getFileDescriptor().getFileDescriptor());
                }
            } catch (FileNotFoundException ex) {
                Log.e(TAG, "onMaxFileSizeApproaching FileNotFoundException");
            } catch (IOException ex) {
                Log.e(TAG, "onMaxFileSizeApproaching IOException");
            }
        }
    }

    private void onNextOutputFileStarted() {
        int duration = 1;

        CameraToast.makeText(mCameraContext, mCameraContext.getApplicationContext().getString(R.string.video_reach_4g_and_restart_recording, "4GB"), duration).show();

        String newTitle;

        // The tick chain stops before the times are moved, so no tick sees the finished file
        // counted twice.
        mCameraContext.getMainHandler().removeCallbacks(mRecordingTickRunnable);

        mPreviousRecordingTimeInMs += mCurrentRecordingFileTimeInMs;

        // Registers the finished file with isNewSessionStarted true, which keeps the next temp
        // file and skips the thumbnail and the next-descriptor close. The file time is zeroed
        // before the tick restarts, so the immediate tick shows the carried-over total.
        registerVideo(true);
        mCurrentRecordingFileTimeInMs = 0L;
        startRecordingTickTimer();
        // After the next file info becomes current, the new current file takes the reading and
        // writing URIs of the next slot, and then gets a new final name.
        mRecordingSessionController.replaceFileInfoToNext();

        LastContentData previousContentData = (LastContentData) mRecordingSessionController.getFileInfo(0).getLastContentData();
        LastContentData nextContentData = (LastContentData) mRecordingSessionController.getNextFileInfo(0).getLastContentData();

        previousContentData.setContentUriForReading(nextContentData.getContentUriForReading());
        previousContentData.setContentUriForWriting(nextContentData.getContentUriForWriting());

        RecordingFileInfo fileInfo = mRecordingSessionController.getFileInfo(0);
        RecordingSessionController.FileInfo nextFileInfo = mRecordingSessionController.getNextFileInfo(0);

        newTitle = RecordingUtil.getNewVideoTitle();
        fileInfo.setFileName(createNewVideoPath(getRecordingStorage(), "video/mp4", fileInfo, newTitle));

        updateMaxVideoFileSize(mCurrentPreparedStorage);
        updateMaxRecordingTime();
        // Without a system limit, the recomputed limit is moved past the elapsed time. For
        // example, 1,200,000 ms already recorded and a storage limit of 3,000,000 give 4,200,000.
        // With a system limit, updateMaxRecordingTime has already subtracted the total.
        if (!mIsRecordingTimeLimitedBySystem) {
            mMaxRecordingTimeLimitInMs += (int)mPreviousRecordingTimeInMs;
        }
    }

    private void onRecordingRestricted(boolean isRestrict) {
        // A restriction is always forwarded. A lift is forwarded only when call status is no
        // longer 1. The toast flag is cleared in both cases while a listener exists.
        if (mRecordingManagerEventListener != null) {
            if (isRestrict) {
                Log.i(TAG, "onRecordingRestricted : true");
                mRecordingManagerEventListener.onRecordingRestricted(true);
            } else if (mCameraSettings.get(CameraSettings.Key.CALL_STATUS) != 1) {
                Log.i(TAG, "onRecordingRestricted : false");
                mRecordingManagerEventListener.onRecordingRestricted(false);
            }

            mIsShownCallingToast = false;
        }
    }

    private void prepareRecorder(Resolution resolution, int index) {
        Log.i(TAG, "prepareRecorder : " + index);

        // The whole configuration runs under the prepare lock. MediaRecorder needs the sources set
        // before the output format, and the encoders after it and before prepare(), so this order
        // must be kept.
        synchronized (mMediaRecorderPrepareLock) {
            MediaRecorder mediaRecorder = mRecordingSessionController.getMediaRecorder(index);

            RecordingFileInfo fileInfo = mRecordingSessionController.getFileInfo(index);

            mediaRecorder.setOnInfoListener(this);
            mediaRecorder.setOnErrorListener(this);

            Uri contentUri;

            // For recorder 0 in attach mode with a requested URI not yet used, the recorder writes
            // straight to that URI after the old descriptor is closed. Every other case writes to
            // a new temp database entry.
            if (index == 0 && isRequestedFileUriForAttachMode() && !mCameraContext.getAttachModeManager().isVideoSavedOnRequestedUri()) {
                mRecordingSessionController.closeFileDescriptor();
                contentUri = mCameraContext.getAttachModeManager().getRequestedSaveUri();
            } else {
                String mimeType = "video/mp4";
                if (mCameraSettings.isAttachVideoMode()) {
                    CameraContext.RequestedMediaRecorderProfile profile = mCameraContext.getAttachModeManager().getRequestedMediaRecorderProfile();
                    if (profile != null && profile.getOutputFormat() > 0) {
                        mimeType = getVideoMimeString(mCameraContext.getAttachModeManager().getRequestedMediaRecorderProfile().getOutputFormat());
                    }
                }

                fileInfo.setTempFilename(createNewVideoPath(mCurrentPreparedStorage, mimeType, fileInfo, RecordingUtil.getTempVideoTitle()));
                tempInsertToDb(fileInfo, resolution);

                contentUri = fileInfo.getLastContentData().getContentUriForWriting();
            }

            // A failure to open the descriptor is only logged. The output file is set only when a
            // descriptor exists.
            try {
                fileInfo.setFileDescriptor(mCameraContext.getApplicationContext()
                        .getContentResolver()
                        .openFileDescriptor(contentUri, "rw"));
            } catch (IOException ex) {
                Log.e(TAG, "IOException:" + ex.getMessage());
            }

            if (fileInfo.getFileDescriptor() != null) {
                mediaRecorder.setOutputFile(fileInfo.getFileDescriptor().getFileDescriptor());
            }

            // A value that MediaRecorder rejects is logged, and preparation continues.
            try {
                mediaRecorder.setMaxFileSize(mMaxVideoFileSize);
            } catch (IllegalArgumentException ex) {
                Log.e(TAG, "setMaxFileSize failed (maxFileSize: " + mMaxVideoFileSize + ")");
            }

            mediaRecorder.setVideoSource(mMediaRecorderProfile.getVideoSource());

            if (!mMediaRecorderProfile.isAudioEncodingDisabled()) {
                mediaRecorder.setAudioSource(mMediaRecorderProfile.getAudioSource());
            }

            mediaRecorder.semSetAuthor(0);
            mediaRecorder.semSetDurationInterval(500);

            if (CameraResolution.is60FpsCamcorderResolution(resolution)) {
                mediaRecorder.semSetIframeInterval(1);
            }

            mediaRecorder.semSetFileSizeInterval(mMediaRecorderProfile.getFileSizeInterval(), 904);
            mediaRecorder.setOutputFormat(mMediaRecorderProfile.getOutputFormat());
            mediaRecorder.setMaxDuration(mMaxRecordingTimeLimitInMs);
            mediaRecorder.semSetRecordingMode(mMediaRecorderProfile.getRecordingMode());

            // With the switch-facing feature, flipping uses semSetVideoFlip(2). Otherwise
            // recording mode 1000 replaces the mode set just above.
            if (isSetFlipModeRequired(resolution, mRecordingSessionController.getFacing(index))) {
                if (Feature.get(BooleanTag.SUPPORT_SWITCH_FACING_WHILE_RECORDING)) {
                    mediaRecorder.semSetVideoFlip(2);
                } else {
                    mediaRecorder.semSetRecordingMode(1000);
                }
            }

            mediaRecorder.setVideoFrameRate(mMediaRecorderProfile.getVideoFrameRate());
            // The capture rate is not set for recording modes 7, 9 and 8.
            if (mMediaRecorderProfile.getRecordingMode() != 7
                    && mMediaRecorderProfile.getRecordingMode() != 9
                    && mMediaRecorderProfile.getRecordingMode() != 8) {
                mediaRecorder.setCaptureRate(mMediaRecorderProfile.getCaptureRate());
            }

            mediaRecorder.setVideoSize(mMediaRecorderProfile.getVideoWidth(), mMediaRecorderProfile.getVideoHeight());
            mediaRecorder.setVideoEncodingBitRate(mMediaRecorderProfile.getVideoEncodingBitrate());

            mediaRecorder.setVideoEncoder(mMediaRecorderProfile.getVideoEncoder());
            mediaRecorder.setAudioEncodingBitRate(mMediaRecorderProfile.getAudioEncodingBitrate());
            mediaRecorder.setAudioChannels(mMediaRecorderProfile.getAudioChannels());
            mediaRecorder.setAudioSamplingRate(mMediaRecorderProfile.getAudioSamplingRate());

            if (!mMediaRecorderProfile.isAudioEncodingDisabled()) {
                mediaRecorder.setAudioEncoder(mMediaRecorderProfile.getAudioEncoder());
            }

            updateLocationInfo();
            mediaRecorder.setInputSurface(getPersistentInputSurface(index));

            // Any prepare failure becomes MediaRecorderPrepareException code 2, which ends
            // prepareMediaRecorder before the remaining recorders.
            try {
                mediaRecorder.prepare();
            } catch (IllegalStateException | IOException ex) {
                throw new MediaRecorderPrepareException(2);
            }

            // The prepared recorder is handed to the audio manager only when the shooting mode
            // supports audio input control.
            if (mCameraContext.getShootingModeFeature().isAudioInputControlSupported()) {
                mCameraContext.getCameraAudioManager().setMediaRecorder(mediaRecorder);
            }
        }
    }

    private void registerVideo(boolean isNewSessionStarted) {
        Log.i(TAG, "registerVideo : " + isNewSessionStarted);

        LastContentData lastContentData = (LastContentData) mEngine.getLastContentData();

        // In attach mode with a requested URI, only the thumbnail and the content type are set;
        // nothing is written to the database.
        if (isRequestedFileUriForAttachMode()) {
            updateVideoThumbnail();
            lastContentData.setContentType(Engine.ContentData.Type.VIDEO);
        } else {
            // Non-main files are finalized first and the main file last. updateToDB writes the
            // engine's last content data each time, so the main file's values are the ones left.
            for (int i = 0; i < mRecordingSessionController.getNumberOfMediaRecorder(); i++) {
                if (i != mRecordingSessionController.getMainIndex()) {
                    updateToDB(i);
                }
            }

            updateToDB(mRecordingSessionController.getMainIndex());

            mRecordingSessionController.makeHighLightVideo();

            if (mRecordingManagerEventListener != null) {
                mRecordingManagerEventListener.onVideoSaved();
            }

            // A rollover keeps the next temp file and skips the thumbnail and the next-descriptor
            // close. A final stop does all three.
            cleanupTempFiles(isNewSessionStarted);
            if (!isNewSessionStarted) {
                updateVideoThumbnail();
                mRecordingSessionController.closeNextFileDescriptor();
            }
        }

        // The current descriptor is closed in every path, and the generic listener gets the
        // engine's last content data on the UI thread.
        mRecordingSessionController.closeFileDescriptor();

        mEngine.postToUiThread(() -> mEngine.getGenericEventListener().onVideoSaved(lastContentData));
    }

    private void resetFlipMode() {
        int currentCameraFacing = mCameraSettings.getCameraFacing();
        int switchedSaveAsFlipped = mCameraSettings.get(CameraSettings.Key.SAVE_AS_FLIPPED);

        // Acts only when the facing changed since recording started and save-as-flipped is not 1.
        // Facing 0 gets the flip mode derived from the setting, and the other facing gets the mode
        // for 0.
        if (mInitialRecordingFacing == currentCameraFacing) {
            return;
        }

        if (mCameraSettings.get(CameraSettings.Key.SAVE_AS_FLIPPED) == 1) {
            return;
        }

        mEngine.applySettings(p -> {
            int flipMode = (currentCameraFacing == 0) ?
                    MakerParameter.getScalerFlipMode(switchedSaveAsFlipped) :
                    MakerParameter.getScalerFlipMode(0);
            Log.v(TAG, "resetFlipMode : " + flipMode);
            p.set(MakerPublicKey.SEM_REQUEST_SCALER_FLIP_MODE, flipMode);
            return false;
        });
    }

    private void resetMediaRecorder() {
        Log.i(TAG, "resetMediaRecorder");

        // The reset runs under the release lock, and the effect surface is detached afterwards.
        synchronized (mMediaRecorderReleaseLock) {
            mRecordingSessionController.resetMediaRecorder();
        }

        setEffectRecordingSurface(null);
    }

    private void resetPreviousZoomValues() {
        mPreviousBackZoomValue = 1000;
        mPreviousFrontZoomValue = 1000;
        // Runs after every stop or cancel, so each recording starts from 1000 for both facings and
        // super steady type 1.
        mPreviousSuperSteadyZoomType = 1;
    }

    private void restoreTorchFlashMode() {
        // Photo flash returns torch mode to 0. Video torch during quick take turns the torch off
        // and zeroes the quick-take setting. Otherwise the torch setting is written as 0 and then
        // as the saved value, which updateTorchSetting set to 1. The restore flag is cleared for
        // every flash type.
        switch (mCameraContext.getShootingModeFeature().getSupportedFlashType(mCameraSettings.getCameraFacing())) {
            case PHOTO_FLASH:
                mAeAfManager.setTorchFlashMode(0);
                break;
            case VIDEO_TORCH:
                if (mCameraSettings.isQuickTakeRecordingRunning()) {
                    mAeAfManager.setTorchFlashEnabled(false);
                    mTorchSettingForQuickTakeRecording = 0;
                } else {
                    mCameraSettings.setTorch(0);
                    mCameraSettings.setTorch(mPreviousTorchSetting);
                }
                break;
            default:
                break;
        }

        mIsNeedToRestoreTorchSettingForRecording = false;
    }

    private void setEffectRecordingSurface(Surface recordingSurface) {
        // A single effect processor takes priority over the multi-camera one. With neither active
        // the call does nothing.
        if (mEngine.isEffectProcessorActivated()) {
            mEngine.getEffectController().setRecordingSurface(recordingSurface);
        } else if (mEngine.isMultiCameraEffectProcessorActivated()) {
            mEngine.getMultiCameraEffectController().setRecordingSurface(recordingSurface);
        }
    }

    private void setPreviousZoomValue(int facing, int zoomValue) {
        if (facing == 1) {
            mPreviousBackZoomValue = zoomValue;
        } else {
            mPreviousFrontZoomValue = zoomValue;
        }
    }

    private void startRecordingTickTimer() {
        // Stops the inactivity timer and reports the current total with size 0 at once. The
        // runnable is removed before posting, so only one tick chain runs. The listener must be
        // non-null here.
        mCameraContext.stopInactivityTimer();
        mRecordingManagerEventListener.onRecordingTick(getTotalRecordingTimeInMs(), 0L);
        mCameraContext.getMainHandler().removeCallbacks(mRecordingTickRunnable);
        mCameraContext.getMainHandler().post(mRecordingTickRunnable);

        Intent intent = new Intent("camera.action.RECORDING_START_TIMER_TICK");
        CameraLocalBroadcastManager.send(mCameraContext.getApplicationContext(), intent);
    }

    private void tempInsertToDb(RecordingFileInfo fileInfo, Resolution resolution) {
        Log.i(TAG, "tempInsertToDb start");
        ContentValues values = new ContentValues();

        // The listener may fill the ContentValues or veto the insert by returning true. The same
        // values object goes into the insert, so anything the listener adds is stored.
        if (mRecordingManagerEventListener != null &&
                mRecordingManagerEventListener.onVideoDBUpdatePreparedEvent(values)) {
            Log.d(TAG, "do not update DB.");
            return;
        }

        String videoCodecType = (isHevcEnabled() || isHdr10RecordingEnabled()) ? "H.265" : "H.264";

        try {
            // The insert returns a reading and a writing URI. The file info is cleared before they
            // are stored. The temp file name is then replaced by the "_data" path of the writing
            // URI.
            Pair<Uri, Uri> tempVideoUris = DatabaseUtil.insertToDbForVideo(mCameraContext.getApplicationContext(),
                    values,
                    fileInfo.getDisplayName(),
                    fileInfo.getTempFileName(),
                    fileInfo.getMimeType(),
                    videoCodecType,
                    mCurrentPreparedStorage,
                    resolution);

            fileInfo.clear();

            LastContentData lastContentData = (LastContentData) fileInfo.getLastContentData();
            lastContentData.clear();
            lastContentData.setContentUriForReading(tempVideoUris.first);
            lastContentData.setContentUriForWriting(tempVideoUris.second);

            fileInfo.setTempFilename(getFileNameFromUri(mCameraContext.getApplicationContext(), tempVideoUris.second));
        } catch (SQLiteFullException ex) {
            Log.e(TAG, "Not enough space in database");
            CameraToast.makeText(mCameraContext, R.string.low_database_storage_view_text, 0).show();
        }

        Log.i(TAG, "tempInsertToDb end");
    }

    private void updateAttachVideoProfile(MediaRecorderProfile.Builder builder) {
        CameraContext.RequestedMediaRecorderProfile mediaRecorderProfile = mCameraContext.getAttachModeManager().getRequestedMediaRecorderProfile();
        // Requested values are applied only when set: encoders and output format when >= 0, the
        // others when > 0. A requested frame rate also sets the capture rate.
        if (mediaRecorderProfile == null) {
            Log.v(TAG, "there is no extra information for attach video.");
            return;
        }

        if (mediaRecorderProfile.getVideoEncoder() >= 0) {
            builder.videoEncoder(mediaRecorderProfile.getVideoEncoder());
        }
        if (mediaRecorderProfile.getVideoFrameRate() > 0) {
            builder.videoFrameRate(mediaRecorderProfile.getVideoFrameRate());
            builder.captureRate(mediaRecorderProfile.getVideoFrameRate());
        }
        if (mediaRecorderProfile.getVideoBitrate() > 0) {
            builder.videoEncodingBitrate(mediaRecorderProfile.getVideoBitrate());
        }
        if (mediaRecorderProfile.getAudioEncoder() >= 0) {
            builder.audioEncoder(mediaRecorderProfile.getAudioEncoder());
        }
        if (mediaRecorderProfile.getAudioBitrate() > 0) {
            builder.audioEncodingBitrate(mediaRecorderProfile.getAudioBitrate());
        }
        if (mediaRecorderProfile.getAudioChannels() > 0) {
            builder.audioChannels(mediaRecorderProfile.getAudioChannels());
        }
        if (mediaRecorderProfile.getAudioSamplingRate() > 0) {
            builder.audioSamplingRate(mediaRecorderProfile.getAudioSamplingRate());
        }
        if (mediaRecorderProfile.getFileSizeInterval() > 0) {
            builder.fileSizeInterval(mediaRecorderProfile.getFileSizeInterval());
        }
        if (mediaRecorderProfile.getOutputFormat() >= 0) {
            builder.outputFormat(mediaRecorderProfile.getOutputFormat());
        }
    }

    private void updateLocationInfo() {
        CameraLocationManager locationManager = CameraLocationManager.getInstance(mCameraContext);

        // Nothing is set when location is unavailable or no fix exists. Coordinates are passed to
        // each recorder as float.
        if (locationManager.isLocationAvailable()) {
            mLocation = locationManager.getCurrentLocation();
            if (mLocation != null) {
                mRecordingSessionController.getMediaRecorderList().forEach(mediaRecorder -> {
                    if (mediaRecorder != null) {
                        mediaRecorder.setLocation((float) mLocation.getLatitude(), (float) mLocation.getLongitude());
                    }
                });
            }
        }
    }

    private void updateMainSessionInfo() {
        int currentCameraFacing = mCameraSettings.getCameraFacing();

        // With a single recorder, slot 0 takes the current facing. With several recorders, the
        // last index whose facing matches becomes main; if none matches, the main index is
        // unchanged.
        if (mRecordingSessionController.getNumberOfMediaRecorder() == 1) {
            mRecordingSessionController.setFacing(0, currentCameraFacing);
        } else {
            for (int i = 0; i < mRecordingSessionController.getNumberOfMediaRecorder(); i++) {
                if (mRecordingSessionController.getFacing(i) == currentCameraFacing) {
                    mRecordingSessionController.setMainIndex(i);
                }
            }
        }
    }

    private void updateMaxRecordingTime() {
        mMaxRecordingTimeLimitInMs = -1;

        long remainTimeInMS = StorageUtils.getRemainTimeInMS(mCurrentPreparedStorage,
                getMediaBitrate());

        int limitRecordingTimeByStorage;
        // Storage time above Integer.MAX_VALUE is clamped. With dual recorders, the time is split
        // evenly: 5,000,000 ms with 2 recorders gives 2,500,000.
        if (remainTimeInMS <= Integer.MAX_VALUE) {
            limitRecordingTimeByStorage = (int) remainTimeInMS;
            if (isDualMediaRecorderRequired()) {
                limitRecordingTimeByStorage /= mRecordingSessionController.getNumberOfMediaRecorder();
            }
        } else {
            limitRecordingTimeByStorage = Integer.MAX_VALUE;
        }

        int limitRecordingTimeBySystem = getMaxRecordingTimeLimitBySystem(mMediaRecorderProfile.getVideoFrameRate(),
                mMediaRecorderProfile.getRecordingMode());

        int limitRecordingTimeByProfile = mMediaRecorderProfile.getMaxDuration();

        // Storage limits only below 3,600,000 ms, the profile limits when its duration is not -1,
        // and the system when its limit is positive.
        mIsRecordingTimeLimitedByLowStorage = limitRecordingTimeByStorage < 3600000;
        mIsRecordingTimeLimitedByProfile = limitRecordingTimeByProfile != -1;
        mIsRecordingTimeLimitedBySystem = limitRecordingTimeBySystem > 0;

        if (mCameraSettings.isAttachVideoMode() && mCameraContext.getAttachModeManager().getRequestedRecordingDurationLimit() > 0) {
            mMaxRecordingTimeLimitInMs = mCameraContext.getAttachModeManager().getRequestedRecordingDurationLimit() * 1000;
        }

        // Each limit source takes the smaller of itself and the current value, with -1 meaning
        // unset. Example: system 600,000, storage 2,500,000, no profile limit, no attach request
        // gives 600,000.
        if (mIsRecordingTimeLimitedBySystem) {
            Log.d(TAG, "updateMaxRecordingTime : limitRecordingTime by system=" + limitRecordingTimeBySystem);

            if (mMaxRecordingTimeLimitInMs == -1) {
                mMaxRecordingTimeLimitInMs = limitRecordingTimeBySystem;
            } else if (limitRecordingTimeBySystem < mMaxRecordingTimeLimitInMs) {
                mMaxRecordingTimeLimitInMs = limitRecordingTimeBySystem;
            }

            // While recording is already running, the system limit becomes what is left, replacing
            // the minimum just chosen. For example, 600,000 minus 250,000 elapsed gives 350,000.
            if (mTotalRecordingTimeInMs != 0L) {
                mMaxRecordingTimeLimitInMs = limitRecordingTimeBySystem - (int)mTotalRecordingTimeInMs;
            }
        }

        if (mIsRecordingTimeLimitedByLowStorage) {
            Log.d(TAG, "updateMaxRecordingTime : limitRecordingTime by storage=" + limitRecordingTimeByStorage);

            if (mMaxRecordingTimeLimitInMs == -1) {
                mMaxRecordingTimeLimitInMs = limitRecordingTimeByStorage;
            } else if (limitRecordingTimeByStorage < mMaxRecordingTimeLimitInMs) {
                mMaxRecordingTimeLimitInMs = limitRecordingTimeByStorage;
            }
        }

        if (mIsRecordingTimeLimitedByProfile) {
            Log.d(TAG, "updateMaxRecordingTime : limitRecordingTime by profile=" + limitRecordingTimeByProfile);

            if (mMaxRecordingTimeLimitInMs == -1) {
                mMaxRecordingTimeLimitInMs = limitRecordingTimeByProfile;
            } else if (limitRecordingTimeByProfile < mMaxRecordingTimeLimitInMs) {
                mMaxRecordingTimeLimitInMs = limitRecordingTimeByProfile;
            }
        }

        Log.v(TAG, "updateMaxRecordingTime : " + mMaxRecordingTimeLimitInMs);
    }

    private void updateMaxVideoFileSize(int currentStorage) {
        // Starts from free storage, split between dual recorders (10 GB becomes 5 GB each). A
        // positive attach request replaces that value. Without unlimited-size support, the result
        // is capped at 4294967295 bytes.
        mMaxVideoFileSize = StorageUtils.getAvailableStorage(currentStorage);

        if (isDualMediaRecorderRequired()) {
            mMaxVideoFileSize /= mRecordingSessionController.getNumberOfMediaRecorder();
        }

        if (mCameraSettings.isAttachVideoMode() && mCameraContext.getAttachModeManager().getRequestedRecordingSizeLimit() > 0) {
            mMaxVideoFileSize = mCameraContext.getAttachModeManager().getRequestedRecordingSizeLimit();

            Log.v(TAG, "RequestedRecordingSize by intent : " + mMaxVideoFileSize);
        }

        if (!StorageUtils.isUnlimitedVideoFileSizeSupported(currentStorage) &&
                mMaxVideoFileSize > MAX_VIDEO_FILE_SIZE) {
            mMaxVideoFileSize = MAX_VIDEO_FILE_SIZE;
        }
    }

    private void updateToDB(int index) {
        RecordingFileInfo fileInfo = mRecordingSessionController.getFileInfo(index);
        LastContentData lastContentData = (LastContentData) fileInfo.getLastContentData();

        try {
            // Finalizes the entry through its writing and reading URIs with the recorder's
            // descriptor. The current file time is the duration for every recorder. The descriptor
            // must still be open, because registerVideo closes it only afterwards.
            DatabaseUtil.updateToDbForVideo(mCameraContext.getApplicationContext(),
                    lastContentData.getContentUriForWriting(),
                    lastContentData.getContentUriForReading(),
                    new ContentValues(),
                    fileInfo.getFileName(),
                    fileInfo.getMimeType(),
                    fileInfo.getFileDescriptor().getFileDescriptor(),
                    mCurrentRecordingFileTimeInMs);

            lastContentData.setFilePath(fileInfo.getFileName());

            // update last content data
            LastContentData lastContentDataForUi = (LastContentData) mEngine.getLastContentData();
            lastContentDataForUi.setContentUriForReading(lastContentData.getContentUriForReading());
            lastContentDataForUi.setContentUriForWriting(lastContentData.getContentUriForWriting());
            lastContentDataForUi.updateLastContentData(null, lastContentData.getFilePath(),
                            0, 0, Engine.ContentData.Type.VIDEO, 0);

            BroadcastUtil.sendNewVideoBroadcast(mCameraContext.getApplicationContext(), mEngine.getLastContentData().getContentUriForWriting());
        } catch (SQLiteFullException ex) {
            Log.e(TAG, "Not enough space in database");
            CameraToast.makeText(mCameraContext, R.string.low_database_storage_view_text, 0).show();
        }
    }

    private void updateTorchSetting() {
        // Quick take applies the computed torch mode. Otherwise a torch setting of 1 is saved and
        // replaced by 2 when auto flash is required, or by 0. Both branches mark the torch for
        // restoring at stop.
        if (mCameraSettings.isQuickTakeRecordingRunning()) {
            mAeAfManager.setTorchFlashMode(mTorchSettingForQuickTakeRecording);
            mIsNeedToRestoreTorchSettingForRecording = true;
        } else if (mCameraSettings.getTorch() == 1) {
            mPreviousTorchSetting = 1;
            mCameraSettings.setTorch(mEngine.isAutoFlashRequired() ? 2 : 0);
            mIsNeedToRestoreTorchSettingForRecording = true;
        }
    }

    private void updateVideoThumbnail() {
        Log.i(TAG, "updateVideoThumbnail : start");
        Bitmap videoThumbnail;

        int width;
        int height;
        Resolution resolution = Resolution.getResolution(mCameraSettings.get(CameraSettings.Key.CAMCORDER_RESOLUTION));
        // Resolutions above 1080p listed here use 1920x1080 for the thumbnail. Other resolutions
        // use their own size.
        switch (resolution) {
            case RESOLUTION_7680X4320:
            case RESOLUTION_7680X4320_24FPS:
            case RESOLUTION_3840X2160:
            case RESOLUTION_3840X2160_60FPS:
            case RESOLUTION_2560X1440:
                width = Resolution.RESOLUTION_1920X1080.getWidth();
                height = Resolution.RESOLUTION_1920X1080.getHeight();
                break;
            default:
                width = resolution.getWidth();
                height = resolution.getHeight();
                break;
        }

        // Attach mode reads the main recorder's descriptor, and other modes read its file path.
        if (isRequestedFileUriForAttachMode()) {
            videoThumbnail = ImageUtils.getVideoThumbnail(null,
                    mRecordingSessionController.getFileInfo(mRecordingSessionController.getMainIndex()).mVideoFileDescriptor.getFileDescriptor(), false);
        } else {
            videoThumbnail = ImageUtils.getVideoThumbnail(mRecordingSessionController.getFileInfo(mRecordingSessionController.getMainIndex()).mVideoFilenameWithPath, width, height, true);
        }

        LastContentData lastContentData = (LastContentData) mEngine.getLastContentData();
        // The thumbnail is stored even when null, but only a non-null bitmap goes to the thumbnail
        // processor.
        lastContentData.setThumbnail(videoThumbnail);

        if (videoThumbnail != null) {
            mEngine.getThumbnailProcessor().process(videoThumbnail, 0);
        } else {
            Log.w(TAG, "video thumbnail is not updated because bitmap is null");
        }
        Log.i(TAG, "updateVideoThumbnail : end");
    }

    private String getVideoMimeString(int mediaRecorderFormat) {
        String mimeType;
        // THREE_GPP maps to video/3gpp, and every other format maps to video/mp4, which matches
        // the two extensions createNewVideoPath produces.
        switch (mediaRecorderFormat) {
            case MediaRecorder.OutputFormat.THREE_GPP:
                mimeType = "video/3gpp";
                break;
            case MediaRecorder.OutputFormat.MPEG_4:
            default:
                mimeType = "video/mp4";
                break;

        }
        return mimeType;
    }
}
