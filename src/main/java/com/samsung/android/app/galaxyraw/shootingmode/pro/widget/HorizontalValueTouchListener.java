/*
 * Routes touch events to the left or right touch handler of ProHorizontalValueScrollView, chosen
 * by the type fixed at construction, and returns that handler's result.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.widget;

import android.view.MotionEvent;
import android.view.View;

public final class HorizontalValueTouchListener implements View.OnTouchListener {
    public final int type;
    public final ProHorizontalValueScrollView scrollView;

    public HorizontalValueTouchListener(ProHorizontalValueScrollView proHorizontalValueScrollView, int type) {
        this.type = type;
        this.scrollView = proHorizontalValueScrollView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Type 0 goes to the left handler; all other values go to the right one.
        switch (this.type) {
            case 0:
                return ProHorizontalValueScrollView.handleLeftTouch(this.scrollView, view, motionEvent);
            default:
                return ProHorizontalValueScrollView.handleRightTouch(this.scrollView, view, motionEvent);
        }
    }
}
