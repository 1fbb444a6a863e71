/*
 * Supplier that reads a list style from a CaptureViewListView on every get call instead of caching
 * it. Code 0 returns the view's own list style, and any other code returns the adapter's list
 * style.
 */
package com.samsung.android.app.galaxyraw.layer.captureview.list;

import java.util.function.Supplier;

public final class CaptureViewValueSupplier implements Supplier {

    public final int type;
    public final CaptureViewListView listView;

    public CaptureViewValueSupplier(CaptureViewListView captureViewListView, int type) {
        this.type = type;
        this.listView = captureViewListView;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        switch (this.type) {
            case 0:
                return this.listView.getListStyle();
            default:
                return this.listView.getAdapterListStyle();
        }
    }
}
