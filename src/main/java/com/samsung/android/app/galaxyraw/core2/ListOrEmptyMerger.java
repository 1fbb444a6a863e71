/*
 * Returns the existing list unchanged, or a new empty ArrayList when the old value is null; the
 * key is ignored.
 */
package com.samsung.android.app.galaxyraw.core2;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;

public final class ListOrEmptyMerger implements BiFunction {
    @Override
    public final Object apply(Object key, Object oldValue) {
        List list = (List) oldValue;
        return list == null ? new ArrayList<>() : list;
    }
}
