/*
 * Presenter for the shooting mode overlay layer. It owns the timer and floating-shutter
 * sub-presenters and forwards view requests (back button, floating shutter, screen flash, timer)
 * to the camera context's managers. On foldable devices only, it listens between start and stop
 * for layout-state, preview-transition, preview-layout and guideline changes, and passes each one
 * to the view. The view's initialize must create both sub-presenters before start, clear or the
 * timer requests run, because those paths dereference the sub-presenters without null checks.
 * clear drops only the timer presenter, so a later createTimerPresenter builds a fresh one while
 * the floating-shutter presenter is kept.
 */
package com.samsung.android.app.galaxyraw.layer.shootingmodeoverlay;

import android.graphics.Rect;
import android.util.Pair;

import com.samsung.android.app.galaxyraw.interfaces.AspectRatio;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.GuidelineManager;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.PreviewManager;
import com.samsung.android.app.galaxyraw.interfaces.PreviewTransitionManager;
import com.samsung.android.app.galaxyraw.interfaces.ShootingActionProvider;
import com.samsung.android.app.galaxyraw.interfaces.ViewVisibilityEventManager;
import com.samsung.android.app.galaxyraw.layer.shootingmodeoverlay.floatingshutterbutton.FloatingShutterButtonContract;
import com.samsung.android.app.galaxyraw.layer.shootingmodeoverlay.floatingshutterbutton.FloatingShutterButtonPresenter;
import com.samsung.android.app.galaxyraw.layer.shootingmodeoverlay.timer.TimerContract;
import com.samsung.android.app.galaxyraw.layer.shootingmodeoverlay.timer.TimerPresenter;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil;
import com.samsung.android.app.galaxyraw.util.CameraShootingMode;
import com.samsung.android.app.galaxyraw.util.FoldUtil;

public class ShootingModeOverlayLayerPresenter implements ShootingModeOverlayLayerContract.Presenter, PreviewManager.PreviewLayoutChangedListener, PreviewTransitionManager.PreviewTransitionStateListener, GuidelineManager.GuidelineChangeListener {

    private final CameraContext mCameraContext;
    private FloatingShutterButtonPresenter mFloatingShutterButtonPresenter;
    private final ShootingModeOverlayLayerContract.View mView;
    private final Engine mEngine;
    private final ShootingActionProvider mShootingActionProvider;
    private TimerPresenter mTimerPresenter;

    public ShootingModeOverlayLayerPresenter(CameraContext context, Engine engine,
                                             ShootingModeOverlayLayerContract.View view,
                                             ShootingActionProvider shootingActionProvider) {
        mCameraContext = context;
        mEngine = engine;
        mView = view;
        mShootingActionProvider = shootingActionProvider;
        // Enabled from construction, so the view's show/hideBackButton take effect unless
        // something later turns this off.
        mView.setBackButtonEnabled(true);
    }

    @Override
    public void clear() {
        // Requires createTimerPresenter to have run, because mTimerPresenter is dereferenced here
        // unchecked.
        mTimerPresenter.clear();
        mTimerPresenter = null;
    }

    @Override
    public void createFloatShutterButtonPresenter(FloatingShutterButtonContract.View view) {
        // Built only once, with the first view passed in. Later calls reuse that instance and just
        // attach it to the given view.
        if (mFloatingShutterButtonPresenter == null) {
            mFloatingShutterButtonPresenter = new FloatingShutterButtonPresenter(mCameraContext, view);
        }
        view.setPresenter(mFloatingShutterButtonPresenter);
    }

    @Override
    public void createTimerPresenter(TimerContract.View view) {
        if (mTimerPresenter == null) {
            mTimerPresenter = new TimerPresenter(mCameraContext, mEngine, view);
        }

        view.setPresenter(mTimerPresenter);
    }

    @Override
    public LayoutState getLayoutState() {
        return mCameraContext.getLayoutStateManager().getLayoutState();
    }

    @Override
    public Rect getPreviewLayoutRect() {
        return mCameraContext.getPreviewManager().getPreviewLayoutRect();
    }

