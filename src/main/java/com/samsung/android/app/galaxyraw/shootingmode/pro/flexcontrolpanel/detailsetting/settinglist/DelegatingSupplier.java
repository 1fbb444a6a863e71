/*
 * Lazily produces a value chosen by type: type 0 computes a list item's text color through
 * ViewHolder.resolveItemColor, and any other type casts argument to an Integer position and calls
 * ProSliderContainerView.resolveSliderValue. ViewHolder.initialize passes one to
 * Objects.requireNonNullElseGet, so the color is computed only when no custom color is set.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.detailsetting.settinglist;

import com.samsung.android.app.galaxyraw.shootingmode.pro.proslidercontainer.ProSliderContainerView;

import java.util.function.Supplier;

public final class DelegatingSupplier implements Supplier {

    public static final int TYPE_ITEM_COLOR = 0;
    public final Object argument;
    public final int type;
    public final Object target;

    public DelegatingSupplier(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object get() {
        switch (type) {
            case TYPE_ITEM_COLOR:
                return ViewHolder.resolveItemColor(
                        (ViewHolder) target, (FlexControlSettingItem) this.argument);
        }

        // Reached for every type except 0; argument must be an Integer or this cast throws
        // ClassCastException.
        final Integer position = (Integer) this.argument;
        return ProSliderContainerView.resolveSliderValue((ProSliderContainerView) target, position);
    }
}
