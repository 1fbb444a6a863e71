/*
 * Acts as a camera-setting listener that forwards every change to one presenter handler out of
 * twenty-nine numbered ones or a default. The handler is chosen by the selector passed to the
 * constructor. An instance keeps its selector for life, so each registered router always reaches
 * the same handler and adds no filtering of its own.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.procontrolpanel;

import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;

public final class SettingChangeRouterOne implements CameraSettings.CameraSettingChangedListener {
    /**
     * Fixed once in the constructor, so every change this listener receives goes to the same
     * handler.
     */
    public final int selector;
    /**
     * Passed as the first argument of each static handler, so the handler works on this presenter
     * rather than on any shared instance.
     */
    public final ProControlPanelPresenter presenter;

    /**
     * Accepts any int without a range check. Values outside 0 to 28 only show up at dispatch time,
     * by landing in the default branch.
     */
    public SettingChangeRouterOne(ProControlPanelPresenter presenter, int selector) {
        this.selector = selector;
        this.presenter = presenter;
    }

    @Override
    public final void onCameraSettingChanged(CameraSettings.Key key, int value, int mode) {
        switch (this.selector) {
            // Cases are listed from 28 down to 0. An int switch jumps straight to the matching
            // label, so this order has no effect on which handler runs.
            case 28:
                ProControlPanelPresenter.onGroupOneSettingChanged28(this.presenter, key, value, mode);
                // Each return ends dispatch. Without it, control would fall into the case 27 call,
                // and a selector of 28 would run two handlers.
                return;
            case 27:
                ProControlPanelPresenter.onGroupOneSettingChanged27(this.presenter, key, value, mode);
                return;
            case 26:
                ProControlPanelPresenter.onGroupOneSettingChanged26(this.presenter, key, value, mode);
                return;
            case 25:
                ProControlPanelPresenter.onGroupOneSettingChanged25(this.presenter, key, value, mode);
                return;
            case 24:
                ProControlPanelPresenter.onGroupOneSettingChanged24(this.presenter, key, value, mode);
                return;
            case 23:
                ProControlPanelPresenter.onGroupOneSettingChanged23(this.presenter, key, value, mode);
                return;
            case 22:
                ProControlPanelPresenter.onGroupOneSettingChanged22(this.presenter, key, value, mode);
                return;
            case 21:
                ProControlPanelPresenter.onGroupOneSettingChanged21(this.presenter, key, value, mode);
                return;
            case 20:
                ProControlPanelPresenter.onGroupOneSettingChanged20(this.presenter, key, value, mode);
                return;
            case 19:
                // The number in each handler name matches its case, so a router built with 19
                // always calls the 19 handler and no other.
                ProControlPanelPresenter.onGroupOneSettingChanged19(this.presenter, key, value, mode);
                return;
            case 18:
                ProControlPanelPresenter.onGroupOneSettingChanged18(this.presenter, key, value, mode);
                return;
            case 17:
                ProControlPanelPresenter.onGroupOneSettingChanged17(this.presenter, key, value, mode);
                return;
            case 16:
                ProControlPanelPresenter.onGroupOneSettingChanged16(this.presenter, key, value, mode);
                return;
            case 15:
                ProControlPanelPresenter.onGroupOneSettingChanged15(this.presenter, key, value, mode);
                return;
            case 14:
                ProControlPanelPresenter.onGroupOneSettingChanged14(this.presenter, key, value, mode);
                return;
            case 13:
                ProControlPanelPresenter.onGroupOneSettingChanged13(this.presenter, key, value, mode);
                return;
            case 12:
                ProControlPanelPresenter.onGroupOneSettingChanged12(this.presenter, key, value, mode);
                return;
            case 11:
                ProControlPanelPresenter.onGroupOneSettingChanged11(this.presenter, key, value, mode);
                return;
            case 10:
                // Adding or removing a case changes which selector values reach the default
                // handler, so any new handler number needs its own case here.
                ProControlPanelPresenter.onGroupOneSettingChanged10(this.presenter, key, value, mode);
                return;
            case 9:
                ProControlPanelPresenter.onGroupOneSettingChanged9(this.presenter, key, value, mode);
                return;
            case 8:
                ProControlPanelPresenter.onGroupOneSettingChanged8(this.presenter, key, value, mode);
                return;
            case 7:
                ProControlPanelPresenter.onGroupOneSettingChanged7(this.presenter, key, value, mode);
                return;
            case 6:
                ProControlPanelPresenter.onGroupOneSettingChanged6(this.presenter, key, value, mode);
                return;
            case 5:
                ProControlPanelPresenter.onGroupOneSettingChanged5(this.presenter, key, value, mode);
                return;
            case 4:
                ProControlPanelPresenter.onGroupOneSettingChanged4(this.presenter, key, value, mode);
                return;
            case 3:
                ProControlPanelPresenter.onGroupOneSettingChanged3(this.presenter, key, value, mode);
                return;
            case 2:
                ProControlPanelPresenter.onGroupOneSettingChanged2(this.presenter, key, value, mode);
                return;
            case 1:
                ProControlPanelPresenter.onGroupOneSettingChanged1(this.presenter, key, value, mode);
                return;
            case 0:
                // Zero is an ordinary case, not the fallback; only values below 0 or above 28
                // reach the default.
                ProControlPanelPresenter.onGroupOneSettingChanged0(this.presenter, key, value, mode);
                return;
            default:
                // Reached, for example, by -1 or 29. Being the last branch, it needs no return.
                ProControlPanelPresenter.onGroupOneSettingChangedDefault(this.presenter, key, value, mode);
        }
    }
}
