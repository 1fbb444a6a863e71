/*
 * In mode 0, matches an image orientation whose degree equals the stored orientation. In any other
 * mode it ignores the argument and returns whether the stored orientation is 0.
 */
package com.samsung.android.app.galaxyraw.core2.node;

import java.util.function.Predicate;

public final class OrientationPredicate implements Predicate {

    public final int mode;
    public final int orientation;

    public OrientationPredicate(int orientation, int mode) {
        this.mode = mode;
        this.orientation = orientation;
    }

    @Override
    public final boolean test(Object to) {
        switch (this.mode) {
            case 0:
                return ((WatermarkNode.ImageOrientation) to).degree == this.orientation;
            default:
                return this.orientation == 0;
        }
    }
}
