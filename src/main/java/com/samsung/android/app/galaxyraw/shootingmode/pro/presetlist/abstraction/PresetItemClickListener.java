/*
 * Maps a click on a preset item's views to one of two private handlers of the custom view holder,
 * selected by a fixed index.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.presetlist.abstraction;

import android.view.View;

// Index 0 handles the item click, any other index the delete click.
public final class PresetItemClickListener implements View.OnClickListener {
    public final int dispatchIndex;
    public final AbstractPresetListAdapter.CustomViewHolder viewHolder;

    public PresetItemClickListener(AbstractPresetListAdapter.CustomViewHolder customViewHolder, int dispatchIndex) {
        this.dispatchIndex = dispatchIndex;
        this.viewHolder = customViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // Index 1 is what the action button gets, but any non-zero value would also reach the
        // delete handler.
        switch (this.dispatchIndex) {
            case 0:
                AbstractPresetListAdapter.CustomViewHolder.callOnItemClick(this.viewHolder, view);
                return;
            default:
                AbstractPresetListAdapter.CustomViewHolder.callOnDeleteItemClick(this.viewHolder, view);
                return;
        }
    }
}
