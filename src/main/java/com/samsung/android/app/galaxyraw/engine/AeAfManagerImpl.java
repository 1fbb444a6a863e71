/*
 * Tracks camera auto-exposure, auto-focus and white-balance state, and turns touch, lock and
 * capture requests into calls on an AeAfController. Result callbacks for AE, AF, touch AE and
 * object tracking update the cached states and move a single UI state (mUiState) through its
 * request, focused and locked steps. Two trigger states, one for AF and one for AE precapture, let
 * a queued capture wait until both settle or a 5000 ms timeout fires. Camera setting changes reach
 * the controller through a key-to-setter table that is filtered by lens. start() must run before
 * any setting or shooting-mode events arrive, and stop() undoes its registrations and forces every
 * state back to IDLE.
 */
package com.samsung.android.app.galaxyraw.engine;

import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.camera2.params.MeteringRectangle;
import android.util.Log;
import android.util.Size;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.AeInfoCallback;
import com.samsung.android.app.galaxyraw.core2.callback.AfInfoCallback;
import com.samsung.android.app.galaxyraw.core2.callback.ObjectTrackingInfoCallback;
import com.samsung.android.app.galaxyraw.core2.callback.TouchAeStateCallback;
import com.samsung.android.app.galaxyraw.engine.callback.MakerCallbackHolder;
import com.samsung.android.app.galaxyraw.engine.request.CameraId;
import com.samsung.android.app.galaxyraw.engine.request.RequestId;
import com.samsung.android.app.galaxyraw.interfaces.AeAfManager;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings.CameraSettingChangedListener;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings.Key;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings.ShootingModeChangedListener;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.Engine.PreviewEventListener;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine.AeAfTriggerState;
import com.samsung.android.app.galaxyraw.interfaces.ShootingModeFeature;
import com.samsung.android.app.galaxyraw.interfaces.ShootingModeFeature.SupportedFlashType;
import com.samsung.android.app.galaxyraw.util.CameraResolution;
import com.samsung.android.app.galaxyraw.util.MakerParameter;
import com.samsung.android.app.galaxyraw.util.PerformanceLog;

import app.view.FeatureSupport;
import app.camera.config.CameraFeature;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

/**
 * Implements the public manager interface and also listens to settings, shooting-mode changes and
 * three camera result callbacks, so one instance holds all AE/AF state.
 */
