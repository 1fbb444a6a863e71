/*
 * A dialer with a displayed title that moves its selection one tick at a time. The left key and
 * backward scroll select the previous tick; the right key and forward scroll select the next, both
 * through the DialerScrollView. It always enables scroll-change notification, and getTitleText
 * reads the title text currently displayed.
 */
package com.samsung.android.app.galaxyraw.widget.dialer;

import android.content.Context;
import android.util.AttributeSet;

public class TitledDialerView extends BaseDialer {
    public String getTitleText() {
        return this.getDisplayTitleText().getText().toString();
    }

    @Override
    public boolean isNotifyScrollChangeEnabled() {
        return true;
    }

    @Override
    public void onKeyboardLeftKey() {
        this.getDialerScrollView().selectPreviousTick();
    }

    @Override
    public void onKeyboardRightKey() {
        this.getDialerScrollView().selectNextTick();
    }

    @Override
    public void onScrollBackward() {
        this.getDialerScrollView().selectPreviousTick();
    }

    @Override
    public void onScrollForward() {
        this.getDialerScrollView().selectNextTick();
    }

    public TitledDialerView(Context context, AttributeSet attr) {
        super(context, attr);
    }
}
