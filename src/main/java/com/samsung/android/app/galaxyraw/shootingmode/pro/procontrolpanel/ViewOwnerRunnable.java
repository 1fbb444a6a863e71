/*
 * Binds an ActionOwner to one of two actions as a Runnable. Only selector 0 picks the first
 * action.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.procontrolpanel;

public final class ViewOwnerRunnable implements Runnable {
    public final int selector;
    public final ProControlPanelView.ActionOwner owner;

    public ViewOwnerRunnable(ProControlPanelView.ActionOwner owner, int selector) {
        this.selector = selector;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Any nonzero selector, including negatives, runs the second action.
        switch (this.selector) {
            case 0:
                ProControlPanelView.ActionOwner.runFirstAction(this.owner);
                return;
            default:
                ProControlPanelView.ActionOwner.runSecondAction(this.owner);
        }
    }
}
