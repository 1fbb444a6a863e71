/*
 * Applies one of two per-key actions on a SaveOptionsFragment, so one consumer type can walk a set
 * of setting keys for either registration or removal.
 */
package com.samsung.android.app.galaxyraw.setting;

import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;

import java.util.function.Consumer;

// Applies the SaveOptionsFragment key action selected by kind.
public final class SaveOptionsKeyConsumer implements Consumer {
    public final SaveOptionsFragment fragment;
    public final int kind;

    public SaveOptionsKeyConsumer(SaveOptionsFragment saveOptionsFragment, int kind) {
        this.kind = kind;
        this.fragment = saveOptionsFragment;
    }

    @Override
    public final void accept(Object key) {
        // Kind 0 registers and every other value unregisters, through static helpers that take the
        // fragment explicitly.
        switch (this.kind) {
            case 0:
                SaveOptionsFragment.registerDimListener(this.fragment, (CameraSettings.Key) key);
                return;
            default:
                SaveOptionsFragment.unregisterDimListener(this.fragment, (CameraSettings.Key) key);
                return;
        }
    }
}
