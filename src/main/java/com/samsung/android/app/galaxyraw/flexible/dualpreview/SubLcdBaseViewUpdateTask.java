package com.samsung.android.app.galaxyraw.flexible.dualpreview;

/**
 * Holds no state and does nothing when run.
 */
public final class SubLcdBaseViewUpdateTask implements Runnable {
    @Override

    public final void run() {
    }
}
