/*
 * Adapts one View.OnTouchListener to a FloatZoomContainerWidget, sending touches to the left or
 * right touch handler by the type fixed at construction, so the widget's return value decides
 * whether the event is consumed.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.widget;

import android.view.MotionEvent;
import android.view.View;

public final class FloatZoomTouchListener implements View.OnTouchListener {
    public final int type;
    public final FloatZoomContainerWidget widget;

    public FloatZoomTouchListener(FloatZoomContainerWidget floatZoomContainerWidget, int type) {
        this.type = type;
        this.widget = floatZoomContainerWidget;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Type 0 means the left button; every other value is treated as the right one.
        switch (this.type) {
            case 0:
                return this.widget.handleLeftButtonTouch(view, motionEvent);
            default:
                return this.widget.handleRightButtonTouch(view, motionEvent);
        }
    }
}
