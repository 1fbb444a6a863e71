/*
 * Routes a view's touch events to one of two static handlers, picked by the kind code fixed at
 * construction, and returns that handler's result as the consumed flag.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.lenslist;

import android.view.MotionEvent;
import android.view.View;

public final class TouchDispatchListener implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public TouchDispatchListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Kind 0 expects target to be an adapter ViewHolder; any other kind expects a
        // FloatZoomLensListView, and a wrong target type throws ClassCastException.
        switch (kind) {
            case 0:
                return FloatZoomLensListAdapter.ViewHolder.dispatchTouch((FloatZoomLensListAdapter.ViewHolder) target, view, event);
            default:
                return FloatZoomLensListView.onAdapterTouch((FloatZoomLensListView) target, view, event);
        }
    }
}
