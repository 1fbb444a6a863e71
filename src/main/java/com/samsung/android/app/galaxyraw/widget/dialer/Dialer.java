/*
 * Steps the dialer's scroll view one tick per input: the left key and backward scroll select the
 * previous tick, the right key and forward scroll select the next one.
 */
package com.samsung.android.app.galaxyraw.widget.dialer;

import android.content.Context;
import android.util.AttributeSet;

public class Dialer extends BaseDialer {

    public Dialer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    /**
     * Returns a String copy of whatever the title view currently displays.
     */
    public String getTitleText() {
        return getDisplayTitleText().getText().toString();
    }

    @Override
    public final void onKeyboardLeftKey() {
        getDialerScrollView().selectPreviousTick();
    }

    @Override
    public final void onKeyboardRightKey() {
        getDialerScrollView().selectNextTick();
    }

    @Override
    public final boolean isNotifyScrollChangeEnabled() {
        return true;
    }

    @Override
    public final void onScrollBackward() {
        getDialerScrollView().selectPreviousTick();
    }

    @Override
    public final void onScrollForward() {
        getDialerScrollView().selectNextTick();
    }
}
