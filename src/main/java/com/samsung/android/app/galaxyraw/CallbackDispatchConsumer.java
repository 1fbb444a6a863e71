package com.samsung.android.app.galaxyraw;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;

/**
 * Holds no target, so the argument alone is acted on. Its expected type depends on
 * switching_field.
 */
public final class CallbackDispatchConsumer implements java.util.function.Consumer {
    public final int switching_field;

    public CallbackDispatchConsumer(int i) {
        this.switching_field = i;
    }

    @Override // java.util.function.Consumer
    public final void accept(java.lang.Object obj) {
        switch (this.switching_field) {
            // Only the kinds its callers construct are kept; any other kind does nothing.
            case 4:
                ((CameraContext.ChangeDisplayDeviceTypeListener) obj).onChangeDisplayDeviceTypeRequested();
                return;
            case 5:
                ((CameraContext.ChangeDisplayDeviceTypeListener) obj).onChangeDisplayDeviceTypeCompleted();
                return;
        }
    }
}
