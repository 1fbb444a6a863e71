/*
 * Implements a horizontally scrolling step slider: a row of tick images with text labels, where
 * the tick under the view's horizontal center is the selected step. The constructors read styled
 * attributes, and addItem builds one tick per step plus the labelled text views. On the first
 * layout, onLayout pads the content by half the width, spaces the ticks mItemWidth apart and
 * builds the haptic ranges. Each scroll change maps the scroll x to a step, notifies the listeners
 * and recomputes label and tick alpha, then re-posts two runnables. One snaps to the nearest tick
 * once changes pause; the other starts the label fade once scroll x stops moving. A tap is turned
 * into a smooth scroll to the nearest tick, and on a foldable's main screen a layout change hides
 * the view until a posted runnable restores its position and visibility.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.widget;

import app.databinding.ThreeRowLayoutBinding;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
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

public class ProHorizontalScrollView extends HorizontalScrollView implements Scrollable {
    private static final String TAG = "ProHorizontalScrollView";
    /**
     * Delay in milliseconds between polls of the scroll-stopped checker, which compares scroll x
     * across two consecutive polls to decide that motion has ended.
     */
    private static final int TIME_TO_WAIT = 100;
    /**
     * Marker for mPreviousStep meaning no step is known; auto mode sets it, updateScrollPosition
     * skips restoring on a negative step, and onLayout's foldable restore needs either a real step
     * or auto mode.
     */
    private static final int INVALID_STEP = -1;
    /**
     * Shapes how label alpha falls as a label nears the scroll center in setTextLabelAlpha.
     */
    private static final Interpolator TEXT_HIDE_INTERPOLATOR = new SineInOut80();
    /**
     * Fade length for a fully opaque label; getAlphaAnimator scales it by the label's starting
     * alpha.
     */
    private static final int TEXT_HIDE_ANIMATION_DURATION = 400;
    /**
     * Set from ACTION_DOWN until ACTION_UP or ACTION_CANCEL; both posted runnables do nothing
     * while it is set, so a held finger is never snapped or faded out from under.
     */
    private boolean mIsSliderPressed = false;
    /**
     * Number of steps between labelled ticks when there is one tick per label; 1 gives every tick
     * a label.
     */
    private int mTextSkipInterval;
    /**
     * When positive, setTextLabelAlpha clips the label panel to about this many label widths
     * around the center; the default of -1 leaves it unclipped.
     */
    private int mTextDisplayMaxCount;
    /**
     * When nonzero, updateLayoutChildViews keeps visible only ticks whose index is a multiple of
     * this value, plus the last tick.
     */
    private int mHideDisplayedStepInterval;
    /**
     * When true, mDisplayedStepCount ticks are drawn and the labels are spread over them; when
     * false there is one tick per label.
     */
    private boolean mRangeBasedDisplayedStepCount;
    /**
     * Distance from the center within which labels are hidden; initScrollViewProperties derives it
     * from mHideStepInterval and mItemWidth.
     */
    private float mHideOffset;
    private int mHideStepInterval;
    /**
     * Lower bound in pixels for mItemWidth; zero disables the bound.
     */
    private int mMinDisplayedStepDistance;
    /**
     * Pixel spacing between neighbouring ticks, so step n sits at scroll x n * mItemWidth.
     */
    private int mItemWidth;
    private int mDisplayedStepCount;
    private CharSequence[] mLabels;
    /**
     * Built anew by every setTextLabelAlpha call and started by the scroll-stopped checker, so the
     * fade always runs from the alphas of the latest scroll position.
     */
    private AnimatorSet mAlphaAnimatorSet;
    /**
     * Last step passed to the change listener, counted from the lower bound of mSliderRange; used
     * to report a step only when it changes.
     */
    private int mPreviousStep;
    /**
     * Index into mBarRangeArray of the haptic range the scroll x last entered, or -1 while it is
     * outside all of them.
     */
    private int mCurrentHapticIndex = -1;
    /**
     * Scroll-x ranges around the visible ticks that trigger the reach listener; filled once by
     * addSliderViewRange.
     */
    private final ArrayList<Range<Integer>> mBarRangeArray = new ArrayList<>();
    /**
     * Set by the first onScrollChanged of a motion and cleared by the nearest-tick runnable, so it
     * marks a motion that has not yet been snapped.
     */
    private boolean mIsScrolling;
    /**
     * Scroll x seen at the previous poll of the stopped checker, or at the start of a motion.
     */
    private int mCurrentX;
    private int mScrollTop;
    /**
     * Distance from the center to the closest tick found by setTickAlpha; onScrollChanged resets
     * it to the view width before each search, and mClosestImageViewIndex names that tick.
     */
    private float mMinDistanceFromCenter;
    private int mClosestImageViewIndex;
    private ImageView[] mImageViewList;
    /**
     * Largest fling speed, read from resources; fling clamps larger speeds to it.
     */
    private final int MAX_FLING_VELOCITY;
    /**
     * Together with FADING_EDGE_LENGTH this defines the edge fade: within SIDE_MARGIN of a view
     * edge items are invisible, and over the next FADING_EDGE_LENGTH pixels their alpha ramps up
     * to 1.
     */
    private final int SIDE_MARGIN;
    private final float FADING_EDGE_LENGTH;
    private ScrollChangedListener mProScrollerChangeListener;
    private ScrollReachListener mProScrollerReachListener;
    private ScrollMoveListener mProScrollerMoveListener;
    private ScrollTapListener mProScrollerTapListener;

    private boolean mIsAutoMode;
    private boolean mIsApertureSlider;
    /**
     * Set when a tap on the aperture slider picked a new step; onScrollChanged then reports
     * mApertureShutterProgress through the tap listener in place of the move progress.
     */
    private boolean mIsTapValueToShutterAvailable;
    /**
     * Progress in 0..1 of a pending tap, or -1 when no tap is pending.
     */
    private float mApertureShutterProgress;
    /**
     * Label value whose tick gets the dot drawable; the attribute is stored in tenths, so an
     * attribute of 24 gives 2.4.
     */
    private float mDotValue;

    private ThreeRowLayoutBinding mViewBinding;
    /**
     * Value range of the slider; reported values are its lower bound plus the step, and targets
     * passed to showManualModeLayout are turned into steps by subtracting it.
     */
    private Range<Integer> mSliderRange;
    /**
     * Full label set from the attributes; updateLabelViews cuts mLabels out of it.
     */
    private CharSequence[] mAllLabels;
    private ScrollEventListener mScrollEventListener;
    private KeyboardEventListener mKeyboardEventListener;
    private final SeekBarAccessibilityDelegate mSeekBarAccessibilityDelegate;
    /**
     * Gives the width of the active value text; getHideOffset widens the hidden zone to at least
     * this width while the view is unrotated.
     */
    private Supplier<Integer> mActiveTextWidthSupplier;
    /**
     * Snaps to the nearest tick; onScrollChanged removes and re-posts it with a 100 ms delay on
     * every change, so it runs only once changes pause.
     */
    private final Runnable mScrollToNearestTickRunnable;
    private LayoutState mLayoutState;
    private int mScrollOrientation = 0;
    private boolean mIsNeedToSkipAutoScrollChanged = false;
    /**
     * Visibility to restore after a foldable relayout; it stays set across repeated layouts until
     * onLayoutVisibilityChanged clears it, so the INVISIBLE state that onLayout sets is never
     * taken as the target.
     */
    private Integer mPendingVisibility = null;
    /**
     * Step to scroll back to after a foldable relayout; translateTo and onLayout keep it current.
     */
    private int mPreviousStepForRestore;
    /**
     * Polls every TIME_TO_WAIT ms until scrolling stops, then starts the label fade.
     */
    private final Runnable mScrollStoppedCheckerRunnable;

    /**
     * Tick indices that carry a label, in ascending order; mTextViewList holds the label views in
     * the same order.
     */
    private ArrayList<Integer> mTextViewIndexList;
    private ArrayList<TextView> mTextViewList;

    /**
     * Builds the view from code only; init gets null attributes, so no styled attribute is read
     * and the label, step and interval fields keep their field defaults.
     */
    public ProHorizontalScrollView(Context context) {
        super(context);

        mIsSliderPressed = false;
        mIsAutoMode = true;
        mIsApertureSlider = false;
        mIsTapValueToShutterAvailable = false;
        mApertureShutterProgress = -1;
        mDotValue = 0;
        mSliderRange = new Range<>(0, 0);

        mSeekBarAccessibilityDelegate = new SeekBarAccessibilityDelegate();
        MAX_FLING_VELOCITY = getResources().getInteger(R.integer.max_apertureslider_fling_velocity);
        SIDE_MARGIN = (int) getResources().getDimension(R.dimen.pro_button_bottom_margin);
        // Four times the dimension behind SIDE_MARGIN, kept as a float so the fade divisor is not
        // truncated.
        FADING_EDGE_LENGTH = getResources().getDimension(R.dimen.pro_button_bottom_margin) * 4;
        mPreviousStep = INVALID_STEP;

        // Scrolls to the center of the tick that setTickAlpha found closest during the last scroll
        // change, then ends the motion.
        mScrollToNearestTickRunnable = new Runnable() {
            @Override
            public void run() {
                // A finger still on the slider owns the position; ACTION_UP and ACTION_CANCEL post
                // this runnable again.
                if (mIsSliderPressed) {
                    return;
                }

                if (mIsApertureSlider) {
                    Log.i(TAG, "NearestTickRunnable : " + mIsTapValueToShutterAvailable
                            + " mApertureShutterProgress : " + mApertureShutterProgress
                            + " isScrolling : " + mIsScrolling + " distance : " + mMinDistanceFromCenter);
                    // Any tap progress still pending is discarded, so a tap is reported only by a
                    // scroll change that happens before the snap.
                    mIsTapValueToShutterAvailable = false;
                    mApertureShutterProgress = -1;
                }

                // Zero means a tick already sits exactly at the center, so no scroll is needed.
                if (mMinDistanceFromCenter > 0) {
                    final int x = mImageViewList[mClosestImageViewIndex].getLeft()
                            + mImageViewList[mClosestImageViewIndex].getMeasuredWidth() / 2;

                    if (mIsApertureSlider) {
                        Log.i(TAG, "NearestTickRunnable x : " + x + " y : " + mScrollTop);
                    }
                    // scrollTo re-enters onScrollChanged, which re-posts this runnable, but
                    // mIsScrolling is cleared below afterwards, so that later run does not fire
                    // onScrollEnd a second time.
                    scrollTo(x, mScrollTop);
                }

                if (mIsScrolling && mScrollEventListener != null) {
                    mScrollEventListener.onScrollEnd();
                }
                mIsScrolling = false;
            }
        };

        mActiveTextWidthSupplier = new DefaultValueSupplier(0);
        // Restarts itself every TIME_TO_WAIT ms until the scroll has settled; onScrollChanged
        // starts the chain at the first change of a motion.
        mScrollStoppedCheckerRunnable = new Runnable() {
            @Override
            public void run() {
                final int newX = getScrollX();
                // Needs scroll x unchanged over one poll, no finger down, and the snap runnable
                // already done; a null set means no label alpha pass has run yet.
                if (mCurrentX - newX == 0 && !mIsSliderPressed && !mIsScrolling && mAlphaAnimatorSet != null) {
                    // Cancelling first makes the fade restart from the alphas of the latest pass
                    // rather than continue an older one.
                    if (mAlphaAnimatorSet.isRunning()) {
                        mAlphaAnimatorSet.cancel();
                    }
                    mAlphaAnimatorSet.start();
                    removeCallbacks(mScrollStoppedCheckerRunnable);
                } else {
                    // Records the current x so the next poll can see whether it moved; the chain
                    // ends only when the condition above holds.
                    mCurrentX = getScrollX();
                    postDelayed(mScrollStoppedCheckerRunnable, TIME_TO_WAIT);
                }
            }
        };

        init(context, null);
    }

    /**
     * Inflated from XML; same setup as the code-only constructor, but init reads the styled
     * attributes.
     */
    public ProHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mIsSliderPressed = false;
        mIsAutoMode = true;
        mIsApertureSlider = false;
        mIsTapValueToShutterAvailable = false;
        mApertureShutterProgress = -1;
        mDotValue = 0;
        mSliderRange = new Range<>(0, 0);

        mSeekBarAccessibilityDelegate = new SeekBarAccessibilityDelegate();
        MAX_FLING_VELOCITY = getResources().getInteger(R.integer.max_apertureslider_fling_velocity);
        SIDE_MARGIN = (int) getResources().getDimension(R.dimen.pro_button_bottom_margin);
        FADING_EDGE_LENGTH = getResources().getDimension(R.dimen.pro_button_bottom_margin) * 4;
        mPreviousStep = INVALID_STEP;

        mScrollToNearestTickRunnable = new Runnable() {
            @Override
            public void run() {
                // Same rule as in the code-only constructor: wait for the finger to lift.
                if (mIsSliderPressed) {
                    return;
                }

                if (mIsApertureSlider) {
                    Log.i(TAG, "NearestTickRunnable : " + mIsTapValueToShutterAvailable
                            + " mApertureShutterProgress : " + mApertureShutterProgress
                            + " isScrolling : " + mIsScrolling + " distance : " + mMinDistanceFromCenter);
                    mIsTapValueToShutterAvailable = false;
                    mApertureShutterProgress = -1;
                }

                // Same snap as in the code-only constructor, to the center of the closest tick.
                if (mMinDistanceFromCenter > 0) {
                    final int x = mImageViewList[mClosestImageViewIndex].getLeft()
                            + mImageViewList[mClosestImageViewIndex].getMeasuredWidth() / 2;

                    if (mIsApertureSlider) {
                        Log.i(TAG, "NearestTickRunnable x : " + x + " y : " + mScrollTop);
                    }
                    scrollTo(x, mScrollTop);
                }

                if (mIsScrolling && mScrollEventListener != null) {
                    mScrollEventListener.onScrollEnd();
                }
                mIsScrolling = false;
            }
        };

        mActiveTextWidthSupplier = new DefaultValueSupplier(0);
        mScrollStoppedCheckerRunnable = new Runnable() {
            @Override
            public void run() {
                final int newX = getScrollX();
                // Same stop test as in the code-only constructor before the fade starts.
                if (mCurrentX - newX == 0 && !mIsSliderPressed && !mIsScrolling && mAlphaAnimatorSet != null) {
                    if (mAlphaAnimatorSet.isRunning()) {
                        mAlphaAnimatorSet.cancel();
                    }
                    mAlphaAnimatorSet.start();
                    removeCallbacks(mScrollStoppedCheckerRunnable);
                } else {
                    mCurrentX = getScrollX();
                    postDelayed(mScrollStoppedCheckerRunnable, TIME_TO_WAIT);
                }
            }
        };
        init(context, attrs);
    }

    /**
     * Fades a label from its current alpha to 0 over a time proportional to that alpha, so all
     * faded labels end together; an alpha of 0.5 gives 200 ms.
     */
    private Animator getAlphaAnimator(View view, float textViewAlpha) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(textViewAlpha, 0);
        valueAnimator.setDuration((int) (TEXT_HIDE_ANIMATION_DURATION * textViewAlpha));
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.addUpdateListener(animation -> view.setAlpha((Float) animation.getAnimatedValue()));

        return valueAnimator;
    }

    private float getHideOffset() {
        // When rotated, the active value text no longer lies along the slider axis, so only the
        // step-based offset applies.
        return getRotation() == 0 ? Math.max(mHideOffset, mActiveTextWidthSupplier.get()) : mHideOffset;
    }

    /**
     * Reads the layout attributes, inflates the three panels and builds the tick and label views;
     * addItem needs mLabels, so for the aperture slider the labels come from Util rather than from
     * the attributes.
     */
    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs,
                    R.styleable.ProHorizontalScrollView);
            mIsApertureSlider = typedArray.getBoolean(R.styleable.ProHorizontalScrollView_is_aperture_slider, false);
            // Defaults of 1 give one label per tick, one displayed step and a hidden zone of half
            // a step.
            mTextSkipInterval = typedArray.getInt(R.styleable.ProHorizontalScrollView_text_skip_interval, 1);
            mDisplayedStepCount = typedArray.getInt(R.styleable.ProHorizontalScrollView_displayed_step_count, 1);
            mHideStepInterval = typedArray.getInt(R.styleable.ProHorizontalScrollView_hide_step_interval, 1);
            if (mIsApertureSlider) {
                mLabels = Util.getVirtualApertureLabels();
                mAllLabels = Util.getVirtualApertureLabels();
                mDotValue = typedArray.getInt(R.styleable.ProHorizontalScrollView_dot_value, 0) / 10f;
            } else {
                // Read twice into separate arrays so mLabels can later be replaced by a slice
                // while mAllLabels keeps the full list.
                mLabels = typedArray.getTextArray(R.styleable.ProHorizontalScrollView_labels);
                mAllLabels = typedArray.getTextArray(R.styleable.ProHorizontalScrollView_labels);
            }
            mHideDisplayedStepInterval = typedArray.getInt(
                    R.styleable.ProHorizontalScrollView_hide_displayed_step_interval, 0);
            mRangeBasedDisplayedStepCount = typedArray.getBoolean(
                    R.styleable.ProHorizontalScrollView_range_based_displayed_step_count, false);
            mMinDisplayedStepDistance = typedArray.getDimensionPixelSize(
                    R.styleable.ProHorizontalScrollView_min_displayed_step_distance, 0);
            mTextDisplayMaxCount = typedArray.getInt(R.styleable.ProHorizontalScrollView_text_Display_max_count, -1);
            typedArray.recycle();
        }

        // Disables the overscroll glow, so the slider stops hard at both ends.
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Attaches the inflated panels to this view; leftPanel, centerPanel and rightPanel are
        // used throughout.
        mViewBinding = ThreeRowLayoutBinding.inflate(inflater, this, true);

        if (mIsApertureSlider && mDotValue > 0) {
            // A dot tick needs a taller tick panel, so its height is swapped for a dedicated
            // dimension.
            updateApertureSliderLayout();
        }

        addItem();
    }

    private void updateApertureSliderLayout() {
        RelativeLayout.LayoutParams centerPanelLayoutParams = (RelativeLayout.LayoutParams) mViewBinding.centerPanel
                .getLayoutParams();
        centerPanelLayoutParams.height = getResources()
                .getDimensionPixelSize(R.dimen.pro_slider_apertureslider_center_panel_height);
        mViewBinding.centerPanel.setLayoutParams(centerPanelLayoutParams);
    }

    /**
     * Derives the tick spacing from the measured width, so it must run after measure, as onLayout
     * and the label setters do.
     */
    private void initScrollViewProperties() {
        int maxIndex = mRangeBasedDisplayedStepCount ? mDisplayedStepCount : Math.min(mLabels.length,
                mDisplayedStepCount);
        // n ticks have n - 1 gaps, so 5 ticks across 1080 px with a 30 px side margin give (1080 -
        // 60) / 4 = 255 px.
        maxIndex -= 1;
        // With a single step there are no gaps; 1 avoids a division by zero.
        if (maxIndex == 0) {
            maxIndex = 1;
        }
        mItemWidth = (getMeasuredWidth() - SIDE_MARGIN * 2) / maxIndex;

        int maxDisplayStepDistance = getResources().getDimensionPixelSize(R.dimen.pro_max_displayed_step_distance);

        if (mMinDisplayedStepDistance > 0) {
            mItemWidth = Math.max(mMinDisplayedStepDistance, mItemWidth);
        }

        // A large width could spread a few steps too far apart, so the spacing is capped by a
        // resource maximum.
        if (mItemWidth >= maxDisplayStepDistance) {
            mItemWidth = maxDisplayStepDistance;
        }

        // The hidden zone ends half a step before the mHideStepInterval-th neighbour; with an
        // interval of 1 and a 255 px spacing, labels closer than 127.5 px to the center are
        // hidden.
        mHideOffset = mHideStepInterval * mItemWidth - (float) mItemWidth / 2;
    }

    /**
     * Builds one tick per step and one label for each index in mTextViewIndexList; it is the only
     * place the tick array and label list are created, and updateHorizontalView calls it again
     * after clearing the panels.
     */
    private void addItem() {
        mTextViewList = new ArrayList<>();
        mTextViewIndexList = new ArrayList<>();
        mImageViewList = new ImageView[mRangeBasedDisplayedStepCount ? mDisplayedStepCount : mLabels.length];

        if (!mRangeBasedDisplayedStepCount) {
            int i = 0;
            int j = 0;
            // Labels the first tick and then every mTextSkipInterval-th tick before the last; for
            // 10 labels and an interval of 3 this adds 0, 3 and 6.
            while (i < (mLabels.length - 1)) {
                mTextViewIndexList.add(i);
                i += mTextSkipInterval;
                j++;
            }

            // If the last regular label would sit one step before the final tick, that label is
            // dropped so the two do not crowd; 8 labels with an interval of 3 give 0, 3, 6, and
            // since 7 - 6 = 1, the 6 is removed before 7 is added.
            int remainder = (mLabels.length - 1) - (i - mTextSkipInterval);
            if (remainder == 1 && mTextSkipInterval > 1) {
                mTextViewIndexList.remove(j - 1);
            }
            mTextViewIndexList.add(mLabels.length - 1);
        } else {
            // Maps label i onto tick round(i * ratio); 5 labels across 9 ticks give a ratio of 2
            // and ticks 0, 2, 4, 6, 8.
            float ratio = ((float) mDisplayedStepCount - 1) / (mLabels.length - 1);
            for (int i = 0; i < mLabels.length; i++) {
                mTextViewIndexList.add(Math.round(i * ratio));
            }
        }

        int index = 0;
        for (int i = 0; i < (mRangeBasedDisplayedStepCount ? mDisplayedStepCount : mLabels.length); i++) {
            // In range-based mode index counts the labels already placed, so a labelled tick shows
            // the next unused label.
            CharSequence label = mLabels[mRangeBasedDisplayedStepCount ? index : i];

            if (mTextViewIndexList.contains(i)) {
                StrokedTextView textView = new StrokedTextView(getContext());
                textView.setStroke(true);
                textView.setStrokeWidth(getContext().getResources().getInteger(R.integer.pro_stroke_size));
                textView.setStrokeColor(getContext().getResources().getColor(R.color.pro_text_stroke_color, null));

                textView.setText(label);
                textView.setTextColor(Color.WHITE);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        getResources().getDimension(R.dimen.aperture_slider_label_text_size));
                // Labels are kept out of the accessibility tree, leaving the scroll view itself as
                // the node that is spoken.
                textView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);

                mTextViewList.add(textView);

                mViewBinding.rightPanel.addView(textView);
                index++;
            }

            ImageView imageView = new ImageView(getContext());
            // The dot drawable marks the tick whose label text equals the dot value's float
            // string, for example "2.4".
            if (mDotValue > 0 && label != null && !label.isEmpty() && label.equals(String.valueOf(mDotValue))) {
                imageView.setImageResource(R.drawable.pro_quick_slider_dot_ticker);
            } else {
                imageView.setImageResource(R.drawable.pro_quick_slider_ticker);
            }
            mViewBinding.centerPanel.addView(imageView);
            // Ticks are stored by step index; setTickAlpha and the snap logic read them back by
            // that index.
            mImageViewList[i] = imageView;
        }
    }

    @Override
    public void fling(int velocityX) {
        if (Math.abs(velocityX) < MAX_FLING_VELOCITY) {
            super.fling(velocityX);
        } else {
            velocityX = velocityX < 0 ? -MAX_FLING_VELOCITY : MAX_FLING_VELOCITY;
            super.fling(velocityX);
        }
    }

    /**
     * Sets each label's alpha for scroll position x and gathers fade animators for the labels near
     * the center into a new set; x is in content coordinates, which the half-width padding aligns
     * with the view center.
     */
    private void setTextLabelAlpha(int x) {
        mAlphaAnimatorSet = new AnimatorSet();
        int maxWidth = 0;
        int maxGap = 0;
        int prevRight = 0;
        for (TextView textView : mTextViewList) {
            float left = textView.getLeft();
            float width = textView.getWidth();
            float textCenterX = left + width / 2;
            float distanceFromCenter = Math.abs(textCenterX - x);
            // Near the center the interpolator lowers alpha as the distance shrinks, and the label
            // is also queued to fade fully out once scrolling stops.
            if (distanceFromCenter <= getHideOffset()) {
                float textViewAlpha = 1f - TEXT_HIDE_INTERPOLATOR
                        .getInterpolation(1f - distanceFromCenter / getHideOffset());
                textView.setAlpha(textViewAlpha);
                mAlphaAnimatorSet.playTogether(getAlphaAnimator(textView, textViewAlpha));
            } else {
                // Elsewhere alpha comes from the distance to the nearest view edge, since
                // paddingLeft is half the width; with a half width of 540, a 30 px margin and a
                // 120 px fade length, a label 400 px out gets (140 - 30) / 120, about 0.92.
                float alpha = Math.max(Math.abs(getPaddingLeft() - distanceFromCenter) - SIDE_MARGIN, 0);

                if (alpha > FADING_EDGE_LENGTH) {
                    textView.setAlpha(1f);
                } else {
                    float textViewAlpha = alpha / (FADING_EDGE_LENGTH);
                    textView.setAlpha(textViewAlpha);
                }
            }
            // Rotated labels lie along the slider with their height, so the height is what takes
            // up room on the axis.
            maxWidth = Math.max(maxWidth, getRotation() == 0.0f ? textView.getWidth() : textView.getHeight());
            maxGap = Math.max(maxGap, textView.getLeft() - prevRight);
            prevRight = textView.getRight();
        }

        // Clips to mTextDisplayMaxCount of the widest label plus the gaps between them; 3 labels
        // of 60 px with 40 px gaps give 260 px, from x - 130 to x + 130.
        if (mTextDisplayMaxCount > 0) {
            int firstCount = mTextDisplayMaxCount;
            int lastCount = firstCount - 1;
            View viewToClip = mViewBinding.rightPanel;
            int maxClipWidth = maxWidth * firstCount + lastCount * maxGap;
            viewToClip.setClipBounds(
                    RectFactory.create(x - maxClipWidth / 2, 0, x + maxClipWidth / 2, viewToClip.getHeight()));
        }
    }

    /**
     * Same edge fade as setTextLabelAlpha, but labels inside the hidden zone drop to 0 at once and
     * no animation is built; used when jumping to a position.
     */
    private void setTextLabelAlphaWithoutAnimation(int x) {
        for (TextView textView : mTextViewList) {
            float left = textView.getLeft();
            float width = textView.getWidth();
            float textCenterX = left + width / 2;
            float distanceFromCenter = Math.abs(textCenterX - x);
            if (distanceFromCenter <= getHideOffset()) {
                textView.setAlpha(0f);
            } else {
                float alpha = Math.max(Math.abs(getPaddingLeft() - distanceFromCenter) - SIDE_MARGIN, 0);

                if (alpha > FADING_EDGE_LENGTH) {
                    textView.setAlpha(1f);
                } else {
                    float textViewAlpha = alpha / (FADING_EDGE_LENGTH);
                    textView.setAlpha(textViewAlpha);
                }
            }
        }
    }

    /**
     * Applies the edge fade to the ticks and, in the same pass, records the tick closest to x for
     * the snap runnable.
     */
    private void setTickAlpha(int x) {
        for (int i = 0; i < mImageViewList.length; i++) {
            ImageView imageView = mImageViewList[i];
            float left = imageView.getLeft();
            float width = imageView.getWidth();
            float tickCenterX = left + width / 2;
            float distanceFromCenter = Math.abs(tickCenterX - x);

            // Strict less-than keeps the lower index when two ticks are equally close.
            if (distanceFromCenter < mMinDistanceFromCenter) {
                mMinDistanceFromCenter = distanceFromCenter;
                mClosestImageViewIndex = i;
            }

            float alpha = Math.max(Math.abs(getPaddingLeft() - distanceFromCenter) - SIDE_MARGIN, 0);

            if (alpha > FADING_EDGE_LENGTH) {
                imageView.setAlpha(1f);
            } else {
                float imageViewAlpha = alpha / (FADING_EDGE_LENGTH);
                imageView.setAlpha(imageViewAlpha);
            }
        }
    }

    /**
     * Moves to a step; the default target is step * mItemWidth, while the aperture slider uses the
     * actual center of the tick when the step is in range.
     */
    private void translateTo(int targetPos, boolean withAnimation) {
        int rawX = targetPos * mItemWidth;
        if (mIsApertureSlider && mImageViewList.length > 0 && targetPos >= 0
                && targetPos < mImageViewList.length) {
            final int left = mImageViewList[targetPos].getLeft();
            final int width = mImageViewList[targetPos].getWidth();
            rawX = Math.round(left + width / 2.0f);
        }

        if (FoldUtil.isFoldableDevice()) {
            // Remembers the step so a later foldable relayout can scroll back to it.
            mPreviousStepForRestore = targetPos;
        }

        if (mIsApertureSlider) {
            Log.i(TAG, "translateTo-smooth : " + withAnimation + " X : " + rawX
                    + " Y : 0");
        }

        if (withAnimation) {
            smoothScrollTo(rawX, 0);
        } else {
            scrollTo(rawX, 0);
        }
    }

    /**
     * Restores the last reported step after the tick panel is rebuilt, clamping it to the last
     * tick when the new label set is shorter.
     */
    private void updateScrollPosition() {
        if (mPreviousStep < 0) {
            return;
        }

        if (mPreviousStep >= mImageViewList.length) {
            mPreviousStep = mImageViewList.length - 1;
        }

        if (mIsApertureSlider) {
            Log.i(TAG, "updateScrollPosition X : " + mImageViewList[mPreviousStep].getLeft()
                    + " Y : 0");
        }

        // Scrolls to the tick's left edge, not its center; the snap runnable then centers it.
        scrollTo(mImageViewList[mPreviousStep].getLeft(), 0);
    }

    /**
     * Removes all ticks and labels and builds them again from the current mLabels.
     */
    private void updateHorizontalView() {
        mViewBinding.centerPanel.removeAllViews();
        mViewBinding.rightPanel.removeAllViews();

        addItem();
    }

    /**
     * Places each tick and label by margins so tick i is centered at i * mItemWidth within its
     * panel; it needs mItemWidth from initScrollViewProperties and measured children for tick
     * widths.
     */
    private void updateLayoutChildViews() {
        float textSize = getResources().getDimension(R.dimen.aperture_slider_label_text_size);
        int indexPaddingLeft = 0;
        int displayStepCount = mRangeBasedDisplayedStepCount ? mDisplayedStepCount : mLabels.length;
        int textViewIndex = 0;

        for (int i = 0; i < displayStepCount; i++) {
            if (mTextViewIndexList.contains(i)) {
                TextView textView = mTextViewList.get(textViewIndex);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();
                // In range-based mode the label belonging to tick i is found by its position in
                // mTextViewIndexList.
                int textWidth = (int) TextUtil
                        .getStringWidth(mLabels[mRangeBasedDisplayedStepCount ? mTextViewIndexList.indexOf(i) : i]
                                .toString(), textSize);

                if (getRotation() == 0.0f) {
                    // The first label ends at the first tick and the last begins at the last, so
                    // both stay beside the ticks; a negative right margin keeps the last label
                    // from widening the panel.
                    if (!mRangeBasedDisplayedStepCount && i == 0) {
                        layoutParams.leftMargin = -textWidth;
                    } else if (i == displayStepCount - 1) {
                        if (mRangeBasedDisplayedStepCount) {
                            layoutParams.leftMargin = indexPaddingLeft - textWidth / 2;
                            layoutParams.rightMargin = -textWidth / 2;
                        } else {
                            layoutParams.leftMargin = indexPaddingLeft;
                            layoutParams.rightMargin = -textWidth;
                        }
                    } else {
                        layoutParams.leftMargin = indexPaddingLeft - textWidth / 2;
                    }

                    layoutParams.topMargin = 0;
                    setZeroTranslationY(textView);
                } else {
                    // Rotated labels are always centered on their tick, and the translation makes
                    // up for the difference between their width and height.
                    layoutParams.leftMargin = indexPaddingLeft - textWidth / 2;
                    if (i == displayStepCount - 1) {
                        layoutParams.rightMargin = -textWidth / 2;
                    }
                    layoutParams.bottomMargin = 0;

                    if (FoldUtil.isLandscapeReverse(getContext())) {
                        setCenterTranslationY(textView);
                    } else {
                        setNegativeCenterTranslationY(textView);
                    }
                }

                // Labels start hidden inside the hidden zone, which is measured from scroll x 0
                // here.
                if (indexPaddingLeft <= getHideOffset()) {
                    textView.setAlpha(0f);
                } else {
                    textView.setAlpha(1f);
                }

                textView.setLayoutParams(layoutParams);
                textViewIndex++;
            }

            ImageView imageView = mImageViewList[i];
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            // Centers the tick on its slot; the last tick's negative right margin keeps the panel
            // width at exactly (n - 1) * mItemWidth.
            layoutParams.leftMargin = indexPaddingLeft - imageView.getMeasuredWidth() / 2;
            if (i == displayStepCount - 1) {
                layoutParams.rightMargin = -imageView.getMeasuredWidth() / 2;
            }

            if (mIsApertureSlider && mDotValue > 0) {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            }

            imageView.setLayoutParams(layoutParams);
            // With an interval of 2, ticks 1, 3 and 5 are hidden, while the last tick stays
            // visible whatever its index.
            if (mHideDisplayedStepInterval != 0 && i % mHideDisplayedStepInterval != 0
                    && i != displayStepCount - 1) {
                imageView.setVisibility(INVISIBLE);
            }
            indexPaddingLeft += mItemWidth;
        }
    }

    @Override
    public void setRotation(float rotation) {
        super.setRotation(rotation);
        convertTextViewRotation(rotation);
    }

    /**
     * Runs after a foldable relayout: the alphas are recomputed for the position to show, then the
     * saved visibility is applied and cleared.
     */
    private void onLayoutVisibilityChanged(int targetVisibility) {
        if (isAutoMode()) {
            setTextLabelAlphaWithoutAnimation(getScrollX());
            setTickAlpha(getScrollX());
        } else {
            // Uses the new mItemWidth, so the saved step lands on the right tick after the width
            // change.
            final int targetScrollX = mPreviousStepForRestore * mItemWidth;

            if (mIsApertureSlider) {
                Log.i(TAG, "onLaout X : " + targetScrollX + " Y : 0");
            }

            scrollTo(targetScrollX, 0);
            setTextLabelAlphaWithoutAnimation(targetScrollX);
            setTickAlpha(targetScrollX);
        }
        setVisibility(targetVisibility);
        mPendingVisibility = null;
    }

    /**
     * Maps a slider rotation of 90 to -90, and 270 or -90 to 90; any other value, such as 0, is
     * applied as it is.
     */
    private void convertTextViewRotation(float rotation) {
        if (rotation == 90.0f) {
            rotation = -90.0f;
        } else if (rotation == 270.0f || rotation == -90.0f) {
            rotation = 90.0f;
        }

        float finalRotation = rotation;
        mTextViewList.forEach(textView -> {
            textView.setRotation(finalRotation);
        });
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            // Half-width padding on both sides lets the first and last ticks reach the center, so
            // scroll x equals the position of the centered point.
            setPadding(getMeasuredWidth() / 2, 0, getMeasuredWidth() / 2, 0);
            initScrollViewProperties();
            updateLayoutChildViews();
            addSliderViewRange();
        }

        // Clears the flag set in onSizeChanged; scroll changes between a resize and this layout
        // are ignored.
        mIsNeedToSkipAutoScrollChanged = false;

        // On a foldable's main screen the view is hidden and repositioned in a posted runnable, so
        // the old scroll position is not shown against the new spacing.
        if (changed && FoldUtil.isDeviceTypeFold() && FoldUtil.isMainScreen()
                && (mPreviousStep != INVALID_STEP || isAutoMode())) {
            // Keeps the first saved visibility if a restore is already pending, since
            // getVisibility now returns INVISIBLE.
            if (mPendingVisibility == null) {
                mPendingVisibility = getVisibility();
            }
            final int targetVisibility = mPendingVisibility;
            setVisibility(INVISIBLE);
            mPreviousStepForRestore = mPreviousStep;
            this.post(new HorizontalScrollRunnable(this, targetVisibility, HorizontalScrollRunnable.LAYOUT));
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (FoldUtil.isFoldableDevice()) {
            mIsNeedToSkipAutoScrollChanged = true;
        }
    }

    private void setZeroTranslationY(TextView textView) {
        textView.setTranslationY(0);
    }

    /**
     * A label rotated by 90 degrees is offset by half the difference between its width and height;
     * in reverse landscape it moves down, otherwise up.
     */
    private void setCenterTranslationY(TextView textView) {
        textView.setTranslationY((textView.getMeasuredWidth() - textView.getMeasuredHeight()) / 2.0f);
    }

    private void setNegativeCenterTranslationY(TextView textView) {
        textView.setTranslationY(-((textView.getMeasuredWidth() - textView.getMeasuredHeight()) / 2.0f));
    }

    /**
     * Switches to auto mode: labels are hidden, no step is kept, and the view goes to the middle
     * step, for example step 4 of 9, after layout has run.
     */
    public void showAutoModeLayout() {
        mIsAutoMode = true;
        mPreviousStep = INVALID_STEP;
        mViewBinding.rightPanel.setVisibility(INVISIBLE);
        this.post(() -> {
            translateTo((mRangeBasedDisplayedStepCount ? mDisplayedStepCount : mLabels.length) / 2, false);
        });
    }

    /**
     * Switches to manual mode and scrolls to the value targetPos after layout; the value travels
     * in the runnable's visibility field.
     */
    public void showManualModeLayout(int targetPos) {
        mIsAutoMode = false;
        mViewBinding.rightPanel.setVisibility(VISIBLE);
        this.post(new HorizontalScrollRunnable(this, targetPos, HorizontalScrollRunnable.SHOW_MANUAL));
    }

    /**
     * Turns a value into a step by subtracting the range's lower bound and jumps there without
     * animation.
     */
    private void showManualModeLayoutInternal(int targetPos) {
        int prevX = getScrollX();
        translateTo(targetPos - mSliderRange.getLower(), false);
        // An unchanged scroll fires no onScrollChanged, so the alphas are recomputed here
        // directly.
        if (prevX == getScrollX()) {
            setTextLabelAlphaWithoutAnimation(getScrollX());
            setTickAlpha(getScrollX());
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if (mIsNeedToSkipAutoScrollChanged) {
            return;
        }

        // Starts the stopped checker only at the start of a motion; later changes just move the
        // position it compares.
        if (!mIsScrolling) {
            mCurrentX = l;
            removeCallbacks(mScrollStoppedCheckerRunnable);
            postDelayed(mScrollStoppedCheckerRunnable, TIME_TO_WAIT);
        }

        mIsScrolling = true;
        mScrollTop = t;
        // Resets the closest-tick search so the setTickAlpha call below finds a fresh minimum.
        mMinDistanceFromCenter = getMeasuredWidth();
        mClosestImageViewIndex = 0;

        if (mProScrollerChangeListener != null && !mIsAutoMode) {

            if (mIsApertureSlider) {
                Log.i(TAG, "onScrollChanged left = " + l + " isTapShutter : "
                        + mIsTapValueToShutterAvailable + " shutter progress : " + mApertureShutterProgress);

                if (!mIsTapValueToShutterAvailable) {
                    // Progress is scroll x over the left panel's width, clamped to 0..1; x = 300
                    // with a 1200 px panel gives 0.25.
                    float moveProgress = (float) l / (float) mViewBinding.leftPanel.getWidth();

                    moveProgress = moveProgress <= 0 ? 0 : moveProgress >= 1 ? 1 : moveProgress;
                    Log.i(TAG, "onScrollChanged moveProgress : " + moveProgress);
                    mProScrollerMoveListener.onScrollMove(moveProgress);
                } else {
                    // A pending tap is reported once and then cleared, so later changes of the
                    // same animated scroll do not report it again.
                    if (mApertureShutterProgress > -1) {
                        Log.i(TAG, "onScrollChanged onScrollTap : " + mApertureShutterProgress);
                        mProScrollerTapListener.onScrollTap(mApertureShutterProgress);
                        mApertureShutterProgress = -1;
                    }
                }
            }

            // Rounds to the nearest step and caps it at the last one; x = 380 with 255 px steps
            // gives round(1.49) = 1.
            int lastX = Math.min(Math.round((float) l / mItemWidth),
                    (mRangeBasedDisplayedStepCount ? mDisplayedStepCount : mLabels.length) - 1);
            Log.i(TAG, "onScrollChanged - prev step : " + mPreviousStep + " next step : " + lastX);
            if (lastX < 0) {
                return;
            }

            // The listener gets an absolute value, for example lower bound 10 plus step 1 gives
            // 11, and only when the step changes.
            if (mPreviousStep != lastX) {
                mProScrollerChangeListener.onScrollChanged(mSliderRange.getLower() + lastX);
                mPreviousStep = lastX;
            }
        }

        if (mProScrollerReachListener != null && !mIsAutoMode) {
            // A non-empty list means the scroll just entered a new haptic range.
            List<Integer> indexArray = getHapticList(l);
            if (!indexArray.isEmpty()) {
                mProScrollerReachListener.onScrollReached();
            }
        }

        setTextLabelAlpha(l);
        setTickAlpha(l);

        // Debounces the snap: every change pushes it back by 100 ms.
        removeCallbacks(mScrollToNearestTickRunnable);
        postDelayed(mScrollToNearestTickRunnable, 100);
    }

    /**
     * Returns the index of the haptic range containing l only when it differs from the last range
     * entered, otherwise an empty list; leaving all ranges resets the state, so re-entering the
     * same range reports it again.
     */
    public List<Integer> getHapticList(int l) {
        final ArrayList<Integer> indexArray = new ArrayList<>();
        int targetIndex = -1;
        for (int i = 0; i < mBarRangeArray.size(); i++) {
            if (mBarRangeArray.get(i).contains(l)) {
                targetIndex = i;
                break;
            }
        }

        if (targetIndex != -1) {
            if (targetIndex != mCurrentHapticIndex) {
                mCurrentHapticIndex = targetIndex;
                indexArray.add(targetIndex);
            }
        } else {
            mCurrentHapticIndex = -1;
        }

        return indexArray;
    }

    /**
     * Clamps a horizontal move so the scroll stays between 0 and the left panel's width; with a
     * 1200 px panel at x = 1100, dx = 300 becomes 100, and a dx of zero gives 0.
     */
    private int calculateScrollBy(int dx, int currentX) {
        if (dx > 0) {
            if (mViewBinding.leftPanel.getWidth() > currentX) {
                return Math.min(dx, mViewBinding.leftPanel.getWidth() - currentX);
            }
        } else if (dx < 0) {
            if (currentX > 0) {
                return Math.max(dx, -currentX);
            }
        }
        return 0;
    }

    /**
     * Returns the offset from toScrollX to the nearest tick center; with centers at 0, 255 and 510
     * and toScrollX = 300 it returns -45, and it returns Integer.MAX_VALUE when there are no
     * ticks.
     */
    private int calculateNearestScrollBy(int toScrollX) {
        int scrollBy = Integer.MAX_VALUE;

        for (View view : mImageViewList) {
            int left = view.getLeft();
            float nearestScrollX = left + view.getWidth() / 2.0f - toScrollX;
            if (Math.abs(nearestScrollX) < Math.abs(scrollBy)) {
                scrollBy = Math.round(nearestScrollX);
            }
        }

        return scrollBy;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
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

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled slider on a foldable consumes touches without scrolling.
        if (FoldUtil.isFoldableDevice() && !isEnabled()) {
            return true;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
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
            case MotionEvent.ACTION_MOVE:
                if (mIsApertureSlider) {
                    Log.i(TAG, "onTouchEvent ACTION_MOVE");
                }

                if (mScrollEventListener != null) {
                    mScrollEventListener.onScrollMove();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mIsApertureSlider) {
                    Log.i(TAG, "onTouchEvent ACTION_UP");
                }

                // No scroll happened, so this was a tap; with a screen reader on, taps do not move
                // the slider.
                if (!mIsScrolling && !VoiceAssistantManager.isTtsEnabled(getContext())) {
                    // Distance of the touch from the view center; a touch at 800 px on a 1080 px
                    // view gives 260.
                    int offsetX = (int) (event.getX() - (float) getWidth() / 2);
                    int toScrollX = calculateScrollBy(offsetX, getScrollX());
                    // Adds the correction to the tick nearest the tapped point, so the smooth
                    // scroll ends exactly on a tick.
                    int nearestScrollBy = calculateNearestScrollBy(getScrollX() + toScrollX);
                    nearestScrollBy += toScrollX;
                    if (mIsApertureSlider) {
                        Log.i(TAG, "onTouchEvent toScrollX : " + toScrollX + " nearestScrollX : "
                                + nearestScrollBy + " container width : "
                                + mViewBinding.leftPanel.getWidth()
                                + " minDistanceFromCenter : " + mMinDistanceFromCenter
                                + " getScrollX : " + getScrollX());

                        // For the aperture slider the target step and its progress are stored, so
                        // onScrollChanged can report the tap through the tap listener.
                        int lastX = Math
                                .min(Math.round((float) (getScrollX() + nearestScrollBy) / mItemWidth),
                                        mLabels.length - 1);
                        Log.i(TAG, "onTouchEvent - prev step : " + mPreviousStep + " next step : " + lastX);
                        if (mPreviousStep != lastX) {
                            float moveProgress = (float) (getScrollX() + nearestScrollBy) / (float) mViewBinding.leftPanel
                                    .getWidth();

                            moveProgress = moveProgress <= 0 ? 0 : moveProgress >= 1 ? 1 : moveProgress;
                            mApertureShutterProgress = moveProgress;
                            mIsTapValueToShutterAvailable = true;
                            Log.i(TAG, "onTouchEvent - mApertureShutterProgress : "
                                    + mApertureShutterProgress);
                        }
                    }
                    smoothScrollBy(nearestScrollBy, 0);
                } else {
                    // After a drag, the snap runs right away instead of waiting for the next
                    // scroll change.
                    post(mScrollToNearestTickRunnable);
                }

                mIsSliderPressed = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                post(mScrollToNearestTickRunnable);
                mIsSliderPressed = false;
                break;
        }
        return super.onTouchEvent(event);
    }

    public void setProScrollerMoveListener(ScrollMoveListener mProScrollerMoveListener) {
        this.mProScrollerMoveListener = mProScrollerMoveListener;
    }

    public void setProScrollerTapListener(ScrollTapListener mProScrollerTapListener) {
        this.mProScrollerTapListener = mProScrollerTapListener;
    }

    public void setProScrollerChangeListener(ScrollChangedListener proScrollerChangeListener) {
        mProScrollerChangeListener = proScrollerChangeListener;
    }

    public void setProScrollReachListener(ScrollReachListener proScrollerReachListener) {
        mProScrollerReachListener = proScrollerReachListener;
    }

    /**
     * Stops both self-posting runnables; the stopped checker would otherwise keep re-posting
     * itself until its stop test passes.
     */
    public void clear() {
        removeCallbacks(mScrollToNearestTickRunnable);
        removeCallbacks(mScrollStoppedCheckerRunnable);
    }

    public boolean isAutoMode() {
        return mIsAutoMode;
    }

    /**
     * Replaces the labels and value range and rebuilds everything; the one-shot layout listeners
     * redo placement and restore the position once the new children have been measured.
     */
    public void addAllLabels(Range<Integer> sliderRange, CharSequence[] labels, boolean hasWebDefinedRange) {
        mSliderRange = sliderRange;
        mLabels = labels;
        updateHorizontalView();
        initScrollViewProperties();
        updateLayoutChildViews();

        mViewBinding.rightPanel.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View ignoredView, int ignoredLeft, int ignoredTop, int ignoredRight,
                    int ignoredBottom, int ignoredOldLeft, int ignoredOldTop, int ignoredOldRight,
                    int ignoredOldBottom) {
                // Removes itself first so it runs only once per label update, since
                // updateLayoutChildViews triggers another layout.
                mViewBinding.rightPanel.removeOnLayoutChangeListener(this);
                updateLayoutChildViews();
                setTextLabelAlpha(mCurrentX);
            }
        });

        mViewBinding.centerPanel.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View ignoredView, int ignoredLeft, int ignoredTop, int ignoredRight,
                    int ignoredBottom, int ignoredOldLeft, int ignoredOldTop, int ignoredOldRight,
                    int ignoredOldBottom) {
                mViewBinding.centerPanel.removeOnLayoutChangeListener(this);
                updateScrollPosition();
            }
        });
    }

    /**
     * Shows only the labels inside sliderRange, treating the upper bound as exclusive, so [2, 7]
     * shows labels 2 to 6; an equal range does nothing.
     */
    public void updateLabelViews(Range<Integer> sliderRange) {
        if (!mSliderRange.equals(sliderRange)) {
            mSliderRange = sliderRange;
            mLabels = Arrays.copyOfRange(mAllLabels, sliderRange.getLower(), sliderRange.getUpper());
            updateHorizontalView();
            initScrollViewProperties();
            updateLayoutChildViews();

            mViewBinding.rightPanel.addOnLayoutChangeListener(new OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View ignoredView, int ignoredLeft, int ignoredTop, int ignoredRight,
                        int ignoredBottom, int ignoredOldLeft, int ignoredOldTop, int ignoredOldRight,
                        int ignoredOldBottom) {
                    mViewBinding.rightPanel.removeOnLayoutChangeListener(this);
                    updateLayoutChildViews();
                    setTextLabelAlpha(mCurrentX);
                }
            });

            mViewBinding.centerPanel.addOnLayoutChangeListener(new OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View ignoredView, int ignoredLeft, int ignoredTop, int ignoredRight,
                        int ignoredBottom, int ignoredOldLeft, int ignoredOldTop, int ignoredOldRight,
                        int ignoredOldBottom) {
                    mViewBinding.centerPanel.removeOnLayoutChangeListener(this);
                    updateScrollPosition();
                }
            });
        }
    }

    /**
     * Builds the haptic ranges once; later calls return at once while the list is not empty.
     */
    public void addSliderViewRange() {
        if (!mBarRangeArray.isEmpty()) {
            return;
        }

        // add left range
        final int maxTriggerWidth = (int) getResources().getDimension(R.dimen.arc_trigger_fix_range);
        final int halfTriggerWidth = maxTriggerWidth / 2;
        final int itemWidth = mItemWidth;
        // A trigger width of 40 gives a first range of 0 to 20, and with 255 px steps tick 1 gets
        // 235 to 275; both ends count as inside.
        mBarRangeArray.add(new Range<>(0, halfTriggerWidth));

        // add between range
        for (int index = 1; index < mImageViewList.length; index++) {
            // Ticks hidden by mHideDisplayedStepInterval get no haptic range.
            if (mImageViewList[index].getVisibility() == VISIBLE) {
                int addRangeCenterX = index * itemWidth;
                mBarRangeArray.add(new Range<>(addRangeCenterX - halfTriggerWidth, addRangeCenterX
                        + halfTriggerWidth));
            }
        }
    }

    @Override
    public void updateScrollOrientation(int scrollOrientation) {
        mScrollOrientation = scrollOrientation;

        RelativeLayout.LayoutParams rightPanelParams = (RelativeLayout.LayoutParams) mViewBinding.rightPanel
                .getLayoutParams();
        RelativeLayout.LayoutParams centerPanelParams = (RelativeLayout.LayoutParams) mViewBinding.centerPanel
                .getLayoutParams();

        float scaleY = 1.0f;
        if (scrollOrientation == 0) {
            // label panel
            rightPanelParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            rightPanelParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            rightPanelParams.topMargin = 0;
            rightPanelParams.bottomMargin = 0;

            // tick panel
            centerPanelParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            centerPanelParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            centerPanelParams.topMargin = 0;
            centerPanelParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.pro_button_top_margin);

            setRotation(0.0f);
            mTextViewList.forEach(textView -> {
                setZeroTranslationY(textView);
            });

        } else {
            int dimension = getResources().getDimensionPixelSize(R.dimen.aperture_slider_quick_pane_bottom_margin);
            if (FoldUtil.isVerticalRotationRequired(getContext(), mLayoutState)) {
                rightPanelParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
                rightPanelParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                rightPanelParams.topMargin = 0;
                rightPanelParams.bottomMargin = dimension;

                centerPanelParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
                centerPanelParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                centerPanelParams.topMargin = 0;

                int dimen = mIsApertureSlider
                        ? getResources().getDimensionPixelSize(R.dimen.aperture_slider_quick_pane_height)
                        : getResources().getDimensionPixelSize(R.dimen.pro_min_max_text_cell_height);
                centerPanelParams.bottomMargin = dimen + (centerPanelParams.height / 2)
                        + getResources().getDimensionPixelSize(R.dimen.pro_max_text_vertical_mode_bottom_margin);

                mTextViewList.forEach(textView -> {
                    setCenterTranslationY(textView);
                });
            } else {
                rightPanelParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                rightPanelParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                rightPanelParams.topMargin = dimension;
                rightPanelParams.bottomMargin = 0;

                centerPanelParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                centerPanelParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                int dimen = mIsApertureSlider
                        ? getResources().getDimensionPixelSize(R.dimen.aperture_slider_quick_pane_height)
                        : getResources().getDimensionPixelSize(R.dimen.pro_min_max_text_cell_height);
                centerPanelParams.topMargin = (centerPanelParams.height / 2) + dimen;
                centerPanelParams.bottomMargin = 0;

                mTextViewList.forEach(textView -> {
                    setNegativeCenterTranslationY(textView);
                });
                // In this placement the aperture tick panel is flipped vertically so its ticks
                // face the labels.
                scaleY = -1.0f;
            }

            setRotation(-90.0f);
        }

        if (mIsApertureSlider) {
            mViewBinding.centerPanel.setScaleY(scaleY);
        }
        mViewBinding.rightPanel.setLayoutParams(rightPanelParams);
        mViewBinding.centerPanel.setLayoutParams(centerPanelParams);
    }

    public void setActiveTextWidthSupplier(Supplier<Integer> activeTextWidthSupplier) {
        mActiveTextWidthSupplier = activeTextWidthSupplier;
    }

    public void resetSlider() {
        // Jumps to the middle step without animation, for example step 4 of 9.
        translateTo((mRangeBasedDisplayedStepCount ? mDisplayedStepCount : mLabels.length) / 2, false);
    }

    public void setKeyboardEventListener(KeyboardEventListener keyboardEventListener) {
        mKeyboardEventListener = keyboardEventListener;
    }

    public void setScrollEventListener(ScrollEventListener scrollEventListener) {
        mScrollEventListener = scrollEventListener;
    }

    @Override
    public void setLayoutState(LayoutState layoutState) {
        mLayoutState = layoutState;
    }

    /**
     * The accessibility delegate is installed only with a listener; null removes it.
     */
    public void setAccessibilityScrollActionListener(AccessibilityScrollListener accessibilityScrollActionListener) {
        mSeekBarAccessibilityDelegate.setAccessibilityScrollActionListener(accessibilityScrollActionListener);
        ViewCompat.setAccessibilityDelegate(this, accessibilityScrollActionListener != null ? mSeekBarAccessibilityDelegate : null);
    }

    /**
     * Static posted task that calls back into the view; mVisibility holds a visibility for LAYOUT
     * and a target value for SHOW_MANUAL.
     */
    private static class HorizontalScrollRunnable implements Runnable {
        static final int LAYOUT = 1;
        static final int SHOW_MANUAL = 0;
        private final ProHorizontalScrollView mScrollView;
        private final int mVisibility;
        private final int mAction;

        HorizontalScrollRunnable(ProHorizontalScrollView scrollView, int visibility, int action) {
            mScrollView = scrollView;
            mVisibility = visibility;
            mAction = action;
        }

        @Override
        public void run() {
            if (mAction == LAYOUT) {
                mScrollView.onLayoutVisibilityChanged(mVisibility);
            } else if (mAction == SHOW_MANUAL) {
                mScrollView.showManualModeLayoutInternal(mVisibility);
            }
        }
    }

    /**
     * Receives the aperture slider's scroll progress in 0..1 while it is dragged or flung.
     */
    public interface ScrollMoveListener {
        void onScrollMove(float progress);
    }

    /**
     * Receives the progress of a tapped aperture step once the resulting scroll begins.
     */
    public interface ScrollTapListener {
        void onScrollTap(float progress);
    }

    /**
     * Receives the absolute value of the step under the center whenever it changes in manual mode.
     */
    public interface ScrollChangedListener {
        void onScrollChanged(int value);
    }

    /**
     * Called when the scroll position enters a haptic range in manual mode.
     */
    public interface ScrollReachListener {
        void onScrollReached();
    }

    public interface KeyboardEventListener {
        void onKeyboardLeftKey();

        void onKeyboardRightKey();
    }

    /**
     * Gesture phases: start on touch down, move on each touch move, and end once the snap to a
     * tick completes.
     */
    public interface ScrollEventListener {
        void onScrollStart(boolean isAutoMode);

        void onScrollMove();

        void onScrollEnd();
    }

    public boolean isScrolling() {
        return mIsScrolling;
    }

    static Integer zeroInteger() {
        return 0;
    }
}
