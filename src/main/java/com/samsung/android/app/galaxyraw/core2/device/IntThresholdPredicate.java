/*
 * A Predicate that is true only for an Integer strictly above the threshold; null or any other
 * type tests false.
 */
package com.samsung.android.app.galaxyraw.core2.device;

import java.util.function.Predicate;

public final class IntThresholdPredicate implements Predicate
{
    public IntThresholdPredicate(int threshold, int kind)
    {
        this.kind = kind;
        this.threshold = threshold;
    }

    public final int kind;
    public final int threshold;

    @Override
    public final boolean test(Object value)
    {
        boolean isGreater = false;
        // Both branches apply the same test, so kind does not change the result: with threshold 2,
        // the value 3 passes and 2 fails.
        switch (this.kind)
        {
            case 0:
                if (value instanceof Integer)
                {
                    isGreater = (int) value > this.threshold;
                }
                return isGreater;
            default:
                if (value instanceof Integer)
                {
                    isGreater = (int) value > this.threshold;
                }
                return isGreater;
        }
    }
}
