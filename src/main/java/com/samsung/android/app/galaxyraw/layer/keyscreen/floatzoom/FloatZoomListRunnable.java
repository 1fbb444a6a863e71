/*
 * Defers one step of a FloatZoomView zoom sequence so it can be posted for later. Selector 0 runs
 * a smooth-zoom step and any other selector runs a zoom-level-change step, each given the token,
 * list and offset captured at construction.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom;

import java.util.ArrayList;

public final class FloatZoomListRunnable implements Runnable {
    public final ArrayList items;
    public final int offset;
    public final int selector;
    public final long token;
    public final FloatZoomView view;

    public FloatZoomListRunnable(FloatZoomView floatZoomView, long token, ArrayList arrayList, int offset, int selector) {
        this.selector = selector;
        view = floatZoomView;
        this.token = token;
        items = arrayList;
        this.offset = offset;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (selector) {
            case 0:
                view.runSmoothZoomStep(token, items, offset);
                return;
            default:
                view.runZoomLevelChangeStep(token, items, offset);
                return;
        }
    }
}
