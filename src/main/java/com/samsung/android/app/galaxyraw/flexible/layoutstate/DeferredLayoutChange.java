/*
 * Defers a layout-state update so it can be run later as a Runnable. It stores a manager, an
 * argument and a kind, and `run` casts the argument to suit the kind before passing both to a
 * static method of AbstractLayoutStateManager.
 */
package com.samsung.android.app.galaxyraw.flexible.layoutstate;

import androidx.window.layout.FoldingFeature;

import com.samsung.android.app.galaxyraw.interfaces.DeviceStateManager;

public final class DeferredLayoutChange implements Runnable {

    public final int kind;
    public final AbstractLayoutStateManager manager;
    public final Object argument;

    public DeferredLayoutChange(AbstractLayoutStateManager manager, Object argument, int kind) {
        this.kind = kind;
        this.manager = manager;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Kind 0 expects a FoldingFeature.State. Any other kind is taken as a device-state change,
        // so a wrong argument type fails with ClassCastException when the task runs, not when it
        // is built.
        switch (kind) {
            case 0:
                AbstractLayoutStateManager.runFoldingStateChanged(manager, (FoldingFeature.State) argument);
                return;
            default:
                AbstractLayoutStateManager.runDeviceStateChanged(manager, (DeviceStateManager.DeviceState) argument);
                return;
        }
    }
}
