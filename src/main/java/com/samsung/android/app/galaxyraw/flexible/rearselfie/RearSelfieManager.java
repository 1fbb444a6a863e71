/*
 * Moves the camera into and out of a rear-selfie state as the lid opens and closes, and shows the
 * guide view and help popup that go with it. Lid state 0 enables and 1 disables through
 * onRearSelfieModeChanged. That method either starts rear selfie, hides the rear-selfie button,
 * stops rear selfie, or defers the stop on a main-looper handler. At startup, updateStatus can
 * register as a device-state listener and block up to 100 ms on a lock condition that
 * onDeviceStateChanged signals. mIsRearSelfie is shared by all these paths and decides whether the
 * stop, the guide view and the device-state requests happen.
 */
package com.samsung.android.app.galaxyraw.flexible.rearselfie;

import app.view.FeatureSupport;

import app.camera.config.CameraFeature;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraGenericEvent;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.DeviceStateManager;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.KeyScreenLayerManager;
import com.samsung.android.app.galaxyraw.interfaces.LidStateManager;
import com.samsung.android.app.galaxyraw.interfaces.PopupLayerManager;
import com.samsung.android.app.galaxyraw.interfaces.PreviewAnimationLayerManager;
import com.samsung.android.app.galaxyraw.interfaces.Resolution;
import com.samsung.android.app.galaxyraw.interfaces.ShootingModeProvider;
import com.samsung.android.app.galaxyraw.util.FoldUtil;

import java.lang.ref.WeakReference;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Optional;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Listens to four sources: the lifecycle (resume and pause register and unregister the lid
 * listener), device state (one report only, during updateStatus), lid state and the
 * camera-enter-completed generic event.
 */
public class RearSelfieManager implements DefaultLifecycleObserver, DeviceStateManager.DeviceStateListener, LidStateManager.LidStateListener, CameraGenericEvent.EventListener {
    /**
     * Delays in milliseconds. The handler calls use the literals 300, 15 and 16, which equal these
     * constants.
     */
    private static final int DELAY_TIME_TO_SHOW_REAR_SELFIE_GUIDE_MSG = 300;
    private static final int DELAY_TIME_TO_STOP_REAR_SELFIE_MODE = 300;
    private static final int SHOW_REAR_SELFIE_GUIDE_MSG = 16;
    private static final int STOP_REAR_SELFIE_MSG = 15;
    private static final String TAG = "RearSelfieManager";
    private final CameraContext mCameraContext;
    private final CameraSettings mCameraSettings;
    private final Engine mEngine;
    private RearSelfieGuideView mRearSelfieGuideView;
    /**
     * Set by setRearSelfie and, under mTentModeLock, by onDeviceStateChanged; nearly every branch
     * below reads it.
     */
    private boolean mIsRearSelfie = false;
    /**
     * The lock and its condition pair waitTentModeListener, which waits, with
     * onDeviceStateChanged, which signals.
     */
    private final ReentrantLock mTentModeLock = new ReentrantLock();
    private final Condition mTentCondition = mTentModeLock.newCondition();
    private final ShootingModeProvider mShootingModeProvider;
    private final RearSelfieHandler mHandler = new RearSelfieHandler(this);
    /**
     * Only CAMERA_ENTER_COMPLETED is subscribed. mEventHandlerMap maps it to its runnable for
     * onGenericEvent.
     */
    private final EnumSet<CameraGenericEvent.EventId> mEventIdEnumSet = EnumSet.of(CameraGenericEvent.EventId.CAMERA_ENTER_COMPLETED);
    private final EnumMap<CameraGenericEvent.EventId, Runnable> mEventHandlerMap = new EnumMap<CameraGenericEvent.EventId, Runnable>(CameraGenericEvent.EventId.class) {
        {
            put(CameraGenericEvent.EventId.CAMERA_ENTER_COMPLETED, () -> RearSelfieManager.this.onCameraEnterCompleted());
        }
    };

    public RearSelfieManager(CameraContext cameraContext, CameraSettings cameraSettings, Engine engine, ShootingModeProvider shootingModeProvider) {
        this.mCameraContext = cameraContext;
        this.mCameraSettings = cameraSettings;
        this.mEngine = engine;
        // Registration happens at construction. clear() is the matching unregister.
        this.mCameraContext.registerGenericEventListener(this.mEventIdEnumSet, this);
        this.mShootingModeProvider = shootingModeProvider;
    }

