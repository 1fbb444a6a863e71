package com.samsung.android.app.galaxyraw.flexible.dualpreview;

/**
 * Runs one SubLcdBaseView action picked by index. The target's type must match the index, or the
 * cast in run throws ClassCastException.
 */
public final class SubLcdBaseViewAction implements Runnable {
    public final int index;
    public final Object target;

    public SubLcdBaseViewAction(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override

    public final void run() {
        int index = this.index;
        Object target = this.target;
        // Indexes 0 to 2 need a SubLcdBaseView. Every other index, negatives included, casts
        // target to SystemTimeTask.
        switch (index) {
            case 0: {
                ((SubLcdBaseView) target).startBlackImageFadeInternal();
                break;
            }
            case 1: {
                ((SubLcdBaseView) target).hideSubLcdBlackImage();
                break;
            }
            case 2: {
                ((SubLcdBaseView) target).hideToastInternal();
                break;
            }
            default: {
                SystemTimeTask.tickSystemTime((SystemTimeTask) target);
            }
        }
    }
}
