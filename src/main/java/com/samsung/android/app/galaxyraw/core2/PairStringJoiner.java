/*
 * Concatenates a Pair's first element, cast to String, with the string form of its second element.
 */
package com.samsung.android.app.galaxyraw.core2;

import android.util.Pair;

import java.util.function.Function;

public final class PairStringJoiner implements Function {
    @Override
    public final Object apply(Object obj) {
        Pair pair = (Pair) obj;
        return (String) pair.first + pair.second;
    }
}
