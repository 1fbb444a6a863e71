/*
 * Pairs a fixed target with each value the Consumer receives and forwards both to one of four
 * handlers chosen by kind. The handlers cover event notification, device connection, layer
 * observer removal and touch dispatch.
 */
package com.samsung.android.app.galaxyraw;

import app.session.Device;

import com.samsung.android.app.galaxyraw.interfaces.ActivityTouchEventListener;
import com.samsung.android.app.galaxyraw.interfaces.CameraGenericEvent;
import com.samsung.android.app.galaxyraw.layer.LayerManagerView;

public final class MultiTargetConsumer implements java.util.function.Consumer {
    public final int kind;
    public final java.lang.Object target;

    public MultiTargetConsumer(java.lang.Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.util.function.Consumer
    public final void accept(java.lang.Object obj) {
        // Target and consumed value swap roles across kinds. In 0 and the default, target is the
        // event or MotionEvent sent to each listener. In 1 and 2, target is the manager or
        // GalaxyRaw acting on the value.
        switch (this.kind) {
            case 0:
                CameraGenericEventHandler.notifyListener((CameraGenericEvent.EventId) this.target, (CameraGenericEvent.EventListener) obj);
                return;
            case 1:
                FileShareServiceManager.connectAutoDevice((FileShareServiceManager) this.target, (Device) obj);
                return;
            case 2:
                ((GalaxyRaw) this.target).removeLayerViewObserver((LayerManagerView) obj);
                return;
            default:
                GalaxyRaw.dispatchTouchToListener((android.view.MotionEvent) this.target, (ActivityTouchEventListener) obj);
                return;
        }
    }
}
