/*
 * Ease-in-out interpolator with five SineBase segments, each spanning a fifth of the input.
 */
package com.samsung.android.app.galaxyraw.util.interpolator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.BaseInterpolator;

public class SineInOut80 extends BaseInterpolator {

    /**
     * A zero first control keeps the start flat; inputs 0.2, 0.4 and 0.6 reach about 0.195, 0.645
     * and 0.885.
     */
    private static final float[][] segments = {
            {0, 0, 0.195f},
            {0.195f, 0.48f, 0.645f},
            {0.645f, 0.835f, 0.885f},
            {0.885f, 0.955f, 0.978f},
            {0.978f, 0.9999f, 1}
    };

    public SineInOut80() {
    }

    public SineInOut80(Context context, AttributeSet attrs) {
    }

    @Override
    public float getInterpolation(float input) {
        return SineBase.getInterpolation(input, segments);
    }
}
