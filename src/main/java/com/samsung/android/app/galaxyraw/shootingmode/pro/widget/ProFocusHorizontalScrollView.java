/*
 * Runs a horizontally scrolling step slider for manual camera settings. It creates one tick image
 * for every step and a label for a subset of the steps, then places them with margins so that step
 * n sits n·mItemWidth from the first step. Padding of half the view width on each side lets the
 * first and last tick reach the view center, so the scroll offset maps directly to a step. Each
 * scroll change reports the new step to listeners, fades labels near the center and near the
 * edges, and schedules a snap to the nearest tick. A release without scrolling turns a tap into a
 * smooth scroll to the tapped tick. Mode switches and post-layout restores are posted as
 * FocusScrollRunnable objects, and the two static helpers at the end give the package access to
 * the private restore and step methods.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.widget;

import app.databinding.ThreeRowLayoutBinding;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Range;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.Scrollable;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.TextUtil;
import com.samsung.android.app.galaxyraw.util.Util;
import com.samsung.android.app.galaxyraw.util.VoiceAssistantManager;
import com.samsung.android.app.galaxyraw.util.factory.RectFactory;
import com.samsung.android.app.galaxyraw.util.interpolator.SineInOut80;
import com.samsung.android.app.galaxyraw.widget.StrokedTextView;

import ui.widget.AccessibilityScrollListener;
import ui.widget.SeekBarAccessibilityDelegate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

/**
 * Implements Scrollable through the updateScrollOrientation and setLayoutState overrides. The rest
 * of its behavior comes from HorizontalScrollView's scroll and fling handling plus the callbacks
 * below.
 */
public class ProFocusHorizontalScrollView extends HorizontalScrollView implements Scrollable {
    private static final String TAG = "ProFocusHorizontalScrollView";
    private static final Interpolator TEXT_HIDE_INTERPOLATOR = new SineInOut80();
    private static final int TEXT_HIDE_ANIMATION_DURATION = 400;
    private static final int INVALID_STEP = -1;
    private static final int TIME_TO_WAIT = 100;

    /**
     * These are instance fields read from resources during construction. fling clamps its velocity
     * to this value while keeping the sign.
     */
    private final int MAX_FLING_VELOCITY = getResources().getInteger(R.integer.settings_horizontal_max_fling_velocity);
    /**
     * Derived from a text-size dimension and truncated to int. It is subtracted twice from the
     * view width when computing mItemWidth, and again from each fade length.
     */
    private final int SIDE_MARGIN = (int) getResources().getDimension(R.dimen.pro_settings_horizontal_layout_text_size);
    /**
     * Tick and label alpha rises linearly over this many pixels measured inward from the visible
     * edge.
     */
    private final float FADING_EDGE_LENGTH = getResources().getDimension(R.dimen.pro_settings_horizontal_layout_text_size) * 4.0f;

    /**
     * Holds the last step sent to the change listener, relative to mSliderRange's lower bound.
     * Auto mode resets it to INVALID_STEP, so the first manual scroll always reports.
     */
    private int mPreviousStep = INVALID_STEP;
    /**
     * Pixel distance between neighboring ticks. A scroll x of step·mItemWidth centers that step.
     */
    private int mItemWidth;
    private int mTextSkipInterval;
    private int mDisplayedStepCount;
    private int mHideStepInterval;
    private int mHideDisplayedStepInterval;
    /**
     * Distance from the center within which labels are hidden so they do not overlap the current
     * value.
     */
    private float mHideOffset;
    private int mMinDisplayedStepDistance;
    private boolean mRangeBasedDisplayedStepCount;
    private int mTextDisplayMaxCount;

    private CharSequence[] mLabels;
    private CharSequence[] mAllLabels;
    private ThreeRowLayoutBinding mViewBinding;
    private ScrollMoveListener mProScrollerMoveListener;
    private ScrollTapListener mProScrollerTapListener;
    private ScrollChangedListener mProScrollerChangeListener;
    private ScrollReachListener mProScrollerReachListener;
    private ScrollEventListener mScrollEventListener;
    private KeyboardEventListener mKeyboardEventListener;
    /**
     * The nth text view belongs to the nth entry of mTextViewIndexList, which holds the step
     * indices that carry a label.
     */
    private ArrayList<TextView> mTextViewList;
    private ArrayList<Integer> mTextViewIndexList;
    private ImageView[] mImageViewList;
    private AnimatorSet mAlphaAnimatorSet;
    /**
     * Scroll-x ranges around each visible tick, built once by addSliderViewRange and scanned by
     * getHapticList.
     */
    private final ArrayList<Range<Integer>> mBarRangeArray = new ArrayList<>();
    private int mCurrentHapticIndex = INVALID_STEP;
    private boolean mIsSliderPressed = false;
    private int mCurrentX;
    private int mScrollTop;
    private boolean mIsScrolling;
    /**
     * Reset by every onScrollChanged and lowered by setTickAlpha. The snap runnable reads it
     * together with mClosestImageViewIndex.
     */
    private float mMinDistanceFromCenter;
    private int mClosestImageViewIndex;
    private boolean mIsAutoMode = true;
    private boolean mIsApertureSlider = false;
    private boolean mIsTapValueToShutterAvailable = false;
    /**
     * -1 means no tap-driven progress is waiting to be delivered.
     */
    private float mApertureShutterProgress = -1;
    private float mDotValue = 0;
    /**
     * Its lower bound is added to each step index before reporting and subtracted from incoming
     * manual steps.
     */
    private Range<Integer> mSliderRange = new Range<>(0, 0);
    private int mPreviousStepForRestore;
    private LayoutState mLayoutState;

    public ProFocusHorizontalScrollView(Context context) {
        super(context);
        init(context, null);
    }

