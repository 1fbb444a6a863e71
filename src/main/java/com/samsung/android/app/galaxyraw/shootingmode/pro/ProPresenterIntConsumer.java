/*
 * Pairs an int fixed at construction with the consumed object and hands both to one of three
 * targets chosen by kind, so the int is bound before the object arrives.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro;

import com.samsung.android.app.galaxyraw.shootingmode.pro.focuscontrolpanel.FocusControlPanelContract;
import com.samsung.android.app.galaxyraw.shootingmode.pro.focuscontrolpanel.FocusControlPanelView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.tips.ProTipsManager;

import java.util.function.Consumer;

public final class ProPresenterIntConsumer implements Consumer {
    public final int kind;
    public final int param;

    /**
     * The parameter order is reversed from the fields: the first argument becomes param and the
     * second becomes kind. For example, new ProPresenterIntConsumer(90, 2) calls
     * onOrientationChanged(90).
     */
    public ProPresenterIntConsumer(int arg, int kind) {
        this.kind = kind;
        this.param = arg;
    }

    @Override
    public final void accept(Object arg) {
        // Any kind other than 0 or 1 casts the argument to FocusControlPanelView.
        switch (kind) {
            case 0:
                ProPresenter.applyControlPanelItemClick(param, (ProTipsManager) arg);
                break;
            case 1:
                ProPresenter.LensInfoEventManager.dispatchAfLensInfo(param, (FocusControlPanelContract.Presenter) arg);
                break;
            default:
                ((FocusControlPanelView) arg).onOrientationChanged(param);
                break;
        }
    }
}
