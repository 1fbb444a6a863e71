/*
 * Defines the contract for indicator end and top margins in pixels. The histogram calculator is
 * passed in so implementations can add its margin beside the indicator.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.margincalculator;

import android.content.Context;

import com.samsung.android.app.galaxyraw.interfaces.LayoutState;

public interface IndicatorMarginCalculator {
    int getEndMargin(Context context, LayoutState layoutState,
                     HistogramMarginCalculator histogramMarginCalculator, boolean isFoldable);

    int getTopMargin(Context context, LayoutState layoutState,
                     HistogramMarginCalculator histogramMarginCalculator, boolean isFoldable);
}
