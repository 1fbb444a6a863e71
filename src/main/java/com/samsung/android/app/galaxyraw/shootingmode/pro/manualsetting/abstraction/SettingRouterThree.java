/*
 * Forwards camera-setting change callbacks to one of thirty static handlers on
 * AbstractPanelPresenter, so one listener class can be reused for many of them. The route chosen
 * at construction decides, for the life of the instance, which handler runs. On each callback the
 * presenter is passed first, followed by the key, old value and new value exactly as received.
 * Routes 0 to 28 map to distinct handlers, and any other route is sent to lambda$new$97.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.manualsetting.abstraction;

import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;

public final class SettingRouterThree implements CameraSettings.CameraSettingChangedListener {
    /**
     * Selects the handler; it is final, so a given instance always forwards to the same method no
     * matter how many changes arrive.
     */
    public final int route;
    /**
     * Passed explicitly as the first handler argument, since each handler is invoked statically on
     * AbstractPanelPresenter.
     */
    public final AbstractPanelPresenter presenter;

    /**
     * Does no range or null checks: a route outside 0 to 28 just reaches the default branch, and a
     * null presenter reaches the handler unchanged.
     */
    public SettingRouterThree(AbstractPanelPresenter presenter, int route) {
        this.route = route;
        this.presenter = presenter;
    }

    @Override // com.samsung.android.app.galaxyraw.interfaces.CameraSettings.CameraSettingChangedListener
    public final void onCameraSettingChanged(CameraSettings.Key key, int oldValue, int newValue) {
        int route = this.route;
        AbstractPanelPresenter abstractPanelPresenter = this.presenter;
        // Every case performs one call and then returns, so no branch runs into the next; no
        // handler appears under two routes in this switch.
        switch (route) {
            case 0:
                AbstractPanelPresenter.lambda$new$78(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 1:
                AbstractPanelPresenter.lambda$new$62(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 2:
                AbstractPanelPresenter.lambda$new$30(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 3:
                AbstractPanelPresenter.lambda$new$52(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 4:
                AbstractPanelPresenter.lambda$new$32(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 5:
                AbstractPanelPresenter.lambda$new$75(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 6:
                AbstractPanelPresenter.lambda$new$68(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 7:
                AbstractPanelPresenter.lambda$new$76(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 8:
                AbstractPanelPresenter.lambda$new$82(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 9:
                AbstractPanelPresenter.lambda$new$21(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 10:
                AbstractPanelPresenter.lambda$new$44(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 11:
                AbstractPanelPresenter.lambda$new$64(abstractPanelPresenter, key, oldValue, newValue);
                return;
            // For example, route 12 sends each change to lambda$new$60, and route 17 sends it to
            // lambda$new$109, with the same three values in both cases.
            case 12:
                AbstractPanelPresenter.lambda$new$60(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 13:
                AbstractPanelPresenter.lambda$new$40(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 14:
                AbstractPanelPresenter.lambda$new$80(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 15:
                AbstractPanelPresenter.lambda$new$79(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 16:
                AbstractPanelPresenter.lambda$new$35(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 17:
                AbstractPanelPresenter.lambda$new$109(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 18:
                AbstractPanelPresenter.lambda$new$106(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 19:
                AbstractPanelPresenter.lambda$new$95(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 20:
                AbstractPanelPresenter.lambda$new$89(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 21:
                AbstractPanelPresenter.lambda$new$88(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 22:
                AbstractPanelPresenter.lambda$new$69(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 23:
                AbstractPanelPresenter.lambda$new$102(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 24:
                AbstractPanelPresenter.lambda$new$92(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 25:
                AbstractPanelPresenter.lambda$new$99(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 26:
                AbstractPanelPresenter.lambda$new$83(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 27:
                AbstractPanelPresenter.lambda$new$85(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 28:
                AbstractPanelPresenter.lambda$new$90(abstractPanelPresenter, key, oldValue, newValue);
                return;
            // Handles every route that lacks its own case, for example 29, 64 or -1; each of them
            // ends up in lambda$new$97.
            default:
                AbstractPanelPresenter.lambda$new$97(abstractPanelPresenter, key, oldValue, newValue);
                return;
        }
    }
}
