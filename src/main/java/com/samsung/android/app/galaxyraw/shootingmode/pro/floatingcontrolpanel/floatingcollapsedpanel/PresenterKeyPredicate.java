/*
 * Predicate on a CameraSettings.Key that runs one of two presenter checks, chosen by mode: 0 uses
 * checkFocusTypeChanged, and any other value uses isSettingKeyChanged.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.floatingcontrolpanel.floatingcollapsedpanel;

import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;

import java.util.function.Predicate;

public final class PresenterKeyPredicate implements Predicate {
    public final int mode;
    public final FloatingCollapsedPanelPresenter presenter;

    public PresenterKeyPredicate(FloatingCollapsedPanelPresenter presenter, int mode) {
        this.mode = mode;
        this.presenter = presenter;
    }

    @Override
    public final boolean test(Object obj) {
        // The cast comes before the switch, so a non-key argument throws ClassCastException in
        // every mode.
        CameraSettings.Key key = (CameraSettings.Key) obj;
        switch (this.mode) {
            case 0:
                return FloatingCollapsedPanelPresenter.checkFocusTypeChanged(this.presenter, key);
            default:
                return FloatingCollapsedPanelPresenter.isSettingKeyChanged(this.presenter, key);
        }
    }
}
