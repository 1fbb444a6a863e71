/*
 * Adapts two static FlexControlProDialer callbacks to one Consumer and picks between them by the
 * kind fixed at construction.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.widget;

import com.samsung.android.app.galaxyraw.shootingmode.pro.interfaces.ScrollStateListener;
import com.samsung.android.app.galaxyraw.widget.dialer.DialerProperties;

import java.util.function.Consumer;

public final class DialerCallbackConsumer implements Consumer {
    public final int kind;
    public final FlexControlProDialer dialer;
    public final int value;

    public DialerCallbackConsumer(FlexControlProDialer dialer, int value, int kind) {
        this.kind = kind;
        this.dialer = dialer;
        this.value = value;
    }

    /**
     * Kind 0 treats the argument as a ScrollStateListener for notifyScrollChanged. Any other kind
     * treats it as DialerProperties for applyDialerProperties. Both calls get the stored dialer
     * and value, and an argument of the other type throws ClassCastException.
     */
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                ScrollStateListener listener = (ScrollStateListener) obj;
                FlexControlProDialer.notifyScrollChanged(this.dialer, this.value, listener);
                break;
            default:
                DialerProperties properties = (DialerProperties) obj;
                FlexControlProDialer.applyDialerProperties(this.dialer, this.value, properties);
                break;
        }
    }
}
