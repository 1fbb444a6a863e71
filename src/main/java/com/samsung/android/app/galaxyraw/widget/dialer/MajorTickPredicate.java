/*
 * A tick filter that marks every interval-th index and the last index as major. It marks none when
 * the tick count does not exceed the interval.
 */
package com.samsung.android.app.galaxyraw.widget.dialer;

import java.util.function.IntPredicate;

import interpolator.CubicBezierInterpolator;

public final class MajorTickPredicate implements IntPredicate {
    public final int tickCount;
    public final int interval;

    public MajorTickPredicate(int tickCount, int interval) {
        this.tickCount = tickCount;
        this.interval = interval;
    }

    @Override
    public final boolean test(int i) {
        CubicBezierInterpolator interpolator = DialerTickView.INTERPOLATOR;
        if (tickCount > interval) {
            // For example, 11 ticks with an interval of 5 give indices 0, 5 and 10. 12 ticks give
            // 0, 5, 10 and 11, since the last index is always included.
            if (i % interval == 0 || i == tickCount - 1) {
                return true;
            }
        }
        return false;
    }
}
