/*
 * Binds a presenter and a kind at construction. On each notification it calls exactly one
 * ProPresenter static handler, passing the presenter first and the key, value and extra as
 * received. One class covers thirty handlers, so the presenter can have many listener objects that
 * differ only in kind. ProPresenterSecondarySettingListener has the same shape over other
 * handlers. Their kind numbers are separate tables, so kind 4 here and kind 4 there reach
 * different methods.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro;

import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;

/**
 * Forwards a camera setting change to the {@code ProPresenter} handler selected by {@code kind}.
 */
public final class ProPresenterSettingListener implements CameraSettings.CameraSettingChangedListener {
    /**
     * Final, so a listener always acts on the presenter it was created with. Each handler receives
     * it as its first argument.
     */
    public final ProPresenter presenter;
    /**
     * Explicit values are 0 through 28. For example, kind 3 reaches onSettingChangedZoom and kind
     * 22 reaches applyIsoChange.
     */
    public final int kind;

    /**
     * Neither argument is checked, so an unknown kind only shows up in which handler it reaches.
     */
    public ProPresenterSettingListener(ProPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void onCameraSettingChanged(CameraSettings.Key key, int value, int extra) {
        // No state is kept between calls, so the same instance may receive changes for any key.
        // Each one goes to the same handler.
        switch (kind) {
            case 0:
                ProPresenter.onSettingChanged(presenter, key, value, extra);
                break;
            case 1:
                ProPresenter.onSettingChangedIso(presenter, key, value, extra);
                break;
            case 2:
                ProPresenter.onSettingChangedShutter(presenter, key, value, extra);
                break;
            case 3:
                ProPresenter.onSettingChangedZoom(presenter, key, value, extra);
                break;
            case 4:
                ProPresenter.relaySettingChange(presenter, key, value, extra);
                break;
            case 5:
                ProPresenter.forwardSettingChange(presenter, key, value, extra);
                break;
            case 6:
                ProPresenter.relayZoomSettingChange(presenter, key, value, extra);
                break;
            case 7:
                ProPresenter.forwardSettingChangeMode(presenter, key, value, extra);
                break;
            case 8:
                ProPresenter.applySettingChangeFromMap(presenter, key, value, extra);
                break;
            case 9:
                ProPresenter.onSettingChangedPreview(presenter, key, value, extra);
                break;
            case 10:
                ProPresenter.applySettingChange(presenter, key, value, extra);
                break;
            case 11:
                ProPresenter.relayFocusSettingChange(presenter, key, value, extra);
                break;
            case 12:
                ProPresenter.processSettingChange(presenter, key, value, extra);
                break;
            case 13:
                ProPresenter.notifySettingChange(presenter, key, value, extra);
                break;
            case 14:
                ProPresenter.relayWhiteBalanceSettingChange(presenter, key, value, extra);
                break;
            case 15:
                ProPresenter.relayShutterSettingChange(presenter, key, value, extra);
                break;
            case 16:
                ProPresenter.onSettingChangedIsoRange(presenter, key, value, extra);
                break;
            case 17:
                ProPresenter.handleSettingChanged(presenter, key, value, extra);
                break;
            case 18:
                ProPresenter.forwardSettingChangeToggle(presenter, key, value, extra);
                break;
            case 19:
                ProPresenter.dispatchSettingChange(presenter, key, value, extra);
                break;
            case 20:
                ProPresenter.onSettingValueChanged(presenter, key, value, extra);
                break;
            case 21:
                ProPresenter.applyResolutionChange(presenter, key, value, extra);
                break;
            case 22:
                ProPresenter.applyIsoChange(presenter, key, value, extra);
                break;
            case 23:
                ProPresenter.onSettingChangedWhiteBalance(presenter, key, value, extra);
                break;
            case 24:
                ProPresenter.forwardSettingChangeKeyed(presenter, key, value, extra);
                break;
            case 25:
                ProPresenter.relaySettingValueChange(presenter, key, value, extra);
                break;
            case 26:
                ProPresenter.forwardSettingValueChange(presenter, key, value, extra);
                break;
            case 27:
                ProPresenter.applySettingChangeFromList(presenter, key, value, extra);
                break;
            case 28:
                ProPresenter.applySettingValueChange(presenter, key, value, extra);
                break;
            // Catches kind 29 and every value outside 0 to 28, negatives included. An out-of-range
            // kind is not rejected; it quietly runs applySettingChangeHandler60.
            default:
                ProPresenter.applySettingChangeHandler60(presenter, key, value, extra);
                break;
        }
    }
}