    @Override
    public AspectRatio getPreviewRatio() {
        // Derived from the live preview rect on each call rather than cached, so it tracks preview
        // layout changes. The view compares the result against RATIO_1x1.
        Rect previewRect = mCameraContext.getPreviewManager().getPreviewLayoutRect();
        return AspectRatio.getAspectRatio(previewRect.width(), previewRect.height());
    }

    @Override
    public void onBackButtonClick() {
        // Going back means asking the key-screen shortcut list to move to the default shooting
        // mode's command id.
        mCameraContext.getLayerManager().getKeyScreenLayerManager().getShootingModeShortcut().translateList(CameraShootingMode.getDefaultShootingModeCommandId());
    }

    @Override
    public boolean onFloatingShutterButtonClick() {
        // The analytics event is sent before the click is performed, so it is logged even if the
        // shutter action provider reports false.
        SamsungAnalyticsLogUtil.sendSALog("0122");
        return mShootingActionProvider.performShutterButtonClick(CameraContext.InputType.FLOATING_SHUTTER);
    }

    @Override
    public void onHideScreenFlashRequested() {
        // Hides the view first and then reports the flash not visible. Start uses the reverse
        // order (report visible, then show), so the visibility event covers the whole time the
        // flash is on screen.
        mView.performHideScreenFlash();
        mCameraContext.getLayerManager().getViewVisibilityEventManager().sendViewVisibilityEvent(
                ViewVisibilityEventManager.ViewId.SHOOTING_MODE_OVERLAY_SCREEN_FLASH, false);
    }

    @Override
    public void onLayoutStateChanged(LayoutState st, int changeFlag) {
        // The change flag is passed through unfiltered; the view decides which flags matter.
        mView.updateLayoutState(st, changeFlag);
    }

    @Override
    public void onPreviewLayoutChanged() {
        mView.updatePreviewGuideline(getPreviewLayoutRect());
    }

    @Override
    public void onPreviewTransitionState(PreviewTransitionManager.TransitionState state, Rect from, Rect to) {
        mView.updatePreviewGuideline(state, from, to);
    }

    @Override
    public void onStartScreenFlashRequested() {
        mCameraContext.getLayerManager().getViewVisibilityEventManager().sendViewVisibilityEvent(
                ViewVisibilityEventManager.ViewId.SHOOTING_MODE_OVERLAY_SCREEN_FLASH, true);
        mView.performStartScreenFlash();
    }

    @Override
    public void onTimerHideRequested() {
        mTimerPresenter.stop();
    }

    @Override
    public void onTimerShowRequested() {
        mTimerPresenter.start();
    }

    @Override
    public void start() {
        // Needs createFloatShutterButtonPresenter to have run first.
        mFloatingShutterButtonPresenter.start();

        // Registration is limited to foldables, and stop repeats the same check, so each listener
        // registered here is unregistered there.
        if (FoldUtil.isFoldableDevice()) {
            mCameraContext.getLayoutStateManager().registerLayoutStateChangedListener(this);
            mCameraContext.getPreviewManager().getPreviewTransitionManager().registerPreviewTransitionStateListener(this);
            mCameraContext.getPreviewManager().registerPreviewLayoutChangedListener(this);
            // The guideline manager is given the main constraint layout paired with the key-screen
            // guideline binding that it updates.
            mCameraContext.getGuidelineManager().registerGuidelineChangeListener(this,
                    new Pair<>(mView.getMainConstraintLayout(),
                            mView.getGuidelineKeyScreenBinding()));
            // Pushes the current preview rect right away, without waiting for the first preview
            // layout callback.
            mView.updatePreviewGuideline(getPreviewLayoutRect());
        }
    }

    @Override
    public void stop() {
        mFloatingShutterButtonPresenter.stop();

        if (FoldUtil.isFoldableDevice()) {
            mCameraContext.getLayoutStateManager().unregisterLayoutStateChangedListener(this);
            mCameraContext.getPreviewManager().getPreviewTransitionManager().unregisterPreviewTransitionStateListener(this);
            mCameraContext.getPreviewManager().unregisterPreviewLayoutChangedListener(this);
            mCameraContext.getGuidelineManager().unregisterGuidelineChangeListener(this);
        }
    }
}
