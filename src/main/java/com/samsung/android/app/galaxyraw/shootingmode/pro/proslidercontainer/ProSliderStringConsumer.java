/*
 * Applies a fixed string to the accepted object. Kind 0 sets it as a TextView's text through
 * setViewText, and any other kind passes it to setFloatingContainerText for a
 * FloatingContainerWidget.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.proslidercontainer;

import android.widget.TextView;

import com.samsung.android.app.galaxyraw.widget.FloatingContainerWidget;

import java.util.function.Consumer;

public final class ProSliderStringConsumer implements Consumer {
    public final int kind;
    public final String text;

    public ProSliderStringConsumer(String str, int i) {
        this.kind = i;
        this.text = str;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        String str = this.text;
        // The same string goes to every object this consumer accepts, so one instance can label
        // many views.
        switch (i) {
            case 0:
                ProSliderContainerView.setViewText(str, (TextView) obj);
                return;
            default:
                ProSliderContainerView.setFloatingContainerText(str, (FloatingContainerWidget) obj);
                return;
        }
    }
}
