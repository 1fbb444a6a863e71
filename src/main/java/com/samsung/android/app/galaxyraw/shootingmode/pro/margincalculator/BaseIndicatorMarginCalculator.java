/*
 * Supplies the fallback margins that both indicator calculators use when none of their own special
 * layouts apply. Both defaults test the same condition, portrait orientation or a rotatable layout
 * type, and they zero opposite sides. When the condition holds, the end margin is zero and the top
 * margin carries the offset; otherwise the top margin is zero and the end margin carries it.
 * Non-foldable branches add the histogram calculator's margin on the same side to margin_1, while
 * foldable branches use margin_0 alone.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.margincalculator;

import android.content.Context;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.Resolution;
import com.samsung.android.app.galaxyraw.util.FoldUtil;

import java.util.function.Supplier;

abstract class BaseIndicatorMarginCalculator implements IndicatorMarginCalculator {
    /**
     * Subclasses read the current window height and width from this context.
     */
    protected final CameraContext mCameraContext;
    /**
     * Called on each margin calculation, so the aspect ratio used is whatever the supplier returns
     * at that moment.
     */
    protected final Supplier<Resolution> mResolutionSupplier;

    public BaseIndicatorMarginCalculator(CameraContext cameraContext, Supplier<Resolution> resolutionSupplier) {
        this.mCameraContext = cameraContext;
        this.mResolutionSupplier = resolutionSupplier;
    }

    public final int getDefaultEndMargin(Context context, LayoutState layoutState,
                                         HistogramMarginCalculator histogramMarginCalculator, boolean isFoldable) {
        if (FoldUtil.isPortrait(context) || layoutState.getType().isRotatableType()) {
            return 0;
        } else if (isFoldable) {
            return context.getResources().getDimensionPixelSize(R.dimen.margin_0);
        } else {
            return context.getResources().getDimensionPixelSize(R.dimen.margin_1) +
                    histogramMarginCalculator.getEndMargin(context, layoutState);
        }
    }

    public final int getDefaultTopMargin(Context context, LayoutState layoutState,
                                         HistogramMarginCalculator histogramMarginCalculator, boolean isFoldable) {
        if (FoldUtil.isPortrait(context) || layoutState.getType().isRotatableType()) {
            if (isFoldable) {
                return context.getResources().getDimensionPixelSize(R.dimen.margin_0);
            } else {
                return context.getResources().getDimensionPixelSize(R.dimen.margin_1) +
                        histogramMarginCalculator.getTopMargin(context, layoutState);
            }
        } else {
            return 0;
        }
    }
}
