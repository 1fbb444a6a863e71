/*
 * Function that, for selector 2, tells as a Boolean whether the DynamicShotMode for an Integer
 * code has the D_BOKEH property. Every other selector returns null.
 */
package com.samsung.android.app.galaxyraw.core2.processor;

import com.samsung.android.app.galaxyraw.core2.container.DynamicShotMode;

import java.util.function.Function;

/**
 * Selector 2 takes an Integer.
 */
public final class PathResultFunction implements Function<Object, Object> {

    public final int selector;

    public PathResultFunction(int selector)
    {
        this.selector = selector;
    }

    @Override
    public final Object apply(Object code) {
        switch (selector) {
            case 2:
                return DynamicShotMode.fromCode((Integer) code).hasAllProperties(DynamicShotMode.Property.D_BOKEH);
            default:
                // Callers that treat the result as a Boolean must handle null for any selector
                // other than 2.
                return null;
        }
    }
}
