/*
 * Supplies a new Size with the captured width and height on each get; both kinds behave the same
 * way.
 */
package com.samsung.android.app.galaxyraw.widget.dialer;

import android.util.Size;

import java.util.function.Supplier;

public final class SizeSupplier implements Supplier {
    public final int kind;
    public final int width;
    public final int height;

    public SizeSupplier(int width, int height, int kind) {
        this.kind = kind;
        this.width = width;
        this.height = height;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return new Size(this.width, this.height);
            default:
                return new Size(this.width, this.height);
        }
    }
}
