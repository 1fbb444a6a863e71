/*
 * Supplier that returns a handler from one of eight static CamDeviceHandlerManager getters, picked
 * by the mode given at construction. Mode 0 uses getNullCaptureCallbackHandler, 1 the shutter
 * getter, 2 thumbnail, 3 default picture, 4 session, 5 image and 6 background. Any other mode uses
 * the send-picture getter.
 */
package com.samsung.android.app.galaxyraw.core2.device;

import java.util.function.Supplier;

public final class HandlerSupplier implements Supplier {
    public final int mode;

    public HandlerSupplier(int i) {
        this.mode = i;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        switch (this.mode) {
            case 0:
                return CamDeviceHandlerManager.getNullCaptureCallbackHandler();
            case 1:
                return CamDeviceHandlerManager.getNullSendShutterHandler();
            case 2:
                return CamDeviceHandlerManager.getNullSendThumbnailHandler();
            case 3:
                return CamDeviceHandlerManager.getNullDefaultPictureHandler();
            case 4:
                return CamDeviceHandlerManager.getNullSendSessionHandler();
            case 5:
                return CamDeviceHandlerManager.getNullImageHandler();
            case 6:
                return CamDeviceHandlerManager.getNullBackgroundHandler();
            default:
                return CamDeviceHandlerManager.getNullSendPictureHandler();
        }
    }
}
