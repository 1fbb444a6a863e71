package com.samsung.android.app.galaxyraw.flexible.dualpreview;

/**
 * Holds no state. Every run makes the same static emptyToastTask call.
 */
public final class SubLcdBaseViewUpdateTask implements Runnable {
    @Override

    public final void run() {
        SubLcdBaseView.emptyToastTask();
    }
}
