/*
 * Returns a default value chosen by the type given at construction, usable wherever a Supplier is
 * expected.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.widget;

import com.samsung.android.app.galaxyraw.widget.dialer.BaseDialer;

import java.util.Collections;
import java.util.function.Supplier;

public final class DefaultValueSupplier implements Supplier {
    public final int type;

    public DefaultValueSupplier(int type) {
        this.type = type;
    }

    @Override
    public final Object get() {
        // Type 0 yields ProHorizontalScrollView.zeroInteger(), type 1 the shared immutable empty
        // list, and any other type a boxed Integer 0.
        switch (this.type) {
            case 0:
                return ProHorizontalScrollView.zeroInteger();
            case 1:
                return Collections.emptyList();
            default:
                {
                    int defaultValue = BaseDialer.DEFAULT_VALUE;
                    return 0;
                }
        }
    }
}
