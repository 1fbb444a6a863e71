/*
 * Serves as a camera-setting listener that delivers each change to a single presenter handler, one
 * of twenty-nine numbered ones or a default. The selector given at construction makes the choice.
 * Because the selector and presenter are final, the route is settled the moment the router is
 * built.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.procontrolpanel;

import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;

public final class SettingChangeRouterTwo implements CameraSettings.CameraSettingChangedListener {
    /**
     * Set once and never changed, so this router keeps sending every change to the same handler
     * for its whole life.
     */
    public final int selector;
    /**
     * Supplied as the first argument to the static handler, so the handler acts on this particular
     * presenter.
     */
    public final ProControlPanelPresenter presenter;

    /**
     * Takes the selector as given, with no range check. Only 0 to 28 select a numbered handler;
     * every other value falls back to the default.
     */
    public SettingChangeRouterTwo(ProControlPanelPresenter presenter, int selector) {
        this.selector = selector;
        this.presenter = presenter;
    }

    @Override
    public final void onCameraSettingChanged(CameraSettings.Key key, int value, int mode) {
        switch (this.selector) {
            // Labels run from 28 down to 0, but an int switch selects by value. Reordering them
            // would not change the result.
            case 28:
                ProControlPanelPresenter.onGroupTwoSettingChanged28(this.presenter, key, value, mode);
                // The return prevents fall-through. Without it, a selector of 28 would also run
                // the 27 handler below.
                return;
            case 27:
                ProControlPanelPresenter.onGroupTwoSettingChanged27(this.presenter, key, value, mode);
                return;
            case 26:
                ProControlPanelPresenter.onGroupTwoSettingChanged26(this.presenter, key, value, mode);
                return;
            case 25:
                ProControlPanelPresenter.onGroupTwoSettingChanged25(this.presenter, key, value, mode);
                return;
            case 24:
                ProControlPanelPresenter.onGroupTwoSettingChanged24(this.presenter, key, value, mode);
                return;
            case 23:
                ProControlPanelPresenter.onGroupTwoSettingChanged23(this.presenter, key, value, mode);
                return;
            case 22:
                ProControlPanelPresenter.onGroupTwoSettingChanged22(this.presenter, key, value, mode);
                return;
            case 21:
                ProControlPanelPresenter.onGroupTwoSettingChanged21(this.presenter, key, value, mode);
                return;
            case 20:
                ProControlPanelPresenter.onGroupTwoSettingChanged20(this.presenter, key, value, mode);
                return;
            case 19:
                // Case numbers and handler suffixes correspond one to one. For example, a router
                // built with 19 always calls the 19 handler.
                ProControlPanelPresenter.onGroupTwoSettingChanged19(this.presenter, key, value, mode);
                return;
            case 18:
                ProControlPanelPresenter.onGroupTwoSettingChanged18(this.presenter, key, value, mode);
                return;
            case 17:
                ProControlPanelPresenter.onGroupTwoSettingChanged17(this.presenter, key, value, mode);
                return;
            case 16:
                ProControlPanelPresenter.onGroupTwoSettingChanged16(this.presenter, key, value, mode);
                return;
            case 15:
                ProControlPanelPresenter.onGroupTwoSettingChanged15(this.presenter, key, value, mode);
                return;
            case 14:
                ProControlPanelPresenter.onGroupTwoSettingChanged14(this.presenter, key, value, mode);
                return;
            case 13:
                ProControlPanelPresenter.onGroupTwoSettingChanged13(this.presenter, key, value, mode);
                return;
            case 12:
                ProControlPanelPresenter.onGroupTwoSettingChanged12(this.presenter, key, value, mode);
                return;
            case 11:
                ProControlPanelPresenter.onGroupTwoSettingChanged11(this.presenter, key, value, mode);
                return;
            case 10:
                // A handler without a case here can never be reached through this router; its
                // selector goes to the default instead.
                ProControlPanelPresenter.onGroupTwoSettingChanged10(this.presenter, key, value, mode);
                return;
            case 9:
                ProControlPanelPresenter.onGroupTwoSettingChanged9(this.presenter, key, value, mode);
                return;
            case 8:
                ProControlPanelPresenter.onGroupTwoSettingChanged8(this.presenter, key, value, mode);
                return;
            case 7:
                ProControlPanelPresenter.onGroupTwoSettingChanged7(this.presenter, key, value, mode);
                return;
            case 6:
                ProControlPanelPresenter.onGroupTwoSettingChanged6(this.presenter, key, value, mode);
                return;
            case 5:
                ProControlPanelPresenter.onGroupTwoSettingChanged5(this.presenter, key, value, mode);
                return;
            case 4:
                ProControlPanelPresenter.onGroupTwoSettingChanged4(this.presenter, key, value, mode);
                return;
            case 3:
                ProControlPanelPresenter.onGroupTwoSettingChanged3(this.presenter, key, value, mode);
                return;
            case 2:
                ProControlPanelPresenter.onGroupTwoSettingChanged2(this.presenter, key, value, mode);
                return;
            case 1:
                ProControlPanelPresenter.onGroupTwoSettingChanged1(this.presenter, key, value, mode);
                return;
            case 0:
                // Zero selects its own handler and is not treated as the fallback.
                ProControlPanelPresenter.onGroupTwoSettingChanged0(this.presenter, key, value, mode);
                return;
            default:
                // Taken by any selector outside 0 to 28, for example -1 or 29. It is the last
                // branch, so no return is needed.
                ProControlPanelPresenter.onGroupTwoSettingChangedDefault(this.presenter, key, value, mode);
        }
    }
}
