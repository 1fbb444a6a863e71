/*
 * Adapts one View.OnClickListener to a FloatZoomContainerWidget, choosing the left or right click
 * handler by the int type fixed at construction, so one class serves both buttons.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.widget;

import android.view.View;

public final class FloatZoomClickListener implements View.OnClickListener {
    public final int type;
    public final FloatZoomContainerWidget widget;

    public FloatZoomClickListener(FloatZoomContainerWidget floatZoomContainerWidget, int type) {
        this.type = type;
        this.widget = floatZoomContainerWidget;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Type 0 goes to the left handler; any other value, not just 1, falls through to the right
        // handler.
        switch (this.type) {
            case 0:
                this.widget.handleLeftButtonClick(view);
                return;
            default:
                this.widget.handleRightButtonClick(view);
                return;
        }
    }
}
