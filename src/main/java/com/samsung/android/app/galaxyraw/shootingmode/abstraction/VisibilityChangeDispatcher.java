/*
 * Listener that sends each visibility change, with its view id and visible flag, to a static
 * handler chosen by the index given at construction.
 */
package com.samsung.android.app.galaxyraw.shootingmode.abstraction;

import com.samsung.android.app.galaxyraw.interfaces.ViewVisibilityEventManager;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.ndfilter.NdFilterPresenter;

// Forwards visibility changes to the target's handler, chosen by index.
public final class VisibilityChangeDispatcher implements ViewVisibilityEventManager.VisibilityChangeListener {
    public final int index;
    /**
     * Held as Object because its type depends on the index: an AbstractShootingModePresenter for 0
     * and 1, an NdFilterPresenter otherwise; a mismatch throws ClassCastException on the first
     * event.
     */
    public final Object target;

    public VisibilityChangeDispatcher(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onVisibilityChanged(ViewVisibilityEventManager.ViewId viewId, boolean isVisible) {
        // Any index other than 0 or 1, including negatives, goes to the ND filter handler.
        switch (this.index) {
            case 0:
                AbstractShootingModePresenter.onFirstViewVisibilityChanged((AbstractShootingModePresenter) this.target, viewId, isVisible);
                return;
            case 1:
                AbstractShootingModePresenter.onSecondViewVisibilityChanged((AbstractShootingModePresenter) this.target, viewId, isVisible);
                return;
            default:
                NdFilterPresenter.onQuickSettingLabsVisibilityChanged((NdFilterPresenter) this.target, viewId, isVisible);
                return;
        }
    }
}
