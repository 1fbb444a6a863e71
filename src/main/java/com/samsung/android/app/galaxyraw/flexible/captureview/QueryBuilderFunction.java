package com.samsung.android.app.galaxyraw.flexible.captureview;

import java.util.List;
import java.util.function.BiFunction;

/**
 * Turns a column string and a list of values into an " OR column IN (...)" clause.
 */
public final class QueryBuilderFunction implements BiFunction {
    @Override // java.util.function.BiFunction
    public final Object apply(Object columnName, Object list) {
        return QueryArgumentsBuilder.builder(new StringBuilder(), (String) columnName, (List) list);
    }
}
