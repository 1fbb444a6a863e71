/*
 * Turns one connection notification from RenraRenManagerImpl into a Consumer that can be applied
 * to each registered listener. The constructor fixes a kind, a target and a Device. accept then
 * passes the listener it receives, together with those fields, to the matching notify call.
 */
package com.samsung.android.app.galaxyraw.fileshare;

import com.samsung.android.app.galaxyraw.interfaces.IFileShare;

import java.util.function.Consumer;

import app.session.Device;
import exception.QuickShareException;

/**
 * For kind 0 the target must be a QuickShareException; for any other value it must be a
 * RenraRenManagerImpl.
 */
public final class ConnectionListenerConsumer implements Consumer {
    public final int kind;
    public final Object target;
    public final Device info;

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                // This is a static call, so the target serves only as data; either cast throws
                // ClassCastException on a mismatched type.
                RenraRenManagerImpl.notifyConnectFailed((QuickShareException) this.target, this.info, (IFileShare.ConnectionStatusListener) obj);
                return;
            default:
                ((RenraRenManagerImpl) this.target).notifyConnecting(this.info, (IFileShare.RenraRenInfoListener) obj);
                return;
        }
    }

    public ConnectionListenerConsumer(Object target, Device info, int kind) {
        this.kind = kind;
        this.target = target;
        this.info = info;
    }
}
