/*
 * Immutable triple of field-of-view, lens and level values used as a zoom default, with
 * value-based equality, hashing and a bracketed string form. The no-argument constructor sets all
 * three values to EMPTY.
 */
package com.samsung.android.app.galaxyraw.data;

import java.util.Objects;

public class ZoomDefaultValue {
    /**
     * Marks a missing value; an item built with the no-argument constructor prints as [-1, -1,
     * -1].
     */
    public static final int EMPTY = -1;
    private final int mFovValue;
    private final int mLensValue;
    private final int mLevelValue;

    public ZoomDefaultValue(int fov, int lens, int level) {
        mFovValue = fov;
        mLensValue = lens;
        mLevelValue = level;
    }

    public ZoomDefaultValue() {
        mFovValue = EMPTY;
        mLensValue = EMPTY;
        mLevelValue = EMPTY;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof is false for null, so equals(null) returns false.
        if (!(o instanceof ZoomDefaultValue)) {
            return false;
        }

        ZoomDefaultValue otherValue = (ZoomDefaultValue) o;
        // Objects.equals boxes each int before comparing, which gives the same result as ==;
        // equals and hashCode both use all three fields, so equal values hash alike.
        return Objects.equals(otherValue.getFovValue(), mFovValue)
                && Objects.equals(otherValue.getLensValue(), mLensValue)
                && Objects.equals(otherValue.getLevelValue(), mLevelValue);
    }

    public int getFovValue() {
        return mFovValue;
    }

    public int getLensValue() {
        return mLensValue;
    }

    public int getLevelValue() {
        return mLevelValue;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mFovValue, mLensValue, mLevelValue);
    }

    @Override
    public String toString() {
        return "[" + mFovValue + ", " + mLensValue + ", " + mLevelValue + "]";
    }
}
