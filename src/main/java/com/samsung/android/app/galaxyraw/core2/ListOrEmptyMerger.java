package com.samsung.android.app.galaxyraw.core2;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;

public final class ListOrEmptyMerger implements BiFunction {
    @Override
    public final Object apply(Object obj, Object obj2) {
        List list = (List) obj2;
        return list == null ? new ArrayList<>() : list;
    }
}
