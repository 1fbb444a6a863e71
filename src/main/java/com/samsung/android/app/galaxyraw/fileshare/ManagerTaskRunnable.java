/*
 * Wraps one connection step for a Device as a Runnable. run calls connectFromTask on the stored
 * manager when kind is 0 and connectFromCancel for any other kind, passing the same Device either
 * way.
 */
package com.samsung.android.app.galaxyraw.fileshare;

import app.session.Device;

public final class ManagerTaskRunnable implements Runnable {
    public final int kind;
    public final RenraRenManagerImpl manager;
    public final Device info;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                manager.connectFromTask(info);
                return;
            default:
                manager.connectFromCancel(info);
                return;
        }
    }

    public ManagerTaskRunnable(RenraRenManagerImpl RenraRenManagerImpl, Device device, int kind) {
        this.kind = kind;
        this.manager = RenraRenManagerImpl;
        this.info = device;
    }
}
