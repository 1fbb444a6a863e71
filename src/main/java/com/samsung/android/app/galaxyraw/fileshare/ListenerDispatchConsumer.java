/*
 * Picks, by an int fixed at construction, one of nine actions to apply to each value passed to
 * accept. Most actions cast the value to the matching listener interface and forward it to a
 * static notify method on RenraRenManagerImpl or its numbered companions. Kind 7 runs the value as
 * a Runnable, and every other kind reports a failed precondition check directly on a
 * RenraRenInfoListener.
 */
package com.samsung.android.app.galaxyraw.fileshare;

import com.samsung.android.app.galaxyraw.interfaces.IFileShare;

import java.util.function.Consumer;

public final class ListenerDispatchConsumer implements Consumer {
    public final int kind;

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                RenraRenManagerImpl$3.notifyPreconditionCheck((IFileShare.PreconditionCheckListener) obj);
                return;
            case 1:
                RenraRenManagerImpl$6.notifyResume((IFileShare.RenraRenInfoListener) obj);
                return;
            case 2:
                RenraRenManagerImpl.notifyConnected((IFileShare.ConnectionStatusListener) obj);
                return;
            case 3:
                RenraRenManagerImpl.notifySnackBarPopUpEnd((IFileShare.StatusListener) obj);
                return;
            case 4:
                RenraRenManagerImpl.notifyShowSettingsGuide((IFileShare.RenraRenInfoListener) obj);
                return;
            case 5:
                RenraRenManagerImpl.notifyFinishLoading((IFileShare.RenraRenInfoListener) obj);
                return;
            case 6:
                RenraRenManagerImpl.notifyStartLoading((IFileShare.RenraRenInfoListener) obj);
                return;
            // Here the argument is a task to execute, not a listener.
            case 7:
                ((Runnable) obj).run();
                return;
            default:
                ((IFileShare.RenraRenInfoListener) obj).onPreConditionCheckFail();
                return;
        }
    }

    public ListenerDispatchConsumer(int i) {
        this.kind = i;
    }
}
