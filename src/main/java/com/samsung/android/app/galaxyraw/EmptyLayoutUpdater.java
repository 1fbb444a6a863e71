/*
 * Implements LayoutUpdater with every method empty, so callers holding it can call clear,
 * initialize and update without any view changing.
 */
package com.samsung.android.app.galaxyraw;

import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.LayoutUpdater;
import com.samsung.android.app.galaxyraw.interfaces.UpdaterViewId;

public class EmptyLayoutUpdater implements LayoutUpdater {
    @Override
    public void clear() {
    }

    @Override
    public void initializeUpdater() {
    }

    @Override
    public void updateAllViews(LayoutState layoutState) {
    }

    @Override
    public void updateViews(LayoutState layoutState, UpdaterViewId... updaterViewIdArr) {
    }
}
