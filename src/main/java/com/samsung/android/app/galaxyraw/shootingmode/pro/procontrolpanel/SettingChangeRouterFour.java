/*
 * Routes a camera-setting change to one of two presenter handlers, chosen by a selector fixed at
 * construction. Only selector 0 takes the first handler.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.procontrolpanel;

import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;

public final class SettingChangeRouterFour implements CameraSettings.CameraSettingChangedListener {
    public final int selector;
    public final ProControlPanelPresenter presenter;

    public SettingChangeRouterFour(ProControlPanelPresenter presenter, int selector) {
        this.selector = selector;
        this.presenter = presenter;
    }

    @Override
    public final void onCameraSettingChanged(CameraSettings.Key key, int value, int mode) {
        // Every value except 0, including negatives, reaches the default handler. Key, value and
        // mode are forwarded unchanged, with the stored presenter as the first argument.
        switch (this.selector) {
            case 0:
                ProControlPanelPresenter.onGroupFourSettingChanged0(this.presenter, key, value, mode);
                return;
            default:
                ProControlPanelPresenter.onGroupFourSettingChangedDefault(this.presenter, key, value, mode);
        }
    }
}
