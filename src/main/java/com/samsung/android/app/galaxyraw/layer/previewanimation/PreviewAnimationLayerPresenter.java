/*
 * Drives the preview animation layer view from camera, layout and lifecycle events. A
 * preview-animation request asks the engine for a snapshot, which returns through
 * onPreviewSnapShotTaken; a RESUME_CAMERA snapshot is kept for later, and any other snapshot is
 * posted to the main handler to be animated. Layout-state, fold-transition and orientation events
 * resize the preview through the transition manager and report the new preview rect to the view.
 * Engine and lifecycle registration happen in the constructor and are undone in clear, while
 * transition and view-size listeners are added in start and removed in stop. One paused snapshot
 * bitmap is shared by onPreviewSnapShotTaken, onResume and onShowResumeCameraAnimationRequested,
 * and it is recycled when replaced or once shown.
 */
package com.samsung.android.app.galaxyraw.layer.previewanimation;

import app.view.FeatureSupport;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import app.camera.config.CameraFeature;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.PreviewAnimationLayerManager;
import com.samsung.android.app.galaxyraw.interfaces.PreviewAreaInfo;
import com.samsung.android.app.galaxyraw.interfaces.PreviewTransitionManager;
import com.samsung.android.app.galaxyraw.interfaces.Resolution;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.ImageUtils;
import com.samsung.android.app.galaxyraw.util.LayoutUtil;
import com.samsung.android.app.galaxyraw.util.Util;
import com.samsung.android.app.galaxyraw.util.factory.RectFactory;

public class PreviewAnimationLayerPresenter implements PreviewAnimationLayerContract.Presenter, Engine.PreviewEventListener, DefaultLifecycleObserver, PreviewTransitionManager.PreviewTransitionStateListener, PreviewAnimationLayerManager.PreviewAnimationViewSizeChangeListener {

    private final CameraContext mCameraContext;
    private final Engine mEngine;
    /**
     * Main-looper handler used for the orientation refresh and for deferred transition-area
     * reports; clear() removes everything queued on it.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Last layout state delivered to onLayoutStateChanged, seeded from the manager at
     * construction. onPreviewTransitionRequested reads this cached copy, while most other methods
     * query the manager afresh.
     */
    private LayoutState mLayoutState;
    /**
     * A single runnable instance, so onOrientationChangeRequested can remove a still-queued post
     * before posting again.
     */
    private final Runnable mOrientationChangeRunnable;
    /**
     * Snapshot held for the resume-camera animation. It is owned here and recycled when replaced
     * or after it has been shown.
     */
    private Bitmap mPausedPreviewSnapShotBitmap;
    private final PreviewAnimationLayerContract.View mView;

    /**
     * Does nothing; size changes reported with a PreviewAreaInfo are not acted on.
     */
    @Override
    public void onPreviewAnimationViewSizeChanged(PreviewAreaInfo previewAreaInfo) {
    }

    /**
     * Reads the initial layout state, then registers as the engine's preview listener and as an
     * activity lifecycle observer; clear() removes both registrations.
     */
    public PreviewAnimationLayerPresenter(CameraContext context, Engine engine, PreviewAnimationLayerContract.View view) {
        this.mCameraContext = context;
        this.mEngine = engine;
        this.mView = view;
        this.mLayoutState = context.getLayoutStateManager().getLayoutState();
        engine.registerPreviewEventListener(this);
        context.getActivity().getLifecycle().addObserver(this);
        this.mOrientationChangeRunnable = this::refreshPreviewLayout;
        engine.registerPreviewEventListener(this);
        context.getActivity().getLifecycle().addObserver(this);
    }

