/*
 * Touch listener that hands each event to the owning ZoomSliderView. ZoomSliderView attaches mode
 * 0 to itself and mode 1 to its inflated ZoomTickSlider, and both paths end in the scroll event
 * listener's onScrollTouch, so that listener must be set before touches arrive.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.slider;

import android.view.MotionEvent;
import android.view.View;

public final class ZoomSliderTouchListener implements View.OnTouchListener {
    public final int mode;
    public final ZoomSliderView view;

    public ZoomSliderTouchListener(ZoomSliderView zoomSliderView, int mode) {
        this.mode = mode;
        this.view = zoomSliderView;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.mode) {
            case 0:
                return ZoomSliderView.handleViewTouch(this.view, view, motionEvent);
            default:
                return ZoomSliderView.handleSliderTouch(this.view, view, motionEvent);
        }
    }
}
