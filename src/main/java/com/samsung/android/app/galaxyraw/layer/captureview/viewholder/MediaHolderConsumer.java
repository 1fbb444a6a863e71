/*
 * Wraps a controller and one target holder as a Consumer whose argument is interpreted according
 * to the type code: a RecentMedia for a click, or another holder for a start update.
 */
package com.samsung.android.app.galaxyraw.layer.captureview.viewholder;

import com.samsung.android.app.galaxyraw.interfaces.RecentMedia;

import java.util.function.Consumer;

public final class MediaHolderConsumer implements Consumer {

    public final int type;
    public final AttachedViewHolderController controller;
    public final ViewHolder holder;

    public MediaHolderConsumer(AttachedViewHolderController controller, ViewHolder holder, int type) {
        this.type = type;
        this.controller = controller;
        this.holder = holder;
    }

    @Override
    public final void accept(Object obj) {
        switch (type) {
            case 0:
                // For type 0 the argument must be a RecentMedia, otherwise the cast throws; the
                // click is reported together with the fixed holder.
                RecentMedia recentMedia = (RecentMedia) obj;
                controller.notifyImageClicked(holder, recentMedia);
                return;
            default:
                // Any other type treats the argument as a source ViewHolder whose state is applied
                // to the fixed holder on start.
                ViewHolder src = (ViewHolder) obj;
                controller.updateHolderOnStart(holder, src);
                return;
        }
    }
}
