/*
 * Connects the camera to a watch controller service over AIDL. start() starts and binds the
 * service. Once it is connected, the watch's callback requests are posted to a main-thread handler
 * and turned into shutter, recording, zoom, flash, timer and mode actions. Camera, settings,
 * orientation and capture listeners push state back as JSON strings or dedicated binder calls, and
 * each outgoing notification passes isNotifyNotAvailable, so nothing is sent before CONNECTED or
 * while the camera is not running. The controller version read at connection chooses between older
 * and newer message forms, and after mirroring succeeds a Presentation on the remote display hosts
 * the engine's extra preview surface.
 */
package com.samsung.android.app.galaxyraw;

import android.app.Presentation;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.media.MediaRouter;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;
import android.util.Pair;
import android.util.Size;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.samsung.accessory.saproviders.sacameracontrolprovider.aidl.ICameraControlAidl;
import com.samsung.accessory.saproviders.sacameracontrolprovider.aidl.ICameraControlAidlCallback;
import com.samsung.android.app.galaxyraw.interfaces.CallbackManager;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.KeyScreenLayerManager;
import com.samsung.android.app.galaxyraw.interfaces.PreviewLayoutManager;
import com.samsung.android.app.galaxyraw.interfaces.ShootingActionProvider;
import com.samsung.android.app.galaxyraw.interfaces.ShootingModeFeature;
import com.samsung.android.app.galaxyraw.interfaces.ShootingModeProvider;
import com.samsung.android.app.galaxyraw.interfaces.ZoomManager;
import com.samsung.android.app.galaxyraw.provider.CameraLocalBroadcastManager;
import com.samsung.android.app.galaxyraw.provider.CameraOrientationEventManager;
import com.samsung.android.app.galaxyraw.util.ImageUtils;
import com.samsung.android.app.galaxyraw.util.PackageUtil;
import com.samsung.android.app.galaxyraw.util.StorageUtils;
import com.samsung.android.app.galaxyraw.util.Util;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * registerListener adds this one object as a listener for settings, orientation, burst,
 * shooting-mode, light, preview-layout and capture events once the watch connection starts. Each
 * callback turns its event into a notification to the watch.
 */
