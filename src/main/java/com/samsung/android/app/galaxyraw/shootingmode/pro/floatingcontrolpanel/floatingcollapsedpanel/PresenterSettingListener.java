/*
 * CameraSettingChangedListener that passes each change, with its key and both values unchanged, to
 * one of eight static presenter handlers. The handler is fixed by the mode given at construction,
 * so one instance always forwards to the same handler.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.floatingcontrolpanel.floatingcollapsedpanel;

import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;

public final class PresenterSettingListener implements CameraSettings.CameraSettingChangedListener {
    public final int mode;
    public final FloatingCollapsedPanelPresenter presenter;

    public PresenterSettingListener(FloatingCollapsedPanelPresenter presenter, int mode) {
        this.mode = mode;
        this.presenter = presenter;
    }

    @Override
    public final void onCameraSettingChanged(CameraSettings.Key key, int value, int value2) {
        // Modes map as follows: 0 to onAquaToneChangedForward, 1 to onFocusLevelForward, 2 to
        // onShutterSpeedValueForward, 3 to onExposureValueForward, 4 to onAquaToneValueForward, 5
        // to onFocusLengthChangedForward, 6 to onShutterSpeedChangedForward. Every other value,
        // such as 9 or -1, goes to onExposureValueChangedForward.
        switch (this.mode) {
            case 0:
                FloatingCollapsedPanelPresenter.onAquaToneChangedForward(this.presenter, key, value, value2);
                return;
            case 1:
                FloatingCollapsedPanelPresenter.onFocusLevelForward(this.presenter, key, value, value2);
                return;
            case 2:
                FloatingCollapsedPanelPresenter.onShutterSpeedValueForward(this.presenter, key, value, value2);
                return;
            case 3:
                FloatingCollapsedPanelPresenter.onExposureValueForward(this.presenter, key, value, value2);
                return;
            case 4:
                FloatingCollapsedPanelPresenter.onAquaToneValueForward(this.presenter, key, value, value2);
                return;
            case 5:
                FloatingCollapsedPanelPresenter.onFocusLengthChangedForward(this.presenter, key, value, value2);
                return;
            case 6:
                FloatingCollapsedPanelPresenter.onShutterSpeedChangedForward(this.presenter, key, value, value2);
                return;
            default:
                FloatingCollapsedPanelPresenter.onExposureValueChangedForward(this.presenter, key, value, value2);
                return;
        }
    }
}
