/*
 * Adapts an AbstractLabsPresenter into a visibility-change listener and forwards each viewId and
 * shown flag unchanged to one presenter method, chosen by the type set at construction. Type 0
 * goes to handlePopupVisibilityChanged, and every other value goes to
 * notifyExposureMonitorVisibility.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.labs.abstraction;

import com.samsung.android.app.galaxyraw.interfaces.ViewVisibilityEventManager;

public final class AbstractLabsVisibilityListener implements ViewVisibilityEventManager.VisibilityChangeListener {
    // Selects which presenter callback receives the visibility change
    public final int type;
    public final AbstractLabsPresenter presenter;

    public AbstractLabsVisibilityListener(AbstractLabsPresenter presenter, int type) {
        this.type = type;
        this.presenter = presenter;
    }

    @Override
    public final void onVisibilityChanged(ViewVisibilityEventManager.ViewId viewId, boolean isShown) {
        switch (type) {
            case 0:
                this.presenter.handlePopupVisibilityChanged(viewId, isShown);
                return;
            default:
                this.presenter.notifyExposureMonitorVisibility(viewId, isShown);
                return;
        }
    }
}
