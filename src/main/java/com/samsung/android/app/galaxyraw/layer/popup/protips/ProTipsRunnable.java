/*
 * Runs one of two deferred actions chosen by index: 0 calls ProTipsView$1.runPending on the
 * target, and any other value hides the tips of a ProTipsView target.
 */
package com.samsung.android.app.galaxyraw.layer.popup.protips;

public final class ProTipsRunnable implements Runnable {
    public final int index;

    public final Object target;

    @Override
    public final void run() {
        int i = this.index;
        Object obj = this.target;
        // The target must be of the class the index expects, or the cast throws
        // ClassCastException.
        switch (i) {
            case 0:
                ProTipsView$1.runPending((ProTipsView$1) obj);
                return;
            default:
                ProTipsView.hideTips((ProTipsView) obj);
                return;
        }
    }

    public ProTipsRunnable(Object obj, int i) {
        this.index = i;
        this.target = obj;
    }
}
