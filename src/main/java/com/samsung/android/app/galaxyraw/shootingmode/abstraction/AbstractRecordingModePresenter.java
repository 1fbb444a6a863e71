/*
 * Drives video recording for a shooting mode. It turns button, back-key, shutter-timer, watch and
 * call-state inputs into calls on the engine's RecordingManager, and turns RecordingManager events
 * back into key-screen, overlay and view updates. onActivate fetches and registers the
 * RecordingManager and a local call-state receiver. onInactivate stops any active recording and
 * undoes both registrations, so the other methods assume they run between those two calls. Start,
 * pause, resume, stop and cancel each set a center button state around the manager call, and a
 * STOPPED or CANCELLED event restores the idle UI and prepares the next recording.
 */
package com.samsung.android.app.galaxyraw.shootingmode.abstraction;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.feature.BooleanTag;
import com.samsung.android.app.galaxyraw.feature.Feature;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraDialogManager;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.KeyScreenLayerManager;
import com.samsung.android.app.galaxyraw.interfaces.RecordingManager;
import com.samsung.android.app.galaxyraw.interfaces.Resolution;
import com.samsung.android.app.galaxyraw.interfaces.ShootingActionProvider;
import com.samsung.android.app.galaxyraw.interfaces.ShootingModeLayerManager;
import com.samsung.android.app.galaxyraw.interfaces.ShootingModeProvider;
import com.samsung.android.app.galaxyraw.interfaces.ZoomManager;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogIdMap;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil;
import com.samsung.android.app.galaxyraw.provider.CameraLocalBroadcastManager;
import com.samsung.android.app.galaxyraw.util.AudioUtil;
import com.samsung.android.app.galaxyraw.util.CameraResolution;
import com.samsung.android.app.galaxyraw.util.CameraShootingMode;
import com.samsung.android.app.galaxyraw.util.Util;
import com.samsung.android.app.galaxyraw.widget.CameraToast;

import java.util.HashMap;

