/*
 * Wraps a SizeUpdater hook as a Runnable, so updateHeight can hand it to the animator as a start
 * or end action.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.widget;

public final class SizeUpdateRunnable implements Runnable {
    public final int kind;
    public final SizeUpdater updater;
    public final boolean flag;

    public SizeUpdateRunnable(SizeUpdater updater, boolean flag, int kind) {
        this.kind = kind;
        this.updater = updater;
        this.flag = flag;
    }

    public final void run() {
        // Kind 0 runs onUpdateStarted and any other kind runs onUpdateEnded, both with the stored
        // flag.
        switch (kind) {
            case 0:
                updater.onUpdateStarted(flag);
                return;
            default:
                updater.onUpdateEnded(flag);
                return;
        }
    }
}
