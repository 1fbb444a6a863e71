/*
 * Routes a click to one of five static handlers on OceanModeView, picked by the dispatch id fixed
 * at construction, so one class can act as the click listener for several buttons. Ids 0 to 3
 * select the capture frequency, stop capture, info and focus handlers. Any other id, negative ones
 * included, falls through to the close handler.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.labs.oceanmode;

import android.view.View;

public final class OceanModeClickListener implements View.OnClickListener {
    public final int dispatchId;
    public final OceanModeView view;

    public OceanModeClickListener(OceanModeView oceanModeView, int dispatchId) {
        this.dispatchId = dispatchId;
        this.view = oceanModeView;
    }

    @Override
    public void onClick(View clickedView) {
        switch (this.dispatchId) {
            case 0:
                OceanModeView.onCaptureFrequencyButtonClick(this.view, clickedView);
                return;
            case 1:
                OceanModeView.onStopOceanCaptureClick(this.view, clickedView);
                return;
            case 2:
                OceanModeView.onInfoButtonClick(this.view, clickedView);
                return;
            case 3:
                OceanModeView.onFocusButtonClickListener(this.view, clickedView);
                return;
            default:
                OceanModeView.onCloseButtonClick(this.view, clickedView);
                return;
        }
    }
}
