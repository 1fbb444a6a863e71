/*
 * A single click listener class serves two DetailSettingContainerView handlers, chosen by mode.
 * Mode 0 goes to onSelectableSettingClick, and any other value goes to onResetButtonClick. Each
 * handler receives the stored container and the clicked view.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.detailsetting;

import android.view.View;

public final class ClickForwarder implements View.OnClickListener {
    public final int mode;
    public final DetailSettingContainerView container;

    public ClickForwarder(DetailSettingContainerView container, int mode) {
        this.mode = mode;
        this.container = container;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                DetailSettingContainerView.onSelectableSettingClick(this.container, view);
                return;
            default:
                DetailSettingContainerView.onResetButtonClick(this.container, view);
        }
    }
}
