/*
 * Adapts one View.OnLongClickListener to a FloatZoomContainerWidget, sending long clicks to the
 * left or right handler by the type fixed at construction and passing that handler's boolean back
 * as the consumed flag.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.widget;

import android.view.View;

public final class FloatZoomLongClickListener implements View.OnLongClickListener {
    public final int type;
    public final FloatZoomContainerWidget widget;

    public FloatZoomLongClickListener(FloatZoomContainerWidget floatZoomContainerWidget, int type) {
        this.type = type;
        this.widget = floatZoomContainerWidget;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        // Type 0 selects the left handler; every other value selects the right one.
        switch (this.type) {
            case 0:
                return this.widget.handleLeftButtonLongClick(view);
            default:
                return this.widget.handleRightButtonLongClick(view);
        }
    }
}
