/*
 * Consumer whose action code chooses what to do with the accepted object. Codes 0 and 1 forward
 * left and right key presses to a KeyboardListener, codes 2 to 7 set a TextView's vertical
 * translation, and any other code cancels a ValueAnimator. Each case casts without checking, so an
 * object of the wrong type throws ClassCastException.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.widget;

import android.animation.ValueAnimator;
import android.widget.TextView;

import com.samsung.android.app.galaxyraw.widget.dialer.KeyboardListener;

import java.util.function.Consumer;

public final class ViewActionConsumer implements Consumer {
    public final int action;

    public ViewActionConsumer(int action) {
        this.action = action;
    }

    @Override
    public final void accept(Object obj) {
        // Codes 2 and 5 reset the offset, 3 and 6 move down by half of measured width minus
        // height, and 4 and 7 move up by the same amount. Width 120 and height 40 give 40; before
        // a measure pass both sizes are 0, so the shift is 0.
        switch (this.action) {
            case 0:
                ((KeyboardListener) obj).onKeyboardLeftKey();
                return;
            case 1:
                ((KeyboardListener) obj).onKeyboardRightKey();
                return;
            case 2:
                ((TextView) obj).setTranslationY(0.0f);
                return;
            case 3:
                ((TextView) obj).setTranslationY((((TextView) obj).getMeasuredWidth() - ((TextView) obj).getMeasuredHeight()) / 2.0f);
                return;
            case 4:
                ((TextView) obj).setTranslationY(-((((TextView) obj).getMeasuredWidth() - ((TextView) obj).getMeasuredHeight()) / 2.0f));
                return;
            case 5:
                ((TextView) obj).setTranslationY(0.0f);
                return;
            case 6:
                ((TextView) obj).setTranslationY((((TextView) obj).getMeasuredWidth() - ((TextView) obj).getMeasuredHeight()) / 2.0f);
                return;
            case 7:
                ((TextView) obj).setTranslationY(-((((TextView) obj).getMeasuredWidth() - ((TextView) obj).getMeasuredHeight()) / 2.0f));
                return;
            default:
                ((ValueAnimator) obj).cancel();
                return;
        }
    }
}
