package com.samsung.android.app.galaxyraw.layer.keyscreen.zoom;

import java.util.function.Supplier;

/**
 * Results are returned as Object, so callers must cast to whatever type the chosen ZoomView getter
 * returns. Any kind above 5 answers whether the zoom slider is unfocused.
 */
public final class ZoomViewSupplier implements Supplier {
    public final int kind;
    public final ZoomView view;

    public ZoomViewSupplier(ZoomView zoomView, int kind) {
        this.kind = kind;
        this.view = zoomView;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return ZoomView.invokeGetZoomPositionTypeForFold(this.view);
            case 1:
                return ZoomView.invokeGetLensListAdapterForFold(this.view);
            case 2:
                return ZoomView.invokeGetZoomPositionTypeForFlip(this.view);
            case 3:
                return ZoomView.invokeGetLensListAdapterForFlip(this.view);
            case 4:
                return ZoomView.invokeGetShortcutLayoutTypeForPreview(this.view);
            case 5:
                return this.view.getShortcutLayoutType();
            default:
                return this.view.isSliderUnfocused();
        }
    }
}
