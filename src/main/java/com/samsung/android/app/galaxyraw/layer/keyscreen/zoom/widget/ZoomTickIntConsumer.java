package com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.widget;

import java.util.function.IntConsumer;

/**
 * Adapts an int callback to one of two slider members; the handler is fixed by mode at
 * construction.
 */
public final class ZoomTickIntConsumer implements IntConsumer {
    public final ZoomTickSlider slider;
    // Selects which slider callback receives the value
    public final int mode;

    public ZoomTickIntConsumer(ZoomTickSlider slider, int mode) {
        this.mode = mode;
        this.slider = slider;
    }

    @Override
    public final void accept(int value) {
        // Mode 0 adds a horizontal normal bar; any other mode value adds a vertical one.
        switch (this.mode) {
            case 0:
                this.slider.addNormalBarImageView(value);
                return;
            default:
                this.slider.addVerticalBar(value);
                return;
        }
    }
}
