/*
 * Gives histogram margins for fold devices, where the end and top margins depend on layout type
 * and orientation while start and bottom are the fixed phone dimension. Non-rotatable layouts get
 * the phone dimensions on every side. For rotatable layouts the multi-fold tablet check runs first
 * and routes to the two private helpers. Otherwise a TABLET layout picks an orientation-specific
 * dimension, the top side also singles out landscape CAPTURE_VIEW, and every other type falls back
 * to the phone dimensions. The base indicator defaults add getEndMargin and getTopMargin to their
 * own margins on non-foldable branches.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.margincalculator;

import android.content.Context;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.util.FoldUtil;

final class FoldHistogramMarginCalculator implements HistogramMarginCalculator {
    public FoldHistogramMarginCalculator() {
    }

    /**
     * Only TABLET and CAPTURE_VIEW_WITH_TABLET have dimensions here, and every other layout type
     * returns zero.
     */
    private int getMultiFoldTopMargin(Context context, LayoutState layoutState) {
        switch (layoutState.getType()) {
            case TABLET:
                return context.getResources().getDimensionPixelSize(R.dimen.histogram_end_margin_tablet_top);
            case CAPTURE_VIEW_WITH_TABLET:
                return context.getResources().getDimensionPixelSize(
                        R.dimen.histogram_end_margin_captureview_with_tablet_top_for_multi);
            default:
                return 0;
        }
    }

    /**
     * Uses the same type split as the top helper and also returns zero for every other type.
     */
    private int getMultiFoldEndMargin(Context context, LayoutState layoutState) {
        switch (layoutState.getType()) {
            case TABLET:
                return context.getResources().getDimensionPixelSize(R.dimen.histogram_end_margin_tablet_end);
            case CAPTURE_VIEW_WITH_TABLET:
                return context.getResources().getDimensionPixelSize(
                        R.dimen.histogram_end_margin_captureview_with_tablet_end_for_multi);
            default:
                return 0;
        }
    }

    @Override
    public int getEndMargin(Context context, LayoutState layoutState) {
        if (layoutState.getType().isRotatableType()) {
            // This check runs before the TABLET branch. Under multi-fold tablet support a TABLET
            // layout therefore gets histogram_end_margin_tablet_end in every orientation, and the
            // landscape-reverse dimension below is not reached.
            if (FoldUtil.isMultiFoldTabletSupported(layoutState)) {
                return getMultiFoldEndMargin(context, layoutState);
            }
            if (layoutState.getType() == LayoutState.Type.TABLET) {
                if (FoldUtil.isLandscapeReverse(context)) {
                    return context.getResources().getDimensionPixelSize(
                            R.dimen.histogram_end_margin_tablet_end_for_landscape_reverse);
                } else {
                    return context.getResources().getDimensionPixelSize(R.dimen.histogram_end_margin_tablet_end);
                }
            } else {
                return context.getResources().getDimensionPixelSize(R.dimen.histogram_end_margin_phone_rotatable);
            }
        } else {
            return context.getResources().getDimensionPixelSize(R.dimen.histogram_end_margin_phone_rotatable);
        }
    }

    @Override
    public int getStartMargin(Context context, LayoutState layoutState) {
        return context.getResources().getDimensionPixelSize(R.dimen.histogram_end_margin_phone_rotatable);
    }

    @Override
    public int getTopMargin(Context context, LayoutState layoutState) {
        if (layoutState.getType().isRotatableType()) {
            if (FoldUtil.isMultiFoldTabletSupported(layoutState)) {
                return getMultiFoldTopMargin(context, layoutState);
            }
            if (layoutState.getType() == LayoutState.Type.TABLET) {
                // Forward landscape is tested before reverse, and portrait or any other
                // orientation takes the plain tablet top dimension.
                if (FoldUtil.isLandscapeForward(context)) {
                    return context.getResources().getDimensionPixelSize(
                            R.dimen.histogram_end_margin_tablet_top_for_landscape_forward);
                }
                if (FoldUtil.isLandscapeReverse(context)) {
                    return context.getResources().getDimensionPixelSize(
                            R.dimen.histogram_end_margin_tablet_top_for_landscape_reverse);
                } else {
                    return context.getResources().getDimensionPixelSize(R.dimen.histogram_end_margin_tablet_top);
                }
            } else if (layoutState.getType() == LayoutState.Type.CAPTURE_VIEW && FoldUtil.isLandscape(context)) {
                return context.getResources().getDimensionPixelSize(R.dimen.histogram_end_margin_captureview_top_l);
            } else {
                return context.getResources().getDimensionPixelSize(R.dimen.histogram_end_margin_phone_rotatable_top);
            }
        } else {
            return context.getResources().getDimensionPixelSize(R.dimen.histogram_end_margin_phone_rotatable_top);
        }
    }

    @Override
    public int getBottomMargin(Context context, LayoutState layoutState) {
        return context.getResources().getDimensionPixelSize(R.dimen.histogram_end_margin_phone_rotatable);
    }
}
