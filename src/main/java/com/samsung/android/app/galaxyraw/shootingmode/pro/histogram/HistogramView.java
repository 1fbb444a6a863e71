/*
 * Shows a histogram panel that collapses into a small indicator and expands back, and positions
 * both for the current rotation. The layout is inflated through data binding. A click on either
 * child calls refreshHistogramIndicator, which plays a width animator and a height animator
 * together over the indicator background. Its start and end handlers swap which children are
 * visible and notify up to three optional listeners. Position methods read mOrientation, the
 * direction flags and the margin fields, so onOrientationChanged or updateLayout must set those
 * first. Fold-type devices place children with constraints, margins and translation; other devices
 * use constraints plus absolute X/Y worked out after layout.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.histogram;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.PathInterpolator;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import app.databinding.HistogramBindingBase;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.PreviewAreaInfo;
import com.samsung.android.app.galaxyraw.shootingmode.pro.margincalculator.HistogramMarginCalculator;
import com.samsung.android.app.galaxyraw.shootingmode.pro.margincalculator.HistogramMarginCalculatorFactory;
import com.samsung.android.app.galaxyraw.shootingmode.pro.widget.Histogram;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.LayoutUtil;
import com.samsung.android.app.galaxyraw.util.Util;
import com.samsung.android.app.galaxyraw.util.factory.PointFFactory;
import com.samsung.android.app.galaxyraw.util.factory.SizeFactory;

import java.util.Optional;

public class HistogramView extends RelativeLayout implements HistogramContract.View, View.OnClickListener {
    private static final String TAG = "HistogramView";
    private HistogramIndicatorRefreshListener mHistogramIndicatorRefreshListener;
    /**
     * Used only on fold-type devices: each flag picks which parent edges the histogram, icon and
     * indicator anchor to, and the sign of the translation that offsets a rotated view.
     */
    private boolean mIsDirectionEnd = true;
    /**
     * Last state applied by updateBackground(PreviewAreaInfo) to the icon; the XOR there compares
     * against it so the background is set only when the state changes.
     */
    private boolean mIsHistogramBgDarkMode = false;
    private boolean mIsDirectionTop = true;
    /**
     * Same role as mIsHistogramBgDarkMode, for the histogram background.
     */
    private boolean mIsHistogramDarkMode = false;
    /**
     * Becomes true on the first click or the first updateHistogramIndicator call; after that,
     * updateHistogramIndicator does nothing.
     */
    private boolean mIsHistogramSelected = false;
    private HistogramValueChangedListener mHistogramValueChangedListener;
    private HistogramVisibilityChangeListener mHistogramVisibilityChangeListener;
    /**
     * Pixel margins for fold layouts; applyLayout fills all four from the margin calculator, and
     * initView seeds only end and top.
     */
    private int mHistogramMarginBottom = 0;
    private int mHistogramMarginEnd = 0;
    private int mHistogramMarginStart = 0;
    private int mHistogramMarginTop = 0;
    /**
     * Degrees passed to setRotation; 0 and 90 have their own branches, and any other value takes
     * the non-90 rotated branch.
     */
    private int mOrientation;
    /**
     * Collapsed indicator background size: width from the dimension later read as iconWidthOn,
     * height from the one read as iconHeight. applyLayout swaps the two when rotated.
     */
    private final Size mIndicatorBackgroundSize;
    /**
     * Replaced by each refresh, so cancelAnimator reaches only the most recent set; it is null
     * until the first refresh.
     */
    private AnimatorSet mShowAnimatorSet;
    private HistogramBindingBase mViewBinding;

    public interface HistogramIndicatorRefreshListener {
        void onHistogramIndicatorRefreshed(boolean isActivated);
    }

    public interface HistogramValueChangedListener {
        void onHistogramValueChanged();
    }

    public interface HistogramVisibilityChangeListener {
        void onHistogramVisibilityChanged(boolean isActivated);
    }

    
    public HistogramView(Context context) {
        super(context);
        initView();
        // mIndicatorBackgroundSize is assigned after initView. updateHistogramPosition, reached
        // from initView, does not read it, and any code added there must not read it either.
        mIndicatorBackgroundSize = SizeFactory.create(getResources().getDimensionPixelSize(2131168284), getResources().getDimensionPixelSize(2131168282));
    }

    
    public HistogramView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        mIndicatorBackgroundSize = SizeFactory.create(getResources().getDimensionPixelSize(2131168284), getResources().getDimensionPixelSize(2131168282));
    }

    
    public HistogramView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        mIndicatorBackgroundSize = SizeFactory.create(getResources().getDimensionPixelSize(2131168284), getResources().getDimensionPixelSize(2131168282));
    }

    private void initView() {
        // Passing this with attach=true makes the inflated children part of this layout; each
        // binding field (root, histogram, icon, animation) refers to one of them.
        this.mViewBinding = (HistogramBindingBase) DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.shooting_mode_pro_histogram, this, true);
        // Default margins used before applyLayout first runs; applyLayout overwrites them with
        // calculator values.
        this.mHistogramMarginEnd = getResources().getDimensionPixelSize(2131168290);
        this.mHistogramMarginTop = getResources().getDimensionPixelSize(2131168298);
        // Runs before any measure pass, so the histogram's measured size is 0 here and the frame
        // gets only twice the padding until a later call.
        updateHistogramPosition();
    }

    @Override
    public void setPresenter(HistogramContract.Presenter presenter) {
    }

    @Override
    public void initialize() {
        // Both the expanded histogram and the collapsed indicator use the same onClick, which
        // chooses the direction from the indicator's current visibility.
        this.mViewBinding.histogram.setOnClickListener(this);
        this.mViewBinding.animation.setOnClickListener(this);
    }

    @Override
    public void show() {
        // Resetting both dark-mode flags to false means the next updateBackground(PreviewAreaInfo)
        // will set a background again if either view lies outside the preview area.
        updateBackground();
        setVisibility(VISIBLE);
    }

    @Override
    public void hide() {
        setVisibility(INVISIBLE);
    }

    @Override
    public void clear() {
    }

    @Override
    public void cancelAnimator() {
        Optional.ofNullable(this.mShowAnimatorSet).ifPresent(HistogramView::cancelAnimatorSet);
    }

    public boolean isHistogramIndicatorVisible() {
        return this.mViewBinding.animation.getVisibility() == VISIBLE;
    }

    /**
     * If the indicator is visible, mode is true and the histogram expands; otherwise mode is false
     * and it collapses. The guard in refreshHistogramIndicator therefore always passes for clicks.
     */
    public void onClick(View v) {
        this.mIsHistogramSelected = true;
        refreshHistogramIndicator(isHistogramIndicatorVisible());
    }

    public void onOrientationChanged(int orientation) {
        this.mOrientation = orientation;
        // setRotation turns each view about its own centre, so its bounds no longer match its
        // drawn area; the position methods correct for the difference.
        this.mViewBinding.root.setRotation((float) orientation);
        this.mViewBinding.animation.setRotation((float) orientation);
        if (!FoldUtil.isFoldableDevice()) {
            // The listener removes itself first so it runs once. The repositioning waits for the
            // next layout pass because the non-fold code reads getWidth, getHeight and getY.
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() { 
                public void onGlobalLayout() {
                    HistogramView.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    HistogramView.this.updateHistogramPosition();
                    HistogramView.this.updateHistogramIndicatorPosition();
                    HistogramView.this.updateHistogramIndicatorBackgroundPosition();
                }
            });
        }
    }

    public void updateHistogramIndicator() {
        // Collapses the histogram to the indicator once, without animating back if it is already
        // collapsed; later calls are no-ops because the flag stays true.
        if (!this.mIsHistogramSelected) {
            refreshHistogramIndicator(false);
            this.mIsHistogramSelected = true;
        }
    }

    public void setHistogramValueChangedListener(HistogramValueChangedListener listener) {
        this.mHistogramValueChangedListener = listener;
    }

    public void setDirectionTop(boolean directionTop) {
        this.mIsDirectionTop = directionTop;
    }

    public void setDirectionEnd(boolean directionEnd) {
        this.mIsDirectionEnd = directionEnd;
    }

    public Histogram getHistogram() {
        return this.mViewBinding.histogram;
    }

    public void setHistogramIndicatorRefreshListener(HistogramIndicatorRefreshListener histogramIndicatorRefreshListener) {
        this.mHistogramIndicatorRefreshListener = histogramIndicatorRefreshListener;
    }

    public void setHistogramVisibilityChangedListener(HistogramVisibilityChangeListener histogramVisibilityChangedListener) {
        this.mHistogramVisibilityChangeListener = histogramVisibilityChangedListener;
    }

    /**
     * Gives the histogram and the icon each a background based on whether
     * PreviewAreaInfo.containsInArea reports that view inside the preview area. When it returns
     * false, a separate drawable is used; otherwise the drawable depends on the
     * reduce-transparency setting.
     */
    public void updateBackground(PreviewAreaInfo previewAreaInfo) {
        boolean isHighContrastModeEnabled = Util.isReduceTransparencyOn(getContext());
        boolean contains = !previewAreaInfo.containsInArea(this.mViewBinding.histogram);
        boolean isIconBackgroundShouldChange = !previewAreaInfo.containsInArea(this.mViewBinding.icon);
        // XOR is true only when the newly computed state differs from the stored one, so repeated
        // calls with the same result skip setBackgroundResource.
        if (this.mIsHistogramDarkMode ^ contains) {
            this.mIsHistogramDarkMode = contains;
            int drawableId = contains ? 2131232867 : isHighContrastModeEnabled ? 2131232697 : 2131232866;
            this.mViewBinding.histogram.setBackgroundResource(drawableId);
        }
        if (this.mIsHistogramBgDarkMode ^ isIconBackgroundShouldChange) {
            this.mIsHistogramBgDarkMode = isIconBackgroundShouldChange;
            int drawableId = isIconBackgroundShouldChange ? 2131232867 : isHighContrastModeEnabled ? 2131232698 : 2131232866;
            this.mViewBinding.icon.setBackgroundResource(drawableId);
        }
    }

    private void updateBackground() {
        boolean isHighContrastModeEnabled = Util.isReduceTransparencyOn(getContext());
        // This resets both backgrounds and clears the state flags from
        // updateBackground(PreviewAreaInfo) to match.
        this.mIsHistogramDarkMode = false;
        this.mIsHistogramBgDarkMode = false;
        int drawableId = isHighContrastModeEnabled ? 2131232697 : 2131232866;
        this.mViewBinding.histogram.setBackgroundResource(drawableId);
        drawableId = isHighContrastModeEnabled ? 2131232698 : 2131232866;
        this.mViewBinding.icon.setBackgroundResource(drawableId);
    }

    private void refreshHistogramIndicator(boolean mode) {
        // The only case that returns early is mode false (collapse) while the indicator is already
        // shown. In that case the panel is already collapsed, so there is nothing to animate.
        if (!isHistogramIndicatorVisible() || mode) {
            int duration = getResources().getInteger(2131427396);
            int iconWidth = getResources().getDimensionPixelSize(2131168304);
            int iconWidthOn = getResources().getDimensionPixelSize(2131168284);
            int iconWidthOff = getResources().getDimensionPixelSize(2131168274);
            int iconHeight = getResources().getDimensionPixelSize(2131168282);
            // For mode true (expand), this animates from the iconWidthOn dimension to the
            // iconWidth dimension; for false, it runs the other way. A collapse therefore ends at
            // mIndicatorBackgroundSize's width, which is the size applyLayout sets.
            ValueAnimator expandAnimator = ValueAnimator.ofInt(new int[]{mode ? iconWidthOn : iconWidth, mode ? iconWidth : iconWidthOn});
            expandAnimator.addUpdateListener(this::updateIndicatorSizeForward);
            // iconWidth is reused as the height animator's start value: iconHeight when expanding,
            // the iconWidthOff dimension when collapsing. When expanding, iconHeight is then
            // overwritten to become the end value.
            iconWidth = mode ? iconHeight : iconWidthOff;
            if (mode) {
                iconHeight = iconWidthOff;
            }
            ValueAnimator heightAnimator = ValueAnimator.ofInt(new int[]{iconWidth, iconHeight});
            heightAnimator.addUpdateListener(this::updateIndicatorSizeReverse);
            // The two animators are named for orientation 0; updateIndicatorSizeForward and
            // updateIndicatorSizeReverse swap the axes they drive when the view is rotated.
            playHistogramAnimation(mode, expandAnimator, heightAnimator, duration);
            return;
        }
        Log.w(TAG, "refreshHistogramIndicator return : histogram indicator is already visible");
    }

    private void playHistogramAnimation(boolean mode, ValueAnimator expandAnimator, ValueAnimator heightAnimator, int duration) {
        this.mShowAnimatorSet = new AnimatorSet();
        // with() makes both size animators start together, and the set's duration and interpolator
        // override each child's own values.
        this.mShowAnimatorSet.play(expandAnimator).with(heightAnimator);
        this.mShowAnimatorSet.setDuration((long) duration);
        this.mShowAnimatorSet.setInterpolator(new PathInterpolator(0.22f, 0.25f, 0.0f, 1.0f));
        this.mShowAnimatorSet.addListener(new AnimatorListenerAdapter() { 
            
            @Override
            public void onAnimationStart(Animator animation, boolean isReverse) {
                super.onAnimationStart(animation, isReverse);
                Log.d(TAG, "refreshHistogramIndicator onAnimationStart");
                // On expand, the indicator hides and the icon background stays visible while it
                // grows. The value listener is told at the start because the histogram contents
                // become relevant from then on.
                if (mode) {
                    mViewBinding.animation.setVisibility(INVISIBLE);
                    mViewBinding.icon.setVisibility(VISIBLE);
                    Optional.ofNullable(mHistogramValueChangedListener).ifPresent(HistogramValueChangedListener::onHistogramValueChanged);
                } else {
                    // On collapse, the histogram and its frame hide at once, so only the shrinking
                    // icon background is seen during the animation.
                    mViewBinding.histogram.setVisibility(INVISIBLE);
                    mViewBinding.root.setVisibility(INVISIBLE);
                    mViewBinding.icon.setVisibility(VISIBLE);
                }
                // Notifies the refresh listener, if any, with mode at the start of the transition.
                // The visibility listener is notified only at the end.
                Optional.ofNullable(HistogramView.this.mHistogramIndicatorRefreshListener).ifPresent(new HistogramListenerDispatcher(mode, 1));
            }
            
            public void onAnimationEnd(Animator animation) {
                Log.d(TAG, "refreshHistogramIndicator onAnimationEnd");
                super.onAnimationEnd(animation);
                // Final state on expand: the histogram and its frame are visible and focused, and
                // the icon is hidden.
                if (mode) {
                    mViewBinding.icon.setVisibility(INVISIBLE);
                    mViewBinding.histogram.setVisibility(VISIBLE);
                    mViewBinding.root.setVisibility(VISIBLE);
                    mViewBinding.histogram.requestFocus();
                } else {
                    // Final state on collapse: the indicator is shown, focused and its animation
                    // played. The value listener is notified here instead of at the start.
                    mViewBinding.animation.setVisibility(VISIBLE);
                    mViewBinding.animation.requestFocus();
                    mViewBinding.animation.playAnimation();
                    Optional.ofNullable(mHistogramValueChangedListener).ifPresent(HistogramValueChangedListener::onHistogramValueChanged);
                }
                Optional.ofNullable(HistogramView.this.mHistogramVisibilityChangeListener).ifPresent(new HistogramListenerDispatcher(mode, 0));
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                Log.d(TAG, "refreshHistogramIndicator onAnimationCancel");
                super.onAnimationCancel(animation);
                // Removes the set's listeners, then forces visibility without going through the
                // end handler: on a cancelled expand, the histogram and frame stay hidden and the
                // indicator stays shown; on a cancelled collapse, the histogram and frame are
                // shown.
                animation.removeAllListeners();
                mViewBinding.histogram.setVisibility(mode ? INVISIBLE : VISIBLE);
                mViewBinding.root.setVisibility(mode ? INVISIBLE : VISIBLE);
                mViewBinding.animation.setVisibility(mode ? VISIBLE : INVISIBLE);
                mViewBinding.icon.setVisibility(mode ? VISIBLE : INVISIBLE);
            }
        });
        this.mShowAnimatorSet.start();
    }

    private void setHistogramIndicatorBackgroundHeight(int height) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) this.mViewBinding.icon.getLayoutParams();
        params.height = height;
        this.mViewBinding.icon.setLayoutParams(params);
        // Called on every animation frame through the update listeners; the params change takes
        // effect only after the layout pass requested here.
        requestLayout();
    }

    private void setHistogramIndicatorBackgroundWidth(int width) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) this.mViewBinding.icon.getLayoutParams();
        params.width = width;
        this.mViewBinding.icon.setLayoutParams(params);
        requestLayout();
    }

    // Keeps the rotated histogram frame anchored to the top-end corner of the root view.
    private void applyHistogramTranslation(int padding) {
        float translateRight;
        float historTopBase;
        if (this.mOrientation == 0) {
            this.mViewBinding.root.setTranslationX(0.0f);
            this.mViewBinding.root.setTranslationY(0.0f);
            return;
        }
        // rootWidth minus rootHeight, halved (the padding cancels). It is the shift between the
        // rotated frame's drawn edge and its laid-out edge. Example: width 300, height 200,
        // padding 10 gives (290 - 190) / 2 = 50.
        float rightMargin = ((float) ((this.mViewBinding.root.getWidth() - padding) - (this.mViewBinding.root.getHeight() - padding))) / 2.0f;
        float marginRight = getContext().getResources().getDimension(2131168290);
        if (this.mOrientation == 90) {
            // At 90 degrees the frame is placed from the right: with getRoot() width 1000, the
            // dimension at 2131168290 equal to 40, and the values above, x = 1000 - 40 - 190 - 50
            // = 720. For other angles, x = 40 - 50 = -10.
            translateRight = ((((float) this.mViewBinding.getRoot().getWidth()) - marginRight) - ((float) (this.mViewBinding.root.getHeight() - padding))) - rightMargin;
        } else {
            translateRight = marginRight - rightMargin;
        }
        float histogramTopBase = this.mViewBinding.getRoot().getY() + rightMargin;
        // Top is the getRoot() Y plus the rotation shift and the top-margin dimension, minus the
        // padding so that the histogram inside the frame, not the frame itself, lines up with that
        // margin.
        historTopBase = (histogramTopBase + getContext().getResources().getDimension(2131168298)) - ((float) getContext().getResources().getDimensionPixelSize(2131166271));
        this.mViewBinding.root.setX(translateRight);
        this.mViewBinding.root.setY(historTopBase);
    }

    public void updateLayout(LayoutState layoutState, boolean isChangingPosition) {
        // Top margin is dropped only while changing position into a flex-vertical layout in
        // landscape with the preview not at the top.
        boolean isRotating = isChangingPosition && layoutState.getType() == LayoutState.Type.FLEX_VERTICAL && FoldUtil.isLandscape(getContext()) && !layoutState.isPreviewPositionTop();
        Runnable updateRunnable = () -> applyLayout(isRotating, layoutState);
        // Rotatable layouts are applied at once; others wait for the next layout pass.
        if (layoutState.getType().isRotatableType()) {
            updateRunnable.run();
        } else {
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() { 
                public void onGlobalLayout() {
                    HistogramView.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    updateRunnable.run();
                }
            });
        }
    }

    private void applyLayout(boolean isRotating, LayoutState layoutState) {
        HistogramMarginCalculator marginCalculator = HistogramMarginCalculatorFactory.get();
        // Margins are refreshed before the three position updates below, because those methods
        // read these fields.
        this.mHistogramMarginTop = isRotating ? 0 : marginCalculator.getTopMargin(getContext(), layoutState);
        this.mHistogramMarginEnd = marginCalculator.getEndMargin(getContext(), layoutState);
        this.mHistogramMarginBottom = marginCalculator.getBottomMargin(getContext(), layoutState);
        this.mHistogramMarginStart = marginCalculator.getStartMargin(getContext(), layoutState);
        updateHistogramPosition();
        updateHistogramIndicatorBackgroundPosition();
        updateHistogramIndicatorPosition();
        // Upright, the background uses the stored width by height; at any other angle the two are
        // swapped. That matches the later setRotation, which turns the drawn area by 90 degrees.
        if (this.mOrientation == 0) {
            setHistogramIndicatorBackgroundWidth(this.mIndicatorBackgroundSize.getWidth());
            setHistogramIndicatorBackgroundHeight(this.mIndicatorBackgroundSize.getHeight());
            return;
        }
        setHistogramIndicatorBackgroundWidth(this.mIndicatorBackgroundSize.getHeight());
        setHistogramIndicatorBackgroundHeight(this.mIndicatorBackgroundSize.getWidth());
    }

    private void updateHistogramPosition() {
        // Clears margins and constraints on both the frame (root) and the histogram before
        // rebuilding them, so anchors from an earlier direction or device branch do not remain.
        ConstraintLayout.LayoutParams histogramBackgroundParam = (ConstraintLayout.LayoutParams) this.mViewBinding.root.getLayoutParams();
        LayoutUtil.clearMargins(histogramBackgroundParam);
        LayoutUtil.clearAllConstraints(histogramBackgroundParam);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.mViewBinding.histogram.getLayoutParams();
        LayoutUtil.clearMargins(layoutParams);
        LayoutUtil.clearAllConstraints(layoutParams);
        LayoutUtil.connectHorizontalChain(layoutParams, 0, 0);
        LayoutUtil.connectVerticalChain(layoutParams, 0, 0);
        int padding = getContext().getResources().getDimensionPixelSize(2131166271);
        // The frame is the histogram plus padding on every side. Example: a 200 by 100 histogram
        // with padding 8 gives a 216 by 116 frame.
        histogramBackgroundParam.width = this.mViewBinding.histogram.getMeasuredWidth() + (padding * 2);
        histogramBackgroundParam.height = this.mViewBinding.histogram.getMeasuredHeight() + (padding * 2);
        // The arguments pick parent (0) or unset (-1) for each side, following the direction
        // flags. That anchors the frame to the chosen top/bottom and start/end parent edges.
        if (FoldUtil.isDeviceTypeFold()) {
            if (this.mIsDirectionTop) {
                LayoutUtil.connectVerticalChain(histogramBackgroundParam, 0, -1);
            } else {
                LayoutUtil.connectVerticalChain(histogramBackgroundParam, -1, 0);
            }
            if (this.mIsDirectionEnd) {
                LayoutUtil.connectHorizontalChain(histogramBackgroundParam, -1, 0);
            } else {
                LayoutUtil.connectHorizontalChain(histogramBackgroundParam, 0, -1);
            }
            // Each margin is reduced by the padding so the histogram, inset by that padding inside
            // the frame, ends up at the calculator margin.
            histogramBackgroundParam.setMarginsRelative(this.mHistogramMarginStart - padding, this.mHistogramMarginTop - padding, this.mHistogramMarginEnd - padding, this.mHistogramMarginBottom - padding);
            updateHistogramViewPosition(this.mViewBinding.root, this.mOrientation);
        } else {
            LayoutUtil.connectVerticalChain(histogramBackgroundParam, 0, -1);
            LayoutUtil.connectHorizontalChain(histogramBackgroundParam, -1, 0);
            // Non-fold devices always anchor the frame to top and end with fixed dimensions. The
            // rotated placement is done afterwards by applyHistogramTranslation.
            histogramBackgroundParam.topMargin = getContext().getResources().getDimensionPixelSize(2131168298) - getContext().getResources().getDimensionPixelSize(2131166271);
            histogramBackgroundParam.setMarginEnd(getContext().getResources().getDimensionPixelSize(2131168290) - getContext().getResources().getDimensionPixelSize(2131166271));
            this.mViewBinding.histogram.setLayoutParams(layoutParams);
            this.mViewBinding.root.setLayoutParams(histogramBackgroundParam);
            // Posted so it runs after the new params are laid out, since applyHistogramTranslation
            // reads the frame's width, height and Y.
            this.mViewBinding.root.post(() -> applyHistogramTranslation(padding));
        }
    }

    private void updateHistogramIndicatorBackgroundPosition() {
        // On fold-type devices the icon uses the same direction-driven anchors as the frame, but
        // with the full margins, because it has no padding.
        if (FoldUtil.isDeviceTypeFold()) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.mViewBinding.icon.getLayoutParams();
            if (this.mIsDirectionTop) {
                LayoutUtil.connectVerticalChain(layoutParams, 0, -1);
            } else {
                LayoutUtil.connectVerticalChain(layoutParams, -1, 0);
            }
            if (this.mIsDirectionEnd) {
                LayoutUtil.connectHorizontalChain(layoutParams, -1, 0);
            } else {
                LayoutUtil.connectHorizontalChain(layoutParams, 0, -1);
            }
            layoutParams.setMarginsRelative(this.mHistogramMarginStart, this.mHistogramMarginTop, this.mHistogramMarginEnd, this.mHistogramMarginBottom);
            this.mViewBinding.icon.setLayoutParams(layoutParams);
            return;
        }
        int iconOnDimension = getResources().getDimensionPixelSize(2131168284);
        int iconOffDimension = getResources().getDimensionPixelSize(2131168282);
        int clockDxdyTextSize = getContext().getResources().getDimensionPixelSize(2131168298);
        int histogramMargin = getContext().getResources().getDimensionPixelSize(2131168290);
        ConstraintLayout.LayoutParams histogramIndicatorBackgroundParam = (ConstraintLayout.LayoutParams) this.mViewBinding.icon.getLayoutParams();
        int i;
        int i2;
        // Upright, the icon is sized from the same two dimensions as mIndicatorBackgroundSize,
        // anchored to the parent end, with the right margin.
        if (this.mOrientation == 0) {
            histogramIndicatorBackgroundParam.width = iconOnDimension;
            histogramIndicatorBackgroundParam.height = iconOffDimension;
            histogramIndicatorBackgroundParam.startToStart = -1;
            histogramIndicatorBackgroundParam.endToEnd = 0;
            histogramIndicatorBackgroundParam.topMargin = clockDxdyTextSize;
            histogramIndicatorBackgroundParam.leftMargin = 0;
            histogramIndicatorBackgroundParam.rightMargin = histogramMargin;
        } else {
            histogramIndicatorBackgroundParam.width = iconOffDimension;
            histogramIndicatorBackgroundParam.height = iconOnDimension;
            // Rotated: width and height are swapped. At 90 degrees the icon anchors to the parent
            // end with a right margin; at any other angle it anchors to the start with a left
            // margin.
            if (this.mOrientation == 90) {
                i = -1;
            } else {
                i = 0;
            }
            histogramIndicatorBackgroundParam.startToStart = i;
            if (this.mOrientation == 90) {
                i2 = 0;
            } else {
                i2 = -1;
            }
            histogramIndicatorBackgroundParam.endToEnd = i2;
            histogramIndicatorBackgroundParam.topMargin = histogramMargin;
            histogramIndicatorBackgroundParam.leftMargin = this.mOrientation == 90 ? 0 : histogramMargin;
            if (this.mOrientation != 90) {
                histogramMargin = 0;
            }
            histogramIndicatorBackgroundParam.rightMargin = histogramMargin;
        }
        this.mViewBinding.icon.setLayoutParams(histogramIndicatorBackgroundParam);
    }

    private void updateHistogramIndicatorPosition() {
        if (FoldUtil.isDeviceTypeFold()) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.mViewBinding.animation.getLayoutParams();
            int bottomMargin = 0;
            int topMargin = 0;
            int startMargin = 0;
            int endMargin;
            if (this.mIsDirectionTop) {
                LayoutUtil.connectVerticalChain(layoutParams, 0, -1);
                // Centres the indicator in the icon background along this axis. Example: margin
                // 20, background height 60, indicator height 40 gives 20 + (60 - 40) / 2 = 30.
                // When rotated, the other background side and indicator side are used, matching
                // the swap in applyLayout.
                topMargin = this.mOrientation == 0 ? this.mHistogramMarginTop + ((this.mIndicatorBackgroundSize.getHeight() - layoutParams.height) / 2) : this.mHistogramMarginTop + ((this.mIndicatorBackgroundSize.getWidth() - layoutParams.width) / 2);
            } else {
                LayoutUtil.connectVerticalChain(layoutParams, -1, 0);
                bottomMargin = this.mOrientation == 0 ? this.mHistogramMarginBottom + ((this.mIndicatorBackgroundSize.getHeight() - layoutParams.height) / 2) : this.mHistogramMarginBottom + ((this.mIndicatorBackgroundSize.getWidth() - layoutParams.width) / 2);
            }
            if (this.mIsDirectionEnd) {
                LayoutUtil.connectHorizontalChain(layoutParams, -1, 0);
                endMargin = this.mOrientation == 0 ? this.mHistogramMarginEnd + ((this.mIndicatorBackgroundSize.getWidth() - layoutParams.width) / 2) : this.mHistogramMarginEnd + ((this.mIndicatorBackgroundSize.getHeight() - layoutParams.height) / 2);
            } else {
                LayoutUtil.connectHorizontalChain(layoutParams, 0, -1);
                if (this.mOrientation == 0) {
                    startMargin = this.mHistogramMarginStart + ((this.mIndicatorBackgroundSize.getWidth() - layoutParams.width) / 2);
                } else {
                    startMargin = this.mHistogramMarginStart + ((this.mIndicatorBackgroundSize.getHeight() - layoutParams.height) / 2);
                }
                endMargin = 0;
            }
            layoutParams.setMarginsRelative(startMargin, topMargin, endMargin, bottomMargin);
            this.mViewBinding.animation.setLayoutParams(layoutParams);
            // The margins assume an unrotated view; updatePosition then adds translation for the
            // rotation.
            updatePosition(this.mViewBinding.animation, this.mOrientation);
            return;
        } else if (this.mOrientation == 0) {
            this.mViewBinding.animation.setTranslationX(0.0f);
            this.mViewBinding.animation.setTranslationY(0.0f);
            return;
        } else {
            // The same rotation shift as in applyHistogramTranslation, using the indicator's own
            // width and height; the dimensions at 2131168287 and 2131168286 set its x and y
            // offsets.
            float leftMargin = ((float) (this.mViewBinding.animation.getWidth() - this.mViewBinding.animation.getHeight())) / 2.0f;
            float marginLeft = getContext().getResources().getDimension(2131168287);
            if (this.mOrientation == 90) {
                marginLeft = (((float) this.mViewBinding.getRoot().getWidth()) - marginLeft) - ((float) this.mViewBinding.animation.getHeight()) - leftMargin;
            } else {
                marginLeft -= leftMargin;
            }
            this.mViewBinding.animation.setX(marginLeft);
            this.mViewBinding.animation.setY((this.mViewBinding.getRoot().getY() + leftMargin) + getContext().getResources().getDimension(2131168286));
            return;
        }
    }

    /**
     * When FoldUtil.isPortrait reports the orientation as portrait, the translation is cleared.
     * Otherwise the view is moved by half its width-height difference on each axis, with the sign
     * set by the direction flags. Example: 80 by 40 anchored top and end gives (20, 20); anchored
     * bottom and start gives (-20, -20).
     */
    private void updatePosition(View view, int orientation) {
        float translationX;
        float translationY;
        PointF point = PointFFactory.create();
        if (FoldUtil.isPortrait(orientation)) {
            point.set(0.0f, 0.0f);
        } else {
            if (this.mIsDirectionEnd) {
                translationX = ((float) (view.getWidth() - view.getHeight())) / 2.0f;
            } else {
                translationX = ((float) (view.getHeight() - view.getWidth())) / 2.0f;
            }
            if (this.mIsDirectionTop) {
                translationY = ((float) (view.getWidth() - view.getHeight())) / 2.0f;
            } else {
                translationY = ((float) (view.getHeight() - view.getWidth())) / 2.0f;
            }
            point.set(translationX, translationY);
        }
        view.setTranslationX(point.x);
        view.setTranslationY(point.y);
    }

    private void updateHistogramViewPosition(View view, int orientation) {
        PointF point = PointFFactory.create();
        // Same shift as updatePosition, but computed from measured sizes with one padding removed
        // from each side. Example: measured 216 by 116 with padding 8 gives (208 - 108) / 2 = 50.
        float width = ((float) view.getMeasuredWidth()) - ((float) getContext().getResources().getDimensionPixelSize(2131166271));
        float height = ((float) view.getMeasuredHeight()) - ((float) getContext().getResources().getDimensionPixelSize(2131166271));
        if (FoldUtil.isPortrait(orientation)) {
            point.set(0.0f, 0.0f);
        } else {
            float translationX;
            if (this.mIsDirectionEnd) {
                translationX = (width - height) / 2.0f;
            } else {
                translationX = (height - width) / 2.0f;
            }
            float translationY;
            if (this.mIsDirectionTop) {
                translationY = (width - height) / 2.0f;
            } else {
                translationY = (height - width) / 2.0f;
            }
            point.set(translationX, translationY);
        }
        view.setTranslationX(point.x);
        view.setTranslationY(point.y);
    }

    private void updateIndicatorBackgroundPosition() {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) this.mViewBinding.icon.getLayoutParams();
        LayoutUtil.connectVerticalChain(params, 0, -1);
        params.setMarginsRelative(0, this.mHistogramMarginTop, this.mHistogramMarginEnd, 0);
        this.mViewBinding.icon.setLayoutParams(params);
    }

    /**
     * Cancelling a set that has not started is skipped. A started set runs onAnimationCancel,
     * which sets the visibility directly.
     */
    private static void cancelAnimatorSet(AnimatorSet animatorSet) {
        if (animatorSet.isStarted()) {
            animatorSet.cancel();
        }
    }

    /**
     * Forwards mode to the given listener; it receives the same boolean as the end handler's mode.
     */
    static void dispatchVisibilityChanged(boolean mode, HistogramVisibilityChangeListener listener) {
        listener.onHistogramVisibilityChanged(mode);
    }

    static void dispatchIndicatorRefreshed(boolean mode, HistogramIndicatorRefreshListener listener) {
        listener.onHistogramIndicatorRefreshed(mode);
    }

    /**
     * Drives the width upright and the height when rotated, so the drawn size follows the same
     * on-screen axis after setRotation.
     */
    private void updateIndicatorSizeForward(ValueAnimator valueAnimator) {
        if (this.mOrientation == 0) {
            setHistogramIndicatorBackgroundWidth(((Integer) valueAnimator.getAnimatedValue()).intValue());
        } else {
            setHistogramIndicatorBackgroundHeight(((Integer) valueAnimator.getAnimatedValue()).intValue());
        }
    }

    /**
     * The counterpart of updateIndicatorSizeForward: drives the height upright and the width when
     * rotated.
     */
    private void updateIndicatorSizeReverse(ValueAnimator valueAnimator) {
        if (this.mOrientation == 0) {
            setHistogramIndicatorBackgroundHeight(((Integer) valueAnimator.getAnimatedValue()).intValue());
        } else {
            setHistogramIndicatorBackgroundWidth(((Integer) valueAnimator.getAnimatedValue()).intValue());
        }
    }
}
