/*
 * Wraps one of two static layout checks on the presenter as a BooleanSupplier. Index 0 calls
 * isNotTabletLayout and any other index calls isNotTabletLayoutOnRefresh, and the check runs anew
 * on every getAsBoolean call.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.focuscontrolpanel;

import java.util.function.BooleanSupplier;

public final class PresenterBooleanSupplier implements BooleanSupplier {
    public final int index;
    public final FocusControlPanelPresenter presenter;

    public PresenterBooleanSupplier(FocusControlPanelPresenter focusControlPanelPresenter, int index) {
        this.index = index;
        this.presenter = focusControlPanelPresenter;
    }

    @Override
    public final boolean getAsBoolean() {
        switch (this.index) {
            case 0:
                return FocusControlPanelPresenter.isNotTabletLayout(this.presenter);
            default:
                return FocusControlPanelPresenter.isNotTabletLayoutOnRefresh(this.presenter);
        }
    }
}
