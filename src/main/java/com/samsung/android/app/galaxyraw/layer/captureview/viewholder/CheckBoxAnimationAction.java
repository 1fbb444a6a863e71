/*
 * Runnable that calls one of two animated check-box methods on a ViewHolder, chosen by the mode
 * fixed at construction.
 */
package com.samsung.android.app.galaxyraw.layer.captureview.viewholder;

public final class CheckBoxAnimationAction implements Runnable {
    public final ViewHolder viewHolder;
    public final int mode;

    public CheckBoxAnimationAction(ViewHolder viewHolder, int mode) {
        this.mode = mode;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.viewHolder.showCheckBoxAnimated();
                return;
            // Any mode other than 0 hides the check box, so 1 and 7 behave alike.
            default:
                this.viewHolder.hideCheckBoxAnimated();
                return;
        }
    }
}