    /**
     * Prefers the shooting mode's preview resolution for the current camera facing. When that is
     * null, it falls back to the resolution parsed from the camera resolution setting.
     */
    private Resolution getCurrentResolution() {
        int cameraFacing = this.mCameraContext.getCameraSettings().getCameraFacing();
        Resolution previewResolution = this.mCameraContext.getShootingModeFeature().getPreviewResolution(cameraFacing);
        if (previewResolution != null) {
            return previewResolution;
        }
        return Resolution.getResolution(this.mCameraContext.getCameraSettings().getCameraResolution());
    }

    /**
     * True only on fold-type devices in the capture view, capture view with tablet, or flex
     * vertical layouts; refreshPreviewLayout resizes these through the transition manager.
     */
    private boolean isPreviewTransitionNeeded(LayoutState layoutState) {
        return FoldUtil.isDeviceTypeFold() && (layoutState.getType() == LayoutState.Type.CAPTURE_VIEW || layoutState.getType() == LayoutState.Type.CAPTURE_VIEW_WITH_TABLET || layoutState.getType() == LayoutState.Type.FLEX_VERTICAL);
    }

    /**
     * Runs from mHandler after an orientation request. Transition layouts resize the preview,
     * passing true only when no preview animation has been requested. The tablet layout reports
     * the current preview rect to the view, and any other layout does nothing.
     */
    private void refreshPreviewLayout() {
        LayoutState layoutState = this.mCameraContext.getLayoutStateManager().getLayoutState();
        if (isPreviewTransitionNeeded(layoutState)) {
            this.mCameraContext.getPreviewManager().getPreviewTransitionManager().updatePreviewLayoutSize(!this.mCameraContext.getLayerManager().getPreviewAnimationLayerManager().isPreviewAnimationRequested());
        } else if (layoutState.getType() == LayoutState.Type.TABLET) {
            this.mView.notifyPreviewAreaInfoChanged(this.mCameraContext.getPreviewManager().getPreviewLayoutRect(), getLayoutState().getType().isRotatableType());
        }
    }

    /**
     * Scales the snapshot with ImageUtils.scaleCenterCrop to the current window size and animates
     * it over a rect covering the whole window from the origin. For example, a 1080x2340 window
     * gives Rect(0, 0, 1080, 2340).
     */
    void startCenterCropAnimation(Bitmap bitmap) {
        Bitmap scaleCenterCrop = ImageUtils.scaleCenterCrop(bitmap, this.mCameraContext.getCurrentWindowWidth(), this.mCameraContext.getCurrentWindowHeight());
        PreviewAnimationLayerContract.View view = this.mView;
        view.startPreviewAnimation(scaleCenterCrop, RectFactory.create(0, 0, this.mCameraContext.getCurrentWindowWidth(), this.mCameraContext.getCurrentWindowHeight()));
    }

    /**
     * Skipped entirely while a display device type change is requested. On foldables the view
     * boundary is first set to the preview layout rect, animating only if a transition animation
     * is running, and the snapshot is then animated in that same rect.
     */
    void startSnapShotAnimation(Bitmap bitmap) {
        if (!this.mCameraContext.isChangeDisplayDeviceTypeRequested()) {
            if (FoldUtil.isFoldableDevice()) {
                this.mView.updatePreviewBoundary(this.mCameraContext.getPreviewManager().getPreviewLayoutRect(), this.mCameraContext.getPreviewManager().getPreviewTransitionManager().isPreviewTransitionAnimationRunning());
            }
            this.mView.startPreviewAnimation(bitmap, this.mCameraContext.getPreviewManager().getPreviewLayoutRect());
        }
    }

    private void notifyTransitionArea(Rect rect) {
        this.mView.notifyPreviewAreaInfoChanged(rect, getLayoutState().getType().isRotatableType());
    }

