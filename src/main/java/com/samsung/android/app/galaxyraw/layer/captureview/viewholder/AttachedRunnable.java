/*
 * Runs one of two controller actions on a fixed view holder, picked by the type code given at
 * construction, so the action can be posted and run later.
 */
package com.samsung.android.app.galaxyraw.layer.captureview.viewholder;

public final class AttachedRunnable implements Runnable {

    public final int type;
    public final AttachedViewHolderController controller;
    public final ViewHolder holder;

    public AttachedRunnable(AttachedViewHolderController controller, ViewHolder holder, int type) {
        this.type = type;
        this.controller = controller;
        this.holder = holder;
    }

    @Override
    public final void run() {
        // A type of 0 updates the holder as started; any other value asks the controller to stop
        // the holder if it shows media.
        switch (type) {
            case 0:
                controller.updateStartedHolder(holder);
                return;
            default:
                controller.stopViewHolderIfMedia(holder);
                return;
        }
    }
}
