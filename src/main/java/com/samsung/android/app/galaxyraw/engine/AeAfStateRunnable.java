/*
 * Wraps one of four AeAfManagerImpl callbacks as a Runnable, chosen once by caseIndex, so that the
 * callback can be handed to anything that accepts a Runnable.
 */
package com.samsung.android.app.galaxyraw.engine;

public final class AeAfStateRunnable implements Runnable {
    public final int caseIndex;
    public final AeAfManagerImpl impl;

    public AeAfStateRunnable(AeAfManagerImpl aeAfManagerImpl, int caseIndex) {
        this.caseIndex = caseIndex;
        this.impl = aeAfManagerImpl;
    }

    @Override
    public final void run() {
        // Any index other than 0, 1 or 2 runs the continuous AF notification.
        switch (this.caseIndex) {
            case 0:
                this.impl.notifyWaitAeAfTriggerStateChanged();
                return;
            case 1:
                this.impl.resetTouchEvOnTimeout();
                return;
            case 2:
                this.impl.resetTouchAeAfOnTimeout();
                return;
            default:
                this.impl.notifyContinuousAfListener();
                return;
        }
    }
}
