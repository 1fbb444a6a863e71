/*
 * Maps an Integer to a Float by multiplying it by a factor fixed at construction.
 */
package com.samsung.android.app.galaxyraw.core2.container;

import java.util.function.Function;

public final class MultiplyByFloat implements Function<Integer, Float> {
    public final float factor;

    public MultiplyByFloat(float factor) {
        this.factor = factor;
    }

    @Override
    public Float apply(Integer integer) {
        // The Integer is unboxed, so a null input throws NullPointerException. For example, 3 with
        // factor 0.5 gives 1.5.
        return integer * factor;
    }
}
