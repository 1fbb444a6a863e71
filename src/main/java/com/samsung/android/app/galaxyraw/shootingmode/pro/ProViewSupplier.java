/*
 * Supplies a value read from a bound ProView by calling one of four ProView reader methods, chosen
 * by kind, and returns it as Object.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro;

import java.util.function.Supplier;

public final class ProViewSupplier implements Supplier {
    public final ProView view;
    public final int kind;

    public ProViewSupplier(ProView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final Object get() {
        // The result comes back as Object, so callers must cast it. Any kind other than 0, 1 or 2
        // reads the current resolution.
        switch (kind) {
            case 0:
                return ProView.readLensCount(view);
            case 1:
                return ProView.readCollapsedPanelX(view);
            case 2:
                return ProView.readCollapsedPanelY(view);
            default:
                return ProView.readCurrentResolution(view);
        }
    }
}
