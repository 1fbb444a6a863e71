/*
 * Holds the fixed range and layout settings for a dial widget, assembled through the nested
 * Builder. The Builder takes the step count and label list in its constructor, and its optional
 * setters return the same builder so calls can be chained. build() fills in defaults and copies
 * every field into a DialerConfig. The config then hands the dial widget a DialerProperties
 * (steps, labels, max values, tick spacing) and a TickSize (tick and text margins), each built
 * fresh on every call.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.labs.virtualreflector;

import com.samsung.android.app.galaxyraw.widget.dialer.DialerProperties;
import com.samsung.android.app.galaxyraw.widget.dialer.TickSize;

import java.util.List;

public class DialerConfig {
    /**
     * The list reference from the Builder is stored as it is, so later changes to that list show
     * through getLabelTextList and getDialerProperties.
     */
    private final List<String> mLabelTextList;
    /**
     * After build(), zero never reaches this field or mMaxValue2, because an unset or zero value
     * is replaced with Integer.MAX_VALUE.
     */
    private final int mMaxValue1;
    private final int mMaxValue2;
    private final int mNumberOfSteps; // Number of Big Interval
    private final int mDistanceBetweenTicks; // Distance between Small Interval
    private final int mCenterBarMarginTop;
    private final int mTickTopMargin;
    private final int mTextTopMargin;
    private final int mInitialValue;

    private DialerConfig(Builder builder) {
        mNumberOfSteps = builder.mNumberOfSteps;
        mLabelTextList = builder.mLabelTextList;
        mMaxValue1 = builder.mMaxValue1;
        mMaxValue2 = builder.mMaxValue2;
        mDistanceBetweenTicks = builder.mDistanceBetweenTicks;
        mCenterBarMarginTop = builder.mCenterBarMarginTop;
        mTickTopMargin = builder.mTickTopMargin;
        mTextTopMargin = builder.mTextTopMargin;
        mInitialValue = builder.mInitialValue;
    }

    public int getCenterBarMarginTop() {
        return mCenterBarMarginTop;
    }

    /**
     * Creates a new DialerProperties on each call from five of the stored values; the margins and
     * the initial value are not passed in.
     */
    public DialerProperties getDialerProperties() {
        return new DialerProperties(mNumberOfSteps, mLabelTextList, mMaxValue1, mMaxValue2, mDistanceBetweenTicks);
    }

    public int getDistanceBetweenTicks() {
        return mDistanceBetweenTicks;
    }

    public int getInitialValue() {
        return mInitialValue;
    }

    public List<String> getLabelTextList() {
        return mLabelTextList;
    }

    public int getMaxValue1() {
        return mMaxValue1;
    }

    public int getMaxValue2() {
        return mMaxValue2;
    }

    public int getNumberOfSteps() {
        return mNumberOfSteps;
    }

    public int getTextTopMargin() {
        return mTextTopMargin;
    }

    /**
     * Packs the tick top margin and the text top margin, in that order, into a new TickSize on
     * each call.
     */
    public TickSize getTickProperties() {
        return new TickSize(mTickTopMargin, mTextTopMargin);
    }

    public int getTickTopMargin() {
        return mTickTopMargin;
    }

    public static class Builder {
        private int mNumberOfSteps;
        private List<String> mLabelTextList;
        private int mMaxValue1;
        private int mMaxValue2;
        private int mDistanceBetweenTicks;
        private int mCenterBarMarginTop;
        private int mTickTopMargin;
        private int mTextTopMargin;
        private int mInitialValue;

        /**
         * Only the step count and labels are required up front; every other field stays at 0 until
         * its setter runs.
         */
        public Builder(int numberOfSteps, List<String> labelTextList) {
            this.mNumberOfSteps = numberOfSteps;
            this.mLabelTextList = labelTextList;
        }

        /**
         * Defaults are written back into the builder's own fields, so a second build() call reuses
         * the already widened values.
         */
        public DialerConfig build() {
            // A max of 0 is treated as unset and widened to Integer.MAX_VALUE. For example,
            // setMaxValues(0, 50) builds with maxValue1 = Integer.MAX_VALUE and maxValue2 = 50, so
            // a real limit of zero cannot be expressed.
            if (mMaxValue1 == 0) {
                mMaxValue1 = Integer.MAX_VALUE;
            }
            if (mMaxValue2 == 0) {
                mMaxValue2 = Integer.MAX_VALUE;
            }
            if(mInitialValue == 0 && mNumberOfSteps > 0) {
                mInitialValue = 0;
            }
            return new DialerConfig(this);
        }

        public Builder setCenterBarMarginTop(int centerBarMarginTop) {
            mCenterBarMarginTop = centerBarMarginTop;
            return this;
        }

        public Builder setDistanceBetweenTicks(int distanceBetweenTicks) {
            mDistanceBetweenTicks = distanceBetweenTicks;
            return this;
        }

        public Builder setInitialValue(int initialValue) {
            this.mInitialValue = initialValue;
            return this;
        }

        /**
         * Both limits are always set together; passing 0 for either one leaves it to be replaced
         * by Integer.MAX_VALUE in build().
         */
        public Builder setMaxValues(int maxValue1, int maxValue2) {
            mMaxValue1 = maxValue1;
            mMaxValue2 = maxValue2;
            return this;
        }

        public Builder setTickMargins(int tickTopMargin, int textTopMargin) {
            this.mTickTopMargin = tickTopMargin;
            this.mTextTopMargin = textTopMargin;
            return this;
        }
    }
}