    public ProFocusHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Reads the styleable attributes by index when inflated from XML. Otherwise it falls back to
     * the focus tick labels. The binding must be inflated before addItem, because addItem adds
     * children to its panels.
     */
    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProHorizontalScrollView);
            mIsApertureSlider = typedArray.getBoolean(0, false);
            mTextSkipInterval = typedArray.getInt(9, 1);
            mDisplayedStepCount = typedArray.getInt(1, 1);
            mHideStepInterval = typedArray.getInt(4, 1);
            if (mIsApertureSlider) {
                mLabels = Util.getVirtualApertureLabels();
                mAllLabels = Util.getVirtualApertureLabels();
                // The attribute holds tenths, so 18 gives 1.8. addItem compares this value's
                // string form with each label to pick the dot tick.
                mDotValue = typedArray.getInt(2, 0) / 10.0f;
            } else {
                mLabels = typedArray.getTextArray(8);
                // Read separately from mLabels so that updateLabelViews can slice this full set
                // while mLabels is replaced.
                mAllLabels = typedArray.getTextArray(8);
            }
            mHideDisplayedStepInterval = typedArray.getInt(3, 0);
            mRangeBasedDisplayedStepCount = typedArray.getBoolean(6, false);
            mMinDisplayedStepDistance = typedArray.getDimensionPixelSize(5, 0);
            mTextDisplayMaxCount = typedArray.getInt(7, -1);
            // The TypedArray must be recycled after its last read. Every attribute is copied into
            // fields before this call.
            typedArray.recycle();
        } else {
            // Made in code (the focus control panel): the manual focus slider's own tick labels, with the
            // defaults the attributes have.
            mLabels = getResources().getTextArray(R.array.pro_focus_length_tick_labels);
            // Both fields share one array. updateLabelViews assigns a new copied slice to mLabels
            // and never writes into the array.
            mAllLabels = mLabels;
            mTextSkipInterval = 1;
            mDisplayedStepCount = 1;
            mHideStepInterval = 1;
            mTextDisplayMaxCount = -1;
        }

        setOverScrollMode(HorizontalScrollView.OVER_SCROLL_NEVER);
        // Inflated with attach set to true, so the three panels become the scroll view's single
        // child. centerPanel receives ticks and rightPanel receives labels.
        mViewBinding = ThreeRowLayoutBinding.inflate(LayoutInflater.from(getContext()), this, true);
        // An aperture slider with a dot value gets a taller tick panel, and updateLayoutChildViews
        // bottom-aligns its ticks.
        if (mIsApertureSlider && mDotValue > 0) {
            updateApertureSliderLayout();
        }
        addItem();
    }

    private void updateApertureSliderLayout() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mViewBinding.centerPanel.getLayoutParams();
        layoutParams.height = getResources().getDimensionPixelSize(R.dimen.pro_af_slider_image_height);
        mViewBinding.centerPanel.setLayoutParams(layoutParams);
    }

    /**
     * Fresh lists are allocated on each call, so updateHorizontalView must first remove the old
     * child views.
     */
    private void addItem() {
        mTextViewList = new ArrayList<>();
        mTextViewIndexList = new ArrayList<>();
        // One tick per displayed step in range-based mode, otherwise one per label.
        mImageViewList = new ImageView[mRangeBasedDisplayedStepCount ? mDisplayedStepCount : mLabels.length];
        if (!mRangeBasedDisplayedStepCount) {
            int index = 0;
            int textViewIndex = 0;
            // Example with 8 labels and a skip interval of 3: the loop adds 0, 3 and 6, leaving
            // index at 9. Then 7 − (9 − 3) = 1, so step 6 is dropped as too close to the last
            // step. Appending 7 gives the final list 0, 3, 7.
            while (index < mLabels.length - 1) {
                mTextViewIndexList.add(index);
                index += mTextSkipInterval;
                textViewIndex++;
            }
            if (mLabels.length - 1 - (index - mTextSkipInterval) == 1 && mTextSkipInterval > 1) {
                // remove(int) removes by position here, which is the last added entry, not the
                // value.
                mTextViewIndexList.remove(textViewIndex - 1);
            }
            mTextViewIndexList.add(mLabels.length - 1);
        } else {
            // Spreads the labels evenly over the displayed steps. With 5 steps and 3 labels, step
            // is 4 / 2 = 2, giving positions 0, 2 and 4.
            float step = (float) (mDisplayedStepCount - 1) / (mLabels.length - 1);
            for (int i = 0; i < mLabels.length; i++) {
                mTextViewIndexList.add(Math.round(i * step));
            }
        }

        int labelTotalLength = mRangeBasedDisplayedStepCount ? mDisplayedStepCount : mLabels.length;
        int textViewIndex = 0;
        for (int i = 0; i < labelTotalLength; i++) {
            // In range-based mode the labels are taken in order as label positions are reached.
            // For a tick between labels, label holds the next unplaced one.
            CharSequence label = mLabels[mRangeBasedDisplayedStepCount ? textViewIndex : i];
            if (mTextViewIndexList.contains(i)) {
                StrokedTextView textView = new StrokedTextView(getContext());
                textView.setStroke(true);
                textView.setStrokeWidth(getContext().getResources().getInteger(R.integer.pro_settings_horizontal_text_stroke_width));
                textView.setStrokeColor(getContext().getResources().getColor(R.color.pro_settings_horizontal_text_stroke_color, null));
                textView.setText(label);
                textView.setTextColor(Color.WHITE);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.pro_settings_horizontal_text_size));
                textView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
                mTextViewList.add(textView);
                mViewBinding.rightPanel.addView(textView);
                textViewIndex++;
            }

            ImageView imageView = new ImageView(getContext());
            // The tick becomes a dot only when the label text equals the dot value's string, for
            // example "1.8".
            if (mDotValue > 0
                    && label != null
                    && !label.isEmpty()
                    && label.equals(String.valueOf(mDotValue))) {
                imageView.setImageResource(R.drawable.scrubber_label_dot);
            } else {
                imageView.setImageResource(R.drawable.pro_settings_horizontal_line);
            }
            mViewBinding.centerPanel.addView(imageView);
            // Indexed by step, which translateTo, updateScrollPosition and the snap runnable rely
            // on.
            mImageViewList[i] = imageView;
        }
    }

    /**
     * Needs the measured width, so it only gives useful values after measure, as in onLayout or
     * once the view is on screen.
     */
    private void initScrollViewProperties() {
        int count = (mRangeBasedDisplayedStepCount ? mDisplayedStepCount : Math.min(mLabels.length, mDisplayedStepCount)) - 1;
        // A single displayed step would otherwise divide by zero.
        if (count == 0) {
            count = 1;
        }
        // Example: a measured width of 1000, a SIDE_MARGIN of 20 and 6 displayed steps gives (1000
        // − 40) / 5 = 192. A minimum step distance can raise this, and the item_min_width
        // dimension then caps it.
        mItemWidth = (getMeasuredWidth() - SIDE_MARGIN * 2) / count;
        int minItemWidth = getResources().getDimensionPixelSize(R.dimen.pro_settings_horizontal_item_min_width);
        if (mMinDisplayedStepDistance > 0) {
            mItemWidth = Math.max(mMinDisplayedStepDistance, mItemWidth);
        }
        if (mItemWidth >= minItemWidth) {
            mItemWidth = minItemWidth;
        }
        // Example: a hide interval of 1 and an item width of 120 give 120 − 60 = 60, so labels
        // within half a step of the center are hidden.
        mHideOffset = mHideStepInterval * mItemWidth - mItemWidth / 2f;
    }

    private Integer mPendingVisibility = null;

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            // Half-width padding on both sides makes scroll x 0 center the first tick, so scroll x
            // equals the center's distance from the first tick.
            setPadding(getMeasuredWidth() / 2, 0, getMeasuredWidth() / 2, 0);
            initScrollViewProperties();
            updateLayoutChildViews();
            // Builds the haptic ranges only the first time, since it returns early once ranges
            // exist.
            addSliderViewRange();
        }
        // onSizeChanged runs earlier in the same layout pass. Its skip flag therefore only
        // silences scroll changes fired while the children are repositioned above.
        mIsNeedToSkipAutoScrollChanged = false;

        if (changed && FoldUtil.isDeviceTypeFold() && FoldUtil.isMainScreen() &&
                (mPreviousStep != INVALID_STEP || isAutoMode())) {

            // The visibility is captured only once per restore. A second layout before the posted
            // runnable runs would otherwise save the INVISIBLE set below.
            if (mPendingVisibility == null) {
                mPendingVisibility = getVisibility();
            }
            int origVisible = mPendingVisibility;
            // Hide the slider until the scroll position has been restored
            setVisibility(View.INVISIBLE);

            // Snapshots the step now, because later scroll changes during layout can alter
            // mPreviousStep before the posted runnable runs.
            mPreviousStepForRestore = mPreviousStep;
            // Passes the saved visibility to the runnable, which runs after the current layout
            // completes.
            post(new FocusScrollRunnable(this, origVisible, 0));
        }
    }

    private int mScrollOrientation = 0;

    @Override
    public void updateScrollOrientation(int orientation) {
        // Orientation 0 keeps the slider unrotated with labels on top and ticks at the bottom. Any
        // other value rotates the view by −90 and picks the panel edges from the fold layout
        // state.
        mScrollOrientation = orientation;
        int textMargin = getResources().getDimensionPixelSize(R.dimen.pro_settings_horizontal_text_landscape_margin);
        RelativeLayout.LayoutParams rightLayoutParams = (RelativeLayout.LayoutParams) mViewBinding.rightPanel.getLayoutParams();
        RelativeLayout.LayoutParams centerLayoutParams = (RelativeLayout.LayoutParams) mViewBinding.centerPanel.getLayoutParams();
        if (orientation == 0) {
            rightLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            rightLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            rightLayoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.pro_settings_horizontal_text_top_margin);
            rightLayoutParams.bottomMargin = 0;
            centerLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            centerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            centerLayoutParams.topMargin = 0;
            centerLayoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.pro_settings_horizontal_bgm_margin);
            setRotation(0.0f);
            mTextViewList.forEach(textView -> textView.setTranslationY(0.0f));
        } else {
            int mirrorMargin = getResources().getDimensionPixelSize(R.dimen.pro_settings_horizontal_layout_mirrorModeMargin);
            if (FoldUtil.isVerticalRotationRequired(getContext(), mLayoutState)) {
                rightLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
                rightLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                rightLayoutParams.topMargin = 0;
                rightLayoutParams.bottomMargin = textMargin;
                centerLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
                centerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                centerLayoutParams.topMargin = 0;
                centerLayoutParams.bottomMargin = mirrorMargin;
                // Labels are counter-rotated by setRotation, so the shift of half of (width −
                // height) re-centers them. For a 60×20 label the shift is 20 px, and its sign
                // follows which edge the labels sit on.
                mTextViewList.forEach(textView -> textView.setTranslationY(
                        (textView.getMeasuredWidth() - textView.getMeasuredHeight()) / 2.0f));
            } else {
                rightLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                rightLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                rightLayoutParams.topMargin = textMargin;
                rightLayoutParams.bottomMargin = 0;
                centerLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                centerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                centerLayoutParams.topMargin = mirrorMargin;
                centerLayoutParams.bottomMargin = 0;
                mTextViewList.forEach(textView -> textView.setTranslationY(
                        -((textView.getMeasuredWidth() - textView.getMeasuredHeight()) / 2.0f)));
            }
            // Goes through the overridden setRotation, which also counter-rotates every label.
            setRotation(-90.0f);
        }
        mViewBinding.rightPanel.setLayoutParams(rightLayoutParams);
        mViewBinding.centerPanel.setLayoutParams(centerLayoutParams);
    }

    /**
     * Alpha is applied without animation so that labels under the center are hidden before the
     * view becomes visible again.
     */
    private void applyVisibilityAfterLayout(int origVisible) {
        // text alpha and finding a mClosestImageViewIndex
        if (isAutoMode()) {
            setTextLabelAlphaWithoutAnimation(getScrollX());
            setTickAlpha(getScrollX());
        } else {
            // Example: a saved step of 3 with an item width of 120 scrolls to x 360.
            int currentX = mPreviousStepForRestore * mItemWidth;
            if (mIsApertureSlider) {
                Log.i(TAG, "onLaout X : " + currentX + " Y : 0");
            }
            scrollTo(currentX, 0);
            setTextLabelAlphaWithoutAnimation(currentX);
            setTickAlpha(currentX);
        }
        setVisibility(origVisible);
        // Clearing the saved visibility lets the next changed layout capture it again.
        mPendingVisibility = null;
    }

    private void translateToCenterInternal() {
        // Integer halving picks the middle tick, so both 9 and 8 steps give step 4.
        int step = (mRangeBasedDisplayedStepCount ? mDisplayedStepCount : mLabels.length) / 2;
        translateTo(step, false);
    }

    private void translateToManualStepInternal(int step) {
        int previousX = getScrollX();
        // Converts the absolute value to a slider index. With a lower bound of 10, value 13 goes
        // to index 3.
        translateTo(step - mSliderRange.getLower(), false);
        // scrollTo does not call onScrollChanged when the position is unchanged, so the alphas are
        // refreshed directly here.
        if (previousX == getScrollX()) {
            setTextLabelAlphaWithoutAnimation(getScrollX());
            setTickAlpha(getScrollX());
        }
    }

    private boolean mIsNeedToSkipAutoScrollChanged = false;

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // fold와 mainScreen에서 onSizeChanged와 onLayout이 모두 호출되지만
        // onLayout을 사용하기때문에 onSizeChanged에서는 skip
        if (FoldUtil.isFoldableDevice()) {
            mIsNeedToSkipAutoScrollChanged = true;
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mIsNeedToSkipAutoScrollChanged) {
            return;
        }
        // Only the first change of a scroll records the start x and arms the stopped checker.
        // Later changes leave them alone until mIsScrolling is cleared again.
        if (!mIsScrolling) {
            mCurrentX = l;
            removeCallbacks(mScrollStoppedCheckerRunnable);
            postDelayed(mScrollStoppedCheckerRunnable, TIME_TO_WAIT);
        }
        mScrollTop = t;
        mIsScrolling = true;
        // Resetting to the full width ensures that setTickAlpha below finds a closer tick and
        // records its index for the snap.
        mMinDistanceFromCenter = getMeasuredWidth();
        mClosestImageViewIndex = 0;

        if (mProScrollerChangeListener != null && !mIsAutoMode) {
            if (mIsApertureSlider) {
                Log.i(TAG, "onScrollChanged left = " + l + " isTapShutter : " + mIsTapValueToShutterAvailable + " shutter progress : " + mApertureShutterProgress);
                if (!mIsTapValueToShutterAvailable) {
                    // A drag reports position as a fraction of leftPanel's width, clamped to [0,
                    // 1]. For example, l 150 over a width of 600 gives 0.25.
                    float moveProgress = (float) l / mViewBinding.leftPanel.getWidth();
                    if (moveProgress <= 0) {
                        moveProgress = 0;
                    } else if (moveProgress >= 1.0f) {
                        moveProgress = 1.0f;
                    }
                    Log.i(TAG, "onScrollChanged moveProgress : " + moveProgress);
                    mProScrollerMoveListener.onScrollMove(moveProgress);
                } else {
                    // A tap reports the progress saved on ACTION_UP through the tap listener,
                    // once, and then clears it.
                    if (mApertureShutterProgress > -1) {
                        Log.i(TAG, "onScrollChanged onScrollTap : " + mApertureShutterProgress);
                        mProScrollerTapListener.onScrollTap(mApertureShutterProgress);
                        mApertureShutterProgress = -1;
                    }
                }
            }
            // Example: l 250 with an item width of 120 rounds 2.08 to step 2, capped at the last
            // step. The listener receives step + lower bound and only hears about changes.
            int newStep = Math.min(Math.round((float) l / mItemWidth), (mRangeBasedDisplayedStepCount ? mDisplayedStepCount : mLabels.length) - 1);
            Log.i(TAG, "onScrollChanged - prev step : " + mPreviousStep + " next step : " + newStep);
            if (mPreviousStep != newStep) {
                mProScrollerChangeListener.onScrollChanged(newStep + mSliderRange.getLower());
                mPreviousStep = newStep;
            }
        }
        if (mProScrollerReachListener != null && !mIsAutoMode) {
            // getHapticList is non-empty only on entering a tick's range, so this fires once per
            // tick crossed.
            if (!getHapticList(l).isEmpty()) {
                mProScrollerReachListener.onScrollReached();
            }
        }
        setTextLabelAlpha(l);
        setTickAlpha(l);
        removeCallbacks(mScrollToNearestTickRunnable);
        // Debounces the snap so it runs 100 ms after the last scroll change.
        postDelayed(mScrollToNearestTickRunnable, 100);
    }

    /**
     * Returns the signed distance from toScrollX to the nearest tick center, in content
     * coordinates. With ticks at 240 and 360 and a target of 250, the result is −10. With no
     * ticks, Integer.MAX_VALUE is returned unchanged.
     */
    private int calculateNearestScrollBy(int toScrollX) {
        int minDistance = Integer.MAX_VALUE;
        for (ImageView imageView : mImageViewList) {
            float centerX = imageView.getLeft() + imageView.getWidth() / 2.0f;
            float distance = centerX - toScrollX;
            if (Math.abs(distance) < Math.abs(minDistance)) {
                minDistance = Math.round(distance);
            }
        }
        return minDistance;
    }

    /**
     * Clamps a tap offset so the scroll stays between 0 and leftPanel's width. At scroll 500 with
     * a width of 600, +300 becomes +100. At scroll 50, −200 becomes −50.
     */
    private int calculateScrollBy(int toScrollX, int scrollX) {
        if (toScrollX > 0 && mViewBinding.leftPanel.getWidth() > scrollX) {
            return Math.min(toScrollX, mViewBinding.leftPanel.getWidth() - scrollX);
        } else if (toScrollX < 0 && scrollX > 0) {
            return Math.max(toScrollX, -scrollX);
        }
        return 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // On foldables a disabled slider consumes touches without scrolling.
        if (FoldUtil.isFoldableDevice() && !isEnabled()) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // While pressed, the snap runnable returns early, so a snap never fights the
                // finger.
                mIsSliderPressed = true;
                if (mIsApertureSlider) {
                    Log.i(TAG, "onTouchEvent ACTION_DOWN");
                    mIsTapValueToShutterAvailable = false;
                    mApertureShutterProgress = -1;
                }
                if (mScrollEventListener != null) {
                    mScrollEventListener.onScrollStart(mIsAutoMode);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mIsApertureSlider) {
                    Log.i(TAG, "onTouchEvent ACTION_UP");
                }
                // A release with no scroll in progress counts as a tap, unless a screen reader is
                // on.
                if (!mIsScrolling && !VoiceAssistantManager.isTtsEnabled(getContext())) {
                    // Offset of the touch from the view center, which is where the current value
                    // sits.
                    int toScrollX = (int) (event.getX() - getWidth() / 2.0f);
                    int scrollX = getScrollX();
                    toScrollX = calculateScrollBy(toScrollX, scrollX);
                    // The tap target is moved onto a tick. For example, scroll 240 with offset 130
                    // targets 370, the nearest tick is 360, and the correction of −10 yields a
                    // scroll of 120.
                    int nearestScrollX = calculateNearestScrollBy(getScrollX() + toScrollX) + toScrollX;
                    if (mIsApertureSlider) {
                        Log.i(TAG, "onTouchEvent toScrollX : " + toScrollX + " nearestScrollX : " + nearestScrollX + " container width : " + mViewBinding.leftPanel.getWidth() + " minDistanceFromCenter : " + mMinDistanceFromCenter + " getScrollX : " + getScrollX());
                        int newStep = Math.min(Math.round((float) (getScrollX() + nearestScrollX) / mItemWidth), mLabels.length -1);
                        Log.i(TAG, "onTouchEvent - prev step : " + mPreviousStep + " next step : " + newStep);
                        // Stores the tap's progress and flags it, so the resulting onScrollChanged
                        // reports a tap instead of a drag.
                        if (mPreviousStep != newStep) {
                            float progress = (float) (getScrollX() + nearestScrollX) / mViewBinding.leftPanel.getWidth();
                            if (progress <= 0) {
                                progress = 0;
                            } else if (progress >= 1.0f) {
                                progress = 1.0f;
                            }
                            mApertureShutterProgress = progress;
                            mIsTapValueToShutterAvailable = true;
                            Log.i(TAG, "onTouchEvent - mApertureShutterProgress : " + mApertureShutterProgress);
                        }
                    }
                    smoothScrollBy(nearestScrollX, 0);
                } else {
                    // A scroll or drag was under way, so the snap runs later, after
                    // mIsSliderPressed is cleared below.
                    post(mScrollToNearestTickRunnable);
                }
                mIsSliderPressed = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mIsApertureSlider) {
                    Log.i(TAG, "onTouchEvent ACTION_MOVE");
                }
                if (mScrollEventListener != null) {
                    mScrollEventListener.onScrollMove();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                post(mScrollToNearestTickRunnable);
                mIsSliderPressed = false;
                break;
        }
        // Always delegates, so the base class still performs dragging and flinging.
        return super.onTouchEvent(event);
    }

    @Override
    public void fling(int velocityX) {
        if (Math.abs(velocityX) < MAX_FLING_VELOCITY) {
            super.fling(velocityX);
        } else {
            super.fling(velocityX < 0 ? -(MAX_FLING_VELOCITY) : MAX_FLING_VELOCITY);
        }
    }

    public void clear() {
        removeCallbacks(mScrollToNearestTickRunnable);
        removeCallbacks(mScrollStoppedCheckerRunnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A snap still pending when the camera is left would end the scroll on the gone camera's settings.
        clear();
    }

    private final SeekBarAccessibilityDelegate mSeekBarAccessibilityDelegate = new SeekBarAccessibilityDelegate();

    /**
     * A null listener also removes the accessibility delegate from the view.
     */
    public void setAccessibilityScrollActionListener(AccessibilityScrollListener accessibilityScrollListener) {
        mSeekBarAccessibilityDelegate.setAccessibilityScrollActionListener(accessibilityScrollListener);
        ViewCompat.setAccessibilityDelegate(this, accessibilityScrollListener != null ? mSeekBarAccessibilityDelegate : null);
    }

    private final Runnable mScrollToNearestTickRunnable = new Runnable() {
        @Override
        public void run() {
            // ACTION_UP and ACTION_CANCEL re-post this runnable, so a skipped snap still happens
            // after release.
            if (mIsSliderPressed) {
                return;
            }
            if (mIsApertureSlider) {
                Log.i(TAG, "NearestTickRunnable : " + mIsTapValueToShutterAvailable + " mApertureShutterProgress : " + mApertureShutterProgress + " isScrolling : " + mIsScrolling + " distance : " + mMinDistanceFromCenter);
                mIsTapValueToShutterAvailable = false;
                mApertureShutterProgress = -1;
            }
            if (mMinDistanceFromCenter > 0) {
                // The scrollTo re-enters onScrollChanged synchronously, which recomputes the
                // closest tick and re-posts this runnable. When the view already rests on a tick
                // the distance is 0 and no scroll is made.
                int scrollX = (int) (mImageViewList[mClosestImageViewIndex].getLeft() + mImageViewList[mClosestImageViewIndex].getMeasuredWidth() / 2);
                if (mIsApertureSlider) {
                    Log.i(TAG, "NearestTickRunnable x : " + scrollX + " y : " + mScrollTop);
                }
                scrollTo(scrollX, mScrollTop);
            }
            if (mIsScrolling && mScrollEventListener != null) {
                mScrollEventListener.onScrollEnd();
            }
            // Clearing this lets the stopped checker start the label fade, and lets the next
            // scroll record a new start x.
            mIsScrolling = false;
        }
    };

    /**
     * Labels inside the hide zone get an immediate alpha from the interpolator plus an animator
     * toward 0. That set only starts once the stopped checker sees the scroll at rest.
     */
    private void setTextLabelAlpha(int scrollX) {
        mAlphaAnimatorSet = new AnimatorSet();
        int maxWidth = 0;
        int between = 0;
        int rightEdge = 0;
        for (TextView item : mTextViewList) {
            float itemX = (float) (item.getLeft() + (item.getWidth() / 2.0));
            float distanceFromCenterX = Math.abs(itemX - scrollX);
            if (distanceFromCenterX <= getHideOffset()) {
                float alpha = 1.0f - TEXT_HIDE_INTERPOLATOR.getInterpolation(1.0f - (distanceFromCenterX / getHideOffset()));
                item.setAlpha(alpha);
                mAlphaAnimatorSet.playTogether(getAlphaAnimator(item, alpha));
            } else {
                // Padding is half the width, so this is the label's distance from the visible edge
                // minus the side margin. Example: padding 500, distance 450 and a margin of 20
                // give 30, so the alpha is 30 / FADING_EDGE_LENGTH.
                float fadeLength = Math.max(Math.abs(getPaddingLeft() - distanceFromCenterX) - SIDE_MARGIN, 0);
                if (fadeLength > FADING_EDGE_LENGTH) {
                    item.setAlpha(1.0f);
                } else {
                    item.setAlpha(fadeLength / FADING_EDGE_LENGTH);
                }
            }
            // Rotated labels are measured by height, since that is their extent along the slider.
            maxWidth = Math.max(maxWidth, getRotation() == 0.0f ? item.getWidth() : item.getHeight());
            between = Math.max(between, item.getLeft() - rightEdge);
            rightEdge = item.getRight();
        }
        if (mTextDisplayMaxCount > 0) {
            // Clips the label panel to a window centered on the current value. Example: a widest
            // label of 40, a largest gap of 20 and a count of 3 give 40·3 + 20·2 = 160, clipped to
            // ±80.
            final int limit = maxWidth * mTextDisplayMaxCount + between * (mTextDisplayMaxCount - 1);
            int visibleAreaOffset = limit / 2;
            View rightPanel = mViewBinding.rightPanel;
            Rect clipRect = RectFactory.create(scrollX - visibleAreaOffset, 0,
                    scrollX + visibleAreaOffset, rightPanel.getHeight());
            rightPanel.setClipBounds(clipRect);
        }
    }

    private Animator getAlphaAnimator(View target, float alpha) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(alpha, 0f);
        // Duration scales with the starting alpha, so an alpha of 0.5 fades in 200 ms.
        valueAnimator.setDuration((int) (TEXT_HIDE_ANIMATION_DURATION * alpha));
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.addUpdateListener(animation -> target.setAlpha((Float) animation.getAnimatedValue()));
        return valueAnimator;
    }

    private void setTextLabelAlphaWithoutAnimation(int scrollX) {
        for (TextView item : mTextViewList) {
            float itemX = (float) (item.getLeft() + (item.getWidth() / 2.0));
            float distanceFromCenterX = Math.abs(itemX - scrollX);
            // Hides labels at once rather than fading them, as needed when restoring a position.
            if (distanceFromCenterX <= getHideOffset()) {
                item.setAlpha(0.0f);
            } else {
                float fadeLength = Math.max(Math.abs(getPaddingLeft() - distanceFromCenterX) - SIDE_MARGIN, 0);
                if (fadeLength > FADING_EDGE_LENGTH) {
                    item.setAlpha(1.0f);
                } else {
                    item.setAlpha(fadeLength / FADING_EDGE_LENGTH);
                }
            }
        }
    }

    private void setTickAlpha(int scrollX) {
        for (int i = 0; i < mImageViewList.length; i++) {
            ImageView imageView = mImageViewList[i];
            float itemX = (float) (imageView.getLeft() + (imageView.getWidth() / 2.0));
            float distanceFromCenterX = Math.abs(itemX - scrollX);
            // Tracks the closest tick for the snap. This depends on mMinDistanceFromCenter having
            // been reset first, as onScrollChanged does.
            if (distanceFromCenterX < mMinDistanceFromCenter) {
                mMinDistanceFromCenter = Math.abs(itemX - scrollX);
                mClosestImageViewIndex = i;
            }
            float fadeLength = Math.max(Math.abs(getPaddingLeft() - distanceFromCenterX) - SIDE_MARGIN, 0);
            if (fadeLength > FADING_EDGE_LENGTH) {
                imageView.setAlpha(1.0f);
            } else {
                imageView.setAlpha(fadeLength / FADING_EDGE_LENGTH);
            }
        }
    }

    private float getHideOffset() {
        if (getRotation() == 0f) {
            // overlap on horizontal mode
            return Math.max(mHideOffset, mActiveTextWidthSupplier.get());
        } else {
            return mHideOffset;
        }
    }

    private Supplier<Integer> mActiveTextWidthSupplier = () -> 0;

    public void setActiveTextWidthSupplier(Supplier<Integer> activeTextWidthSupplier) {
        mActiveTextWidthSupplier = activeTextWidthSupplier;
    }

    private void translateTo(int step, boolean isSmoothScroll) {
        int x;
        // For aperture sliders the laid-out tick center is used. It matches step·mItemWidth
        // because updateLayoutChildViews centers each tick on that x.
        if (mIsApertureSlider && mImageViewList.length > 0 && step >= 0 && step < mImageViewList.length) {
            View childAt = mImageViewList[step];
            x = Math.round(childAt.getLeft() + childAt.getWidth() / (float) 2);
        } else {
            x = step * mItemWidth;
        }

        if (FoldUtil.isFoldableDevice()) {
            // Remembered on foldables so that a later layout restore returns to this step.
            mPreviousStepForRestore = step;
        }

        if (mIsApertureSlider) {
            Log.i(TAG, "translateTo-smooth : " + isSmoothScroll +" X : " + x + " Y : " + 0);
        }
        if (isSmoothScroll) {
            smoothScrollTo(x, 0);
        } else {
            scrollTo(x, 0);
        }
    }

    private final Runnable mScrollStoppedCheckerRunnable = new Runnable() {
        @Override
        public void run() {
            int currentX = getScrollX();
            // Fires only when the position held still for a whole interval, the finger is up and
            // the snap cleared mIsScrolling. It then restarts the most recently built label fade
            // set.
            if ((mCurrentX - currentX == 0) && !mIsSliderPressed && !mIsScrolling && mAlphaAnimatorSet != null) {
                if (mAlphaAnimatorSet.isRunning()) {
                    mAlphaAnimatorSet.cancel();
                }
                mAlphaAnimatorSet.start();
                removeCallbacks(mScrollStoppedCheckerRunnable);
            } else {
                // Still moving, so it records the position and polls again after the same
                // interval.
                mCurrentX = getScrollX();
                postDelayed(mScrollStoppedCheckerRunnable, TIME_TO_WAIT);
            }
        }
    };

    /**
     * Returns at most one index, and only when entering a range different from the last one.
     * Example with ranges [0,20] and [100,140]: x 110 gives [1], x 115 gives [], x 60 gives [] and
     * resets, and x 120 gives [1] again.
     */
    public List<Integer> getHapticList(int scrollX) {
        List<Integer> hapticValueIndexList = new ArrayList<>();
        for (int i = 0; i < mBarRangeArray.size(); i++) {
            if (mBarRangeArray.get(i).contains(scrollX)) {
                if (i != mCurrentHapticIndex) {
                    mCurrentHapticIndex = i;
                    hapticValueIndexList.add(i);
                }
                return hapticValueIndexList;
            }
        }
        mCurrentHapticIndex = INVALID_STEP;
        return hapticValueIndexList;
    }

    public void addSliderViewRange() {
        // Ranges are built once, after the first changed layout has set mItemWidth. Later label
        // rebuilds keep them.
        if (!mBarRangeArray.isEmpty()) {
            return;
        }
        final int hapticWidth = (int) getResources().getDimension(R.dimen.pro_focus_slider_thumb_width);
        final int stepPadding = hapticWidth / 2;
        int x = (int) ((0) * mItemWidth);
        // The first step only extends to the right, since scroll x cannot go below 0.
        mBarRangeArray.add(new Range<>(x, x + stepPadding));

        for (int i = 1; i < mImageViewList.length; i++) {
            x = i * mItemWidth;
            // Ticks hidden by the hide interval get no range, so crossing them causes no haptic.
            if (mImageViewList[i].getVisibility() == View.VISIBLE) {
                mBarRangeArray.add(new Range<>(x - stepPadding, x + stepPadding));
            }
        }
    }

    public void setKeyboardEventListener(KeyboardEventListener keyboardEventListener) {
        mKeyboardEventListener = keyboardEventListener;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On foldables the arrow keys are handed to the listener instead of scrolling. All other
        // keys go to the base class.
        if (mKeyboardEventListener != null && FoldUtil.isFoldableDevice() && isEnabled()) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                mKeyboardEventListener.onKeyboardLeftKey();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                mKeyboardEventListener.onKeyboardRightKey();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void showAutoModeLayout() {
        mIsAutoMode = true;
        // Resetting the step makes the next manual scroll report its step even if it matches the
        // old one.
        mPreviousStep = INVALID_STEP;
        mViewBinding.rightPanel.setVisibility(View.INVISIBLE);
        // Posted so that centering uses the item width from any pending layout.
        post(this::translateToCenterInternal);
    }

    public void showManualModeLayout(int step) {
        mIsAutoMode = false;
        mViewBinding.rightPanel.setVisibility(View.VISIBLE);
        // The runnable carries the absolute step. translateToManualStep later subtracts the
        // range's lower bound.
        Runnable translation = new FocusScrollRunnable(this, step, 1);
        post(translation);
    }

    public boolean isAutoMode() {
        return mIsAutoMode;
    }

    /**
     * Replaces only mLabels, leaving mAllLabels for updateLabelViews. The new children are not
     * measured yet, so the one-shot listeners below redo the positions after the panels lay out.
     */
    public void addAllLabels(Range<Integer> sliderRange, CharSequence[] labels, boolean isNeedToRemoveAllPendingEvents) {
        mSliderRange = sliderRange;
        mLabels = labels;
        updateHorizontalView();
        initScrollViewProperties();
        updateLayoutChildViews();
        mViewBinding.rightPanel.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Removes itself first so that its own margin changes cannot trigger it again.
                mViewBinding.rightPanel.removeOnLayoutChangeListener(this);
                updateLayoutChildViews();
                setTextLabelAlpha(mCurrentX);
            }
        });

        mViewBinding.centerPanel.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                mViewBinding.centerPanel.removeOnLayoutChangeListener(this);
                // Restores the previous step's scroll position once the new ticks have real
                // positions.
                updateScrollPosition();
            }
        });
    }

    private void updateHorizontalView() {
        mViewBinding.centerPanel.removeAllViews();
        mViewBinding.rightPanel.removeAllViews();
        addItem();
    }

    /**
     * Walks the steps with start advancing by mItemWidth. Each tick's left margin of start − half
     * its width centers it on start.
     */
    private void updateLayoutChildViews() {
        float labelTextSize = getResources().getDimension(R.dimen.pro_settings_horizontal_text_size);
        int start = 0;
        int textViewIndex = 0;
        int labelTotalLength = mRangeBasedDisplayedStepCount ? mDisplayedStepCount : mLabels.length;
        for (int i = 0; i < labelTotalLength; i++) {
            if (mTextViewIndexList.contains(i)) {
                TextView item = mTextViewList.get(textViewIndex);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) item.getLayoutParams();
                int labelIndex = i;
                if (mRangeBasedDisplayedStepCount) {
                    // In range-based mode a label's index is its position in the index list, not
                    // the step number.
                    labelIndex = mTextViewIndexList.indexOf(i);
                }
                int labelWidth = (int) TextUtil.getStringWidth(mLabels[labelIndex].toString(), labelTextSize);
                if (getRotation() == 0) {
                    if (!mRangeBasedDisplayedStepCount && i == 0) {
                        // Unrotated, the first label ends at the first tick and the last one
                        // begins at it. This keeps the edge labels inside the content width.
                        layoutParams.leftMargin = -labelWidth;
                    } else if (i == labelTotalLength - 1) {
                        if (mRangeBasedDisplayedStepCount) {
                            layoutParams.leftMargin = start - labelWidth / 2;
                            layoutParams.rightMargin = -labelWidth / 2;
                        } else {
                            layoutParams.leftMargin = start;
                            layoutParams.rightMargin = -labelWidth;
                        }
                    } else {
                        layoutParams.leftMargin = start - labelWidth / 2;
                    }
                    layoutParams.topMargin = 0;
                    item.setTranslationY(0.0f);
                } else {
                    layoutParams.leftMargin = start - labelWidth / 2;
                    if (i == labelTotalLength - 1) {
                        layoutParams.rightMargin = -labelWidth / 2;
                    }
                    layoutParams.bottomMargin = 0;

                    // Labels are counter-rotated, so the half-difference of measured width and
                    // height re-centers them. A 60×20 label shifts 20 px, upward unless in reverse
                    // landscape.
                    float translationY = (float) (item.getMeasuredWidth() - item.getMeasuredHeight()) / 2;
                    if (!FoldUtil.isLandscapeReverse(getContext())) {
                        translationY = -translationY;
                    }
                    item.setTranslationY(translationY);

                }
                // Only labels within the hide offset of x 0 start hidden, matching a slider
                // scrolled to its first step.
                if (start <= getHideOffset()) {
                    item.setAlpha(0.0f);
                } else {
                    item.setAlpha(1.0f);
                }
                item.setLayoutParams(layoutParams);
                textViewIndex++;
            }
            ImageView imageView = mImageViewList[i];
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.leftMargin = start - imageView.getMeasuredWidth() / 2;
            if (i == labelTotalLength - 1) {
                layoutParams.rightMargin = -imageView.getMeasuredWidth() / 2;
            }
            if (mIsApertureSlider && mDotValue > 0 ) {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            }
            imageView.setLayoutParams(layoutParams);

            // With an interval of 3 and 8 steps, ticks 0, 3, 6 and 7 stay visible. The last tick
            // is always kept.
            if (mHideDisplayedStepInterval != 0 && !(i % mHideDisplayedStepInterval == 0 || i == labelTotalLength - 1)) {
                imageView.setVisibility(View.INVISIBLE);
            }
            start += mItemWidth;
        }
    }

    private void updateScrollPosition() {
        // A negative step, as in auto mode, leaves the scroll position untouched.
        if (mPreviousStep < 0) {
            return;
        }
        // The new label set may have fewer steps, so the old step is clamped to the last tick.
        if (mPreviousStep >= mImageViewList.length) {
            mPreviousStep = mImageViewList.length - 1;
        }
        if (mIsApertureSlider) {
            Log.i(TAG, "updateScrollPosition X : " + mImageViewList[mPreviousStep].getLeft() + " Y : " + 0);
        }
        scrollTo(mImageViewList[mPreviousStep].getLeft(), 0);
    }

    public void resetSlider() {
        // Integer halving selects the middle step without a smooth scroll, as in auto-mode
        // centering.
        int labelTotalLength = mRangeBasedDisplayedStepCount ? mDisplayedStepCount : mLabels.length;
        translateTo(labelTotalLength / 2, false);
    }

    public void updateLabelViews(Range<Integer> sliderRange) {
        // Unchanged ranges are ignored, so repeated calls do not rebuild the views.
        if (!mSliderRange.equals(sliderRange)) {
            mSliderRange = sliderRange;
            // The upper bound is exclusive, so a range of [2, 6] keeps labels 2 through 5, which
            // is four steps.
            mLabels = Arrays.copyOfRange(mAllLabels, sliderRange.getLower(), sliderRange.getUpper());
            updateHorizontalView();
            initScrollViewProperties();
            updateLayoutChildViews();
            // Same deferred relayout as in addAllLabels, because the recreated children are
            // unmeasured.
            mViewBinding.rightPanel.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    mViewBinding.rightPanel.removeOnLayoutChangeListener(this);
                    updateLayoutChildViews();
                    setTextLabelAlpha(mCurrentX);
                }
            });

            mViewBinding.centerPanel.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    mViewBinding.centerPanel.removeOnLayoutChangeListener(this);
                    updateScrollPosition();
                }
            });
        }
    }

    public void setProScrollerMoveListener(ScrollMoveListener proVideoKeyScreenDisplayItem) {
        mProScrollerMoveListener = proVideoKeyScreenDisplayItem;
    }

    public void setProScrollerTapListener(ScrollTapListener proScrollTapListener) {
        mProScrollerTapListener = proScrollTapListener;
    }

    public void setProScrollerChangeListener(ScrollChangedListener proScrollerChangeListener) {
        mProScrollerChangeListener = proScrollerChangeListener;
    }

    public void setProScrollReachListener(ScrollReachListener proScrollReachListener) {
        mProScrollerReachListener = proScrollReachListener;
    }

    public void setScrollEventListener(ScrollEventListener scrollEventListener) {
        mScrollEventListener = scrollEventListener;
    }

    @Override
    public void setRotation(float rotation) {
        super.setRotation(rotation);
        // Labels turn opposite to the slider so they stay upright: 90 maps to −90, 270 or −90 map
        // to 90, and any other value is passed unchanged.
        float textRotation = rotation;
        if (rotation == 90) {
            textRotation = -90;
        } else if (rotation == 270 || rotation == -90) {
            textRotation = 90;
        }
        final float counterRotation = textRotation;
        mTextViewList.forEach(textView -> textView.setRotation(counterRotation));
    }

    @Override
    public void setLayoutState(LayoutState layoutState) {
        mLayoutState = layoutState;
    }

    public interface ScrollMoveListener {
        void onScrollMove(float progress);
    }

    public interface ScrollTapListener {
        void onScrollTap(float progress);
    }

    public interface ScrollChangedListener {
        void onScrollChanged(int value);
    }

    public interface ScrollReachListener {
        void onScrollReached();
    }

    public interface ScrollEventListener {
        void onScrollStart(boolean isAutoMode);

        void onScrollMove();

        void onScrollEnd();
    }

    public interface KeyboardEventListener {
        void onKeyboardLeftKey();

        void onKeyboardRightKey();
    }

    /**
     * Gives package code, such as the posted FocusScrollRunnable, access to the private
     * post-layout restore.
     */
    static void applyLayoutVisibility(ProFocusHorizontalScrollView view, int origVisible) {
        view.applyVisibilityAfterLayout(origVisible);
    }

    /**
     * Takes an absolute value, which translateToManualStepInternal converts to a slider index.
     */
    static void translateToManualStep(ProFocusHorizontalScrollView view, int step) {
        view.translateToManualStepInternal(step);
    }
}