    @Override
    public void clear() {
        // Undoes the constructor's registrations and drops every pending mHandler callback,
        // including a queued orientation refresh or a deferred transition-area report.
        this.mEngine.unregisterPreviewEventListener(this);
        this.mCameraContext.getActivity().getLifecycle().removeObserver(this);
        this.mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public LayoutState getLayoutState() {
        return this.mCameraContext.getLayoutStateManager().getLayoutState();
    }

    @Override
    public boolean isFlexModePreviewPositionTop() {
        // True when the flex mode preview position setting equals 0.
        return this.mCameraContext.getCameraSettings().getFlexModePreviewPosition() == 0;
    }

    @Override
    public void onBlackAreaShowRequested() {
        // No black area is shown when the activity intent carries a
        // CREATE_MY_FILTER_SELECTED_IMAGE_URI extra.
        if (this.mCameraContext.getActivity().getIntent().getStringExtra("CREATE_MY_FILTER_SELECTED_IMAGE_URI") != null) {
            return;
        }
        // Foldables size the black area from the preview rect for the current resolution, while
        // other devices use the default preview layout rect.
        if (FoldUtil.isFoldableDevice()) {
            this.mView.showBlackArea(this.mCameraContext.getPreviewManager().getPreviewLayoutRect(this.mCameraContext.getCurrentResolution()));
        } else {
            this.mView.showBlackArea(this.mCameraContext.getPreviewManager().getPreviewLayoutRect());
        }
    }

    @Override
    public void onChangeShootingModeAnimationRequested(boolean switchFacing) {
        // Builds the target rect from the next camera's resolution setting, so the animation uses
        // the preview area the change will produce. switchFacing selects SWITCH_FACING; otherwise
        // the type is PREVIEW_CHANGE.
        int nextCameraId = this.mEngine.getNextCameraId(switchFacing);
        Rect previewLayoutRect = this.mCameraContext.getPreviewManager().getPreviewLayoutRect(Resolution.getResolution(this.mCameraContext.getCameraSettings().getCameraResolution(nextCameraId)));
        this.mCameraContext.getLayerManager().getPreviewAnimationLayerManager().requestPreviewAnimation(switchFacing ? PreviewAnimationLayerManager.PreviewAnimationType.SWITCH_FACING : PreviewAnimationLayerManager.PreviewAnimationType.PREVIEW_CHANGE, previewLayoutRect);
    }

    @Override
    public void onLayoutStateChanged(LayoutState layoutState, int i) {
        this.mLayoutState = layoutState;
        // For changes that LayoutUtil.isStateChanged reports against flags 2 or 8, the preview is
        // resized. It animates only when layers are initialized and the activity lifecycle is at
        // least RESUMED.
        if (LayoutUtil.isStateChanged(i, 2, 8)) {
            this.mCameraContext.getPreviewManager().getPreviewTransitionManager().updatePreviewLayoutSize(this.mCameraContext.isLayerInitialized() && this.mCameraContext.getActivity().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED));
        }
        // Before layers are initialized, a change matching flag 2 sets the view boundary directly
        // for the new state, using the rect for the current resolution.
        if (LayoutUtil.isStateChanged(i, 2) && !this.mCameraContext.isLayerInitialized()) {
            this.mView.updatePreviewBoundary(layoutState, this.mCameraContext.getPreviewManager().getPreviewLayoutRect(this.mCameraContext.getCurrentResolution()));
        }
    }

    @Override
    public void onLifecycleStart() {
        // Registration here is paired with removal in onLifecycleStop; onStart and onStop do the
        // same.
        this.mCameraContext.getLayoutStateManager().registerLayoutStateChangedListener(this);
    }

    @Override
    public void onLifecycleStop() {
        this.mCameraContext.getLayoutStateManager().unregisterLayoutStateChangedListener(this);
    }

    @Override
    public void onOrientationChangeRequested() {
        // Only fold-type devices react. Removing before posting means several quick requests leave
        // at most one queued refreshPreviewLayout.
        if (FoldUtil.isDeviceTypeFold()) {
            this.mHandler.removeCallbacks(this.mOrientationChangeRunnable);
            this.mHandler.post(this.mOrientationChangeRunnable);
        }
    }

