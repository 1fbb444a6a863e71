/*
 * Forwards camera-setting change callbacks to one of thirty static handlers on
 * AbstractPanelPresenter, letting one listener class stand in for each of them. The route passed
 * at construction selects the handler, and because it is final the choice never changes for that
 * instance. Each callback hands the presenter and the unchanged key, old value and new value to
 * the selected handler and returns nothing. Routes 0 to 28 have their own cases, and every other
 * value goes to lambda$new$16.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.manualsetting.abstraction;

import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;

public final class SettingRouterOne implements CameraSettings.CameraSettingChangedListener {
    /**
     * Chooses the handler; it is read on every callback, and since it is final one instance is
     * tied to a single handler for its whole life.
     */
    public final int route;
    /**
     * Supplied as the first argument to the chosen handler, because the handlers are static
     * methods called on the class.
     */
    public final AbstractPanelPresenter presenter;

    /**
     * Stores both values without validation: an out-of-range route is accepted and simply reaches
     * the default case, and a null presenter is passed through unchanged.
     */
    public SettingRouterOne(AbstractPanelPresenter presenter, int route) {
        this.route = route;
        this.presenter = presenter;
    }

    @Override // com.samsung.android.app.galaxyraw.interfaces.CameraSettings.CameraSettingChangedListener
    public final void onCameraSettingChanged(CameraSettings.Key key, int oldValue, int newValue) {
        int route = this.route;
        AbstractPanelPresenter abstractPanelPresenter = this.presenter;
        // Each case makes one handler call followed by an immediate return, so no case falls
        // through into the next; no two routes here share a handler.
        switch (route) {
            case 0:
                AbstractPanelPresenter.lambda$new$15(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 1:
                AbstractPanelPresenter.lambda$new$11(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 2:
                AbstractPanelPresenter.lambda$new$27(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 3:
                AbstractPanelPresenter.lambda$new$53(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 4:
                AbstractPanelPresenter.lambda$new$29(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 5:
                AbstractPanelPresenter.lambda$new$46(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 6:
                AbstractPanelPresenter.lambda$new$58(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 7:
                AbstractPanelPresenter.lambda$new$34(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 8:
                AbstractPanelPresenter.lambda$new$17(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 9:
                AbstractPanelPresenter.lambda$new$38(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 10:
                AbstractPanelPresenter.lambda$new$54(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 11:
                AbstractPanelPresenter.lambda$new$42(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 12:
                AbstractPanelPresenter.lambda$new$26(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 13:
                AbstractPanelPresenter.lambda$new$39(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 14:
                AbstractPanelPresenter.lambda$new$19(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 15:
                AbstractPanelPresenter.lambda$new$24(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 16:
                AbstractPanelPresenter.lambda$new$47(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 17:
                AbstractPanelPresenter.lambda$new$9(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 18:
                AbstractPanelPresenter.lambda$new$37(abstractPanelPresenter, key, oldValue, newValue);
                return;
            // For example, an instance built with route 19 calls lambda$new$2 on every change,
            // passing the key, oldValue and newValue exactly as received.
            case 19:
                AbstractPanelPresenter.lambda$new$2(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 20:
                AbstractPanelPresenter.lambda$new$22(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 21:
                AbstractPanelPresenter.lambda$new$41(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 22:
                AbstractPanelPresenter.lambda$new$65(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 23:
                AbstractPanelPresenter.lambda$new$14(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 24:
                AbstractPanelPresenter.lambda$new$36(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 25:
                AbstractPanelPresenter.lambda$new$43(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 26:
                AbstractPanelPresenter.lambda$new$67(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 27:
                AbstractPanelPresenter.lambda$new$13(abstractPanelPresenter, key, oldValue, newValue);
                return;
            case 28:
                AbstractPanelPresenter.lambda$new$3(abstractPanelPresenter, key, oldValue, newValue);
                return;
            // Catches every route without its own case, such as 29, 100 or -1, and sends all of
            // them to lambda$new$16.
            default:
                AbstractPanelPresenter.lambda$new$16(abstractPanelPresenter, key, oldValue, newValue);
                return;
        }
    }
}
