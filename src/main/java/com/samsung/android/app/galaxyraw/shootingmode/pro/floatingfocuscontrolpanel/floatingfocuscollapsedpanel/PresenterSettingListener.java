/*
 * Adapts a camera-setting change callback to one of four static presenter handlers, chosen by the
 * kind fixed at construction. The key and both values are passed through unchanged, together with
 * the stored presenter.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.floatingfocuscontrolpanel.floatingfocuscollapsedpanel;

import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;

public final class PresenterSettingListener implements CameraSettings.CameraSettingChangedListener {
    public final int kind;
    public final FloatingFocusCollapsedPanelPresenter presenter;

    public PresenterSettingListener(FloatingFocusCollapsedPanelPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void onCameraSettingChanged(CameraSettings.Key key, int oldValue, int newValue) {
        // Routes the change to the presenter handler selected by kind
        switch (this.kind) {
            case 0:
                FloatingFocusCollapsedPanelPresenter.onFocusTypeKeyChanged(this.presenter, key, oldValue, newValue);
                return;
            case 1:
                FloatingFocusCollapsedPanelPresenter.onFocusLengthKeyChanged(this.presenter, key, oldValue, newValue);
                return;
            case 2:
                FloatingFocusCollapsedPanelPresenter.onFocusTypeValueChanged(this.presenter, key, oldValue, newValue);
                return;
            default:
                FloatingFocusCollapsedPanelPresenter.onFocusLengthValueChanged(this.presenter, key, oldValue, newValue);
                return;
        }
    }
}
