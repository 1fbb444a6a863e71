/*
 * Holds per-holder flags for selection, focus and touchability, and tells its ViewHolder when
 * focus or touchability actually changes.
 */
package com.samsung.android.app.galaxyraw.layer.captureview.viewholder;

import androidx.annotation.NonNull;

public final class StateHelper {
    private final ViewHolder mViewHolder;

    private boolean mIsSelectable = false;
    private boolean mIsFocused = false;
    /**
     * Starts true, so the first setItemTouchable(false) notifies the holder while a first
     * setItemTouchable(true) does not.
     */
    private boolean mIsItemTouchable = true;
    private boolean mIsSelectionMode = false;

    public StateHelper(@NonNull ViewHolder viewHolder) {
        mViewHolder = viewHolder;
    }

    public boolean isFocused() {
        return mIsFocused;
    }

    public boolean isItemTouchable() {
        return mIsItemTouchable;
    }

    public boolean isSelectable() {
        return mIsSelectable;
    }

    public boolean isSelectionMode() {
        return mIsSelectionMode;
    }

    public void setFocused(boolean focused) {
        // Setting the current value again sends no callback, so a broadcast clear notifies only
        // holders that were focused.
        if (mIsFocused != focused) {
            mIsFocused = focused;
            mViewHolder.onFocusChanged(focused);
        }
    }

    public void setItemTouchable(boolean itemTouchable) {
        if (mIsItemTouchable != itemTouchable) {
            mIsItemTouchable = itemTouchable;
            mViewHolder.onItemTouchableChanged(itemTouchable);
        }
    }

    /**
     * Selection flags change without any callback to the holder.
     */
    public void setSelectable(boolean selectable) {
        mIsSelectable = selectable;
    }

    public void setSelectionMode(boolean selectionMode) {
        mIsSelectionMode = selectionMode;
    }
}
