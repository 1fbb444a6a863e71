/*
 * Turns one manager and one listener into a Consumer over view ids, so a set of ids can be walked
 * with forEach to bind or unbind that listener for each id. The dispatch code fixed at
 * construction picks the direction: zero removes the listener, any other value adds it.
 */
package com.samsung.android.app.galaxyraw.layer;

import com.samsung.android.app.galaxyraw.interfaces.ViewVisibilityEventManager;

import java.util.function.Consumer;

public final class ListenerBindConsumer implements Consumer {
    public final int dispatchCode;
    public final ViewVisibilityEventManagerImpl manager;
    public final ViewVisibilityEventManager.VisibilityChangeListener listener;

    public ListenerBindConsumer(ViewVisibilityEventManagerImpl viewVisibilityEventManagerImpl, ViewVisibilityEventManager.VisibilityChangeListener visibilityChangeListener, int dispatchCode) {
        this.dispatchCode = dispatchCode;
        this.manager = viewVisibilityEventManagerImpl;
        this.listener = visibilityChangeListener;
    }

    @Override
    public final void accept(Object viewId) {

        // Each element must be a ViewId, or the cast throws ClassCastException.
        switch (this.dispatchCode) {
            case 0:
                ViewVisibilityEventManagerImpl.unregisterListenerFor(this.manager, this.listener, (ViewVisibilityEventManager.ViewId) viewId);
                break;
            default:
                ViewVisibilityEventManagerImpl.registerListenerFor(this.manager, this.listener, (ViewVisibilityEventManager.ViewId) viewId);
                break;
        }
    }
}
