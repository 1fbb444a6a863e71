/*
 * Function holding one int, with a mode that picks the mapping. Mode 0 builds a manual focus item
 * from the held value and an Integer input. Mode 1 formats the held value with a DialerProperties
 * label formatter. Any other mode gives a tick mark's offset from the held value.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.detailsetting;

import com.samsung.android.app.galaxyraw.widget.dialer.DialerProperties;
import com.samsung.android.app.galaxyraw.widget.dialer.TickMark;

import java.util.function.Function;

public final class ValueMapper implements Function {
    public final int mode;
    public final int value;

    public ValueMapper(int currentValue, int mode) {
        this.mode = mode;
        this.value = currentValue;
    }

    @Override
    public final Object apply(Object input) {
        switch (this.mode) {
            case 0:
                return DetailSettingContainerPresenter.callCreateManualFocusItem(this.value, (Integer) input);
            case 1:
                return (String) ((DialerProperties) input).labelFormatter.apply(Integer.valueOf(this.value));
            default:
                // For example, a tick at position 30 with a held value of 25 maps to 5; ticks
                // before the value give negative offsets.
                return Integer.valueOf(((TickMark) input).position - this.value);
        }
    }
}
