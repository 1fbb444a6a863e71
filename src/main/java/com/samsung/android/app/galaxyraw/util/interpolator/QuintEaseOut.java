/*
 * Quintic ease-out interpolator computing f(x) = (x - 1)^5 + 1, which moves fast at the start and
 * flattens as it nears 1.
 */
package com.samsung.android.app.galaxyraw.util.interpolator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.BaseInterpolator;

public class QuintEaseOut extends BaseInterpolator {

    public QuintEaseOut() {

    }

    @Deprecated
    public QuintEaseOut(Context context, AttributeSet attrs) {
    }

    private float out(float x) {
        // For x = 0.5 this gives (-0.5)^5 + 1 = 0.96875.
        return ((x -= 1) * x * x * x * x + 1);
    }

    @Override
    public float getInterpolation(float v) {
        return out(v);
    }
}
