package com.samsung.android.app.galaxyraw;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;

/**
 * Holds no target, so the argument alone is acted on. Its expected type depends on
 * kind.
 */
public final class CallbackDispatchConsumer implements java.util.function.Consumer {
    public final int kind;

    public CallbackDispatchConsumer(int kind) {
        this.kind = kind;
    }

    @Override // java.util.function.Consumer
    public final void accept(java.lang.Object changeDisplayDeviceTypeListener) {
        switch (this.kind) {
            // Only the kinds its callers construct are kept; any other kind does nothing.
            case 4:
                ((CameraContext.ChangeDisplayDeviceTypeListener) changeDisplayDeviceTypeListener).onChangeDisplayDeviceTypeRequested();
                return;
            case 5:
                ((CameraContext.ChangeDisplayDeviceTypeListener) changeDisplayDeviceTypeListener).onChangeDisplayDeviceTypeCompleted();
                return;
        }
    }
}
