/*
 * Adapts three static key tests of AbstractPanelPresenter to java.util.function.Predicate, so one
 * class serves all three. The route fixed at construction picks which test runs on every call.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.manualsetting.abstraction;

import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;

import java.util.function.Predicate;

public final class PresenterKeyPredicate implements Predicate {
    public final int route;
    public final AbstractPanelPresenter presenter;

    public PresenterKeyPredicate(AbstractPanelPresenter presenter, int route) {
        this.route = route;
        this.presenter = presenter;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        int route = this.route;
        AbstractPanelPresenter presenter = this.presenter;
        // Because the Predicate is raw, test receives an Object; anything other than a
        // CameraSettings.Key fails here with ClassCastException.
        CameraSettings.Key key = (CameraSettings.Key) obj;
        switch (route) {
            case 0:
                return AbstractPanelPresenter.matchesKey(presenter, key);
            case 1:
                return AbstractPanelPresenter.acceptsKey(presenter, key);
            // Any route other than 0 or 1, negatives included, lands here.
            default:
                return AbstractPanelPresenter.lambda$updateBackground$60(presenter, key);
        }
    }
}
