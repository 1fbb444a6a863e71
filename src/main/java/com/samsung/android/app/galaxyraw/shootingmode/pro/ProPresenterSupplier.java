/*
 * Supplies values from ProPresenter on demand, choosing among eight sources by kind; six are
 * static getExclusive... helpers, and kind 5 calls the instance method getCurrentResolution.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro;

import java.util.function.Supplier;

/**
 * 값 공급
 */
public final class ProPresenterSupplier implements Supplier {
    public final int kind;
    public final ProPresenter presenter;

    public ProPresenterSupplier(ProPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final Object get() {
        // Kind 6 calls createProTipsExclusiveSetting2 instead of a getter, and every kind above 6
        // or below 0 returns getExclusivePresetSetting.
        switch (this.kind) {
            case 0:
                return ProPresenter.getExclusiveSetting(this.presenter);
            case 1:
                return ProPresenter.getExclusiveAstroPortraitSettings(this.presenter);
            case 2:
                return ProPresenter.getExclusiveProSetting(this.presenter);
            case 3:
                return ProPresenter.getExclusiveSettingForReflector(this.presenter);
            case 4:
                return ProPresenter.getExclusiveLabsSetting(this.presenter);
            case 5:
                return this.presenter.getCurrentResolution();
            case 6:
                return ProPresenter.createProTipsExclusiveSetting2(this.presenter);
            default:
                return ProPresenter.getExclusivePresetSetting(this.presenter);
        }
    }
}
