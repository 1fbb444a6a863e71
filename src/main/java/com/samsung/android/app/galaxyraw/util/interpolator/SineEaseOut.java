package com.samsung.android.app.galaxyraw.util.interpolator;

import android.view.animation.BaseInterpolator;

/**
 * Sine ease-out: sin(x * pi / 2), fast at the start and settling toward 1.
 */
public class SineEaseOut extends BaseInterpolator {

    @Override
    public float getInterpolation(float input) {
        return (float) Math.sin(input * (Math.PI / 2));
    }
}
