package com.samsung.android.app.galaxyraw.layer.captureview.viewholder;

import java.util.function.Consumer;

/**
 * Runs one controller action on the ViewHolder argument, chosen by type: 0 postStopViewHolder, 1
 * updateItemTouchableOnScroll, 2 postStartViewHolder, 3 resetHolderOnScroll, and any other value
 * stopHolder. A non-ViewHolder argument throws ClassCastException.
 */
public final class HolderActionConsumer implements Consumer {

    public final int type;
    public final AttachedViewHolderController controller;

    public HolderActionConsumer(AttachedViewHolderController controller, int type) {
        this.type = type;
        this.controller = controller;
    }

    @Override
    public final void accept(Object viewHolder) {
        int i = type;
        AttachedViewHolderController controller = this.controller;
        ViewHolder holder = (ViewHolder) viewHolder;
        switch (i) {
            case 0:
                controller.postStopViewHolder(holder);
                return;
            case 1:
                controller.updateItemTouchableOnScroll(holder);
                return;
            case 2:
                controller.postStartViewHolder(holder);
                return;
            case 3:
                controller.resetHolderOnScroll(holder);
                return;
            default:
                controller.stopHolder(holder);
                return;
        }
    }

}
