/*
 * Turns center shutter button gestures from the view into shooting actions and floating-button
 * overlay changes, and tracks whether a burst capture is running. onInitialize adds the presenter
 * as an activity lifecycle observer and clear removes it. While it is observing, onStart registers
 * it for layout-state and burst-capture callbacks and onStop unregisters both. Engine burst
 * callbacks set a flag that isBurstCapturing reads, and layout-state changes are passed straight
 * to the view. Swipe-up and touch-down read the floating camera button setting, using the sub-LCD
 * key only when that feature is supported and the device is folded.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.centerbutton;

import app.camera.config.CameraFeature;
import app.view.FeatureSupport;

import androidx.lifecycle.LifecycleOwner;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.ShootingActionProvider;
import com.samsung.android.app.galaxyraw.util.FoldUtil;

public class CenterButtonPresenter implements CenterButtonContract.Presenter, Engine.BurstCaptureEventListener {
    private final CameraContext mCameraContext;

    private final Engine mEngine;

    /**
     * Written only by the burst callbacks and by onStart.
     */
    private boolean mIsBurstCapturing = false; // whether a burst capture is in progress

    private final ShootingActionProvider mShootingActionProvider;

    private final CenterButtonContract.View mView;

    public CenterButtonPresenter(CameraContext cameraContext, Engine engine, CenterButtonContract.View view, ShootingActionProvider shootingActionProvider) {
        this.mCameraContext = cameraContext;
        this.mEngine = engine;
        this.mView = view;
        this.mShootingActionProvider = shootingActionProvider;
    }

    /**
     * Undoes onInitialize. Once removed, the presenter gets no more onStart or onStop calls.
     */
    @Override
    public void clear() {
        mCameraContext.getActivity().getLifecycle().removeObserver(this);
    }

    @Override // com.samsung.android.app.galaxyraw.layer.keyscreen.centerbutton.CenterButtonContract.Presenter
    public LayoutState getLayoutState() {
        return mCameraContext.getLayoutStateManager().getLayoutState();
    }

    @Override // com.samsung.android.app.galaxyraw.layer.keyscreen.centerbutton.CenterButtonContract.Presenter
    public boolean isBurstCapturing() {
        return mIsBurstCapturing;
    }

    @Override // com.samsung.android.app.galaxyraw.layer.keyscreen.centerbutton.CenterButtonContract.Presenter
    public boolean isChangeDisplayDeviceTypeRequested() {
        return mCameraContext.isChangeDisplayDeviceTypeRequested();
    }

    @Override // com.samsung.android.app.galaxyraw.layer.keyscreen.centerbutton.CenterButtonContract.Presenter
    public boolean isStartAnimationRequired() {
        return FeatureSupport.isSupported(CameraFeature.SUPPORT_APPLICATION_START_ANIMATION);
    }

    @Override // com.samsung.android.app.galaxyraw.interfaces.Engine.BurstCaptureEventListener
    public void onBurstCaptureCompleted() {
        this.mIsBurstCapturing = false;
    }

    @Override // com.samsung.android.app.galaxyraw.interfaces.Engine.BurstCaptureEventListener
    public void onBurstCaptureProgress(int i) {
    }

    @Override // com.samsung.android.app.galaxyraw.interfaces.Engine.BurstCaptureEventListener
    public void onBurstCaptureStarted() {
        this.mIsBurstCapturing = true;
    }

    @Override // com.samsung.android.app.galaxyraw.layer.keyscreen.centerbutton.CenterButtonContract.Presenter
    public void onFloatingShutterButtonMove(int x, int y) {
        mCameraContext.getLayerManager().getOverlayLayerManager().updateFloatingShutterButtonPosition(x, y);
    }

    @Override // com.samsung.android.app.galaxyraw.layer.keyscreen.centerbutton.CenterButtonContract.Presenter
    public void onInitialize() {
        mCameraContext.getActivity().getLifecycle().addObserver(this);
    }

    @Override
    public void onLayoutStateChanged(LayoutState layoutState, int i) {
        this.mView.updateLayoutState(layoutState, i);
    }

    @Override // com.samsung.android.app.galaxyraw.layer.keyscreen.centerbutton.CenterButtonContract.Presenter
    public boolean onLongPress() {
        return false;
    }

    @Override // com.samsung.android.app.galaxyraw.layer.keyscreen.centerbutton.CenterButtonContract.Presenter
    public boolean onShutterButtonClick() {
        return this.mShootingActionProvider.performShutterButtonClick(CameraContext.InputType.VIEW_CLICK);
    }

    @Override // com.samsung.android.app.galaxyraw.layer.keyscreen.centerbutton.CenterButtonContract.Presenter
    public boolean onShutterButtonSwipeUp(int x, int y) {
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_FLOATING_CAMERA_BUTTON_SUB_LCD)) {
            // A value of 0 means off, as the inline comments mark; any other value lets the swipe
            // go on.
            if (FoldUtil.isFolded() && mCameraContext.getCameraSettings().get(CameraSettings.Key.FLOATING_CAMERA_BUTTON_SUB_LCD) == 0) { // OFF
                return false;
            }

            if (!FoldUtil.isFolded() && mCameraContext.getCameraSettings().get(CameraSettings.Key.FLOATING_CAMERA_BUTTON) == 0) { // OFF
                return false;
            }
        } else {
            if (mCameraContext.getCameraSettings().get(CameraSettings.Key.FLOATING_CAMERA_BUTTON) == 0) { // OFF
                return false;
            }
        }

        // If the floating button is already shown it returns false. Otherwise it shows the button,
        // moves it to the swipe point and returns true.
        if (mCameraContext.getLayerManager().getOverlayLayerManager().isFloatingShutterButtonVisible()) {
            return false;
        } else {
            mCameraContext.getLayerManager().getOverlayLayerManager().showFloatingShutterButton(true);
            mCameraContext.getLayerManager().getOverlayLayerManager().updateFloatingShutterButtonPosition(x, y);

            return true;
        }
    }

    @Override // com.samsung.android.app.galaxyraw.layer.keyscreen.centerbutton.CenterButtonContract.Presenter
    public boolean onShutterButtonTouchDown() {
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_FLOATING_CAMERA_BUTTON_SUB_LCD)) {
            if (FoldUtil.isFolded() && mCameraContext.getCameraSettings().get(CameraSettings.Key.FLOATING_CAMERA_BUTTON_SUB_LCD) == 1) { // ON
                return false;
            }

            if (!FoldUtil.isFolded() && mCameraContext.getCameraSettings().get(CameraSettings.Key.FLOATING_CAMERA_BUTTON) == 1) { // ON
                return false;
            }
        } else {
            if (mCameraContext.getCameraSettings().get(CameraSettings.Key.FLOATING_CAMERA_BUTTON) == 1) { // ON
                return false;
            }
        }

        return this.mShootingActionProvider.performShutterButtonTouchDown(CameraContext.InputType.VIEW_CLICK);
    }

    @Override // com.samsung.android.app.galaxyraw.layer.keyscreen.centerbutton.CenterButtonContract.Presenter
    public boolean onShutterButtonTouchUp() {
        return this.mShootingActionProvider.performShutterButtonTouchUp(CameraContext.InputType.VIEW_CLICK);
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        this.mIsBurstCapturing = false;

        this.mCameraContext.getLayoutStateManager().registerLayoutStateChangedListener(this);
        this.mEngine.registerBurstCaptureEventListener(this);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        this.mCameraContext.getLayoutStateManager().unregisterLayoutStateChangedListener(this);
        this.mEngine.unregisterBurstCaptureEventListener(this);
    }

    @Override // com.samsung.android.app.galaxyraw.layer.keyscreen.centerbutton.CenterButtonContract.Presenter
    public boolean onStopButtonClick() {
        return false;
    }

    @Override // com.samsung.android.app.galaxyraw.layer.keyscreen.centerbutton.CenterButtonContract.Presenter
    public void onSwipeDownEnd() {
        this.mShootingActionProvider.performShutterButtonClick(CameraContext.InputType.VIEW_CLICK);
    }

    @Override // com.samsung.android.app.galaxyraw.layer.keyscreen.centerbutton.CenterButtonContract.Presenter
    public boolean onSwipeDownReachMax() {
        return false;
    }

    @Override // com.samsung.android.app.galaxyraw.layer.keyscreen.centerbutton.CenterButtonContract.Presenter
    public boolean onSwipeDownStarted() {
        if (this.mCameraContext.isCapturing()) {
            return false;
        }

        if (!this.mCameraContext.isCaptureAvailable()) {
            return false;
        }

        return true;
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
        this.mView.resetView();
    }
}
