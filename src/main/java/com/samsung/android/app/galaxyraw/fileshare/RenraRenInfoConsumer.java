package com.samsung.android.app.galaxyraw.fileshare;

import com.samsung.android.app.galaxyraw.interfaces.IFileShare;

import java.util.function.Consumer;

/**
 * Kind 0 treats the argument as a RenraRenInfoListener; any other value treats it as a Runnable
 * handed to runTask.
 */
public final class RenraRenInfoConsumer implements Consumer {
    public final int kind;
    public final RenraRenManagerImpl manager;

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                this.manager.notifyOpenStatus((IFileShare.RenraRenInfoListener) obj);
                return;
            default:
                this.manager.runConnectRunnable((Runnable) obj);
                return;
        }
    }

    public RenraRenInfoConsumer(RenraRenManagerImpl renraRenManagerImpl, int kind) {
        this.kind = kind;
        this.manager = renraRenManagerImpl;
    }
}
