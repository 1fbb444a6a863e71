/*
 * Converts an int index to its decimal string, so apply(7) returns "7".
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.proslidercontainer;

import java.util.function.IntFunction;

public final class IndexStringFunction implements IntFunction {
    @Override
    public final Object apply(int i) {
        return String.valueOf(i);
    }
}
