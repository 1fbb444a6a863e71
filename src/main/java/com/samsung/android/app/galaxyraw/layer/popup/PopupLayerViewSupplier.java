/*
 * Adapts two PopupLayerView queries to Supplier so they can be evaluated lazily: kind 0 yields the
 * camera resolution from the presenter, and any other kind yields the quick menu visible rect.
 */
package com.samsung.android.app.galaxyraw.layer.popup;

import java.util.function.Supplier;

public final class PopupLayerViewSupplier implements Supplier {
    public final int kind;
    public final PopupLayerView view;

    public PopupLayerViewSupplier(PopupLayerView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return this.view.getCameraResolutionFromPresenter();
            default:
                return this.view.getQuickMenuVisibleRectFromPresenter();
        }
    }
}
