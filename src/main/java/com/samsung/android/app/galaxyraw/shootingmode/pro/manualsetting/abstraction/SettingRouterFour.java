/*
 * Forwards camera-setting change callbacks to one of twenty-four static handlers on
 * AbstractPanelPresenter, so a single listener class can stand in for each of them. The route
 * given to the constructor picks the handler once and for all. Every callback then passes the
 * presenter, together with the key, old value and new value, unchanged to that handler. Routes 0
 * to 22 each name their own handler, and any other value reaches lambda$new$87.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.manualsetting.abstraction;

import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;

public final class SettingRouterFour implements CameraSettings.CameraSettingChangedListener {
    /**
     * Fixed at construction, so an instance always calls the same handler; values outside 0 to 22
     * are not rejected and fall to the default branch.
     */
    public final int route;
    /**
     * Passed as the first argument of every handler, since each handler is called statically on
     * the class rather than on this object.
     */
    public final AbstractPanelPresenter presenter;

    /**
     * Neither argument is checked here; a null presenter is handed on as-is to whichever handler
     * the route selects.
     */
    public SettingRouterFour(AbstractPanelPresenter presenter, int route) {
        this.route = route;
        this.presenter = presenter;
    }

    @Override // com.samsung.android.app.galaxyraw.interfaces.CameraSettings.CameraSettingChangedListener
    public final void onCameraSettingChanged(CameraSettings.Key key, int oldValue, int newValue) {
        int route = this.route;
        AbstractPanelPresenter abstractPanelPresenter = this.presenter;
        // Every case calls exactly one handler and returns at once, so nothing falls through;
        // within this switch no two routes share a handler.
        switch (route) {
            case 0:
                AbstractPanelPresenter.lambda$new$0(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 1:
                AbstractPanelPresenter.lambda$new$112(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 2:
                AbstractPanelPresenter.lambda$new$105(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 3:
                AbstractPanelPresenter.lambda$new$124(abstractPanelPresenter, key, oldValue, newValue);
                return;
            // For example, new SettingRouterFour(presenter, 4) calls lambda$new$7 on each change,
            // passing the key, oldValue and newValue it received.
            case 4:
                AbstractPanelPresenter.lambda$new$7(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 5:
                AbstractPanelPresenter.lambda$new$116(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 6:
                AbstractPanelPresenter.lambda$new$113(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 7:
                AbstractPanelPresenter.lambda$new$108(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 8:
                AbstractPanelPresenter.lambda$new$133(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 9:
                AbstractPanelPresenter.lambda$new$119(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 10:
                AbstractPanelPresenter.lambda$new$94(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 11:
                AbstractPanelPresenter.lambda$new$107(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 12:
                AbstractPanelPresenter.lambda$new$127(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 13:
                AbstractPanelPresenter.lambda$new$125(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 14:
                AbstractPanelPresenter.lambda$new$103(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 15:
                AbstractPanelPresenter.lambda$new$134(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 16:
                AbstractPanelPresenter.lambda$new$126(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 17:
                AbstractPanelPresenter.lambda$new$104(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 18:
                AbstractPanelPresenter.lambda$new$93(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 19:
                AbstractPanelPresenter.lambda$new$96(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 20:
                AbstractPanelPresenter.lambda$new$129(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 21:
                AbstractPanelPresenter.lambda$new$131(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 22:
                AbstractPanelPresenter.lambda$new$132(abstractPanelPresenter, key, oldValue, newValue);
                return;
            // Reached by any route not listed above, such as 23, 40 or -1; all of these end in
            // lambda$new$87.
            default:
                AbstractPanelPresenter.lambda$new$87(abstractPanelPresenter, key, oldValue, newValue);
                return;
        }
    }
}