    @Override
    public void onPreparePausedPreviewSnapshotRequested() {
        if (!FeatureSupport.isSupported(CameraFeature.SUPPORT_SHOW_PAUSED_PREVIEW_TO_RESUME_CAMERA)) {
            return;
        }
        // Requests nothing unless the engine is previewing, isPreviewAnimationRequested() is false, and the activity is
        // neither in multi-window nor in the desktop mode checked by Util.
        if (!this.mEngine.isCurrentState(Engine.State.PREVIEWING) || this.mCameraContext.getLayerManager().getPreviewAnimationLayerManager().isPreviewAnimationRequested() || this.mCameraContext.getActivity().isInMultiWindowMode() || Util.isDexDesktopMode(this.mCameraContext.getActivity().getApplicationContext())) {
        } else {
            // When this RESUME_CAMERA snapshot arrives in onPreviewSnapShotTaken, it is stored
            // rather than animated.
            this.mCameraContext.getLayerManager().getPreviewAnimationLayerManager().requestPreviewAnimation(PreviewAnimationLayerManager.PreviewAnimationType.RESUME_CAMERA, this.mCameraContext.getPreviewManager().getPreviewLayoutRect());
        }
    }

    @Override
    public void onPrepareStartPreviewAnimation() {
        Log.v("PreviewLayerPresenter", "onPrepareStartPreviewAnimation : " + this.mView.getCurrentAnimationType());
        // Chooses the boundary from the current animation type. CREATE_PRESET uses the full window
        // without animation, RESUME_CAMERA uses the layout state with the rect for the current
        // resolution, and any other type uses the default preview layout rect.
        if (this.mView.getCurrentAnimationType() == PreviewAnimationLayerManager.PreviewAnimationType.CREATE_PRESET) {
            Rect rect = new Rect(0, 0, this.mCameraContext.getCurrentWindowWidth(), this.mCameraContext.getCurrentWindowHeight());
            PreviewAnimationLayerContract.View view = this.mView;
            view.updatePreviewBoundary(rect, false);
        } else if (this.mView.getCurrentAnimationType() == PreviewAnimationLayerManager.PreviewAnimationType.RESUME_CAMERA) {
            PreviewAnimationLayerContract.View view2 = this.mView;
            view2.updatePreviewBoundary(getLayoutState(), this.mCameraContext.getPreviewManager().getPreviewLayoutRect(this.mCameraContext.getCurrentResolution()));
        } else {
            PreviewAnimationLayerContract.View view3 = this.mView;
            view3.updatePreviewBoundary(getLayoutState(), this.mCameraContext.getPreviewManager().getPreviewLayoutRect());
        }
    }

    @Override
    public void onPreviewAnimationRequested(PreviewAnimationLayerManager.PreviewAnimationType previewAnimationType) {
        // A snapshot is taken only while the camera context is running; otherwise the view cancels
        // the requested animation.
        if (this.mCameraContext.isRunning()) {
            this.mEngine.takePreviewSnapshot(previewAnimationType);
        } else {
            this.mView.cancelPreviewAnimation();
        }
    }

    @Override
    public void onPreviewSnapShotTaken(Bitmap bitmap, PreviewAnimationLayerManager.PreviewAnimationType previewAnimationType) {
        // Copies the bitmap as an immutable ARGB_8888 bitmap and recycles the original, so only
        // the copy is used from here on.
        Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        bitmap.recycle();
        switch (previewAnimationType) {
            case RESUME_CAMERA:
                // Kept until the camera resumes, then shown blurred
                Bitmap pausedBitmap = this.mPausedPreviewSnapShotBitmap;
                // Any older paused snapshot is recycled before being replaced, so at most one is
                // held.
                if (pausedBitmap != null) {
                    pausedBitmap.recycle();
                    this.mPausedPreviewSnapShotBitmap = null;
                }
                this.mPausedPreviewSnapShotBitmap = copy;
                return;
            case CREATE_PRESET:
                // CREATE_PRESET posts the copy to the main handler in a PresenterRunnable with
                // action 0; every other type uses action 1.
                this.mCameraContext.getMainHandler().post(new PresenterRunnable(this, copy, 0));
                return;
            default:
                this.mCameraContext.getMainHandler().post(new PresenterRunnable(this, copy, 1));
                return;
        }
    }

