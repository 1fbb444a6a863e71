/*
 * Immutable rectangle in a normalized coordinate space with a weight. The constructor passes the
 * position and weight through ConditionChecker.clampToRange and turns negative sizes into 0. The
 * getters return new Rect, Size and Point objects built from the stored fields. equals and
 * hashCode cover all five fields, so the type can be used as a map key or set member.
 */
package com.samsung.android.app.galaxyraw.core2.container;

import android.graphics.Point;
import android.graphics.Rect;
import android.util.Size;

import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ConditionChecker;

import java.util.Locale;
import java.util.Objects;

public class NormalizedRect {
    /**
     * Position bounds are -1000 to 1000 and weight bounds are 0 to 1000, but the constructor
     * passes only the lower bound to the range check.
     */
    public static final int POS_MIN = -1000; public static final int POS_MAX = 1000;
    public static final int WEIGHT_MIN = 0;  public static final int WEIGHT_MAX = 1000;

    private static final CLog.Tag TAG = new CLog.Tag("NormalizedRect");

    private final int mX, mY, mWidth, mHeight, mWeight;

    public NormalizedRect(int x, int y, int width, int height, int weight) {
        // Each value goes to the checker together with its name and the tag, so any warning it
        // logs names the argument.
        mX = ConditionChecker.clampToRange(TAG, x, POS_MIN, "x");
        mY = ConditionChecker.clampToRange(TAG, y, POS_MIN, "y");
        // Negative sizes are logged and replaced by 0
        if (width < 0) {
            CLog.w(TAG, "width must be non negative, so return 0");
            width = 0;
        }
        mWidth = width;
        if (height < 0) {
            CLog.w(TAG, "height must be non negative, so return 0");
            height = 0;
        }
        mHeight = height;
        mWeight = ConditionChecker.clampToRange(TAG, weight, WEIGHT_MIN, "weight");
    }

    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        } else if (this == obj) {
            return true;
        } else if (obj instanceof NormalizedRect) {
            NormalizedRect rect = (NormalizedRect) obj;
            return mX == rect.mX && mY == rect.mY
                    && mWidth == rect.mWidth && mHeight == rect.mHeight && mWeight == rect.mWeight;
        }
        return false;
    }

    public int getHeight() {
        return mHeight;
    }

    public Rect getRect() {
        // The right and bottom edges are derived as origin plus size. For example, x -100 and
        // width 300 give left -100 and right 200.
        return new Rect(mX, mY, mX + mWidth, mY + mHeight);
    }

    public Size getSize() {
        return new Size(mWidth, mHeight);
    }

    public Point getUpperLeftPoint() {
        return new Point(mX, mY);
    }

    public int getWeight() {
        return mWeight;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getX() {
        return mX;
    }

    public int getY() {
        return mY;
    }

    /**
     * Hashes the same five fields that equals compares, so equal rectangles always hash equally.
     */
    public int hashCode() {
        return Objects.hash(mX, mY, mWidth, mHeight, mWeight);
    }

    public String toString() {
        return String.format(Locale.UK, "(x:%d, y:%d, w:%d, h:%d, wt:%d)",
                mX, mY, mWidth, mHeight, mWeight);
    }

}
