package com.samsung.android.app.galaxyraw.layer.keyscreen.centerbutton;

import android.view.View;
import android.widget.TextView;

import androidx.dynamicanimation.animation.SpringAnimation;

import com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.widget.FlexControlProDialer;
import com.samsung.android.app.galaxyraw.shootingmode.pro.interfaces.ScrollStateListener;
import com.samsung.android.app.galaxyraw.shootingmode.pro.widget.ProFocusHorizontalScrollView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.widget.ProHorizontalScrollView;
import com.samsung.android.app.galaxyraw.widget.dialer.ScrollGestureListener;

import java.util.function.Consumer;

/**
 * Shared Consumer that dispatches on kind. Each case casts obj to its own type, so a mismatched
 * kind and argument throws ClassCastException.
 */
public final class DialerScrollConsumer implements Consumer {
    public final int kind;
    public final float value;

    public DialerScrollConsumer(float f, int i) {
        this.kind = i;
        this.value = f;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        // Kinds 0 to 6 each map to one handler. Any other kind falls to the default and calls
        // onScrollMove, so an unknown kind is not rejected.
        switch (this.kind) {
            case 0:
                CenterButtonView.animateSpringToFinalPosition(this.value, (SpringAnimation) obj);
                return;
            case 1:
                FlexControlProDialer.applyValueToView(this.value, (View) obj);
                return;
            case 2:
                FlexControlProDialer.notifyScrollMove(this.value, (ScrollStateListener) obj);
                return;
            case 3:
                FlexControlProDialer.notifyScrollTap(this.value, (ScrollStateListener) obj);
                return;
            case 4:
                ProFocusHorizontalScrollView.applyValueToTextView(this.value, (TextView) obj);
                return;
            case 5:
                ProHorizontalScrollView.applyValueToTextView(this.value, (TextView) obj);
                return;
            // Kind 6 and the default both call the listener directly with value: kind 6 as a tap
            // and the default as a move.
            case 6:
                ((ScrollGestureListener) obj).onScrollTap(this.value);
                return;
            default:
                ((ScrollGestureListener) obj).onScrollMove(this.value);
                return;
        }
    }
}
