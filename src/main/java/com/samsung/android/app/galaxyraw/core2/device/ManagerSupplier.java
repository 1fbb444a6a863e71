/*
 * Supplier that builds a handler from a given CamDeviceHandlerManager. It passes the manager to
 * one of four static create methods chosen by mode: 0 callback, 1 shutter, 2 session, and any
 * other value picture.
 */
package com.samsung.android.app.galaxyraw.core2.device;

import java.util.function.Supplier;

public final class ManagerSupplier implements Supplier {
    public final int mode;
    public final CamDeviceHandlerManager manager;

    public ManagerSupplier(CamDeviceHandlerManager camDeviceHandlerManager, int i) {
        this.mode = i;
        this.manager = camDeviceHandlerManager;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        // Each get call invokes the chosen create method anew; nothing is cached in this supplier.
        int i = this.mode;
        CamDeviceHandlerManager camDeviceHandlerManager = this.manager;
        switch (i) {
            case 0:
                return CamDeviceHandlerManager.createCallbackHandler(camDeviceHandlerManager);
            case 1:
                return CamDeviceHandlerManager.createShutterHandler(camDeviceHandlerManager);
            case 2:
                return CamDeviceHandlerManager.createSessionHandler(camDeviceHandlerManager);
            default:
                return CamDeviceHandlerManager.createPictureHandler(camDeviceHandlerManager);
        }
    }
}
