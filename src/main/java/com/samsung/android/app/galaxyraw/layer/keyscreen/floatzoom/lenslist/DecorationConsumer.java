/*
 * Adapts one of two static decoration-removal calls on FloatZoomLensListView to the Consumer
 * interface, choosing which by the kind code fixed at construction and passing the stored view
 * along with the accepted item.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.lenslist;

import java.util.function.Consumer;

public final class DecorationConsumer implements Consumer {
    public final int kind;
    public final FloatZoomLensListView view;

    public DecorationConsumer(FloatZoomLensListView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void accept(Object item) {
        // Kind 0 calls removeMadeContentsDecoration, and every other kind, not just 1, falls to
        // removeContentsDecoration; the item must be a ContentsItemDecoration or the cast throws
        // ClassCastException.
        switch (kind) {
            case 0:
                FloatZoomLensListView.removeMadeContentsDecoration(view, (FloatZoomLensListView.ContentsItemDecoration) item);
                return;
            default:
                FloatZoomLensListView.removeContentsDecoration(view, (FloatZoomLensListView.ContentsItemDecoration) item);
                return;
        }
    }
}
