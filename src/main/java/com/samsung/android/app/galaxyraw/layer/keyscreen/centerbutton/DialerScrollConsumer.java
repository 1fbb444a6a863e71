package com.samsung.android.app.galaxyraw.layer.keyscreen.centerbutton;

import android.view.View;


import com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.widget.FlexControlProDialer;

import java.util.function.Consumer;

/**
 * Shared Consumer that dispatches on kind. Each case casts view to its own type, so a mismatched
 * kind and argument throws ClassCastException.
 */
public final class DialerScrollConsumer implements Consumer {
    public final int kind;
    public final float value;

    public DialerScrollConsumer(float value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object view) {
        // Kind 1 (the dialer's enabled alpha) is the only one posted; the other owners pass
        // lambdas of their own.
        switch (this.kind) {
            case 1:
                FlexControlProDialer.setViewAlpha(this.value, (View) view);
                return;
            default:
                return;
        }
    }
}
