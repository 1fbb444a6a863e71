/*
 * Captures a time, a list and an index for a later ZoomView call. Kind 0 starts the zoom
 * transition handler, and every other kind handles one smooth zoom frame.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.zoom;

import java.util.ArrayList;

public final class ZoomViewTaskRunnable implements Runnable {
    public final int kind;
    public final ZoomView view;
    public final long time;
    public final ArrayList items;
    public final int index;

    public ZoomViewTaskRunnable(ZoomView zoomView, long time, ArrayList arrayList, int index, int kind) {
        this.kind = kind;
        this.view = zoomView;
        this.time = time;
        // The list is kept by reference, not copied, so any change made to it before run() is seen
        // by the call.
        this.items = arrayList;
        this.index = index;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ZoomView.invokeStartZoomTransitionHandler(this.view, this.time, this.items, this.index);
                return;
            default:
                this.view.handleSmoothZoomFrame(this.time, this.items, this.index);
                return;
        }
    }
}
