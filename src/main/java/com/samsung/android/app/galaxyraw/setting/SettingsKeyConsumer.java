/*
 * Runs a per-key dim-listener action on a SettingsToKeepFragment, so a collection of keys can be
 * processed by one consumer.
 */
package com.samsung.android.app.galaxyraw.setting;

import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;

import java.util.function.Consumer;

// Applies the SettingsToKeepFragment key action selected by kind.
public final class SettingsKeyConsumer implements Consumer {
    public final SettingsToKeepFragment fragment;
    public final int kind;

    public SettingsKeyConsumer(SettingsToKeepFragment settingsToKeepFragment, int kind) {
        this.kind = kind;
        this.fragment = settingsToKeepFragment;
    }

    @Override
    public final void accept(Object key) {
        // Kind 0 adds the listener for the key and any other value removes it, calling the
        // fragment's instance methods directly.
        switch (this.kind) {
            case 0:
                this.fragment.addDimListener((CameraSettings.Key) key);
                return;
            default:
                this.fragment.removeDimListener((CameraSettings.Key) key);
                return;
        }
    }
}