public class WatchServiceManager implements CameraSettings.CameraSettingChangedListener,
        CameraOrientationEventManager.CameraOrientationEventListener,
        Engine.BurstCaptureEventListener,
        CameraSettings.ShootingModeChangedListener,
        CallbackManager.LightConditionListener,
        PreviewLayoutManager.PreviewLayoutChangedListener,
        Engine.CaptureEventListener {
    private static final String TAG = "WatchServiceManager";

    /**
     * Target length in pixels of the thumbnail's shorter side. calculateScaleFactor divides it by
     * the bitmap's shorter side, so a 4000x3000 image gets the factor 0.16 and becomes 640x480.
     */
    private static final float THUMBNAIL_HEIGHT = 480.0f;
    /**
     * Sent as apiVersion in onCameraStarted, and also as cameraVersion when the controller is
     * version 2 or later.
     */
    private static final int CAMERA_WATCH_SERVICE_VERSION = 4;
    /**
     * Camera zoom values are ten times the watch's levels. Outgoing values are divided by this
     * with integer truncation (25 becomes 2), and incoming levels are multiplied by it.
     */
    private static final int WATCH_ZOOM_RATIO_FACTOR = 10;
    /**
     * The two values of mConnectionState; only CONNECTED lets notifications through
     * isNotifyNotAvailable.
     */
    private static final int NO_CONNECTION = 1000;
    private static final int CONNECTED = 1001;
    /**
     * mControllerVersion holds this before a connection, after a disconnection and when the
     * version query fails. Being negative, it fails every ">= 2" and ">= 3" check, so the oldest
     * message forms are used.
     */
    private static final int UNKNOWN_VERSION = -1;
    /**
     * Intent action used to find the provider package in the constructor and to start, bind and
     * stop its service.
     */
    private static final String ACTION = "com.samsung.accessory.saproviders.sacameracontrolprovider.aidl";

    public @interface MinSupportedVersion {
        int version() default 1;
    }

    /**
     * Real size of the presentation display, filled by connectExtraPreviewToWatchDisplay and read
     * when sizing the extra surface. It stays 0x0 until a presentation display is found.
     */
    private final Point mAttachedDisplaySize = new Point();
    private final CameraSettings mCameraSettings;
    private final Engine mEngine;
    private final GalaxyRaw mCameraContext;
    private final ShootingActionProvider mShootingActionProvider;

    /**
     * Current and previous rounded orientations in degrees, updated together in
     * onCameraOrientationChanged. The extra-surface layout uses both to choose its width and
     * height.
     */
    private int mOrientation;
    private int mPreviousOrientation;

    /**
     * Mode name reported in notifyCurrentState, refreshed on each shooting-mode change; it is null
     * until the first change arrives.
     */
    private String mShootingModeString;
    private String mPackageName;

    /**
     * Created in connectExtraPreviewToWatchDisplay and cleared when show fails or when stop()
     * dismisses a showing dialog. A dialog that is showing makes notifySuccessMirroring return
     * early.
     */
    private Presentation mPresentationDialog = null;
    private int mConnectionState = NO_CONNECTION;
    private int mControllerVersion = UNKNOWN_VERSION;
    private ICameraControlAidl mCameraControlService = null;

    /**
     * Dim flags indexed by CameraSettings.Key ordinal. mDimChangedListener writes them, and it is
     * registered for BACK_TIMER and FRONT_TIMER only. getTimerString reports "disabled" when the
     * flag for the current facing's timer is set.
     */
    private final boolean[] mDimArray = new boolean[CameraSettings.Key.values().length];
    private final CameraSettings.DimChangedListener mDimChangedListener =
            (key, dim) -> mDimArray[key.ordinal()] = dim;

    /**
     * Last light condition reported while auto flash was set. Starting at -1 makes the first real
     * value count as a change.
     */
    private int mLightCondition = -1;
    /**
     * Set once mirroring has been handled in notifySuccessMirroring; notifyCurrentState sends
     * nothing until then.
     */
    private boolean mIsMirroringCompleted = false;
    /**
     * Set only by a burst that starts while HOLD_CAMERA_BUTTON_TO is 1. While it is set, burst
     * progress goes out as picture counts, and single picture-taken and thumbnail notifications
     * are held back.
     */
    private boolean mBurstShotStarted = false;

    /**
     * Maps rounded orientation degrees to Surface rotation constants for onSetDisplayRotation. An
     * orientation that is not one of the four keys sends neither the rotation nor the orientation.
     */
    private final Map<Integer, Integer> mDisplayRotationMap = new HashMap<Integer, Integer>() {{
        put(0, Surface.ROTATION_0);
        put(90, Surface.ROTATION_90);
        put(180, Surface.ROTATION_180);
        put(270, Surface.ROTATION_270);
    }};

    /**
     * Events that callers pass to handleEvent; mEventHandlerMap binds each one to a method.
     */
    enum EventId {
        CAMERA_TERMINATED,
        CHANGE_EXTRA_SURFACE_LAYOUT,
        NOTIFY_CURRENT_STATE,
        NOTIFY_THUMBNAIL_UPDATE,
        NOTIFY_CAMERA_SETTING_ACTIVITY_STARTED,
        NOTIFY_RECORDING_RESUMED,
        NOTIFY_RECORDING_STARTED,
        NOTIFY_RECORDING_PAUSED,
        NOTIFY_RECORDING_STOPPED,
        NOTIFY_ZOOM_RANGE
    }
    @FunctionalInterface
    private interface EventHandler {
        void handle();
    }
    /**
     * Binds each EventId to a method of this class. CHANGE_EXTRA_SURFACE_LAYOUT is the only one
     * that relays out the surface with the hide-and-show step.
     */
    private final Map<EventId, EventHandler> mEventHandlerMap = new HashMap<EventId, EventHandler>() {{
        put(EventId.CHANGE_EXTRA_SURFACE_LAYOUT, () -> changeExtraSurfaceLayout(true));
        put(EventId.CAMERA_TERMINATED, () -> notifyCameraTerminated());
        put(EventId.NOTIFY_CURRENT_STATE, () -> notifyCurrentState());
        put(EventId.NOTIFY_THUMBNAIL_UPDATE, () -> notifyThumbnailUpdated());
        put(EventId.NOTIFY_CAMERA_SETTING_ACTIVITY_STARTED, () -> notifyCameraSettingActivityStarted());
        put(EventId.NOTIFY_RECORDING_RESUMED, () -> notifyRecordingResumed());
        put(EventId.NOTIFY_RECORDING_STARTED, () -> notifyRecordingStarted());
        put(EventId.NOTIFY_RECORDING_PAUSED, () -> notifyRecordingPaused());
        put(EventId.NOTIFY_RECORDING_STOPPED, () -> notifyRecordingStopped());
        put(EventId.NOTIFY_ZOOM_RANGE, () -> notifyZoomRange());

        // Construction fails with a RuntimeException if an EventId has no handler, so handleEvent
        // cannot silently drop a declared event.
        if (size() != EventId.values().length) {
            throw new RuntimeException("EventHandlerMap initialization : EventId size = "
                    + EventId.values().length + ", Map size = " + size());
        }
    }};

    /**
     * Set by requestStopAndSwitchToPhoto while capturing or recording. onCaptureCancelled then
     * switches to photo mode instead of reporting a cancel, and changeShootingModeToPhoto clears
     * the flag.
     */
    private boolean mIsNeedToSwitchToPhoto = false;
    /**
     * Main-looper handler. Incoming binder calls post their work here so camera actions run on the
     * main thread, and stop() empties its queue.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Forwards local camera broadcasts. Timer start and cancel become direct binder calls, both
     * call-state actions send a callStatus value freshly read from settings, and each recording
     * timer tick sends the total recording time.
     */
    private final BroadcastReceiver mLocalBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents without an action are ignored; a Java switch on a null String would throw.
            if (intent == null || intent.getAction() == null) {
                return;
            }

            Log.d(TAG, "onReceive action : " + intent.getAction());
            switch (intent.getAction()) {
                case "camera.action.SHUTTER_TIMER_STARTED":
                    notifyTimerStarted();
                    break;
                case "camera.action.SHUTTER_TIMER_CANCELED":
                    notifyTimerCanceled();
                    break;
                case "camera.action.CALL_STATE_IDLE":
                case "camera.action.CALL_STATE_OFFHOOK":
                    notifySpecificState("callStatus");
                    break;
                case "camera.action.RECORDING_START_TIMER_TICK":
                    notifySpecificState("recordingTime");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Requests from the watch controller. Most post their work to mHandler.
     * isPhoneStorageAvailable also posts notifyStorageStatus to mHandler.
     */
    private final ICameraControlAidlCallback mControllerServiceCallback = new ICameraControlAidlCallback.Stub() {
        @Override
        public void requestCameraTerminate() {
            Log.v(TAG, "requestCameraTerminate");
            // The watch can close the camera; finish() runs on the main thread.
            mHandler.post(() -> mCameraContext.finish());
        }

        @Override
        public void requestPauseRecording() {
            Log.v(TAG, "requestPauseRecording");
            mHandler.post(() -> {
                // Pause and resume are only allowed while recording; otherwise the watch gets
                // recording_is_not_in_progress.
                if (mCameraContext.isRecording()) {
                    mShootingActionProvider.performRecordPauseButtonClick(CameraContext.InputType.WATCH_COMMAND);
                } else {
                    notifyCameraError("recording_is_not_in_progress");
                }
            });
        }

        @Override
        public void requestResumeRecording() {
            Log.v(TAG, "requestResumeRecording");
            mHandler.post(() -> {
                if (mCameraContext.isRecording()) {
                    mShootingActionProvider.performRecordResumeButtonClick(CameraContext.InputType.WATCH_COMMAND);
                } else {
                    notifyCameraError("recording_is_not_in_progress");
                }
            });
        }

        @Override
        public void requestStartRecording() {
            Log.v(TAG, "requestStartRecording");
            mHandler.post(() -> {
                // isRecordingAvailable(true) decides whether a recording may start; when it
                // refuses, the watch gets recording_not_available.
                if (mCameraContext.isRecordingAvailable(true)) {
                    mShootingActionProvider.performRecordButtonClick(CameraContext.InputType.WATCH_COMMAND);
                } else {
                    notifyCameraError("recording_not_available");
                }
            });
        }

        @Override
        public void requestStopRecording() {
            Log.v(TAG, "requestStopRecording");
            mHandler.post(() -> {
                // Stopping needs both an active recording and the recording manager's consent. If
                // either fails, the watch gets recording_is_not_in_progress.
                if (mCameraContext.isRecording() && mEngine.getRecordingManager().isStopRecordingAvailable()) {
                    mShootingActionProvider.performRecordStopButtonClick(CameraContext.InputType.WATCH_COMMAND);
                } else {
                    notifyCameraError("recording_is_not_in_progress");
                }
            });
        }

        @Override
        public void requestTakePicture() {
            Log.v(TAG, "requestTakePicture");
            mHandler.post(() -> {
                // The checks run in order. An ongoing capture gives "capturing" to controllers of
                // version 3 or later and capture_not_available to older ones. Capture availability
                // is checked next, and only then is the shot taken.
                if (mCameraContext.isCapturing()) {
                        if (mControllerVersion >= 3) {
                            notifyCameraError("capturing");
                        } else {
                            notifyCameraError("capture_not_available");
                        }
                    return;
                }
                if (!isCaptureAvailable()) {
                    notifyCameraError("capture_not_available");
                    return;
                }
                // While recording, the shot is a snapshot from the video. Otherwise the inactivity
                // timer restarts before the normal shutter click.
                if (mCameraContext.isRecording()) {
                    mShootingActionProvider.performRecordSnapShotButtonClick(CameraContext.InputType.WATCH_COMMAND);
                } else {
                    mCameraContext.restartInactivityTimer();
                    mShootingActionProvider.performShutterButtonClick(CameraContext.InputType.WATCH_COMMAND);
                }
            });
        }

        @Override
        public void isPhoneStorageAvailable() {
            Log.v(TAG, "isPhoneStorageAvailable");
            mHandler.post(() -> notifyStorageStatus());
        }

        @Override
        public void requestCancelTimer() {
            Log.v(TAG, "requestCancelTimer");
            mHandler.post(() -> {
                // Cancelling is only valid while the shutter timer runs; otherwise the watch gets
                // timer_is_not_running.
                if (mEngine.getShutterTimerManager().isTimerRunning()) {
                    mEngine.getShutterTimerManager().cancelShutterTimer();
                } else {
                    notifyCameraError("timer_is_not_running");
                }
            });
        }

        @Override
        public void decreaseZoomValue() {
            Log.v(TAG, "decreaseZoomValue");
            mHandler.post(() -> {
                // A zoom step is simulated as a zoom-key press and release with null events. It
                // needs a running camera and isZoomAvailable; otherwise the watch gets
                // zoom_not_available.
                if (mCameraContext.isRunning() && isZoomAvailable()) {
                    mCameraContext.onKeyDown(KeyEvent.KEYCODE_ZOOM_OUT, null);
                    mCameraContext.onKeyUp(KeyEvent.KEYCODE_ZOOM_OUT, null);
                } else {
                    notifyCameraError("zoom_not_available");
                }
            });
        }

        @Override
        public void increaseZoomValue() {
            Log.v(TAG, "increaseZoomValue");
            mHandler.post(() -> {
                if (mCameraContext.isRunning() && isZoomAvailable()) {
                    mCameraContext.onKeyDown(KeyEvent.KEYCODE_ZOOM_IN, null);
                    mCameraContext.onKeyUp(KeyEvent.KEYCODE_ZOOM_IN, null);
                } else {
                    notifyCameraError("zoom_not_available");
                }
            });
        }

        @Override
        public void setLensState(String lensState) {
            Log.v(TAG, "setLensState : lensState = " + lensState);
            mHandler.post(() -> {
                // The camera switch goes through the command receiver as a watch command. A false
                // result is reported as changing_camera_facing_not_available.
                if (!mCameraContext.getCommandReceiver()
                    .onSwitchCameraSelect(CameraContext.InputType.WATCH_COMMAND)) {
                    notifyCameraError("changing_camera_facing_not_available");
                }
            });
        }

        @Override
        public void setZoomLevel(double zoomLevel) {
            Log.v(TAG, "setZoomLevel : " + zoomLevel);
            mHandler.post(() -> {
                // When zoom is unavailable the request is dropped without an error. The level is
                // cast to int before scaling, so 2.7 becomes 2 and the target becomes 20.
                // extendArea runs first, then the animation runs from the current zoom value to
                // that target.
                if (isZoomAvailable()) {
                    mCameraContext.getLayerManager().getKeyScreenLayerManager().getZoomManager().
                        extendArea();
                    mCameraContext.getLayerManager().getKeyScreenLayerManager().getZoomManager().
                        startZoomLevelChangeAnimation(ZoomManager.ZoomCategory.LEVEL,
                            mCameraSettings.getZoomValue(),
                            (int)zoomLevel * WATCH_ZOOM_RATIO_FACTOR);
                }
            });
        }

        @Override
        public void requestAngleChangeEvent(int angle) {
            // do nothing
        }

        @Override
        public void requestStopCapture() {
            Log.v(TAG, "requestStopCapture");
            mHandler.post(() -> {
                // Stopping a capture is simulated with a camera-key press and release, and only
                // while capturing. Otherwise nothing happens and no error is sent.
                if (mCameraContext.isCapturing()) {
                    mCameraContext.onKeyDown(KeyEvent.KEYCODE_CAMERA, null);
                    mCameraContext.onKeyUp(KeyEvent.KEYCODE_CAMERA, null);
                }
            });
        }

        @Override
        public void requestCurrentStates() {
            Log.v(TAG, "requestCurrentStates");
            mHandler.post(() -> notifyCurrentState());
        }

        @Override
        public void notifySuccessMirroring(String deviceName) {
            Log.v(TAG, "notifySuccessMirroring : Device name = " + deviceName);
            // Ignored when the camera is not running or a presentation is already showing, so
            // repeated success messages do not create a second dialog. Otherwise the preview is
            // connected, the engine's maker is reconnected, and notifyCurrentState is allowed from
            // then on.
            mHandler.post(() -> {
               if (!mCameraContext.isRunning()) {
                   Log.d(TAG, "notifySuccessMirroring : Returned because camera is not running");
                   return;
               }
               if (mPresentationDialog != null && mPresentationDialog.isShowing()) {
                   Log.v(TAG, "notifySuccessMirroring : Returned because presentation dialog is already shown");
                   return;
               }
               connectExtraPreviewToWatchDisplay();
               mEngine.reconnectMaker();
               mIsMirroringCompleted = true;
            });
        }

        @Override
        public void setFlashState(String flashState) {
            Log.v(TAG, "setFlashState : " + flashState);
            mHandler.post(() -> {
                // A flash change needs an idle capture state and FLASH_RESTRICTION_MODE 0;
                // otherwise the watch gets an empty error string.
                if (!mEngine.isCurrentCaptureState(Engine.CaptureState.IDLE) ||
                    mCameraSettings.get(CameraSettings.Key.FLASH_RESTRICTION_MODE) != 0) {
                    notifyCameraError(null);
                    return;
                }
                // Modes whose supported flash type is VIDEO_TORCH store the value as the torch
                // setting; all other modes store it as the flash setting.
                final int supportedFlashType = mCameraContext.getShootingModeFeature()
                    .getSupportedFlashType(mCameraSettings.getCameraFacing());
                final boolean useTorchType =
                    supportedFlashType == ShootingModeFeature.SupportedFlashType.VIDEO_TORCH;

                // Setting values: 0 = off, 1 = auto, 2 = on; the watch names auto mode "auto_off"
                switch (flashState) {
                    case "on":
                        if (useTorchType) {
                            mCameraSettings.setTorch(2);
                        } else {
                            mCameraSettings.setFlash(2);
                        }
                        break;
                    case "auto_off":
                        if (useTorchType) {
                            mCameraSettings.setTorch(1);
                        } else {
                            mCameraSettings.setFlash(1);
                        }
                        break;
                    // Any string not matched above, including "off", sets value 0.
                    case "off":
                    default:
                        if (useTorchType) {
                            mCameraSettings.setTorch(0);
                        } else {
                            mCameraSettings.setFlash(0);
                        }
                        break;
                }
            });
        }

        @Override
        public void setTimerState(String timerState) {
            Log.v(TAG, "setTimerState : " + timerState);
            mHandler.post(() -> {
                // A timer change needs an idle capture state. The watch sends seconds as a string,
                // which is stored as an index, so "5" becomes 2 and unknown strings become 0.
                // getTimerString maps the index back.
                if (!mEngine.isCurrentCaptureState(Engine.CaptureState.IDLE)) {
                    notifyCameraError(null);
                    return;
                }
                final int timer;
                switch (timerState) {
                    case "2":
                        timer = 1;
                        break;
                    case "5":
                        timer = 2;
                        break;
                    case "10":
                        timer = 3;
                        break;
                    case "0":
                    default:
                        timer = 0;
                        break;
                }
                // Facing 1 writes BACK_TIMER and any other facing writes FRONT_TIMER, matching
                // notifyCameraFacing, which reports 1 as "back".
                if (mCameraSettings.getCameraFacing() == 1) {
                    mCameraSettings.set(CameraSettings.Key.BACK_TIMER, timer);
                } else {
                    mCameraSettings.set(CameraSettings.Key.FRONT_TIMER, timer);
                }
            });
        }

        @Override
        public void requestSwitchToPhoto() {
            Log.v(TAG, "requestSwitchToPhoto");
            mHandler.post(() -> {
                // The shortcut list and center button are only updated when the command receiver
                // accepts the photo-mode launch.
                if (mCameraContext.getCommandReceiver().onLaunchShootingMode(CommandId.SHOOTING_MODE_PHOTO)) {
                    mCameraContext.getLayerManager().getKeyScreenLayerManager().getShootingModeShortcut().
                            translateList(CommandId.SHOOTING_MODE_PHOTO);
                    mCameraContext.getLayerManager().getKeyScreenLayerManager().setCenterButtonProperty(
                            new Pair<>(KeyScreenLayerManager.CenterButtonCapturingResourceType.NORMAL, 0));
                } else {
                    notifyCameraError("changing_shooting_mode_not_available");
                }
            });
        }

        @Override
        public void requestStopAndSwitchToPhoto() {
            Log.v(TAG, "requestStopAndSwitchToPhoto");
            mHandler.post(() -> {
                // A running capture or recording is cancelled first. The switch then completes in
                // onCaptureCancelled through mIsNeedToSwitchToPhoto.
                if (mCameraContext.isCapturing() || mCameraContext.isRecording()) {
                    mIsNeedToSwitchToPhoto = true;
                    mCameraContext.getShootingModeProvider().onWatchEvent(ShootingModeProvider.WatchEvent.CANCEL_SHOOTING);
                } else {
                    changeShootingModeToPhoto();
                }
            });
        }

        @Override
        public void notifyControllerWidgetLaunched() {
            Log.v(TAG, "notifyControllerWidgetLaunched");
        }

        @Override
        public void notifyControllerAppLaunched() {
            Log.v(TAG, "notifyControllerAppLaunched");
        }

        @Override
        public void notifyProviderLaunched() {
            Log.v(TAG, "notifyProviderLaunched");
        }

        @Override
        public void requestBurstModeStart() {
            Log.v(TAG, "requestBurstModeStart");
        }

        @Override
        public void requestBurstModeStop() {
            Log.v(TAG, "requestBurstModeStop");
        }

        @Override
        public void notifyControllerAppTerminated() {
            Log.v(TAG, "notifyControllerAppTerminated");
        }

        @Override
        public void notifyControllerWidgetTerminated() {
            Log.v(TAG, "notifyControllerWidgetTerminated");
        }

        @Override
        public void notifyProviderTerminated() {
            Log.v(TAG, "notifyProviderTerminated");
        }

        @Override
        public void notifyProviderVersion(String driverVersion) {
            Log.v(TAG, "notifyProviderVersion : " + driverVersion);
        }

        @Override
        public void setTouchFocus(float x, float y) {
            // Touch focus is refused while tracking AF is available. requestTouchAeAfEvent maps
            // the watch coordinates onto the preview.
            mHandler.post(() -> {
                if (!isTouchAeAfAvailable()) {
                    notifyCameraError(null);
                    return;
                }
                if (!requestTouchAeAfEvent(new PointF(x, y))) {
                    notifyCameraError(null);
                }
            });
        }
    };

    private final ServiceConnection mRemoteControllerServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder iBinder) {
            // A null binder, or a camera that is no longer running, leaves the state at
            // NO_CONNECTION, and no callback is registered.
            if (iBinder == null) {
                Log.e(TAG, "onServiceConnected : Returned because iBinder is not available.");
                mConnectionState = NO_CONNECTION;
                return;
            }
            if (mCameraContext == null || !mCameraContext.isRunning()) {
                Log.e(TAG, "onServiceConnected : Returned because camera is not running.");
                mConnectionState = NO_CONNECTION;
                return;
            }

            mCameraControlService = ICameraControlAidl.Stub.asInterface(iBinder);
            if (mCameraControlService != null) {
                try {
                    // The callback is registered and the version read before mConnectionState
                    // becomes CONNECTED. notifyCameraStarted passes isNotifyNotAvailable only once
                    // the state is CONNECTED, and it also registers the listeners. A
                    // RemoteException here skips the rest and leaves the state as it was.
                    mCameraControlService.registerCallback(mControllerServiceCallback);
                    mControllerVersion = getControllerVersion();
                    Log.v(TAG, "onServiceConnected : " + name.getClassName()
                            + ", version : " + mControllerVersion);
                    mConnectionState = CONNECTED;
                    notifyCameraStarted();
                    // A presentation that was already showing had its show-listener notification
                    // dropped while there was no connection, so it is announced again now.
                    if (mPresentationDialog != null && mPresentationDialog.isShowing()) {
                        notifyPresentationInitialized();
                    }
                } catch (RemoteException e) {
                    Log.e(TAG, "onServiceConnected fail : RemoteException");
                }
            } else {
                Log.e(TAG, "onServiceConnected fail : CameraControlService is null");
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.v(TAG, "onServiceDisconnected : " + name.getClassName());
            // The binder is dropped and the version reset, so later notifications stop at
            // isNotifyNotAvailable and version checks fall back to old forms.
            mCameraControlService = null;
            mConnectionState = NO_CONNECTION;
            mControllerVersion = UNKNOWN_VERSION;
        }
    };

    WatchServiceManager(GalaxyRaw context, CameraSettings cameraSettings,
            Engine engine, ShootingActionProvider shootingActionProvider) {
        mCameraContext = context;
        mEngine = engine;
        mCameraSettings = cameraSettings;
        mShootingActionProvider = shootingActionProvider;

        // Finds the package that serves ACTION; every start, bind and stop intent is then limited
        // to that package.
        String packageName = PackageUtil.findServicePackageName(mCameraContext.getApplicationContext(),
            com.samsung.android.app.galaxyraw.WatchServiceManager.ACTION);
        setPackageName(packageName);
    }

    @Override
    public void onBurstCaptureCompleted() {
        notifyBurstShotStopped();
    }

    @Override
    public void onBurstCaptureProgress(int progress) {
        // Progress is forwarded as a picture count only for bursts that set mBurstShotStarted.
        if (mBurstShotStarted) {
            notifyPictureCount(progress);
        }
    }

    @Override
    public void onBurstCaptureStarted() {
        notifyBurstShotStarted();
    }

    /**
     * The orientation is shifted by 270 degrees modulo 360, so 90 becomes 0 and 0 becomes 270; the
     * no-argument variant passes 270 directly. Nothing is sent when disconnected, when the mode
     * lacks watch support, or during a tracked burst.
     */
    public void notifyThumbnailUpdated(Bitmap thumbnailBitmap, int orientation) {
        if (isNotifyThumbnailAvailable()) {
            orientation = (orientation + 270) % 360;
            updateThumbnail(Optional.ofNullable(thumbnailBitmap), orientation);
        }
    }

    @Override
    public void onCameraOrientationChanged(int orientation) {
        // The orientation is rounded first, so readings that round to the current value send
        // nothing. The old value is kept in mPreviousOrientation for layout decisions.
        orientation = Util.roundOrientation(orientation);
        if (mOrientation != orientation) {
            Log.v(TAG, "onCameraOrientationChanged : " + orientation);
            mPreviousOrientation = mOrientation;
            mOrientation = orientation;
            notifyOrientationState(orientation);
        }
    }

    @Override
    public void onCameraSettingChanged(CameraSettings.Key key, int prevValue, int nextValue) {
        // Setting changes are only relayed while the camera runs. Each setting arrives here only
        // if it was registered in registerListener.
        if (!mCameraContext.isRunning()) {
            return;
        }
        Log.d(TAG, "onCameraSettingChanged : key=" + key.name() + ", value=" + nextValue);
        switch (key) {
            case BACK_FLASH:
            case FRONT_FLASH:
                // Auto flash (1) is not sent here; onLightConditionChanged reports it as auto_on
                // or auto_off.
                if (nextValue == 1) {
                    return;
                }
                notifyFlashState(getFlashString(nextValue));
                break;
            case BACK_TORCH:
                if (nextValue == 1) {
                    return;
                }
                notifyFlashState(getTorchString(nextValue));
                break;
            case FRONT_TIMER:
            case BACK_TIMER:
                // The timer index goes out as its seconds string, or as "disabled" when that timer
                // is dimmed.
                notifyTimerState(getTimerString(nextValue));
                break;
            case ZOOM_VALUE:
                // This is the raw camera zoom value; notifyZoomLevel divides it by the ratio
                // factor.
                notifyZoomLevel(nextValue);
                break;
            default:
                break;
        }
    }

    @Override
    public void onShootingModeChanged(int shootingModeId, int facing,
            boolean stopPreview) {
        Log.v(TAG, "onShootingModeChanged : shootingMode=" + shootingModeId + ", facing=" + facing);
        // The provider's mode name is replaced by the SM_PORTRAIT string when mode id 28 or 30 is
        // current, and by SM_PORTRAIT_VIDEO when mode id 32 is current.
        mShootingModeString = mCameraContext.getShootingModeProvider().getCurrentShootingModeName();
        boolean isBeautyFace = mCameraContext.getShootingModeProvider().isCurrentShootingModeId(30);
        boolean isPortrait = mCameraContext.getShootingModeProvider().isCurrentShootingModeId(28);
        boolean isPortraitVideo = mCameraContext.getShootingModeProvider().isCurrentShootingModeId(32);
        if (isPortrait || isBeautyFace) {
            mShootingModeString = mCameraContext.getString(R.string.SM_PORTRAIT);
        }
        if (isPortraitVideo) {
            mShootingModeString = mCameraContext.getString(R.string.SM_PORTRAIT_VIDEO);
        }
        // Facing is pushed only when the mode change stops the preview.
        if (stopPreview) {
            notifyCameraFacing(facing);
        }
    }

    @Override
    public void onCaptureCancelled() {
        // A cancel caused by requestStopAndSwitchToPhoto completes the switch and is not reported
        // to the watch as a cancelled capture.
        if (mIsNeedToSwitchToPhoto) {
            changeShootingModeToPhoto();
            return;
        }
        notifyCancelCapture();
    }

    @Override
    public void onCaptureCompleted() {
        notifyPictureTaken();
    }

    @Override
    public void onCaptureInterrupted() {
        // An interrupted capture is reported to the watch in the same way as a cancel.
        notifyCancelCapture();
    }

    @Override
    public void onCaptureRequested() {
        // do nothing
    }

    @Override
    public void onCaptureStarted() {
        notifyCaptureStarted();
    }

    @Override
    public void onCaptureStopped() {
        notifyStopCapture();
    }

    @Override
    public void onShutter() {
        // do nothing
    }

    @Override
    public void onLightConditionChanged(int history) {
        // A repeated value is ignored. While neither torch nor flash is on auto, mLightCondition
        // is not updated, so the next value after auto is set again counts as a change.
        if (mLightCondition == history) {
            return;
        }
        if (!isAutoFlashSetting()) {
            return;
        }
        mLightCondition = history;
        // Light histories 4 and 5 are reported as auto_on; any other value is reported as
        // auto_off.
        String flashState = ((history == 4) || (history == 5))
                ? "auto_on" : "auto_off";
        notifyFlashState(flashState);
    }

    @Override
    public void onPreviewLayoutChanged() {
        Log.v(TAG, "onPreviewLayoutChanged");
        notifyPreviewState();
    }

    /**
     * Entry point for EventId events. It runs the bound handler directly on the caller's thread,
     * without posting to mHandler.
     */
    void handleEvent(EventId eventId) {
        Log.i(TAG, "handleEvent : " + eventId);
        Optional.ofNullable(mEventHandlerMap.get(eventId)).ifPresent(EventHandler::handle);
    }

    /**
     * The service is started, then bound, then the receiver registered. In do-not-disturb mode a
     * device wake-up is requested.
     */
    void start() {
        Log.d(TAG, "start");
        startCameraControllerService();
        bindService();
        registerReceiver();

        if (Util.isDoNotDisturbMode(mCameraContext)) {
            Util.requestDeviceWakeUp(mCameraContext, "camera launched from watch");
        }

        // WATCH_MODE is 1 while watch control is active and returns to 0 in stop(). A non-secure
        // camera also asks to dismiss a locked keyguard.
        mCameraSettings.set(CameraSettings.Key.WATCH_MODE, 1);
        if (!mCameraSettings.isSecureCamera()) {
            if (Util.isKeyguardLocked(mCameraContext)) {
                Util.requestDismissKeyguard(mCameraContext);
            }
        }
    }

    /**
     * Tears down in reverse order of start(). The receiver, callback and binding go first, so no
     * new watch requests arrive. Queued handler work is then discarded, the burst and switch flags
     * reset, and the presentation dismissed before WATCH_MODE returns to 0.
     */
    void stop() {
        Log.d(TAG, "stop");
        unregisterReceiver();
        unbindService();
        stopCameraControllerService();
        mHandler.removeCallbacksAndMessages(null);
        resetFlags();
        disconnectExtraPreviewFromWatchDisplay();
        if (mCameraSettings != null) {
            mCameraSettings.set(CameraSettings.Key.WATCH_MODE, 0);
        }
    }

    /**
     * Binding and unbinding both lock the connection object, so they cannot run at the same time.
     * BIND_AUTO_CREATE creates the service if it is not running.
     */
    private void bindService() {
        Log.v(TAG, "bindService");
        Intent intent = new Intent(ACTION);
        intent.setPackage(mPackageName);
        synchronized (mRemoteControllerServiceConnection) {
            if (mCameraContext == null || mCameraContext.getApplicationContext() == null) {
                Log.e(TAG, "fail to bindService by null");
            } else {
                mCameraContext.getApplicationContext().bindService(intent, mRemoteControllerServiceConnection, Context.BIND_AUTO_CREATE);
            }
        }
    }

    /**
     * Uses the shorter side, so a portrait 1080x1920 bitmap gets 480/1080, about 0.444, and
     * becomes about 480x853.
     */
    private float calculateScaleFactor(Bitmap thumbnailBitmap) {
        int scaleDimension = thumbnailBitmap.getWidth() > thumbnailBitmap.getHeight() ? thumbnailBitmap.getHeight() : thumbnailBitmap.getWidth();
        return (THUMBNAIL_HEIGHT / scaleDimension);
    }

    /**
     * A missing extra surface view means no preview has been created yet, so nothing is done. When
     * needRecreateSurface is true the view is hidden while the new parameters are applied and then
     * shown again; the orientation and recording-stop paths pass false.
     */
    private void changeExtraSurfaceLayout(boolean needRecreateSurface) {
        if (mEngine.getExtraSurfaceView() == null) {
            Log.w(TAG, "changeExtraSurfaceLayout : Returned because extra surfaceview is not created yet");
            return;
        }

        if (needRecreateSurface) {
            mEngine.getExtraSurfaceView().setVisibility(View.INVISIBLE);
            setExtraSurfaceLayoutParams();
            mEngine.getExtraSurfaceView().setVisibility(View.VISIBLE);
        } else {
            setExtraSurfaceLayoutParams();
        }
    }

    /**
     * Clears the pending-switch flag first, moves the shortcut list and center button to photo,
     * then calls changeShootingMode with id 0.
     */
    private void changeShootingModeToPhoto() {
        Log.d(TAG, "changeShootingModeToPhoto");
        mIsNeedToSwitchToPhoto = false;
        mCameraContext.getLayerManager().getKeyScreenLayerManager().getShootingModeShortcut().
                translateList(CommandId.SHOOTING_MODE_PHOTO);
        mCameraContext.getLayerManager().getKeyScreenLayerManager().setCenterButtonProperty(
                new Pair<>(KeyScreenLayerManager.CenterButtonCapturingResourceType.NORMAL, 0));
        mCameraContext.changeShootingMode(0, false);
    }

    /**
     * Uses the selected remote-display route. Without a route or presentation display, nothing is
     * created and mPresentationDialog stays as it was.
     */
    private void connectExtraPreviewToWatchDisplay() {
        Log.v(TAG, "connectExtraPreviewToWatchDisplay");
        MediaRouter mediaRouter = (MediaRouter) mCameraContext.getSystemService(Context.MEDIA_ROUTER_SERVICE);
        // 4: remote display route type
        MediaRouter.RouteInfo routeInfo = mediaRouter.getSelectedRoute(4);
        if (routeInfo == null) {
            return;
        }
        final Display preDisplay = routeInfo.getPresentationDisplay();
        if (preDisplay != null) {
            // The display's real size is saved before the surface is sized, because
            // getCalculatedExtraSurfaceParams reads it.
            preDisplay.getRealSize(mAttachedDisplaySize);
            mPresentationDialog = new Presentation(mCameraContext.getApplicationContext(), preDisplay);

            // On a locked screen the dialog window is given the keyguard dialog type.
            if (Util.isKeyguardLocked(mCameraContext)) {
                mPresentationDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD_DIALOG);
            }
            // Key events on the presentation go to the camera's key handlers. Actions other than
            // down and up are not consumed.
            mPresentationDialog.setOnKeyListener((dialog, keyCode, event) -> {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    return mCameraContext.onKeyDown(keyCode, event);
                } else if (event.getAction() == KeyEvent.ACTION_UP) {
                    return mCameraContext.onKeyUp(keyCode, event);
                }
                return false;
            });
            mPresentationDialog.setOnShowListener(dialog -> {
                Log.v(TAG, "connectExtraPreviewToDisplay : Presentation dialog is shown.");
                notifyPresentationInitialized();
            });
            mPresentationDialog.setContentView(R.layout.presentation_display_layout);
            // The extra preview surface is created inside the dialog's layout and sized before
            // show(), without the hide-and-show step.
            mEngine.createExtraSurface(mPresentationDialog.findViewById(R.id.camera_extra_preview));
            changeExtraSurfaceLayout(false);

            try {
                mPresentationDialog.show();
            } catch (WindowManager.InvalidDisplayException e) {
                Log.w(TAG, "connectExtraPreviewToDisplay : Couldn't show presentation. Display was removed");
                mPresentationDialog = null;
            }
        }
    }

    /**
     * Copies the whole bitmap through the matrix, with filtering on for the scaled result.
     */
    private Bitmap createBitmapForThumbnail(Bitmap resourceBitmap, Matrix matrix) {
        return Bitmap.createBitmap(resourceBitmap, 0, 0, resourceBitmap.getWidth(), resourceBitmap.getHeight(),
            matrix, true);
    }

    /**
     * Used when there is no thumbnail bitmap. The error icon follows the engine's last content
     * type: the image icon for IMAGE, the video icon otherwise.
     */
    private Bitmap createBrokenBitmap() {
        Log.e(TAG, "createBrokenBitmap : thumbnail bitmap is invalid, so send the broken bitmap");
        Context context = mCameraContext.getApplicationContext();
        int resId = (mEngine.getLastContentData().getContentType() == Engine.ContentData.Type.IMAGE)
            ? R.drawable.camera_main_btn_02_image_error : R.drawable.camera_main_btn_02_video_error;
        return ImageUtils.getBitmap(context, resId);
    }

    /**
     * Rotates by the orientation, then scales both axes by the same factor; because the scale is
     * uniform, the order does not change the result.
     */
    private Matrix createMatrixForThumbnail(int orientation, float scaleFactor) {
        Matrix matrix = new Matrix();
        matrix.postRotate(orientation);
        matrix.postScale(scaleFactor, scaleFactor);
        return matrix;
    }

    /**
     * Only a dialog that is showing is dismissed and its reference cleared.
     */
    private void disconnectExtraPreviewFromWatchDisplay() {
        if (mPresentationDialog != null && mPresentationDialog.isShowing()) {
            mPresentationDialog.dismiss();
            mPresentationDialog = null;
        }
    }

    /**
     * Edits the view's own LayoutParams in place. It first fits the display height, with width =
     * height x (fixed height / fixed width); if that is wider than the display, it fits the width
     * with the inverse ratio. In landscape, and in reverse portrait reached from landscape, width
     * becomes the display height and height the display width times whichever ratio was last set.
     * Example: for fixed 1920x1080 on a 360x360 display, portrait gives 202x360 and landscape
     * gives 360x202.
     */
    private ViewGroup.LayoutParams getCalculatedExtraSurfaceParams() {
        ViewGroup.LayoutParams paramsFit = mEngine.getExtraSurfaceView().getLayoutParams();
        double saFixedRatio = mEngine.getFixedSurfaceSize().getHeight() / (double) mEngine.getFixedSurfaceSize().getWidth();
        paramsFit.width = (int) (mAttachedDisplaySize.y * saFixedRatio);
        paramsFit.height = mAttachedDisplaySize.y;
        if (paramsFit.width > mAttachedDisplaySize.x) {
            saFixedRatio = mEngine.getFixedSurfaceSize().getWidth() / (double) mEngine.getFixedSurfaceSize().getHeight();
            paramsFit.width = mAttachedDisplaySize.x;
            paramsFit.height = (int) (mAttachedDisplaySize.x * saFixedRatio);
        }

        if (isLandscape()) {
            paramsFit.width = mAttachedDisplaySize.y;
            paramsFit.height = (int) (mAttachedDisplaySize.x * saFixedRatio);
        }
        if (isReversePortrait() && isLandscapeBefore()) {
            paramsFit.width = mAttachedDisplaySize.y;
            paramsFit.height = (int) (mAttachedDisplaySize.x * saFixedRatio);
        }
        return paramsFit;
    }

    /**
     * CALL_STATUS 1 is reported as call_state_on and any other value as call_state_off.
     */
    private String getCallStatus() {
        return (mCameraSettings.get(CameraSettings.Key.CALL_STATUS) == 1)
            ? "call_state_on" : "call_state_off";
    }

    /**
     * If the controller supports API 3, it reports its own version. Otherwise the version is 2 or
     * 1 depending on API 2 support, and a binder failure gives UNKNOWN_VERSION.
     */
    private int getControllerVersion() {
        try {
            if (mCameraControlService.isSupportWatchApi(3)) {
                return mCameraControlService.getVersion();
            } else if (mCameraControlService.isSupportWatchApi(2)){
                return 2;
            } else {
                return 1;
            }
        } catch (RemoteException e) {
            Log.e(TAG, "getControllerVersion fail : RemoteException");
            return UNKNOWN_VERSION;
        }
    }

    /**
     * Reports the torch setting for modes whose flash type is VIDEO_TORCH and the flash setting
     * for other modes, so it matches how setFlashState stores values.
     */
    private String getFlashState() {
        final int supportedFlashType = mCameraContext.getShootingModeFeature()
            .getSupportedFlashType(mCameraSettings.getCameraFacing());
        final boolean useTorchType =
            supportedFlashType == ShootingModeFeature.SupportedFlashType.VIDEO_TORCH;

        return useTorchType ? getTorchString(mCameraSettings.getTorch())
            : getFlashString(mCameraSettings.getFlash());
    }

    /**
     * The engine's zoom bounds are converted to watch levels by integer division, so 80 becomes 8
     * and 85 also becomes 8.
     */
    private int getMaxZoomLevel() {
        return mEngine.getMaxZoomLevel() / WATCH_ZOOM_RATIO_FACTOR;
    }

    private int getMinZoomLevel() {
        return mEngine.getMinZoomLevel() / WATCH_ZOOM_RATIO_FACTOR;
    }

    /**
     * The dim state of the current facing's timer takes precedence and returns "disabled"; facings
     * other than 1 and 0 skip the dim check. Otherwise indexes 1, 2 and 3 map to "2", "5" and "10"
     * seconds, and any other value maps to "0".
     */
    private String getTimerString(int value) {
        if (((mCameraSettings.getCameraFacing() == 1)
            && mDimArray[CameraSettings.Key.BACK_TIMER.ordinal()])
            || ((mCameraSettings.getCameraFacing() == 0)
            && mDimArray[CameraSettings.Key.FRONT_TIMER.ordinal()])) {
            return "disabled";
        }
        switch (value) {
            case 1:
                return "2";
            case 2:
                return "5";
            case 3:
                return "10";
            case 0:
            default:
                return "0";
        }
    }

    private int getTotalZoomLevel() {
        return mEngine.getTotalZoomLevel() / WATCH_ZOOM_RATIO_FACTOR;
    }

    private int getZoomValue() {
        return mCameraSettings.getZoomValue() / WATCH_ZOOM_RATIO_FACTOR;
    }

    /**
     * True when torch or flash is set to auto (1); light changes are only reported then.
     */
    private boolean isAutoFlashSetting() {
        return (mCameraSettings.getTorch() == 1
                || mCameraSettings.getFlash() == 1);
    }

    /**
     * A snapshot during recording counts as an available capture. Otherwise the camera's own
     * capture availability decides.
     */
    private boolean isCaptureAvailable() {
        if (mCameraContext.isRecording() && mEngine.getRecordingManager().isSnapshotAvailable()) {
            return true;
        } else if (mCameraContext.isCaptureAvailable()) {
            return true;
        }

        return false;
    }

    private boolean isConnected() {
        Log.v(TAG, "isConnected : " + mConnectionState);
        return mConnectionState == CONNECTED;
    }

    private boolean isLandscape() {
        return mOrientation == 90 || mOrientation == 270;
    }

    private boolean isLandscapeBefore() {
        return mPreviousOrientation == 90 || mPreviousOrientation == 270;
    }

    /**
     * Returns true when a notification must be skipped: no connection, a camera that is not
     * running, or, when watchModeCheck is set, a mode without watch support. Capture start, stop
     * and cancel, burst, recording and thumbnail messages pass true. Picture-taken, picture-count,
     * state and error messages pass false, so they still reach the watch in unsupported modes.
     */
    private boolean isNotifyNotAvailable(boolean watchModeCheck) {
        if (!isConnected() || !mCameraContext.isRunning()) {
            Log.d(TAG, "isNotifyNotAvailable : Returned because service is not available");
            return true;
        }
        if (watchModeCheck && !mCameraContext.getShootingModeFeature().isWatchModeSupported()) {
            Log.d(TAG, "isNotifyNotAvailable : Returned because watch mode is not supported");
            return true;
        }
        return false;
    }

    private boolean isNotifyThumbnailAvailable() {
        if (isNotifyNotAvailable(true)) {
            return false;
        }
        if (mBurstShotStarted) {
            Log.d(TAG, "notifyThumbnailUpdated : Returned because ignore during burst");
            return false;
        }
        return true;
    }

    /**
     * Any requested orientation other than SCREEN_ORIENTATION_SENSOR counts as locked; orientation
     * changes are then neither sent nor applied to the extra surface.
     */
    private boolean isOrientationLocked() {
        return mCameraContext.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_SENSOR;
    }

    private boolean isReversePortrait() {
        return mOrientation == 180;
    }

    /**
     * Touch AE/AF from the watch is allowed only when tracking AF is not available.
     */
    private boolean isTouchAeAfAvailable() {
        return !mCameraContext.isTrackingAfAvailable();
    }

    /**
     * Zoom also counts as unavailable while SUPER_VIDEO_STABILIZATION is 1.
     */
    private boolean isZoomAvailable() {
        return mCameraContext.isZoomAvailable() && mCameraSettings.get(
            CameraSettings.Key.SUPER_VIDEO_STABILIZATION) != 1;
    }

    private void notifyBurstShotStarted() {
        if (isNotifyNotAvailable(true)) {
            return;
        }
        Log.d(TAG, "notifyBurstShotStarted");
        try {
            // Only bursts started while HOLD_CAMERA_BUTTON_TO is 1 set mBurstShotStarted;
            // onBurstModeStart is sent either way.
            if (mCameraSettings.get(CameraSettings.Key.HOLD_CAMERA_BUTTON_TO) == 1) {
                mBurstShotStarted = true;
            }
            mCameraControlService.onBurstModeStart();
        } catch (RemoteException e) {
            Log.e(TAG, "notifyBurstShotStarted fail : RemoteException");
        }
    }

    private void notifyBurstShotStopped() {
        // The burst flag is cleared before the availability check, so it resets even when nothing
        // can be sent. The image path of the latest media goes with the stop.
        mBurstShotStarted = false;
        if (isNotifyNotAvailable(true)) {
            return;
        }
        Log.d(TAG, "notifyBurstShotStopped");
        try {
            mCameraControlService.onBurstModeStop(mCameraContext.getLatestMedia().getImagePath());
        } catch (RemoteException e) {
            Log.e(TAG, "notifyBurstShotStopped fail : RemoteException");
        }
    }

    /**
     * A null error type is sent as an empty string. The watch-mode test is skipped, so errors
     * reach the watch in any mode.
     */
    private void notifyCameraError(String errorType) {
        if (isNotifyNotAvailable(false)) {
            return;
        }
        if (errorType == null) {
            errorType = "";
        }
        Log.d(TAG, "notifyCameraError : " + errorType);
        try {
            mCameraControlService.onError(errorType);
        } catch (RemoteException e) {
            Log.e(TAG, "notifyCameraError fail : RemoteException");
        }
    }

    private void notifyCameraFacing(int cameraFacing) {
        if (isNotifyNotAvailable(false)) {
            return;
        }
        Log.d(TAG, "notifyCameraFacing : facing = " + cameraFacing);
        // Facing 1 is sent as "back" and any other value as "front".
        String state = (cameraFacing == 1) ? "back" : "front";
        try {
            mCameraControlService.onSetLensState(state);
        } catch (RemoteException e) {
            Log.e(TAG, "notifyCameraFacing fail : RemoteException");
        }
    }

    /**
     * Only controllers of version 2 or later are told, through cameraSettingStatus set to "1".
     */
    private void notifyCameraSettingActivityStarted() {
        if (mControllerVersion >= 2) {
            if (isNotifyNotAvailable(false)) {
                return;
            }
            Log.d(TAG, "notifyCameraSettingActivityStarted");
            notifySpecificState("cameraSettingStatus", "1");
        }
    }

    /**
     * Sends apiVersion, plus cameraVersion for version 2 or later, as a JSON string. A JSON
     * failure still sends whatever was added. Listeners are registered afterwards even if the
     * binder call failed, and notifyCameraTerminated removes them.
     */
    private void notifyCameraStarted() {
        if (mCameraContext == null || !mCameraContext.isRunning()) {
            Log.d(TAG, "notifyCameraStarted : Returned because camera is not running");
            return;
        }

        if (isNotifyNotAvailable(false)) {
            return;
        }
        Log.v(TAG, "notifyCameraStarted");
        final JSONObject context = new JSONObject();
        try {
            context.put("apiVersion", CAMERA_WATCH_SERVICE_VERSION);
            if (mControllerVersion >= 2) {
                context.put("cameraVersion", CAMERA_WATCH_SERVICE_VERSION);
            }
        } catch (JSONException e) {
            Log.e(TAG, "notifyCameraStarted fail : JSONException");
        }
        try {
            mCameraControlService.onCameraStarted(context.toString());
        } catch (RemoteException e) {
            Log.e(TAG, "notifyCameraStarted fail : RemoteException");
        }
        registerListener();
    }

    /**
     * Checks only the connection, so the message is sent even when the camera is no longer
     * running. Listeners are removed either way.
     */
    private void notifyCameraTerminated() {
        if (!isConnected()) {
            Log.w(TAG, "notifyCameraTerminated : Returned because service is not available");
            unregisterListener();
            return;
        }
        Log.v(TAG, "notifyCameraTerminated");
        try {
            mCameraControlService.onCameraTerminated();
        } catch (RemoteException e) {
            Log.e(TAG, "notifyCameraTerminated fail : RemoteException");
        }
        unregisterListener();
    }

    private void notifyCancelCapture() {
        if (isNotifyNotAvailable(true)) {
            return;
        }
        Log.d(TAG, "notifyCancelCapture");
        try {
            mCameraControlService.onCancelCapture();
        } catch (RemoteException e) {
            Log.e(TAG, "notifyCancelCapture fail : RemoteException");
        }
    }

    private void notifyCaptureInfo() {
        // The engine's estimate is in milliseconds; notifyDynamicShotCaptureDuration converts it
        // to seconds.
        final int estimatedCaptureDurationTime = mEngine.getEstimatedCaptureDuration();
        notifyDynamicShotCaptureDuration(estimatedCaptureDurationTime);
    }

    /**
     * The estimated capture duration goes out as a specific state before onStartCapture.
     */
    private void notifyCaptureStarted() {
        if (isNotifyNotAvailable(true)) {
            return;
        }
        Log.d(TAG, "notifyCaptureStarted");
        try {
            notifyCaptureInfo();
            mCameraControlService.onStartCapture();
        } catch (RemoteException e) {
            Log.e(TAG, "notifyCaptureStarted fail : RemoteException");
        }
    }

    private void notifyCompleteQuickTakeRecording() {
        if (isNotifyNotAvailable(true)) {
            return;
        }
        Log.d(TAG, "notifyCompleteQuickTakeRecording");
        try {
            mCameraControlService.onCompleteQuickTakeRecording();
        } catch (RemoteException e) {
            Log.e(TAG, "notifyCompleteQuickTakeRecording fail : RemoteException");
        }
    }

    /**
     * Nothing is sent before mirroring completes, and controllers of version 2 or later get
     * nothing during quick-take recording. Version 2 or later gets isRecordingMode; older
     * controllers get holdShotType from HOLD_CAMERA_BUTTON_TO. Zoom values are in watch levels,
     * and the preview size is the fixed surface size.
     */
    private void notifyCurrentState() {
        if (isNotifyNotAvailable(false) || !mIsMirroringCompleted) {
            Log.d(TAG, "notifyCurrentState : Returned because service is not ready.");
            return;
        }

        if (mControllerVersion >= 2) {
            if (mCameraSettings.isQuickTakeRecordingRunning()) {
                Log.d(TAG, "notifyCurrentState : Returned because quick take recording running.");
                return;
            }
        }

        String facing = (mCameraSettings.getCameraFacing() == 1) ? "back" : "front";
        final int modeSupported = mCameraContext.getShootingModeFeature().isWatchModeSupported() ? 1 : 0;
        Log.v(TAG, "notifyCurrentState : modeSupported = " + modeSupported + ", mShootingModeString = " + mShootingModeString);
        final JSONObject context = new JSONObject();
        try {
            if (mControllerVersion >= 2) {
                context.put("isRecordingMode", mCameraContext.getShootingModeFeature().isRecordingMode());
            } else {
                context.put("holdShotType",
                        getCameraButtonToString(mCameraSettings.get(CameraSettings.Key.HOLD_CAMERA_BUTTON_TO)));
            }
            context.put("modeName", mShootingModeString);
            context.put("isSupported", modeSupported);
            context.put("lensState", facing);
            context.put("flashState", getFlashState());
            context.put("timerState", getTimerString(mCameraSettings.get(CameraSettings.Key.TIMER)));
            context.put("zoomLevel", getZoomValue());
            context.put("zoomMin", getMinZoomLevel());
            context.put("zoomMax", getMaxZoomLevel());
            context.put("zoomStep", getTotalZoomLevel());
            context.put("timestamp", 0);
            context.put("previewWidth", mEngine.getFixedSurfaceSize().getWidth());
            context.put("previewHeight", mEngine.getFixedSurfaceSize().getHeight());
            context.put("orientation", mOrientation);
            context.put("callStatus", getCallStatus());
            context.put("isStorageAvailable", StorageUtils.getUpdatedStorageStatus(mCameraSettings.get(
                    CameraSettings.Key.STORAGE)));
            // A JSONException on any put jumps past this call, so no partial state is sent.
            mCameraControlService.onSetCurrentStates(context.toString());
        } catch (JSONException e) {
            Log.e(TAG, "notifyCurrentState fail : JSONException");
        } catch (RemoteException e) {
            Log.e(TAG, "notifyCurrentState fail : RemoteException");
        }
    }

    /**
     * Only for version 3 or later. For example, 2500 ms goes out as 3, 1000 ms as 1, and anything
     * under 1000 ms as 0.
     */
    private void notifyDynamicShotCaptureDuration(int estimatedCaptureDurationTime) {
        if (mControllerVersion >= 3) {
            Log.d(TAG, "notifyDynamicShotCaptureDuration : estimatedCaptureDurationTime = "
                            + estimatedCaptureDurationTime);
            // Duration is sent in whole seconds, rounded up
            notifySpecificState("dynamicShotCaptureDuration", estimatedCaptureDurationTime >= 1000
                    ? ((int) Math.ceil(estimatedCaptureDurationTime / 1000f)) : 0);
        }
    }

    private void notifyFlashState(String flashState) {
        if (isNotifyNotAvailable(false)) {
            return;
        }
        Log.d(TAG, "notifyFlashState : flashState = " + flashState);
        try {
            mCameraControlService.onSetFlashState(flashState);
        } catch (RemoteException e) {
            Log.e(TAG, "notifyFlashState fail : RemoteException");
        }
    }

    /**
     * When the orientation is not locked, the extra surface is relaid out for the new orientation.
     * The display rotation constant is sent before the orientation in degrees.
     */
    private void notifyOrientationState(int orientation) {
        if (isNotifyNotAvailable(false)) {
            return;
        }
        Log.d(TAG, "notifyOrientationState : orientation = " + orientation);
        try {
            if (!isOrientationLocked()) {
                changeExtraSurfaceLayout(false);
                if (mDisplayRotationMap.containsKey(orientation)) {
                    int rotation = mDisplayRotationMap.get(orientation);
                    Log.d(TAG, "notifyOrientationState : display rotation = " + rotation);
                    mCameraControlService.onSetDisplayRotation(rotation);
                    mCameraControlService.onSetOrientationState(orientation);
                }
            }
        } catch (RemoteException e) {
            Log.e(TAG, "notifyOrientationState fail : RemoteException");
        }
    }

    private void notifyPictureCount(int count) {
        if (isNotifyNotAvailable(false)) {
            return;
        }
        Log.d(TAG, "notifyPictureCount");
        try {
            mCameraControlService.onPictureTakenCount(count);
        } catch (RemoteException e) {
            Log.e(TAG, "notifyPictureCount fail : RemoteException");
        }
    }

    /**
     * Held back during a tracked burst, whose pictures are reported as counts and closed by
     * onBurstModeStop.
     */
    private void notifyPictureTaken() {
        if (isNotifyNotAvailable(false)) {
            return;
        }
        if (mBurstShotStarted) {
            Log.d(TAG, "notifyPictureTaken : Returned because burst shot is progressing");
            return;
        }
        Log.d(TAG, "notifyPictureTaken");
        try {
            mCameraControlService.onPictureTaken(null);
        } catch (RemoteException e) {
            Log.e(TAG, "notifyPictureTaken fail : RemoteException");
        }
    }

    private void notifyPresentationInitialized() {
        if (isNotifyNotAvailable(false)) {
            return;
        }
        Log.v(TAG, "notifyPresentationInitialized");
        try {
            mCameraControlService.onPresentationInitialized();
        } catch (RemoteException e) {
            Log.e(TAG, "notifyPresentationInitialized fail: RemoteException");
        }
    }

    /**
     * A fixed surface of 0x0 means there is no preview size yet, so nothing is sent.
     */
    private void notifyPreviewState() {
        if (isNotifyNotAvailable(false)) {
            return;
        }
        Size previewRect = mEngine.getFixedSurfaceSize();
        if (previewRect.getWidth() == 0 && previewRect.getHeight() == 0) {
            Log.d(TAG, "notifyPreviewState : Returned because previewSize is not available");
            return;
        }
        Log.d(TAG, "notifyPreviewState");
        try {
            mCameraControlService.onSetPreviewState(previewRect.getWidth(), previewRect.getHeight());
        } catch (RemoteException e) {
            Log.e(TAG, "notifyPreviewState fail : RemoteException");
        }
    }

    /**
     * After the pause message, the total recording time is sent as recordingTime.
     */
    private void notifyRecordingPaused() {
        if (isNotifyNotAvailable(true)) {
            return;
        }
        Log.d(TAG, "notifyRecordingPaused");
        try {
            mCameraControlService.onPauseRecording();
        } catch (RemoteException e) {
            Log.e(TAG, "notifyRecordingPaused fail : RemoteException");
        }
        notifySpecificState("recordingTime");
    }

    private void notifyRecordingResumed() {
        if (isNotifyNotAvailable(true)) {
            return;
        }
        Log.d(TAG, "notifyRecordingResumed");
        try {
            mCameraControlService.onResumeRecording();
        } catch (RemoteException e) {
            Log.e(TAG, "notifyRecordingResumed fail : RemoteException");
        }
    }

    /**
     * Controllers of version 2 or later get the quick-take start during quick-take recording.
     * Otherwise snapshot availability is sent before onStartRecording.
     */
    private void notifyRecordingStarted() {
        if (isNotifyNotAvailable(true)) {
            return;
        }
        Log.d(TAG, "notifyRecordingStarted");
        try {
            if (mControllerVersion >= 2 && mCameraSettings.isQuickTakeRecordingRunning()) {
                notifyStartQuickTakeRecording();
            } else {
                notifySpecificState("isRecordingSnapshotAvailable");
                mCameraControlService.onStartRecording();
            }
        } catch (RemoteException e) {
            Log.e(TAG, "notifyRecordingStarted fail : RemoteException");
        }
    }

    /**
     * The extra surface is relaid out first. During quick-take recording, controllers of version 2
     * or later get the quick-take completion instead of onStopRecording.
     */
    private void notifyRecordingStopped() {
        if (isNotifyNotAvailable(true)) {
            return;
        }
        Log.d(TAG, "notifyRecordingStopped");
        try {
            changeExtraSurfaceLayout(false);
            if (mControllerVersion >= 2 && mCameraSettings.isQuickTakeRecordingRunning()) {
                notifyCompleteQuickTakeRecording();
            } else {
                mCameraControlService.onStopRecording(null);
            }
        } catch (RemoteException e) {
            Log.e(TAG, "notifyRecordingStopped fail : RemoteException");
        }
    }

    /**
     * Reads the current value for a known key and passes it to the two-argument form; unknown keys
     * are only logged.
     */
    private void notifySpecificState(String stateKey) {
        switch (stateKey) {
            case "callStatus":
                notifySpecificState(stateKey, (mCameraSettings.get(CameraSettings.Key.CALL_STATUS) == 1)
                        ? "call_state_on" : "call_state_off");
                break;
            case "recordingTime":
                notifySpecificState(stateKey, mEngine.getRecordingManager().getTotalRecordingTimeInMs());
                break;
            case "isRecordingSnapshotAvailable":
                notifySpecificState(stateKey, mEngine.getRecordingManager().isSnapshotAvailable());
                break;
            default:
                Log.e(TAG, "notifySpecificState : invalid state key!");
                break;
        }
    }

    /**
     * Wraps one key and value in a JSON object. If put fails, the empty object is still sent.
     */
    private void notifySpecificState(String stateKey, Object state) {
        if (isNotifyNotAvailable(false)) {
            return;
        }
        Log.d(TAG, "notifySpecificState : stateKey=" + stateKey + ", value=" + state);
        final JSONObject context = new JSONObject();
        try {
            context.put(stateKey, state);
        } catch (JSONException e) {
            Log.e(TAG, "notifySpecificState fail : JSONException");
        }
        try {
            mCameraControlService.onSetSpecificStates(context.toString());
        } catch (RemoteException e) {
            Log.e(TAG, "notifySpecificState fail : RemoteException");
        }
    }

    private void notifyStartQuickTakeRecording() {
        if (isNotifyNotAvailable(true)) {
            return;
        }
        Log.d(TAG, "notifyStartQuickTakeRecording");
        try {
            mCameraControlService.onStartQuickTakeRecording();
        } catch (RemoteException e) {
            Log.e(TAG, "notifyStartQuickTakeRecording fail : RemoteException");
        }
    }

    private void notifyStopCapture() {
        if (isNotifyNotAvailable(true)) {
            return;
        }
        Log.d(TAG, "notifyStopCapture");
        try {
            mCameraControlService.onStopCapture();
        } catch (RemoteException e) {
            Log.e(TAG, "notifyStopCapture fail : RemoteException");
        }
    }

    /**
     * Sends the storage status derived from the STORAGE setting in response to
     * isPhoneStorageAvailable.
     */
    private void notifyStorageStatus() {
        notifySpecificState("isStorageAvailable", StorageUtils.getUpdatedStorageStatus(
                mCameraSettings.get(CameraSettings.Key.STORAGE)));
    }

    /**
     * Takes the image or video thumbnail of the latest media. A null bitmap becomes the
     * broken-content icon in updateThumbnail.
     */
    private void notifyThumbnailUpdated() {
        if (isNotifyThumbnailAvailable()) {
            final Bitmap thumbnailBitmap;
            if (mCameraContext.getLatestMedia().isImageType()) {
                Log.d(TAG, "notifyThumbnailUpdated : Image type");
                thumbnailBitmap = mCameraContext.getLatestMedia().getImageThumbnail();
            } else {
                Log.d(TAG, "notifyThumbnailUpdated : Video type");
                thumbnailBitmap = mCameraContext.getLatestMedia().getVideoThumbnail();
            }
            updateThumbnail(Optional.ofNullable(thumbnailBitmap), 270);
        }
    }

    private void notifyTimerCanceled() {
        if (isNotifyNotAvailable(false)) {
            return;
        }
        Log.v(TAG, "notifyTimerCanceled");
        try {
            mCameraControlService.onCancelTimer();
        } catch (RemoteException e) {
            Log.e(TAG, "notifyTimerCanceled fail : RemoteException");
        }
    }

    private void notifyTimerStarted() {
        if (isNotifyNotAvailable(false)) {
            return;
        }
        Log.v(TAG, "notifyTimerStarted");
        try {
            mCameraControlService.onTimerStart();
        } catch (RemoteException e) {
            Log.e(TAG, "notifyTimerStarted fail : RemoteException");
        }
    }

    private void notifyTimerState(String timerState) {
        if (isNotifyNotAvailable(false)) {
            return;
        }
        Log.v(TAG, "notifyTimerState : timer=" + timerState);
        try {
            mCameraControlService.onSetTimerState(timerState);
        } catch (RemoteException e) {
            Log.e(TAG, "notifyTimerState fail : RemoteException");
        }
    }

    /**
     * Version 2 or later gets onUpdateThumbnail2 with the content type; older controllers get only
     * the bitmap. This is only reached through updateThumbnail, after the availability checks.
     */
    private void notifyUpdateThumbnail(final Bitmap thumbnailBitmap, final int type) {
        try {
            if (mControllerVersion >= 2) {
                mCameraControlService.onUpdateThumbnail2(thumbnailBitmap, type);
            } else {
                mCameraControlService.onUpdateThumbnail(thumbnailBitmap);
            }
        } catch (RemoteException e) {
            Log.e(TAG, "notifyThumbnailUpdated fail : RemoteException");
        }
    }

    /**
     * Receives the raw camera value from ZOOM_VALUE changes and sends it in watch levels.
     */
    private void notifyZoomLevel(int level) {
        if (isNotifyNotAvailable(false)) {
            return;
        }
        Log.d(TAG, "notifyZoomLevel : " + level);
        try {
            level = level / WATCH_ZOOM_RATIO_FACTOR;
            mCameraControlService.onSetZoomLevel(level);
        } catch (RemoteException e) {
            Log.e(TAG, "notifyZoomLevel fail : RemoteException");
        }
    }

    /**
     * Sends the minimum, maximum and total zoom levels, each divided by the ratio factor.
     */
    private void notifyZoomRange() {
        if (isNotifyNotAvailable(false)) {
            return;
        }
        Log.d(TAG, "notifyZoomRange");
        try {
            mCameraControlService.onSetZoomRange(getMinZoomLevel(), getMaxZoomLevel(), getTotalZoomLevel());
        } catch (RemoteException e) {
            Log.e(TAG, "notifyZoomRange fail : RemoteException");
        }
    }

    /**
     * Called from notifyCameraStarted once connected. The AGIF burst listener is this same object,
     * so those bursts drive the same burst notifications. unregisterListener removes the same set.
     */
    private void registerListener() {
        Log.v(TAG, "registerListener");
        mCameraContext.getCameraSettings().registerShootingModeChangedListener(this);
        mCameraContext.getPreviewManager().registerPreviewLayoutChangedListener(this);
        mEngine.registerBurstCaptureEventListener(this);
        mEngine.registerAgifBurstCaptureEventListener(this);
        mCameraSettings.registerCameraSettingChangedListener(CameraSettings.Key.BACK_FLASH, this);
        mCameraSettings.registerCameraSettingChangedListener(CameraSettings.Key.FRONT_FLASH, this);
        mCameraSettings.registerCameraSettingChangedListener(CameraSettings.Key.BACK_TORCH, this);
        mCameraSettings.registerCameraSettingChangedListener(CameraSettings.Key.FLASH_RESTRICTION_MODE, this);
        mCameraSettings.registerCameraSettingChangedListener(CameraSettings.Key.BACK_TIMER, this);
        mCameraSettings.registerCameraSettingChangedListener(CameraSettings.Key.FRONT_TIMER, this);
        mCameraSettings.registerCameraSettingChangedListener(CameraSettings.Key.ZOOM_VALUE, this);
        mCameraSettings.registerDimChangedListener(CameraSettings.Key.BACK_TIMER, mDimChangedListener);
        mCameraSettings.registerDimChangedListener(CameraSettings.Key.FRONT_TIMER, mDimChangedListener);
        mEngine.getCallbackManager().registerLightConditionListener(this);
        mEngine.registerCaptureEventListener(this);
        CameraOrientationEventManager.getInstance(mCameraContext.getApplicationContext()).registerListener(this);
    }

    /**
     * Registers with the camera's local broadcast manager for the five actions handled by
     * mLocalBroadcastReceiver.
     */
    private void registerReceiver() {
        Log.v(TAG, "registerReceiver");
        IntentFilter filter = new IntentFilter();
        filter.addAction("camera.action.SHUTTER_TIMER_STARTED");
        filter.addAction("camera.action.SHUTTER_TIMER_CANCELED");
        filter.addAction("camera.action.RECORDING_START_TIMER_TICK");
        filter.addAction("camera.action.CALL_STATE_IDLE");
        filter.addAction("camera.action.CALL_STATE_OFFHOOK");

        CameraLocalBroadcastManager.register(
                mCameraContext.getApplicationContext(), mLocalBroadcastReceiver, filter);
    }

    /**
     * The watch point is scaled into the on-screen preview rectangle. For example, with a
     * 1920x1080 fixed size and a preview rectangle at top 100 sized 1080x1920, the point (540,
     * 960) becomes (540, 1060). A down and an up event at the same time and place simulate a tap.
     */
    private boolean requestTouchAeAfEvent(PointF point) {
        final long eventTime = SystemClock.uptimeMillis();
        final Size size = mEngine.getFixedSurfaceSize();
        final Rect previewRect = mCameraContext.getPreviewManager().getPreviewLayoutRect();
        // The fixed surface size is landscape, so x is scaled by its height and y by its width
        final float bitmapPosX = previewRect.left
                + (point.x / size.getHeight()) * previewRect.width();
        final float bitmapPosY = previewRect.top
                + (point.y / size.getWidth()) * previewRect.height();

        Log.v(TAG, "requestTouchAeAfEvent : posX=" + bitmapPosX + ", posY=" + bitmapPosY);
        mCameraContext.getLayerManager().getPreviewOverlayLayerManager().requestAeAfTouch(
                MotionEvent.obtain(eventTime, eventTime, MotionEvent.ACTION_DOWN, bitmapPosX, bitmapPosY, 0));
        mCameraContext.getLayerManager().getPreviewOverlayLayerManager().requestAeAfTouch(
                MotionEvent.obtain(eventTime, eventTime, MotionEvent.ACTION_UP, bitmapPosX, bitmapPosY, 0));
        return true;
    }

    /**
     * Clears the burst and pending-switch state so that a later start() begins without them.
     */
    private void resetFlags() {
        mBurstShotStarted = false;
        mIsNeedToSwitchToPhoto = false;
    }

    private void setExtraSurfaceLayoutParams() {
        ViewGroup.LayoutParams params = getCalculatedExtraSurfaceParams();
        Log.v(TAG, "setExtraSurfaceLayoutParams : width = " + params.width + ", height = " + params.height);
        mEngine.getExtraSurfaceView().setLayoutParams(params);
    }

    private void setPackageName(String packageName) {
        mPackageName = packageName;
    }

    /**
     * Runs only while the camera is running. Any exception is only logged, and start() still
     * binds.
     */
    private void startCameraControllerService() {
        if (mCameraContext == null || !mCameraContext.isRunning()) {
            Log.d(TAG, "startCameraControllerService : Returned because camera is not running");
            return;
        }

        Log.v(TAG, "startCameraControllerService");
        try {
            Intent intent = new Intent(ACTION);
            intent.setPackage(mPackageName);
            mCameraContext.getApplicationContext().startService(intent);
        } catch (Exception e) {
            Log.d(TAG, "startCameraControllerService fail.");
        }
    }

    /**
     * Stops the service in the same package that start() targeted.
     */
    private void stopCameraControllerService() {
        Log.v(TAG, "stopCameraControllerService");
        Intent intent = new Intent(ACTION);
        intent.setPackage(mPackageName);
        mCameraContext.getApplicationContext().stopService(intent);
    }

    /**
     * The callback is unregistered first, so the service stops calling into this object.
     * unbindService throws IllegalArgumentException when the connection is not bound, which is
     * only logged.
     */
    private void unbindService() {
        if (mCameraContext == null) {
            Log.d(TAG, "unbindService : Returned because it is failed to unbind service because appContext is not existed.");
            return;
        }
        Log.v(TAG, "unbindService");
        try {
            if (mCameraControlService != null) {
                mCameraControlService.unregisterCallback(mControllerServiceCallback);
            }
        } catch (RemoteException e) {
            Log.e(TAG, "unbindService fail : RemoteException");
        }
        try {
            synchronized (mRemoteControllerServiceConnection) {
                mCameraContext.getApplicationContext().unbindService(mRemoteControllerServiceConnection);
            }
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "unbindService fail : service is not connected.");
        }

        mConnectionState = NO_CONNECTION;
    }

    /**
     * Reverses registerListener, including the orientation listener and both dim listeners.
     */
    private void unregisterListener() {
        Log.v(TAG, "unregisterListener");
        CameraOrientationEventManager.getInstance(mCameraContext.getApplicationContext())
                .unregisterListener(this);
        mCameraContext.getCameraSettings().unregisterShootingModeChangedListener(this);
        mCameraContext.getPreviewManager().unregisterPreviewLayoutChangedListener(this);
        mEngine.unregisterBurstCaptureEventListener(this);
        mEngine.unregisterAgifBurstCaptureEventListener(this);
        mCameraSettings.unregisterCameraSettingChangedListener(CameraSettings.Key.BACK_FLASH, this);
        mCameraSettings.unregisterCameraSettingChangedListener(CameraSettings.Key.FRONT_FLASH, this);
        mCameraSettings.unregisterCameraSettingChangedListener(CameraSettings.Key.BACK_TORCH, this);
        mCameraSettings.unregisterCameraSettingChangedListener(CameraSettings.Key.BACK_TIMER, this);
        mCameraSettings.unregisterCameraSettingChangedListener(CameraSettings.Key.FRONT_TIMER, this);
        mCameraSettings.unregisterCameraSettingChangedListener(CameraSettings.Key.FLASH_RESTRICTION_MODE, this);
        mCameraSettings.unregisterCameraSettingChangedListener(CameraSettings.Key.ZOOM_VALUE, this);
        mCameraSettings.unregisterDimChangedListener(CameraSettings.Key.BACK_TIMER, mDimChangedListener);
        mCameraSettings.unregisterDimChangedListener(CameraSettings.Key.FRONT_TIMER, mDimChangedListener);
        mEngine.getCallbackManager().unregisterLightConditionListener(this);
        mEngine.unregisterCaptureEventListener(this);
    }

    private void unregisterReceiver() {
        Log.v(TAG, "unregisterReceiver");
        CameraLocalBroadcastManager.unregister(
                mCameraContext.getApplicationContext(), mLocalBroadcastReceiver);
    }

    /**
     * The Optional chain scales and rotates a present bitmap. An empty one skips every map step
     * and takes the broken-content icon without scaling. The content type is 0 for the engine's
     * last IMAGE content and 1 otherwise.
     */
    private void updateThumbnail(Optional<Bitmap> resourceBitmapOptional, int orientation) {
        Log.v(TAG, "updateThumbnail");
        final int contentType = (mEngine.getLastContentData().getContentType() == Engine.ContentData.Type.IMAGE)
                ? 0 : 1;
        Bitmap thumbnailBitmap = resourceBitmapOptional
                .map(t -> calculateScaleFactor(t))
                .map(factor -> createMatrixForThumbnail(orientation, factor))
                .map(matrix -> createBitmapForThumbnail(resourceBitmapOptional.get(), matrix))
                .orElseGet(() -> createBrokenBitmap());
        notifyUpdateThumbnail(thumbnailBitmap, contentType);
    }

    /**
     * Hold-shot type for controllers older than version 2. Values 0 and 2 have their own names,
     * and any other value, including 1, is reported as burst_shots.
     */
    private String getCameraButtonToString(int shotType) {
        switch (shotType) {
            case 0:
                return "take_picture";
            case 2:
                return "create_gif";
            default:
                return "burst_shots";
        }
    }

    /**
     * 0 is reported as "off" and 2 as "on". Value 1 and any other value are reported as auto_off;
     * the light-based auto_on comes only from onLightConditionChanged.
     */
    private String getFlashString(int mode) {
        switch (mode) {
            case 0:
                return "off";
            case 2:
                return "on";
            default:
                return "auto_off";
        }
    }

    private String getTorchString(int mode) {
        switch (mode) {
            case 0:
                return "off";
            case 2:
                return "on";
            default:
                return "auto_off";
        }
    }
}
