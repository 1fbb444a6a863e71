/*
 * Answers a yes/no question about a bound ProView by calling one of three ProView static checks,
 * chosen by kind.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro;

import java.util.function.BooleanSupplier;

public final class ProViewBooleanSupplier implements BooleanSupplier {
    public final ProView view;
    public final int kind;

    public ProViewBooleanSupplier(ProView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final boolean getAsBoolean() {
        // Kinds 0 and 1 have their own checks. Any other value reaches isLabMenuUnavailable, so an
        // out-of-range kind still returns a result instead of failing.
        switch (kind) {
            case 0:
                return ProView.isLabViewActive(view);
            case 1:
                return ProView.isVirtualApertureFocusActive(view);
            default:
                return ProView.isLabMenuUnavailable(view);
        }
    }
}
