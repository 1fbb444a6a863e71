/*
 * Turns one of three presenter key filters into a Predicate, fixed by a selector at construction.
 * Each tested object must be a CameraSettings.Key.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.procontrolpanel;

import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;

import java.util.function.Predicate;

public final class SettingKeyPredicate implements Predicate {
    public final int selector;
    public final ProControlPanelPresenter presenter;

    public SettingKeyPredicate(ProControlPanelPresenter presenter,int selector) {
        this.selector = selector;
        this.presenter = presenter;
    }

    @Override
    public final boolean test(Object key) {
        // Selectors 0 and 1 pick their own filters, and every other value uses the default. The
        // result is the filter's boolean unchanged, so a true keeps the key wherever this
        // predicate is used to select keys.
        switch (this.selector) {
            case 0:
                return ProControlPanelPresenter.filterSettingKey0(this.presenter, (CameraSettings.Key) key);
            case 1:
                return ProControlPanelPresenter.filterSettingKey1(this.presenter, (CameraSettings.Key) key);
            default:
                return ProControlPanelPresenter.filterSettingKeyDefault(this.presenter, (CameraSettings.Key) key);
        }
    }
}
