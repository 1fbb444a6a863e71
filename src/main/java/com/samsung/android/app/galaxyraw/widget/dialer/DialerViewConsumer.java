/*
 * Stores one supplied value into a TickMark field chosen by kind: 0 sets iconSize from a Size, 1
 * sets startMargin and any other kind sets endMargin from an Integer.
 */
package com.samsung.android.app.galaxyraw.widget.dialer;

import android.util.Size;

import java.util.function.Consumer;

public final class DialerViewConsumer implements Consumer {
    public final int kind;
    public final TickMark holder;

    public DialerViewConsumer(TickMark tickMark, int kind) {
        this.kind = kind;
        this.holder = tickMark;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                this.holder.iconSize = (Size) obj;
                return;
            case 1:
                ((Integer) obj).intValue();
                this.holder.startMargin = (Integer) obj;
                return;
            default:
                ((Integer) obj).intValue();
                this.holder.endMargin = (Integer) obj;
                return;
        }
    }
}
