/*
 * Click listener that routes a view click to one of four ViewHolder handlers, the handler picked
 * by the mode fixed at construction.
 */
package com.samsung.android.app.galaxyraw.layer.captureview.viewholder;

import android.view.View;

public final class ItemClickAction implements View.OnClickListener {
    public final ViewHolder viewHolder;
    public final int mode;

    public ItemClickAction(ViewHolder viewHolder, int mode) {
        this.mode = mode;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.viewHolder.handleContainerClick(view);
                return;
            case 1:
                this.viewHolder.handleShareClick(view);
                return;
            case 2:
                this.viewHolder.handleDeleteClick(view);
                return;
            // Mode 3 and any other value that is not 0, 1 or 2 go to the favorite handler.
            default:
                this.viewHolder.handleFavoriteClick(view);
                return;
        }
    }
}
