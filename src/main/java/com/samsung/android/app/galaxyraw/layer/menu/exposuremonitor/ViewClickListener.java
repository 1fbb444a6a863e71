/*
 * Click listener tied to an exposure monitor view: action 0 handles the first item, 1 the second,
 * and the clicked View is passed along.
 */
package com.samsung.android.app.galaxyraw.layer.menu.exposuremonitor;

import android.view.View;

public final class ViewClickListener implements View.OnClickListener {
    public final int actionId;
    public final ExposureMonitorView view;

    public ViewClickListener(ExposureMonitorView exposureMonitorView, int actionId) {
        this.actionId = actionId;
        this.view = exposureMonitorView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (actionId) {
            case 0:
                ExposureMonitorView.onFirstItemClick(this.view, view);
                return;
            case 1:
                ExposureMonitorView.onSecondItemClick(this.view, view);
                return;
            // Any id other than 0 or 1, including values outside 0 to 2, is handled as the third
            // item.
            default:
                ExposureMonitorView.onThirdItemClick(this.view, view);
                return;
        }
    }
}
