/*
 * Computes indicator margins for non-fold devices by layering special cases over the base
 * defaults. The end margin is zero for a landscape PHONE layout at 9:16, and otherwise it comes
 * from getDefaultEndMargin. The top margin has its own calculation for horizontal flex mode, built
 * from a preview guideline fraction of the window height. It returns zero for any other landscape
 * 9:16 layout and otherwise uses getDefaultTopMargin. The flex check runs first, so a flex layout
 * at 9:16 in landscape never reaches the zero case.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.margincalculator;

import android.content.Context;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.AspectRatio;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.Resolution;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.GuidelineUtil;
import com.samsung.android.app.galaxyraw.util.guideline.PreviewGuideline;

import java.util.function.Supplier;

class FlipIndicatorMarginCalculator extends BaseIndicatorMarginCalculator {
    public FlipIndicatorMarginCalculator(CameraContext cameraContext, Supplier<Resolution> resolutionSupplier) {
        super(cameraContext, resolutionSupplier);
    }

    @Override
    public int getEndMargin(Context context, LayoutState layoutState,
                            HistogramMarginCalculator histogramMarginCalculator, boolean isFoldable) {
        // Phone layout in landscape mode with a 9:16 ratio
        if (FoldUtil.isLandscape(context)
                && layoutState.getType() == LayoutState.Type.PHONE
                && mResolutionSupplier.get().getAspectRatio() == AspectRatio.RATIO_9x16) {
            return 0;
        }
        return getDefaultEndMargin(context, layoutState, histogramMarginCalculator, isFoldable);
    }

    @Override
    public int getTopMargin(Context context, LayoutState layoutState,
                            HistogramMarginCalculator histogramMarginCalculator, boolean isFoldable) {
        // Horizontal flex mode: margin follows the preview guideline
        if (layoutState.getType() == LayoutState.Type.FLEX_HORIZONTAL) {
            // Height is used in every orientation, so the guideline fraction is always scaled
            // against the window height.
            int windowSize = mCameraContext.getCurrentWindowHeight();
            PreviewGuideline.Position previewTopPosition;
            int baseMargin = context.getResources().getDimensionPixelSize(isFoldable ?
                    R.dimen.margin_0 : R.dimen.margin_1);
            int previewTopMargin;
            int indicatorTopMargin;

            if (FoldUtil.isPortrait(context)) {
                previewTopPosition = PreviewGuideline.Position.TOP;
            } else if (FoldUtil.isLandscapeForward(context)) {
                previewTopPosition = PreviewGuideline.Position.LEFT;
            } else {
                previewTopPosition = PreviewGuideline.Position.RIGHT;
            }

            // In reverse landscape the complement of the fraction is used. For example, a 2000 px
            // window with a guideline of 0.1 gives round(2000 * 0.9) = 1800 instead of 200.
            if (FoldUtil.isLandscapeReverse(context)) {
                previewTopMargin = Math.round(windowSize * (1.0F - GuidelineUtil.getPreviewGuideline(context,
                        layoutState, mResolutionSupplier.get().getAspectRatio(), previewTopPosition)));
            } else {
                previewTopMargin = Math.round(windowSize * GuidelineUtil.getPreviewGuideline(
                        context, layoutState, mResolutionSupplier.get().getAspectRatio(), previewTopPosition));
            }

            // When the preview sits at the top, indicatorTopMargin becomes the larger of the
            // quickview top margin and the guideline offset. previewTopMargin is then replaced by
            // the difference of two dimension resources referenced by raw id. Otherwise the two
            // values are equal, so the difference used below is zero.
            if (layoutState.isPreviewPositionTop()) {
                int guidelineTopMargin = context.getResources().getDimensionPixelSize(2131168322)
                        - context.getResources().getDimensionPixelSize(2131167985);
                indicatorTopMargin = Math.max(
                        context.getResources().getDimensionPixelSize(R.dimen.quickview_top_margin),
                        previewTopMargin);
                previewTopMargin = guidelineTopMargin;
            } else {
                indicatorTopMargin = previewTopMargin;
            }

            // In portrait the difference is added to the base margin, plus the histogram top
            // margin when not foldable. With the preview not at top, the result is just that base.
            // Landscape returns the bare difference, which is negative when indicatorTopMargin
            // exceeds previewTopMargin.
            if (FoldUtil.isPortrait(context)) {
                if (isFoldable) {
                    return baseMargin + previewTopMargin - indicatorTopMargin;
                }
                return histogramMarginCalculator.getTopMargin(context, layoutState) +
                        (baseMargin + previewTopMargin - indicatorTopMargin);
            } else {
                return previewTopMargin - indicatorTopMargin;
            }
        } else if (FoldUtil.isLandscape(context)
                && mResolutionSupplier.get().getAspectRatio() == AspectRatio.RATIO_9x16) {
            // Landscape mode with a 9:16 ratio
            return 0;
        }
        return getDefaultTopMargin(context, layoutState, histogramMarginCalculator, isFoldable);
    }
}
