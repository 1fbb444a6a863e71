/*
 * Adapts controller methods to a Consumer that can be passed into forEach-style iteration over
 * view holders, with the integer type picking one of five actions.
 */
package com.samsung.android.app.galaxyraw.layer.captureview.viewholder;

import java.util.function.Consumer;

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
        // The cast throws ClassCastException if anything other than a ViewHolder is passed in.
        ViewHolder holder = (ViewHolder) viewHolder;
        // Codes 0 to 3 post a stop, update touchability, post a start and reset on scroll; every
        // other code stops the holder directly.
        switch (i) {
            case 0:
                this.controller.postStopViewHolder(holder);
                return;
            case 1:
                this.controller.updateItemTouchableOnScroll(holder);
                return;
            case 2:
                this.controller.postStartViewHolder(holder);
                return;
            case 3:
                this.controller.resetHolderOnScroll(holder);
                return;
            default:
                this.controller.stopHolder(holder);
                return;
        }
    }

}
