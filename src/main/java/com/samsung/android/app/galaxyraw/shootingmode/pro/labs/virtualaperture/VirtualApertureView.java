/*
 * Virtual aperture lab view that inflates a content layout and hands its root and guideline
 * bindings to the shared labs framework, while reporting no separate lab menu or toast view.
 * Layout refreshes go through an optional LayoutUpdater and use the presenter's layout state. They
 * are triggered by orientation changes on foldable devices and by settled preview transitions. A
 * static helper lets ViewActionConsumer drive a full layout pass with an updater it supplies.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.labs.virtualaperture;

import app.databinding.ContentLayoutBinding;
import app.databinding.GuidelinePreviewBinding;
import app.databinding.GuidelinesBinding;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.app.galaxyraw.flexible.ExclusiveViewId;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.LayoutUpdater;
import com.samsung.android.app.galaxyraw.interfaces.PreviewTransitionManager;
import com.samsung.android.app.galaxyraw.interfaces.UpdaterViewId;
import com.samsung.android.app.galaxyraw.interfaces.ViewVisibilityEventManager;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.abstraction.AbstractLabsView;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.GuidelineUtil;

import java.util.Optional;

public class VirtualApertureView extends AbstractLabsView<VirtualApertureContract.Presenter>
        implements VirtualApertureContract.View {
    private static final String TAG = "VirtualApertureView";
    private LayoutUpdater mLayoutUpdater;

    private ContentLayoutBinding mViewBinding;

    /**
     * Unlike the other constructors this one does not inflate, so inflateView must run before any
     * binding getter is used, or mViewBinding is still null.
     */
    public VirtualApertureView(Context context) {
        super(context);
    }

    public VirtualApertureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VirtualApertureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        Log.d(TAG, "initView: ");
        // Passing true attaches the inflated layout to this view as a child right away.
        mViewBinding = ContentLayoutBinding.inflate(LayoutInflater.from(getContext()),
                this, true);
    }

    @Override
    public ViewVisibilityEventManager.ViewId getLabMenuViewId() {
        return ViewVisibilityEventManager.ViewId.MENU_VIRTUAL_APERTURE;
    }

    /**
     * This stub and the ones below report no lab menu or toast view and leave the related hooks
     * empty.
     */
    @Override
    public View getLabMenuView() {
        return null;
    }

    @Override
    public ConstraintLayout getMainConstraintLayout() {
        return mViewBinding.root;
    }

    @Override
    public void enableLabMenu() {
        return;
    }

    @Override
    public void handleLabsToastMessagePosition() {

    }

    @Override
    public View getLabToastView() {
        return null;
    }

    @Override
    public boolean isLabViewVisible() {
        return false;
    }

    @Override
    public boolean isLabsToastMessageVisible() {
        return false;
    }

    @Override
    public void refreshMenuSettings() {

    }

    @Override
    public GuidelinePreviewBinding getGuidelinePreviewBinding() {
        return mViewBinding.previewBinding;
    }

    /**
     * Overrides the contract's null default so key-screen guidelines come from the inflated
     * layout.
     */
    @Override
    public GuidelinesBinding getGuidelineKeyScreenBinding() {
        return mViewBinding.guidelines;
    }

    @Override
    public ExclusiveViewId getExclusiveViewId() {
        return ExclusiveViewId.MENU_VIRTUAL_APERTURE;
    }

    @Override
    public void updateLayoutState(LayoutState layoutState, int type) {
        // The type argument is ignored, and nothing happens while no updater is set.
        Optional.ofNullable(mLayoutUpdater)
                .ifPresent(layoutUpdater -> layoutUpdater.updateAllViews(layoutState));
    }

    /**
     * Static entry point for ViewActionConsumer action 0. It uses the updater passed in rather
     * than mLayoutUpdater, so it works even when none is set.
     */
    public static void forwardLayoutUpdate(VirtualApertureView view, LayoutState state, LayoutUpdater layoutUpdater) {
        view.dispatchUpdateAllViews(state, layoutUpdater);
    }

    private void dispatchUpdateAllViews(LayoutState state, LayoutUpdater layoutUpdater) {
        layoutUpdater.updateAllViews(state);
    }

    @Override
    public void onOrientationChanged(int orientation) {
        super.onOrientationChanged(orientation);
        mOrientation = orientation;

        // Only foldable devices relay out on rotation, and only when both the updater and the
        // presenter exist.
        if (FoldUtil.isFoldableDevice()) {
            if (mLayoutUpdater != null && mPresenter != null) {
                mLayoutUpdater.updateAllViews(mPresenter.getLayoutState());
            }
        }
    }

    @Override
    public void inflateView(Context context) {
        initView(context);
    }

    @Override
    public void updatePreviewGuideline(PreviewTransitionManager.TransitionState transitionState, Rect previewRect, Rect slowMotionRect) {
        // The guideline moves on every transition step, and mPresenter must already be set because
        // it is not null-checked here.
        GuidelineUtil.updatePreviewGuideline(getContext(), getGuidelinePreviewBinding(), previewRect, mPresenter.getLayoutState());

        LayoutState layoutState = mPresenter.getLayoutState();

        // The menu layout is refreshed only once the transition state is END or NONE, so
        // intermediate steps do not relay it out.
        if (mLayoutUpdater != null
                && (transitionState == PreviewTransitionManager.TransitionState.END
                || transitionState == PreviewTransitionManager.TransitionState.NONE)) {
            mLayoutUpdater.updateViews(layoutState, UpdaterViewId.SHOOTING_MODE_LAB_VIRTUAL_APERTURE_MENU_LAYOUT);
        }
    }


}
