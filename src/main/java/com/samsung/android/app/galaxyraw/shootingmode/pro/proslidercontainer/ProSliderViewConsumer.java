/*
 * Pairs a bound value with an accepted object for one of two ProSliderContainerView routines. With
 * kind 0 the bound value must be a ProDialer and the argument a TextView, which updateDialerText
 * fills. With any other kind the bound value must be an Integer, handed with the argument, a
 * ProSliderButtonClickedListener, to notifyButtonClicked.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.proslidercontainer;

import android.widget.TextView;

import java.util.function.Consumer;

public final class ProSliderViewConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public ProSliderViewConsumer(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                ProSliderContainerView.updateDialerText((ProSliderContainerView.ProDialer) obj2, (TextView) obj);
                return;
            default:
                ProSliderContainerView.notifyButtonClicked((Integer) obj2, (ProSliderContainerView.ProSliderButtonClickedListener) obj);
                return;
        }
    }
}
