package com.samsung.android.app.galaxyraw.executor;

import android.content.Context;

import com.samsung.android.app.galaxyraw.interfaces.Engine;

import java.util.function.Consumer;

import dialer.DialerScrollable;

/**
 * Passes an Engine (case 0) or a Context (any other value) to BixbyCallbackManager together with
 * dialerScrollable.
 */
public final class BixbyCallbackConsumer implements Consumer {
    public final DialerScrollable dialerScrollable;
    public final int switchingValue;

    public BixbyCallbackConsumer(DialerScrollable dialerScrollable, int i) {
        this.switchingValue = i;
        this.dialerScrollable = dialerScrollable;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.switchingValue) {
            case 0:
                BixbyCallbackManager.attachEngine(this.dialerScrollable, (Engine) obj);
                return;
            // obj must be a Context here, or the cast fails.
            default:
                BixbyCallbackManager.attachContext(this.dialerScrollable, (Context) obj);
                return;
        }
    }
}
