/*
 * Adapts an AbstractLabsPresenter into a raw java.util.function.Consumer that forwards each
 * received ViewId to one of two static presenter methods. The type fixed at construction chooses
 * the method. Because the Consumer is raw, accept casts its argument, and anything other than a
 * ViewId fails with ClassCastException.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.labs.abstraction;

import com.samsung.android.app.galaxyraw.interfaces.ViewVisibilityEventManager;

import java.util.function.Consumer;

public final class AbstractLabsViewIdConsumer implements Consumer {
    // Selects which presenter callback receives the view id
    public final int type;
    public final AbstractLabsPresenter presenter;

    public AbstractLabsViewIdConsumer(AbstractLabsPresenter presenter, int type) {
        this.type = type;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object o) {
        // Only type 0 goes to showLabViewAfterAnimation, and every other value goes to
        // handleViewId.
        switch (type) {
            case 0:
                AbstractLabsPresenter.showLabViewAfterAnimation(presenter, ((ViewVisibilityEventManager.ViewId) o));
                return;
            default:
                AbstractLabsPresenter.handleViewId(presenter, ((ViewVisibilityEventManager.ViewId) o));
                return;
        }
    }
}
