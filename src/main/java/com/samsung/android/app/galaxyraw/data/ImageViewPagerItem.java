/*
 * Describes one image shown in a view pager: a path, an int type tag and an orientation, none of
 * which has a setter, plus a delete mark that starts false and is the only state callers can
 * change.
 */
package com.samsung.android.app.galaxyraw.data;

public class ImageViewPagerItem {
    private String mPath;
    private int mSefType;
    private boolean mMarkedForDelete;
    private int mOrientation;

    public ImageViewPagerItem(String path, int sefType, int orientation) {
        mPath = path;
        mSefType = sefType;
        mOrientation = orientation;
    }

    public int getOrientation() {
        return mOrientation;
    }

    public String getPath() {
        return mPath;
    }

    public int getSefType() {
        return mSefType;
    }

    public boolean isMarkedForDelete() {
        return mMarkedForDelete;
    }

    public void setMarkedForDelete(boolean markedForDelete) {
        mMarkedForDelete = markedForDelete;
    }
}
