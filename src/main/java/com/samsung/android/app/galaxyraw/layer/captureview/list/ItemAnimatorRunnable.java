/*
 * Runnable that hands a stored list to one of three static ListItemAnimator routines, chosen by
 * type code: 0 runs moves, 1 runs changes, and any other code runs additions. The list is held by
 * reference, so changes made to it before run executes are seen by the animation.
 */
package com.samsung.android.app.galaxyraw.layer.captureview.list;

import java.util.ArrayList;

public final class ItemAnimatorRunnable implements Runnable {

    public final int type;
    public final ListItemAnimator animator;
    public final ArrayList list;

    public ItemAnimatorRunnable(ListItemAnimator listItemAnimator, ArrayList arrayList, int type) {
        this.type = type;
        this.animator = listItemAnimator;
        this.list = arrayList;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                ListItemAnimator.animateMoves(this.animator, this.list);
                return;
            case 1:
                ListItemAnimator.animateChanges(this.animator, this.list);
                return;
            default:
                ListItemAnimator.animateAdditions(this.animator, this.list);
                return;
        }
    }
}
