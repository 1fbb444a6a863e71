/*
 * Consumer that runs one action against a DeviceStateManagerImpl, chosen by type at construction.
 * Type 0 takes a WindowInfoTrackerCallbackAdapter and detaches the manager's window-layout
 * listener from it. Any other type takes a FoldingStateListener and hands it the manager's folding
 * state.
 */
package com.samsung.android.app.galaxyraw.flexible;

import androidx.window.java.layout.WindowInfoTrackerCallbackAdapter;

import com.samsung.android.app.galaxyraw.interfaces.DeviceStateManager;

import java.util.function.Consumer;

public final class DeviceStateCallback implements Consumer {
    public final int type;
    public final DeviceStateManagerImpl manager;

    public DeviceStateCallback(DeviceStateManagerImpl deviceStateManagerImpl, int type) {
        this.type = type;
        this.manager = deviceStateManagerImpl;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                ((WindowInfoTrackerCallbackAdapter) obj).removeWindowLayoutInfoListener(this.manager.mOnWindowLayoutInfoChanged);
                return;
            default:
                ((DeviceStateManager.FoldingStateListener) obj).onFoldingStateChanged(this.manager.mFoldingState);
                return;
        }
    }
}
