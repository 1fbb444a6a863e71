/*
 * Combines two boxed Integers into one boxed Integer, so it can serve as a reduction step over
 * integer streams.
 */
package com.samsung.android.app.galaxyraw.core2.util;

import java.math.BigInteger;
import java.util.function.BinaryOperator;

/**
 * Least common multiple of two integers.
 */
public final class LcmOperator implements BinaryOperator {
    @Override
    public final Object apply(Object t, Object u) {
        int first = ((Integer) t).intValue();
        int second = ((Integer) u).intValue();
        // Divides the product by the gcd found through BigInteger; e.g. 4 and 6 give 24 / 2 = 12.
        return Integer.valueOf(first * second / BigInteger.valueOf(first).gcd(BigInteger.valueOf(second)).intValue());
    }
}