class AeAfManagerImpl implements AeAfManager, CameraSettingChangedListener, ShootingModeChangedListener,
        TouchAeStateCallback, AfInfoCallback, AeInfoCallback {

    private static final String TAG = "AeAfManagerImpl";
    /**
     * Delay before the touch AE/AF reset runnable is posted to the main handler, in milliseconds.
     */
    private static final long TOUCH_AE_AF_RESET_TIME = 3000; // msec
    /**
     * Delay before the exposure-value reset runnable is posted, in milliseconds.
     */
    private static final long EXPOSURE_VALUE_RESET_TIME = 3000; // msec
    /**
     * Delay, in milliseconds, that waitAeAfTriggerStateChanged uses for its fallback post when AE
     * precapture or AF is still being waited on.
     */
    private static final long WAIT_AE_AF_TRIGGER_STATE_CHANGED_TIME = 5000;
    /**
     * Static, so every instance shares it and each constructor call refills it; the puts write the
     * same values each time, so refilling does not change the contents.
     */
    private static final EnumMap<Key, Integer> mValidLensSettingMap = new EnumMap<>(Key.class);
    /**
     * Consulted before mValidLensSettingMap, and only while the back camera resolution counts as
     * high resolution.
     */
    private static final EnumMap<Key, Integer> mValidLensHighResolutionSettingMap = new EnumMap<>(Key.class);
    /**
     * Maps a setting key to the action that pushes its new value to the controller;
     * onCameraSettingChanged skips keys that have no entry.
     */
    private final Map<Key, ValueSetter> mValueSetterMap = new HashMap<Key, ValueSetter>();
    /**
     * Keys that start() registers this object for and stop() unregisters; a key with a setter but
     * not in this list never reaches onCameraSettingChanged.
     */
    private final ArrayList<Key> mSettingChangedListenerKeys = new ArrayList<Key>();
    /**
     * Plain ArrayList with no duplicate check, so the same listener added twice is notified twice.
     */
    private final ArrayList<AeAfUiStateChangeListener> mAeAfUiStateChangeListeners = new ArrayList<AeAfUiStateChangeListener>();
    private final AeAfController mAeAfController;
    private final CameraContext mCameraContext;
    private final CommonEngine mEngine;
    private final CameraSettings mCameraSettings;
    private final ShootingModeFeature mShootingModeFeature;
    /**
     * The three runnables are built once in the constructor, so removeCallbacks on the same
     * instance can cancel a pending post.
     */
    private final Runnable mNotifyWaitAeAfTriggerStateChangedRunnable;
    private final Runnable mResetExposureValueRunnable;
    private final ObjectTrackingInfoCallback mObjectTrackingInfoCallback;
    private final Runnable mResetTouchAeAfRunnable;
    /**
     * Nullable; notifyContinuousAfListener does nothing while it is unset.
     */
    private ContinuousAfListener mContinuousAfEventListener;
    /**
     * Nullable; MeteringRegionCallback checks it before it calls it.
     */
    private TrackingAfChangeListener mTrackingAfChangeListener;
    private final PreviewEventListener mPreviewEventListener;
    /**
     * Written only through changeAeAfUiState, which skips writes that would not change it.
     */
    private AeAfUiState mUiState = AeAfUiState.IDLE;
    /**
     * AF and AE precapture trigger phases for capture; a capture can go on only once both are back
     * to IDLE.
     */
    private InternalEngine.AeAfTriggerState mAfTriggerState = InternalEngine.AeAfTriggerState.IDLE;
    private InternalEngine.AeAfTriggerState mAePreCaptureTriggerState = InternalEngine.AeAfTriggerState.IDLE;
    /**
     * Last AE, AF and touch AE values seen from the camera; the callbacks compare against them to
     * drop repeated results.
     */
    private int mAeState;
    /**
     * Starts at 4 while mAfState and mAfTrigger start at 0, so a first AF result of mode 4, state
     * 0, trigger 0 matches the cache and is dropped by checkAfInfo.
     */
    private int mAfMode = 4;
    private int mAfState;
    private int mAfTrigger;
    private int mTouchAeState;
    /**
     * Set when a capture waited on AF in focus mode 4 or 6; consumed after the picture by
     * cancelAutoFocusForTakingPicture.
     */
    private boolean mIsCancelAfRequired;
    /**
     * Set once AE state 5 is seen while waiting for precapture; AE counts as settled only after
     * this flag is set.
     */
    private boolean mIsPreCaptureStarted;
    /**
     * True from the point setAeAfTriggerForTakingPicture switches focus to single AF until
     * resetAeAfTriggerForTakingPicture restores the focus mode.
     */
    private boolean mIsSingleAfRequested;
    /**
     * True once the touch AE/AF reset timeout has fired; start and stop of the reset timer clear
     * it.
     */
    private boolean mIsTouchAeAfResetMsgExpired;
    private boolean mIsTouchAeStateDone;
    /**
     * Holds the last value accepted by enableMultiAf; it does not change while multi AF is
     * unsupported.
     */
    private boolean mIsMultiAfEnabled;

    /**
     * Single-int sink for one setting change, so both controller method references and
     * AeAfValueSetter instances fit in mValueSetterMap.
     */
    @FunctionalInterface
    public interface ValueSetter {
        void set(int value);
    }

    /**
     * Order matters: mAeAfController is assigned first because initializeValueSetterMap binds
     * method references on it, and the callback registrations come last, once every field is set.
     */
    public AeAfManagerImpl(CommonEngine engine, MakerCallbackHolder callbackHolder, AeAfController aeAfController) {
        mAeAfController = aeAfController;
        mCameraContext = engine.getCameraContext();
        mEngine = engine;
        // Built before mCameraSettings is assigned; the anonymous class reads that field only when
        // a callback fires, which is after construction finishes.
        mPreviewEventListener = new PreviewEventListener() {
            @Override
            public void onStartPreviewRequested() {

            }

            @Override
            public void onStartPreviewCompleted() {
                // Clears any touch, lock or tracking state left from the previous preview before
                // the manual values below are sent again.
                resetAeAfAwb();
                // The stored manual values run the new preview: the settings tell of a value only as it changes.
                mAeAfController.setSensorSensitivity(mCameraSettings.getIso());
                mAeAfController.setSensorExposureTime(mCameraSettings.getShutterSpeed());
                mAeAfController.setAwbMode(mCameraSettings.getWhiteBalance());
            }
        };
        // Settings and shooting-mode features are fetched once here and used by every later call.
        mCameraSettings = mCameraContext.getCameraSettings();
        mShootingModeFeature = mCameraContext.getShootingModeFeature();

        // The integer passed to each AeAfStateRunnable picks which task that runnable performs.
        mNotifyWaitAeAfTriggerStateChangedRunnable = new AeAfStateRunnable(this, 0);
        mResetTouchAeAfRunnable = new AeAfStateRunnable(this, 2);
        mResetExposureValueRunnable = new AeAfStateRunnable(this, 1);
        mObjectTrackingInfoCallback = new MeteringRegionCallback(this);

        // mUiState already starts as IDLE, so this call returns at its equality check and posts
        // nothing.
        changeAeAfUiState(AeAfUiState.IDLE);
        // Static tables are filled before the instance tables, and all of them are filled before
        // the callbacks below can deliver events.
        initializeValidLensMap();
        initializeValueSetterMap();
        initializeSettingChangedListenerKey();

        callbackHolder.setAeInfoCallback(this);
        callbackHolder.setAfInfoCallback(this);
        callbackHolder.setTouchAeStateCallback(this);
        callbackHolder.setObjectTrackingInfoCallback(mObjectTrackingInfoCallback);
    }

    /**
     * Queues an AF cancel request and clears the pending flag so that one wait produces only one
     * cancel.
     */
    private void cancelAutoFocusForTakingPicture() {
        mEngine.getRequestQueue().addRequest(RequestId.CANCEL_AUTO_FOCUS);
        mIsCancelAfRequired = false;
    }

    /**
     * Returns false for an incomplete result (any null field) or for one whose mode, state and
     * trigger all equal the cached values; mAfTrigger itself is updated later, in
     * handleAfTriggerState.
     */
    private boolean checkAfInfo(AfInfoCallback.AfInfo afInfo) {
        if (afInfo.afMode == null) {
            return false;
        }

        if (afInfo.afState == null) {
            return false;
        }

        if (afInfo.afTrigger == null) {
            return false;
        }

        if (mAfMode == afInfo.afMode && mAfState == afInfo.afState && mAfTrigger == afInfo.afTrigger) {
            return false;
        }

        return true;
    }

    /**
     * Two-step completion: AE state 5 first marks precapture as started, and a later capture-ready
     * AE state (2, 3 or 4) ends the wait. Example: 1, 5, 2 ends the wait at 2, while 1, 2 without
     * a 5 leaves it to the delayed fallback post.
     */
    private void handleAePreCaptureTriggerState() {
        if (mAeState == 5) {
            mIsPreCaptureStarted = true;
        } else if (mIsPreCaptureStarted && isPossibleAeStateForCapture()) {
            mIsPreCaptureStarted = false;
            changeAePreCaptureTriggerState(InternalEngine.AeAfTriggerState.IDLE);

            // The wait request is released only when AF has also finished; the pending timeout
            // post is removed first so it cannot fire a second time.
            if (mAfTriggerState == InternalEngine.AeAfTriggerState.IDLE) {
                mCameraContext.getMainHandler().removeCallbacks(mNotifyWaitAeAfTriggerStateChangedRunnable);
                notifyWaitAeAfTriggerStateChanged();
            }
        }
    }

    /**
     * Position -2 gives focus back to the automatic mode picked by resetFocusMode; any other
     * position writes focus mode 0. The controller gets the position in both cases.
     */
    void handleAfLensPositionChanged(int lensPosition) {
        if (lensPosition == -2) {
            resetFocusMode();
        } else {
            mCameraSettings.set(Key.FOCUS_MODE, 0);
        }

        mAeAfController.setAfLensPosition(lensPosition);
    }

    /**
     * Each trigger phase waits for its own confirmation: REQUESTED ends when the camera reports
     * trigger 1, CANCEL_REQUESTED when it reports 2, and WAIT_REQUESTED when the AF state is
     * capture-ready. IDLE needs no action.
     */
    private void handleAfTriggerState(AfInfo afInfo) {
        switch (mAfTriggerState) {
            case REQUESTED:
                if (afInfo.afTrigger == 1) {
                    changeAfTriggerState(InternalEngine.AeAfTriggerState.IDLE);
                }
                break;
            case CANCEL_REQUESTED:
                if (afInfo.afTrigger == 2) {
                    changeAfTriggerState(InternalEngine.AeAfTriggerState.IDLE);
                }
                break;
            case WAIT_REQUESTED:
                if (isPossibleAfStateForCapture()) {
                    changeAfTriggerState(InternalEngine.AeAfTriggerState.IDLE);

                    // Mirrors handleAePreCaptureTriggerState, so whichever of AE and AF finishes
                    // last releases the waiting capture.
                    if (mAePreCaptureTriggerState == InternalEngine.AeAfTriggerState.IDLE) {
                        mCameraContext.getMainHandler().removeCallbacks(mNotifyWaitAeAfTriggerStateChangedRunnable);
                        notifyWaitAeAfTriggerStateChanged();
                    }
                }
                break;
        }

        // Stored after the switch so that the next checkAfInfo comparison sees this trigger.
        mAfTrigger = afInfo.afTrigger;
    }

    /**
     * Acts only for camera facing 0, and not when the mode's flash type for that facing is
     * VIDEO_TORCH, so the AE mode is not changed to follow this flash setting there.
     */
    void handleBackFlashSettingChanged(int flashSetting) {
        if (mCameraSettings.getCameraFacing() != 0) {
            return;
        }

        if (mShootingModeFeature.getSupportedFlashType(mCameraSettings.getCameraFacing()) == SupportedFlashType.VIDEO_TORCH) {
            return;
        }

        mAeAfController.setAeMode(flashSetting, false);
    }

    /**
     * In continuous AF modes, AF states 2, 101, 4, 5 and 6 post a new AeAfStateRunnable task to
     * the UI thread; other states post nothing.
     */
    private void handleContinuousAfStateChangedEvent() {
        if (mAfState == 2 || mAfState == 101 || mAfState == 4
                || mAfState == 5 || mAfState == 6) {
            mEngine.postToUiThread(new AeAfStateRunnable(this, 3));
        }
    }

    /**
     * The counterpart for camera facing 1, with no flash-type check.
     */
    void handleFrontFlashSettingChanged(int flashSetting) {
        if (mCameraSettings.getCameraFacing() != 1) {
            return;
        }

        mAeAfController.setAeMode(flashSetting, false);
    }

    /**
     * Single AF results move the UI state only for AF states 4 and 5. An AE+AF lock also needs AE
     * state 3; if AE is not there yet, onAeInfoChanged completes the lock once it reaches 3.
     */
    private void handleSingleAfStateChangedEvent() {
        if (mAfState != 4 && mAfState != 5) {
            return;
        }

        switch (getAeAfUiState()) {
            case TOUCH_AF_REQUESTED:
                this.changeAeAfUiState(AeAfUiState.TOUCH_AF_FOCUSED);
                break;
            case AE_AF_LOCK_REQUESTED:
                if (mAeState == 3) {
                    changeAeAfUiState(AeAfUiState.AE_AF_LOCKED);
                }
                break;
            case AF_LOCK_REQUESTED:
                changeAeAfUiState(AeAfUiState.AF_LOCKED);
                break;
            case TOUCH_AE_AF_REQUESTED:
                this.changeAeAfUiState(AeAfUiState.TOUCH_AE_AF_FOCUSED);
                break;
        }
    }

    /**
     * Stores the touch AE state first, because isResetTouchAeAfAvailable reads mTouchAeState when
     * the reset runnable runs.
     */
    private void handleTouchAeStateChanged(int touchAeState) {
        mTouchAeState = touchAeState;

        switch (getAeAfUiState()) {
            // Touch AE state 1 on a touch AE request sets the done flag that setAeLock checks, and
            // moves to TOUCH_AE_DONE.
            case TOUCH_AE_REQUESTED:
                if (mTouchAeState == 1) {
                    mIsTouchAeStateDone = true;
                    this.changeAeAfUiState(AeAfUiState.TOUCH_AE_DONE);
                }
                break;
            // A reset timeout that fired while touch AE was not at state 2 is carried out now: the
            // runnable is posted at once, with any pending copy removed first so it runs only
            // once.
            case TOUCH_AE_DONE:
            case TOUCH_AE_AF_FOCUSED:
                if (mTouchAeState == 2 && mIsTouchAeAfResetMsgExpired) {
                    mCameraContext.getMainHandler().removeCallbacks(mResetTouchAeAfRunnable);
                    mCameraContext.getMainHandler().post(mResetTouchAeAfRunnable);
                }
                break;
            // A lock asked for before touch AE finished is applied here, when touch AE reports
            // state 1.
            case AE_AF_LOCK_REQUESTED:
            case AE_LOCK_REQUESTED:
                if (mTouchAeState == 1) {
                    lockAeAwb();
                }
                break;
            // Only sets the flag; the UI state stays TOUCH_AE_AF_REQUESTED until AF focuses, and
            // setAeAfLock and setAeLock read the flag to decide whether to lock now.
            case TOUCH_AE_AF_REQUESTED:
                if (mTouchAeState == 1) {
                    mIsTouchAeStateDone = true;
                }
                break;
        }
    }

    /**
     * Turning tracking AF off (value 0) while tracking is running drops the UI state to IDLE; this
     * path does not call the controller's tracking reset.
     */
    void handleTrackingAfSettingChanged(int objectTrackingAf) {
        if (objectTrackingAf != 0) {
            return;
        }

        if (!isTrackingAfStarted()) {
            return;
        }

        changeAeAfUiState(AeAfUiState.IDLE);
    }

    /**
     * start() registers this object for every key in the list, and onCameraSettingChanged then
     * drops any key that isValidLensSetting rejects.
     */
    private void initializeSettingChangedListenerKey() {
        mSettingChangedListenerKeys.add(Key.BACK_NORMAL_PHOTO_EXPOSURE_VALUE);
        mSettingChangedListenerKeys.add(Key.BACK_WIDE_PHOTO_EXPOSURE_VALUE);
        mSettingChangedListenerKeys.add(Key.BACK_TELE_PHOTO_EXPOSURE_VALUE);
        mSettingChangedListenerKeys.add(Key.BACK_SECOND_TELE_PHOTO_EXPOSURE_VALUE);
        mSettingChangedListenerKeys.add(Key.TOUCH_EXPOSURE_VALUE);
        mSettingChangedListenerKeys.add(Key.BACK_FLASH);
        mSettingChangedListenerKeys.add(Key.FRONT_NORMAL_PHOTO_EXPOSURE_VALUE);

        mSettingChangedListenerKeys.add(Key.FRONT_NORMAL_PHOTO_FOCUS_LENGTH);
        mSettingChangedListenerKeys.add(Key.FRONT_FLASH);
        mSettingChangedListenerKeys.add(Key.FRONT_NORMAL_PHOTO_ISO);
        mSettingChangedListenerKeys.add(Key.FRONT_NORMAL_PHOTO_KELVIN_VALUE);
        mSettingChangedListenerKeys.add(Key.FRONT_NORMAL_PHOTO_SHUTTER_SPEED);
        mSettingChangedListenerKeys.add(Key.FRONT_NORMAL_PHOTO_WHITE_BALANCE);
        mSettingChangedListenerKeys.add(Key.BACK_NORMAL_PHOTO_FOCUS_LENGTH);
        mSettingChangedListenerKeys.add(Key.BACK_WIDE_PHOTO_FOCUS_LENGTH);
        mSettingChangedListenerKeys.add(Key.BACK_TELE_PHOTO_FOCUS_LENGTH);
        mSettingChangedListenerKeys.add(Key.BACK_SECOND_TELE_PHOTO_FOCUS_LENGTH);
        mSettingChangedListenerKeys.add(Key.EXPOSURE_METERING);
        mSettingChangedListenerKeys.add(Key.BACK_NORMAL_PHOTO_ISO);
        mSettingChangedListenerKeys.add(Key.BACK_WIDE_PHOTO_ISO);
        mSettingChangedListenerKeys.add(Key.BACK_TELE_PHOTO_ISO);
        mSettingChangedListenerKeys.add(Key.BACK_SECOND_TELE_PHOTO_ISO);
        mSettingChangedListenerKeys.add(Key.BACK_NORMAL_PHOTO_SHUTTER_SPEED);
        mSettingChangedListenerKeys.add(Key.BACK_WIDE_PHOTO_SHUTTER_SPEED);
        mSettingChangedListenerKeys.add(Key.BACK_TELE_PHOTO_SHUTTER_SPEED);
        mSettingChangedListenerKeys.add(Key.BACK_SECOND_TELE_PHOTO_SHUTTER_SPEED);
        mSettingChangedListenerKeys.add(Key.BACK_NORMAL_PHOTO_WHITE_BALANCE);
        mSettingChangedListenerKeys.add(Key.BACK_WIDE_PHOTO_WHITE_BALANCE);
        mSettingChangedListenerKeys.add(Key.BACK_TELE_PHOTO_WHITE_BALANCE);
        mSettingChangedListenerKeys.add(Key.BACK_SECOND_TELE_PHOTO_WHITE_BALANCE);
        mSettingChangedListenerKeys.add(Key.BACK_NORMAL_PHOTO_KELVIN_VALUE);
        mSettingChangedListenerKeys.add(Key.BACK_WIDE_PHOTO_KELVIN_VALUE);
        mSettingChangedListenerKeys.add(Key.BACK_TELE_PHOTO_KELVIN_VALUE);
        mSettingChangedListenerKeys.add(Key.BACK_SECOND_TELE_PHOTO_KELVIN_VALUE);
        mSettingChangedListenerKeys.add(Key.TRACKING_AF);
        mSettingChangedListenerKeys.add(Key.BACK_TELE_PHOTO_EXPOSURE_VALUE);
        mSettingChangedListenerKeys.add(Key.BACK_TELE_PHOTO_FOCUS_LENGTH);
        mSettingChangedListenerKeys.add(Key.BACK_TELE_PHOTO_ISO);
        mSettingChangedListenerKeys.add(Key.BACK_TELE_PHOTO_SHUTTER_SPEED);
        mSettingChangedListenerKeys.add(Key.BACK_TELE_PHOTO_WHITE_BALANCE);
        mSettingChangedListenerKeys.add(Key.BACK_TELE_PHOTO_KELVIN_VALUE);
        mSettingChangedListenerKeys.add(Key.BACK_SECOND_TELE_PHOTO_EXPOSURE_VALUE);
        mSettingChangedListenerKeys.add(Key.BACK_SECOND_TELE_PHOTO_FOCUS_LENGTH);
        mSettingChangedListenerKeys.add(Key.BACK_SECOND_TELE_PHOTO_ISO);
        mSettingChangedListenerKeys.add(Key.BACK_SECOND_TELE_PHOTO_SHUTTER_SPEED);
        mSettingChangedListenerKeys.add(Key.BACK_SECOND_TELE_PHOTO_WHITE_BALANCE);
        mSettingChangedListenerKeys.add(Key.BACK_SECOND_TELE_PHOTO_KELVIN_VALUE);

        mSettingChangedListenerKeys.add(Key.BACK_NORMAL_PHOTO_ND_EXPOSURE_VALUE);
        mSettingChangedListenerKeys.add(Key.BACK_WIDE_PHOTO_ND_EXPOSURE_VALUE);
        mSettingChangedListenerKeys.add(Key.BACK_TELE_PHOTO_ND_EXPOSURE_VALUE);
        mSettingChangedListenerKeys.add(Key.BACK_SECOND_TELE_PHOTO_ND_EXPOSURE_VALUE);
        mSettingChangedListenerKeys.add(Key.BACK_NORMAL_PHOTO_ND_FOCUS_LENGTH);
        mSettingChangedListenerKeys.add(Key.BACK_WIDE_PHOTO_ND_FOCUS_LENGTH);
        mSettingChangedListenerKeys.add(Key.BACK_TELE_PHOTO_ND_FOCUS_LENGTH);
        mSettingChangedListenerKeys.add(Key.BACK_SECOND_TELE_PHOTO_ND_FOCUS_LENGTH);

        mSettingChangedListenerKeys.add(Key.BACK_NORMAL_PHOTO_ND_ISO);
        mSettingChangedListenerKeys.add(Key.BACK_WIDE_PHOTO_ND_ISO);
        mSettingChangedListenerKeys.add(Key.BACK_TELE_PHOTO_ND_ISO);
        mSettingChangedListenerKeys.add(Key.BACK_SECOND_TELE_PHOTO_ND_ISO);
        mSettingChangedListenerKeys.add(Key.BACK_NORMAL_PHOTO_ND_SHUTTER_SPEED);
        mSettingChangedListenerKeys.add(Key.BACK_WIDE_PHOTO_ND_SHUTTER_SPEED);
        mSettingChangedListenerKeys.add(Key.BACK_TELE_PHOTO_ND_SHUTTER_SPEED);
        mSettingChangedListenerKeys.add(Key.BACK_SECOND_TELE_PHOTO_ND_SHUTTER_SPEED);
        mSettingChangedListenerKeys.add(Key.BACK_NORMAL_PHOTO_ND_WHITE_BALANCE);
        mSettingChangedListenerKeys.add(Key.BACK_WIDE_PHOTO_ND_WHITE_BALANCE);
        mSettingChangedListenerKeys.add(Key.BACK_TELE_PHOTO_ND_WHITE_BALANCE);
        mSettingChangedListenerKeys.add(Key.BACK_SECOND_TELE_PHOTO_ND_WHITE_BALANCE);
        mSettingChangedListenerKeys.add(Key.BACK_NORMAL_PHOTO_ND_KELVIN_VALUE);
        mSettingChangedListenerKeys.add(Key.BACK_WIDE_PHOTO_ND_KELVIN_VALUE);
        mSettingChangedListenerKeys.add(Key.BACK_SECOND_TELE_PHOTO_ND_KELVIN_VALUE);
        mSettingChangedListenerKeys.add(Key.BACK_TELE_PHOTO_ND_KELVIN_VALUE);

        // The virtual aperture, virtual reflector and ocean-mode keys are appended after the
        // standard and ND keys.
        initializeSettingChangedListenerKeyForVA();
        initializeSettingChangedListenerKeyForVR();
        initializeSettingChangedListenerKeysForOceanMode();
    }

    private void initializeSettingChangedListenerKeyForVA() {
        mSettingChangedListenerKeys.add(Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_ISO_VALUE);
        mSettingChangedListenerKeys.add(Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_EXPOSURE_VALUE);
        mSettingChangedListenerKeys.add(Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_SHUTTER_SPEED);
        mSettingChangedListenerKeys.add(Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_WHITE_BALANCE);
        mSettingChangedListenerKeys.add(Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_KELVIN_VALUE);
        mSettingChangedListenerKeys.add(Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_FOCUS_LENGTH);

        mSettingChangedListenerKeys.add(Key.BACK_TELE_PHOTO_VIRTUAL_APERTURE_ISO);
        mSettingChangedListenerKeys.add(Key.BACK_TELE_PHOTO_VIRTUAL_APERTURE_EXPOSURE_VALUE);
        mSettingChangedListenerKeys.add(Key.BACK_TELE_PHOTO_VIRTUAL_APERTURE_SHUTTER_SPEED);
        mSettingChangedListenerKeys.add(Key.BACK_TELE_PHOTO_VIRTUAL_APERTURE_WHITE_BALANCE);
        mSettingChangedListenerKeys.add(Key.BACK_TELE_PHOTO_VIRTUAL_APERTURE_KELVIN_VALUE);
        mSettingChangedListenerKeys.add(Key.BACK_TELE_PHOTO_VIRTUAL_APERTURE_FOCUS_LENGTH);

        mSettingChangedListenerKeys.add(Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_APERTURE_ISO);
        mSettingChangedListenerKeys.add(Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_APERTURE_EXPOSURE_VALUE);
        mSettingChangedListenerKeys.add(Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_APERTURE_SHUTTER_SPEED);
        mSettingChangedListenerKeys.add(Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_APERTURE_WHITE_BALANCE);
        mSettingChangedListenerKeys.add(Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_APERTURE_KELVIN_VALUE);
        mSettingChangedListenerKeys.add(Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_APERTURE_FOCUS_LENGTH);
    }

    private void initializeSettingChangedListenerKeyForVR() {

        mSettingChangedListenerKeys.add(Key.BACK_NORMAL_PHOTO_VIRTUAL_REFLECTOR_ISO_VALUE);
        mSettingChangedListenerKeys.add(Key.BACK_NORMAL_PHOTO_VIRTUAL_REFLECTOR_EXPOSURE_VALUE);
        mSettingChangedListenerKeys.add(Key.BACK_NORMAL_PHOTO_VIRTUAL_REFLECTOR_SHUTTER_SPEED);
        mSettingChangedListenerKeys.add(Key.BACK_NORMAL_PHOTO_VIRTUAL_REFLECTOR_WHITE_BALANCE);
        mSettingChangedListenerKeys.add(Key.BACK_NORMAL_PHOTO_VIRTUAL_REFLECTOR_KELVIN_VALUE);
        mSettingChangedListenerKeys.add(Key.BACK_NORMAL_PHOTO_VIRTUAL_REFLECTOR_FOCUS_LENGTH);

        mSettingChangedListenerKeys.add(Key.BACK_TELE_PHOTO_VIRTUAL_REFLECTOR_ISO);
        mSettingChangedListenerKeys.add(Key.BACK_TELE_PHOTO_VIRTUAL_REFLECTOR_EXPOSURE_VALUE);
        mSettingChangedListenerKeys.add(Key.BACK_TELE_PHOTO_VIRTUAL_REFLECTOR_SHUTTER_SPEED);
        mSettingChangedListenerKeys.add(Key.BACK_TELE_PHOTO_VIRTUAL_REFLECTOR_WHITE_BALANCE);
        mSettingChangedListenerKeys.add(Key.BACK_TELE_PHOTO_VIRTUAL_REFLECTOR_KELVIN_VALUE);
        mSettingChangedListenerKeys.add(Key.BACK_TELE_PHOTO_VIRTUAL_REFLECTOR_FOCUS_LENGTH);

        mSettingChangedListenerKeys.add(Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_REFLECTOR_ISO);
        mSettingChangedListenerKeys.add(Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_REFLECTOR_EXPOSURE_VALUE);
        mSettingChangedListenerKeys.add(Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_REFLECTOR_SHUTTER_SPEED);
        mSettingChangedListenerKeys.add(Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_REFLECTOR_WHITE_BALANCE);
        mSettingChangedListenerKeys.add(Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_REFLECTOR_KELVIN_VALUE);
        mSettingChangedListenerKeys.add(Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_REFLECTOR_FOCUS_LENGTH);
    }

    private void initializeSettingChangedListenerKeysForOceanMode() {
        mSettingChangedListenerKeys.add(Key.LABS_OCEAN_MODE_NORMAL_EXPOSURE_VALUE);
        mSettingChangedListenerKeys.add(Key.LABS_OCEAN_MODE_NORMAL_SHUTTER_SPEED);
        mSettingChangedListenerKeys.add(Key.LABS_OCEAN_MODE_NORMAL_FOCUS_LENGTH);

        mSettingChangedListenerKeys.add(Key.LABS_OCEAN_MODE_WIDE_EXPOSURE_VALUE);
        mSettingChangedListenerKeys.add(Key.LABS_OCEAN_MODE_WIDE_SHUTTER_SPEED);
        mSettingChangedListenerKeys.add(Key.LABS_OCEAN_MODE_WIDE_FOCUS_LENGTH);
    }

    // Maps each lens specific setting to the camera id it applies to
    private static void initializeValidLensMap() {
        // The lens id stored for a key goes through CameraId.getDeviceId before it is compared, so
        // two ids that resolve to the same device accept each other's keys.
        mValidLensSettingMap.put(Key.BACK_WIDE_PHOTO_EXPOSURE_VALUE, 101);
        mValidLensSettingMap.put(Key.BACK_WIDE_PHOTO_FOCUS_LENGTH, 101);
        mValidLensSettingMap.put(Key.BACK_WIDE_PHOTO_ISO, 101);
        mValidLensSettingMap.put(Key.BACK_WIDE_PHOTO_SHUTTER_SPEED, 101);
        mValidLensSettingMap.put(Key.BACK_WIDE_PHOTO_WHITE_BALANCE, 101);
        mValidLensSettingMap.put(Key.BACK_WIDE_PHOTO_KELVIN_VALUE, 101);

        mValidLensSettingMap.put(Key.BACK_NORMAL_PHOTO_EXPOSURE_VALUE, 0);
        mValidLensSettingMap.put(Key.BACK_NORMAL_PHOTO_FOCUS_LENGTH, 0);
        mValidLensSettingMap.put(Key.BACK_NORMAL_PHOTO_ISO, 0);
        mValidLensSettingMap.put(Key.BACK_NORMAL_PHOTO_SHUTTER_SPEED, 0);
        mValidLensSettingMap.put(Key.BACK_NORMAL_PHOTO_WHITE_BALANCE, 0);
        mValidLensSettingMap.put(Key.BACK_NORMAL_PHOTO_KELVIN_VALUE, 0);

        mValidLensSettingMap.put(Key.FRONT_NORMAL_PHOTO_EXPOSURE_VALUE, 1);
        mValidLensSettingMap.put(Key.FRONT_NORMAL_PHOTO_FOCUS_LENGTH, 1);
        mValidLensSettingMap.put(Key.FRONT_NORMAL_PHOTO_ISO, 1);
        mValidLensSettingMap.put(Key.FRONT_NORMAL_PHOTO_KELVIN_VALUE, 1);
        mValidLensSettingMap.put(Key.FRONT_NORMAL_PHOTO_SHUTTER_SPEED, 1);
        mValidLensSettingMap.put(Key.FRONT_NORMAL_PHOTO_WHITE_BALANCE, 1);

        mValidLensSettingMap.put(Key.BACK_TELE_PHOTO_EXPOSURE_VALUE, 100);
        mValidLensSettingMap.put(Key.BACK_TELE_PHOTO_FOCUS_LENGTH, 100);
        mValidLensSettingMap.put(Key.BACK_TELE_PHOTO_ISO, 100);
        mValidLensSettingMap.put(Key.BACK_TELE_PHOTO_SHUTTER_SPEED, 100);
        mValidLensSettingMap.put(Key.BACK_TELE_PHOTO_WHITE_BALANCE, 100);
        mValidLensSettingMap.put(Key.BACK_TELE_PHOTO_KELVIN_VALUE, 100);

        mValidLensSettingMap.put(Key.BACK_SECOND_TELE_PHOTO_EXPOSURE_VALUE, 104);
        mValidLensSettingMap.put(Key.BACK_SECOND_TELE_PHOTO_FOCUS_LENGTH, 104);
        mValidLensSettingMap.put(Key.BACK_SECOND_TELE_PHOTO_ISO, 104);
        mValidLensSettingMap.put(Key.BACK_SECOND_TELE_PHOTO_SHUTTER_SPEED, 104);
        mValidLensSettingMap.put(Key.BACK_SECOND_TELE_PHOTO_WHITE_BALANCE, 104);
        mValidLensSettingMap.put(Key.BACK_SECOND_TELE_PHOTO_KELVIN_VALUE, 104);

        mValidLensSettingMap.put(Key.BACK_WIDE_PHOTO_ND_EXPOSURE_VALUE, 101);
        mValidLensSettingMap.put(Key.BACK_WIDE_PHOTO_ND_FOCUS_LENGTH, 101);
        mValidLensSettingMap.put(Key.BACK_WIDE_PHOTO_ND_ISO, 101);
        mValidLensSettingMap.put(Key.BACK_WIDE_PHOTO_ND_SHUTTER_SPEED, 101);
        mValidLensSettingMap.put(Key.BACK_WIDE_PHOTO_ND_WHITE_BALANCE, 101);
        mValidLensSettingMap.put(Key.BACK_WIDE_PHOTO_ND_KELVIN_VALUE, 101);

        mValidLensSettingMap.put(Key.BACK_NORMAL_PHOTO_ND_EXPOSURE_VALUE, 0);
        mValidLensSettingMap.put(Key.BACK_NORMAL_PHOTO_ND_FOCUS_LENGTH, 0);
        mValidLensSettingMap.put(Key.BACK_NORMAL_PHOTO_ND_ISO, 0);
        mValidLensSettingMap.put(Key.BACK_NORMAL_PHOTO_ND_SHUTTER_SPEED, 0);
        mValidLensSettingMap.put(Key.BACK_NORMAL_PHOTO_ND_WHITE_BALANCE, 0);
        mValidLensSettingMap.put(Key.BACK_NORMAL_PHOTO_ND_KELVIN_VALUE, 0);

        mValidLensSettingMap.put(Key.BACK_TELE_PHOTO_ND_EXPOSURE_VALUE, 100);
        mValidLensSettingMap.put(Key.BACK_TELE_PHOTO_ND_FOCUS_LENGTH, 100);
        mValidLensSettingMap.put(Key.BACK_TELE_PHOTO_ND_ISO, 100);
        mValidLensSettingMap.put(Key.BACK_TELE_PHOTO_ND_SHUTTER_SPEED, 100);
        mValidLensSettingMap.put(Key.BACK_TELE_PHOTO_ND_WHITE_BALANCE, 100);
        mValidLensSettingMap.put(Key.BACK_TELE_PHOTO_ND_KELVIN_VALUE, 100);

        mValidLensSettingMap.put(Key.BACK_SECOND_TELE_PHOTO_ND_EXPOSURE_VALUE, 104);
        mValidLensSettingMap.put(Key.BACK_SECOND_TELE_PHOTO_ND_FOCUS_LENGTH, 104);
        mValidLensSettingMap.put(Key.BACK_SECOND_TELE_PHOTO_ND_ISO, 104);
        mValidLensSettingMap.put(Key.BACK_SECOND_TELE_PHOTO_ND_SHUTTER_SPEED, 104);
        mValidLensSettingMap.put(Key.BACK_SECOND_TELE_PHOTO_ND_WHITE_BALANCE, 104);
        mValidLensSettingMap.put(Key.BACK_SECOND_TELE_PHOTO_ND_KELVIN_VALUE, 104);

        // These back-normal keys are checked against 102 while the resolution counts as high;
        // otherwise isValidLensSetting falls through to their value 0 in the main map.
        mValidLensHighResolutionSettingMap.put(Key.BACK_NORMAL_PHOTO_EXPOSURE_VALUE, 102);
        mValidLensHighResolutionSettingMap.put(Key.BACK_NORMAL_PHOTO_FOCUS_LENGTH, 102);
        mValidLensHighResolutionSettingMap.put(Key.BACK_NORMAL_PHOTO_ISO, 102);
        mValidLensHighResolutionSettingMap.put(Key.BACK_NORMAL_PHOTO_SHUTTER_SPEED, 102);
        mValidLensHighResolutionSettingMap.put(Key.BACK_NORMAL_PHOTO_WHITE_BALANCE, 102);
        mValidLensHighResolutionSettingMap.put(Key.BACK_NORMAL_PHOTO_KELVIN_VALUE, 102);

        // Virtual aperture and virtual reflector keys are bound to their own ids (23, 21, 24, 56,
        // 52, 54), separate from the plain lens ids.
        mValidLensSettingMap.put(Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_ISO_VALUE, 23);
        mValidLensSettingMap.put(Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_EXPOSURE_VALUE, 23);
        mValidLensSettingMap.put(Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_SHUTTER_SPEED, 23);
        mValidLensSettingMap.put(Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_WHITE_BALANCE, 23);
        mValidLensSettingMap.put(Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_KELVIN_VALUE, 23);
        mValidLensSettingMap.put(Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_FOCUS_LENGTH, 23);

        mValidLensSettingMap.put(Key.BACK_TELE_PHOTO_VIRTUAL_APERTURE_ISO, 21);
        mValidLensSettingMap.put(Key.BACK_TELE_PHOTO_VIRTUAL_APERTURE_EXPOSURE_VALUE, 21);
        mValidLensSettingMap.put(Key.BACK_TELE_PHOTO_VIRTUAL_APERTURE_SHUTTER_SPEED, 21);
        mValidLensSettingMap.put(Key.BACK_TELE_PHOTO_VIRTUAL_APERTURE_WHITE_BALANCE, 21);
        mValidLensSettingMap.put(Key.BACK_TELE_PHOTO_VIRTUAL_APERTURE_KELVIN_VALUE, 21);
        mValidLensSettingMap.put(Key.BACK_TELE_PHOTO_VIRTUAL_APERTURE_FOCUS_LENGTH, 21);

        mValidLensSettingMap.put(Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_APERTURE_ISO, 24);
        mValidLensSettingMap.put(Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_APERTURE_EXPOSURE_VALUE, 24);
        mValidLensSettingMap.put(Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_APERTURE_SHUTTER_SPEED, 24);
        mValidLensSettingMap.put(Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_APERTURE_WHITE_BALANCE, 24);
        mValidLensSettingMap.put(Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_APERTURE_KELVIN_VALUE, 24);
        mValidLensSettingMap.put(Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_APERTURE_FOCUS_LENGTH, 24);

        mValidLensSettingMap.put(Key.BACK_NORMAL_PHOTO_VIRTUAL_REFLECTOR_ISO_VALUE, 56);
        mValidLensSettingMap.put(Key.BACK_NORMAL_PHOTO_VIRTUAL_REFLECTOR_EXPOSURE_VALUE, 56);
        mValidLensSettingMap.put(Key.BACK_NORMAL_PHOTO_VIRTUAL_REFLECTOR_SHUTTER_SPEED, 56);
        mValidLensSettingMap.put(Key.BACK_NORMAL_PHOTO_VIRTUAL_REFLECTOR_WHITE_BALANCE, 56);
        mValidLensSettingMap.put(Key.BACK_NORMAL_PHOTO_VIRTUAL_REFLECTOR_KELVIN_VALUE, 56);
        mValidLensSettingMap.put(Key.BACK_NORMAL_PHOTO_VIRTUAL_REFLECTOR_FOCUS_LENGTH, 56);

        mValidLensSettingMap.put(Key.BACK_TELE_PHOTO_VIRTUAL_REFLECTOR_ISO, 52);
        mValidLensSettingMap.put(Key.BACK_TELE_PHOTO_VIRTUAL_REFLECTOR_EXPOSURE_VALUE, 52);
        mValidLensSettingMap.put(Key.BACK_TELE_PHOTO_VIRTUAL_REFLECTOR_SHUTTER_SPEED, 52);
        mValidLensSettingMap.put(Key.BACK_TELE_PHOTO_VIRTUAL_REFLECTOR_WHITE_BALANCE, 52);
        mValidLensSettingMap.put(Key.BACK_TELE_PHOTO_VIRTUAL_REFLECTOR_KELVIN_VALUE, 52);
        mValidLensSettingMap.put(Key.BACK_TELE_PHOTO_VIRTUAL_REFLECTOR_FOCUS_LENGTH, 52);

        mValidLensSettingMap.put(Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_REFLECTOR_ISO, 54);
        mValidLensSettingMap.put(Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_REFLECTOR_EXPOSURE_VALUE, 54);
        mValidLensSettingMap.put(Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_REFLECTOR_SHUTTER_SPEED, 54);
        mValidLensSettingMap.put(Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_REFLECTOR_WHITE_BALANCE, 54);
        mValidLensSettingMap.put(Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_REFLECTOR_KELVIN_VALUE, 54);
        mValidLensSettingMap.put(Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_REFLECTOR_FOCUS_LENGTH, 54);

        // Ocean-mode keys reuse the normal (0) and wide (101) lens ids.
        mValidLensSettingMap.put(Key.LABS_OCEAN_MODE_NORMAL_SHUTTER_SPEED, 0);
        mValidLensSettingMap.put(Key.LABS_OCEAN_MODE_NORMAL_EXPOSURE_VALUE, 0);
        mValidLensSettingMap.put(Key.LABS_OCEAN_MODE_NORMAL_FOCUS_LENGTH, 0);

        mValidLensSettingMap.put(Key.LABS_OCEAN_MODE_WIDE_SHUTTER_SPEED, 101);
        mValidLensSettingMap.put(Key.LABS_OCEAN_MODE_WIDE_EXPOSURE_VALUE, 101);
        mValidLensSettingMap.put(Key.LABS_OCEAN_MODE_WIDE_FOCUS_LENGTH, 101);
    }

    /**
     * Most keys bind straight to one controller setter; the flash, focus-length and tracking keys
     * go through AeAfValueSetter, whose integer picks the handling.
     */
    private void initializeValueSetterMap() {
        // TOUCH_EXPOSURE_VALUE has no lens entry, so isValidLensSetting lets it through for every
        // camera.
        mValueSetterMap.put(Key.TOUCH_EXPOSURE_VALUE, mAeAfController::setAeExposureCompensation);
        mValueSetterMap.put(Key.BACK_NORMAL_PHOTO_EXPOSURE_VALUE, mAeAfController::setAeExposureCompensation);
        mValueSetterMap.put(Key.BACK_WIDE_PHOTO_EXPOSURE_VALUE, mAeAfController::setAeExposureCompensation);
        mValueSetterMap.put(Key.BACK_TELE_PHOTO_EXPOSURE_VALUE, mAeAfController::setAeExposureCompensation);
        mValueSetterMap.put(Key.BACK_SECOND_TELE_PHOTO_EXPOSURE_VALUE, mAeAfController::setAeExposureCompensation);
        // Flash keys use different AeAfValueSetter selectors (0 and 1), while every focus-length
        // key shares selector 2.
        mValueSetterMap.put(Key.BACK_FLASH, new AeAfValueSetter(this, 0));
        mValueSetterMap.put(Key.FRONT_NORMAL_PHOTO_EXPOSURE_VALUE, mAeAfController::setAeExposureCompensation);
        mValueSetterMap.put(Key.FRONT_FLASH, new AeAfValueSetter(this, 1));
        mValueSetterMap.put(Key.FRONT_NORMAL_PHOTO_FOCUS_LENGTH, new AeAfValueSetter(this, 2));
        mValueSetterMap.put(Key.FRONT_NORMAL_PHOTO_ISO, mAeAfController::setSensorSensitivity);
        mValueSetterMap.put(Key.FRONT_NORMAL_PHOTO_KELVIN_VALUE, mAeAfController::setColorTemperature);
        mValueSetterMap.put(Key.FRONT_NORMAL_PHOTO_SHUTTER_SPEED, mAeAfController::setSensorExposureTime);
        mValueSetterMap.put(Key.FRONT_NORMAL_PHOTO_WHITE_BALANCE, mAeAfController::setAwbMode);
        mValueSetterMap.put(Key.BACK_NORMAL_PHOTO_FOCUS_LENGTH, new AeAfValueSetter(this, 2));
        mValueSetterMap.put(Key.BACK_WIDE_PHOTO_FOCUS_LENGTH, new AeAfValueSetter(this, 2));
        mValueSetterMap.put(Key.BACK_TELE_PHOTO_FOCUS_LENGTH, new AeAfValueSetter(this, 2));
        mValueSetterMap.put(Key.BACK_SECOND_TELE_PHOTO_FOCUS_LENGTH, new AeAfValueSetter(this, 2));
        mValueSetterMap.put(Key.EXPOSURE_METERING, mAeAfController::setExposureMetering);
        mValueSetterMap.put(Key.BACK_NORMAL_PHOTO_ISO, mAeAfController::setSensorSensitivity);
        mValueSetterMap.put(Key.BACK_WIDE_PHOTO_ISO, mAeAfController::setSensorSensitivity);
        mValueSetterMap.put(Key.BACK_TELE_PHOTO_ISO, mAeAfController::setSensorSensitivity);
        mValueSetterMap.put(Key.BACK_SECOND_TELE_PHOTO_ISO, mAeAfController::setSensorSensitivity);
        mValueSetterMap.put(Key.BACK_NORMAL_PHOTO_SHUTTER_SPEED, mAeAfController::setSensorExposureTime);
        mValueSetterMap.put(Key.BACK_WIDE_PHOTO_SHUTTER_SPEED, mAeAfController::setSensorExposureTime);
        mValueSetterMap.put(Key.BACK_TELE_PHOTO_SHUTTER_SPEED, mAeAfController::setSensorExposureTime);
        mValueSetterMap.put(Key.BACK_SECOND_TELE_PHOTO_SHUTTER_SPEED, mAeAfController::setSensorExposureTime);
        mValueSetterMap.put(Key.BACK_NORMAL_PHOTO_WHITE_BALANCE, mAeAfController::setAwbMode);
        mValueSetterMap.put(Key.BACK_WIDE_PHOTO_WHITE_BALANCE, mAeAfController::setAwbMode);
        mValueSetterMap.put(Key.BACK_TELE_PHOTO_WHITE_BALANCE, mAeAfController::setAwbMode);
        mValueSetterMap.put(Key.BACK_SECOND_TELE_PHOTO_WHITE_BALANCE, mAeAfController::setAwbMode);
        mValueSetterMap.put(Key.BACK_NORMAL_PHOTO_KELVIN_VALUE, mAeAfController::setColorTemperature);
        mValueSetterMap.put(Key.BACK_WIDE_PHOTO_KELVIN_VALUE, mAeAfController::setColorTemperature);
        mValueSetterMap.put(Key.BACK_TELE_PHOTO_KELVIN_VALUE, mAeAfController::setColorTemperature);
        mValueSetterMap.put(Key.BACK_SECOND_TELE_PHOTO_KELVIN_VALUE, mAeAfController::setColorTemperature);
        // TRACKING_AF is also read directly by isTrackingAfAvailable and by
        // MeteringRegionCallback.
        mValueSetterMap.put(Key.TRACKING_AF, new AeAfValueSetter(this, 3));

        mValueSetterMap.put(Key.BACK_NORMAL_PHOTO_ND_EXPOSURE_VALUE, mAeAfController::setAeExposureCompensation);
        mValueSetterMap.put(Key.BACK_WIDE_PHOTO_ND_EXPOSURE_VALUE, mAeAfController::setAeExposureCompensation);
        mValueSetterMap.put(Key.BACK_TELE_PHOTO_ND_EXPOSURE_VALUE, mAeAfController::setAeExposureCompensation);
        mValueSetterMap.put(Key.BACK_SECOND_TELE_PHOTO_ND_EXPOSURE_VALUE, mAeAfController::setAeExposureCompensation);
        mValueSetterMap.put(Key.BACK_NORMAL_PHOTO_ND_FOCUS_LENGTH, new AeAfValueSetter(this, 2));
        mValueSetterMap.put(Key.BACK_WIDE_PHOTO_ND_FOCUS_LENGTH, new AeAfValueSetter(this, 2));
        mValueSetterMap.put(Key.BACK_TELE_PHOTO_ND_FOCUS_LENGTH, new AeAfValueSetter(this, 2));
        mValueSetterMap.put(Key.BACK_SECOND_TELE_PHOTO_ND_FOCUS_LENGTH, new AeAfValueSetter(this, 2));

        mValueSetterMap.put(Key.BACK_NORMAL_PHOTO_ND_ISO, mAeAfController::setSensorSensitivity);
        mValueSetterMap.put(Key.BACK_WIDE_PHOTO_ND_ISO, mAeAfController::setSensorSensitivity);
        mValueSetterMap.put(Key.BACK_TELE_PHOTO_ND_ISO, mAeAfController::setSensorSensitivity);
        mValueSetterMap.put(Key.BACK_SECOND_TELE_PHOTO_ND_ISO, mAeAfController::setSensorSensitivity);
        mValueSetterMap.put(Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_ISO_VALUE, mAeAfController::setSensorSensitivity);
        mValueSetterMap.put(Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_EXPOSURE_VALUE, mAeAfController::setAeExposureCompensation);
        mValueSetterMap.put(Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_SHUTTER_SPEED, mAeAfController::setSensorExposureTime);
        mValueSetterMap.put(Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_WHITE_BALANCE, mAeAfController::setAwbMode);
        mValueSetterMap.put(Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_KELVIN_VALUE, mAeAfController::setColorTemperature);

        mValueSetterMap.put(Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_FOCUS_LENGTH, new AeAfValueSetter(this, 2));
        mValueSetterMap.put(Key.BACK_TELE_PHOTO_VIRTUAL_APERTURE_ISO, mAeAfController::setSensorSensitivity);
        mValueSetterMap.put(Key.BACK_TELE_PHOTO_VIRTUAL_APERTURE_EXPOSURE_VALUE, mAeAfController::setAeExposureCompensation);
        mValueSetterMap.put(Key.BACK_TELE_PHOTO_VIRTUAL_APERTURE_SHUTTER_SPEED, mAeAfController::setSensorExposureTime);
        mValueSetterMap.put(Key.BACK_TELE_PHOTO_VIRTUAL_APERTURE_WHITE_BALANCE, mAeAfController::setAwbMode);
        mValueSetterMap.put(Key.BACK_TELE_PHOTO_VIRTUAL_APERTURE_KELVIN_VALUE, mAeAfController::setColorTemperature);

        mValueSetterMap.put(Key.BACK_TELE_PHOTO_VIRTUAL_APERTURE_FOCUS_LENGTH, new AeAfValueSetter(this, 2));
        mValueSetterMap.put(Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_APERTURE_ISO, mAeAfController::setSensorSensitivity);
        mValueSetterMap.put(Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_APERTURE_EXPOSURE_VALUE, mAeAfController::setAeExposureCompensation);
        mValueSetterMap.put(Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_APERTURE_SHUTTER_SPEED, mAeAfController::setSensorExposureTime);
        mValueSetterMap.put(Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_APERTURE_WHITE_BALANCE, mAeAfController::setAwbMode);
        mValueSetterMap.put(Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_APERTURE_KELVIN_VALUE, mAeAfController::setColorTemperature);
        mValueSetterMap.put(Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_APERTURE_FOCUS_LENGTH, new AeAfValueSetter(this, 2));

        mValueSetterMap.put(Key.BACK_NORMAL_PHOTO_VIRTUAL_REFLECTOR_ISO_VALUE, mAeAfController::setSensorSensitivity);
        mValueSetterMap.put(Key.BACK_NORMAL_PHOTO_VIRTUAL_REFLECTOR_EXPOSURE_VALUE, mAeAfController::setAeExposureCompensation);
        mValueSetterMap.put(Key.BACK_NORMAL_PHOTO_VIRTUAL_REFLECTOR_SHUTTER_SPEED, mAeAfController::setSensorExposureTime);
        mValueSetterMap.put(Key.BACK_NORMAL_PHOTO_VIRTUAL_REFLECTOR_WHITE_BALANCE, mAeAfController::setAwbMode);
        mValueSetterMap.put(Key.BACK_NORMAL_PHOTO_VIRTUAL_REFLECTOR_KELVIN_VALUE, mAeAfController::setColorTemperature);
        mValueSetterMap.put(Key.BACK_NORMAL_PHOTO_VIRTUAL_REFLECTOR_FOCUS_LENGTH, new AeAfValueSetter(this, 2));

        mValueSetterMap.put(Key.BACK_TELE_PHOTO_VIRTUAL_REFLECTOR_ISO, mAeAfController::setSensorSensitivity);
        mValueSetterMap.put(Key.BACK_TELE_PHOTO_VIRTUAL_REFLECTOR_EXPOSURE_VALUE, mAeAfController::setAeExposureCompensation);
        mValueSetterMap.put(Key.BACK_TELE_PHOTO_VIRTUAL_REFLECTOR_SHUTTER_SPEED, mAeAfController::setSensorExposureTime);
        mValueSetterMap.put(Key.BACK_TELE_PHOTO_VIRTUAL_REFLECTOR_WHITE_BALANCE, mAeAfController::setAwbMode);
        mValueSetterMap.put(Key.BACK_TELE_PHOTO_VIRTUAL_REFLECTOR_KELVIN_VALUE, mAeAfController::setColorTemperature);
        mValueSetterMap.put(Key.BACK_TELE_PHOTO_VIRTUAL_REFLECTOR_FOCUS_LENGTH, new AeAfValueSetter(this, 2));

        mValueSetterMap.put(Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_REFLECTOR_ISO, mAeAfController::setSensorSensitivity);
        mValueSetterMap.put(Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_REFLECTOR_EXPOSURE_VALUE, mAeAfController::setAeExposureCompensation);
        mValueSetterMap.put(Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_REFLECTOR_SHUTTER_SPEED, mAeAfController::setSensorExposureTime);
        mValueSetterMap.put(Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_REFLECTOR_WHITE_BALANCE, mAeAfController::setAwbMode);
        mValueSetterMap.put(Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_REFLECTOR_KELVIN_VALUE, mAeAfController::setColorTemperature);
        mValueSetterMap.put(Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_REFLECTOR_FOCUS_LENGTH, new AeAfValueSetter(this, 2));

        mValueSetterMap.put(Key.BACK_NORMAL_PHOTO_ND_SHUTTER_SPEED, mAeAfController::setSensorExposureTime);
        mValueSetterMap.put(Key.BACK_WIDE_PHOTO_ND_SHUTTER_SPEED, mAeAfController::setSensorExposureTime);
        mValueSetterMap.put(Key.BACK_TELE_PHOTO_ND_SHUTTER_SPEED, mAeAfController::setSensorExposureTime);
        mValueSetterMap.put(Key.BACK_SECOND_TELE_PHOTO_ND_SHUTTER_SPEED, mAeAfController::setSensorExposureTime);

        mValueSetterMap.put(Key.BACK_NORMAL_PHOTO_ND_WHITE_BALANCE, mAeAfController::setAwbMode);
        mValueSetterMap.put(Key.BACK_WIDE_PHOTO_ND_WHITE_BALANCE, mAeAfController::setAwbMode);
        mValueSetterMap.put(Key.BACK_TELE_PHOTO_ND_WHITE_BALANCE, mAeAfController::setAwbMode);
        mValueSetterMap.put(Key.BACK_SECOND_TELE_PHOTO_ND_WHITE_BALANCE, mAeAfController::setAwbMode);

        mValueSetterMap.put(Key.BACK_NORMAL_PHOTO_ND_KELVIN_VALUE, mAeAfController::setColorTemperature);
        mValueSetterMap.put(Key.BACK_WIDE_PHOTO_ND_KELVIN_VALUE, mAeAfController::setColorTemperature);
        mValueSetterMap.put(Key.BACK_TELE_PHOTO_ND_KELVIN_VALUE, mAeAfController::setColorTemperature);
        mValueSetterMap.put(Key.BACK_SECOND_TELE_PHOTO_ND_KELVIN_VALUE, mAeAfController::setColorTemperature);
        mValueSetterMap.put(Key.LABS_OCEAN_MODE_NORMAL_SHUTTER_SPEED, mAeAfController::setSensorExposureTime);
        mValueSetterMap.put(Key.LABS_OCEAN_MODE_NORMAL_EXPOSURE_VALUE, mAeAfController::setAeExposureCompensation);
        mValueSetterMap.put(Key.LABS_OCEAN_MODE_NORMAL_FOCUS_LENGTH, new AeAfValueSetter(this, 2));

        mValueSetterMap.put(Key.LABS_OCEAN_MODE_WIDE_SHUTTER_SPEED, mAeAfController::setSensorExposureTime);
        mValueSetterMap.put(Key.LABS_OCEAN_MODE_WIDE_EXPOSURE_VALUE, mAeAfController::setAeExposureCompensation);
        mValueSetterMap.put(Key.LABS_OCEAN_MODE_WIDE_FOCUS_LENGTH, new AeAfValueSetter(this, 2));
    }

    /**
     * AE states 2, 3 and 4 are the values that end a precapture wait in
     * handleAePreCaptureTriggerState.
     */
    private boolean isPossibleAeStateForCapture() {
        return mAeState == 2 || mAeState == 3 || mAeState == 4;
    }

    /**
     * Decides whether a capture can go ahead as far as AF is concerned;
     * waitAeAfTriggerStateChanged and handleAfTriggerState both use it.
     */
    private boolean isPossibleAfStateForCapture() {
        // AF mode 0 has nothing to wait for.
        if (mAfMode == 0) {
            return true;
        }
        // A pending touch AE+AF is never treated as ready, so the capture waits until the touch
        // result arrives.
        if (getAeAfUiState() == AeAfUiState.TOUCH_AE_AF_REQUESTED) {
            return false;
        }
        // After a switch to single AF, states reported under the old mode do not count until the
        // camera reports mode 1. Example: mode 4 in state 2 gives false while single AF is
        // pending.
        if (mIsSingleAfRequested && mAfMode != 1) {
            return false;
        }
        // Otherwise AF states 2, 4, 5 and 6 count as ready; example: mode 1 in state 4 gives true.
        return mAfState == 2
                || mAfState == 4
                || mAfState == 5
                || mAfState == 6;
    }

    /**
     * Precapture is needed only when the mode's flash type is PHOTO_FLASH or PHOTO_TORCH and
     * isFlashRequired says the flash will fire.
     */
    private boolean isPreCaptureRequired() {
        return isFlashRequired(SupportedFlashType.PHOTO_FLASH) || isFlashRequired(SupportedFlashType.PHOTO_TORCH);
    }

    /**
     * The timed reset applies only while previewing, in a touch-result state, not capturing and
     * not in a transient zoom.
     */
    private boolean isResetTouchAeAfAvailable() {
        if (!mEngine.isCurrentState(Engine.State.PREVIEWING)) {
            return false;
        }

        if (getAeAfUiState() != AeAfUiState.TOUCH_AE_AF_FOCUSED
                && getAeAfUiState() != AeAfUiState.TOUCH_AE_DONE
                && getAeAfUiState() != AeAfUiState.TOUCH_AF_FOCUSED) {
            return false;
        }

        if (mCameraContext.isCapturing()) {
            return false;
        }

        if (mEngine.getZoomController().isTransientZooming()) {
            return false;
        }

        // When the mode supports touch AE, a touch result that includes AE is also held until
        // touch AE reports state 2; handleTouchAeStateChanged retries then if the timeout has
        // already fired.
        if (mShootingModeFeature.isTouchAeSupported(mCameraSettings.getCameraFacing())
                && (getAeAfUiState() == AeAfUiState.TOUCH_AE_AF_FOCUSED || getAeAfUiState() == AeAfUiState.TOUCH_AE_DONE)) {
            return mTouchAeState == 2;
        }

        return true;
    }

    /**
     * Single AF is forced only from focus mode 4, and only when precapture runs, the timer setting
     * is non-zero or the mode asks for it. Example: mode 4, timer 0, no precapture and not asked
     * for gives false, so continuous AF stays.
     */
    private boolean isSingleAfRequiredForTakingPicture(boolean preCapture) {
        return mCameraSettings.getFocusMode() == 4
                && (preCapture
                || mCameraSettings.get(Key.TIMER) != 0
                || mShootingModeFeature.isSingleAfRequired(mCameraSettings.getCameraFacing()));
    }

    /**
     * AF states 4 and 5 always count as a touch AF result; state 101 counts only when the device
     * supports AF.
     */
    private boolean isTouchAfResultReceived() {
        if (mAfState == 4
                || mAfState == 5
                || (mEngine.getCapability().isAfSupported() && mAfState == 101)) {
            return true;
        }

        return false;
    }

    /**
     * Returns true when the key belongs to the current camera's device, or when the key has no
     * lens entry at all.
     */
    private boolean isValidLensSetting(Key key) {
        // A key in the high-resolution table is checked there only at high resolution; at other
        // resolutions the check falls through to the main table.
        if (mValidLensHighResolutionSettingMap.containsKey(key)) {
            if (CameraResolution.isHighResolution(mCameraSettings.get(Key.BACK_CAMERA_RESOLUTION))) {
                return CameraId.getDeviceId(mValidLensHighResolutionSettingMap.get(key)) == CameraId.getDeviceId(mCameraSettings.getCameraId());
            }
        }

        if (mValidLensSettingMap.containsKey(key)) {
            return CameraId.getDeviceId(mValidLensSettingMap.get(key)) == CameraId.getDeviceId(mCameraSettings.getCameraId());
        }

        // Keys in neither table, such as the flash, metering and tracking keys, apply to every
        // camera.
        return true;
    }

    /**
     * Static helper that hands one state to one listener.
     */
    static void notifyAeAfUiStateListener(AeAfUiState aeAfUiState, AeAfUiStateChangeListener aeAfUiStateChangeListener) {
        aeAfUiStateChangeListener.onAeAfUiStateChanged(aeAfUiState);
    }

    /**
     * Uses ArrayList.forEach, so a listener that registers or unregisters during this call makes
     * it throw ConcurrentModificationException.
     */
    void notifyAeAfUiStateListeners(AeAfUiState aeAfUiState) {
        mAeAfUiStateChangeListeners.forEach(new CaptureStateConsumer(aeAfUiState, 0));
    }


    /**
     * Does nothing when no continuous AF listener is set.
     */
    void notifyContinuousAfListener() {
        Optional.ofNullable(mContinuousAfEventListener).ifPresent(ContinuousAfListener::onContinuousAfFocused);
    }

    void registerCameraSettingListener(Key key) {
        mCameraSettings.registerCameraSettingChangedListener(key, this);
    }

    void unregisterCameraSettingListener(Key key) {
        mCameraSettings.unregisterCameraSettingChangedListener(key, this);
    }

    /**
     * Releases the queued WAIT_AE_AF_TRIGGER_STATE_CHANGED request and then returns both trigger
     * phases and the precapture flag to their start values, so the next capture begins from IDLE.
     */
    void notifyWaitAeAfTriggerStateChanged() {
        Log.v(TAG, "notifyWaitAeAfTriggerStateChanged");
        // Each caller in this class removes the delayed post of
        // mNotifyWaitAeAfTriggerStateChangedRunnable before it calls here directly.
        mEngine.getRequestQueue().notifyRequest(RequestId.WAIT_AE_AF_TRIGGER_STATE_CHANGED);
        changeAfTriggerState(InternalEngine.AeAfTriggerState.IDLE);
        changeAePreCaptureTriggerState(InternalEngine.AeAfTriggerState.IDLE);
        mIsPreCaptureStarted = false;
        PerformanceLog.log("Capture - WaitAeAfTriggerStateChangedRequest", false);
    }

    /**
     * Picks the first supported mode in order: continuous AF (4), then AF (1), then 0. FOCUS_MODE
     * is not in mSettingChangedListenerKeys, so writing it here does not reach the controller
     * through onCameraSettingChanged.
     */
    private void resetFocusMode() {
        int focusMode;

        if (mEngine.getCapability().isCafSupported()) {
            focusMode = 4;
        } else if (mEngine.getCapability().isAfSupported()) {
            focusMode = 1;
        } else {
            focusMode = 0;
        }

        mCameraSettings.set(Key.FOCUS_MODE, focusMode);
    }

    /**
     * Runs when the touch reset delay ends; it returns early if the activity is not running.
     */
    void resetTouchAeAfOnTimeout() {
        if (!mCameraContext.isRunning()) {
            Log.w(TAG, "resetTouchAeAfOnTimeout - returned. Activity is not running");
            return;
        }

        // The expired flag stays set, so a reset that cannot happen now is done later by
        // handleTouchAeStateChanged or by resetAeAfTriggerForTakingPicture.
        if (!mIsTouchAeAfResetMsgExpired) {
            Log.w(TAG, "Touch Ae/Af is expired");
            mIsTouchAeAfResetMsgExpired = true;
        }

        if (isResetTouchAeAfAvailable()) {
            resetTouchAeAf();
            resetTouchEv();
        }
    }

    /**
     * The EV reset only checks that the activity is running; resetTouchEv does the rest.
     */
    void resetTouchEvOnTimeout() {
        if (!mCameraContext.isRunning()) {
            Log.w(TAG, "resetTouchEvOnTimeout - returned. Activity is not running");
            return;
        }

        resetTouchEv();
    }

    /**
     * Updates mUiState at once but tells listeners through a task posted to the UI thread, so
     * getAeAfUiState can already hold the new state before listeners hear of it.
     */
    @Override
    public void changeAeAfUiState(AeAfUiState newState) {
        if (mUiState == newState) {
            return;
        }

        Log.i(TAG, "changeAeAfUiState : " + mUiState.name() + " -> " + newState.name());
        mUiState = newState;

        mEngine.postToUiThread(new EngineTaskRunnable(0, this, newState));
    }

    /**
     * Only logs and stores; unlike the AF version it has no side effects.
     */
    public void changeAePreCaptureTriggerState(AeAfTriggerState aePreCaptureTriggerState) {
        if (mAePreCaptureTriggerState == aePreCaptureTriggerState) {
            return;
        }

        Log.i(TAG, "changeAePreCaptureTriggerState : " + mAePreCaptureTriggerState.name() + " -> " + aePreCaptureTriggerState.name());
        mAePreCaptureTriggerState = aePreCaptureTriggerState;
    }
    /**
     * Stores the AF trigger phase; moving to CANCEL_REQUESTED also clears the pending-cancel flag,
     * as cancelAutoFocusForTakingPicture does.
     */
    public void changeAfTriggerState(AeAfTriggerState afTriggerState) {
        if (mAfTriggerState == afTriggerState) {
            return;
        }

        Log.i(TAG, "changeAfTriggerState : " + mAfTriggerState.name() + " -> " + afTriggerState.name());
        mAfTriggerState = afTriggerState;

        if (afTriggerState == AeAfTriggerState.CANCEL_REQUESTED) {
            mIsCancelAfRequired = false;
        }
    }

    @Override
    public void enableFocusPeaking(boolean enable) {
        mAeAfController.enableFocusPeaking(enable);
    }

    /**
     * Returns without touching the flag or the controller when multi AF is unsupported, so
     * isMultiAfEnabled keeps its earlier value.
     */
    @Override
    public void enableMultiAf(boolean enable) {
        if (!isMultiAfSupported()) {
            return;
        }

        mIsMultiAfEnabled = enable;
        mAeAfController.enableMultiAfMode(enable);
    }

    /**
     * Pure delegation; the controller maps the touch point to a sensor region.
     */
    @Override
    public Rect getActiveRegion(Rect sensorSize, Point touchPoint, Size previewSize) {
        return mAeAfController.getActiveRegion(sensorSize, touchPoint, previewSize);
    }

    @Override
    public AeAfUiState getAeAfUiState() {
        return mUiState;
    }

    /**
     * The opposite check to isPossibleAfStateForCapture: AF mode 0 and a pending touch AE+AF need
     * no trigger, and a single-AF switch always does.
     */
    public boolean isAutoFocusTriggerRequired() {
        if (mAfMode == 0) {
            return false;
        }
        if (getAeAfUiState() == AeAfUiState.TOUCH_AE_AF_REQUESTED) {
            return false;
        }
        if (mIsSingleAfRequested) {
            return true;
        }
        // States 0, 1, 2 and 6 need a trigger; the settled states 4 and 5 do not. Example: mode 4
        // in state 5 gives false.
        return mAfState == 0
                || mAfState == 1
                || mAfState == 2
                || mAfState == 6;
    }

    /**
     * Interval capture keeps AF as it is between shots, so no cancel is reported while it runs.
     */
    public boolean isCancelAfRequiredAfterTakingPicture() {
        if (mEngine.getShutterTimerManager().isIntervalCaptureRunning()) {
            return false;
        }

        return mIsCancelAfRequired;
    }

    /**
     * Returns false at once when the mode's flash type for the current facing is a different type
     * from the one asked about.
     */
    public boolean isFlashRequired(SupportedFlashType supportedFlashType) {
        if (mShootingModeFeature.getSupportedFlashType(mCameraSettings.getCameraFacing()) != supportedFlashType) {
            return false;
        }

        // Setting 0 never fires, 1 defers to the engine's auto-flash decision, and 2 always fires.
        switch (mCameraSettings.getFlash()) {
            case 0:
                return false;
            case 1:
                return mEngine.isAutoFlashRequired();
            case 2:
                return true;
            default:
                // Any other flash value throws instead of returning a default.
                throw new IllegalArgumentException("Not supported flash setting : " + mCameraSettings.getFlash());
        }
    }

    /**
     * With AE priority support both shutter speed and ISO must be non-zero; without it shutter
     * speed alone decides. Example: shutter 5 and ISO 0 give false with the feature and true
     * without it.
     */
    public boolean isManualExposure() {
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_PRO_AE_PRIORITY_MODE)) {
            return mCameraSettings.getShutterSpeed() != 0 && mCameraSettings.getIso() != 0;
        } else {
            return mCameraSettings.getShutterSpeed() != 0;
        }
    }

    @Override
    public boolean isMultiAfEnabled() {
        return mIsMultiAfEnabled;
    }

    /**
     * Needs both the feature flag and the device capability.
     */
    @Override
    public boolean isMultiAfSupported() {
        if (!FeatureSupport.isSupported(CameraFeature.SUPPORT_MULTI_AF)) {
            return false;
        }

        return mEngine.getCapability().isMultiAfSupported();
    }

    /**
     * Always false, so resetTouchEv returns at once and never changes the exposure value.
     */
    @Override
    public boolean isTouchEvSupported() {
        return false;
    }

    /**
     * Tracking AF needs the feature, a facing other than 1, a non-zero TRACKING_AF setting and
     * support in the current mode.
     */
    @Override
    public boolean isTrackingAfAvailable() {
        if (!FeatureSupport.isSupported(CameraFeature.SUPPORT_OBJECT_TRACKING_AF)) {
            return false;
        }

        if (mCameraSettings.getCameraFacing() == 1) {
            return false;
        }

        if (mCameraSettings.get(Key.TRACKING_AF) == 0) {
            return false;
        }

        return mShootingModeFeature.isTrackingAfSupported(mCameraSettings.getCameraFacing());
    }

    /**
     * Any of the three tracking UI states counts as running; resetAeAfAwb and
     * handleTrackingAfSettingChanged check this first.
     */
    public boolean isTrackingAfStarted() {
        return getAeAfUiState() == AeAfUiState.TRACKING_AF_REQUESTED
                || getAeAfUiState() == AeAfUiState.TRACKING_AF_FOCUSING
                || getAeAfUiState() == AeAfUiState.TRACKING_AF_NOT_FOCUSED;
    }

    /**
     * A non-zero white balance setting locks AE only, so the chosen white balance stays as set; at
     * 0 AE and AWB are locked together.
     */
    public void lockAeAwb() {
        if (mCameraSettings.get(Key.WHITE_BALANCE) != 0) {
            mAeAfController.lockAe();
        } else {
            mAeAfController.lockAeAwb();
        }
    }

    /**
     * Drops incomplete results before logging and drops repeats after logging, so an unchanged AE
     * state is still logged.
     */
    @Override
    public void onAeInfoChanged(Long timestamp, AeInfo aeInfo, CamDevice device) {
        if (aeInfo.aeMode == null) {
            return;
        }

        if (aeInfo.aeState == null) {
            return;
        }

        Log.i(TAG, "onAeInfoChanged : " +
                "aeMode=" + MakerParameter.getAeModeString(aeInfo.aeMode) +
                " aeState=" + MakerParameter.getAeStateString(aeInfo.aeState));

        if (mAeState == aeInfo.aeState) {
            return;
        }

        // The field is updated before the precapture check because handleAePreCaptureTriggerState
        // reads mAeState.
        mAeState = aeInfo.aeState;
        if (mAePreCaptureTriggerState == InternalEngine.AeAfTriggerState.WAIT_REQUESTED) {
            handleAePreCaptureTriggerState();
        }

        // AE state 3 completes a pending AE lock, and completes an AE+AF lock only if AF has
        // already reported a result; otherwise handleSingleAfStateChangedEvent finishes that lock.
        if (mAeState == 3) {
            if (isTouchAfResultReceived() &&  getAeAfUiState() == AeAfUiState.AE_AF_LOCK_REQUESTED) {
                changeAeAfUiState(AeAfUiState.AE_AF_LOCKED);
            } else if (getAeAfUiState() == AeAfUiState.AE_LOCK_REQUESTED) {
                changeAeAfUiState(AeAfUiState.AE_LOCKED);
            }
        }
    }

    /**
     * Mode and state are stored before the handlers run because the handlers read the fields; the
     * trigger is stored last, inside handleAfTriggerState.
     */
    @Override
    public void onAfInfoChanged(Long timestamp, AfInfo afInfo, CamDevice device) {
        if (!checkAfInfo(afInfo)) {
            return;
        }

        mAfMode = afInfo.afMode;
        mAfState = afInfo.afState;
        Log.i(TAG, "onAfInfoChanged : " +
                "afMode=" + MakerParameter.getAfModeString(afInfo.afMode) +
                " afState=" + MakerParameter.getAfStateString(afInfo.afState));

        // AF mode 1 goes to the single-AF handler, modes 3 and 4 to the continuous one, and other
        // modes only update the trigger phase.
        switch (mAfMode) {
            case 1:
                handleSingleAfStateChangedEvent();
                break;
            case 3:
            case 4:
                handleContinuousAfStateChangedEvent();
                break;
        }

        handleAfTriggerState(afInfo);
    }

    /**
     * Applies a registered setting change only while previewing, the activity is running and the
     * key belongs to the active lens.
     */
    @Override
    public void onCameraSettingChanged(Key key, int oldValue, int newValue) {
        // Changes made outside preview are not queued; onStartPreviewCompleted re-sends only ISO,
        // shutter speed and white balance.
        if (!mEngine.isCurrentState(Engine.State.PREVIEWING) || !mCameraContext.isRunning()) {
            return;
        }

        if (!isValidLensSetting(key)) {
            return;
        }

        // Keys without a setter are dropped without any error.
        ValueSetter valueSetter = mValueSetterMap.get(key);
        if (valueSetter != null) {
            valueSetter.set(newValue);
        }
    }

    /**
     * A mode change clears touch and lock state only while previewing; otherwise
     * onStartPreviewCompleted resets it when the next preview starts.
     */
    @Override
    public void onShootingModeChanged(int fromMode, int toMode, boolean isFromActivityStart) {
        if (!mEngine.isCurrentState(Engine.State.PREVIEWING)) {
            return;
        }

        Log.d(TAG, "onShootingModeChanged =" + fromMode + ", " + toMode + ", " + isFromActivityStart);
        resetAeAfAwb();
    }

    /**
     * Drops null and repeated values; the comparison unboxes the Integer after the null check.
     */
    @Override
    public void onTouchAeStateChanged(Long timestamp, Integer touchAeState, CamDevice device) {
        if (touchAeState == null) {
            return;
        }

        if (mTouchAeState == touchAeState) {
            return;
        }

        Log.i(TAG, "onTouchAeStateChanged : " +
                "touchAeState=" + MakerParameter.getTouchAeStateString(touchAeState));
        handleTouchAeStateChanged(touchAeState);
    }

    /**
     * Accepts duplicates; unregister removes one occurrence at a time.
     */
    @Override
    public void registerAeAfUiStateChangeListener(AeAfUiStateChangeListener aeAfUiStateChangeListener) {
        mAeAfUiStateChangeListeners.add(aeAfUiStateChangeListener);
    }

    /**
     * Does nothing from IDLE, including no AWB unlock. Tracking AF is reset on its own path, and
     * every other state is cleared in the order below.
     */
    @Override
    public void resetAeAfAwb() {
        if (getAeAfUiState() == AeAfUiState.IDLE) {
            return;
        }

        if (isTrackingAfStarted()) {
            resetTrackingAf();
            return;
        }

        Log.i(TAG, "resetAeAfAwb");

        // This must come before resetTouchAeAf, which sets the AF trigger phase to IDLE and would
        // hide the WAIT_REQUESTED check; the waiting capture is released now rather than by the
        // delayed post.
        if (mAfTriggerState == InternalEngine.AeAfTriggerState.WAIT_REQUESTED) {
            mCameraContext.getMainHandler().removeCallbacks(mNotifyWaitAeAfTriggerStateChangedRunnable);
            notifyWaitAeAfTriggerStateChanged();
        }

        resetTouchAeAf();
        resetTouchEv();
        mAeAfController.unlockAeAwb();
    }

    /**
     * Clears both locks at once: the done flag, focus mode, AE/AWB lock and touch region are all
     * reset before the state returns to IDLE.
     */
    @Override
    public void resetAeAfLock() {
        Log.i(TAG, "resetAeAfLock");

        mIsTouchAeStateDone = false;
        resetFocusMode();
        mAeAfController.unlockAeAwb();
        mAeAfController.resetTouchAfWithAe();
        changeAeAfUiState(AeAfUiState.IDLE);
    }

    /**
     * Undoes what setAeAfTriggerForTakingPicture and waitAeAfTriggerStateChanged set up for one
     * shot; interval capture keeps it in place between shots.
     */
    public void resetAeAfTriggerForTakingPicture() {
        if (mEngine.getShutterTimerManager().isIntervalCaptureRunning()) {
            Log.w(TAG, "resetAeAfTriggerForTakingPicture : Returned, interval timer is running");
            return;
        }

        Log.i(TAG, "resetAeAfTriggerForTakingPicture");

        // A touch reset that timed out during capture is carried out here.
        if (mIsTouchAeAfResetMsgExpired) {
            resetTouchAeAf();
            resetTouchEv();
        }

        if (mIsSingleAfRequested) {
            resetFocusMode();
            // The restored focus mode is also sent to the controller directly, since no listener
            // here sends FOCUS_MODE on.
            mAeAfController.setAfMode(mCameraSettings.get(Key.FOCUS_MODE));
            mIsSingleAfRequested = false;
        } else if (isCancelAfRequiredAfterTakingPicture()) {
            cancelAutoFocusForTakingPicture();
        }

        int cameraFacing = mCameraSettings.getCameraFacing();

        // Unlocks AE/AWB only for modes that report needing that lock at the current facing.
        if (mShootingModeFeature.isAeAwbLockRequired(cameraFacing)) {
            mAeAfController.unlockAeAwb();
        }
    }

    /**
     * Drops the AE part of a lock: AE-only states go back to IDLE with AWB unlocked, and combined
     * states keep the AF lock.
     */
    @Override
    public void resetAeLock() {
        Log.i(TAG, "resetAeAfLock");

        mAeAfController.resetTouchAe();
        mAeAfController.unlockAe();

        switch (getAeAfUiState()) {
            case AE_LOCKED:
            case AE_LOCK_REQUESTED:
                mAeAfController.unlockAwb();
                changeAeAfUiState(AeAfUiState.IDLE);
                break;
            // Both combined states map to AF_LOCKED; other states keep their UI state, although
            // touch AE and the AE lock were reset above.
            case AE_AF_LOCKED:
            case AE_AF_LOCK_REQUESTED:
                changeAeAfUiState(AeAfUiState.AF_LOCKED);
        }
    }

    /**
     * Drops the AF part: AF-only states go to IDLE with AWB unlocked, a held AE+AF lock becomes
     * AE_LOCKED and a pending one AE_LOCK_REQUESTED.
     */
    @Override
    public void resetAfLock() {
        Log.i(TAG, "resetAfLock");

        resetFocusMode();
        mAeAfController.resetTouchAf();

        switch (getAeAfUiState()) {
            case AF_LOCKED:
            case AF_LOCK_REQUESTED:
                mAeAfController.unlockAwb();
                changeAeAfUiState(AeAfUiState.IDLE);
                break;
            case AE_AF_LOCKED:
                changeAeAfUiState(AeAfUiState.AE_LOCKED);
                break;
            case AE_AF_LOCK_REQUESTED:
                changeAeAfUiState(AeAfUiState.AE_LOCK_REQUESTED);
        }
    }

    /**
     * Picks the controller reset that matches what was touched, then clears the timer, the UI
     * state and both trigger phases.
     */
    @Override
    public void resetTouchAeAf() {
        Log.i(TAG, "resetTouchAeAf");
        // Touch AE states reset AE only, touch AF states reset AF and focus mode, and every other
        // state resets both.
        switch (getAeAfUiState()) {
            case TOUCH_AE_REQUESTED:
            case TOUCH_AE_DONE:
                mIsTouchAeStateDone = false;
                mAeAfController.resetTouchAe();
                break;
            case TOUCH_AF_REQUESTED:
            case TOUCH_AF_FOCUSED:
                resetFocusMode();
                mAeAfController.resetTouchAf();
                break;
            default:
                mIsTouchAeStateDone = false;
                resetFocusMode();
                mAeAfController.resetTouchAfWithAe();
                break;
        }

        // This also clears the expired flag, so a timeout that has already fired does not cause a
        // second reset.
        stopTouchAeAfResetTimer();
        changeAeAfUiState(AeAfUiState.IDLE);
        changeAfTriggerState(AeAfTriggerState.IDLE);
        changeAePreCaptureTriggerState(AeAfTriggerState.IDLE);
    }

    /**
     * Would set the exposure value to 0 only when it is non-zero, so an unchanged value causes no
     * settings event.
     */
    @Override
    public void resetTouchEv() {
        if (!isTouchEvSupported()) {
            return;
        }

        Log.i(TAG, "resetTouchEv");

        int exposureValue = mCameraSettings.getExposureValue();
        if (exposureValue != 0) {
            mCameraSettings.setExposureValue(0);
        }
    }

    /**
     * Unlike handleTrackingAfSettingChanged, this also resets focus mode and the controller's
     * tracking before going IDLE.
     */
    @Override
    public void resetTrackingAf() {
        resetFocusMode();
        mAeAfController.resetTrackingAf();
        changeAeAfUiState(AeAfUiState.IDLE);
    }

    /**
     * Whatever the prior state, this ends in AE_AF_LOCK_REQUESTED; which controller call is made
     * first depends on what the earlier touch already set up.
     */
    @Override
    public void setAeAfLock(Point displayPoint, Size previewSize) {
        switch (getAeAfUiState()) {
            case IDLE:
                mAeAfController.setTouchAfWithAe(displayPoint, previewSize);
                break;
            case TOUCH_AE_DONE:
                lockAeAwb();
                break;
            // If touch AE has not finished, the lock is put off; handleTouchAeStateChanged calls
            // lockAeAwb once touch AE reports state 1 in the new state.
            case TOUCH_AE_AF_REQUESTED:
                if (mIsTouchAeStateDone) {
                    lockAeAwb();
                }
                break;
            case TOUCH_AE_AF_FOCUSED:
                lockAeAwb();
                break;
            // An existing lock is fully reset and taken again at the new point.
            case AE_LOCKED:
            case AE_AF_LOCKED:
            case AE_AF_LOCK_REQUESTED:
                resetAeAfLock();
                resetTouchEv();
                mAeAfController.setTouchAfWithAe(displayPoint, previewSize);
                break;
        }

        // States without a case, such as the touch AF states, make no controller call here but
        // still move to AE_AF_LOCK_REQUESTED.
        changeAeAfUiState(AeAfUiState.AE_AF_LOCK_REQUESTED);
    }

    /**
     * Prepares one capture: decides on precapture and single AF, then queues a prepare request
     * followed by a wait request, which waitAeAfTriggerStateChanged serves.
     */
    public void setAeAfTriggerForTakingPicture(boolean allowCameraPreCapture) {
        Log.i(TAG, "setAeAfTriggerForTakingPicture ");
        boolean isPreCaptureRequired = false;

        // Astro portrait capture forces precapture even when allowCameraPreCapture is false;
        // otherwise precapture needs both the permission and a flash that will fire.
        if ((allowCameraPreCapture && isPreCaptureRequired())
                || mEngine.getCurrentCaptureType() == Engine.CaptureType.ASTRO_PORTRAIT_CAPTURE) {
            isPreCaptureRequired = true;
        }

        // Example: focus mode 4 with precapture needed writes focus mode 1, sends it to the
        // controller and marks single AF as requested.
        if (isSingleAfRequiredForTakingPicture(isPreCaptureRequired)) {
            mCameraSettings.set(Key.FOCUS_MODE, 1);
            mAeAfController.setAfMode(1);
            mIsSingleAfRequested = true;
        }

        // The prepare request goes first, so the wait request follows it in the queue.
        mEngine.getRequestQueue().addRequest(RequestId.PREPARE_TAKE_PICTURE, isPreCaptureRequired);
        mEngine.getRequestQueue().addRequest(RequestId.WAIT_AE_AF_TRIGGER_STATE_CHANGED);
    }

    /**
     * Moves any touch or lock state to an AE-only lock request, except that a combined AE+AF lock
     * keeps its AF part.
     */
    @Override
    public void setAeLock(Point displayPoint, Size previewSize) {
        Log.i(TAG, "setAeLock");

        switch (getAeAfUiState()) {
            case IDLE:
                mAeAfController.setTouchAe(displayPoint, previewSize);
                changeAeAfUiState(AeAfUiState.AE_LOCK_REQUESTED);
                break;
            case TOUCH_AE_REQUESTED:
                if (mIsTouchAeStateDone) {
                    lockAeAwb();
                }
                changeAeAfUiState(AeAfUiState.AE_LOCK_REQUESTED);
                break;
            case TOUCH_AE_AF_REQUESTED:
                if (mIsTouchAeStateDone) {
                    lockAeAwb();
                }
                changeAeAfUiState(AeAfUiState.AE_LOCK_REQUESTED);
                break;
            case TOUCH_AE_DONE:
            case TOUCH_AE_AF_FOCUSED:
                lockAeAwb();
                changeAeAfUiState(AeAfUiState.AE_LOCK_REQUESTED);
                break;
            case AE_LOCKED:
            case AE_LOCK_REQUESTED:
                mAeAfController.unlockAeAwb();
                mAeAfController.setTouchAe(displayPoint, previewSize);
                changeAeAfUiState(AeAfUiState.AE_LOCK_REQUESTED);
                break;
            case AE_AF_LOCKED:
            case AE_AF_LOCK_REQUESTED:
                mAeAfController.unlockAeAwb();
                mAeAfController.setTouchAe(displayPoint, previewSize);
                changeAeAfUiState(AeAfUiState.AE_AF_LOCK_REQUESTED);
                break;
            // Touch AF, tracking and AF lock states are left as they are: no controller call and
            // no state change.
            default:
                break;
        }
    }

    /**
     * Unlike the back and front flash handlers, this applies the AE mode without checking facing
     * or flash type.
     */
    public void setAeModeByFlashSetting(int flashSetting) {
        mAeAfController.setAeMode(flashSetting, false);
    }

    /**
     * Maps the current UI state's position to an AF lock action; reordering the AeAfUiState
     * constants changes which branch runs.
     */
    @Override
    public void setAfLock(Point displayPoint, Size previewSize) {
        Log.i(TAG, "setAfLock");

        // Cases are AeAfUiState ordinals
        switch (getAeAfUiState().ordinal()) {
            // These positions set a new touch AF point and request an AF lock.
            case 0:
            case 12:
            case 13:
                mAeAfController.setTouchAf(displayPoint, previewSize);
                changeAeAfUiState(AeAfUiState.AF_LOCK_REQUESTED);
                break;
            case 3:
            case 5:
                changeAeAfUiState(AeAfUiState.AF_LOCK_REQUESTED);
                break;
            case 4:
                changeAeAfUiState(AeAfUiState.AF_LOCKED);
                break;
            case 6:
                mAeAfController.resetTouchAe();
                changeAeAfUiState(AeAfUiState.AF_LOCKED);
                break;
            case 10:
            case 11:
                mAeAfController.setTouchAf(displayPoint, previewSize);
                changeAeAfUiState(AeAfUiState.AE_AF_LOCK_REQUESTED);
                break;
            // Positions without a case leave the state unchanged.
            default:
                break;
        }
    }

    @Override
    public void setContinuousAfEventListener(ContinuousAfListener continuousAfEventListener) {
        mContinuousAfEventListener = continuousAfEventListener;
    }

    @Override
    public void setExposureMonitorMode(int mode, int threshold) {
        mAeAfController.setExposureMonitorMode(mode, threshold);
    }

    /**
     * The three touch setters pass the point to the controller and then record the matching
     * request state; the callbacks move the state on from there.
     */
    @Override
    public void setTouchAe(Point displayPoint, Size previewSize) {
        mAeAfController.setTouchAe(displayPoint, previewSize);
        changeAeAfUiState(AeAfUiState.TOUCH_AE_REQUESTED);
    }

    @Override
    public void setTouchAeAf(Point displayPoint, Size previewSize) {
        mAeAfController.setTouchAfWithAe(displayPoint, previewSize);
        changeAeAfUiState(AeAfUiState.TOUCH_AE_AF_REQUESTED);
    }

    @Override
    public void setTouchAf(Point displayPoint, Size previewSize) {
        mAeAfController.setTouchAf(displayPoint, previewSize);
        changeAeAfUiState(AeAfUiState.TOUCH_AF_REQUESTED);
    }

    @Override
    public void setTrackingAf(Point displayPoint, Size previewSize) {
        mAeAfController.setTrackingAf(displayPoint, previewSize);
        changeAeAfUiState(AeAfUiState.TRACKING_AF_REQUESTED);
    }

    @Override
    public void setTrackingAfChangeListener(TrackingAfChangeListener trackingAfChangeListener) {
        mTrackingAfChangeListener = trackingAfChangeListener;
    }

    /**
     * Must be paired with stop(): it registers for every listed setting key, shooting-mode changes
     * and preview events without clearing any earlier state.
     */
    public void start() {
        mSettingChangedListenerKeys.forEach(this::registerCameraSettingListener);
        mCameraSettings.registerShootingModeChangedListener(this);
        mEngine.registerPreviewEventListener(mPreviewEventListener);
    }

    /**
     * Removing before posting restarts the 3000 ms delay instead of queueing a second reset.
     */
    @Override
    public void startEvResetTimer() {
        Log.d(TAG, "startEvResetTimer");
        mCameraContext.getMainHandler().removeCallbacks(mResetExposureValueRunnable);
        mCameraContext.getMainHandler().postDelayed(mResetExposureValueRunnable, EXPOSURE_VALUE_RESET_TIME);
    }

    /**
     * Clears the expired flag before re-arming, so a new touch gets a full 3000 ms.
     */
    @Override
    public void startTouchAeAfResetTimer() {
        Log.d(TAG, "startTouchAeAfResetTimer");

        mIsTouchAeAfResetMsgExpired = false;
        mCameraContext.getMainHandler().removeCallbacks(mResetTouchAeAfRunnable);
        mCameraContext.getMainHandler().postDelayed(mResetTouchAeAfRunnable, TOUCH_AE_AF_RESET_TIME);
    }

    /**
     * Unregisters first so no events arrive during the reset, then cancels every pending runnable
     * and forces all states and flags to their start values.
     */
    public void stop() {
        mSettingChangedListenerKeys.forEach(this::unregisterCameraSettingListener);
        mCameraSettings.unregisterShootingModeChangedListener(this);
        mEngine.unregisterPreviewEventListener(mPreviewEventListener);

        // resetAeAfAwb may release a waiting capture; the explicit IDLE calls below cover tracking
        // and other paths that it skips.
        resetAeAfAwb();
        mCameraContext.getMainHandler().removeCallbacks(mResetTouchAeAfRunnable);
        mCameraContext.getMainHandler().removeCallbacks(mResetExposureValueRunnable);
        mCameraContext.getMainHandler().removeCallbacks(mNotifyWaitAeAfTriggerStateChangedRunnable);

        changeAeAfUiState(AeAfUiState.IDLE);
        changeAePreCaptureTriggerState(AeAfTriggerState.IDLE);
        changeAfTriggerState(AeAfTriggerState.IDLE);
        mIsCancelAfRequired = false;
        mIsPreCaptureStarted = false;
        mIsSingleAfRequested = false;
        mIsTouchAeAfResetMsgExpired = false;
    }

    /**
     * Cancels only a pending EV reset; the touch AE/AF timer is unaffected.
     */
    @Override
    public void stopEvResetTimer() {
        Log.d(TAG, "startEvResetTimer");
        mCameraContext.getMainHandler().removeCallbacks(mResetExposureValueRunnable);
    }

    /**
     * Stopping the timer also clears the expired flag.
     */
    @Override
    public void stopTouchAeAfResetTimer() {
        Log.d(TAG, "stopTouchAeAfResetTimer");
        mIsTouchAeAfResetMsgExpired = false;
        mCameraContext.getMainHandler().removeCallbacks(mResetTouchAeAfRunnable);
    }

    @Override
    public void unlockAwb() {
        mAeAfController.unlockAwb();
    }

    @Override
    public void unregisterAeAfUiStateChangeListener(AeAfUiStateChangeListener aeAfUiStateChangeListener) {
        mAeAfUiStateChangeListeners.remove(aeAfUiStateChangeListener);
    }

    /**
     * Decides whether the queued capture must wait for AE precapture or AF, and posts the notify
     * runnable either at once or after 5000 ms as a fallback.
     */
    public void waitAeAfTriggerStateChanged() {
        Log.i(TAG, "waitAeAfTriggerStateChanged : " +
                "current aeState=" + MakerParameter.getAeStateString(mAeState) +
                " afState=" + MakerParameter.getAfStateString(mAfState));

        // A requested precapture becomes a wait; handleAePreCaptureTriggerState then ends it.
        if (mAePreCaptureTriggerState == InternalEngine.AeAfTriggerState.REQUESTED) {
            changeAePreCaptureTriggerState(InternalEngine.AeAfTriggerState.WAIT_REQUESTED);
        }

        // An AF trigger or a pending touch AE+AF means the focus result may still be coming.
        if (mAfTriggerState == InternalEngine.AeAfTriggerState.REQUESTED || getAeAfUiState() == AeAfUiState.TOUCH_AE_AF_REQUESTED) {
            // In focus modes 4 and 6 the capture will need an AF cancel afterwards, which
            // resetAeAfTriggerForTakingPicture carries out.
            if (mCameraSettings.getFocusMode() == 4 || mCameraSettings.getFocusMode() == 6) {
                mIsCancelAfRequired = true;
            }
            // AF waits when it is not ready, when single AF was forced, or when precapture is
            // still waiting. Example: AF state 2 in mode 4, no single AF, precapture waiting gives
            // WAIT_REQUESTED.
            if (!isPossibleAfStateForCapture() || mIsSingleAfRequested || mAePreCaptureTriggerState == InternalEngine.AeAfTriggerState.WAIT_REQUESTED) {
                changeAfTriggerState(InternalEngine.AeAfTriggerState.WAIT_REQUESTED);
            }
        }

        // With nothing to wait for, the runnable is posted at once; otherwise the callbacks
        // release the capture and the delayed post only fires if they never do.
        if (mAePreCaptureTriggerState == InternalEngine.AeAfTriggerState.WAIT_REQUESTED || mAfTriggerState == InternalEngine.AeAfTriggerState.WAIT_REQUESTED) {
            mCameraContext.getMainHandler().postDelayed(mNotifyWaitAeAfTriggerStateChangedRunnable, WAIT_AE_AF_TRIGGER_STATE_CHANGED_TIME);
        } else {
            mCameraContext.getMainHandler().post(mNotifyWaitAeAfTriggerStateChangedRunnable);
        }
    }

    /**
     * Tracking AF: follows the camera's object tracking info while tracking AF runs and tells the
     * tracking listener, on the UI thread, where the tracked object is.
     */
    static class MeteringRegionCallback implements ObjectTrackingInfoCallback {

        /**
         * Gives access to the manager's UI state, engine and listener fields.
         */
        final AeAfManagerImpl manager;

        MeteringRegionCallback(AeAfManagerImpl _manager) {
            manager = _manager;
        }

        // Entry point for the task posted to the UI thread.
        public static void applyMeteringRegion(MeteringRegionCallback callback, MeteringRectangle trackingAfRegion, Rect cropRegion) {
            // Runs on the UI thread, so the listener is read there at call time rather than when
            // the task was queued.
            callback.notifyTrackingAfChangedIfPresent(trackingAfRegion, cropRegion);
        }

        /**
         * Acts only while tracking is running; a result that arrives after tracking ended is
         * ignored.
         */
        private void handleObjectTrackingInfo(ObjectTrackingInfo info) {
            if (!manager.isTrackingAfStarted()) {
                return;
            }

            int trackingState = info.trackingState;
            // Only the first tracking region is used, so the array must hold at least one element.
            MeteringRectangle trackingAfRegion = info.trackingRegions[0];
            Rect cropRegion = info.cropRegion;
            Log.i("AeAfManagerImpl", "objectTrackingInfoChanged : state=" + trackingState
                    + ", afRegion=" + trackingAfRegion.toString() + ", afRect=" + trackingAfRegion.getRect().toString()
                    + ", cropRegion=" + cropRegion.toString());
            boolean notifyTrackingAfChanged = false;
            // State 1 resets tracking to IDLE, state 2 marks focusing, states 3 and 4 mark not
            // focused, and other states change nothing.
            switch (trackingState) {
                case 1:
                    manager.resetTrackingAf();

                    break;
                case 2:
                    manager.changeAeAfUiState(AeAfManager.AeAfUiState.TRACKING_AF_FOCUSING);
                    notifyTrackingAfChanged = true;
                    break;
                case 3:
                case 4:
                    manager.changeAeAfUiState(AeAfManager.AeAfUiState.TRACKING_AF_NOT_FOCUSED);
                    break;
            }
            // Only the focusing state sends the region and crop to the listener, through a task
            // posted to the UI thread.
            if (notifyTrackingAfChanged) {
                manager.mEngine.postToUiThread(new CallbackTaskRunnable(this, 0, trackingAfRegion, cropRegion));
            }
        }

        /**
         * Reads the listener from the manager again when it is called.
         */
        private void notifyTrackingAfChanged(final MeteringRectangle trackingAfRegion, final Rect cropRegion, AeAfManager.TrackingAfChangeListener trackingAfChangeListener) {
            manager.mTrackingAfChangeListener.onTrackingAfChanged(trackingAfRegion.getRect(), cropRegion);
        }

        /**
         * Does nothing when no tracking listener is set.
         */
        private void notifyTrackingAfChangedIfPresent(final MeteringRectangle trackingAfRegion, final Rect cropRegion) {
            Optional.ofNullable(manager.mTrackingAfChangeListener)
                    .ifPresent(listener -> notifyTrackingAfChanged(trackingAfRegion, cropRegion, listener));
        }

        /**
         * Drops incomplete results before any state is read.
         */
        @Override
        public void onObjectTrackingInfoChanged(Long aLong, ObjectTrackingInfo objectTrackingInfo, CamDevice camDevice) {
            if (objectTrackingInfo.trackingState == null || objectTrackingInfo.trackingRegions == null || objectTrackingInfo.cropRegion == null) {
                return;
            }
            // Tracking results are handled only while the TRACKING_AF setting is exactly 1.
            if (manager.mCameraSettings.get(CameraSettings.Key.TRACKING_AF) != 1) {
                return;
            }
            handleObjectTrackingInfo(objectTrackingInfo);
        }
    }
}
