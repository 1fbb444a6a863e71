/*
 * Argument checks that throw IllegalArgumentException whose message is the description plus a
 * fixed suffix, and one clamp that logs and corrects instead of throwing.
 */
package com.samsung.android.app.galaxyraw.core2.util;

import java.util.Collection;

public final class ConditionChecker {

    /**
     * Clamps into [min, 1000], with the upper bound fixed at 1000. With min 100, 50 returns 100,
     * 1200 returns 1000 and 500 is unchanged. Each correction is logged under the caller's tag and
     * name.
     */
    public static int clampToRange(CLog.Tag tag, int value, int min, String name) {
        if (value < min) {
            CLog.k(tag, "%s(%d) is out of range of [%d, %d] (too low), so return %d", name, value, min, 1000, min);
            return min;
        } else if (value > 1000) {
            CLog.k(tag, "%s(%d) is out of range of [%d, %d] (too high), so return %d", name, value, min, 1000, 1000);
            return 1000;
        } else {
            return value;
        }
    }

    public static void checkNotNegative(long value, String description) {
        if (value < 0)
            throw new IllegalArgumentException(description.concat(" must not be negative"));
    }

    /**
     * Null and zero length get different messages; here the description is the first argument,
     * unlike the other checks.
     */
    public static void checkNotEmptyString(String description, CharSequence str) {
        if (str == null) {
            throw new IllegalArgumentException(description.concat(" must not be null"));
        }
        if (str.length() < 1) {
            throw new IllegalArgumentException(description.concat(" is empty string"));
        }
    }

    public static void checkNotEmptyCollection(Collection collection, String description) {
        if (collection == null) {
            throw new IllegalArgumentException(description.concat(" must not be null"));
        }
        if (collection.isEmpty()) {
            throw new IllegalArgumentException(description.concat(" is empty collection"));
        }
    }

    /**
     * Throws with no message; the two-argument overload adds one.
     */
    public static void checkNotNull(Object object) {
        if (object == null) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkNotNull(Object object, String description) {
        checkNotNullWithMessage(object, description);
    }

    public static void checkNotNullWithMessage(Object object, String description) {
        if (object == null) {
            throw new IllegalArgumentException(description.concat(" must not be null"));
        }
    }

    public static void checkPositive(int value, String description) {
        if (value <= 0)
            throw new IllegalArgumentException(description.concat(" must be positive"));
    }

    /**
     * The null check runs first so getDenominator is never called on null.
     */
    public static void checkDenominator(android.util.Rational value, String description) {
        checkNotNullWithMessage(value, description);
        if (value.getDenominator() == 0)
            throw new IllegalArgumentException(description.concat(" must not have a zero denominator"));
    }
}