    @Override
    public void onPreviewTransitionRequested() {
        // Reads the cached mLayoutState. Flex vertical, capture view and capture view with tablet
        // all resize with animation, and any other type does nothing.
        if (this.mLayoutState.getType() == LayoutState.Type.FLEX_VERTICAL) {
            this.mCameraContext.getPreviewManager().getPreviewTransitionManager().updatePreviewLayoutSize(true);
        } else if (this.mLayoutState.getType() == LayoutState.Type.CAPTURE_VIEW || this.mLayoutState.getType() == LayoutState.Type.CAPTURE_VIEW_WITH_TABLET) {
            this.mCameraContext.getPreviewManager().getPreviewTransitionManager().updatePreviewLayoutSize(true);
        }
    }

    @Override
    public void onPreviewTransitionState(PreviewTransitionManager.TransitionState transitionState, Rect rect, Rect rect2) {
        // Pauses any running preview animation, then updates the boundary twice. The first update
        // animates only for END or NONE, since START and TRANSIT set the flag to false; the second
        // update uses the current layout state.
        this.mView.pausePreviewAnimation();
        PreviewAnimationLayerContract.View view = this.mView;
        boolean transitionFinished = true;
        if (transitionState == PreviewTransitionManager.TransitionState.START || transitionState == PreviewTransitionManager.TransitionState.TRANSIT) {
            transitionFinished = false;
        }
        view.updatePreviewBoundary(rect, transitionFinished);
        this.mView.updatePreviewBoundary(getLayoutState(), rect);
        // During START and TRANSIT the in-progress rect is reported at once. At END or NONE, rect2
        // is reported later through mHandler.
        switch (transitionState) {
            case START:
            case TRANSIT:
                notifyTransitionArea(rect);
                break;
            case END:
            case NONE:
                this.mHandler.post(() -> notifyTransitionArea(rect2));
                break;
            default:
                break;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // With a kept snapshot, the view is set to the resume animation before the snapshot is
        // shown and released.
        if (this.mPausedPreviewSnapShotBitmap != null) {
            this.mView.setResumeCameraAnimation();
        }
        // Called on every resume; onShowResumeCameraAnimationRequested returns at once when no
        // snapshot is kept.
        onShowResumeCameraAnimationRequested();
    }

    @Override
    public void onShowResumeCameraAnimationRequested() {
        if (this.mPausedPreviewSnapShotBitmap == null) {
            return;
        }
        // Downscales to 10% before blurring. For example, a 1080x2340 snapshot becomes 108x234
        // after rounding.
        int scaledWidth = Math.round(((float) this.mPausedPreviewSnapShotBitmap.getWidth()) * 0.1f);
        int scaledHeight = Math.round(((float) this.mPausedPreviewSnapShotBitmap.getHeight()) * 0.1f);
        // Foldables place the blurred image using getCurrentResolution(), which prefers the
        // shooting mode's preview resolution; other devices use the default preview layout rect.
        if (FoldUtil.isFoldableDevice()) {
            this.mView.startPreviewAnimation(ImageUtils.blur(this.mCameraContext.getApplicationContext(), Bitmap.createScaledBitmap(this.mPausedPreviewSnapShotBitmap, scaledWidth, scaledHeight, false)), this.mCameraContext.getPreviewManager().getPreviewLayoutRect(getCurrentResolution()));
        } else {
            this.mView.startPreviewAnimation(ImageUtils.blur(this.mCameraContext.getApplicationContext(), Bitmap.createScaledBitmap(this.mPausedPreviewSnapShotBitmap, scaledWidth, scaledHeight, false)), this.mCameraContext.getPreviewManager().getPreviewLayoutRect());
        }
        // Recycled and cleared after use, so a second resume without a new snapshot shows nothing.
        this.mPausedPreviewSnapShotBitmap.recycle();
        this.mPausedPreviewSnapShotBitmap = null;
    }

    @Override
    public void onStart(LifecycleOwner lifecycleOwner) {
        this.mCameraContext.getLayoutStateManager().registerLayoutStateChangedListener(this);
        // On foldables, if the view is still on the resume animation, its boundary is reset for
        // the current resolution and the black area is requested again.
        if (FoldUtil.isFoldableDevice() && this.mView.getCurrentAnimationType() == PreviewAnimationLayerManager.PreviewAnimationType.RESUME_CAMERA) {
            Rect previewLayoutRect = this.mCameraContext.getPreviewManager().getPreviewLayoutRect(this.mCameraContext.getCurrentResolution());
            this.mView.updatePreviewBoundary(getLayoutState(), previewLayoutRect);
            this.mCameraContext.getLayerManager().getPreviewAnimationLayerManager().showBlackArea();
        }
    }

    @Override
    public void onStartPreviewCompleted() {
        Log.v("PreviewLayerPresenter", "onStartPreviewCompleted");
        Rect previewLayoutRect = this.mCameraContext.getPreviewManager().getPreviewLayoutRect();
        // When isPreviewAnimationRequested() is true the animation is hidden right away. Otherwise the rect is only marked
        // as the pending area.
        if (this.mCameraContext.getLayerManager().getPreviewAnimationLayerManager().isPreviewAnimationRequested()) {
            this.mView.hidePreviewAnimation(previewLayoutRect);
        } else {
            this.mView.setPendingArea(previewLayoutRect);
        }
    }

    @Override
    public void onStartPreviewRequested() {
    }

    @Override
    public void onStop(LifecycleOwner lifecycleOwner) {
        this.mCameraContext.getLayoutStateManager().unregisterLayoutStateChangedListener(this);
    }

    @Override
    public void start() {
        Log.v("PreviewLayerPresenter", "start");
        // Sets the initial boundary unless a preview animation is requested or CREATE_PRESET is
        // current, then registers for transition-state and view-size callbacks; stop() removes
        // these registrations.
        if (!this.mCameraContext.getLayerManager().getPreviewAnimationLayerManager().isPreviewAnimationRequested() && this.mView.getCurrentAnimationType() != PreviewAnimationLayerManager.PreviewAnimationType.CREATE_PRESET) {
            this.mView.updatePreviewBoundary(this.mCameraContext.getPreviewManager().getPreviewLayoutRect(), this.mCameraContext.getPreviewManager().getPreviewTransitionManager().isPreviewTransitionAnimationRunning());
        }
        this.mCameraContext.getPreviewManager().getPreviewTransitionManager().registerPreviewTransitionStateListener(this);
        this.mCameraContext.getLayerManager().getPreviewAnimationLayerManager().registerPreviewAnimationViewSizeChangeListener(this);
    }

    @Override
    public void stop() {
        Log.v("PreviewLayerPresenter", "stop");
        this.mCameraContext.getLayerManager().getPreviewAnimationLayerManager().unregisterPreviewAnimationViewSizeChangeListener(this);
        this.mCameraContext.getPreviewManager().getPreviewTransitionManager().unregisterPreviewTransitionStateListener(this);
        // After unregistering, all animators are cancelled and the overlay view is cleared.
        this.mView.cancelAllAnimator();
        this.mView.clearOverlayView();
    }

    /**
     * Does nothing, like the PreviewAreaInfo overload.
     */
    @Override
    public void onPreviewAnimationViewSizeChanged(Rect rect, boolean isRotatable, boolean animate) {
    }
}
