/*
 * Passes a bar value to the slider's horizontal or vertical bar setup, chosen by mode, along with
 * the value table and base value fixed at construction.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.widget;

import android.util.SparseIntArray;

import java.util.function.Consumer;

public final class ZoomTickValueConsumer implements Consumer {
    public final ZoomTickSlider slider;
    public final SparseIntArray values;
    public final Integer baseValue;
    // Selects which slider callback receives the value
    public final int mode;

    public ZoomTickValueConsumer(ZoomTickSlider slider, SparseIntArray values, Integer baseValue, int mode) {
        this.mode = mode;
        this.slider = slider;
        this.values = values;
        this.baseValue = baseValue;
    }

    @Override
    public final void accept(Object object) {
        // Any argument that is not an Integer makes this cast throw ClassCastException, while a
        // null passes through unchanged.
        Integer value = (Integer) object;
        // Mode 0 adds the horizontal bars; every other mode adds the vertical ones.
        switch (this.mode) {
            case 0:
                slider.initializeHorizontalBars(values, value, baseValue);
                return;
            default:
                slider.initializeVerticalBars(values, value, baseValue);
                return;
        }
    }
}
