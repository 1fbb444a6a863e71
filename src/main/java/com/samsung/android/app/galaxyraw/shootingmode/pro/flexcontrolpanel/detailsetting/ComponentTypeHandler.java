/*
 * Consumer that takes a ComponentType and passes it, along with a stored presenter and
 * SettingInfo, to one of two DetailSettingContainerPresenter static calls. Mode 0 refreshes the
 * dialer value; any other mode refreshes the range dialer.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.detailsetting;

import com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.constants.ComponentType;
import com.samsung.android.app.galaxyraw.shootingmode.pro.interfaces.SettingInfo;

import java.util.function.Consumer;

public final class ComponentTypeHandler implements Consumer {
    public final int mode;
    public final DetailSettingContainerPresenter presenter;
    public final SettingInfo info;

    public ComponentTypeHandler(DetailSettingContainerPresenter presenter, SettingInfo settingInfo, int mode) {
        this.mode = mode;
        this.presenter = presenter;
        this.info = settingInfo;
    }

    @Override
    public final void accept(Object component) {
        // Because Consumer is used as a raw type, a non-ComponentType argument fails here with
        // ClassCastException.
        ComponentType type = (ComponentType) component;
        switch (this.mode) {
            case 0:
                DetailSettingContainerPresenter.callRefreshDialerValue(this.presenter, this.info, type);
                return;
            default:
                DetailSettingContainerPresenter.callRefreshRangeDialer(this.presenter, this.info, type);
        }
    }
}
