package com.samsung.android.app.galaxyraw.shootingmode.pro.presetlist;

import androidx.recyclerview.widget.RecyclerView;

import java.util.function.Consumer;

// Hands a view holder to the list view action chosen by dispatchIndex.
public final class PresetViewHolderBinder implements Consumer {
    public final int dispatchIndex;
    public final PresetListView presetListView;

    public PresetViewHolderBinder(PresetListView presetListView, int dispatchIndex) {
        this.dispatchIndex = dispatchIndex;
        this.presetListView = presetListView;
    }

    @Override
    public final void accept(Object viewHolder) {
        // viewHolder must be a RecyclerView.ViewHolder, or the cast throws ClassCastException.
        // Index 0 forces an item layout update, and every other index plays the drag start
        // animation.
        switch (this.dispatchIndex) {
            case 0:
                PresetListView.forceUpdateItemLayout(this.presetListView, (RecyclerView.ViewHolder) viewHolder);
                return;
            default:
                PresetListView.playDragStartAnimation(this.presetListView, (RecyclerView.ViewHolder) viewHolder);
                return;
        }
    }
}
