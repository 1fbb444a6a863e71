/*
 * Consumer that acts on its argument according to mode. Modes 0 and 1 tell a record state callback
 * that its record request was removed, and every other mode closes a CameraDevice.
 */
package com.samsung.android.app.galaxyraw.core2.device;

import android.hardware.camera2.CameraDevice;

import com.samsung.android.app.galaxyraw.core2.CamDevice;

import java.util.function.Consumer;

public final class CameraCloseConsumer implements Consumer {
    public final int mode;

    /**
     * The no-argument constructor picks mode 2, which falls to the close-camera branch.
     */
    public CameraCloseConsumer() {
        this.mode = 2;
    }

    /**
     * The first argument is not stored and has no effect on behaviour.
     */
    public CameraCloseConsumer(int ignored, int mode) {
        this.mode = mode;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        switch (this.mode) {
            case 0:
                ((CamDevice.RecordStateCallback) obj).onRecordRequestRemoved();
                return;
            case 1:
                ((CamDevice.RecordStateCallback) obj).onRecordRequestRemoved();
                return;
            default:
                ((CameraDevice) obj).close();
                return;
        }
    }
}
