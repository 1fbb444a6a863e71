/*
 * Packages a view, an item position and one of five position actions as a Runnable. The work can
 * then be posted and run later with the values captured at construction.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.procontrolpanel;

public final class ViewActionRunnable implements Runnable {
    /**
     * Captured when the runnable is built. If items shift before run, the action still uses this
     * original position.
     */
    public final int position;
    public final int selector;
    public final ProControlPanelView view;

    public ViewActionRunnable(ProControlPanelView view, int position, int selector) {
        this.selector = selector;
        this.view = view;
        this.position = position;
    }

    @Override
    public final void run() {
        // Selectors 0 to 3 each have their own action. Any other value, such as 4 or -1, runs the
        // default.
        switch (this.selector) {
            case 0:
                ProControlPanelView.runPositionAction0(this.view, this.position);
                return;
            case 1:
                ProControlPanelView.runPositionAction1(this.view, this.position);
                return;
            case 2:
                ProControlPanelView.runPositionAction2(this.view, this.position);
                return;
            case 3:
                ProControlPanelView.runPositionAction3(this.view, this.position);
                return;
            default:
                ProControlPanelView.runPositionActionDefault(this.view, this.position);
        }
    }
}
