/*
 * Owns the camera screen's layer presenters and relays app-wide events to them and to its own
 * view. Every get...LayerPresenter call builds a new child presenter and records it, so start,
 * stop and clear reach every child created so far, in creation order. onInitialize attaches this
 * object to the activity lifecycle and clear detaches it. Between those calls, onStart and onStop
 * register and unregister it for layout-state and preview-transition callbacks, while start and
 * stop do the same for fold display-type callbacks on fold devices. On a layout change, children
 * that implement LcdChangeEventListener are told first, and the view is updated after them.
 */
package com.samsung.android.app.galaxyraw.layer;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.samsung.android.app.galaxyraw.core2.container.PictureDataInfo;
import com.samsung.android.app.galaxyraw.interfaces.BaseContract;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.LayerManager;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.PreviewTransitionManager;
import com.samsung.android.app.galaxyraw.interfaces.ShootingActionProvider;
import com.samsung.android.app.galaxyraw.layer.captureview.CaptureViewLayerContract;
import com.samsung.android.app.galaxyraw.layer.captureview.CaptureViewLayerPresenter;
import com.samsung.android.app.galaxyraw.layer.keyscreen.KeyScreenLayerContract;
import com.samsung.android.app.galaxyraw.layer.keyscreen.KeyScreenLayerPresenter;
import com.samsung.android.app.galaxyraw.layer.menu.MenuLayerContract;
import com.samsung.android.app.galaxyraw.layer.menu.MenuLayerPresenter;
import com.samsung.android.app.galaxyraw.layer.popup.PopupLayerContract;
import com.samsung.android.app.galaxyraw.layer.popup.PopupLayerPresenter;
import com.samsung.android.app.galaxyraw.layer.previewanimation.PreviewAnimationLayerContract;
import com.samsung.android.app.galaxyraw.layer.previewanimation.PreviewAnimationLayerPresenter;
import com.samsung.android.app.galaxyraw.layer.previewoverlay.PreviewOverlayLayerContract;
import com.samsung.android.app.galaxyraw.layer.previewoverlay.PreviewOverlayLayerPresenter;
import com.samsung.android.app.galaxyraw.layer.shootingmode.ShootingModeLayerContract;
import com.samsung.android.app.galaxyraw.layer.shootingmode.ShootingModeLayerPresenter;
import com.samsung.android.app.galaxyraw.layer.shootingmodeoverlay.ShootingModeOverlayLayerContract;
import com.samsung.android.app.galaxyraw.layer.shootingmodeoverlay.ShootingModeOverlayLayerPresenter;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.ImageUtils;
import com.samsung.android.app.galaxyraw.util.PerformanceLog;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public class LayerManagerPresenter implements LayerManagerContract.Presenter,
                                                    PreviewTransitionManager.PreviewTransitionStateListener,
                                                    CameraContext.ChangeDisplayDeviceTypeListener {

    private static final String TAG = "LayerManagerPresenter";
    private final CameraContext mCameraContext;
    private final Engine mEngine;
    private final LayerManagerContract.View mView;
    private final ShootingActionProvider mShootingActionProvider;
    /**
     * Child presenters in creation order; start, stop and clear are forwarded to each one. clear
     * sets this to null, so clear must be the last call made on this object.
     */
    private ArrayList<BaseContract.Presenter> mLayerPresenterArray = new ArrayList<>();

    /**
     * Lets other code push an LCD change to one presenter; a presenter that is not a
     * LcdChangeEventListener is left untouched.
     */
    static public void notifyLcdChanged(BaseContract.Presenter presenter) {
        notifyLcdChangeListener(presenter);
    }

    static private void notifyLcdChangeListener(BaseContract.Presenter presenter) {
        if (presenter instanceof LayerManager.LcdChangeEventListener) {
            ((LayerManager.LcdChangeEventListener) presenter).onLcdChanged();
        }
    }

    public LayerManagerPresenter(CameraContext cameraContext,
                                 Engine engine,
                                 LayerManagerContract.View view,
                                 ShootingActionProvider shootingActionProvider) {
        mCameraContext = cameraContext;
        mEngine = engine;
        mView = view;
        mShootingActionProvider = shootingActionProvider;
    }

    @Override
    public void clear() {
        // Detaches from the lifecycle before tearing down children, so no onStart/onStop can reach
        // a half-cleared object.
        LifecycleOwner lifecycleOwner = mCameraContext.getActivity();
        Lifecycle lifecycle = lifecycleOwner.getLifecycle();
        lifecycle.removeObserver(this);

        mLayerPresenterArray.forEach(BaseContract.Presenter::clear);
        mLayerPresenterArray.clear();
        mLayerPresenterArray = null;
    }

    @Override
    public CaptureViewLayerContract.Presenter getCaptureViewLayerPresenter(CaptureViewLayerContract.View view) {
        // A new presenter is built on every call, so asking twice for the same layer leaves two
        // tracked presenters, and both are started, stopped and cleared.
        CaptureViewLayerPresenter captureViewLayerPresenter = new CaptureViewLayerPresenter(mCameraContext, mEngine, view);
        mLayerPresenterArray.add(captureViewLayerPresenter);
        return captureViewLayerPresenter;
    }

    @Override
    public KeyScreenLayerContract.Presenter getKeyScreenLayerPresenter(KeyScreenLayerContract.View view) {
        KeyScreenLayerPresenter keyScreenLayerPresenter = new KeyScreenLayerPresenter(mCameraContext, mEngine, view, mShootingActionProvider);
        mLayerPresenterArray.add(keyScreenLayerPresenter);
        return keyScreenLayerPresenter;

    }

    @Override
    public LayerPreviewTouchEventManager getLayerGestureManager() {
        // Unlike the layer presenters, this manager is not added to mLayerPresenterArray, so its
        // clear is the caller's job; each call returns a fresh instance.
        return new LayerPreviewTouchEventManager(mCameraContext, mEngine);
    }

    @Override
    public LayerKeyEventManager getLayerKeyEventManager() {
        return new LayerKeyEventManager(mCameraContext, mEngine, mShootingActionProvider);
    }

    @Override
    public LayoutState getLayoutState() {
        return mCameraContext.getLayoutStateManager().getLayoutState();
    }

    @Override
    public MenuLayerContract.Presenter getMenuLayerPresenter(MenuLayerContract.View view) {
        MenuLayerPresenter menuLayerPresenter = new MenuLayerPresenter(mCameraContext, mEngine, view);
        mLayerPresenterArray.add(menuLayerPresenter);
        return menuLayerPresenter;
    }

    @Override
    public Bitmap getMultiExposureBitMap(ByteBuffer yuvByte, PictureDataInfo pictureDataInfo, Rect rect) {
        // get(byte[]) reads capacity() bytes from the current position, so the buffer must sit at
        // position 0 with limit equal to capacity or a BufferUnderflowException is thrown.
        byte[] nv21 = new byte[yuvByte.capacity()];
        yuvByte.get(nv21);

        Bitmap bitmap = ImageUtils.convertYuvToRGB(mCameraContext.getContext(), nv21, pictureDataInfo.size.getWidth(), pictureDataInfo.size.getHeight());
        float degrees;
        // Rotation follows the fold posture: reverse landscape gives -180, forward landscape 0,
        // and anything else, such as portrait, 90.
        if (FoldUtil.isLandscapeReverse(mCameraContext.getContext())) {
            degrees = -180f;
        } else {
            degrees = FoldUtil.isLandscapeForward(mCameraContext.getContext()) ? 0 : 90f;
        }

        // The converted frame is scaled to the target rect and rotated in one step, so the result
        // matches rect.width() by rect.height() on screen.
        bitmap = ImageUtils.getResizedBitmap(bitmap, rect.width(), rect.height(), (int) degrees, 3);

        return bitmap;
    }

    @Override
    public PopupLayerContract.Presenter getPopupLayerPresenter(PopupLayerContract.View view) {
        PopupLayerPresenter popupLayerPresenter = new PopupLayerPresenter(mCameraContext, mEngine, view);
        mLayerPresenterArray.add(popupLayerPresenter);
        return popupLayerPresenter;
    }

    @Override
    public PreviewAnimationLayerContract.Presenter getPreviewAnimationLayerPresenter(PreviewAnimationLayerContract.View view) {
        PreviewAnimationLayerPresenter previewAnimationLayerPresenter = new PreviewAnimationLayerPresenter(mCameraContext, mEngine, view);
        mLayerPresenterArray.add(previewAnimationLayerPresenter);
        return previewAnimationLayerPresenter;
    }

    @Override
    public PreviewOverlayLayerContract.Presenter getPreviewOverlayLayerPresenter(PreviewOverlayLayerContract.View view) {
        PreviewOverlayLayerPresenter previewOverlayLayerPresenter = new PreviewOverlayLayerPresenter(mCameraContext, mEngine, view, mShootingActionProvider);
        mLayerPresenterArray.add(previewOverlayLayerPresenter);
        return previewOverlayLayerPresenter;
    }

    @Override
    public ShootingModeLayerContract.Presenter getShootingModeLayerPresenter(ShootingModeLayerContract.View view) {
        ShootingModeLayerPresenter shootingModeLayerPresenter = new ShootingModeLayerPresenter(mCameraContext, mEngine, view);
        mLayerPresenterArray.add(shootingModeLayerPresenter);
        return shootingModeLayerPresenter;
    }

    @Override
    public ShootingModeOverlayLayerContract.Presenter getShootingModeOverlayLayerPresenter(ShootingModeOverlayLayerContract.View view) {
        ShootingModeOverlayLayerPresenter shootingModeOverlayLayerPresenter = new ShootingModeOverlayLayerPresenter(mCameraContext, mEngine, view, mShootingActionProvider);
        mLayerPresenterArray.add(shootingModeOverlayLayerPresenter);
        return shootingModeOverlayLayerPresenter;
    }

    @Override
    public boolean isCaptureViewAvailable() {
        // False when the multi-exposure frame editor setting is 1, or in landscape with a
        // FLEX_VERTICAL layout; for example, setting 0 in portrait gives true.
        return (mCameraContext.getCameraSettings().get(CameraSettings.Key.LABS_MULTI_EXPOSURE_FRAME_EDITOR) != 1)
                && !(FoldUtil.isLandscape(mCameraContext.getContext())
                && getLayoutState().getType() == LayoutState.Type.FLEX_VERTICAL);
    }

    @Override
    public boolean isCapturing() {
        return mCameraContext.isCapturing();
    }

    @Override
    public boolean isLCDSwitched() {
        // Always reports false; the FoldUtil call's result does not affect the answer.
        FoldUtil.isTabletTypeMainLcd();
        return false;
    }

    @Override
    public void onChangeDisplayDeviceTypeCompleted() {
        // Flags the view so that the next orientation change after a display switch is handled as
        // forced.
        mView.setForcedOrientationChangeEvent(true);
    }

    @Override
    public void onChangeDisplayDeviceTypeRequested() {
    }

    @Override
    public void onInitialize() {
        LifecycleOwner lifecycleOwner = mCameraContext.getActivity();
        Lifecycle lifecycle = lifecycleOwner.getLifecycle();
        // Adding the observer lets the activity lifecycle drive onStart and onStop; androidx
        // replays missed events on add, so onStart runs at once if the activity is already
        // started.
        lifecycle.addObserver(this);
    }

    @Override
    public void onLayoutStateChanged(LayoutState layoutState, int systemUiVisibility) {
        // Children hear about the LCD change before the view relayouts, so their state is current
        // when the view redraws.
        mLayerPresenterArray.forEach(LayerManagerPresenter::notifyLcdChangeListener);

        if(mView != null) {
            // mView is cast to LayerManagerView here, so the view passed to the constructor must
            // be that class.
            if(((LayerManagerView)mView).getVisibility() != View.VISIBLE) {
                ((LayerManagerView) mView).setVisibility(View.VISIBLE);
            }
        }
        mView.updateLayoutState(layoutState, systemUiVisibility);
    }

    @Override
    public void onPreviewTransitionState(PreviewTransitionManager.TransitionState transitionState, Rect currentPreviewRect, Rect previewResourceTargetRect) {
        // Only the target rect is passed to the view; the current preview rect is not used.
        mView.updatePreviewGuideLine(transitionState, previewResourceTargetRect);
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        // With histogram support for the current facing, the capture view is hidden only in
        // landscape with a FLEX_VERTICAL layout; without that support it is always shown.
        if(mCameraContext.isCaptureViewSupported()) {
            if (mCameraContext.getShootingModeFeature().isHistogramSupported(mCameraContext.getCameraSettings().getCameraFacing())) {
                boolean visibility = false;
                if (getLayoutState().getType() != LayoutState.Type.FLEX_VERTICAL
                        || !FoldUtil.isLandscape(mCameraContext.getContext())) {
                    visibility = true;
                }
                mCameraContext.getLayerManager().getCaptureViewLayerManager().setLayerVisibility(visibility);
            } else {
                mCameraContext.getLayerManager().getCaptureViewLayerManager().setLayerVisibility(true);
            }
        }

        // Paired with the unregister calls in onStop, so layout and transition callbacks arrive
        // only while the activity is started.
        mCameraContext.getLayoutStateManager().registerLayoutStateChangedListener(this);
        mCameraContext.getPreviewManager().getPreviewTransitionManager().registerPreviewTransitionStateListener(this);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        mCameraContext.getLayoutStateManager().unregisterLayoutStateChangedListener(this);
        mCameraContext.getPreviewManager().getPreviewTransitionManager().unregisterPreviewTransitionStateListener(this);
    }

    @Override
    public void start() {
        PerformanceLog.log("Launch - LayerManagerPresenter start", true);
        // Children start before the guideline is drawn.
        mLayerPresenterArray.forEach(BaseContract.Presenter::start);

        Rect previewRect = mCameraContext.getPreviewManager().getPreviewLayoutRect();
        // Draws the guideline as if a transition had just ended, using the current layout rect, so
        // it is correct before any transition callback arrives.
        mView.updatePreviewGuideLine(PreviewTransitionManager.TransitionState.END, previewRect);

        // Display-type callbacks exist only on fold devices; stop uses the same check to
        // unregister.
        if (FoldUtil.isDeviceTypeFold()) {
            mCameraContext.registerChangeDisplayDeviceTypeListener(this);
        }
        PerformanceLog.log("Launch - LayerManagerPresenter start", false);
    }

    @Override
    public void stop() {
        PerformanceLog.log("Exit - LayerManagerPresenter stop", true);
        // Children stop in the same order they started.
        mLayerPresenterArray.forEach(BaseContract.Presenter::stop);

        if (FoldUtil.isDeviceTypeFold()) {
            mCameraContext.unregisterChangeDisplayDeviceTypeListener(this);
        }
        PerformanceLog.log("Exit - LayerManagerPresenter stop", false);
    }
}
