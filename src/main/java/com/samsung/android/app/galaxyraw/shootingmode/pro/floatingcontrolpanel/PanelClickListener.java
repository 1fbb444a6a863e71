/*
 * Routes a click to one of the panel's private handlers through its static entry points, chosen by
 * the index fixed at construction: 0 closes, 1 resets, and any other value opens tips. The panel
 * binds 0, 1 and 2 to its close, gallery and shutter buttons.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.floatingcontrolpanel;

import android.view.View;

public final class PanelClickListener implements View.OnClickListener {
    public final int index;
    public final FloatingControlPanelView panel;

    public PanelClickListener(FloatingControlPanelView panelView, int clickIndex) {
        this.index = clickIndex;
        this.panel = panelView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                FloatingControlPanelView.handleCloseClick(panel, view);
                return;
            case 1:
                FloatingControlPanelView.handleResetClick(panel, view);
                return;
            default:
                FloatingControlPanelView.handleTipsClick(panel, view);
                return;
        }
    }
}
