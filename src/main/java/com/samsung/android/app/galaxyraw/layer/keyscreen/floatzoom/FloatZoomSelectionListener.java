/*
 * Turns shortcut picks into FloatZoomView handling and returns the view's answer, which the lens
 * list uses to decide whether a button bounces. The lens list reports a zoom value, while the
 * other list reports the touched view itself.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom;

import android.view.View;

import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.widget.FloatZoomShortcutListAdapter;

/**
 * One object serves both shortcut lists of a FloatZoomView. Each callback forwards to a
 * handler on that view.
 */
public final class FloatZoomSelectionListener implements FloatZoomShortcutListAdapter.ZoomShortcutSelectionListener, FloatZoomLensShortcutListAdapter.ZoomLensShortcutSelectionListener {
    public final FloatZoomView view;

    public FloatZoomSelectionListener(FloatZoomView floatZoomView) {
        view = floatZoomView;
    }

    @Override // com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.FloatZoomLensShortcutListAdapter.ZoomLensShortcutSelectionListener
    public boolean onZoomLensShortcutSelection(int zoomValue) {
        return view.handleShortcutClick(zoomValue);
    }

    @Override // com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.widget.FloatZoomShortcutListAdapter.ZoomShortcutSelectionListener
    public boolean onZoomShortcutSelection(View view) {
        // The parameter shadows the field, so this.view is needed to reach the FloatZoomView.
        return this.view.handleShortcutTouch(view);
    }
}
