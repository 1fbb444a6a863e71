/*
 * Implements the camera-setting listener as a fixed router that passes each change on to one of
 * twenty-nine numbered presenter handlers or to a default one. The constructor's selector decides
 * the route once, and it never changes afterwards. The router itself never inspects the key, value
 * or mode.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.procontrolpanel;

import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;

public final class SettingChangeRouterThree implements CameraSettings.CameraSettingChangedListener {
    /**
     * Immutable after construction, so one instance always routes to one handler. Registering
     * routers with different selectors is the only way to reach several handlers.
     */
    public final int selector;
    /**
     * Given to each handler as its first argument, so the handler updates this presenter's own
     * state.
     */
    public final ProControlPanelPresenter presenter;

    /**
     * Performs no validation. An out-of-range selector still builds a working router, one that
     * always uses the default handler.
     */
    public SettingChangeRouterThree(ProControlPanelPresenter presenter, int selector) {
        this.selector = selector;
        this.presenter = presenter;
    }

    @Override
    public final void onCameraSettingChanged(CameraSettings.Key key, int value, int mode) {
        switch (this.selector) {
            // The descending order of the labels is only how they are listed. Dispatch goes
            // directly to the matching value, whatever order the cases are written in.
            case 28:
                ProControlPanelPresenter.onGroupThreeSettingChanged28(this.presenter, key, value, mode);
                // This return stops dispatch after one handler. Dropping it would let selector 28
                // fall through and also run the 27 handler.
                return;
            case 27:
                ProControlPanelPresenter.onGroupThreeSettingChanged27(this.presenter, key, value, mode);
                return;
            case 26:
                ProControlPanelPresenter.onGroupThreeSettingChanged26(this.presenter, key, value, mode);
                return;
            case 25:
                ProControlPanelPresenter.onGroupThreeSettingChanged25(this.presenter, key, value, mode);
                return;
            case 24:
                ProControlPanelPresenter.onGroupThreeSettingChanged24(this.presenter, key, value, mode);
                return;
            case 23:
                ProControlPanelPresenter.onGroupThreeSettingChanged23(this.presenter, key, value, mode);
                return;
            case 22:
                ProControlPanelPresenter.onGroupThreeSettingChanged22(this.presenter, key, value, mode);
                return;
            case 21:
                ProControlPanelPresenter.onGroupThreeSettingChanged21(this.presenter, key, value, mode);
                return;
            case 20:
                ProControlPanelPresenter.onGroupThreeSettingChanged20(this.presenter, key, value, mode);
                return;
            case 19:
                // Each case number pairs with the handler of the same number. For example, a
                // router built with 19 sends every change to the 19 handler.
                ProControlPanelPresenter.onGroupThreeSettingChanged19(this.presenter, key, value, mode);
                return;
            case 18:
                ProControlPanelPresenter.onGroupThreeSettingChanged18(this.presenter, key, value, mode);
                return;
            case 17:
                ProControlPanelPresenter.onGroupThreeSettingChanged17(this.presenter, key, value, mode);
                return;
            case 16:
                ProControlPanelPresenter.onGroupThreeSettingChanged16(this.presenter, key, value, mode);
                return;
            case 15:
                ProControlPanelPresenter.onGroupThreeSettingChanged15(this.presenter, key, value, mode);
                return;
            case 14:
                ProControlPanelPresenter.onGroupThreeSettingChanged14(this.presenter, key, value, mode);
                return;
            case 13:
                ProControlPanelPresenter.onGroupThreeSettingChanged13(this.presenter, key, value, mode);
                return;
            case 12:
                ProControlPanelPresenter.onGroupThreeSettingChanged12(this.presenter, key, value, mode);
                return;
            case 11:
                ProControlPanelPresenter.onGroupThreeSettingChanged11(this.presenter, key, value, mode);
                return;
            case 10:
                // A new numbered handler is only reachable once a matching case is added; until
                // then its selector value lands in the default branch.
                ProControlPanelPresenter.onGroupThreeSettingChanged10(this.presenter, key, value, mode);
                return;
            case 9:
                ProControlPanelPresenter.onGroupThreeSettingChanged9(this.presenter, key, value, mode);
                return;
            case 8:
                ProControlPanelPresenter.onGroupThreeSettingChanged8(this.presenter, key, value, mode);
                return;
            case 7:
                ProControlPanelPresenter.onGroupThreeSettingChanged7(this.presenter, key, value, mode);
                return;
            case 6:
                ProControlPanelPresenter.onGroupThreeSettingChanged6(this.presenter, key, value, mode);
                return;
            case 5:
                ProControlPanelPresenter.onGroupThreeSettingChanged5(this.presenter, key, value, mode);
                return;
            case 4:
                ProControlPanelPresenter.onGroupThreeSettingChanged4(this.presenter, key, value, mode);
                return;
            case 3:
                ProControlPanelPresenter.onGroupThreeSettingChanged3(this.presenter, key, value, mode);
                return;
            case 2:
                ProControlPanelPresenter.onGroupThreeSettingChanged2(this.presenter, key, value, mode);
                return;
            case 1:
                ProControlPanelPresenter.onGroupThreeSettingChanged1(this.presenter, key, value, mode);
                return;
            case 0:
                // Zero is handled as its own case, separate from the default.
                ProControlPanelPresenter.onGroupThreeSettingChanged0(this.presenter, key, value, mode);
                return;
            default:
                // Any selector below 0 or above 28, such as -5 or 40, ends up here. As the final
                // branch, it needs no return to avoid fall-through.
                ProControlPanelPresenter.onGroupThreeSettingChangedDefault(this.presenter, key, value, mode);
        }
    }
}
