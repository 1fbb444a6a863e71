package com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.slider;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener bound to one FloatZoomSliderView. Id 0 goes to the view's scroll touch and every other id to
 * the slider's. The returned flag decides whether the touch event is consumed.
 */
public final class DispatchTouchListener implements View.OnTouchListener
{
    public final int dispatchId;
    public final FloatZoomSliderView view;

    public DispatchTouchListener(final FloatZoomSliderView view, final int dispatchId) {
        this.dispatchId = dispatchId;
        this.view = view;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        switch (this.dispatchId) {
            default: {
                return FloatZoomSliderView.dispatchSliderScrollTouch(this.view, view, motionEvent);
            }
            case 0: {
                return FloatZoomSliderView.dispatchScrollTouch(this.view, view, motionEvent);
            }
        }
    }
}
