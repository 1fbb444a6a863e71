/*
 * Adapts a ProPresenter to the CameraSettingChangedListener callback. Each notification is
 * forwarded to the ProPresenter static handler picked by kind, with the bound presenter first and
 * the key, value and extra unchanged. Building several instances with different kinds gives one
 * presenter several distinct listeners, while only this class implements the interface. Its kind
 * numbers form their own table, separate from those of ProPresenterSettingListener.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro;

import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;

/**
 * Same dispatch as {@link ProPresenterSettingListener}, over a separate set of handlers.
 */
public final class ProPresenterSecondarySettingListener implements CameraSettings.CameraSettingChangedListener {
    /**
     * Passed as the first argument to every handler. It is not checked for null here, so the
     * handler receives whatever was bound.
     */
    public final ProPresenter presenter;
    /**
     * Selects the handler. Values 0 to 12 each have their own case, and any other value, for
     * example 13 or 99, reaches dispatchSecondarySettingChange.
     */
    public final int kind;

    public ProPresenterSecondarySettingListener(ProPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void onCameraSettingChanged(CameraSettings.Key key, int value, int extra) {
        // Exactly one handler runs per notification, and this listener adds no logic of its own.
        // Any filtering by key or value is up to the chosen handler.
        switch (kind) {
            case 0:
                ProPresenter.relayLensSettingChange(presenter, key, value, extra);
                break;
            case 1:
                ProPresenter.onSecondarySettingChanged(presenter, key, value, extra);
                break;
            case 2:
                ProPresenter.relaySecondarySettingChange(presenter, key, value, extra);
                break;
            case 3:
                ProPresenter.relayIsoSettingChange(presenter, key, value, extra);
                break;
            case 4:
                ProPresenter.onSettingChangedExposure(presenter, key, value, extra);
                break;
            case 5:
                ProPresenter.forwardSecondarySettingChange(presenter, key, value, extra);
                break;
            case 6:
                ProPresenter.dispatchExposureMonitorChanged(presenter, key, value, extra);
                break;
            case 7:
                ProPresenter.applySecondarySettingChange(presenter, key, value, extra);
                break;
            case 8:
                ProPresenter.handleSecondarySettingChange(presenter, key, value, extra);
                break;
            case 9:
                ProPresenter.onSettingChangedMode(presenter, key, value, extra);
                break;
            case 10:
                ProPresenter.forwardSettingChangeIndexed(presenter, key, value, extra);
                break;
            case 11:
                ProPresenter.notifySecondarySettingChange(presenter, key, value, extra);
                break;
            case 12:
                ProPresenter.relayExposureSettingChange(presenter, key, value, extra);
                break;
            default:
                ProPresenter.dispatchSecondarySettingChange(presenter, key, value, extra);
                break;
        }
    }
}
