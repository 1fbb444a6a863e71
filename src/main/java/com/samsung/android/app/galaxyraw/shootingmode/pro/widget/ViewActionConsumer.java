package com.samsung.android.app.galaxyraw.shootingmode.pro.widget;

import android.animation.ValueAnimator;
import android.widget.TextView;

import com.samsung.android.app.galaxyraw.widget.dialer.KeyboardListener;

import java.util.function.Consumer;

/**
 * The action picks both the call and the cast, so the argument must match it. 0 and 1 take a
 * KeyboardListener, 2 to 4 take a ProFocusHorizontalScrollView text, 5 to 7 take a
 * ProHorizontalScrollView text, and any other takes a ValueAnimator to cancel. A mismatch throws
 * ClassCastException.
 */
public final class ViewActionConsumer implements Consumer {
    public final int action;

    public ViewActionConsumer(int i) {
        this.action = i;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.action) {
            case 0:
                ((KeyboardListener) obj).onKeyboardLeftKey();
                return;
            case 1:
                ((KeyboardListener) obj).onKeyboardRightKey();
                return;
            case 2:
                ProFocusHorizontalScrollView.resetTextTranslationY((TextView) obj);
                return;
            case 3:
                ProFocusHorizontalScrollView.centerTextTranslationY((TextView) obj);
                return;
            case 4:
                ProFocusHorizontalScrollView.negateCenterTranslationY((TextView) obj);
                return;
            case 5:
                ProHorizontalScrollView.resetTranslationY((TextView) obj);
                return;
            case 6:
                ProHorizontalScrollView.centerTranslationY((TextView) obj);
                return;
            case 7:
                ProHorizontalScrollView.applyNegativeTranslationY((TextView) obj);
                return;
            default:
                ((ValueAnimator) obj).cancel();
                return;
        }
    }
}
