/*
 * Acts as both the zoom shortcut and the lens shortcut selection listener, forwarding each
 * selection to the same ZoomView and returning its boolean answer unchanged.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.zoom;

import android.view.View;

import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.widget.ZoomShortcutListAdapter;

public final class ZoomViewSelectionListener implements ZoomShortcutListAdapter.ZoomShortcutSelectionListener,
        ZoomLensShortcutListAdapter.ZoomLensShortcutSelectionListener {
    public final ZoomView view;

    public ZoomViewSelectionListener(ZoomView zoomView) {
        this.view = zoomView;
    }

    @Override
    public boolean onZoomLensShortcutSelection(int i) {
        return ZoomView.invokeOnLensShortcutSelected(this.view, i);
    }

    @Override
    public boolean onZoomShortcutSelection(View view) {
        return this.view.handleShortcutTouch(view);
    }
}
