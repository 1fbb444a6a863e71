package com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom;

import java.util.function.Supplier;

/**
 * Supplier functional interface implementation.
 * <p>
 * Defines a method that supplies results without accepting any input arguments. Typically used for
 * generating or fetching values in a lazy manner.
 * </p>
 *
 * @see Supplier
 */
public final class FloatZoomSupplier implements Supplier {
    public final FloatZoomView view;
    public final int branch;

    /**
     * which 0 serves the shortcut list set up from an orientation, and any other value the one set up
     * from preview area info; both return getLayoutStateType. The view is queried on each get call,
     * not when the supplier is built.
     */
    public FloatZoomSupplier(FloatZoomView view, int which) {
        this.branch = which;
        this.view = view;
    }

    @Override
    public final Object get() {
        switch (branch) {
            default: {
                return FloatZoomView.getLayoutStateType(this.view);
            }
            case 0: {
                return FloatZoomView.getLayoutStateType(this.view);
            }
        }
    }
}
