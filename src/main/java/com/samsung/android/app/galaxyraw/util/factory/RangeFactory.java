/*
 * Builds an android.util.Range from two comparable bounds through a static generic method.
 */
package com.samsung.android.app.galaxyraw.util.factory;

import android.util.Range;

public class RangeFactory<T extends Comparable<? super T>> {
    /**
     * Range rejects range1 greater than range2 with IllegalArgumentException and null bounds with
     * NullPointerException.
     */
    public static <T extends Comparable<? super T>> Range<T> create(T range1, T range2) {
        return new Range<T>(range1, range2);
    }

    private RangeFactory() {
    }
}
