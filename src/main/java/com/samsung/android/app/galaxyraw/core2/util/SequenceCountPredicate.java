/*
 * Tests a SequenceCountCalculator, passed as a plain Object, by applying its condition to the two
 * integers fixed at construction; an argument of any other type makes the cast throw.
 */
package com.samsung.android.app.galaxyraw.core2.util;

import java.util.function.Predicate;

public final class SequenceCountPredicate implements Predicate<Object> {
    public final int firstValue;
    public final int secondValue;

    public SequenceCountPredicate(int firstValue, int secondValue) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public final boolean test(Object obj) {
        SequenceCountCalculator sequenceCountCalculator = (SequenceCountCalculator) obj;
        return sequenceCountCalculator.condition.test(this.firstValue, this.secondValue);
    }
}