    private boolean isNeedToCheckTentMode() {
        // getBooleanExtra defaults to false, so an intent without "rearSelfieMode" still needs the
        // tent check when FoldUtil reports rear selfie.
        return FoldUtil.isRearSelfie(this.mCameraContext.getContext()) && !this.mCameraContext.getActivity().getIntent().getBooleanExtra("rearSelfieMode", false);
    }

    private void onCameraEnterCompleted() {
        Log.d(TAG, "onCameraEnterCompleted");
        // Requests device state 6, the value startRearSelfie also requests; onStop requests 5
        // instead. The guide is then scheduled, subject to the checks in
        // showRearSelfieGuideViewDelay.
        if (this.mIsRearSelfie) {
            this.mCameraContext.getDeviceStateManager().requestState(6);
        }
        showRearSelfieGuideViewDelay();
    }

    /**
     * Does nothing without rear-selfie support or on the main LCD. When enabled, it starts only if
     * the help popup is showing, and otherwise just hides the button. When disabled while in rear
     * selfie, it stops now, or 300 ms later if a long take-picture is running. When disabled
     * otherwise, it refreshes the button.
     */
    private void onRearSelfieModeChanged(boolean enabled) {
        if (!FeatureSupport.isSupported(CameraFeature.SUPPORT_REAR_SELFIE)) {
            return;
        }
        if (FoldUtil.isMainLcd(this.mCameraContext.getContext())) {
            return;
        }
        if (enabled) {
            PopupLayerManager popupLayerManager = this.mCameraContext.getLayerManager().getPopupLayerManager();
            // The one-element array serves the isPopupVisible argument and supplies the id that
            // hidePopup takes.
            PopupLayerManager.PopupId[] popupIdArr = {PopupLayerManager.PopupId.REAR_SELFIE_HELP};
            if (popupLayerManager.isPopupVisible(popupIdArr)) {
                this.mCameraContext.getLayerManager().getPopupLayerManager().hidePopup(popupIdArr[0]);
                startRearSelfie();
            } else {
                this.mCameraContext.getLayerManager().getKeyScreenLayerManager().hideOptionalView(KeyScreenLayerManager.OptionalView.REAR_SELFIE_BUTTON.getKey());
            }
        } else if (this.mIsRearSelfie) {
            if (this.mEngine.isLongTakePictureState()) {
                // Removing first keeps one pending stop, so repeated lid events within 300 ms do
                // not queue several stopRearSelfie calls.
                this.mHandler.removeMessages(15);
                this.mHandler.sendEmptyMessageDelayed(15, 300L);
            } else {
                stopRearSelfie();
            }
        } else {
            this.mCameraContext.getLayerManager().getKeyScreenLayerManager().refreshRearSelfieButton();
        }
    }

    /**
     * Blocks the calling thread for at most 100 ms. await returns true when signalled and false on
     * timeout, and the log records which. If onDeviceStateChanged already ran before the lock was
     * taken, the wait runs the full 100 ms, but mIsRearSelfie already holds the result.
     */
    private void waitTentModeListener() {
        this.mTentModeLock.lock();
        try {
            try {
                Log.i(TAG, "waiting...");
                Log.i(TAG, "waiting...finished." + this.mTentCondition.await(100L, TimeUnit.MILLISECONDS));
            } catch (InterruptedException e) {
                Log.i(TAG, "waitTentModeListener:" + e);
            }
        } finally {
            this.mTentModeLock.unlock();
        }
    }

