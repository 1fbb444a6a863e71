/*
 * Maps a CurrentLayoutState to its type. Any other input throws ClassCastException.
 */
package com.samsung.android.app.galaxyraw.flexible.layoutstate;

import java.util.function.Function;

public final class LayoutTypeExtractor implements Function {

    @Override
    public final Object apply(Object currentLayoutState) {
        return ((CurrentLayoutState) currentLayoutState).getType();
    }
}
