package com.samsung.android.app.galaxyraw.widget.dialer;

import android.util.Size;

import java.util.function.Consumer;

/**
 * Kind 0 stores an icon Size, kind 1 the start margin, any other kind the end margin.
 */
public final class DialerViewConsumer implements Consumer {
    public final int kind;
    public final TickMark holder;

    public DialerViewConsumer(TickMark tickMark, int kind) {
        this.kind = kind;
        this.holder = tickMark;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        int i = this.kind;
        TickMark tickMark = this.holder;
        switch (i) {
            case 0:
                tickMark.iconSize = (Size) obj;
                return;
            case 1:
                ((Integer) obj).intValue();
                tickMark.startMargin = (Integer) obj;
                return;
            default:
                ((Integer) obj).intValue();
                tickMark.endMargin = (Integer) obj;
                return;
        }
    }
}
