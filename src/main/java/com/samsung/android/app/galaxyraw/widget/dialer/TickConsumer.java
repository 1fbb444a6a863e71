/*
 * A Consumer that reports a captured index to one ScrollListener through BaseDialer's static
 * notifiers. Kind 0 reports it as a scroll change, and any other kind as a tick reached.
 */
package com.samsung.android.app.galaxyraw.widget.dialer;

import java.util.function.Consumer;

public final class TickConsumer implements Consumer {
    public final int kind;
    public final BaseDialer view;
    public final int index;

    public TickConsumer(BaseDialer view, int index, int kind) {
        this.kind = kind;
        this.view = view;
        this.index = index;
    }

    @Override
    public final void accept(Object scrollListener) {
        switch (this.kind) {
            case 0:
                BaseDialer.notifyScrollChanged(this.view, this.index, (ScrollListener) scrollListener);
                return;
            default:
                BaseDialer.notifyScrollTickReached(this.view, this.index, (ScrollListener) scrollListener);
                return;
        }
    }
}
