/*
 * Turns a drag on the zoom slider into a scroll value and, in magnetic mode, holds that value at
 * the edge of a zoom area until the finger moves further. initialize records the touch location
 * and starting scroll for a gesture; getScrollValue then adds the finger's travel to that start.
 * While a block is active, getNextScrollValue keeps returning the edge until the drag passes a
 * dead-zone dimension, then releases it one step beyond. Orientation and the scroll-orientation
 * supplier decide which screen axis is measured.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.slider;

import android.content.Context;
import android.util.Range;
import android.util.SparseIntArray;
import android.view.MotionEvent;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.layer.captureview.widget.ActionConsumer;
import com.samsung.android.app.galaxyraw.util.factory.RangeFactory;

import java.util.Optional;
import java.util.function.Supplier;

public class FloatZoomSliderMagneticScrollHelper {
    private final Context mContext;
    private final Supplier<Integer> mScrollOrientationSupplier;
    /**
     * Start values of the magnetic areas, read in index order; each neighbouring pair forms one
     * area's closed bounds.
     */
    private SparseIntArray mAreaStartValueArray;
    private boolean mScrollValueInitialized;
    private int mInitialScrollX;
    private int mInitialLocation;
    /**
     * A value of -1 means no previous value since initialize, so checkScrollBlock passes the first
     * value through unchanged.
     */
    private int mPreviousScrollValue = -1;
    private int mScrollBlockScrollValue = -1;
    private boolean mIsScrollBlocked;
    private int mOrientation;

    public FloatZoomSliderMagneticScrollHelper(Context context, Supplier<Integer> supplier) {
        this.mAreaStartValueArray = new SparseIntArray();
        this.mContext = context;
        this.mScrollOrientationSupplier = supplier;
    }

    public void setAreaStartValueArray(SparseIntArray sparseIntArray) {
        this.mAreaStartValueArray = sparseIntArray;
    }

    public void setInitScrollX(int initScrollX) {
        this.mInitialScrollX = initScrollX;
    }

    // Stops the scroll at the edge of the area that holds the previous scroll value
    private int checkScrollBlock(int scrollValue) {
        int previousScrollValue = this.mPreviousScrollValue;
        if (previousScrollValue != -1) {
            if (this.mAreaStartValueArray.size() == 0) {
                return scrollValue;
            }
            int index = 0;
            // Example with starts 0, 100, 200 and previous value 150: a new value of 230 is
            // clamped to 200 and the block starts, while 170 passes through. Range.contains is
            // inclusive, so a previous value equal to a start lies in two ranges and the first
            // range it leaves decides.
            while (index < this.mAreaStartValueArray.size() - 1) {
                SparseIntArray sparseIntArray = this.mAreaStartValueArray;
                Range<Integer> range = RangeFactory.create(Integer.valueOf(sparseIntArray.valueAt(index)), Integer.valueOf(this.mAreaStartValueArray.valueAt(index + 1)));
                if (range.contains(Integer.valueOf(previousScrollValue))) {
                    if (scrollValue > range.getUpper().intValue()) {
                        this.mIsScrollBlocked = true;
                        int intValue = range.getUpper().intValue();
                        this.mScrollBlockScrollValue = intValue;
                        return intValue;
                    } else if (scrollValue < range.getLower().intValue()) {
                        this.mIsScrollBlocked = true;
                        int intValue2 = range.getLower().intValue();
                        this.mScrollBlockScrollValue = intValue2;
                        return intValue2;
                    }
                }
                index++;
            }
        }
        return scrollValue;
    }

    private int getLocationOnScreen(MotionEvent motionEvent, int screenLength) {
        // Supplier value 1 measures Y from the bottom with the bottom margin added back; otherwise
        // orientation 90 measures Y from the bottom, -90 uses raw Y, and any other value uses raw
        // X.
        if (((Integer) this.mScrollOrientationSupplier.get()).intValue() == 1) {
            int dimensionPixelSize = this.mContext.getResources().getDimensionPixelSize(R.dimen.f_float_zoom_slider_bottom_margin);
            return (int) (screenLength - (motionEvent.getRawY() - dimensionPixelSize));
        } else if (this.mOrientation == 90) {
            return (int) (screenLength - motionEvent.getRawY());
        } else {
            if (this.mOrientation == -90) {
                return (int) motionEvent.getRawY();
            }
            return (int) motionEvent.getRawX();
        }
    }

    private int getNextScrollValue(int scrollValue) {
        if (!this.mIsScrollBlocked) {
            return scrollValue;
        }
        // The block releases only once the value passes this dimension beyond the blocked edge;
        // mInitialLocation is then shifted by the same amount so later values do not jump. With
        // block 200 and dimension 30, 231 returns 201 and 215 returns 200.
        int dimension = (int) this.mContext.getResources().getDimension(R.dimen.f_float_zoom_magnetic_area_scroll_value_con);
        int blockValue = this.mScrollBlockScrollValue;
        if (scrollValue > dimension + blockValue) {
            this.mIsScrollBlocked = false;
            this.mInitialLocation -= dimension;
            this.mPreviousScrollValue = blockValue + 1;
            return blockValue + 1;
        } else if (scrollValue < blockValue - dimension) {
            this.mIsScrollBlocked = false;
            this.mInitialLocation += dimension;
            this.mPreviousScrollValue = blockValue - 1;
            return blockValue - 1;
        } else {
            return blockValue;
        }
    }

    public void clear() {
        Optional<SparseIntArray> ofNullable = Optional.ofNullable(this.mAreaStartValueArray);
        // A null array, possible after setAreaStartValueArray(null), is skipped by the Optional.
        ofNullable.ifPresent(new ActionConsumer(19));
    }

    public int getScrollValue(MotionEvent motionEvent, int screenLength, boolean isMagnetic) {
        // Travel is the initial location minus the current one, so the scroll value grows as the
        // finger moves toward the low end of the measured axis.
        int locationOnScreen = this.mInitialLocation - getLocationOnScreen(motionEvent, screenLength);
        int scrollValue = this.mInitialScrollX + locationOnScreen;
        if (!isMagnetic) {
            return scrollValue;
        }
        if (this.mAreaStartValueArray.size() == 0) {
            return scrollValue;
        }
        // While blocked, the value only changes once the block releases; otherwise it is checked
        // against the area bounds.
        int nextScrollValue = this.mIsScrollBlocked ? getNextScrollValue(scrollValue) : checkScrollBlock(scrollValue);
        this.mPreviousScrollValue = nextScrollValue;
        return nextScrollValue;
    }

    public void initialize(MotionEvent motionEvent, int initialScrollX, int screenLength) {
        // Needed before getScrollValue in each gesture: it captures the start location and scroll,
        // and clears any block left from the previous gesture.
        this.mScrollValueInitialized = true;
        this.mIsScrollBlocked = false;
        this.mPreviousScrollValue = -1;
        this.mScrollBlockScrollValue = -1;
        this.mInitialLocation = getLocationOnScreen(motionEvent, screenLength);
        this.mInitialScrollX = initialScrollX;
    }

    public boolean isScrollValueInitialized() {
        return this.mScrollValueInitialized;
    }

    public void onOrientationChanged(int orientation) {
        this.mOrientation = orientation;
    }

    public void resetScrollValue() {
        this.mScrollValueInitialized = false;
        this.mInitialScrollX = 0;
    }
}
