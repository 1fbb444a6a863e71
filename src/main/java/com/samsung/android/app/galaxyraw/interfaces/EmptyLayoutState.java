/*
 * A package-private LayoutState that gives a fixed answer to every query: phone type, preview not
 * on top, not resizable. It logs a warning each time it is constructed.
 */
package com.samsung.android.app.galaxyraw.interfaces;

import android.util.Log;

final class EmptyLayoutState implements LayoutState {
    private static final String TAG = "EmptyLayoutState";

    public EmptyLayoutState() {
        Log.w(TAG, "constructor");
    }

    @Override
    public Type getType() {
        return Type.PHONE;
    }

    @Override
    public boolean isPreviewPositionTop() {
        return false;
    }

    @Override
    public boolean isResizableMode() {
        return false;
    }
}
