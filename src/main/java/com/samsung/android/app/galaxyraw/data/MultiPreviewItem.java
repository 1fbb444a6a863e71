/*
 * One tile of a multi-preview list: a command id and lens type fixed at construction, plus a
 * bitmap, a selection flag and a tracking-validity flag that callers update.
 */
package com.samsung.android.app.galaxyraw.data;

import android.graphics.Bitmap;

import com.samsung.android.app.galaxyraw.interfaces.CommandId;

public class MultiPreviewItem {
    /**
     * Package-private rather than private, so other classes in this package can read or write it
     * directly; it is null until setBitmap is called.
     */
    Bitmap mBitmap;
    private CommandId mCommandId;
    private int mLensType;
    /**
     * Starts false because the constructor takes no selection state.
     */
    private boolean mIsSelected;
    private boolean mIsTrackingStateValid;

    public MultiPreviewItem(CommandId id, int lensType, boolean isTrackingStateValid) {
        mCommandId = id;
        mLensType = lensType;
        mIsTrackingStateValid = isTrackingStateValid;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    public CommandId getCommandId() {
        return mCommandId;
    }

    public int getLensType() {
        return mLensType;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    public void setSelected(boolean selected) {
        mIsSelected = selected;
    }

    public boolean isTrackingStateValid() {
        return mIsTrackingStateValid;
    }

    public void setIsTrackingStateValid(boolean trackingValid) {
        mIsTrackingStateValid = trackingValid;
    }
}