public abstract class AbstractRecordingModePresenter<V extends AbstractRecordingModeContract.View>
        extends AbstractShootingModePresenter<V>
        implements AbstractRecordingModeContract.Presenter, RecordingManager.RecordingManagerEventListener,
        ShootingActionProvider.RecordShutterActionEventListener,
        Engine.ShutterTimerManager.ShutterTimerCaptureTriggerListener,
        ShootingModeLayerManager.VolumeKeyEventListener {

    private static final String TAG = "AbstractRecordingModePresenter";

    /**
     * Null until onActivate assigns it, and almost every method here dereferences it, so none of
     * them may run before activation; its recording state drives all the guards below.
     */
    protected RecordingManager mRecordingManager = null;

    public AbstractRecordingModePresenter(CameraContext cameraContext, V view, int shootingModeId) {
        super(cameraContext, view, shootingModeId);
    }

    @Override
    public void onActivate(Engine camera) {
        // Assigned and registered before super.onActivate, so the field is already set when the
        // base-class activation code runs.
        mRecordingManager = camera.getRecordingManager();
        mRecordingManager.register(this);
        registerReceiver();
        // The center button starts disabled when CALL_STATUS equals 1; after that, the call-state
        // receiver registered just above keeps it updated.
        mCameraContext.getLayerManager().getKeyScreenLayerManager().
                setCenterButtonEnabled(mCameraSettings.get(CameraSettings.Key.CALL_STATUS) != 1);
        super.onActivate(camera);
    }

    @Override
    public boolean onBackKey() {
        // Any non-IDLE state turns Back into a stop request, and onRecordStopButtonClick returns
        // true even when stop is unavailable, so Back is consumed in every non-IDLE state and
        // passed on as false only when IDLE.
        if (mRecordingManager.getRecordingState() != RecordingManager.RecordingState.IDLE) {
            return onRecordStopButtonClick(CameraContext.InputType.VIEW_CLICK);
        }
        return false;
    }

    @Override
    public void onCancelRecordingRequested() {
        cancelRecording();
    }

    @Override
    public void onInactivate() {
        super.onInactivate();
        // A recording in any state other than IDLE or SWITCHING_FACING is ended through
        // handleStopRecording, which stops it or, when stop is unavailable, cancels it.
        if (mRecordingManager.getRecordingState() != RecordingManager.RecordingState.IDLE &&
                mRecordingManager.getRecordingState() != RecordingManager.RecordingState.SWITCHING_FACING) {
            handleStopRecording();
        }
        // The listener and receiver are released, and the center button, seamless zoom and
        // overheat level are reset, so a later onActivate starts from a known state.
        mRecordingManager.unregister();
        CameraLocalBroadcastManager.unregister(
                mCameraContext.getApplicationContext(), mLocalBroadcastReceiver);
        mCameraContext.getLayerManager().getKeyScreenLayerManager().setCenterButtonEnabled(true);
        if (Feature.get(BooleanTag.SUPPORT_SEAMLESS_ZOOM)) {
            mEngine.disableRecordingSeamlessZoom(false);
        }
        mRecordingManager.setRecordingOverheatLevel(0);
    }

    @Override
    public boolean onRecordButtonClick(CameraContext.InputType inputType) {
        Log.i(TAG, "onRecordButtonClick");
        // The guards run in order and each returns false: an unsupported Smart View resolution
        // (the dialog is shown), recording unavailable, manager not IDLE, center button not IDLE.
        if (Util.isSmartViewConnected(mCameraContext.getApplicationContext()) &&
                !CameraResolution.isSmartViewSupported(Resolution.getResolution(
                        mCameraSettings.get(CameraSettings.Key.CAMCORDER_RESOLUTION)))) {
            // Checked first so that repeated clicks do not reopen a dialog that is already
            // showing.
            if (!mCameraContext.getCameraDialogManager().
                    isCameraDialogVisible(CameraDialogManager.DialogId.SMART_VIEW_NOT_SUPPORTED_RESOLUTION)) {
                mCameraContext.getCameraDialogManager().
                        showCameraDialog(CameraDialogManager.DialogId.SMART_VIEW_NOT_SUPPORTED_RESOLUTION);
            }
            return false;
        }
        if (!mCameraContext.isRecordingAvailable(true)) {
            Log.w(TAG, "onRecordButtonClick : Returned because recording is not available");
            return false;
        }
        if (mRecordingManager.getRecordingState() != RecordingManager.RecordingState.IDLE) {
            Log.w(TAG, "onRecordButtonClick : Returned because recording state is not IDLE");
            return false;
        }
        if (mCameraContext.getLayerManager().getKeyScreenLayerManager().getCenterButtonState() !=
                KeyScreenLayerManager.CenterButtonState.IDLE) {
            Log.w(TAG, "onRecordButtonClick : Returned because center button state is not IDLE");
            return false;
        }
        if (mCameraContext.getShootingModeFeature().isRecordingMode()) {
            // When the shutter timer takes the input, this returns true without starting; the
            // start is left to onShutterTimerCaptureTriggered.
            if (mEngine.getShutterTimerManager().handleShutterTimer(inputType)) {
                return true;
            }
        }
        // The restriction message is only a toast and never blocks the start; startRecording runs
        // whether or not a message was shown.
        if (!mCameraContext.isRecording()) {
            String mesg = getRecordingRestrictionString(mCameraSettings.getCameraFacing(),
                    Resolution.getResolution(mCameraSettings.get(CameraSettings.Key.CAMCORDER_RESOLUTION)));
            if (!TextUtils.isEmpty(mesg)) {
                CameraToast.makeText(mCameraContext, mesg, 1).show();
            }
        }
        return startRecording();
    }

    @Override
    public boolean onRecordPauseButtonClick(CameraContext.InputType inputType) {
        Log.i(TAG, "onPauseButtonClick");
        // Pause is gated only by the manager's availability check; no recording state is checked
        // here.
        if (!mRecordingManager.isPauseRecordingAvailable()) {
            Log.w(TAG, "onRecordPauseButtonClick : Returned because pause recording not available");
            return false;
        }
        return pauseRecording();
    }

    @Override
    public boolean onRecordResumeButtonClick(CameraContext.InputType inputType) {
        Log.i(TAG, "onResumeButtonClick");
        // Resume is accepted only from PAUSED; every other state returns false.
        if (mRecordingManager.getRecordingState() != RecordingManager.RecordingState.PAUSED) {
            Log.w(TAG, "onResumeButtonClick : Returned because wrong recording state");
            return false;
        }
        return resumeRecording();
    }

    @Override
    public boolean onRecordSnapShotButtonClick(CameraContext.InputType inputType) {
        Log.i(TAG, "onSnapShotButtonClick");
        // A snapshot is refused when the manager reports it unavailable, or when the storage-based
        // remaining recording time is under 5 ms.
        if (!isSnapShotAvailable()) {
            Log.w(TAG, "onSnapShotButtonClick : Returned because snap shot is not available");
            return false;
        }
        // Below 5 ms left: if STORAGE equals 1 and the current facing and resolution lack the
        // external storage feature, a storage-full toast is shown; otherwise the storage status
        // dialog opens. Both paths return false.
        if (mRecordingManager.getRemainRecordingTimeInMsByStorage() < 5L) {
            if (mCameraSettings.get(CameraSettings.Key.STORAGE) == 1 &&
                    !CameraResolution.getCamcorderExternalStorageAvailableFeature(mCameraSettings.getCameraFacing(),
                            Resolution.getResolution(mCameraSettings.get(CameraSettings.Key.CAMCORDER_RESOLUTION)))) {
                CameraToast.makeText(mCameraContext,
                        R.string.internal_storage_full, 0).show();
                Log.w(TAG, "onSnapShotButtonClick : Returned because internal storage full");
                return false;
            }
            mCameraContext.getCameraDialogManager().showCameraDialog(CameraDialogManager.DialogId.STORAGE_STATUS);
            Log.w(TAG, "onSnapShotButtonClick : Returned because storage status");
            return false;
        }
        // The incoming input type is replaced with VIEW_CLICK before the inherited shutter
        // handling runs.
        return handleShutterButtonClick(CameraContext.InputType.VIEW_CLICK);
    }

    @Override
    public boolean onRecordStopButtonClick(CameraContext.InputType inputType) {
        Log.i(TAG, "onRecordStopButtonClick");
        // Returns true even when stop is unavailable, so callers treat the click as handled either
        // way.
        if (isStopShootingAvailable()) {
            return stopRecording();
        }
        return true;
    }

    @Override
    public void onRecordingEvent(RecordingManager.RecordingEvent event) {
        Log.i(TAG, "onRecordingEvent : " + event);
        switch (event) {
            case STARTED:
                // The USB mic toast takes priority over the wired mic toast, and neither appears
                // when audio recording is disabled.
                if (AudioUtil.isUsbMicPlugged(
                        mCameraContext.getApplicationContext()) &&
                        !mEngine.getRecordingManager().isAudioRecordingDisabled()) {
                    CameraToast.makeText(mCameraContext,
                            R.string.recording_using_usb_mic, 0).show();
                } else if (AudioUtil.isWiredMicPlugged(
                        mCameraContext.getApplicationContext()) &&
                        !mEngine.getRecordingManager().isAudioRecordingDisabled()) {
                    CameraToast.makeText(mCameraContext,
                            R.string.recording_using_earphone_mic,
                            0).show();
                }
                mCameraContext.getLayerManager().getKeyScreenLayerManager().
                        refreshQuickSetting(getQuickSettingItemList());
                // The center button reaches CAPTURING only once the manager reports STARTED;
                // startRecording had set it to STARTING.
                setCenterButtonStateForRecording(KeyScreenLayerManager.CenterButtonState.CAPTURING);
                mCameraContext.getLayerManager().getPreviewOverlayLayerManager().setBottomBackgroundPosition(
                        mCameraContext.getPreviewManager().getPreviewLayoutRect().bottom, 0);
                break;
            case STOPPED:
            case CANCELLED:
                // STOPPED and CANCELLED share one UI reset. It puts the center button back to IDLE
                // and re-enables it (unless CALL_STATUS is 1), since stopRecording disabled it.
                mCameraContext.getLayerManager().getKeyScreenLayerManager().
                        refreshQuickSetting(getQuickSettingItemList());
                mCameraContext.getLayerManager().getPreviewOverlayLayerManager().resetBottomBackground(false);
                setCenterButtonStateForRecording(KeyScreenLayerManager.CenterButtonState.IDLE);
                mView.updateStopRecordingLayout();
                mCameraContext.getLayerManager().getKeyScreenLayerManager().
                        setCenterButtonEnabled(mCameraSettings.get(CameraSettings.Key.CALL_STATUS) != 1);
                // Which key-screen view is shown depends on whether the mode passes isSupported
                // for both the true and false flag.
                if (CameraShootingMode.isSupported(mShootingModeId, true) &&
                        CameraShootingMode.isSupported(mShootingModeId, false)) {
                    mCameraContext.getLayerManager().getKeyScreenLayerManager().
                            showView(-1);
                } else {
                    mCameraContext.getLayerManager().getKeyScreenLayerManager().
                            showView(-3);
                }
                // Restores the back button that startRecording hid under the same more-mode check.
                if (CameraShootingMode.isMoreMode(
                        mCameraContext.getApplicationContext(), mShootingModeId)) {
                    mCameraContext.getLayerManager().getOverlayLayerManager().showBackButton();
                }
                // The next recording is prepared only while the camera context is running.
                if (mCameraContext.isRunning()) {
                    mRecordingManager.prepareVideoRecording();
                }
                // Analytics are sent for both STOPPED and CANCELLED, using the total recording
                // time at that moment.
                sendSALogRecordingStopped();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRecordingMaxDurationReached() {
        handleStopRecording();
    }

    @Override
    public void onRecordingMaxFileSizeReached() {
        // Max file size shows a toast first; max duration above stops without one.
        CameraToast.makeText(mCameraContext,
                R.string.video_reach_size_limit, 1).show();
        handleStopRecording();
    }

    @Override
    public void onRecordingRestricted(boolean isCameraAndVideoRecording) {
        // Only a camera-and-video restriction ends the recording; a false flag changes nothing.
        if (isCameraAndVideoRecording) {
            handleStopRecording();
        }
    }

    @Override
    public void onRecordingTick(long elapsedTimeMs, long fileSize) {
        // A limit of 0 is passed when recording time is not limited; for example, 12000 ms elapsed
        // with no limit gives updateRecordingTime(12000, 0).
        if (mRecordingManager.isRecordingTimeLimited()) {
            mView.updateRecordingTime(elapsedTimeMs,
                    mRecordingManager.getMaxRecordingTimeLimitInSecond());
        } else {
            mView.updateRecordingTime(elapsedTimeMs, 0);
        }
    }

    @Override
    public boolean onShutterButtonClick(CameraContext.InputType inputType) {
        // A generic shutter press is treated as a snapshot request, so it goes through the same
        // availability and storage checks.
        return onRecordSnapShotButtonClick(inputType);
    }

    @Override
    public void onShutterTimerCaptureTriggered() {
        Log.d(TAG, "onShutterTimerCaptureTriggered");
        // Starts directly, without rerunning the guards in onRecordButtonClick.
        startRecording();
    }

    @Override
    public void onStopRecordingRequested() {
        handleStopRecording();
    }

    @Override
    public void onVideoSaved() {
    }

    @Override
    public boolean onVideoDBUpdatePreparedEvent(ContentValues values) {
        return false;
    }

    @Override
    public void onWatchEvent(ShootingModeProvider.WatchEvent event) {
        // Only CANCEL_SHOOTING is acted on; other watch events are ignored.
        if (event == ShootingModeProvider.WatchEvent.CANCEL_SHOOTING) {
            handleStopRecording();
        }
    }

    protected boolean cancelRecording() {
        // Refused while IDLE, STOPPING or CANCELLING, so repeated stop or cancel requests never
        // cancel twice. Unlike stopRecording, it leaves the center button enabled.
        if (mRecordingManager.getRecordingState() == RecordingManager.RecordingState.IDLE ||
                mRecordingManager.getRecordingState() == RecordingManager.RecordingState.STOPPING ||
                mRecordingManager.getRecordingState() == RecordingManager.RecordingState.CANCELLING) {
            Log.w(TAG, "cancelRecording : Returned because recording is already stopping");
            return false;
        }
        setCenterButtonStateForRecording(KeyScreenLayerManager.CenterButtonState.STOPPING);
        mRecordingManager.resetAfTrigger();
        mRecordingManager.cancelVideoRecording();
        return true;
    }

    @Override
    protected Pair<KeyScreenLayerManager.CenterButtonCapturingResourceType, Integer> getCenterButtonProperty() {
        return new Pair<KeyScreenLayerManager.CenterButtonCapturingResourceType, Integer>(
                KeyScreenLayerManager.CenterButtonCapturingResourceType.PAUSE_STOP,
                R.drawable.ic_camera_main_btn_01_rec);
    }

    /**
     * Shared by the non-button stop paths (max duration, max size, restriction, watch cancel, stop
     * request and inactivation): stop when the manager allows it, otherwise cancel.
     */
    protected boolean handleStopRecording() {
        if (isStopShootingAvailable()) {
            return stopRecording();
        }
        return cancelRecording();
    }

    @Override
    protected boolean isStopShootingAvailable() {
        return mRecordingManager.isStopRecordingAvailable();
    }

    /**
     * No state check here; callers gate it. The layout is updated before the manager call, and the
     * result is always true.
     */
    protected boolean pauseRecording() {
        mView.updatePauseRecordingLayout();
        mRecordingManager.pauseVideoRecording();
        setCenterButtonStateForRecording(KeyScreenLayerManager.CenterButtonState.PAUSING);
        return true;
    }

    /**
     * Like pauseRecording, this runs unchecked; onRecordResumeButtonClick only calls it from
     * PAUSED. The center button goes straight back to CAPTURING.
     */
    protected boolean resumeRecording() {
        mView.updateResumeRecordingLayout();
        mRecordingManager.resumeVideoRecording();
        setCenterButtonStateForRecording(KeyScreenLayerManager.CenterButtonState.CAPTURING);
        return true;
    }

    /**
     * Facing 0 sends the event with the duration detail directly; any other facing sends the same
     * event id inside a map keyed by that id. Both derive the detail from
     * getTotalRecordingTimeInMs.
     */
    protected void sendSALogRecordingStopped() {
        if ((mCameraSettings.getCameraFacing() == 0)) {
            SamsungAnalyticsLogUtil.sendSALog("0242",
                    SamsungAnalyticsLogIdMap.getDetailByRecordingTime(mRecordingManager.getTotalRecordingTimeInMs()));
        } else {
            HashMap<String, String> valueMap = new HashMap<>();
            valueMap.put("0203",
                    SamsungAnalyticsLogIdMap.getDetailByRecordingTime(mRecordingManager.getTotalRecordingTimeInMs()));
            SamsungAnalyticsLogUtil.sendSALog(
                    "0203", valueMap);
        }
    }

    /**
     * The one place where recording code sets the center button state.
     */
    protected void setCenterButtonStateForRecording(KeyScreenLayerManager.CenterButtonState centerButtonState) {
        mCameraContext.getLayerManager().getKeyScreenLayerManager().setCenterButtonState(centerButtonState);
    }

    @Override
    protected void setCenterButtonStateForCapture(KeyScreenLayerManager.CenterButtonState state) {
    }

    /**
     * Order: hide the back button for more modes, set STARTING, shrink the zoom UI and move it to
     * its recording position, switch the view layout, start the manager, then re-show the AE/AF
     * lock indicator for touch states. Always returns true; CAPTURING follows from the STARTED
     * event.
     */
    protected boolean startRecording() {
        if (CameraShootingMode.isMoreMode(
                mCameraContext.getApplicationContext(), mShootingModeId)) {
            mCameraContext.getLayerManager().getOverlayLayerManager().hideBackButton();
        }
        setCenterButtonStateForRecording(KeyScreenLayerManager.CenterButtonState.STARTING);
        mCameraContext.getLayerManager().getKeyScreenLayerManager().getZoomManager().reduceArea();
        mCameraContext.getLayerManager().getKeyScreenLayerManager().getZoomManager().
                setZoomPositionType(ZoomManager.ZoomPositionType.RECORDING);
        mView.updateStartRecordingLayout();
        mRecordingManager.startVideoRecording();
        showAeAfLockedIndicator();
        return true;
    }

    /**
     * Disables the center button before stopping so it cannot be pressed mid-stop; the STOPPED or
     * CANCELLED event re-enables it. The zoom UI leaves its recording position.
     */
    protected boolean stopRecording() {
        mCameraContext.getLayerManager().getKeyScreenLayerManager().setCenterButtonEnabled(false);
        setCenterButtonStateForRecording(KeyScreenLayerManager.CenterButtonState.STOPPING);
        mCameraContext.getLayerManager().getKeyScreenLayerManager().getZoomManager().reduceArea();
        mCameraContext.getLayerManager().getKeyScreenLayerManager().getZoomManager().resetZoomPositionType();
        mRecordingManager.stopVideoRecording(false);
        return true;
    }

    /**
     * Returns an empty string unless STORAGE is 1 and the facing and resolution lack the external
     * storage feature. Otherwise the internal-storage message names the resolution: the 8K label
     * for the four 7680-wide resolutions, the short size string for all others. For example,
     * RESOLUTION_7680X3296 gives the message built with resolution_8K.
     */
    private String getRecordingRestrictionString(int cameraFacing, Resolution videoResolution) {
        String mesg = "";
        if ((!CameraResolution.getCamcorderExternalStorageAvailableFeature(cameraFacing, videoResolution)) &&
                (mCameraSettings.get(CameraSettings.Key.STORAGE) == 1)) {
            if (videoResolution != Resolution.RESOLUTION_7680X4320 &&
                    videoResolution != Resolution.RESOLUTION_7680X4320_24FPS &&
                    videoResolution != Resolution.RESOLUTION_7680X3296_24FPS &&
                    videoResolution != Resolution.RESOLUTION_7680X3296) {
                mesg = mCameraContext.getApplicationContext().
                        getString(R.string.video_saved_in_internal_storage,
                                CameraResolution.getVideoSizeShortString(mCameraContext.getApplicationContext()
                                        , videoResolution));
            } else {
                mesg = mCameraContext.getApplicationContext().
                        getString(R.string.video_saved_in_internal_storage,
                                mCameraContext.getApplicationContext().getString(R.string.resolution_8K));
            }
        }
        return mesg;
    }

    private boolean isFrontCamera() {
        return mCameraSettings.getCameraFacing() == 0;
    }

    private boolean isSnapShotAvailable() {
        return mRecordingManager.isSnapshotAvailable();
    }

    private void registerReceiver() {
        // Only the two call-state actions are received; onInactivate unregisters this receiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction("camera.action.CALL_STATE_OFFHOOK");
        filter.addAction("camera.action.CALL_STATE_IDLE");
        CameraLocalBroadcastManager.register(
                mCameraContext.getApplicationContext(), mLocalBroadcastReceiver, filter);
    }

    private void showAeAfLockedIndicator() {
        // Only the six touch AE/AF states show the locked indicator; every other state leaves the
        // overlay unchanged.
        switch (mEngine.getAeAfManager().getAeAfUiState()) {
            case TOUCH_AE_REQUESTED:
            case TOUCH_AE_DONE:
            case TOUCH_AF_REQUESTED:
            case TOUCH_AF_FOCUSED:
            case TOUCH_AE_AF_REQUESTED:
            case TOUCH_AE_AF_FOCUSED:
                mCameraContext.getLayerManager().getPreviewOverlayLayerManager().showAeAfLockedIndicator();
                break;
            default:
                break;
        }
    }

    /**
     * Tracks call state: off-hook disables the center button, and idle re-enables it.
     */
    private final BroadcastReceiver mLocalBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "onReceive: action = " + intent.getAction());
            switch (intent.getAction()) {
                case "camera.action.CALL_STATE_OFFHOOK":
                    mCameraContext.getLayerManager().getKeyScreenLayerManager().setCenterButtonEnabled(false);
                    break;
                case "camera.action.CALL_STATE_IDLE":
                    // In attach image mode, the button is left as it is when a call ends.
                    if (!mCameraContext.getCameraSettings().isAttachImageMode()) {
                        mCameraContext.getLayerManager().getKeyScreenLayerManager().setCenterButtonEnabled(true);
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
