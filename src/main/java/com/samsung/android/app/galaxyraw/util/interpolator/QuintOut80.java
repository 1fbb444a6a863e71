/*
 * Ease-out interpolator that hands its two quadratic segments to SineBase, each segment covering
 * half the input range.
 */
package com.samsung.android.app.galaxyraw.util.interpolator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.BaseInterpolator;

public class QuintOut80 extends BaseInterpolator {

    /**
     * Rows are {start, control, end}, and each start equals the previous end, so f(0.5) = 0.845
     * and f(1) = 1.
     */
    private static final float[][] segments = {
            {0, 0.718f, 0.845f},
            {0.845f, 0.998f, 1}
    };

    public QuintOut80() {
    }

    public QuintOut80(Context context, AttributeSet attrs) {
    }

    @Override
    public float getInterpolation(float input) {
        return SineBase.getInterpolation(input, segments);
    }
}
