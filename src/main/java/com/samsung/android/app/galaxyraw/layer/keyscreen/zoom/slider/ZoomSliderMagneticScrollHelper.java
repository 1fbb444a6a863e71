/*
 * Turns a drag position into a slider scroll offset. When the magnetic key guide is on, it holds
 * that offset at the edge of the current area until the drag goes a resource-defined distance
 * beyond it. initialize records the starting touch location and reference scroll for a gesture.
 * Each getScrollValue call then adds the drag distance to that reference and passes the result
 * through the block check or the release. Area bounds come from setAreaStartValueArray, and
 * onOrientationChanged picks which raw coordinate is read.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.slider;

import android.content.Context;
import android.util.Range;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.samsung.android.app.galaxyraw.util.factory.RangeFactory;

import java.util.Optional;
import java.util.function.Supplier;

public class ZoomSliderMagneticScrollHelper {

    private final Context mContext;
    private final Supplier<Integer> mScrollOrientationSupplier;
    private int mInitialScrollX;
    private int mInitialLocation;
    private int mOrientation;

    private boolean mScrollValueInitialized;

    /**
     * -1 means no value has been recorded yet, so the first move after initialize is never
     * blocked.
     */
    private int mPreviousScrollValue = -1;
    private int mScrollBlockScrollValue = -1;
    private boolean mIsScrollBlocked;
    /**
     * Values at consecutive indices are read as the lower and upper bound of each area.
     * setAreaStartValueArray stores the caller's array itself, so clear() empties that same
     * object.
     */
    private SparseIntArray mAreaStartValueArray = new SparseIntArray();

    public ZoomSliderMagneticScrollHelper(Context context, Supplier<Integer> scrollOrientationSupplier) {
        this.mContext = context;
        this.mScrollOrientationSupplier = scrollOrientationSupplier;
    }

    // Stops the scroll at the bound of the area that held the previous scroll value.
    private int checkScrollBlock(int scrollValue) {
        // Both bounds are inclusive, so a previous value sitting on a shared boundary matches the
        // earlier area first. Example with area starts 0, 100 and 200: a previous value of 50 and
        // a new value of 130 fall in [0,100], so 100 is returned and the block is recorded at 100.
        if (mPreviousScrollValue != -1 && mAreaStartValueArray.size() != 0) {
            int i = 0;
            while (i < mAreaStartValueArray.size() - 1) {
                Range<Integer> range = RangeFactory.create(mAreaStartValueArray.valueAt(i), mAreaStartValueArray.valueAt(i + 1));

                if (range.contains(mPreviousScrollValue)) {
                    if (scrollValue > range.getUpper()) {
                        scrollValue = range.getUpper();
                        mIsScrollBlocked = true;
                        mScrollBlockScrollValue = scrollValue;
                        break;
                    } else if (scrollValue < range.getLower()) {
                        scrollValue = range.getLower();
                        mIsScrollBlocked = true;
                        mScrollBlockScrollValue = scrollValue;
                        break;
                    }
                }
                i++;
            }
        }
        return scrollValue;
    }

    private int getLocationOnScreen(MotionEvent event, int pad) {
        // A larger location gives a smaller scroll value in getScrollValue. In vertical layout the
        // location is pad minus the raw Y after removing statusBarHeight. In horizontal layout 90
        // and -90 read the Y axis, and every other orientation reads X.
        if (mScrollOrientationSupplier.get() == LinearLayout.VERTICAL) {
            int statusBarHeight = mContext.getResources().getDimensionPixelSize(2131170450);

            return (int) (pad - (event.getRawY() - statusBarHeight));
        }

        switch (mOrientation) {
            case 90:
                return (int) (pad - event.getRawY());
            case -90:
                return (int) event.getRawY();
            default:
                return (int) event.getRawX();
        }
    }

    // Releases the block once the scroll moves past the threshold on either side.
    private int getNextScrollValue(int scrollValue) {
        if (!mIsScrollBlocked) {
            return scrollValue;
        }
        // Example with the block at 100 and a threshold of 20: any value from 80 to 120 keeps
        // returning 100. A value of 125 returns 101, which lies only in the next area, so the
        // following check uses that area. It also lowers mInitialLocation by 20, so later values
        // run 20 below the raw drag instead of jumping ahead.
        int pad = (int) mContext.getResources().getDimension(2131170471);

        if (scrollValue > mScrollBlockScrollValue + pad) {
            scrollValue = mScrollBlockScrollValue + 1;
            mIsScrollBlocked = false;
            mInitialLocation -= pad;
        } else if (scrollValue < mScrollBlockScrollValue - pad) {
            scrollValue = mScrollBlockScrollValue - 1;
            mIsScrollBlocked = false;
            mInitialLocation += pad;
        } else {
            scrollValue = mScrollBlockScrollValue;
        }
        mPreviousScrollValue = scrollValue;
        return scrollValue;
    }

    public void clear() {
        Optional.ofNullable(mAreaStartValueArray).ifPresent(SparseIntArray::clear);
    }

    public int getScrollValue(MotionEvent event, int pad, boolean isMagneticScrollKeyGuideEnabled) {
        // Example: a reference of 300, a start location of 500 and a current location of 450 give
        // 350.
        int scrollValue = mInitialScrollX + (mInitialLocation - getLocationOnScreen(event, pad));

        // When the guide is off or there are no areas, the value passes through and
        // mPreviousScrollValue is not updated.
        if (!isMagneticScrollKeyGuideEnabled) {
            return scrollValue;
        }
        if (mAreaStartValueArray.size() == 0) {
            return scrollValue;
        }

        if (mIsScrollBlocked) {
            scrollValue = getNextScrollValue(scrollValue);
        } else {
            scrollValue = checkScrollBlock(scrollValue);
        }
        mPreviousScrollValue = scrollValue;
        return scrollValue;
    }

    /**
     * Must run at the start of each gesture, before getScrollValue; it clears any block left over
     * from the previous drag.
     */
    public void initialize(MotionEvent event, int scrollXReferenceValue, int pad) {
        mScrollValueInitialized = true;
        mIsScrollBlocked = false;
        mPreviousScrollValue = -1;
        mScrollBlockScrollValue = -1;

        mInitialLocation = getLocationOnScreen(event, pad);
        mInitialScrollX = scrollXReferenceValue;
    }

    public boolean isScrollValueInitialized() {
        return mScrollValueInitialized;
    }

    public void onOrientationChanged(int orientation) {
        mOrientation = orientation;
    }

    /**
     * Clearing the flag lets the caller see, through isScrollValueInitialized, that initialize is
     * needed again.
     */
    public void resetScrollValue() {
        mScrollValueInitialized = false;
        mInitialScrollX = 0;
    }

    public void setAreaStartValueArray(SparseIntArray areaStartValueArray) {
        this.mAreaStartValueArray = areaStartValueArray;
    }

    public void setInitScrollX(int width) {
        mInitialScrollX = width;
    }
}
