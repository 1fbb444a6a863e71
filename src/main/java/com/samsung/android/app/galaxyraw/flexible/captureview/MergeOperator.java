/*
 * Combines two values by mode: mode 0 joins strings with a comma, so "a" and "b" give "a, b", and
 * the other modes keep the second media.
 */
package com.samsung.android.app.galaxyraw.flexible.captureview;

import com.samsung.android.app.galaxyraw.interfaces.RecentMedia;

import java.util.function.BinaryOperator;

public final class MergeOperator implements BinaryOperator {
    public final int mode;

    public MergeOperator(int mode) {
        this.mode = mode;
    }

    @Override // java.util.function.BinaryOperator, java.util.function.BiFunction
    public final Object apply(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                return (String) obj + ", " + (String) obj2;
            case 1:
                return RecentMediaSortedSet.keepNewer((RecentMedia) obj, (RecentMedia) obj2);
            // Mode 2 and any other value use keepNewerSorted, which returns its second argument.
            default:
                return RecentMediaSortedSet.keepNewerSorted((RecentMedia) obj, (RecentMedia) obj2);
        }
    }
}
