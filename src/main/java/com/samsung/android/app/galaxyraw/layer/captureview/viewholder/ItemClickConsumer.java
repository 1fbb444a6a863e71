/*
 * Consumer that passes a RecentMedia to an ItemClickListener as either a delete click or a share
 * click, depending on the mode fixed at construction.
 */
package com.samsung.android.app.galaxyraw.layer.captureview.viewholder;

import com.samsung.android.app.galaxyraw.interfaces.RecentMedia;
import com.samsung.android.app.galaxyraw.layer.captureview.interfaces.ItemClickListener;

import java.util.function.Consumer;

public final class ItemClickConsumer implements Consumer {
    public final ItemClickListener listener;
    public final int mode;

    public ItemClickConsumer(ItemClickListener listener, int mode) {
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    public final void accept(Object recentMedia) {
        switch (this.mode) {
            case 0:
                this.listener.onDeleteClicked((RecentMedia) recentMedia);
                return;
            // Every mode except 0 reports a share click, and the input must be a RecentMedia or
            // the cast throws.
            default:
                this.listener.onShareClicked((RecentMedia) recentMedia);
                return;
        }
    }
}
