/*
 * Watches face detection and, when the smart selfie angle setting allows it, asks the zoom manager
 * once to change angle after at least two faces appear. start registers for front-resolution
 * changes and face detection, then computes the initial state. Resolution changes recompute that
 * state. Face callbacks post a single message to a main-looper handler, which runs the gesture
 * only once the zoom animation has finished and sets AUTO_CHANGED on success. stop resets the
 * state, unregisters the resolution listener and drops pending messages.
 */
package com.samsung.android.app.galaxyraw.shootingmode.common.manager;

import android.util.Log;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;


import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.util.CameraResolution;

import java.lang.ref.WeakReference;

public class SmartSelfieAngleManager implements CameraSettings.CameraSettingChangedListener, CameraContext.FaceDetectionListener {
    private static final int DELAY_TIME_TO_SHOW_ANGLE_RECOMMEND = 2000;
    private static final int FACE_COUNT_TO_RECOMMEND_FRONT_ANGLE = 1;
    private static final int MESSAGE_REQUEST_AUTO_ANGLE_CHANGE = 1;
    private static final int MIN_FACE_COUNT_TO_CHANGE_FRONT_ANGLE = 2;
    private static final String TAG = "SmartSelfieAngleManager";
    private final CameraContext mCameraContext;
    private final CameraSettings mCameraSettings;
    /**
     * The handler runs on the main looper, so the zoom gesture always runs on the main thread; the
     * public constructor's int argument is ignored.
     */
    private final Handler mHandler = new MainHandler(this, 0);
    private SmartAngleState mSmartAngleState = SmartAngleState.IDLE;

    public enum SmartAngleState {
        IDLE,
        AUTO_CHANGE_AVAILABLE,
        AUTO_CHANGED
    }

    public SmartSelfieAngleManager(CameraContext cameraContext) {
        this.mCameraContext = cameraContext;
        this.mCameraSettings = this.mCameraContext.getCameraSettings();
    }

    private boolean isFrontAngleChangeAvailable() {
        // All three must hold: angle change is supported, the front resolution is not high
        // resolution, and the setting equals 1. A setting of 0 or a high-resolution front camera
        // gives IDLE.
        if (this.mCameraContext.isAngleChangeSupported() && !CameraResolution.isHighResolution(this.mCameraSettings.get(CameraSettings.Key.FRONT_CAMERA_RESOLUTION)) && this.mCameraSettings.get(CameraSettings.Key.SMART_SELFIE_ANGLE) == 1) {
            return true;
        }
        return false;
    }

    @Override
    public void onCameraSettingChanged(CameraSettings.Key key, int oldValue, int newValue) {
        // The state is recomputed here, when the front resolution changes, and on start.
        if (key == CameraSettings.Key.FRONT_CAMERA_RESOLUTION) {
            if (isFrontAngleChangeAvailable()) {
                this.mSmartAngleState = SmartAngleState.AUTO_CHANGE_AVAILABLE;
            } else {
                this.mSmartAngleState = SmartAngleState.IDLE;
            }
        }
    }

    @Override
    public void onFaceDetection(Rect[] faceRegions, boolean isFrontCamera) {
        // After AUTO_CHANGED this no longer matches, so the change is requested at most once until
        // the resolution changes again or the manager is started again.
        if (this.mSmartAngleState == SmartAngleState.AUTO_CHANGE_AVAILABLE && this.mCameraSettings.get(CameraSettings.Key.SENSOR_CROP) == 1) {
            // At least two faces are needed. hasMessages stops duplicate requests: three two-face
            // frames in a row while the first message is pending still post only one.
            if (faceRegions.length >= 2 && !this.mHandler.hasMessages(1)) {
                this.mHandler.sendEmptyMessage(1);
            }
        }
    }

    public void start() {
        this.mCameraSettings.registerCameraSettingChangedListener(CameraSettings.Key.FRONT_CAMERA_RESOLUTION, this);
        this.mCameraContext.registerFaceDetectionListener(this);
        // Computed after registering; any earlier AUTO_CHANGED is overwritten, which allows one
        // more automatic change.
        this.mSmartAngleState = isFrontAngleChangeAvailable() ? SmartAngleState.AUTO_CHANGE_AVAILABLE : SmartAngleState.IDLE;
    }

    public void stop() {
        this.mSmartAngleState = SmartAngleState.IDLE;
        this.mCameraSettings.unregisterCameraSettingChangedListener(CameraSettings.Key.FRONT_CAMERA_RESOLUTION, this);
        // A null token removes every callback and message, so a pending change request never runs
        // after stop.
        this.mHandler.removeCallbacksAndMessages(null);
    }

    public static class MainHandler extends Handler {
        /**
         * Weak, so a queued message does not keep the manager reachable.
         */
        private final WeakReference<SmartSelfieAngleManager> mSmartSelfieAngleManager;

        public MainHandler(SmartSelfieAngleManager smartSelfieAngleManager, int i) {
            this(smartSelfieAngleManager);
        }

        private MainHandler(SmartSelfieAngleManager smartSelfieAngleManager) {
            super(Looper.getMainLooper());
            this.mSmartSelfieAngleManager = new WeakReference<>(smartSelfieAngleManager);
        }

        @Override
        public void handleMessage(Message message) {
            Log.i(SmartSelfieAngleManager.TAG, "handleMessage : " + message.what);
            SmartSelfieAngleManager smartSelfieAngleManager = this.mSmartSelfieAngleManager.get();
            // A collected manager means the message is dropped.
            if (smartSelfieAngleManager == null) {
                return;
            }
            if (message.what == 1) {
                // While the zoom animation runs, the request is dropped without retry. The state
                // stays AUTO_CHANGE_AVAILABLE, so a later two-face frame can post it again.
                if (!smartSelfieAngleManager.mCameraContext.getLayerManager().getKeyScreenLayerManager().getZoomManager().isAnimationFinished()) {
                    return;
                }
                // Only a true result moves to AUTO_CHANGED; false leaves the state available, so
                // later frames retry.
                if (smartSelfieAngleManager.mCameraContext.getLayerManager().getKeyScreenLayerManager().getZoomManager().handleGestureEvent(3, CameraContext.InputType.SMART_ANGLE_CHANGE)) {
                    smartSelfieAngleManager.mSmartAngleState = SmartAngleState.AUTO_CHANGED;
                }
            }
        }
    }
}
