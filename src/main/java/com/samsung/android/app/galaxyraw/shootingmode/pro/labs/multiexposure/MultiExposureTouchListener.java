/*
 * Dispatches a touch to one of three behaviours, picked by a type fixed at construction.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.labs.multiexposure;

import android.view.MotionEvent;
import android.view.View;

import com.samsung.android.app.galaxyraw.shootingmode.pro.widget.ProHorizontalValueScrollView;
import com.samsung.android.app.galaxyraw.widget.dialer.BaseDialer;

public final class MultiExposureTouchListener implements View.OnTouchListener {
    public final int switchType;

    public MultiExposureTouchListener(int switchType) {
        this.switchType = switchType;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Type 0 goes to the lab menu handler and type 1 to the scroll view's consumeTouch. Any
        // other type returns true, which tells Android the event is consumed so it does not reach
        // the view.
        switch (this.switchType) {
            case 0:
                return MultiExposureView.onLabMenuTouch(view, motionEvent);
            case 1:
                return ProHorizontalValueScrollView.consumeTouch(view, motionEvent);
            default:
                int i = BaseDialer.DEFAULT_VALUE;
                return true;
        }
    }
}
