/*
 * Routes a click to one of two static handlers on NdFilterView, chosen by the action code fixed at
 * construction.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.labs.ndfilter;

import android.view.View;

public final class NdFilterClickListener implements View.OnClickListener {
    public final int action;
    public final NdFilterView filterView;

    public NdFilterClickListener(NdFilterView provider, int i) {
        this.action = i;
        this.filterView = provider;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Action 0 goes to handleButtonClick, and every other value goes to
        // handleOtherButtonClick, so any code other than 0 behaves the same way.
        switch (this.action) {
            case 0:
                NdFilterView.handleButtonClick(this.filterView, view);
                return;
            default:
                NdFilterView.handleOtherButtonClick(this.filterView, view);
                return;
        }
    }
}
