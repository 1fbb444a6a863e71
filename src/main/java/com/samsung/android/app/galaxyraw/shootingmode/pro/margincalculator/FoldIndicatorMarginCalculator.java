/*
 * Computes indicator margins for fold devices. The end margin is zero for tablet-capable layouts,
 * a rotatable-landscape dimension for a landscape PHONE layout, and the base default otherwise.
 * The top margin takes the first matching case of four: tablet-capable layouts, landscape
 * FLEX_VERTICAL with a square resolution and the preview not at top, CAPTURE_VIEW, and everything
 * else. Only the flex case reads the window size and the preview guideline. The other cases return
 * fixed dimensions chosen by isFoldable.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.margincalculator;

import android.content.Context;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.AspectRatio;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.Resolution;
import com.samsung.android.app.galaxyraw.util.CameraResolution;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.GuidelineUtil;
import com.samsung.android.app.galaxyraw.util.guideline.PreviewGuideline;

import java.util.function.Supplier;

class FoldIndicatorMarginCalculator extends BaseIndicatorMarginCalculator {
    public FoldIndicatorMarginCalculator(CameraContext cameraContext, Supplier<Resolution> resolutionSupplier) {
        super(cameraContext, resolutionSupplier);
    }

    @Override
    public int getEndMargin(Context context, LayoutState layoutState,
                            HistogramMarginCalculator histogramMarginCalculator, boolean isFoldable) {
        if (layoutState.getType().isTabletLayoutSupported()) {
            return 0;
        } else if (layoutState.getType() == LayoutState.Type.PHONE && FoldUtil.isLandscape(context)) {
            if (isFoldable) {
                return context.getResources().getDimensionPixelSize(R.dimen.margin_end_for_rotatable_l);
            } else {
                return context.getResources().getDimensionPixelSize(R.dimen.margin_end_for_rotatable_l_non_foldable);
            }
        } else {
            return getDefaultEndMargin(context, layoutState, histogramMarginCalculator, isFoldable);
        }
    }

    @Override
    public int getTopMargin(Context context, LayoutState layoutState, HistogramMarginCalculator histogramMarginCalculator,
                            boolean isFoldable) {
        // This base value matters only in the flex case, where it seeds actualIndicatorTopMargin.
        // Every other branch overwrites it or returns directly.
        int indicatorTopMargin = context.getResources().getDimensionPixelSize(isFoldable ?
                R.dimen.margin_0 : R.dimen.margin_1);
    
        int windowSize;
        int previewTopMargin;
        int actualIndicatorTopMargin = indicatorTopMargin;
    
        // The window size is the height in portrait and the width otherwise, and only the flex
        // branch uses it.
        if (FoldUtil.isPortrait(context)) {
            windowSize = mCameraContext.getCurrentWindowHeight();
        } else {
            windowSize = mCameraContext.getCurrentWindowWidth();
        }
        if (layoutState.getType().isTabletLayoutSupported()) {
            int tabletTopMargin = context.getResources()
                    .getDimensionPixelSize(R.dimen.captureview_with_tablet_top_margin_non_foldable);
            // On foldable devices the indicator is pulled up by returning the negative of the
            // tablet top dimension; non-foldable devices get zero.
            return isFoldable ? -tabletTopMargin : 0;
        } else if (layoutState.getType() == LayoutState.Type.FLEX_VERTICAL && FoldUtil.isLandscape(context)
                && !layoutState.isPreviewPositionTop()
                && CameraResolution.isSquareResolution(mResolutionSupplier.get())) {
            // The result is the 1:1 guideline offset minus the main-top guideline dimension plus
            // actualIndicatorTopMargin, less the current ratio's guideline offset. For example, if
            // both guideline calls give 0.2 of a 2000 px window (400 each), the offsets cancel.
            // What remains is actualIndicatorTopMargin minus the main-top dimension.
            previewTopMargin = Math.round(windowSize * GuidelineUtil.getPreviewGuideline(
                    context, layoutState, AspectRatio.RATIO_1x1, PreviewGuideline.Position.TOP));
            previewTopMargin = previewTopMargin - context.getResources().getDimensionPixelSize(
                    R.dimen.layout_guideline_top_for_captureview_with_main_top);
    
            actualIndicatorTopMargin = indicatorTopMargin + context.getResources()
                    .getDimensionPixelSize(R.dimen.layout_guideline_top_for_captureview_with_sub);

            // Non-foldable devices also clear the histogram, so the supplied calculator's top
            // margin is added.
            if (!isFoldable) {
                actualIndicatorTopMargin += histogramMarginCalculator.getTopMargin(context, layoutState);
            }
    
            previewTopMargin = previewTopMargin + actualIndicatorTopMargin;
    
            indicatorTopMargin = previewTopMargin - Math.round(windowSize * GuidelineUtil.getPreviewGuideline(
                    context, layoutState, mResolutionSupplier.get().getAspectRatio(), PreviewGuideline.Position.TOP));
        } else if (layoutState.getType() == LayoutState.Type.CAPTURE_VIEW) {
            if (isFoldable) {
                indicatorTopMargin = context.getResources()
                        .getDimensionPixelSize(R.dimen.top_margin_2);
            } else {
                indicatorTopMargin = context.getResources()
                        .getDimensionPixelSize(R.dimen.top_margin_2_non_foldable);
            }
        } else {
            if (isFoldable) {
                indicatorTopMargin = context.getResources()
                        .getDimensionPixelSize(R.dimen.margin_fold_and_flip_top);
            } else {
                indicatorTopMargin = context.getResources()
                        .getDimensionPixelSize(R.dimen.top_margin_1_non_foldable);
            }
        }
    
        return indicatorTopMargin;
    }
}
