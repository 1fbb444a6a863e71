/*
 * Forwards a view visibility change to one of eight static handlers on OceanModePresenter, picked
 * by the dispatch id given at construction, so one class can serve as the listener for several
 * views. Ids 0 to 6 map in order to capture frequency, focus panel, control panel expand, quick
 * setting list, zoom group, pro tips popup and floating collapse. Every other id goes to the zoom
 * text handler. The switch tests the dispatch id, not the view id, so the chosen handler runs for
 * whatever view the event names, and it receives the id and flag unchanged.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.labs.oceanmode;

import com.samsung.android.app.galaxyraw.interfaces.ViewVisibilityEventManager;

public final class PresenterVisibilityListener implements ViewVisibilityEventManager.VisibilityChangeListener {
    public final int dispatchId;
    public final OceanModePresenter presenter;

    public PresenterVisibilityListener(OceanModePresenter oceanModePresenter, int dispatchId) {
        this.dispatchId = dispatchId;
        this.presenter = oceanModePresenter;
    }

    @Override
    public void onVisibilityChanged(ViewVisibilityEventManager.ViewId viewId, boolean visible) {
        switch (this.dispatchId) {
            case 0:
                OceanModePresenter.dispatchCaptureFrequencyVisibility(this.presenter, viewId, visible);
                return;
            case 1:
                OceanModePresenter.dispatchFocusPanelVisibility(this.presenter, viewId, visible);
                return;
            case 2:
                OceanModePresenter.dispatchControlPanelExpandVisibility(this.presenter, viewId, visible);
                return;
            case 3:
                OceanModePresenter.dispatchQuickSettingListVisibility(this.presenter, viewId, visible);
                return;
            case 4:
                OceanModePresenter.dispatchZoomGroupVisibility(this.presenter, viewId, visible);
                return;
            case 5:
                OceanModePresenter.dispatchProTipsPopupVisibility(this.presenter, viewId, visible);
                return;
            case 6:
                OceanModePresenter.dispatchFloatingCollapseVisibility(this.presenter, viewId, visible);
                return;
            default:
                OceanModePresenter.dispatchZoomTextVisibility(this.presenter, viewId, visible);
                return;
        }
    }
}
