/*
 * A horizontal, button-driven value picker: a row of text labels inside a scroll view, with one
 * active label kept centred and highlighted. setLabelsList builds a TextView for every label, and
 * setRange narrows the shown row to a sub-span whose lower bound is added to the value reported to
 * the OnSliderValueChangeListener. A left or right press moves the active index by one; holding a
 * button repeats jumps of up to three items on a main-looper Handler. Each move restyles the old
 * and new items, scrolls the new one to the centre and notifies the listener, while scroll and
 * layout changes recompute each label's alpha so labels fade toward the edges. In auto mode the
 * row is hidden behind the slider text, and presses only re-report the current value.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.widget;

import app.databinding.ShortcutPanelBinding;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Range;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.samsung.android.app.galaxyraw.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class ProHorizontalValueScrollView extends ConstraintLayout {

    private static final String TAG = "ProHorizontalValueScrollView";
    /**
     * Hold time before repeating starts, then the repeat period, and how many items each repeat
     * jumps.
     */
    private static final long FAST_SCROLL_DELAY_MS = 500;
    private static final long FAST_SCROLL_INTERVAL_MS = 100;
    private static final int FAST_SCROLL_STEPS = 3;
    /**
     * Alpha bounds: labels fade linearly from MAX_ALPHA near the centre down to MIN_ALPHA at the
     * viewport edge.
     */
    private static final float MIN_ALPHA = 0.7f;
    private static final float MAX_ALPHA = 1.0f;
    private OnSliderValueChangeListener mOnValueChangeListener;
    /**
     * Index into mTextViewList, the shown row, not into mAllTextViewList; the reported value adds
     * mRange's lower bound.
     */
    private int mCurrentActiveIndex;
    /**
     * Every label's TextView from the last addItems call; mTextViewList holds the sub-span that is
     * actually added to valueContainer.
     */
    private ArrayList<TextView> mAllTextViewList;
    private ArrayList<TextView> mTextViewList;
    private Handler mFastScrollHandler;
    private Runnable mFastScrollLeftRunnable;
    private Runnable mFastScrollRightRunnable;
    private boolean mIsFastScrollingLeft;
    private boolean mIsFastScrollingRight;
    private boolean mIsScrolling;
    private boolean mIsDarkMode = false;
    private ShortcutPanelBinding mViewBinding;
    private int mOrientation;
    private int mHorizontalPaddingValue = 0;
    private boolean mIsAutoMode = false;
    /**
     * The lower bound is the offset from a shown index back into mAllTextViewList; the initial
     * (0,0) gives an offset of zero.
     */
    private Range<Integer> mRange = new Range<>(0,0);
    /**
     * Kept in a field so that exactly this instance can be removed from the observer again.
     */
    private final ViewTreeObserver.OnScrollChangedListener mScrollChangedListener = this::updateFadingEffect;


    /**
     * value is the shown index plus the range's lower bound, and text is the label at that
     * position in the full list.
     */
    public interface OnSliderValueChangeListener {
        void onSliderValueChanged(int value,String text);
    }

    /**
     * Constructor with Context
     *
     * @param context The context
     */
    public ProHorizontalValueScrollView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Constructor with Context and AttributeSet
     *
     * @param context The context
     * @param attrs   The attribute set
     */
    public ProHorizontalValueScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Constructor with Context, AttributeSet, and style resource
     *
     * @param context  The context
     * @param attrs    The attribute set
     * @param defStyle The style definition
     */
    public ProHorizontalValueScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }



    private void init(Context context) {
        Log.i(TAG, "init: ");
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is attached to this view, so its children live directly inside this
        // ConstraintLayout.
        mViewBinding = DataBindingUtil.inflate(inflater, R.layout.shooting_mode_pro_horizontal_value_scroll_view, this, true,
                DataBindingUtil.getDefaultComponent());

        // Uses the main looper, so the repeat runnables and the scroll-reset runnable run on the
        // UI thread next to the views they touch.
        mFastScrollHandler = new Handler(Looper.getMainLooper());
        initFastScrollRunnables();
        mViewBinding.leftButton.setOnClickListener(new HorizontalValueClickListener(this, 0));
        mViewBinding.rightButton.setOnClickListener(new HorizontalValueClickListener(this, 1));
        setupButtonTouchListeners();
        // The scroll view swallows touches; values change only through the buttons
        mViewBinding.valueScrollView.setOnTouchListener(ProHorizontalValueScrollView::consumeTouch);
        // Posted because the scroll view has no width until it has been laid out.
        mViewBinding.valueContainer.post(this::centerRowPadding);
        setupScrollListener();
    }

    private void setupButtonTouchListeners() {
        mViewBinding.leftButton.setOnTouchListener(new HorizontalValueTouchListener(this, 0));
        mViewBinding.rightButton.setOnTouchListener(new HorizontalValueTouchListener(this, 1));

    }

    /**
     * ACTION_DOWN steps once at once, then arms the repeat after FAST_SCROLL_DELAY_MS; ACTION_UP
     * or ACTION_CANCEL disarms it, and other actions such as moves are not consumed.
     */
    private boolean leftTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onLeftButtonClicked();
                // The flag is set after the single step, because onLeftButtonClicked skips its
                // step while the flag is true.
                mIsFastScrollingLeft = true;
                mFastScrollHandler.postDelayed(mFastScrollLeftRunnable, FAST_SCROLL_DELAY_MS);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsFastScrollingLeft = false;
                mFastScrollHandler.removeCallbacks(mFastScrollLeftRunnable);
                return true;
        }
        return false;
    }

    private void onLeftClick(View v) {
        onLeftButtonClicked();
    }

    private void onRightClick(View v) {
        onRightButtonClicked();
    }

    /**
     * Returning true for every event means the scroll view never scrolls itself from a drag; it
     * moves only through scrollTo and smoothScrollTo calls.
     */
    public static boolean consumeTouch(View view, MotionEvent event) {
        return true;
    }

    private boolean rightTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onRightButtonClicked();
                mIsFastScrollingRight = true;
                mFastScrollHandler.postDelayed(mFastScrollRightRunnable, FAST_SCROLL_DELAY_MS);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsFastScrollingRight = false;
                mFastScrollHandler.removeCallbacks(mFastScrollRightRunnable);
                return true;
        }
        return false;
    }

    /**
     * Each runnable reposts itself every FAST_SCROLL_INTERVAL_MS while its flag stays true.
     * Clearing the flag or calling removeCallbacks ends the chain.
     */
    private void initFastScrollRunnables() {
        mFastScrollLeftRunnable = new Runnable() {
            @Override
            public void run() {
                if (mIsFastScrollingLeft) {
                    performFastScrollLeft();
                    mFastScrollHandler.postDelayed(this, FAST_SCROLL_INTERVAL_MS);
                }
            }
        };

        mFastScrollRightRunnable = new Runnable() {
            @Override
            public void run() {
                if (mIsFastScrollingRight) {
                    performFastScrollRight();
                    mFastScrollHandler.postDelayed(this, FAST_SCROLL_INTERVAL_MS);
                }
            }
        };
    }

    private void onRightButtonClicked() {
        if (!isEnabled()) {
            return;
        }
        if (mIsAutoMode) {
            notifyValueChangeListener();
            return;
        }
        // Stops at the last shown item, and does nothing while a right repeat is running so that
        // the two do not both move the index.
        if (mCurrentActiveIndex < mTextViewList.size() - 1 && !mIsFastScrollingRight) {
            smoothScrollToIndex(mCurrentActiveIndex + 1);
            Log.i(TAG, "onRightButtonClicked: " + mCurrentActiveIndex);
        }
    }

    private void onLeftButtonClicked() {
        if (!isEnabled()) {
            return;
        }

        if (mIsAutoMode) {
            notifyValueChangeListener();
            return;
        }
        // Stops at index 0.
        if (mCurrentActiveIndex > 0 && !mIsFastScrollingLeft) {
            smoothScrollToIndex(mCurrentActiveIndex - 1);
            Log.i(TAG, "onLeftButtonClicked: " + mCurrentActiveIndex);
        }
    }

    /**
     * One repeat step: jumps up to FAST_SCROLL_STEPS items left without going below 0. At the
     * first item, or in auto mode, it clears the flag so the runnable's next run stops the chain.
     */
    private void performFastScrollLeft() {
        if (!isEnabled()) {
            mIsFastScrollingLeft = false;
            return;
        }
        if (mIsAutoMode || mCurrentActiveIndex <= 0 || mCurrentActiveIndex >= mTextViewList.size()) {
            mIsFastScrollingLeft = false;
            return;
        }
        TextView currentItem = mTextViewList.get(mCurrentActiveIndex);
        int tempCurrentItem = mCurrentActiveIndex;
        int decreaseSteps = FAST_SCROLL_STEPS;
        // Example: index 7 goes to 4; index 2 goes to 0, because min(3, 2) is 2.
        int targetIndex = Math.max(0, tempCurrentItem - Math.min(decreaseSteps, tempCurrentItem));
        TextView targetItem = mTextViewList.get(targetIndex);
        mCurrentActiveIndex = targetIndex;
        // selected / unselected value text styles
        targetItem.setTextAppearance(2132017657);
        // The previous item returns to the same style addItems gives every label.
        currentItem.setTextAppearance(2132017658);
        scrollToActiveItem();
        notifyValueChangeListener();
    }

    /**
     * Mirror of performFastScrollLeft, capped at the last shown index.
     */
    private void performFastScrollRight() {
        if (!isEnabled()) {
            mIsFastScrollingRight = false;
            return;
        }
        if (mIsAutoMode || mCurrentActiveIndex < 0 || mCurrentActiveIndex >= mTextViewList.size() - 1) {
            mIsFastScrollingRight = false;
            return;
        }
        TextView currentItem = mTextViewList.get(mCurrentActiveIndex);
        int tempCurrentItem = mCurrentActiveIndex;
        int lastIndex = mTextViewList.size() - 1;
        int increaseSteps = FAST_SCROLL_STEPS;
        // Example with 10 items (lastIndex 9): index 5 goes to 8, and index 8 goes to 9, because
        // min(3, 1) is 1.
        int targetIndex = Math.min(lastIndex, tempCurrentItem + Math.min(increaseSteps, lastIndex - tempCurrentItem));
        TextView targetItem = mTextViewList.get(targetIndex);
        mCurrentActiveIndex = targetIndex;
        targetItem.setTextAppearance(2132017657);
        currentItem.setTextAppearance(2132017658);

        scrollToActiveItem();
        notifyValueChangeListener();
    }

    /**
     * Pads the row by half the viewport on each side so that even the first and last labels can be
     * scrolled to the centre. Example: a 1000 px wide scroll view gets 500 px of padding on each
     * side.
     */
    private void centerRowPadding() {
        int pad = mViewBinding.valueScrollView.getWidth() / 2;
        mViewBinding.valueContainer.setPadding(pad, 0, pad, 0);
    }

    private void setupScrollListener() {

        mViewBinding.valueScrollView.getViewTreeObserver().addOnScrollChangedListener(mScrollChangedListener);
        // A layout change moves or resizes labels without any scrolling, so alpha is recomputed
        // here as well.
        mViewBinding.valueContainer.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom,
                    int oldLeft, int oldTop, int oldRight, int oldBottom) {
                updateFadingEffect();
            }
        });
    }

    /**
     * Sets each label's alpha from its distance to the viewport centre, measured in row
     * coordinates. Labels inside a zone one item wide stay fully opaque, and the active label and
     * the label nearest the centre are always forced to full alpha.
     */
    private void updateFadingEffect() {
        if (mTextViewList == null || mTextViewList.isEmpty()) {
            return;
        }
        int viewWidth = mViewBinding.valueScrollView.getWidth();
        int scrollX = mViewBinding.valueScrollView.getScrollX();
        // The visible centre in the container's content coordinates: scroll offset plus half the
        // viewport width.
        int viewCenter = scrollX + viewWidth / 2;

        int fadeZoneWidth = 0;
        if (!mTextViewList.isEmpty()) {
            // Uses the width of the first label for the whole zone, plus the margins on both of
            // its sides.
            int itemWidth = mTextViewList.get(0).getWidth();
            fadeZoneWidth = itemWidth + (mHorizontalPaddingValue * 2);
        }

        for (int i = 0; i < mTextViewList.size(); i++) {
            if (i == mCurrentActiveIndex) {
                continue;
            }

            TextView view = mTextViewList.get(i);
            int[] viewLocation = new int[2];
            view.getLocationInWindow(viewLocation);

            int[] containerLocation = new int[2];
            mViewBinding.valueContainer.getLocationInWindow(containerLocation);

            // Subtracting the container's window position, which shifts with scrolling, leaves the
            // label's centre within the row, so it can be compared with viewCenter.
            int relativeViewCenter = viewLocation[0] + (view.getWidth() / 2) - containerLocation[0];
            int distance = Math.abs(relativeViewCenter - viewCenter);

            if (distance > fadeZoneWidth / 2) {
                float fadeDistance = distance - (fadeZoneWidth / 2.0f);
                float availableFadeDistance = (viewWidth / 2.0f) - (fadeZoneWidth / 2.0f);
                // Example: viewWidth 1000, item width 100, padding 20 gives a half zone of 70 and
                // an available distance of 430. A distance of 285 fades by 215/430 = 0.5, so alpha
                // = 1 - 0.5 * 0.3 = 0.85. Beyond 500 it is clamped to 0.7.
                float alpha = 1.0f - (fadeDistance / availableFadeDistance) * (1.0f - MIN_ALPHA);
                view.setAlpha(Math.max(MIN_ALPHA, Math.min(MAX_ALPHA, alpha)));
            } else {
                view.setAlpha(MAX_ALPHA);
            }
        }

        if (mCurrentActiveIndex >= 0 && mCurrentActiveIndex < mTextViewList.size()) {
            mTextViewList.get(mCurrentActiveIndex).setAlpha(MAX_ALPHA);
        }


        // While a smooth scroll is running, the label passing the centre is shown opaque even
        // before it becomes the active one.
        if (mTextViewList.size() > 0) {
            int minDistance = Integer.MAX_VALUE;
            int closestIndex = -1;

            for (int i = 0; i < mTextViewList.size(); i++) {
                TextView view = mTextViewList.get(i);
                int[] viewLocation = new int[2];
                view.getLocationInWindow(viewLocation);

                int[] containerLocation = new int[2];
                mViewBinding.valueContainer.getLocationInWindow(containerLocation);

                int relativeViewCenter = viewLocation[0] + (view.getWidth() / 2) - containerLocation[0];
                int distance = Math.abs(relativeViewCenter - viewCenter);

                if (distance < minDistance) {
                    minDistance = distance;
                    closestIndex = i;
                }
            }


            if (closestIndex != -1 && closestIndex != mCurrentActiveIndex) {
                mTextViewList.get(closestIndex).setAlpha(MAX_ALPHA);
            }
        }
    }

    /**
     * Puts margin into the left margin of both buttons' ConstraintLayout params and keeps their
     * other margins.
     */
    private void setButtonMargin(int margin) {
        ConstraintLayout.LayoutParams leftParams = (ConstraintLayout.LayoutParams) mViewBinding.leftButton.getLayoutParams();
        leftParams.setMargins(margin, leftParams.topMargin, leftParams.rightMargin, leftParams.bottomMargin);
        mViewBinding.leftButton.setLayoutParams(leftParams);

        ConstraintLayout.LayoutParams rightParams = (ConstraintLayout.LayoutParams) mViewBinding.rightButton.getLayoutParams();
        rightParams.setMargins(margin, rightParams.topMargin, rightParams.rightMargin, rightParams.bottomMargin);
        mViewBinding.leftButton.setLayoutParams(rightParams);
    }

    /**
     * Posted so that it runs after any pending layout. It centres the active child by animating to
     * its centre minus half the viewport. Example: left 620, width 80 and a viewport of 1000 give
     * a scroll of 660 - 500 = 160. The child index matches mTextViewList because setRange re-adds
     * the views in list order.
     */
    private void scrollToActiveItem() {
        mViewBinding.valueScrollView.post(new Runnable() {
            @Override
            public void run() {
                if (mCurrentActiveIndex >= 0 && mCurrentActiveIndex < mTextViewList.size()) {
                    View activeView = mViewBinding.valueContainer.getChildAt(mCurrentActiveIndex);
                    if (activeView != null) {
                        int viewLeft = activeView.getLeft();
                        int viewWidth = activeView.getWidth();
                        int targetScrollX = viewLeft + (viewWidth / 2) - (mViewBinding.valueScrollView.getWidth() / 2);
                        mViewBinding.valueScrollView.smoothScrollTo(targetScrollX, 0);
                    }
                }
            }
        });
    }


    /**
     * Same centring as scrollToActiveItem, but it jumps at once, runs synchronously and uses
     * whatever layout is current.
     */
    private void scrollToActivePositionItem() {
        if (mCurrentActiveIndex >= 0 && mCurrentActiveIndex < mTextViewList.size()) {
            View activeView = mViewBinding.valueContainer.getChildAt(mCurrentActiveIndex);
            if (activeView != null) {
                int viewLeft = activeView.getLeft();
                int viewWidth = activeView.getWidth();
                int targetScrollX = viewLeft + (viewWidth / 2) - (mViewBinding.valueScrollView.getWidth() / 2);
                mViewBinding.valueScrollView.scrollTo(targetScrollX, 0);
            }
        }
    }

    public void setOnValueChangeListener(OnSliderValueChangeListener listener) {
        this.mOnValueChangeListener = listener;
    }

    /**
     * Margins are read when addItems creates labels, so this must come before setLabelsList to
     * take effect there; the fade zone reads it on every update.
     */
    public void setHorizontalPaddingValue(int horizontalPaddingValue) {
        this.mHorizontalPaddingValue = horizontalPaddingValue;
    }

    /**
     * Maps the shown index back into the full list. Example: range lower 2 and active index 1 give
     * the label at full index 3. Returns an empty string when there are no labels or the index
     * falls outside the list.
     */
    private String getCurrentActiveValue() {
        if (mAllTextViewList == null || mAllTextViewList.isEmpty()) {
            return "";
        }
        int actualIndex = mCurrentActiveIndex + mRange.getLower();
        if (mCurrentActiveIndex >= 0 && actualIndex >= 0 && actualIndex < mAllTextViewList.size()) {
            return mAllTextViewList.get(actualIndex).getText().toString();
        }
        return "";
    }

    /**
     * INVISIBLE rather than GONE keeps the hidden parts' space, so switching modes does not reflow
     * the layout.
     */
    public void updateVisibility(boolean isAutoMode) {
        mIsAutoMode = isAutoMode;
        mViewBinding.sliderText.setVisibility(mIsAutoMode ? VISIBLE : INVISIBLE);
        mViewBinding.valueContainer.setVisibility(mIsAutoMode ? INVISIBLE : VISIBLE);
        mViewBinding.valueScrollView.setVisibility(mIsAutoMode ? INVISIBLE : VISIBLE);
    }


    /**
     * Reports the same value and text as notifyValueChangeListener, but the listener is called
     * directly and must not be null.
     */
    public static void dispatchValueChange(ProHorizontalValueScrollView view, OnSliderValueChangeListener listener) {
        listener.onSliderValueChanged(view.mCurrentActiveIndex + view.mRange.getLower(), view.getCurrentActiveValue());
    }

    private void notifyValueChangeListener() {
        Optional.ofNullable(mOnValueChangeListener).ifPresent(listener -> {
            listener.onSliderValueChanged(mCurrentActiveIndex + mRange.getLower(), getCurrentActiveValue());
        });
    }

    private void updateResources() {
        rotateTexts();
        mViewBinding.sliderText.setRotation(mOrientation);
    }

    /**
     * Requires labels to be set, since it walks mTextViewList. Only the shown labels are rotated,
     * by mOrientation degrees.
     */
    private void rotateTexts() {

        for (int i = 0; i < mTextViewList.size(); i++) {
            mTextViewList.get(i).setRotation(mOrientation);
        }
        mViewBinding.valueContainer.requestLayout();
    }

    public void setOrientation(int orientation) {
        mOrientation = orientation;
        updateResources();
    }

    public void setLabelsList(List<String> labels) {
        Log.i(TAG, "setLabelsList: " + labels.toString());
        addItems(labels);
    }

    /**
     * Builds the row, then highlights, centres and reports the given index through scrollToIndex.
     */
    public void setLabelsList(List<String> labels, int index) {
        addItems(labels);
        scrollToIndex(index);
    }

    /**
     * Rebuilds every label with the unselected style, margins of mHorizontalPaddingValue, vertical
     * centring and no accessibility focus of its own.
     */
    private void addItems(List<String> labels) {
        mViewBinding.valueContainer.removeAllViews();
        mAllTextViewList = new ArrayList<TextView>();
        for (int i = 0; i < labels.size(); i++) {
            TextView textView = new TextView(getContext());
            textView.setText(labels.get(i));
            textView.setTextAppearance(2132017658);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(mHorizontalPaddingValue, 0, mHorizontalPaddingValue, 0);
            params.gravity = Gravity.CENTER_VERTICAL;
            textView.setLayoutParams(params);
            textView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            mAllTextViewList.add(textView);
            mViewBinding.valueContainer.addView(textView);
        }
        // A copy, so that setRange's clear() on the shown list leaves mAllTextViewList intact.
        // Every label is shown until setRange narrows the list.
        mTextViewList = new ArrayList<>(mAllTextViewList);
        // Posted so that the alpha pass runs after the new labels have been measured.
        mViewBinding.valueContainer.post(this::updateFadingEffect);
    }


    /**
     * Out-of-range targets are ignored. With a valid current index it restyles old and new items
     * and holds mIsScrolling true for 300 ms; otherwise there is no old item to restyle, so it
     * only highlights the new one.
     */
    private void smoothScrollToIndex(int index) {
        if (index >= 0 && index < mTextViewList.size()) {
            if (mCurrentActiveIndex >= 0 && mCurrentActiveIndex < mTextViewList.size()) {
                mIsScrolling = true;
                TextView oldItem = mTextViewList.get(mCurrentActiveIndex);
                TextView newItem = mTextViewList.get(index);
                mCurrentActiveIndex = index;
                newItem.setTextAppearance(2132017657);
                oldItem.setTextAppearance(2132017658);

                scrollToActiveItem();

                notifyValueChangeListener();

                mFastScrollHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mIsScrolling = false;
                    }
                }, 300);
            } else {
                mCurrentActiveIndex = index;
                TextView newItem = mTextViewList.get(index);
                newItem.setTextAppearance(2132017657);
                scrollToActiveItem();
                notifyValueChangeListener();
            }
        }
    }

    /**
     * Highlights, animates to the active item and reports it; scrollToActivePosition does the same
     * with an immediate jump.
     */
    public void scrollToActive() {
        highlightActiveItem();
        scrollToActiveItem();
        notifyValueChangeListener();
    }

    public void scrollToActivePosition() {
        highlightActiveItem();
        scrollToActivePositionItem();
        notifyValueChangeListener();
    }

    /**
     * The old item is unhighlighted before the index changes, because afterward that item could no
     * longer be found.
     */
    public void scrollToIndex(int index) {
        unHighlightActiveItem();
        mCurrentActiveIndex = index;
        scrollToActive();
    }

    public void scrollToSelectedIndex(int index) {
        unHighlightActiveItem();
        mCurrentActiveIndex = index;
        scrollToActivePosition();
    }

    public void setSliderText(String sliderText) {
        mViewBinding.sliderText.setText(sliderText);
    }

    /**
     * Only stores the index. Styling, scrolling and notifying wait for a later scrollToActive or
     * scrollToActivePosition.
     */
    public void setActiveIndex(int index) {
        mCurrentActiveIndex = index;
    }

    private void highlightActiveItem() {
        Log.i(TAG, "highlightActiveItem: ");
        if (mCurrentActiveIndex != -1 && mCurrentActiveIndex >= 0 && mCurrentActiveIndex < mTextViewList.size()) {
            TextView activeItem = mTextViewList.get(mCurrentActiveIndex);
            activeItem.setTextAppearance(2132017657);
            activeItem.setAlpha(MAX_ALPHA);
        }
    }

    private void unHighlightActiveItem() {
        Log.i(TAG, "unHighlightActiveItem: ");
        if (mCurrentActiveIndex != -1 && mCurrentActiveIndex >= 0 && mCurrentActiveIndex < mTextViewList.size()) {
            TextView activeItem = mTextViewList.get(mCurrentActiveIndex);
            activeItem.setTextAppearance(2132017658);
            activeItem.setAlpha(MAX_ALPHA);
        }
    }

    /**
     * Must follow setLabelsList, since it clears mTextViewList and reads mAllTextViewList. The
     * upper bound is exclusive: 10 labels with range (2,6) show full indices 2 to 5 as shown
     * indices 0 to 3. An invalid span shows every label. The active index is left unchanged, so it
     * now names the item at that position in the new row.
     */
    public void setRange(Range<Integer> range) {
        // An equal range returns early, so the row is not rebuilt.
        if (!mRange.equals(range)) {
            mRange = range;
            mTextViewList.clear();
            if (range.getUpper() > range.getLower() && range.getLower() >= 0 && range.getUpper() <= mAllTextViewList.size()) {
                mTextViewList.addAll(mAllTextViewList.subList(range.getLower(), range.getUpper()));
            } else {
                mTextViewList.addAll(mAllTextViewList);
            }

            mViewBinding.valueContainer.removeAllViews();
            for (int i = 0; i < mTextViewList.size(); i++) {
                mViewBinding.valueContainer.addView(mTextViewList.get(i));
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewTreeObserver observer = mViewBinding.valueScrollView.getViewTreeObserver();
        // Removing before adding keeps the listener from being registered twice on the same
        // observer, since init registers it too.
        observer.removeOnScrollChangedListener(mScrollChangedListener);
        observer.addOnScrollChangedListener(mScrollChangedListener);
    }

    @Override
    public void onDetachedFromWindow() {
        // While attached, views in one window share a single ViewTreeObserver, so removing from
        // this view's observer also removes the scroll view's registration.
        getViewTreeObserver().removeOnScrollChangedListener(mScrollChangedListener);
        super.onDetachedFromWindow();
        // Cancels any held-button repeat so that no step runs against a detached view, and resets
        // the flags so the next touch starts clean.
        if (mFastScrollHandler != null) {
            mFastScrollHandler.removeCallbacks(mFastScrollLeftRunnable);
            mFastScrollHandler.removeCallbacks(mFastScrollRightRunnable);
            mIsFastScrollingLeft = false;
            mIsFastScrollingRight = false;
            mIsScrolling = false;
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // A size change alters the viewport width, so the centring padding is recomputed after
        // this layout pass.
        if (changed) {
            mViewBinding.valueContainer.post(this::centerRowPadding);
        }
    }


    /**
     * Static hooks that forward to the private click and touch handlers of the given instance.
     */
    static void invokeLeftClick(ProHorizontalValueScrollView scrollView, View v) {
        scrollView.onLeftClick(v);
    }

    static void invokeRightClick(ProHorizontalValueScrollView scrollView, View v) {
        scrollView.onRightClick(v);
    }

    static boolean handleLeftTouch(ProHorizontalValueScrollView scrollView, View v, MotionEvent event) {
        return scrollView.leftTouch(v, event);
    }

    static boolean handleRightTouch(ProHorizontalValueScrollView scrollView, View v, MotionEvent event) {
        return scrollView.rightTouch(v, event);
    }
}
