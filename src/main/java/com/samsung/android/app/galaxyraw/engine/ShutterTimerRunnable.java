/*
 * Runs one shutter-timer step on ShutterTimerManagerImpl through its static handlers. Mode 0 runs
 * the tick handler, and any other mode runs the expiry handler.
 */
package com.samsung.android.app.galaxyraw.engine;

public final class ShutterTimerRunnable implements Runnable {
    public final int mode;
    public final ShutterTimerManagerImpl manager;

    public ShutterTimerRunnable(ShutterTimerManagerImpl shutterTimerManagerImpl, int mode) {
        this.mode = mode;
        this.manager = shutterTimerManagerImpl;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.mode;
        ShutterTimerManagerImpl shutterTimerManagerImpl = this.manager;
        switch (mode) {
            case 0:
                ShutterTimerManagerImpl.runTimerTick(shutterTimerManagerImpl);
                break;
            // Every nonzero mode lands here, not just a single value.
            default:
                ShutterTimerManagerImpl.runTimerExpired(shutterTimerManagerImpl);
                break;
        }
    }
}
