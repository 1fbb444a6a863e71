/*
 * Base view for shooting modes: a rotatable constraint layout holding its presenter, a layout
 * updater and the last reported orientation. setPresenter must come before initialize. initialize
 * picks a layout updater: the subclass's own on foldable devices, an empty one otherwise. It then
 * initializes that updater, applies orientation through the subclass's updateOrientation and tells
 * the presenter it is initialized. Orientation and preview-rect changes reach the preview
 * guideline only when a subclass supplies a guideline binding. Layout state changes switch
 * rotatable layout on or off.
 */
package com.samsung.android.app.galaxyraw.shootingmode.abstraction;

import app.databinding.GuidelinePreviewBinding;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;

import camera.callbacks.DeferredCall;

import com.samsung.android.app.galaxyraw.EmptyLayoutUpdater;
import com.samsung.android.app.galaxyraw.interfaces.LayerManager;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.LayoutUpdater;
import com.samsung.android.app.galaxyraw.interfaces.PreviewTransitionManager;
import com.samsung.android.app.galaxyraw.interfaces.UpdaterViewId;
import com.samsung.android.app.galaxyraw.layer.listener.LayerTouchEventListener;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.GuidelineUtil;
import com.samsung.android.app.galaxyraw.widget.RotatableConstraintLayout;

import java.util.Optional;

public abstract class AbstractShootingModeView<P extends AbstractShootingModeContract.Presenter> extends RotatableConstraintLayout implements AbstractShootingModeContract.View<P>, LayerManager.ViewOrientationEventListener, LayerTouchEventListener {
    /**
     * Null until initialize runs, so updateViews must not be called before it.
     */
    protected LayoutUpdater mLayoutUpdater;
    /**
     * Holds the raw orientation last passed to onOrientationChanged, even when the presenter was
     * told 0.
     */
    protected int mOrientation;
    protected P mPresenter;

    /**
     * Called at the end of initialize and of onOrientationChanged, after mOrientation is already
     * updated.
     */
    public abstract void updateOrientation();

    @Override
    public boolean onLayerTouchEvent(MotionEvent motionEvent) {
        return false;
    }

    public AbstractShootingModeView(Context context) {
        super(context);
    }

    /**
     * Used only on foldable devices; subclasses override it to supply a real updater.
     */
    public LayoutUpdater createLayoutUpdater() {
        return new EmptyLayoutUpdater();
    }

    @Override
    public void initialize() {
        this.mLayoutUpdater = FoldUtil.isFoldableDevice() ? createLayoutUpdater() : new EmptyLayoutUpdater();
        this.mLayoutUpdater.initializeUpdater();
        updateOrientation();
        // Runs last, so the presenter sees an initialized updater and applied orientation;
        // mPresenter must already be set.
        this.mPresenter.onInitialized();
    }

    @Override
    public void onOrientationChanged(int orientation) {
        LayoutState layoutState = this.mPresenter.getLayoutState();
        if (layoutState.getType().isRotatableType()) {
            // The base getGuidelinePreviewBinding returns null, so nothing is deferred unless a
            // subclass supplies a binding.
            Optional.ofNullable(getGuidelinePreviewBinding()).ifPresent(new DeferredCall(21, this, layoutState));
        }
        // Stored before updateOrientation runs, so that call reads the new value.
        this.mOrientation = orientation;
        // Rotatable layouts report orientation 0 to the presenter, while mOrientation still keeps
        // the real value orientation.
        this.mPresenter.onOrientationChangeRequested(layoutState.getType().isRotatableType() ? 0 : this.mOrientation);
        updateOrientation();
    }

    /**
     * Null by default, which turns both guideline refresh paths into no-ops.
     */
    public GuidelinePreviewBinding getGuidelinePreviewBinding() {
        return null;
    }

    /**
     * Pairs the presenter's current preview rect with the layout state given for the orientation
     * change.
     */
    private void applyOrientationGuideline(LayoutState layoutState, GuidelinePreviewBinding guidelineLayoutBinding) {
        GuidelineUtil.updatePreviewGuideline(getContext(), guidelineLayoutBinding, this.mPresenter.getPreviewRect(), layoutState);
    }

    @Override
    public void updatePreviewGuideline(PreviewTransitionManager.TransitionState transitionState, Rect rect, Rect rect2) {
        // Only rect is passed on; transitionState and rect2 are not used here.
        Optional.ofNullable(getGuidelinePreviewBinding()).ifPresent(new DeferredCall(22, this, rect));
    }

    /**
     * Pairs the given rect with the presenter's current layout state, the mirror of
     * applyOrientationGuideline.
     */
    private void applyPreviewRectGuideline(Rect rect, GuidelinePreviewBinding guidelineLayoutBinding) {
        GuidelineUtil.updatePreviewGuideline(getContext(), guidelineLayoutBinding, rect, this.mPresenter.getLayoutState());
    }

    @Override
    public int getOrientation() {
        return this.mOrientation;
    }

    @Override
    public void setPresenter(P p) {
        this.mPresenter = p;
    }

    @Override
    public void updateLayoutState(LayoutState layoutState, int i) {
        // A subclass that returns true stays non-rotatable whatever type the layout state has.
        if (isRotatableLayoutIgnored()) {
            setRotatableLayout(false);
        } else {
            setRotatableLayout(layoutState.getType().isRotatableType());
        }
    }

    public boolean isRotatableLayoutIgnored() {
        return false;
    }

    @Override
    public void updateViews(LayoutState layoutState, UpdaterViewId... updaterViewIdArr) {
        // Delegates to the updater chosen in initialize.
        this.mLayoutUpdater.updateViews(layoutState, updaterViewIdArr);
    }

    /**
     * Static bridge that lets callers outside the class reach the private orientation helper; the
     * view comes first, then the arguments in order.
     */
    public static void updatePreviewGuidelineForOrientation(AbstractShootingModeView abstractShootingModeView, LayoutState layoutState, GuidelinePreviewBinding guidelineLayoutBinding) {
        abstractShootingModeView.applyOrientationGuideline(layoutState, guidelineLayoutBinding);
    }

    /**
     * Static bridge to the private preview-rect helper, with the same argument order as its
     * orientation counterpart.
     */
    public static void updatePreviewGuidelineForRect(AbstractShootingModeView abstractShootingModeView, Rect rect, GuidelinePreviewBinding guidelineLayoutBinding) {
        abstractShootingModeView.applyPreviewRectGuideline(rect, guidelineLayoutBinding);
    }
}
