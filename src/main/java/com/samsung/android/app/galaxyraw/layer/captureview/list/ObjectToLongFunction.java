/*
 * Unboxes a Long argument. A null argument throws NullPointerException, and any other type throws
 * ClassCastException.
 */
package com.samsung.android.app.galaxyraw.layer.captureview.list;

import java.util.function.ToLongFunction;

/** ObjectToLongFunction for Lambda expression. **/
public final class ObjectToLongFunction implements ToLongFunction {
    @Override
    public final long applyAsLong(Object arg) {
        return ((Long) arg).longValue();
    }
}
