/*
 * Keeps the preview overlay view in step with camera state: layout bounds, guide and grid lines,
 * level guides, face and palm rectangles, multi-AF frames and debug text. start registers the
 * presenter with settings, layout, preview transition, display-type, AE/AF and engine callback
 * sources, plus a local broadcast receiver for shooting-mode activation; stop detaches every one
 * of them. Accelerometer use goes through a synchronized request flag and a background post, and
 * readings reach the inclinometer and level meter only while shooting mode is active and the
 * engine is previewing. It also builds multi-exposure bitmaps from a preview buffer or an edited
 * image. createAeAfPresenter must run before start, stop or clear, which dereference the AE/AF
 * presenter.
 */
package com.samsung.android.app.galaxyraw.layer.previewoverlay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

import androidx.lifecycle.DefaultLifecycleObserver;

import com.samsung.android.app.galaxyraw.core2.container.PictureDataInfo;
import com.samsung.android.app.galaxyraw.interfaces.AeAfManager;
import com.samsung.android.app.galaxyraw.interfaces.CallbackManager;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.GuidelineManager;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.PreviewManager;
import com.samsung.android.app.galaxyraw.interfaces.PreviewTransitionManager;
import com.samsung.android.app.galaxyraw.interfaces.Resolution;
import com.samsung.android.app.galaxyraw.interfaces.ShootingActionProvider;
import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.slider.DispatchRunnable;
import com.samsung.android.app.galaxyraw.layer.previewoverlay.aeaf.AeAfContract;
import com.samsung.android.app.galaxyraw.layer.previewoverlay.aeaf.AeAfPresenter;
import com.samsung.android.app.galaxyraw.provider.CameraLocalBroadcastManager;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.multiexposure.EditImageDetails;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.ImageUtils;
import com.samsung.android.app.galaxyraw.util.factory.RectFactory;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class PreviewOverlayLayerPresenter implements PreviewOverlayLayerContract.Presenter,
        CameraContext.FaceDetectionListener, PreviewManager.PreviewLayoutChangedListener,
        CameraSettings.CameraSettingChangedListener, AeAfManager.AeAfUiStateChangeListener,
        CallbackManager.MultiAfChangeListener, CallbackManager.HandGestureDetectionListener,
        CallbackManager.CameraDebugInfoListener, PreviewTransitionManager.PreviewTransitionStateListener,
        DefaultLifecycleObserver,
        GuidelineManager.GuidelineChangeListener,
        CameraContext.ChangeDisplayDeviceTypeListener {

    private static final String TAG = "PreviewOverlayLayerPresenter";

    /**
     * Delay in milliseconds before a palm rectangle is hidden, counted from the latest detection
     * because each detection reposts the hide.
     */
    private static final int HIDE_PALM_RECT_TIMEOUT = 300;

    private final CameraContext mCameraContext;
    private final CameraSettings mCameraSettings;
    private final Engine mEngine;

    private final ShootingActionProvider mShootingActionProvider;

    private final PreviewOverlayLayerContract.View mView;
    /**
     * Built once so the exact instance posted earlier can be removed from the main handler before
     * it is posted again.
     */
    private final Runnable mHidePalmRectRunnable;
    /**
     * Sub-display counterpart, posted only while dual preview is on.
     */
    private final Runnable mHideSubLcdPalmRectRunnable;


    /**
     * Created lazily by createAeAfPresenter and reused afterwards; start, stop and clear assume it
     * exists.
     */
    private AeAfPresenter mAeAfPresenter;
    /**
     * Set when the listener is registered and cleared on disable; startAccelerometerSensor treats
     * a non-null value as already started.
     */
    private SensorManager mSensorManager;
    /**
     * Set on enable and cleared on disable, so a background start that runs after a disable does
     * nothing.
     */
    private boolean mAccelerometerSensorRequested;
    private final SensorEventListener mSensorEventListener = new SensorEventListener() {
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            // Readings are dropped unless shooting mode is active and the engine is in PREVIEWING;
            // values 0 to 2 are the x, y and z acceleration, passed with the current preview
            // layout rect.
            if (!mCameraContext.isShootingModeActivated()) {
                return;
            }
            if (!mEngine.isCurrentState(Engine.State.PREVIEWING)) {
                return;
            }
            mView.updateAccelerationValue(event.values[0], event.values[1], event.values[2],
                    mCameraContext.getPreviewManager().getPreviewLayoutRect());
        }
    };
    /**
     * Handles the two shooting-mode actions registered in start; null intents, null actions and
     * other actions are ignored.
     */
    private final BroadcastReceiver mLocalBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null) {
                switch (intent.getAction()) {
                    case "camera.action.ACTIVATE_SHOOTING_MODE":
                        // The layout is refreshed first; the sensor and each level view are
                        // enabled only when isAccelerometerSensorAvailable holds, and each view
                        // also needs its own feature support.
                        refreshLayout();
                        if (isAccelerometerSensorAvailable()) {
                            enableAccelerometerSensor();
                            if (mCameraContext.getShootingModeFeature().isInclinometerSupported(mCameraSettings.getCameraFacing())) {
                                mView.enableInclinometerView(true);
                            }
                            if (mCameraContext.getShootingModeFeature().isLevelMeterSupported()) {
                                mView.enableLevelMeterView(true);
                            }
                        }
                        break;
                    case "camera.action.INACTIVATE_SHOOTING_MODE":
                        // Deactivation turns everything off without checking availability, so
                        // views enabled under earlier settings are also switched off.
                        mView.enableFaceRectView(false);
                        disableAccelerometerSensor();
                        mView.enableInclinometerView(false);
                        mView.enableLevelMeterView(false);
                        break;
                    default:
                        break;
                }
            }
        }
    };

    public PreviewOverlayLayerPresenter(CameraContext cameraContext, Engine engine,
                                        PreviewOverlayLayerContract.View view, ShootingActionProvider shootingActionProvider) {
        mCameraContext = cameraContext;
        mCameraSettings = mCameraContext.getCameraSettings();
        mEngine = engine;
        mView = view;
        mShootingActionProvider = shootingActionProvider;
        // Both hide runnables are created once here so removeCallbacks in onPalmDetected matches
        // the instance previously posted.
        mHidePalmRectRunnable = new DispatchRunnable(mView, 13);
        mHideSubLcdPalmRectRunnable = new PresenterTaskRunnable(this, 1);
    }

    private synchronized void enableAccelerometerSensor() {
        mAccelerometerSensorRequested = true;
        // Sets the request flag under the presenter's lock and posts a task to the background
        // handler instead of registering here.
        mCameraContext.getBackgroundHandler().post(new PresenterTaskRunnable(this, 0));
    }

    synchronized void startAccelerometerSensor() {
        // Returns if the request was withdrawn or a manager is already held, so repeated starts
        // register only once; being synchronized with disable, registration cannot interleave with
        // an unregister.
        if (!mAccelerometerSensorRequested || mSensorManager != null) {
            return;
        }
        Log.d(TAG, "enableAccelerometerSensor start");
        mSensorManager = (SensorManager)mCameraContext.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
        // If the system service is unavailable the field stays null, so a later start can try
        // again while the flag is still set.
        if (mSensorManager != null) {
            mSensorManager.registerListener(mSensorEventListener, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
        }
        Log.d(TAG, "enableAccelerometerSensor end");
    }

    /**
     * Cancels a pending start, and unregisters only when a listener is registered. Clearing the
     * manager lets a later start register again.
     */
    private synchronized void disableAccelerometerSensor() {
        mAccelerometerSensorRequested = false;
        if (mSensorManager != null) {
            Log.d(TAG, "disableAccelerometerSensor");
            mSensorManager.unregisterListener(mSensorEventListener);
            mSensorManager = null;
        }
    }

    /**
     * Available only when guide lines are on, GUIDE_LINE_TYPE is not 1, and the mode supports a
     * level meter or an inclinometer for the current facing.
     */
    private boolean isAccelerometerSensorAvailable() {
        if (0 == mCameraSettings.getGuideLine()) {
            return false;
        }
        if (mCameraSettings.get(CameraSettings.Key.GUIDE_LINE_TYPE) == 1) {
            return false;
        }
        return mCameraContext.getShootingModeFeature().isLevelMeterSupported() ||
                mCameraContext.getShootingModeFeature().isInclinometerSupported(mCameraSettings.getCameraFacing());
    }

    /**
     * Used by stop; unlike the deactivation broadcast it leaves the face rectangle view enabled.
     */
    private void hideLevelGuide() {
        disableAccelerometerSensor();
        mView.enableInclinometerView(false);
        mView.enableLevelMeterView(false);
    }

    @Override
    public void onPreviewLayoutChanged() {
        // Skipped while a display-device-type change is pending;
        // onChangeDisplayDeviceTypeCompleted refreshes instead.
        if (!mCameraContext.isChangeDisplayDeviceTypeRequested()) {
            refreshLayout();
        }
    }

    @Override
    public void onCameraSettingChanged(CameraSettings.Key key, int oldValue, int newValue) {
        if (key == CameraSettings.Key.GUIDE_LINE) {
            // A nonzero new value means guide lines are shown.
            mView.updateGuideLineSize(mCameraContext.getPreviewManager().getPreviewLayoutRect(), 0 != newValue);
        }

        if (key == CameraSettings.Key.GUIDE_LINE_TYPE) {

            // Type 2 hides the grid and any other type shows it; level guide alignment is
            // recomputed on every type change.
            if (newValue == 2) {

                mView.hideGridLine();
            } else {
                mView.showGridLine();
            }
            mView.updateLevelGuideLayout(isLevelGuideNeedToAlignedToTop());
        }

        if (key == CameraSettings.Key.REAR_SELFIE_MODE) {
            mView.setTranslateMatrix(mCameraContext.getPreviewManager().getPreviewDisplayMatrix());
        }
    }

    private void refreshLayout() {
        // Pushes the current preview layout rect and display matrix to each layout-dependent part
        // of the view, then re-enables face rectangles; used by start, activation broadcasts,
        // layout changes and display-type completion.
        Rect previewLayoutRect = mCameraContext.getPreviewManager().getPreviewLayoutRect();
        mView.updateLayoutBounds(previewLayoutRect);
        mView.updateAeAfTouchBoundary(previewLayoutRect, true);
        mView.setTranslateMatrix(mCameraContext.getPreviewManager().getPreviewDisplayMatrix());
        mView.updateGuideLineSize(previewLayoutRect, mCameraSettings.getGuideLine() != 0);
        mView.updateLevelGuideLayout(isLevelGuideNeedToAlignedToTop());
        mView.enableFaceRectView(true);
    }

    private boolean isGuideLineEnabled() {
        return 0 != mCameraSettings.get(CameraSettings.Key.GUIDE_LINE);
    }

    private boolean isLevelGuideNeedToAlignedToTop() {
        // True only in the FLEX_HORIZONTAL layout when the preview is not positioned at the top.
        return LayoutState.Type.FLEX_HORIZONTAL == getLayoutState().getType() && !getLayoutState().isPreviewPositionTop();
    }

    @Override
    public void onBottomBackgroundChanged() {
        mView.updateAeAfTouchBoundary(mCameraContext.getPreviewManager().getPreviewLayoutRect(), true);
    }

    @Override
    public void onPreviewTransitionState(PreviewTransitionManager.TransitionState transitionState, Rect fullSize, Rect previewSize) {
        // Guide lines follow the full-size rect unless the LCD is switched and the activity was
        // launched with selfie_tone_camera set to true.
        if (mCameraSettings.getGuideLine() != 0 &&
                (!isLCDSwitched() || !mCameraContext.getActivity().getIntent().getBooleanExtra("selfie_tone_camera", false))) {
            mView.updateGuideLineSize(fullSize, true);
        }
        mView.setTranslateMatrix(mCameraContext.getPreviewManager().getPreviewDisplayMatrix());
        // START hides the face and multi-AF overlays; NONE and END apply the new preview size to
        // bounds and touch area and bring face rectangles back.
        switch (transitionState) {
            case START:
                mView.enableFaceRectView(false);
                mView.hideMultiAfView();
                break;
            case NONE:
            case END:
                mView.updateLayoutBounds(previewSize);
                mView.updateAeAfTouchBoundary(previewSize, true);
                mView.enableFaceRectView(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onLayoutStateChanged(LayoutState layoutState, int orientation) {
        mView.updateLayoutState(layoutState, orientation);
        mView.updateLevelGuideLayout(isLevelGuideNeedToAlignedToTop());
    }

    @Override
    public void createAeAfPresenter(AeAfContract.View view) {
        // An existing presenter is reused, but the given view is bound to it on every call, so a
        // recreated view attaches to the same presenter.
        if (mAeAfPresenter == null) {
            mAeAfPresenter = new AeAfPresenter(mCameraContext, mEngine, view);
        }
        view.setPresenter(mAeAfPresenter);
    }

    @Override
    public void onAeAfUiStateChanged(AeAfManager.AeAfUiState state) {
        // Face rectangles show only in IDLE; any other state also hides the multi-AF view.
        if (state == AeAfManager.AeAfUiState.IDLE) {
            mView.enableFaceRectView(true);
        } else {
            mView.hideMultiAfView();
            mView.enableFaceRectView(false);
        }
    }

    @Override
    public void onMultiAfChanged(final byte[] frame) {
        // Frames are ignored unless AE/AF is idle and multi-AF mode is 1.
        if (mEngine.getAeAfManager().getAeAfUiState() != AeAfManager.AeAfUiState.IDLE) {
            return;
        }
        if (mCameraSettings.getMultiAfMode() != 1) {
            return;
        }
        // During capture, or when a preview animation is requested, the multi-AF view is
        // hidden instead of drawn.
        if (mCameraContext.isCapturing() || mCameraContext.getLayerManager().getPreviewAnimationLayerManager().isPreviewAnimationRequested()) {
            mView.hideMultiAfView();
        } else {
            mView.updateMultiAfView(frame);
        }
    }

    @Override
    public void onFaceDetection(Rect[] rect, boolean detectedMainFaceOnly) {
        // Main-face-only results are ignored; capture or a running shutter timer hides the rects,
        // tracking-AF focusing resets them, and otherwise the given rects are drawn.
        if (detectedMainFaceOnly) {
            return;
        }
        if (mCameraContext.isCapturing() || mEngine.getShutterTimerManager().isTimerRunning()) {
            mView.hideFaceRectView();
            return;
        }
        if (mEngine.getAeAfManager().getAeAfUiState() == AeAfManager.AeAfUiState.TRACKING_AF_FOCUSING) {
            mView.resetFaceRectView();
            return;
        }
        mView.updateFaceRect(rect);
    }

    @Override
    public void onCameraDebugInfoChanged(byte[] debugInfo) {
        // The whole array is decoded as UTF-8; malformed sequences become replacement characters
        // instead of throwing.
        String debugMessage = new String(debugInfo, StandardCharsets.UTF_8);
        mView.updateDebugInfo(debugMessage);
    }

    @Override
    public void onPalmDetected(Rect palmRect) {
        // A palm is ignored while the shutter timer runs or capture is unavailable.
        if (mEngine.getShutterTimerManager().isTimerRunning()) {
            return;
        }
        if (!mCameraContext.isCaptureAvailable()) {
            return;
        }
        mView.updatePalmRect(palmRect);
        // Removing before posting restarts the countdown; for example, detections at 0 and 200 ms
        // hide the rectangle at 500 ms, not at 300 ms.
        mCameraContext.getMainHandler().removeCallbacks(mHidePalmRectRunnable);
        mCameraContext.getMainHandler().postDelayed(mHidePalmRectRunnable, HIDE_PALM_RECT_TIMEOUT);
        mCameraContext.restartInactivityTimer();
        if (mCameraSettings.get(CameraSettings.Key.DUAL_PREVIEW) == 1) {
            mCameraContext.getDualPreviewManager().updatePalmRect(palmRect);
            mCameraContext.getMainHandler().removeCallbacks(mHideSubLcdPalmRectRunnable);
            mCameraContext.getMainHandler().postDelayed(mHideSubLcdPalmRectRunnable, HIDE_PALM_RECT_TIMEOUT);
        }
        // The shutter click comes after the overlays and timers are updated, tagged with
        // PALM_DETECTION as the input type.
        mShootingActionProvider.performShutterButtonClick(CameraContext.InputType.PALM_DETECTION);
    }

    void hideSubLcdPalmRect() {
        // Dual preview is checked again when the hide runs, since the setting may have changed
        // during the delay.
        if (mCameraSettings.get(CameraSettings.Key.DUAL_PREVIEW) == 1) {
            mCameraContext.getDualPreviewManager().hidePalmRect();
        }
    }

    @Override
    public void onInitialize() {
        // No lifecycle callback is overridden here, so DefaultLifecycleObserver's empty defaults
        // apply.
        mCameraContext.getActivity().getLifecycle().addObserver(this);
    }

    @Override
    public LayoutState getLayoutState() {
        return mCameraContext.getLayoutStateManager().getLayoutState();
    }

    @Override
    public Bitmap getMultiExposureBitMap(ByteBuffer previewBuffer, PictureDataInfo dataInfo, Rect bitmapSize) {
        // Reads capacity() bytes from the buffer's current position, so the position must be 0 or
        // get throws BufferUnderflowException; the buffer's position advances by that amount.
        byte[] data = new byte[previewBuffer.capacity()];
        previewBuffer.get(data);
        Bitmap result = ImageUtils.convertYuvToRGB(mCameraContext.getContext(),data, dataInfo.size.getWidth(), dataInfo.size.getHeight());
        int rotation;
        // Rotation is -180 for reverse landscape, 0 for forward landscape and 90 otherwise, and is
        // passed with the target size and 3 to getResizedBitmap.
        if (FoldUtil.isLandscapeReverse(mCameraContext.getContext())) {
            rotation = -180;
        } else if (FoldUtil.isLandscapeForward(mCameraContext.getContext())) {
            rotation = 0;
        } else {
            rotation = 90;
        }
        result = ImageUtils.getResizedBitmap(result, bitmapSize.width(), bitmapSize.height(), rotation, 3);
        result = updateBitmapForRearSelfie(result);
        return result;
    }

    private Bitmap updateBitmapForRearSelfie(Bitmap result) {
        // Mirrors only for rear selfie with SAVE_AS_FLIPPED at 0 and facing 0; rotation is -180 in
        // reverse landscape, 180 in forward landscape, 0 otherwise.
        if (mCameraContext.isRearSelfie() && mCameraSettings.get(CameraSettings.Key.SAVE_AS_FLIPPED) == 0 && mCameraSettings.getCameraFacing() == 0) {
            int rotation =  FoldUtil.isLandscapeReverse(mCameraContext.getContext()) ? -180 : FoldUtil.isLandscapeForward(mCameraContext.getContext()) ? 180 : 0;
            result = ImageUtils.rotateAndMirror(result, rotation, true);
        }
        return result;
    }

    @Override
    public Bitmap getMultiExposureBitMapFromSelection(EditImageDetails editImageDetails, Rect bitmapSize) {
        Log.i(TAG, "getMultiExposureBitMapFromSelection: "+editImageDetails);
        int rotation;
        // Rotations differ from the preview path: 90 in reverse landscape, -90 in forward
        // landscape, 0 otherwise, and no rear-selfie mirroring is applied.
        if (FoldUtil.isLandscapeReverse(mCameraContext.getContext())) {
            rotation = 90;
        } else if (FoldUtil.isLandscapeForward(mCameraContext.getContext())) {
            rotation = -90;
        } else {
            rotation = 0;
        }
        Bitmap result = ImageUtils.makeBitmap(editImageDetails.getEditedImagePath(), bitmapSize.width(), bitmapSize.height(),rotation);
        return result;
    }

    @Override
    public Rect getPreviewRect() {
        // While a transition animation runs, the rect is computed for the resolution held in
        // settings rather than taken from the current layout.
        if (mCameraContext.getPreviewManager().getPreviewTransitionManager().isPreviewTransitionAnimationRunning()) {
            Resolution cameraResolution = Resolution.getResolution(mCameraContext.getCameraSettings().getCameraResolution());
            return RectFactory.create(mCameraContext.getPreviewManager().getPreviewLayoutRect(cameraResolution));
        }
        return RectFactory.create(mCameraContext.getPreviewManager().getPreviewLayoutRect());
    }

    @Override
    public void onChangeDisplayDeviceTypeRequested() {

    }

    @Override
    public void onChangeDisplayDeviceTypeCompleted() {
        refreshLayout();
        // refreshLayout sizes guide lines from getGuideLine; this second update reads the
        // GUIDE_LINE key through isGuideLineEnabled.
        mView.updateGuideLineSize(mCameraContext.getPreviewManager().getPreviewLayoutRect(), isGuideLineEnabled());
    }

    @Override
    public boolean isFlexModePreviewPositionTop() {
        // A position value of 0 means top.
        return mCameraSettings.getFlexModePreviewPosition() == 0;
    }

    @Override
    public void start() {
        // Multi-AF and debug-info listeners are set into single slots, cleared with null in stop,
        // while the other sources are registered; mAeAfPresenter is started without a null check.
        mView.setFaceRectAutoHideEnabled(true);
        mCameraContext.registerFaceDetectionListener(this);
        mCameraSettings.registerCameraSettingChangedListener(CameraSettings.Key.GUIDE_LINE, this);
        mCameraSettings.registerCameraSettingChangedListener(CameraSettings.Key.GUIDE_LINE_TYPE, this);
        mCameraSettings.registerCameraSettingChangedListener(CameraSettings.Key.REAR_SELFIE_MODE, this);
        mCameraContext.getLayoutStateManager().registerLayoutStateChangedListener(this);
        mCameraContext.getPreviewManager().getPreviewTransitionManager().registerPreviewTransitionStateListener(this);
        mCameraContext.getPreviewManager().registerPreviewLayoutChangedListener(this);
        mCameraContext.registerChangeDisplayDeviceTypeListener(this);
        mEngine.getAeAfManager().registerAeAfUiStateChangeListener(this);
        mEngine.getCallbackManager().setMultiAfChangeListener(this);
        mEngine.getCallbackManager().registerHandGestureListener(this);
        mEngine.getCallbackManager().setCameraDebugInfoListener(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("camera.action.ACTIVATE_SHOOTING_MODE");
        intentFilter.addAction("camera.action.INACTIVATE_SHOOTING_MODE");
        CameraLocalBroadcastManager.register(mCameraContext.getApplicationContext(), mLocalBroadcastReceiver, intentFilter);
        mAeAfPresenter.start();
        // The layout is refreshed last, after every listener and the AE/AF presenter are in place.
        refreshLayout();
    }

    @Override
    public void stop() {
        // View overlays are reset first, then hideLevelGuide drops the sensor request and
        // unregisters it, then each source attached in start is detached.
        mView.resetFaceRectView();
        mView.hidePalmRect();
        mView.setFaceRectAutoHideEnabled(false);
        hideLevelGuide();
        mCameraSettings.unregisterCameraSettingChangedListener(CameraSettings.Key.GUIDE_LINE, this);
        mCameraSettings.unregisterCameraSettingChangedListener(CameraSettings.Key.GUIDE_LINE_TYPE, this);
        mCameraSettings.unregisterCameraSettingChangedListener(CameraSettings.Key.REAR_SELFIE_MODE, this);
        mCameraContext.unregisterFaceDetectionListener(this);
        mCameraContext.getLayoutStateManager().unregisterLayoutStateChangedListener(this);
        mCameraContext.getPreviewManager().getPreviewTransitionManager().unregisterPreviewTransitionStateListener(this);
        mCameraContext.getPreviewManager().unregisterPreviewLayoutChangedListener(this);
        mCameraContext.unregisterChangeDisplayDeviceTypeListener(this);
        CameraLocalBroadcastManager.unregister(mCameraContext.getApplicationContext(), mLocalBroadcastReceiver);
        mEngine.getAeAfManager().unregisterAeAfUiStateChangeListener(this);
        mEngine.getCallbackManager().setMultiAfChangeListener(null);
        mEngine.getCallbackManager().unregisterHandGestureListener(this);
        mEngine.getCallbackManager().setCameraDebugInfoListener(null);
        mAeAfPresenter.stop();
    }

    @Override
    public void clear() {
        // Only the AE/AF presenter is cleared, and it must already exist.
        mAeAfPresenter.clear();
    }
}
