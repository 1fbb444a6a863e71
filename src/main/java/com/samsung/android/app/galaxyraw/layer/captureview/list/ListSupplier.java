package com.samsung.android.app.galaxyraw.layer.captureview.list;

import com.samsung.android.app.galaxyraw.layer.captureview.interfaces.ListStyle;

import java.util.function.Supplier;

/** ListSupplier for Lambda expression. **/
public final class ListSupplier implements Supplier {
    public final int kind; // 0=adapter default list style, other=list view default list style

    public ListSupplier(int kind) { this.kind = kind;}

    @Override
    public final Object get() {
        // Raw Supplier, so callers get an Object and must cast it to the style type.
        if (kind == 0) return ListStyle.LIST;
        else return CaptureViewListView.defaultListStyle();
    }
}
