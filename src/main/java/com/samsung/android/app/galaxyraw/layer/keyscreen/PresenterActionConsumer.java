/*
 * Wraps a FoldKeyScreenView margin call in a Consumer that takes a presenter. Mode 0 applies the
 * right-button margin and any other mode applies the left one, each passing the stored index and
 * the accepted presenter.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen;

import java.util.function.Consumer;

public final class PresenterActionConsumer implements Consumer {
    public final int mode;
    public final FoldKeyScreenView view;
    public final int index;

    public PresenterActionConsumer(FoldKeyScreenView view, int index, int mode) {
        this.mode = mode;
        this.view = view;
        this.index = index;
    }

    @Override
    public final void accept(Object o) {
        // The accepted object must be a KeyScreenLayerContract.Presenter, or this cast throws
        // ClassCastException before the switch runs.
        KeyScreenLayerContract.Presenter presenter = (KeyScreenLayerContract.Presenter) o;
        switch (this.mode) {
            case 0:
                view.applyRightButtonMargin(index, presenter);
                return;
            default:
                view.applyLeftButtonMargin(index, presenter);
                return;
        }
    }
}
