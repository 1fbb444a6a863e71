/*
 * Wraps one deferred call as a Runnable. The constructor stores a target and an index, and run
 * uses the index to pick which method to call on that target.
 */
package com.samsung.android.app.galaxyraw.flexible.dualpreview;

public final class SubLcdBaseViewAction implements Runnable {
    public final int index;
    /**
     * Cast in run to SubLcdBaseView or SystemTimeTask according to index; if the object is not
     * that type, the cast throws ClassCastException.
     */
    public final Object target;

    public SubLcdBaseViewAction(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override

    public final void run() {
        // Indexes 0 to 2 need a SubLcdBaseView. Every other index, negatives included, casts
        // target to SystemTimeTask.
        switch (this.index) {
            case 0: {
                ((SubLcdBaseView) this.target).startBlackImageFadeInternal();
                break;
            }
            case 1: {
                ((SubLcdBaseView) this.target).hideSubLcdBlackImage();
                break;
            }
            case 2: {
                ((SubLcdBaseView) this.target).hideToastInternal();
                break;
            }
            default: {
                SystemTimeTask.tickSystemTime((SystemTimeTask) this.target);
            }
        }
    }
}
