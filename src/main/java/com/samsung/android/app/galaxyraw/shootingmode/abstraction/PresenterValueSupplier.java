package com.samsung.android.app.galaxyraw.shootingmode.abstraction;

import java.util.function.Supplier;

// Supplies one of the presenter's values, chosen by index.
public final class PresenterValueSupplier implements Supplier {
    /**
     * Fixed at construction, so one instance always supplies the same value.
     */
    public final int index;
    public final AbstractShootingModePresenter presenter;

    public PresenterValueSupplier(AbstractShootingModePresenter abstractShootingModePresenter, int index) {
        this.index = index;
        this.presenter = abstractShootingModePresenter;
    }

    @Override
    public final Object get() {
        int i = this.index;
        AbstractShootingModePresenter abstractShootingModePresenter = this.presenter;
        // Indexes 0 to 7 map to the first through eighth values. Any other index, including a
        // negative one, yields the ninth, so a wrong index never throws here.
        switch (i) {
            case 0:
                return AbstractShootingModePresenter.supplyFirstValue(abstractShootingModePresenter);
            case 1:
                return AbstractShootingModePresenter.supplySecondValue(abstractShootingModePresenter);
            case 2:
                return AbstractShootingModePresenter.supplyThirdValue(abstractShootingModePresenter);
            case 3:
                return AbstractShootingModePresenter.supplyFourthValue(abstractShootingModePresenter);
            case 4:
                return AbstractShootingModePresenter.supplyFifthValue(abstractShootingModePresenter);
            case 5:
                return AbstractShootingModePresenter.supplySixthValue(abstractShootingModePresenter);
            case 6:
                return AbstractShootingModePresenter.supplySeventhValue(abstractShootingModePresenter);
            case 7:
                return AbstractShootingModePresenter.supplyEighthValue(abstractShootingModePresenter);
            default:
                return AbstractShootingModePresenter.supplyNinthValue(abstractShootingModePresenter);
        }
    }
}
