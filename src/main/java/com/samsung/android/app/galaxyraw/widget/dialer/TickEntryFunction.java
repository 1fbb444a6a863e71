/*
 * Maps a tick index to an immutable pair of its pixel offset, spacing times the index rounded, and
 * its label from the list at the same index.
 */
package com.samsung.android.app.galaxyraw.widget.dialer;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.function.IntFunction;

import interpolator.CubicBezierInterpolator;

public final class TickEntryFunction implements IntFunction {
    public final float spacing;
    public final ArrayList labels;

    public TickEntryFunction(float spacing, ArrayList labels) {
        this.spacing = spacing;
        this.labels = labels;
    }

    @Override
    public final Object apply(int i) {
        CubicBezierInterpolator interpolator = DialerTickView.INTERPOLATOR;
        // For example, a spacing of 12.5 at index 3 gives an offset of 38 (37.5 rounded). The
        // labels list must have an entry at every index requested.
        return new AbstractMap.SimpleImmutableEntry<>(Integer.valueOf(Math.round(spacing * i)), (String) labels.get(i));
    }
}
