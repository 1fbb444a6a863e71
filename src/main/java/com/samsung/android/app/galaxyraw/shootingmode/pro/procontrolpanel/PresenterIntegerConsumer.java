/*
 * Applies an Integer either to a list or to a presenter, depending on a selector fixed at
 * construction. The target's real type must match that selector.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.procontrolpanel;

import java.util.ArrayList;
import java.util.function.Consumer;

public final class PresenterIntegerConsumer implements Consumer {
    public final int selector;
    /**
     * Holds an ArrayList when selector is 0 and a ProControlPanelPresenter for any other value.
     */
    public final Object target;

    public PresenterIntegerConsumer(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object value) {
        switch (this.selector) {
            case 0:
                ProControlPanelPresenter.addIntegerToList((ArrayList) this.target, (Integer) value);
                return;
            default:
                // A null value throws NullPointerException when it is unboxed here.
                ProControlPanelPresenter.handleIntegerItem((ProControlPanelPresenter) this.target, ((Integer) value).intValue());
                return;
        }
    }
}
