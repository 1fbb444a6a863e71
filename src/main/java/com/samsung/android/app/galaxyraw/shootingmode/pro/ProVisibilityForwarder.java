/*
 * Implements ViewVisibilityEventManager.VisibilityChangeListener for ProPresenter, with the kind
 * chosen at construction selecting which of 23 static ProPresenter handlers receives each view id
 * and visibility flag. One instance per kind lets the presenter register separate listeners that
 * all lead into its own code, each handler getting both arguments unchanged.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro;

import com.samsung.android.app.galaxyraw.interfaces.ViewVisibilityEventManager;

/**
 * 가시성 변경 전달
 */
public final class ProVisibilityForwarder implements ViewVisibilityEventManager.VisibilityChangeListener {
    public final int kind;
    /**
     * Passed as the first argument to every handler, since the handlers are static and need the
     * instance to act on.
     */
    public final ProPresenter presenter;

    public ProVisibilityForwarder(ProPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    /**
     * Does no filtering by viewId here; every event reaches the handler selected by kind.
     */
    @Override
    public final void onVisibilityChanged(ViewVisibilityEventManager.ViewId viewId, boolean isVisible) {
        // Kinds 0 to 21 each map to one named handler; 22 and any other value, including
        // negatives, go to dispatchVisibilityChangeToPresenter.
        switch (this.kind) {
            case 0:
                ProPresenter.relayViewVisibilityChange(this.presenter, viewId, isVisible);
                return;
            case 1:
                ProPresenter.applyViewVisibilityChange(this.presenter, viewId, isVisible);
                return;
            case 2:
                ProPresenter.handleViewVisibilityChange(this.presenter, viewId, isVisible);
                return;
            case 3:
                ProPresenter.onViewVisibilityEvent(this.presenter, viewId, isVisible);
                return;
            case 4:
                ProPresenter.applyViewVisibilityFromMap(this.presenter, viewId, isVisible);
                return;
            case 5:
                // Kinds 5, 10, 16 and 21 reach handlers named for one feature each, while most
                // other kinds reach handlers with generic names, so read the handler before
                // reusing a kind.
                ProPresenter.dispatchAstroMultiFocusVisibility(this.presenter, viewId, isVisible);
                return;
            case 6:
                ProPresenter.applyViewVisibilityUpdate(this.presenter, viewId, isVisible);
                return;
            case 7:
                ProPresenter.updateViewVisibility(this.presenter, viewId, isVisible);
                return;
            case 8:
                ProPresenter.processViewVisibilityChange(this.presenter, viewId, isVisible);
                return;
            case 9:
                ProPresenter.handleVisibilityEvent(this.presenter, viewId, isVisible);
                return;
            case 10:
                ProPresenter.dispatchRenamePresetVisibility(this.presenter, viewId, isVisible);
                return;
            case 11:
                ProPresenter.onWatchedViewVisibilityChanged(this.presenter, viewId, isVisible);
                return;
            case 12:
                ProPresenter.reactToViewVisibility(this.presenter, viewId, isVisible);
                return;
            case 13:
                ProPresenter.refreshOnViewVisibilityChange(this.presenter, viewId, isVisible);
                return;
            case 14:
                ProPresenter.syncViewVisibility(this.presenter, viewId, isVisible);
                return;
            case 15:
                ProPresenter.syncViewVisibilityAlt(this.presenter, viewId, isVisible);
                return;
            case 16:
                ProPresenter.relayPreviewViewVisibilityChange(this.presenter, viewId, isVisible);
                return;
            case 17:
                ProPresenter.notifyViewVisibilityChange(this.presenter, viewId, isVisible);
                return;
            case 18:
                ProPresenter.forwardViewVisibilityChange(this.presenter, viewId, isVisible);
                return;
            case 19:
                ProPresenter.trackViewVisibility(this.presenter, viewId, isVisible);
                return;
            case 20:
                ProPresenter.checkViewVisibility(this.presenter, viewId, isVisible);
                return;
            case 21:
                ProPresenter.dispatchHighResolutionTipsVisibility(this.presenter, viewId, isVisible);
                return;
            default:
                ProPresenter.dispatchVisibilityChangeToPresenter(this.presenter, viewId, isVisible);
                return;
        }
    }
}
