/*
 * Ease-in-out interpolator with two SineBase segments, each spanning half the input.
 */
package com.samsung.android.app.galaxyraw.util.interpolator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.BaseInterpolator;

public class SineInOut33 extends BaseInterpolator {

    /**
     * A low first control and a high second control give a slow start and a slow finish; input 0.5
     * lands exactly on 0.495.
     */
    private static final float[][] segments = {
            {0, 0.05f, 0.495f},
            {0.495f, 0.94f, 1}
    };

    public SineInOut33() {
    }

    public SineInOut33(Context context, AttributeSet attrs) {
    }

    @Override
    public float getInterpolation(float input) {
        return SineBase.getInterpolation(input, segments);
    }
}
