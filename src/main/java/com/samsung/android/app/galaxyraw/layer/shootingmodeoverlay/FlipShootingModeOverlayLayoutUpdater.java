/*
 * Positions the screen-flash and voice-control views for the Flip layout by rewriting their
 * ConstraintLayout params from the given LayoutState. Each method reads the view's current params,
 * connects its chains to parent edges or to the preview and key-screen guidelines, and writes the
 * params back so the change is applied. The voice-control method collects relative margins in four
 * local ints chosen by layout type, preview position and landscape direction, and applies them
 * once at the end.
 */
package com.samsung.android.app.galaxyraw.layer.shootingmodeoverlay;

import app.databinding.ShootingModeOverlayBaseBinding;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.LayoutUtil;

public class FlipShootingModeOverlayLayoutUpdater extends AbstractShootingModeOverlayLayoutUpdater {

    public FlipShootingModeOverlayLayoutUpdater(Context context, ShootingModeOverlayBaseBinding viewBinding) {
        super(context, viewBinding);
    }

    @Override
    public void updateScreenFlash(LayoutState state) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mViewBinding.screenFlashLayout.getLayoutParams();
        // A size of 0 is match-constraint in ConstraintLayout, so the flash stretches between
        // whichever anchors are connected below.
        params.width = 0;
        params.height = 0;
        LayoutUtil.connectHorizontalChain(params, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.PARENT_ID);

        // In FLEX_HORIZONTAL the flash stops at the preview's bottom guideline instead of the
        // parent bottom; every other type covers the full height.
        if (state.getType() == LayoutState.Type.FLEX_HORIZONTAL) {
            LayoutUtil.connectVerticalChain(params, ConstraintLayout.LayoutParams.PARENT_ID, mViewBinding.previewGuideline.guidelineBottom.getId());
        } else {
            LayoutUtil.connectVerticalChain(params, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.PARENT_ID);
        }

        // Setting the params back is what requests a new layout with the edited constraints.
        mViewBinding.screenFlashLayout.setLayoutParams(params);
    }

    @Override
    public void updateVoiceControl(LayoutState state) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mViewBinding.voiceControlLayout.getLayoutParams();
        // Margins start at zero, so any side not set by a branch below gets no margin, and types
        // other than FLEX_HORIZONTAL and PHONE keep only the centered horizontal chain plus
        // whatever vertical constraints the params already held.
        int start = 0, top = 0, end = 0, bottom = 0;
        LayoutUtil.connectHorizontalChain(params, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.PARENT_ID);

        switch (state.getType()) {
        case FLEX_HORIZONTAL:
            // With the preview at the top in landscape, the view is centered between the
            // key-screen top and bottom guidelines and offset from the parent side chosen by
            // landscape direction.
            if (state.isPreviewPositionTop()) {
                if (FoldUtil.isLandscape(mContext)) {
                    if (FoldUtil.isLandscapeForward(mContext)) {
                        // Forward landscape anchors only the end edge, so the margin goes on end;
                        // the opposite direction anchors only start and sets the start margin.
                        LayoutUtil.connectHorizontalChain(params, ConstraintLayout.LayoutParams.UNSET, ConstraintLayout.LayoutParams.PARENT_ID);
                        end = mResources.getDimensionPixelSize(2131167677);
                    } else {
                        LayoutUtil.connectHorizontalChain(params, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.UNSET);
                        start = mResources.getDimensionPixelSize(2131167677);
                    }
                    LayoutUtil.connectVerticalChain(params, mViewBinding.keyScreenGuideline.topGuideline.getId(), mViewBinding.keyScreenGuideline.bottomGuideline.getId());
                } else {
                    LayoutUtil.connectVerticalChain(params, mViewBinding.keyScreenGuideline.topGuideline.getId(), ConstraintLayout.LayoutParams.UNSET);
                    // In portrait the view hangs below the key-screen top guideline, offset by the
                    // sum of two dimension resources.
                    top = mResources.getDimensionPixelSize(2131167676) +
                            mResources.getDimensionPixelSize(2131167678);
                }
            } else {
                if (FoldUtil.isLandscape(mContext)) {
                    LayoutUtil.connectVerticalChain(params, mViewBinding.keyScreenGuideline.topGuideline.getId(), ConstraintLayout.LayoutParams.UNSET);
                    top = mResources.getDimensionPixelSize(2131167677);
                } else {
                    // With the preview not at the top in portrait, the view sits above the preview
                    // bottom guideline with a bottom margin.
                    LayoutUtil.connectVerticalChain(params, ConstraintLayout.LayoutParams.UNSET, mViewBinding.previewGuideline.guidelineBottom.getId());
                    bottom = mResources.getDimensionPixelSize(2131170174);
                }
            }
            break;
        case PHONE:
            if (FoldUtil.isLandscape(mContext)) {
                LayoutUtil.connectVerticalChain(params, mViewBinding.keyScreenGuideline.topGuideline.getId(), mViewBinding.keyScreenGuideline.bottomGuideline.getId());
                if (FoldUtil.isLandscapeForward(mContext)) {
                    // PHONE landscape anchors to the preview's end or start guideline instead of
                    // the parent.
                    LayoutUtil.connectHorizontalChain(params, ConstraintLayout.LayoutParams.UNSET, mViewBinding.previewGuideline.guidelineEnd.getId());
                    end = mResources.getDimensionPixelSize(2131167675);
                } else {
                    LayoutUtil.connectHorizontalChain(params, mViewBinding.previewGuideline.guidelineStart.getId(), ConstraintLayout.LayoutParams.UNSET);
                    start = mResources.getDimensionPixelSize(2131167675);
                }
            } else {
                // PHONE portrait hangs the view below voiceControlTopAnchor, offset by two summed
                // dimensions.
                top = mResources.getDimensionPixelSize(2131167676) +
                        mResources.getDimensionPixelSize(2131167679);
                LayoutUtil.connectVerticalChain(params, mViewBinding.voiceControlTopAnchor.getId(), ConstraintLayout.LayoutParams.UNSET);
            }
            break;
        default:
            break;
        }
        // setMarginsRelative maps start and end by layout direction, so right-to-left layouts
        // mirror the horizontal offsets.
        params.setMarginsRelative(start, top, end, bottom);
        mViewBinding.voiceControlLayout.setLayoutParams(params);
    }
}
