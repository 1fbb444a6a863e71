/*
 * Adapts two unrelated static callbacks to the Consumer interface, choosing by the kind code given
 * at construction; the stored target and the accepted item are cast to different types in each
 * branch.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.lenslist;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.function.Consumer;

public final class DispatchingConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public DispatchingConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object item) {
        // Kind 0 treats target as a View and item as a click listener; any other kind treats
        // target as a Drawable and item as a FloatZoomLensListAdapter, so a mismatched pairing
        // fails with ClassCastException.
        switch (kind) {
            case 0:
                FloatZoomLensListAdapter.ViewHolder.dispatchClick((View) target, (View.OnClickListener) item);
                return;
            default:
                FloatZoomLensListView.applyChildBackground((Drawable) target, (FloatZoomLensListAdapter) item);
                return;
        }
    }
}
