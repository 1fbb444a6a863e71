/*
 * Implements the raw Consumer, so each key arrives as Object and is cast to CameraSettings.Key.
 * Index 0 then registers it as a camera setting listener on AeAfManagerImpl, and any other index
 * unregisters it.
 */
package com.samsung.android.app.galaxyraw.engine;

import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;

import java.util.function.Consumer;

public final class CameraSettingKeyConsumer implements Consumer {
    public final int caseIndex;
    public final AeAfManagerImpl impl;

    public CameraSettingKeyConsumer(AeAfManagerImpl aeAfManagerImpl, int caseIndex) {
        this.caseIndex = caseIndex;
        this.impl = aeAfManagerImpl;
    }

    @Override
    public final void accept(Object key) {
        switch (this.caseIndex) {
            case 0:
                this.impl.registerCameraSettingListener((CameraSettings.Key) key);
                return;
            default:
                this.impl.unregisterCameraSettingListener((CameraSettings.Key) key);
                return;
        }
    }
}