    public void clear() {
        this.mCameraContext.unregisterGenericEventListener(this.mEventIdEnumSet, this);
        // A null token removes every pending message, both the deferred stop and the deferred
        // guide show.
        this.mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Consumes the back key only when the rear-selfie help popup is visible, hiding it; otherwise
     * it returns false so other handlers can act.
     */
    public boolean handleBackKey() {
        PopupLayerManager.PopupId popupId = PopupLayerManager.PopupId.REAR_SELFIE_HELP;
        if (!this.mCameraContext.getLayerManager().getPopupLayerManager().isPopupVisible(popupId)) {
            return false;
        }
        this.mCameraContext.getLayerManager().getPopupLayerManager().hideVisiblePopup(popupId);
        return true;
    }

    public void hideRearSelfieGuideView() {
        Log.i(TAG, "hideRearSelfieGuideView");
        // Dropping a pending show first stops a delayed message from recreating the view right
        // after it is hidden. Clearing the field makes the next show build a new view.
        this.mHandler.removeMessages(16);
        RearSelfieGuideView rearSelfieGuideView = this.mRearSelfieGuideView;
        if (rearSelfieGuideView != null) {
            rearSelfieGuideView.hide();
            this.mRearSelfieGuideView = null;
        }
    }

    public boolean isRearSelfie() {
        return this.mIsRearSelfie;
    }

    @Override // com.samsung.android.app.galaxyraw.interfaces.DeviceStateManager.DeviceStateListener
    public void onDeviceStateChanged(DeviceStateManager.DeviceState deviceState) {
        Log.i(TAG, "onDeviceStateChanged " + deviceState);
        // Any state other than TENT counts as rear selfie.
        boolean isTent = deviceState == DeviceStateManager.DeviceState.TENT;
        this.mTentModeLock.lock();
        try {
            this.mIsRearSelfie = !isTent;
            // Wakes a thread blocked in waitTentModeListener; the field is written under the same
            // lock before the signal.
            this.mTentCondition.signalAll();
        } finally {
            this.mTentModeLock.unlock();
        }
        // Unregistering makes this listener one-shot, so only the first state reported after
        // updateStatus registers it is used.
        this.mCameraContext.getDeviceStateManager().unregisterDeviceStateListener(this);
    }

    @Override // com.samsung.android.app.galaxyraw.interfaces.CameraGenericEvent.EventListener
    public void onGenericEvent(CameraGenericEvent.EventId eventId) {
        // Event ids without a map entry are ignored.
        Optional.ofNullable(this.mEventHandlerMap.get(eventId)).ifPresent(Runnable::run);
    }

    @Override // com.samsung.android.app.galaxyraw.interfaces.LidStateManager.LidStateListener
    public void onLidStateChanged(int state) {
        Log.i(TAG, "onLidStateChanged : " + state);
        // Lid changes while the camera is not running are dropped, not queued. States other than 0
        // and 1 are also ignored.
        if (!this.mCameraContext.isRunning()) {
            return;
        }
        if (state == 0) {
            onRearSelfieModeChanged(true);
        } else if (state == 1) {
            onRearSelfieModeChanged(false);
        }
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public void onPause(LifecycleOwner lifecycleOwner) {
        Log.d(TAG, "onPause");
        // On pause with the lid closed on a non-main display, it clears only the flag and the
        // engine option. It skips the UI and capture teardown that stopRearSelfie does.
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_REAR_SELFIE) && FoldUtil.isLidStateClosed(this.mCameraContext.getContext()) && !FoldUtil.isMainLcd(this.mCameraContext.getContext())) {
            setRearSelfie(false);
        }
        // Unregisters both listeners; onResume registers the lid listener again.
        stop();
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public void onResume(LifecycleOwner lifecycleOwner) {
        Log.d(TAG, "onResume");
        registerLidStateChangedListener();
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public void onStop(LifecycleOwner lifecycleOwner) {
        Log.d(TAG, "onStop");
        // Only leaves device state 5 requested when rear selfie was still on at stop.
        if (this.mIsRearSelfie) {
            this.mCameraContext.getDeviceStateManager().requestState(5);
        }
        hideRearSelfieGuideView();
    }

    public void registerLidStateChangedListener() {
        if (!FeatureSupport.isSupported(CameraFeature.SUPPORT_REAR_SELFIE)) {
            return;
        }
        this.mCameraContext.getLidStateManager().registerLidStateChangedListener(this);
    }

    /**
     * Keeps the field and the engine option in step. REAR_SELFIE_MODE in settings is written
     * separately by the callers.
     */
    public void setRearSelfie(boolean isRearSelfie) {
        this.mIsRearSelfie = isRearSelfie;
        this.mEngine.setRearSelfieOption(isRearSelfie);
    }

    public void showRearSelfieGuideView() {
        Log.i(TAG, "showRearSelfieGuideView");
        if (!this.mCameraContext.isRunning()) {
            return;
        }
        // The view is created lazily and reused until hideRearSelfieGuideView clears it.
        if (this.mRearSelfieGuideView == null) {
            this.mRearSelfieGuideView = new RearSelfieGuideView(this.mCameraContext, this.mShootingModeProvider);
        }
        this.mRearSelfieGuideView.show();
    }

    public void showRearSelfieGuideViewDelay() {
        // Schedules a show only in rear selfie or while the help popup is visible. Replacing the
        // pending message means several calls within 300 ms give one show.
        if (!this.mIsRearSelfie && !this.mCameraContext.getLayerManager().getPopupLayerManager().isPopupVisible(PopupLayerManager.PopupId.REAR_SELFIE_HELP)) {
            return;
        }
        this.mHandler.removeMessages(16);
        this.mHandler.sendEmptyMessageDelayed(16, 300L);
    }

    /**
     * Order matters here: the flag, the setting and device state 6 are set before the preview is
     * changed, and the popup, face-rect reset and guide come last. The guide is shown at once, not
     * delayed.
     */
    public void startRearSelfie() {
        Log.i(TAG, "startRearSelfie");
        setRearSelfie(true);
        this.mCameraSettings.set(CameraSettings.Key.REAR_SELFIE_MODE, 1);
        this.mCameraContext.getLayerManager().getKeyScreenLayerManager().refreshRearSelfieShootingMode();
        this.mCameraContext.getDeviceStateManager().requestState(6);
        this.mCameraContext.getLayerManager().getMenuLayerManager().collapseMenu();
        // With facing 0, the mode either reconnects the maker or is inactivated, depending on
        // rear-selfie support. Otherwise the mode for switching camera is read before
        // onInactivate. The preview rect is sized from the stored back-camera resolution, and that
        // mode is set on the provider and then on the engine.
        if (this.mCameraSettings.getCameraFacing() == 0) {
            this.mCameraContext.getLayerManager().getPreviewAnimationLayerManager().requestPreviewAnimation(PreviewAnimationLayerManager.PreviewAnimationType.PREVIEW_CHANGE, this.mCameraContext.getPreviewManager().getPreviewLayoutRect());
            this.mEngine.getAeAfManager().resetAeAfAwb();
            if (this.mCameraContext.getShootingModeFeature().isRearSelfieSupported()) {
                this.mEngine.reconnectMaker();
            } else {
                this.mShootingModeProvider.onInactivate();
            }
        } else {
            int shootingModeForSwitchCamera = this.mCameraSettings.getShootingModeForSwitchCamera();
            this.mShootingModeProvider.onInactivate();
            int backCameraResolution = this.mCameraSettings.get(CameraSettings.Key.BACK_CAMERA_RESOLUTION);
            this.mCameraContext.getLayerManager().getPreviewAnimationLayerManager().requestPreviewAnimation(PreviewAnimationLayerManager.PreviewAnimationType.PREVIEW_CHANGE, this.mCameraContext.getPreviewManager().getPreviewLayoutRect(Resolution.getResolution(backCameraResolution)));
            this.mShootingModeProvider.setShootingMode(shootingModeForSwitchCamera, true);
            this.mEngine.changeShootingMode(shootingModeForSwitchCamera, true);
        }
        this.mShootingModeProvider.onRearSelfieModeChanged(true);
        // The second string is passed as the format argument of the rear-selfie-started balloon
        // text.
        this.mCameraContext.getLayerManager().getPopupLayerManager().showPopup(PopupLayerManager.PopupId.QUICK_SETTING, this.mCameraContext.getContext().getString(R.string.balloon_popup_rear_selfie_started, this.mCameraContext.getContext().getString(R.string.camera_quick_settings_prerecord_off)));
        this.mCameraContext.getLayerManager().getPreviewOverlayLayerManager().resetFaceRectView();
        this.mCameraContext.getLayerManager().getKeyScreenLayerManager().refreshButton();
        showRearSelfieGuideView();
    }

    public void stop() {
        Log.i(TAG, "stop");
        // Safe to call when not registered. onPause calls this, and onResume registers the lid
        // listener again.
        unregisterLidStateChangedListener();
        this.mCameraContext.getDeviceStateManager().unregisterDeviceStateListener(this);
    }

    /**
     * Clears the flag and setting first, cancels a running shutter timer, and then ends capture.
     * An astro capture is cancelled. Otherwise, with the multi-exposure lab feature, lab menu 0
     * and a capture or manual multi-exposure in progress, capture is stopped, with a merge
     * requested first when the shutter setting is 1.
     */
    public void stopRearSelfie() {
        Log.i(TAG, "stopRearSelfie");
        setRearSelfie(false);
        this.mCameraSettings.set(CameraSettings.Key.REAR_SELFIE_MODE, 0);
        if (this.mEngine.getShutterTimerManager().isTimerRunning()) {
            this.mEngine.getShutterTimerManager().cancelShutterTimer();
        }
        this.mShootingModeProvider.onRearSelfieModeChanged(false);
        this.mCameraContext.getLayerManager().getMenuLayerManager().collapseMenu();
        this.mCameraContext.getLayerManager().setKeyScreenLayerVisibility(true);
        this.mCameraContext.getLayerManager().getKeyScreenLayerManager().refreshRearSelfieShootingMode();
        if (this.mCameraContext.isShootingModeActivated() && this.mCameraContext.isCapturing() && this.mEngine.getCurrentCaptureType() == Engine.CaptureType.ASTRO_CAPTURE) {
            Engine engine = this.mEngine;
            engine.cancelCapture(engine.getCurrentCaptureType());
        } else if (FeatureSupport.isSupported(CameraFeature.SUPPORT_MULTI_EXPOSURE_LAB_FEATURES) && this.mCameraContext.getCameraSettings().getLabMenu() == 0 && (this.mCameraContext.isCapturing() || this.mCameraSettings.isMultiExposureManualCaptureInProgress())) {
            if (this.mCameraSettings.get(CameraSettings.Key.LABS_MULTI_EXPOSURE_SHUTTER) == 1) {
                this.mEngine.requestStopMultiExposureMerge();
            }
            Engine engine2 = this.mEngine;
            engine2.stopCapture(engine2.getCurrentCaptureType());
        }
        // Skipping when an animation is already requested avoids stacking a second preview-change
        // animation.
        if (!this.mCameraContext.getLayerManager().getPreviewAnimationLayerManager().isPreviewAnimationRequested()) {
            this.mCameraContext.getLayerManager().getPreviewAnimationLayerManager().requestPreviewAnimation(PreviewAnimationLayerManager.PreviewAnimationType.PREVIEW_CHANGE, this.mCameraContext.getPreviewManager().getPreviewLayoutRect());
        }
        this.mEngine.getAeAfManager().resetAeAfAwb();
        // AE/AF/AWB reset and maker reconnect run on every stop, whichever capture branch was
        // taken.
        this.mEngine.reconnectMaker();
        hideRearSelfieGuideView();
        this.mCameraContext.getLayerManager().getKeyScreenLayerManager().refreshButton();
    }

    public void unregisterLidStateChangedListener() {
        this.mCameraContext.getLidStateManager().unregisterLidStateChangedListener(this);
    }

    public void updateStatus() {
        // isNeedToCheckTentMode is evaluated twice, once for the log and once for the branch.
        Log.i(TAG, "updateStatus " + isNeedToCheckTentMode());
        if (isNeedToCheckTentMode()) {
            // With tent-mode support, the result comes from onDeviceStateChanged within the 100 ms
            // wait. Without it, FoldUtil is asked directly, and it is true here because
            // isNeedToCheckTentMode already required it.
            if (FeatureSupport.isSupported(CameraFeature.SUPPORT_TENT_MODE)) {
                this.mCameraContext.getDeviceStateManager().registerDeviceStateListener(this);
                waitTentModeListener();
            } else {
                setRearSelfie(FoldUtil.isRearSelfie(this.mCameraContext.getContext()));
            }
            // Writes REAR_SELFIE_MODE 1 when enabled. Nothing here writes 0.
            if (this.mIsRearSelfie) {
                this.mCameraSettings.set(CameraSettings.Key.REAR_SELFIE_MODE, 1);
            }
        }
    }

    /**
     * Holding the manager through a WeakReference keeps queued messages from keeping it reachable.
     * Built on the main looper, so handleMessage always runs on the main thread whatever thread
     * posts.
     */
    public static class RearSelfieHandler extends Handler {
        private final WeakReference<RearSelfieManager> mManager;

        public RearSelfieHandler(RearSelfieManager rearSelfieManager) {
            super(Looper.getMainLooper());
            this.mManager = new WeakReference<>(rearSelfieManager);
        }

        @Override // android.os.Handler
        public void handleMessage(Message message) {
            // Message 15 is the deferred stop and message 16 is the deferred guide show.
            int what = message.what;
            if (what == 15) {
                // Removing first collapses duplicate stop messages. While capturing, the stop is
                // retried every 300 ms until capture ends, then stopRearSelfie runs.
                removeMessages(15);
                if (this.mManager.get().mCameraContext.isCapturing()) {
                    sendEmptyMessageDelayed(15, 300L);
                    return;
                } else {
                    this.mManager.get().stopRearSelfie();
                    return;
                }
            }
            if (what == 16) {
                // showRearSelfieGuideView itself returns early when the camera is not running.
                this.mManager.get().showRearSelfieGuideView();
            }
        }
    }
}
