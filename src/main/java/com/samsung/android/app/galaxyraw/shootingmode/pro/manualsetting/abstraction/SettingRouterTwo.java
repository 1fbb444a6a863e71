/*
 * Forwards camera-setting change callbacks to one of thirty static handlers on
 * AbstractPanelPresenter, so one listener class can represent many separate reactions. The route
 * fixed in the constructor names the handler, and that pairing holds for as long as the instance
 * exists. Each callback passes the presenter and then the key, old value and new value, untouched,
 * to the named handler. Routes 0 to 28 each have a case of their own, and any other route reaches
 * lambda$new$12.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.manualsetting.abstraction;

import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;

public final class SettingRouterTwo implements CameraSettings.CameraSettingChangedListener {
    /**
     * Determines the handler on every callback; as a final field it cannot be changed to redirect
     * an existing instance.
     */
    public final int route;
    /**
     * Given to the handler as its first argument, because the handlers are static methods reached
     * through the class name.
     */
    public final AbstractPanelPresenter presenter;

    /**
     * Accepts any route and any presenter without checks: unknown routes fall to the default case,
     * and a null presenter is forwarded unchanged.
     */
    public SettingRouterTwo(AbstractPanelPresenter presenter, int route) {
        this.route = route;
        this.presenter = presenter;
    }

    @Override // com.samsung.android.app.galaxyraw.interfaces.CameraSettings.CameraSettingChangedListener
    public final void onCameraSettingChanged(CameraSettings.Key key, int oldValue, int newValue) {
        int route = this.route;
        AbstractPanelPresenter abstractPanelPresenter = this.presenter;
        // Each case makes a single handler call and returns straight away, so there is no
        // fall-through; every route here maps to a different handler.
        switch (route) {
            case 0:
                AbstractPanelPresenter.lambda$new$49(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 1:
                AbstractPanelPresenter.lambda$new$31(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 2:
                AbstractPanelPresenter.lambda$new$6(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 3:
                AbstractPanelPresenter.lambda$new$61(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 4:
                AbstractPanelPresenter.lambda$new$10(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 5:
                AbstractPanelPresenter.lambda$new$8(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 6:
                AbstractPanelPresenter.lambda$new$33(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 7:
                AbstractPanelPresenter.lambda$new$48(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 8:
                AbstractPanelPresenter.lambda$new$5(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 9:
                AbstractPanelPresenter.lambda$new$71(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 10:
                AbstractPanelPresenter.lambda$new$63(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 11:
                AbstractPanelPresenter.lambda$new$28(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 12:
                AbstractPanelPresenter.lambda$new$59(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 13:
                AbstractPanelPresenter.lambda$new$51(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 14:
                AbstractPanelPresenter.lambda$new$77(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 15:
                AbstractPanelPresenter.lambda$new$23(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 16:
                AbstractPanelPresenter.lambda$new$4(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 17:
                AbstractPanelPresenter.lambda$new$56(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 18:
                AbstractPanelPresenter.lambda$new$74(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 19:
                AbstractPanelPresenter.lambda$new$72(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 20:
                AbstractPanelPresenter.lambda$new$45(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 21:
                AbstractPanelPresenter.lambda$new$18(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 22:
                AbstractPanelPresenter.lambda$new$66(abstractPanelPresenter, key, oldValue, newValue);
                return;
            // For example, an instance made with route 23 calls lambda$new$1 whenever a setting
            // changes, passing the key, oldValue and newValue as received.
            case 23:
                AbstractPanelPresenter.lambda$new$1(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 24:
                AbstractPanelPresenter.lambda$new$50(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 25:
                AbstractPanelPresenter.lambda$new$55(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 26:
                AbstractPanelPresenter.lambda$new$70(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 27:
                AbstractPanelPresenter.lambda$new$25(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 28:
                AbstractPanelPresenter.lambda$new$20(abstractPanelPresenter, key, oldValue, newValue);
                return;
            // Taken by every route without its own case, such as 29, 50 or -1, all of which go to
            // lambda$new$12.
            default:
                AbstractPanelPresenter.lambda$new$12(abstractPanelPresenter, key, oldValue, newValue);
                return;
        }
    }
}
