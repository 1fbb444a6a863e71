/*
 * Adapts an AeAfPresenter to a Consumer of setting keys: accept casts each key to
 * CameraSettings.Key and, depending on the fixed mode number, registers or unregisters it as a
 * setting listener on the presenter.
 */
package com.samsung.android.app.galaxyraw.layer.previewoverlay.aeaf;

import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;

import java.util.function.Consumer;

public final class AeAfPresenterKeyConsumer implements Consumer {
    public final int mode;
    public final AeAfPresenter presenter;

    public AeAfPresenterKeyConsumer(AeAfPresenter aeAfPresenter, int mode) {
        this.mode = mode;
        this.presenter = aeAfPresenter;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        CameraSettings.Key key = (CameraSettings.Key) obj;
        // Mode 0 registers, and every other value unregisters, not only 1.
        switch (this.mode) {
            case 0:
                this.presenter.registerSettingListener(key);
                break;
            default:
                this.presenter.unregisterSettingListener(key);
                break;
        }
    }
}
