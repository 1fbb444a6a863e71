/*
 * A Consumer that passes a fixed ScrollState to the listener it receives; kind picks the listener
 * type.
 */
package com.samsung.android.app.galaxyraw.widget.dialer;

import java.util.function.Consumer;

public final class ScrollEventConsumer implements Consumer {
    public final int kind;
    public final ScrollState scrollState;

    public ScrollEventConsumer(int kind, ScrollState scrollState) {
        this.kind = kind;
        this.scrollState = scrollState;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                ((ScrollListener) obj).onScrollEvent(this.scrollState);
                return;
            default:
                ScrollEventListener listener = (ScrollEventListener) obj;
                int defaultOffset = DialerScrollView.DEFAULT_VALUE;
                listener.onScrollEvent(this.scrollState);
                return;
        }
    }
}
