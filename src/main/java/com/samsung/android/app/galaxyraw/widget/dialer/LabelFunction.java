/*
 * Turns a label index into either the label itself or an index-label pair, chosen by kind.
 */
package com.samsung.android.app.galaxyraw.widget.dialer;

import interpolator.CubicBezierInterpolator;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.function.IntFunction;

public final class LabelFunction implements IntFunction {
    public final int kind;
    public final ArrayList labels;

    public LabelFunction(int kind, ArrayList arrayList) {
        this.kind = kind;
        this.labels = arrayList;
    }

    @Override
    public final Object apply(int index) {
        switch (this.kind) {
            case 0:
                // Kind 0 is a bounds-checked lookup: an index outside the list gives an empty
                // string.
                return (index < 0 || index >= this.labels.size()) ? "" : (String) this.labels.get(index);
            default:
                CubicBezierInterpolator interpolator = DialerTickView.INTERPOLATOR;
                // Any other kind, as used by DialerTickView.getLabelPointMap, pairs the index with
                // its label without a bounds check, so a bad index throws
                // IndexOutOfBoundsException.
                return new AbstractMap.SimpleImmutableEntry(Integer.valueOf(index), (String) this.labels.get(index));
        }
    }
}
