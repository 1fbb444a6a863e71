/*
 * Applies a LayoutState to all views or to those named by UpdaterViewId.
 */
package com.samsung.android.app.galaxyraw.interfaces;

public interface LayoutUpdater {

    void initializeUpdater();

    void updateAllViews(LayoutState state);

    void updateViews(LayoutState state, UpdaterViewId... updaterViewIds);

    void clear();

}
