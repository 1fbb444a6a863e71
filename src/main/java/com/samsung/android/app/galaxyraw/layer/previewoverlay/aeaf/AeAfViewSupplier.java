/*
 * Supplies a layout state from an AeAfView, with mode 0 giving the initial state and any other
 * mode the refreshed one; the view is queried on each get call, so nothing is cached here.
 */
package com.samsung.android.app.galaxyraw.layer.previewoverlay.aeaf;

import java.util.function.Supplier;

public final class AeAfViewSupplier implements Supplier {
    public final int mode;
    public final AeAfView view;

    public AeAfViewSupplier(AeAfView aeAfView, int mode) {
        this.mode = mode;
        this.view = aeAfView;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        switch (this.mode) {
            case 0:
                return this.view.getInitLayoutState();
            default:
                return this.view.getRefreshLayoutState();
        }
    }
}
