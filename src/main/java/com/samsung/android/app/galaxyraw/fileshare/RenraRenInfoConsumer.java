package com.samsung.android.app.galaxyraw.fileshare;

import com.samsung.android.app.galaxyraw.interfaces.IFileShare;

import java.util.function.Consumer;

/**
 * Kind 0 treats the argument as a RenraRenInfoListener; any other value treats it as a Runnable
 * handed to runTask.
 */
public final class RenraRenInfoConsumer implements Consumer {
    public final int kind;
    public final RenraRenManagerImpl$4 manager;

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                RenraRenManagerImpl$4.notifyRenraRenInfo(this.manager, (IFileShare.RenraRenInfoListener) obj);
                return;
            default:
                RenraRenManagerImpl$4.runTask(this.manager, (Runnable) obj);
                return;
        }
    }

    public RenraRenInfoConsumer(RenraRenManagerImpl$4 renraRenManagerImpl4, int i) {
        this.kind = i;
        this.manager = renraRenManagerImpl4;
    }
}
