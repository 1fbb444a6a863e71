/*
 * Ease-in-out interpolator with three SineBase segments, each spanning a third of the input.
 */
package com.samsung.android.app.galaxyraw.util.interpolator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.BaseInterpolator;

public class SineInOut60 extends BaseInterpolator {

    /**
     * Segment joins fall at inputs 1/3 and 2/3, which give about 0.37 and 0.888; the last segment
     * ends exactly at 1.
     */
    private static final float[][] segments = {
            {0, 0.01f, 0.37f},
            {0.37f, 0.72f, 0.888f},
            {0.888f, 0.9999f, 1}
    };

    public SineInOut60() {
    }

    public SineInOut60(Context context, AttributeSet attrs) {
    }

    @Override
    public float getInterpolation(float input) {
        return SineBase.getInterpolation(input, segments);
    }
}
