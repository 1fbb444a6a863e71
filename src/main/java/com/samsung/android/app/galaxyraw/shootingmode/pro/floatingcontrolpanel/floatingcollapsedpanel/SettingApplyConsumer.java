package com.samsung.android.app.galaxyraw.shootingmode.pro.floatingcontrolpanel.floatingcollapsedpanel;

import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.shootingmode.pro.floatingfocuscontrolpanel.floatingfocuscollapsedpanel.FloatingFocusCollapsedPanelPresenter;

import java.util.function.Consumer;

/**
 * Captures one setting change and delivers it to each listener it is applied to. Mode 0 delivers
 * through this panel's notifySettingChanged, 1 through the floating focus collapsed panel's
 * dispatchCameraSettingChanged, and any other value calls the listener directly.
 */
public final class SettingApplyConsumer implements Consumer {
    public final int mode;
    public final CameraSettings.Key key;
    public final int value;
    public final int value2;

    /**
     * Mode is the last argument, after the key and both values.
     */
    public SettingApplyConsumer(CameraSettings.Key key, int value, int value2, int mode) {
        this.mode = mode;
        this.key = key;
        this.value = value;
        this.value2 = value2;
    }

    @Override
    public final void accept(Object cameraSettingChangedListener) {
        // Elements must be CameraSettingChangedListener instances, or the cast throws
        // ClassCastException.
        CameraSettings.CameraSettingChangedListener listener = (CameraSettings.CameraSettingChangedListener) cameraSettingChangedListener;
        switch (this.mode) {
            case 0:
                FloatingCollapsedPanelPresenter.notifySettingChanged(key, value, value2, listener);
                return;
            case 1:
                FloatingFocusCollapsedPanelPresenter.dispatchCameraSettingChanged(key, value, value2, listener);
                return;
            default:
                listener.onCameraSettingChanged(key, value, value2);
                return;
        }
    }
}
