/*
 * Binds one payload to a listener notification from RenraRenManagerImpl, so the resulting Consumer
 * can be applied to each registered listener. accept casts the stored payload according to kind.
 * It forwards the payload with the listener to a permission-request, connected-device,
 * new-device-list or info-closed notification.
 */
package com.samsung.android.app.galaxyraw.fileshare;

import android.content.Intent;

import com.samsung.android.app.galaxyraw.interfaces.IFileShare;

import java.util.List;
import java.util.function.Consumer;

import app.session.Device;

/**
 * The payload's type depends on kind: 0 an Intent, 1 a Device, 2 a List, any other value a
 * RenraRenManagerImpl. A mismatch throws ClassCastException in accept.
 */
public final class PayloadListenerConsumer implements Consumer {
    public final int kind;
    public final Object payload;

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                Intent intent = (Intent) this.payload;
                RenraRenManagerImpl.notifyPermissionRequest(intent, (IFileShare.PreconditionCheckListener) obj);
                return;
            case 1:
                RenraRenManagerImpl.notifyConnected((Device) this.payload, (IFileShare.ConnectionStatusListener) obj);
                return;
            case 2:
                RenraRenManagerImpl.notifyNewDevices((List) this.payload, (IFileShare.RenraRenInfoListener) obj);
                return;
            // Unlike the other kinds, this calls an instance method, so the payload is the manager
            // itself and carries no event data.
            default:
                ((RenraRenManagerImpl) this.payload).notifyRenraRenInfoClosed((IFileShare.RenraRenInfoListener) obj);
                return;
        }
    }

    public PayloadListenerConsumer(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }
}
