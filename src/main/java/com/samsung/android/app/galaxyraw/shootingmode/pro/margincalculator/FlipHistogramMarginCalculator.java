/*
 * Gives histogram margins for non-fold devices, and every side is a fixed dimension lookup that
 * ignores the layout state. Start, end and bottom share histogram_end_margin_phone_rotatable, and
 * only the top has its own _top dimension. Overriding getBottomMargin replaces the interface's
 * zero default.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.margincalculator;

import android.content.Context;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;

final class FlipHistogramMarginCalculator implements HistogramMarginCalculator {
    public FlipHistogramMarginCalculator() {
    }

    @Override
    public int getEndMargin(Context context, LayoutState layoutState) {
        return context.getResources().getDimensionPixelSize(R.dimen.histogram_end_margin_phone_rotatable);
    }

    @Override
    public int getStartMargin(Context context, LayoutState layoutState) {
        return context.getResources().getDimensionPixelSize(R.dimen.histogram_end_margin_phone_rotatable);
    }

    @Override
    public int getTopMargin(Context context, LayoutState layoutState) {
        // This is the only side with a separate dimension, and non-foldable indicator top margins
        // add this value.
        return context.getResources().getDimensionPixelSize(R.dimen.histogram_end_margin_phone_rotatable_top);
    }

    @Override
    public int getBottomMargin(Context context, LayoutState layoutState) {
        return context.getResources().getDimensionPixelSize(R.dimen.histogram_end_margin_phone_rotatable);
    }
}
