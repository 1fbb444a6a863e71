/*
 * A tick filter whose test accepts every index.
 */
package com.samsung.android.app.galaxyraw.widget.dialer;

import java.util.function.IntPredicate;

import interpolator.CubicBezierInterpolator;

public final class AcceptAllTicks implements IntPredicate {
    @Override
    public final boolean test(int i) {
        CubicBezierInterpolator interpolator = DialerTickView.INTERPOLATOR;
        return true;
    }
}
