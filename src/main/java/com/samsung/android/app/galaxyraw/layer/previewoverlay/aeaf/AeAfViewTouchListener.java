/*
 * Forwards touch events to one of four AeAfView handlers chosen by a fixed mode number, and
 * returns that handler's result unchanged as the onTouch result.
 */
package com.samsung.android.app.galaxyraw.layer.previewoverlay.aeaf;

import android.view.MotionEvent;
import android.view.View;

public final class AeAfViewTouchListener implements View.OnTouchListener {
    public final int mode;
    public final AeAfView view;

    public AeAfViewTouchListener(AeAfView aeAfView, int mode) {
        this.mode = mode;
        this.view = aeAfView;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Modes 0, 1 and 2 pick the divided AE/AF, divided AE and seek bar handlers; any other
        // mode, including negative ones, goes to onAeAfTouch.
        switch (this.mode) {
            case 0:
                return this.view.onDivideAeAfTouch(view, motionEvent);
            case 1:
                return this.view.onDivideAeTouch(view, motionEvent);
            case 2:
                return this.view.mSeekBarTouchListener.onTouch(view, motionEvent);
            default:
                return this.view.onAeAfTouch(view, motionEvent);
        }
    }
}
