/*
 * Adapts a stored handler and listener into a Consumer of event IDs. Each EventId it is handed
 * either registers or unregisters that listener on the handler. kind chooses which, once, at
 * construction.
 */
package com.samsung.android.app.galaxyraw;

import com.samsung.android.app.galaxyraw.interfaces.CameraGenericEvent;

public final class CameraEventConsumer implements java.util.function.Consumer {
    public final int kind;
    public final com.samsung.android.app.galaxyraw.CameraGenericEventHandler handler;
    public final com.samsung.android.app.galaxyraw.interfaces.CameraGenericEvent.EventListener listener;

    public CameraEventConsumer(com.samsung.android.app.galaxyraw.CameraGenericEventHandler cameraGenericEventHandler, com.samsung.android.app.galaxyraw.interfaces.CameraGenericEvent.EventListener eventListener, int kind) {
        this.kind = kind;
        this.handler = cameraGenericEventHandler;
        this.listener = eventListener;
    }

    @Override // java.util.function.Consumer
    public final void accept(java.lang.Object eventId) {
        switch (this.kind) {
            // Kind 0 unregisters. Every other kind, not only 1, registers.
            case 0:
                // A consumed value that is not an EventId throws ClassCastException before the
                // handler is reached.
                CameraGenericEventHandler.unregisterListener(this.handler, this.listener, (CameraGenericEvent.EventId) eventId);
                return;
            default:
                CameraGenericEventHandler.registerListener(this.handler, this.listener, (CameraGenericEvent.EventId) eventId);
                return;
        }
    }
}
