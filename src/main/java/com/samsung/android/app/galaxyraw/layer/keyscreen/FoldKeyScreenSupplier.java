/*
 * Exposes one of four FoldKeyScreenView getters as a raw Supplier, picked by an index fixed at
 * construction, and each get() reads the view afresh.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen;

import java.util.function.Supplier;

public final class FoldKeyScreenSupplier implements Supplier {
    public final int index;
    public final FoldKeyScreenView view;

    public FoldKeyScreenSupplier(FoldKeyScreenView foldKeyScreenView, int index) {
        this.index = index;
        this.view = foldKeyScreenView;
    }

    @Override
    public final Object get() {
        switch (this.index) {
            case 0:
                return this.view.getIndicatorOrientationData();
            case 1:
                return this.view.getZoomManager();
            case 2:
                return this.view.getCenterButtonState();
            // Any index other than 0, 1 or 2, negative ones included, lands here.
            default:
                return this.view.getCenterButtonSizeType();
        }
    }
}
