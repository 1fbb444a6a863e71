package com.samsung.android.app.galaxyraw.fileshare;

import com.samsung.android.app.galaxyraw.interfaces.IFileShare;

import java.util.function.Consumer;

import exception.QuickShareException;

/**
 * Kind 0 routes to the RenraRenManagerImpl$3 handler, any other value to the
 * RenraRenManagerImpl$3$1 one. The argument must be a PreconditionCheckListener.
 */
public final class PreconditionConsumer implements Consumer {
    public final int kind;
    public final QuickShareException target;

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                RenraRenManagerImpl$3.notifyPreconditionSettings(this.target, (IFileShare.PreconditionCheckListener) obj);
                return;
            default:
                RenraRenManagerImpl$3$1.notifyPreconditionSettings(this.target, (IFileShare.PreconditionCheckListener) obj);
                return;
        }
    }

    public PreconditionConsumer(QuickShareException holder, int i) {
        this.kind = i;
        this.target = holder;
    }
}
