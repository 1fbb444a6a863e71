/*
 * Returns a new empty HashMap on every get, so no two callers ever share one map.
 */
package com.samsung.android.app.galaxyraw.util;

import java.util.HashMap;
import java.util.function.Supplier;

/** HashMap 팩토리 */
public final class HashMapSupplier implements Supplier {
    @Override
    public final Object get() {
        return new HashMap();
    }
}
