/*
 * Supplier that routes get() to one of two ZoomSliderView helpers by mode. Mode 0 creates the
 * view's magnetic scroll helper, and any other mode returns the view's current scroll orientation
 * boxed as an Integer.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.slider;

import java.util.function.Supplier;

public final class ZoomSliderSupplier implements Supplier {
    public final int mode;
    public final ZoomSliderView view;

    public ZoomSliderSupplier(ZoomSliderView zoomSliderView, int mode) {
        this.mode = mode;
        this.view = zoomSliderView;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        switch (this.mode) {
            case 0:
                return ZoomSliderView.createMagneticScrollHelper(this.view);
            default:
                return ZoomSliderView.scrollOrientationOf(this.view);
        }
    }
}
