/*
 * Tracks the layout state, takes configuration changes and notifies registered listeners with the
 * new state and a ChangedFlag bitmask naming what changed.
 */
package com.samsung.android.app.galaxyraw.interfaces;

import android.content.res.Configuration;

public interface LayoutStateManager {

    interface LayoutStateChangedListener {
        void onLayoutStateChanged(LayoutState state, @LayoutState.ChangedFlag int flags);
    }

    void initialize();
    void clear();
    void onConfigurationChanged(Configuration newConfig);
    LayoutState getLayoutState();
    int getDisplayDeviceType();
    void registerLayoutStateChangedListener(LayoutStateChangedListener listener);
    void unregisterLayoutStateChangedListener(LayoutStateChangedListener listener);
}
