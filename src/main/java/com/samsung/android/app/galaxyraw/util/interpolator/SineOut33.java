/*
 * Ease-out interpolator with two SineBase segments, each spanning half the input.
 */
package com.samsung.android.app.galaxyraw.util.interpolator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.BaseInterpolator;

public class SineOut33 extends BaseInterpolator {

    /**
     * The high first control gives a fast start; input 0.5 reaches 0.645 and input 1 reaches 1.
     */
    private static final float[][] segments = {
            {0, 0.386f, 0.645f},
            {0.645f, 0.962f, 1}
    };

    public SineOut33() {
    }

    public SineOut33(Context context, AttributeSet attrs) {
    }

    @Override
    public float getInterpolation(float input) {
        return SineBase.getInterpolation(input, segments);
    }
}
