/*
 * Chooses the histogram calculator by device type, fold or otherwise; each call returns a new
 * instance with no fields.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.margincalculator;

import com.samsung.android.app.galaxyraw.util.FoldUtil;

public final class HistogramMarginCalculatorFactory {
    private HistogramMarginCalculatorFactory() {
    }

    public static HistogramMarginCalculator get() {
        return FoldUtil.isDeviceTypeFold() ? new FoldHistogramMarginCalculator() : new FlipHistogramMarginCalculator();
    }
}
