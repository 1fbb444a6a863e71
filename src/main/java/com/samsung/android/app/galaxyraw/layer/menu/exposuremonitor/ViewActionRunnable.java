/*
 * Runnable tied to an exposure monitor view: action 0 hides the floating slider, and any other id
 * asks the menu to hide.
 */
package com.samsung.android.app.galaxyraw.layer.menu.exposuremonitor;

public final class ViewActionRunnable implements Runnable {
    public final int actionId;
    public final ExposureMonitorView view;

    public ViewActionRunnable(ExposureMonitorView exposureMonitorView, int actionId) {
        this.actionId = actionId;
        this.view = exposureMonitorView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (actionId) {
            case 0:
                ExposureMonitorView.hideFloatingSlider(view);
                return;
            default:
                ExposureMonitorView.requestMenuHide(view);
                return;
        }
    }
}
