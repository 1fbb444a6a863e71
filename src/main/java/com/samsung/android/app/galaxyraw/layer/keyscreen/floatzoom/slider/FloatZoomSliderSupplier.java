/*
 * Builds the lazily created parts of the zoom slider view and answers its scroll orientation on
 * demand, both through one Supplier class that picks its result by an integer kind.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.slider;

import java.util.function.Supplier;

public final /* synthetic */ class FloatZoomSliderSupplier implements Supplier {
    public final /* synthetic */ int kind;
    public final /* synthetic */ FloatZoomSliderView view;

    public FloatZoomSliderSupplier(FloatZoomSliderView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final Object get() {
        // Kind 0 creates a new magnetic scroll helper; every other kind reads the view's current
        // scroll orientation at the moment of the call.
        switch (this.kind) {
            case 0:
                return FloatZoomSliderView.createMagneticScrollHelper(this.view);
            default:
                return FloatZoomSliderView.getScrollOrientation(this.view);
        }
    }
}
