/*
 * Turns a drag on the zoom slider into a scroll value that sticks at area boundaries for a short
 * stretch of finger travel. A gesture starts with initialize, which records the touch position and
 * the scroll offset. Each later move goes through getScrollValue, which measures travel from that
 * start. Once a boundary array is set, crossing one of its values pins the result there until the
 * drag passes it by a threshold. The angle given to onOrientationChanged picks which raw touch
 * axis counts as travel.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.zoom;

import android.content.Context;
import android.util.Range;
import android.util.SparseIntArray;
import android.view.MotionEvent;

import com.samsung.android.app.galaxyraw.R;

import java.util.Optional;

class ZoomSliderMagneticScrollHelper {

    private final Context mContext;
    private int mInitialLocation;
    private int mInitialScrollX;
    /**
     * Boundary positions in scroll units, read in index order so that each pair of neighbouring
     * values forms an area; null turns blocking off entirely.
     */
    private SparseIntArray mAreaStartValueArray;
    private boolean mIsScrollBlocked;
    /**
     * Last value returned; -1 means this gesture has had no move yet, so its first move is never
     * blocked.
     */
    private int mPreviousScrollValue = -1;
    private int mScrollBlockScrollValue = -1;
    private int mOrientation;

    ZoomSliderMagneticScrollHelper(Context context) {
        mContext = context;
    }

    void clear() {
        Optional.ofNullable(mAreaStartValueArray).ifPresent(SparseIntArray::clear);
    }

    /**
     * Check that slider is moved enough to scroll and blocked for a while.
     *
     * @param event motionEvent that has a location information
     * @param width width used to map the touch location when rotated by 90 degrees
     * @return scrollable value
     */
    int getScrollValue(MotionEvent event, int width) {
        // Moving the finger toward smaller screen coordinates raises the value. For example, start
        // location 500, current location 460 and start scroll 200 give 240.
        int offset = mInitialLocation - getLocationOnScreen(event, width);
        int scrollX = mInitialScrollX + offset;

        if (mAreaStartValueArray == null) {
            return scrollX;
        }

        int blockScrollValue = 0;
        if (mIsScrollBlocked) {
            blockScrollValue = getNextScrollValue(scrollX);
        } else {
            blockScrollValue = checkScrollBlock(scrollX);
        }
        mPreviousScrollValue = blockScrollValue;
        return blockScrollValue;
    }

    /**
     * Initialize start location and scrollX.
     *
     * @param event motionEvent that has a location information
     * @param scrollX current scroll value of the slider
     * @param width width used to map the touch location when rotated by 90 degrees
     */
    void initialize(MotionEvent event, int scrollX, int width) {
        // Must run at touch down before getScrollValue, since every later move is measured from
        // the values stored here.
        mIsScrollBlocked = false;
        mPreviousScrollValue = -1;
        mScrollBlockScrollValue = -1;
        mInitialLocation = getLocationOnScreen(event, width);
        mInitialScrollX = scrollX;
    }

    void onOrientationChanged(int orientation) {
        mOrientation = orientation;
    }

    void setAreaStartValueArray(SparseIntArray areaStartValueArray) {
        mAreaStartValueArray = areaStartValueArray;
    }

    private int checkScrollBlock(int blockScrollValue) {
        if (mPreviousScrollValue == -1 || null == mAreaStartValueArray) {
            return blockScrollValue;
        }
        // Each pair of neighbouring values is an inclusive range. If the previous value lay in one
        // range and the new value jumps past either end, the result is pinned to that end. With
        // values 0, 100 and 200, a previous value of 90 and a new value of 130, the result is 100
        // and blocking starts.
        for (int i = 0; i < mAreaStartValueArray.size() - 1; i++) {
            Range<Integer> range = new Range<>(mAreaStartValueArray.valueAt(i),
                    mAreaStartValueArray.valueAt(i + 1));
            if (range.contains(mPreviousScrollValue)) {
                if (blockScrollValue > range.getUpper()) {
                    mIsScrollBlocked = true;
                    mScrollBlockScrollValue = range.getUpper();
                    return mScrollBlockScrollValue;
                }
                if (blockScrollValue < range.getLower()) {
                    mIsScrollBlocked = true;
                    mScrollBlockScrollValue = range.getLower();
                    return mScrollBlockScrollValue;
                }
            }
        }
        return blockScrollValue;
    }

    private int getLocationOnScreen(MotionEvent event, int width) {
        // At 90 degrees, travel is raw Y subtracted from the given width; at -90 it is raw Y; at
        // any other angle it is raw X.
        return (int) (mOrientation == 90 ? (width - event.getRawY())
                : mOrientation == -90 ? event.getRawY() : event.getRawX());
    }

    private int getNextScrollValue(int nextScrollValue) {
        if (!mIsScrollBlocked) {
            return nextScrollValue;
        }

        int threshold =
                (int) mContext.getResources().getDimension(R.dimen.zoom_magnetic_threshold);
        int blockScrollValue = mScrollBlockScrollValue;
        // The block is released only when the drag overshoots by more than the threshold, for
        // example block 100, threshold 30 and raw 131. Shifting the start location by the
        // threshold takes that overshoot out of later raw values, so scrolling continues from the
        // boundary instead of jumping. Stepping one past the boundary, to 101, leaves the previous
        // value only in the range being entered, so checkScrollBlock does not pin it again.
        if (nextScrollValue > blockScrollValue + threshold) {
            mIsScrollBlocked = false;
            mInitialLocation -= threshold;
            blockScrollValue++;
            mPreviousScrollValue = blockScrollValue;
        } else if (nextScrollValue < blockScrollValue - threshold) {
            mIsScrollBlocked = false;
            mInitialLocation += threshold;
            blockScrollValue--;
            mPreviousScrollValue = blockScrollValue;
        }
        return blockScrollValue;
    }
}
