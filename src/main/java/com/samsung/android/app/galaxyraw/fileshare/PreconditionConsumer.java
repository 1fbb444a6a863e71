package com.samsung.android.app.galaxyraw.fileshare;

import com.samsung.android.app.galaxyraw.interfaces.IFileShare;

import java.util.function.Consumer;

import exception.QuickShareException;

/**
 * Reports the precondition failure: kind 0 for the precondition check, any other value for the
 * intent request that follows it. The argument must be a PreconditionCheckListener.
 */
public final class PreconditionConsumer implements Consumer {
    public final int kind;
    public final QuickShareException target;

    @Override
    public final void accept(Object preconditionCheckListener) {
        switch (this.kind) {
            case 0:
                RenraRenManagerImpl.notifyPreconditionFailed(this.target, (IFileShare.PreconditionCheckListener) preconditionCheckListener);
                return;
            default:
                RenraRenManagerImpl.notifyPreconditionFailed(this.target, (IFileShare.PreconditionCheckListener) preconditionCheckListener);
                return;
        }
    }

    public PreconditionConsumer(QuickShareException holder, int kind) {
        this.kind = kind;
        this.target = holder;
    }
}
