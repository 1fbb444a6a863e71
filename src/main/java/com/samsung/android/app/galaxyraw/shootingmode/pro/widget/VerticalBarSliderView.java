/*
 * Vertical ScrollView that shows one bar per value and moves only through method calls, since it
 * does not act on touch. setTotalBars stores a reversed copy of the values and rebuilds the bars;
 * scrollUp, scrollDown and setCurrentIndex change the current index and call scrollToBar. That
 * posts a smooth scroll centering the bar, then reports its value to the listener. A spacer, the
 * bars and a second spacer fill the column, so bar i is child i + 1.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Range;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.samsung.android.app.galaxyraw.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class VerticalBarSliderView extends ScrollView {
    private static final String TAG = "VerticalBarSliderView";
    private LinearLayout mBarContainer;
    private int mBarHeight;
    private int mBarMargin;
    private int mBarWidth;
    /**
     * Index into the reversed values, kept from 0 to mTotalBars - 1 by the scroll and set methods
     * and reset to 0 when the values change.
     */
    private int mCurrentIdx = 0;
    private onSliderValueChangeListener mSliderValueChangeListener;
    private int mTotalBars = 0;
    /**
     * Reversed copy of the list given to setTotalBars; null until that is first called. For "a",
     * "b", "c", index 0 holds "c".
     */
    private List<String> mValues;

    public interface onSliderValueChangeListener {
        void onValueChanged(String str);
    }

    public VerticalBarSliderView(Context context) {
        super(context);
        init(context);
    }

    public VerticalBarSliderView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public VerticalBarSliderView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init(context);
    }

    /**
     * Static entry the posted lambda in scrollToBar uses to reach the private scroll method.
     */
    public static void dispatchScrollToBar(VerticalBarSliderView sliderView, View barView, int i) {
        sliderView.scrollToBarView(barView, i);
    }

    private void scrollToBarView(View view, int i) {
        try {
            // The target y places the bar's center at the viewport's center; e.g. top 300, height
            // 400, bar 20 gives 300 - 200 + 10 = 110.
            smoothScrollTo(0, (view.getTop() - (getHeight() / 2)) + (view.getHeight() / 2));
            if (this.mSliderValueChangeListener != null) {
                // The value is reported as soon as the smooth scroll starts, not when it ends.
                this.mSliderValueChangeListener.onValueChanged(this.mValues.get(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the column from scratch, so n values give n + 2 children: a zero-width spacer of
     * the scroll margin height, one ImageView per bar with mBarMargin above and below and a right
     * margin, and a closing spacer.
     */
    private void createBars() {
        try {
            if (this.mBarContainer != null) {
                this.mBarContainer.removeAllViews();
                View view = new View(getContext());
                view.setLayoutParams(new LinearLayout.LayoutParams(0, getContext().getResources().getDimensionPixelSize(R.dimen.vertical_slider_scroll_margin)));
                this.mBarContainer.addView(view);
                if (this.mTotalBars > 0) {
                    for (int i = 0; i < this.mTotalBars; i++) {
                        ImageView imageView = new ImageView(getContext());
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(this.mBarWidth, this.mBarHeight);
                        layoutParams.setMargins(0, this.mBarMargin, getContext().getResources().getDimensionPixelSize(R.dimen.vertical_slider_arrow_margin), this.mBarMargin);
                        imageView.setLayoutParams(layoutParams);
                        imageView.setImageResource(R.drawable.pro_bar_center_h_e);
                        // The rotation affects only drawing; layout still uses mBarWidth by
                        // mBarHeight.
                        imageView.setRotation(90.0f);
                        // -1 is opaque white as a color int.
                        imageView.setBackgroundColor(-1);
                        this.mBarContainer.addView(imageView);
                    }
                }
                View view2 = new View(getContext());
                view2.setLayoutParams(new LinearLayout.LayoutParams(0, getContext().getResources().getDimensionPixelSize(R.dimen.vertical_slider_scroll_margin)));
                this.mBarContainer.addView(view2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void init(Context context) {
        this.mBarHeight = getContext().getResources().getDimensionPixelSize(R.dimen.vertical_bar_height);
        this.mBarWidth = getContext().getResources().getDimensionPixelSize(R.dimen.vertical_slider_width);
        this.mBarMargin = getContext().getResources().getDimensionPixelSize(R.dimen.vertical_bar_margin);
        this.mBarContainer = new LinearLayout(context);
        // 1 is LinearLayout.VERTICAL, -1 and -2 below are MATCH_PARENT and WRAP_CONTENT, and
        // 8388613 is Gravity.END.
        this.mBarContainer.setOrientation(1);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        this.mBarContainer.setLayoutParams(layoutParams);
        this.mBarContainer.setGravity(8388613);
        // A ScrollView takes one direct child, so this container holds every bar and spacer.
        addView(this.mBarContainer);
    }

    /**
     * Returns a mutable copy of the string-array items from lower to upper - 1; an empty or
     * inverted range, a negative lower or an upper past the array returns the whole array. For 10
     * items, [2, 5] gives items 2, 3 and 4, while [3, 3] or [0, 11] gives all 10.
     */
    public List<String> getArrayFromRange(Range<Integer> range, int i) {
        List<String> asList = Arrays.asList(getContext().getResources().getStringArray(i));
        if (range.getUpper().intValue() <= range.getLower().intValue() || range.getLower().intValue() < 0 || range.getUpper().intValue() > asList.size()) {
            return new ArrayList<>(asList);
        }
        return new ArrayList<>(asList.subList(range.getLower().intValue(), range.getUpper().intValue()));
    }

    public int getCurrentIndex() {
        return this.mCurrentIdx;
    }

    public int getTotalBars() {
        return this.mTotalBars;
    }

    public List<String> getValues() {
        return this.mValues;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        return false;
    }

    /**
     * Moves one bar down toward the last index and stops there; needs at least two bars. With 3
     * bars, index 2 stays 2.
     */
    public void scrollDown() {
        List<String> list = this.mValues;
        if (list != null && !list.isEmpty() && this.mTotalBars > 1) {
            int i = this.mCurrentIdx;
            if (i < this.mTotalBars - 1) {
                this.mCurrentIdx = i + 1;
                scrollToBar(this.mCurrentIdx);
            }
        }
    }

    /**
     * Needs a valid index and a populated column; it does not change mCurrentIdx, so direct calls
     * leave getCurrentIndex unchanged. The scroll is posted rather than run inline.
     */
    public void scrollToBar(int i) {
        List<String> list = this.mValues;
        if (list != null && !list.isEmpty() && i >= 0 && i < this.mValues.size() && this.mBarContainer != null && this.mBarContainer.getChildCount() != 0) {
            // child 0 is the leading spacer view
            int childIndex = i + 1;
            if (childIndex >= 0 && childIndex < this.mBarContainer.getChildCount()) {
                View childAt = this.mBarContainer.getChildAt(childIndex);
                if (childAt != null) {
                    post(() -> dispatchScrollToBar(this, childAt, i));
                }
            }
        }
    }

    public void scrollUp() {
        List<String> list = this.mValues;
        if (list != null && !list.isEmpty() && this.mTotalBars > 1) {
            int i = this.mCurrentIdx;
            if (i > 0) {
                this.mCurrentIdx = i - 1;
                scrollToBar(this.mCurrentIdx);
            }
        }
    }

    /**
     * Out-of-range indexes are ignored, leaving both index and scroll position as they were.
     */
    public void setCurrentIndex(int i) {
        if (i >= 0 && i < this.mTotalBars) {
            this.mCurrentIdx = i;
            scrollToBar(i);
        }
    }

    public void setOnSliderValueChangeListener(onSliderValueChangeListener onslidervaluechangelistener) {
        this.mSliderValueChangeListener = onslidervaluechangelistener;
    }

    public void setTotalBars(List<String> list) {
        // Null or empty input clears all children, spacers included, and resets the counts.
        // Otherwise the index resets to 0 without moving the scroll position.
        if (list == null || list.isEmpty()) {
            this.mValues = new ArrayList<>();
            this.mTotalBars = 0;
            this.mCurrentIdx = 0;
            if (this.mBarContainer != null) {
                this.mBarContainer.removeAllViews();
            }
            return;
        }
        this.mValues = new ArrayList<>(list);
        this.mTotalBars = this.mValues.size();
        this.mCurrentIdx = 0;
        // The copy is reversed, not the caller's list, and the caller's last value becomes the top
        // bar at index 0.
        Collections.reverse(this.mValues);
        createBars();
    }
}
