/*
 * Runs a per-key dim-listener action on a ShootingMethodFragment.
 */
package com.samsung.android.app.galaxyraw.setting;

import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;

import java.util.function.Consumer;

// Applies the ShootingMethodFragment key action selected by kind.
public final class ShootingMethodKeyConsumer implements Consumer {
    public final ShootingMethodFragment fragment;
    public final int kind;

    public ShootingMethodKeyConsumer(ShootingMethodFragment shootingMethodFragment, int kind) {
        this.kind = kind;
        this.fragment = shootingMethodFragment;
    }

    @Override
    public final void accept(Object key) {
        // The mapping is the reverse of the save-options and settings-to-keep consumers: kind 0
        // unregisters and any other value registers. Callers must pick kind with this class in
        // mind.
        switch (this.kind) {
            case 0:
                this.fragment.unregisterDimListener((CameraSettings.Key) key);
                return;
            default:
                this.fragment.registerDimListener((CameraSettings.Key) key);
                return;
        }
    }
}
