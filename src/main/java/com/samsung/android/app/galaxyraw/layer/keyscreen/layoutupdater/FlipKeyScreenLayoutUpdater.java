/*
 * Lays out the flip-device key screen. It anchors the indicator view to a barrier, places the
 * shooting-mode shortcut against either the optional button row or a bottom guide, lets the center
 * button's parent draw outside its bounds, and makes the shutter progress wheel square. The
 * barrier's references are set once in onInitialized, and updateIndicators moves the guideline
 * before it re-anchors the indicators.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.layoutupdater;

import app.databinding.KeyScreenViewBinding;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.AspectRatio;
import com.samsung.android.app.galaxyraw.interfaces.KeyScreenLayerManager;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.GuidelineUtil;
import com.samsung.android.app.galaxyraw.util.LayoutUtil;
import com.samsung.android.app.galaxyraw.util.guideline.PreviewGuideline;

import java.util.function.Supplier;

public class FlipKeyScreenLayoutUpdater extends AbstractKeyScreenLayoutUpdater {

    public FlipKeyScreenLayoutUpdater(Context context, KeyScreenViewBinding viewBinding, Supplier<KeyScreenLayerManager.CenterButtonSizeType> centerButtonSizeTypeGetter) {
        super(context, viewBinding, centerButtonSizeTypeGetter);
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // The barrier tracks both the top boundary view and the indicator guideline, so the
        // indicators follow whichever of the two the barrier resolves to.
        this.mViewBinding.indicatorBarrier.setReferencedIds(new int[]{this.mViewBinding.topBoundaryView.getId(), this.mViewBinding.indicatorGuideline.getId()});
    }

    @Override
    public void updateIndicators(LayoutState layoutState) {
        // The guideline moves first, so the barrier, and with it the anchor set below, uses the
        // new position.
        updateIndicatorBaseGuideline(layoutState);

        ConstraintLayout.LayoutParams indicatorsParams = (ConstraintLayout.LayoutParams) mViewBinding.indicatorView.getLayoutParams();
        LayoutUtil.connectVerticalChain(
                indicatorsParams,
                this.mViewBinding.indicatorBarrier.getId(),
                ConstraintLayout.LayoutParams.UNSET
        );
        this.mViewBinding.indicatorView.setLayoutParams(indicatorsParams);
    }

    private void updateIndicatorBaseGuideline(LayoutState layoutState) {
        // In flex-horizontal state the guideline is a fixed pixel offset from the start: the fold
        // status-bar height when the preview is on top, otherwise zero.
        if (layoutState.getType() == LayoutState.Type.FLEX_HORIZONTAL) {
            if (layoutState.isPreviewPositionTop()) {
                GuidelineUtil.setGuidelineBegin(this.mViewBinding.indicatorGuideline,
                        mResources.getDimensionPixelSize(R.dimen.status_bar_height_fold));
            } else {
                GuidelineUtil.setGuidelineBegin(this.mViewBinding.indicatorGuideline, 0);
            }
        } else {
            // Otherwise the guideline is a fraction taken from the 16:9 preview guideline. It uses
            // the left edge in forward landscape and the top edge in portrait. In the other
            // landscape it mirrors the right edge, so a right value of 0.9 gives 0.1.
            float percent;
            if (FoldUtil.isLandscape(mContext)) {
                if (FoldUtil.isLandscapeForward(mContext)) {
                    percent = GuidelineUtil.getPreviewGuideline(
                            mContext, layoutState, AspectRatio.RATIO_16x9, PreviewGuideline.Position.LEFT);
                } else {
                    percent = 1f - GuidelineUtil.getPreviewGuideline(
                            mContext, layoutState, AspectRatio.RATIO_16x9, PreviewGuideline.Position.RIGHT);
                }
            } else {
                percent = GuidelineUtil.getPreviewGuideline(
                        mContext, layoutState, AspectRatio.RATIO_16x9, PreviewGuideline.Position.TOP);
            }
            GuidelineUtil.setGuidelinePercent(this.mViewBinding.indicatorGuideline, percent);
        }
    }

    /**
     * Turns off clipping on the center button's parent so its children can draw past its bounds.
     * The cast requires that parent to be a ConstraintLayout.
     */
    @Override
    public void updateMainButtonGroup(LayoutState layoutState) {
        ((ConstraintLayout) mViewBinding.bottomButtons.centerButton.getParent()).setClipChildren(false);
    }

    @Override
    public void updateShootingModeShortcut(LayoutState layoutState) {
        ConstraintLayout.LayoutParams brLayout = (ConstraintLayout.LayoutParams) this.mViewBinding.shootingModeList.getLayoutParams();
        // Clearing the margins first stops a margin from the earlier branch from lingering. Only
        // the bottom margin is set again below.
        LayoutUtil.clearMargins(brLayout);

        // getY() reads positions from the previous layout pass. With the preview low in flex mode
        // and the top boundary below the bottom guideline, the shortcut anchors to the optional
        // button row. In every other case it anchors to the shortcut bottom guide.
        if (layoutState.getType() == LayoutState.Type.FLEX_HORIZONTAL && !layoutState.isPreviewPositionTop()
                && this.mViewBinding.topBoundaryView.getY() > this.mViewBinding.bottomGuideline.getY()) {
            LayoutUtil.connectVerticalChain(brLayout, ConstraintLayout.LayoutParams.UNSET, this.mViewBinding.optionalButtonLayout.getRoot().getId());
            brLayout.setMarginsRelative(0, 0, 0, mResources.getDimensionPixelSize(R.dimen.story_camera_mode_shortcut_margin_vertical_on_fold_top));
        } else {
            LayoutUtil.connectVerticalChain(brLayout, ConstraintLayout.LayoutParams.UNSET, this.mViewBinding.shortcutBottomGuide.getId());
            brLayout.setMarginsRelative(0, 0, 0, mResources.getDimensionPixelSize(R.dimen.story_camera_mode_shortcut_margin_vertical_on_fold_bottom));
        }
        this.mViewBinding.shootingModeList.setLayoutParams(brLayout);
    }

    @Override
    public void updateShutterProgressWheel(LayoutState layoutState) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) this.mViewBinding.bottomButtons.shutterProgressWheel.getLayoutParams();

        // Width and height use one dimension, which keeps the wheel square.
        params.width = mResources.getDimensionPixelSize(R.dimen.path_paint_slot_height);
        params.height = mResources.getDimensionPixelSize(R.dimen.path_paint_slot_height);
        this.mViewBinding.bottomButtons.shutterProgressWheel.setLayoutParams(params);
    }
}
