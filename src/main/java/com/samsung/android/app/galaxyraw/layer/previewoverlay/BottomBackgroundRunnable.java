/*
 * Wraps a BottomBackground animation notification in a Runnable so it can be posted and run later.
 */
package com.samsung.android.app.galaxyraw.layer.previewoverlay;

// Runs one of the BottomBackground animation notifications, selected by action.
public final class BottomBackgroundRunnable implements Runnable {
    public final int action;
    public final BottomBackground activity;

    public BottomBackgroundRunnable(BottomBackground bottomBackground, int action) {
        this.action = action;
        this.activity = bottomBackground;
    }

    @Override
    public final void run() {
        // Only action 0 reports finished; every other code, including negative ones, reports
        // started.
        switch (this.action) {
            case 0:
                this.activity.notifyAnimationFinished();
                break;
            default:
                this.activity.notifyAnimationStarted();
                break;
        }
    }
}
