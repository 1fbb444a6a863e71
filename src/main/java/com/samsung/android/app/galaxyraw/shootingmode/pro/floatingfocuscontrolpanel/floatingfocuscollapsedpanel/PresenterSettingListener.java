package com.samsung.android.app.galaxyraw.shootingmode.pro.floatingfocuscontrolpanel.floatingfocuscollapsedpanel;

import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;

/**
 * One class serves as four presenter setting listeners; kind picks which static handler receives
 * the change.
 */
public final class PresenterSettingListener implements CameraSettings.CameraSettingChangedListener {
    public final int kind;
    public final FloatingFocusCollapsedPanelPresenter presenter;

    public PresenterSettingListener(FloatingFocusCollapsedPanelPresenter instance, int init) {
        this.kind = init;
        this.presenter = instance;
    }

    @Override
    public final void onCameraSettingChanged(CameraSettings.Key arg0, int arg1, int arg2) {
        int i = this.kind;
        FloatingFocusCollapsedPanelPresenter floatingfocuscollapsedpanelpresenter = this.presenter;
        // Routes the change to the presenter handler selected by kind
        switch (i) {
            case 0:
                FloatingFocusCollapsedPanelPresenter.onFocusTypeKeyChanged(floatingfocuscollapsedpanelpresenter, arg0, arg1, arg2);
                return;
            case 1:
                FloatingFocusCollapsedPanelPresenter.onFocusLengthKeyChanged(floatingfocuscollapsedpanelpresenter, arg0, arg1, arg2);
                return;
            case 2:
                FloatingFocusCollapsedPanelPresenter.onFocusTypeValueChanged(floatingfocuscollapsedpanelpresenter, arg0, arg1, arg2);
                return;
            // Any kind other than 0, 1 or 2 goes to the initial-extra handler.
            default:
                FloatingFocusCollapsedPanelPresenter.onFocusLengthValueChanged(floatingfocuscollapsedpanelpresenter, arg0, arg1, arg2);
                return;
        }
    }
}
