/*
 * Turns a presenter value into a Supplier: the index fixed at construction decides which of nine
 * static supply methods on the presenter get calls.
 */
package com.samsung.android.app.galaxyraw.shootingmode.abstraction;

import java.util.function.Supplier;

// Supplies one of the presenter's values, chosen by index.
public final class PresenterValueSupplier implements Supplier {
    /**
     * Final, so one instance always supplies the same value.
     */
    public final int index;
    public final AbstractShootingModePresenter presenter;

    public PresenterValueSupplier(AbstractShootingModePresenter abstractShootingModePresenter, int index) {
        this.index = index;
        this.presenter = abstractShootingModePresenter;
    }

    @Override
    public final Object get() {
        // The result is returned untyped, so callers cast it. Indexes 0 through 7 pick the first
        // through eighth values; 8 and any out-of-range value, such as -1, pick the ninth.
        switch (this.index) {
            case 0:
                return AbstractShootingModePresenter.supplyFirstValue(this.presenter);
            case 1:
                return AbstractShootingModePresenter.supplySecondValue(this.presenter);
            case 2:
                return AbstractShootingModePresenter.supplyThirdValue(this.presenter);
            case 3:
                return AbstractShootingModePresenter.supplyFourthValue(this.presenter);
            case 4:
                return AbstractShootingModePresenter.supplyFifthValue(this.presenter);
            case 5:
                return AbstractShootingModePresenter.supplySixthValue(this.presenter);
            case 6:
                return AbstractShootingModePresenter.supplySeventhValue(this.presenter);
            case 7:
                return AbstractShootingModePresenter.supplyEighthValue(this.presenter);
            default:
                return AbstractShootingModePresenter.supplyNinthValue(this.presenter);
        }
    }
}
