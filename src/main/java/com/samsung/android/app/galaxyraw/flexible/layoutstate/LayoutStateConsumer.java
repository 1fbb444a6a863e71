/*
 * Adapts three static layout-manager operations to one Consumer type, chosen by kind. The raw
 * Consumer takes Object, so each case casts the argument to the type its operation needs.
 */
package com.samsung.android.app.galaxyraw.flexible.layoutstate;

import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.LayoutStateManager;

import java.util.function.Consumer;

public final class LayoutStateConsumer implements Consumer {

    public final int kind;
    public final AbstractLayoutStateManager manager;

    public LayoutStateConsumer(AbstractLayoutStateManager manager, int kind) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public final void accept(Object obj) {
        // Kind 0 registers and kind 1 unregisters a setting listener for a CameraSettings.Key. Any
        // other kind treats the argument as a LayoutStateChangedListener to notify, and a
        // mismatched argument throws ClassCastException.
        switch (kind) {
            case 0:
                AbstractLayoutStateManager.runRegisterSettingListener(manager, (CameraSettings.Key) obj);
                return;
            case 1:
                AbstractLayoutStateManager.runUnregisterSettingListener(manager, (CameraSettings.Key) obj);
                return;
            default:
                AbstractLayoutStateManager.runNotifyCurrentLayoutState(manager,
                        (LayoutStateManager.LayoutStateChangedListener) obj);
                return;
        }
    }
}
