/*
 * Defines the contract for histogram margins in pixels for a context and layout state.
 * getBottomMargin defaults to zero, and the fold and flip implementations here override it.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.margincalculator;

import android.content.Context;

import com.samsung.android.app.galaxyraw.interfaces.LayoutState;

public interface HistogramMarginCalculator {
    int getEndMargin(Context context, LayoutState layoutState);

    int getStartMargin(Context context, LayoutState layoutState);

    int getTopMargin(Context context, LayoutState layoutState);

    default int getBottomMargin(Context context, LayoutState layoutState) {
        return 0;
    }
}
