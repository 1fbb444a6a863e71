/*
 * Adapts CameraAudioManagerImpl's camera-setting listener calls to a Consumer, so a collection of
 * keys can be handed to forEach. A kind of 0 unregisters each key, and any other value registers
 * it.
 */
package com.samsung.android.app.galaxyraw.audio;

import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;

import java.util.function.Consumer;

public final class KeyDispatcher implements Consumer {
    public final int kind;
    public final CameraAudioManagerImpl impl;

    @Override
    public final void accept(Object key) {
        switch (this.kind) {
            case 0:
                this.impl.unregisterCameraSettingListener((CameraSettings.Key) key);
                break;
            default:
                this.impl.registerCameraSettingListener((CameraSettings.Key) key);
                break;
        }
    }

    public KeyDispatcher(final CameraAudioManagerImpl cameraAudioManagerImpl, final int kind) {
        this.kind = kind;
        this.impl = cameraAudioManagerImpl;
    }
}
