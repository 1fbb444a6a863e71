/*
 * Turns several static presenter operations into one Consumer, chosen by a mode fixed at
 * construction: 0 resets a key's setting value, 1 registers a start listener, 2 registers a camera
 * setting listener, 3 unregisters a setting listener. Any other mode treats the argument as an
 * Integer for onProSettingResetValue.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.floatingcontrolpanel.floatingcollapsedpanel;

import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;

import java.util.function.Consumer;

public final class PresenterKeyConsumer implements Consumer {
    public final int mode;
    public final FloatingCollapsedPanelPresenter presenter;

    public PresenterKeyConsumer(FloatingCollapsedPanelPresenter presenter, int mode) {
        this.mode = mode;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        // Each branch casts the argument for its own target, so a key passed to the default
        // branch, or an Integer to modes 0 to 3, throws ClassCastException.
        switch (this.mode) {
            case 0:
                FloatingCollapsedPanelPresenter.resetSettingValue(this.presenter, (CameraSettings.Key) obj);
                return;
            case 1:
                FloatingCollapsedPanelPresenter.registerStartListener(this.presenter, (CameraSettings.Key) obj);
                return;
            case 2:
                FloatingCollapsedPanelPresenter.registerCameraSettingListener(this.presenter, (CameraSettings.Key) obj);
                return;
            case 3:
                FloatingCollapsedPanelPresenter.unregisterSettingListener(this.presenter, (CameraSettings.Key) obj);
                return;
            default:
                FloatingCollapsedPanelPresenter.onProSettingResetValue(this.presenter, (Integer) obj);
                return;
        }
    }
}
