/*
 * Carries one view id and visibility flag and, as a Consumer over listeners, delivers them to each
 * listener it is given. Every dispatch code calls onVisibilityChanged with the same two values;
 * code 0 routes through ViewVisibilityEventManagerImpl.notifyVisibilityChanged, and every other
 * code calls the listener directly.
 */
package com.samsung.android.app.galaxyraw.layer;

import com.samsung.android.app.galaxyraw.interfaces.ViewVisibilityEventManager;

import java.util.function.Consumer;

public final class VisibilityDispatchConsumer implements Consumer {
    // Selects which owner receives the visibility callback
    public final int dispatchCode;
    public final ViewVisibilityEventManager.ViewId viewId;
    public final boolean visible;

    public VisibilityDispatchConsumer(ViewVisibilityEventManager.ViewId viewId, boolean visible, int dispatchCode) {
        this.dispatchCode = dispatchCode;
        this.viewId = viewId;
        this.visible = visible;
    }

    @Override
    public final void accept(Object visibilityChangeListener) {
        // Each element must be a VisibilityChangeListener, or the cast throws ClassCastException.
        ViewVisibilityEventManager.VisibilityChangeListener listener = (ViewVisibilityEventManager.VisibilityChangeListener) visibilityChangeListener;
        switch (this.dispatchCode) {
            case 0:
                ViewVisibilityEventManagerImpl.notifyVisibilityChanged(this.viewId, this.visible, listener);
                return;
            case 1:
                listener.onVisibilityChanged(this.viewId, this.visible);
                return;
            case 2:
                listener.onVisibilityChanged(this.viewId, this.visible);
                return;
            case 3:
                listener.onVisibilityChanged(this.viewId, this.visible);
                return;
            default:
                listener.onVisibilityChanged(this.viewId, this.visible);
                return;
        }
    }
}
