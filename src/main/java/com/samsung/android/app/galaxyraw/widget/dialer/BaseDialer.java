/*
 * A slide-in dialer control that lays out a tick scroll view, a title text, a level text and a
 * center bar marker, and relays the scroll view's callbacks to outside listeners. The constructor
 * inflates the child views and registers this object as the scroll view's listener for
 * accessibility, keyboard, scroll-change, scroll-event, tick-reach and progress callbacks; clear()
 * removes those registrations. The initialize overloads store the dialer properties, an optional
 * minimum value and a tick size, and hand them to the scroll view. Reported values are zero-based
 * tick indices shifted by mMinValue, and setValue applies the reverse shift. updateLayoutParams
 * rebuilds constraints, margins and sizes for horizontal or vertical scrolling, turning the scroll
 * view by -90 degrees in vertical mode.
 */
package com.samsung.android.app.galaxyraw.widget.dialer;

import app.databinding.DialerBaseBinding;

import android.animation.AnimatorSet;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Size;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Dimension;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Px;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.PreviewAreaInfo;
import com.samsung.android.app.galaxyraw.interfaces.Scrollable;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.LayoutUtil;
import com.samsung.android.app.galaxyraw.util.VoiceAssistantManager;

import ui.widget.AccessibilityScrollListener;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * Subclasses must implement isNotifyScrollChangeEnabled, which decides whether value changes
 * update the level text, reach mDialerScrollListener and are spoken, and whether move and tap
 * progress reaches mScrollProgressListener.
 */
public abstract class BaseDialer extends ConstraintLayout implements KeyboardListener,
        AccessibilityScrollListener, ScrollChangeListener, ScrollEventListener, ScrollTickListener,
        Scrollable, ScrollGestureListener2 {
    public static final int DEFAULT_VALUE = 0;
    /**
     * mScrollOrientation is compared both with this constant and with
     * ConstraintLayout.LayoutParams.HORIZONTAL, so the two are used as the same horizontal value.
     */
    public static final int ORIENTATION_HORIZONTAL = LinearLayout.HORIZONTAL;
    private final DialerBaseBinding mViewBinding;
    /**
     * Read once at construction from R.color.white; disableOverriddenDisplayTextColor puts the
     * level text back to this color.
     */
    private final int mDisplayTextDefaultColor;
    /**
     * Stays null until an initialize overload runs; while it is null, setValue still scrolls but
     * leaves the level text unchanged.
     */
    private DialerProperties mDialerProperties;

    /**
     * Gets changed values and reached ticks with mMinValue already added, plus raw scroll states.
     */
    @Nullable
    private ScrollListener mDialerScrollListener = null;
    /**
     * Package-private so code in this package can set it directly; move and tap progress reach it
     * only while isNotifyScrollChangeEnabled returns true.
     */
    @Nullable ScrollGestureListener mScrollProgressListener;

    /**
     * A null value makes the property-only initialize overload fall back to
     * mDefaultTickProperties.
     */
    @Nullable
    private TickSize mTickProperties;
    /**
     * Field initializers run after super(context, attr) and before the constructor body, so
     * getResources() works here and the value is ready when the attribute branch uses it.
     */
    private @NonNull TickSize mDefaultTickProperties =
            new TickSize(getResources().getDimensionPixelSize(R.dimen.dialer_top_margin),
                    getResources().getDimensionPixelSize(R.dimen.dialer_bottom_margin));

    /**
     * Starts horizontal and changes only through updateScrollOrientation, which also rebuilds the
     * layout.
     */
    private int mScrollOrientation = ORIENTATION_HORIZONTAL;
    /**
     * Null until setLayoutState is called; FoldUtil.isVerticalRotationRequired reads it whenever
     * the vertical layout or the show and hide direction is chosen.
     */
    private LayoutState mLayoutState;

    /**
     * Offset between outside values and tick indices. For example, with min 3, tick index 2 is
     * reported as 5 and setValue(5) scrolls to index 2. Only the title initialize overloads set
     * it.
     */
    private int mMinValue;

    /**
     * Each mOverridden field below uses null to mean "use the resource default". Their setters
     * only store the value, so a change shows only after the next updateLayoutParams, for example
     * from show(), updateOrientation or a change of scroll orientation.
     */
    @Nullable
    private Size mOverriddenVerticalDialerScrollViewSize = null;
    @Nullable
    private CenterBarProperties mOverriddenVerticalCenterBarProperties = null;
    @Nullable
    private CenterBarProperties mOverriddenHorizontalCenterBarProperties = null;
    @Nullable
    private Integer mOverriddenCenterBarMarginTop = null;
    @Nullable
    private Integer mOverriddenDisplayTitleTextMarginTop = null;
    @Nullable
    private Integer mOverriddenDisplayTitleTextMarginStart = null;
    /**
     * Width of the scroll view in horizontal mode; when null, the default is computed in
     * getOverriddenDialerWidth.
     */
    @Nullable
    private Integer mOverriddenDialerWidth = null;
    @Nullable
    private Integer mOverriddenDisplayLevelTextMarginTop = null;

    /**
     * Creates all child views and listener links at once. When the view is built from XML, the
     * styled attributes also set up the tick view with mMinValue still 0.
     */
    public BaseDialer(@NonNull Context context, @Nullable AttributeSet attr) {
        super(context, attr);

        // Attaching to this view makes the inflated views direct children, so their LayoutParams
        // are ConstraintLayout.LayoutParams; the casts in updateLayoutParams and
        // applyTickSizeMargins depend on that.
        mViewBinding = DialerBaseBinding.inflate((LayoutInflater.from(context)), this, true);

        mDisplayTextDefaultColor = getContext().getColor(R.color.white);

        // Lets children, such as the scroll view once it is rotated and translated in vertical
        // mode, draw outside this layout's bounds.
        setClipChildren(false);

        // Set listeners
        getDialerScrollView().setAccessibilityScrollActionListener(this);
        getDialerScrollView().setKeyboardEventListener(this);
        getDialerScrollView().setScrollChangeListener(this);
        getDialerScrollView().setScrollEventListener(this);
        getDialerScrollView().setScrollReachListener(this);
        // clear() sets each of these six registrations back to null.
        getDialerScrollView().setVirtualApertureScrollProgressListener(this);

        // When the view is created in code with no attribute set, the tick view stays
        // uninitialized until one of the initialize overloads is called.
        if (attr != null) {
            // try-with-resources closes the TypedArray when the block ends, which returns it for
            // reuse.
            try (TypedArray attributes =
                    context.obtainStyledAttributes(attr, R.styleable.AbstractDialer)) {
                // A missing marker array gives an empty list rather than null, so DialerProperties
                // always receives a list.
                final List<String> values =
                        Optional.ofNullable(
                                        attributes.getTextArray(
                                                R.styleable
                                                        .AbstractDialer_dialerMarkers))
                                .map(textArray -> Arrays.stream(textArray)
                                        .map(CharSequence::toString)
                                        .collect(Collectors.toList()))
                                .orElseGet(Collections::emptyList);
                // Each integer attribute falls back to 1 when the XML does not set it.
                final int scrollStepSize =
                        attributes.getInt(
                                R.styleable.AbstractDialer_scrollStepSize, 1);
                final int scrollSnapCount =
                        attributes.getInt(R.styleable.AbstractDialer_scrollSnapCount, 1);
                final int primaryMarkers =
                        attributes.getInt(
                                R.styleable.AbstractDialer_primaryMarkers, 1);
                final int secondaryMarkers =
                        attributes.getInt(R.styleable.AbstractDialer_secondaryMarkers, 1);
                // The default tick size is passed here, and applyTickSizeMargins is not called on
                // this path.
                getDialerScrollView()
                        .initTickView(
                                new DialerProperties(
                                        secondaryMarkers,
                                        values,
                                        scrollStepSize,
                                        scrollSnapCount,
                                        primaryMarkers),
                                mDefaultTickProperties);
            }
        }

        // Returning true uses up every touch on the title text, so those touches are not passed on
        // to other views.
        mViewBinding.valueText.setOnTouchListener((view, event) -> true);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        updateLayoutParams();
    }

    /**
     * Hook for subclasses. The two initialize overloads without a title call it before they store
     * the new properties; the title overloads do not call it.
     */
    public void onDialerPropertiesInitialized(@NonNull DialerProperties dialerProperties) {}

    /**
     * Keeps mMinValue as it is and hides the title. It uses the last stored tick size, or the
     * default if none is stored, and does not change tick margins.
     */
    public final void initialize(DialerProperties properties) {
        onDialerPropertiesInitialized(properties);
        getDisplayTitleText().setVisibility(View.GONE);
        mDialerProperties = properties;
        getDialerScrollView()
                .initTickView(
                        properties,
                        mTickProperties == null ? mDefaultTickProperties : mTickProperties);
    }

    /**
     * Stores tickSize for later property-only initialize calls and applies its margins to the
     * center bar and title before the tick view is set up with it.
     */
    public final void initialize(DialerProperties properties, TickSize tickSize) {
        onDialerPropertiesInitialized(properties);
        getDisplayTitleText().setVisibility(View.GONE);
        mDialerProperties = properties;
        mTickProperties = tickSize;
        applyTickSizeMargins(tickSize);
        getDialerScrollView().initTickView(properties, tickSize);
        applyTickSizeMargins(tickSize);
    }

    /**
     * Same as the full title overload, with a minimum of 0 and the default tick size.
     */
    public final void initialize(@StringRes int title, @NonNull DialerProperties properties) {
        initialize(title, 0, properties);
    }

    public final void initialize(
            @StringRes int title,
            int min,
            @NonNull DialerProperties properties) {
        initialize(title, min, properties, mDefaultTickProperties);
    }

    /**
     * Same as the full title overload, with a minimum of 0.
     */
    public final void initialize(
            @StringRes int title,
            @NonNull DialerProperties properties,
            @NonNull TickSize tickSize) {
        initialize(title, 0, properties, tickSize);
    }

    /**
     * Unlike the property-only overloads, this one sets and keeps the title visible state as it
     * is, and it records min for all later value conversions.
     */
    public final void initialize(
            @StringRes int title,
            int min,
            @NonNull DialerProperties properties,
            @Nullable TickSize tickSize) {
        Optional.ofNullable(getDisplayTitleText())
                .ifPresent(textView -> textView.setText(title));
        mMinValue = min;
        mDialerProperties = properties;
        mTickProperties = tickSize;

        // Margins are applied before initTickView so the center bar and title already sit at the
        // tick size offsets when the ticks are built.
        applyTickSizeMargins(tickSize);

        getDialerScrollView().initTickView(properties, tickSize);
    }

    /**
     * Ends this dialer's link with its scroll view. After this, scroll callbacks no longer reach
     * this object, pending posts are dropped and the tick animation is stopped. Nothing in this
     * class registers the listeners again.
     */
    public final void clear() {
        getDialerScrollView().setAccessibilityScrollActionListener(null);
        getDialerScrollView().setKeyboardEventListener(null);
        getDialerScrollView().setScrollChangeListener(null);
        getDialerScrollView().setScrollEventListener(null);
        getDialerScrollView().setScrollReachListener(null);
        getDialerScrollView().setVirtualApertureScrollProgressListener(null);
        DialerScrollView dialerScrollView = getDialerScrollView();
        // Passing null removes every pending callback and message on the scroll view's handler,
        // including a scroll that setValue posted but that has not run yet.
        dialerScrollView.handler.removeCallbacksAndMessages(null);
        DialerTickView tickView = dialerScrollView.binding.dialerTick;
        AnimatorSet animatorSet = tickView.animator;
        // The animator is cancelled only if it has started, and the reference is then cleared
        // either way so the tick view holds no finished animator.
        if (animatorSet != null && animatorSet.isStarted()) {
            tickView.animator.cancel();
        }
        tickView.animator = null;
    }

    public final void disableOverriddenDisplayTextColor() {
        getDisplayLevelText().setTextColor(mDisplayTextDefaultColor);
    }

    /**
     * The color stays until disableOverriddenDisplayTextColor restores the white default.
     */
    public final void enableOverriddenDisplayTextColor(@ColorInt int color) {
        getDisplayLevelText().setTextColor(color);
    }

    /**
     * Picks the override that matches the current orientation. If that override is null, it loads
     * the default horizontal or vertical center bar drawable.
     */
    private Drawable getCenterBarDrawable() {
        if (getScrollOrientation() == ConstraintLayout.LayoutParams.HORIZONTAL) {
            return Optional.ofNullable(mOverriddenHorizontalCenterBarProperties)
                    .map(properties -> properties.getDrawable(getContext()))
                    .orElseGet(() -> getContext().getDrawable(R.drawable.dialer_default_center_bar_horizontal));
        }
        return Optional.ofNullable(mOverriddenVerticalCenterBarProperties)
                .map(properties -> properties.getDrawable(getContext()))
                .orElseGet(() -> getContext().getDrawable(R.drawable.dialer_default_center_bar_vertical));
    }

    /**
     * When no override is set, it uses the dialer_center_bar_margin_top dimension; only the
     * horizontal layout uses this value.
     */
    private @Dimension int getCenterBarMarginTop() {
        return Objects.requireNonNullElseGet(
                mOverriddenCenterBarMarginTop,
                () -> getResources().getDimensionPixelSize(R.dimen.dialer_center_bar_margin_top));
    }

    /**
     * The default size swaps axes with orientation. If the major dimension were 40 px and the
     * minor 4 px, horizontal mode gives 40x4 (width x height) and vertical mode gives 4x40.
     * Overrides are used exactly as given.
     */
    private @NonNull Size getCenterBarSize() {
        final int centerBarDefaultMajorAxisLength =
                getResources().getDimensionPixelSize(R.dimen.dialer_center_bar_major_axis);
        final int centerBarDefaultMinorAxisLength =
                getResources().getDimensionPixelSize(R.dimen.dialer_center_bar_minor_axis);

        if (getScrollOrientation() == ConstraintLayout.LayoutParams.HORIZONTAL) {
            return Optional.ofNullable(mOverriddenHorizontalCenterBarProperties)
                    .map(CenterBarProperties::getSize)
                    .orElseGet(
                            () ->
                                    new Size(
                                            centerBarDefaultMajorAxisLength,
                                            centerBarDefaultMinorAxisLength));
        }
        return Optional.ofNullable(mOverriddenVerticalCenterBarProperties)
                .map(CenterBarProperties::getSize)
                .orElseGet(
                        () ->
                                new Size(
                                        centerBarDefaultMinorAxisLength,
                                        centerBarDefaultMajorAxisLength));
    }

    /**
     * Top margin of the level text block in horizontal mode; vertical mode uses 0 instead.
     */
    private @Dimension int getDisplayLevelTextMarginTop() {
        return Objects.requireNonNullElseGet(
                mOverriddenDisplayLevelTextMarginTop,
                () ->
                        getResources()
                                .getDimensionPixelSize(R.dimen.dialer_display_level_text_cl_margin_top));
    }

    /**
     * The default start margin for the title is 0.
     */
    private @Dimension int getDisplayTitleTextMarginStart() {
        return Objects.requireNonNullElseGet(
                mOverriddenDisplayTitleTextMarginStart,
                () -> 0);
    }

    private @Dimension int getDisplayTitleTextMarginTop() {
        return Objects.requireNonNullElseGet(
                mOverriddenDisplayTitleTextMarginTop,
                () ->
                        getResources()
                                .getDimensionPixelSize(R.dimen.dialer_display_title_text_cl_margin_top));
    }

    /**
     * The default is the smaller of the full-width dimension and the screen width. For example,
     * 1200 px against a 1080 px screen gives 1080.
     */
    private @Px int getOverriddenDialerWidth() {
        return Objects.requireNonNullElseGet(
                mOverriddenDialerWidth,
                () ->
                        Math.min(
                                getResources().getDimensionPixelSize(R.dimen.dialer_max_width_full),
                                getResources().getDisplayMetrics().widthPixels));
    }

    /**
     * The default width comes from the max-height dimension and the height from the max-width
     * dimension. Because the scroll view is turned -90 degrees in vertical mode, its laid-out
     * width runs up and down the screen.
     */
    private @NonNull Size getVerticalDialerScrollViewSize() {
        return Objects.requireNonNullElseGet(
                mOverriddenVerticalDialerScrollViewSize,
                () ->
                        new Size(
                                getResources()
                                        .getDimensionPixelSize(R.dimen.dialer_max_height_full),
                                getResources().getDimensionPixelSize(R.dimen.dialer_max_width_full)));
    }

    @NonNull
    public final ImageView getCenterBar() {
        return mViewBinding.iconView;
    }

    @NonNull
    public final DialerScrollView getDialerScrollView() {
        return mViewBinding.scrollView;
    }

    /**
     * The title text is the binding's valueText view. The getter can be overridden, and every
     * title operation in this class goes through it.
     */
    @NonNull
    public TextView getDisplayTitleText() {
        return mViewBinding.valueText;
    }

    /**
     * The level text is the binding's labelText view, which shows the formatted label of the
     * current value.
     */
    @NonNull
    public final TextView getDisplayLevelText() {
        return mViewBinding.labelText;
    }

    @NonNull
    public ImageView getDisplayLevelImage() {
        return mViewBinding.arrowIcon;
    }

    @NonNull
    public View getDisplayLevelTextLayout() {
        return mViewBinding.container;
    }

    public final int getScrollOrientation() {
        return mScrollOrientation;
    }

    /**
     * Does nothing on foldable devices. Otherwise it uses tickSize.width as the center bar's top
     * margin and tickSize.height as the title's top margin, keeping their other margins. A later
     * updateLayoutParams resets both top margins with setMarginsRelative.
     */
    public final void applyTickSizeMargins(TickSize tickSize) {
        if (FoldUtil.isFoldableDevice()) {
            return;
        }
        ConstraintLayout.LayoutParams lp =
                (ConstraintLayout.LayoutParams) mViewBinding.iconView.getLayoutParams();
        lp.setMargins(lp.leftMargin, tickSize.width, lp.rightMargin, lp.bottomMargin);
        mViewBinding.iconView.setLayoutParams(lp);
        lp = (ConstraintLayout.LayoutParams) mViewBinding.valueText.getLayoutParams();
        lp.setMargins(lp.leftMargin, tickSize.height, lp.rightMargin, lp.bottomMargin);
        mViewBinding.valueText.setLayoutParams(lp);
    }

    public final void hide() {
        // Cancelling first stops a running show animation from fighting this one.
        animate().cancel();
        float endX = getResources().getDimension(R.dimen.dialer_show_hide_translation);
        float endY;

        // Horizontal mode slides up by the translation dimension. Vertical mode slides left, or
        // right when FoldUtil says vertical rotation is required, which matches the side show()
        // slides in from.
        if (getScrollOrientation() == ORIENTATION_HORIZONTAL) {
            endY = -endX;
            endX = 0.0f;
        } else {
            if (!FoldUtil.isVerticalRotationRequired(getContext(), mLayoutState)) {
                endX = -endX;
            }
            endY = 0.0f;
        }
        animate()
                .translationX(endX)
                .translationY(endY)
                .alpha(0.0f)
                .setDuration(getResources().getInteger(R.integer.dialer_fade_out_duration))
                .withEndAction(
                        () -> {
                            // The end action hides the view, then resets translation and alpha so
                            // the next show() begins from a known state.
                            setVisibility(View.GONE);
                            setTranslationX(0.0f);
                            setTranslationY(0.0f);
                            setAlpha(1.0f);
                        });
    }

    /**
     * Fades out only. The end action resets translationY and alpha but not translationX.
     */
    public final void hideWithAlphaAnimation(long duration) {
        animate().cancel();
        animate()
                .alpha(0.0f)
                .setDuration(duration)
                .withEndAction(
                        () -> {
                            setVisibility(View.GONE);
                            setTranslationY(0.0f);
                            setAlpha(1.0f);
                        });
    }

    public abstract boolean isNotifyScrollChangeEnabled();

    @Override
    public final void onScrollChanged(int value, @NonNull String label) {
        if (isNotifyScrollChangeEnabled()) {
            setLevelText(label);
            Optional.ofNullable(mDialerScrollListener)
                    .ifPresent(
                            listener ->
                                    notifyScrollChanged(this, value, listener));
            VoiceAssistantManager.speakTtsSkipPrevious(getContext(), label);
        }
    }

    /**
     * Converts a tick index to an outside value. For example, index 4 with mMinValue -2 reports 2.
     */
    static void notifyScrollChanged(
            @NonNull BaseDialer dialer, int value, @NonNull ScrollListener listener) {
        listener.onScrollChanged(value + dialer.mMinValue);
    }

    @Override
    public final void onScrollTickReached(int value) {
        // Unlike onScrollChanged, tick-reach callbacks are passed on whatever
        // isNotifyScrollChangeEnabled returns.
        Optional.ofNullable(mDialerScrollListener)
                .ifPresent(
                        listener ->
                                notifyScrollTickReached(this, value, listener));
    }

    static void notifyScrollTickReached(
            @NonNull BaseDialer dialer, int value, @NonNull ScrollListener listener) {
        listener.onScrollTickReached(value + dialer.mMinValue);
    }

    @Override
    public final void onScrollEvent(@NonNull ScrollState state) {
        // Scroll states are passed on unchanged and are not gated.
        Optional.ofNullable(mDialerScrollListener)
                .ifPresent(listener -> listener.onScrollEvent(state));
    }

    @Override
    public void onScrollMove(float value) {
        if (isNotifyScrollChangeEnabled()) {
            Optional.ofNullable(mScrollProgressListener)
                    .ifPresent(listener -> listener.onScrollMove(value));
        }
    }

    @Override
    public void onScrollTap(float value) {
        if (isNotifyScrollChangeEnabled()) {
            Optional.ofNullable(mScrollProgressListener)
                    .ifPresent(listener -> listener.onScrollTap(value));
        }
    }

    public final void setDialerScrollListener(@Nullable ScrollListener listener) {
        mDialerScrollListener = listener;
    }

    @Override
    public final void setEnabled(boolean enabled) {
        mViewBinding.scrollView.setEnabled(enabled);
    }

    @Override
    public void setLayoutState(LayoutState layoutState) {
        mLayoutState = layoutState;
    }

    public final void setLevelText(@StringRes int id) {
        setLevelText(getContext().getString(id));
    }

    public final void setLevelText(@Nullable String text) {
        getDisplayLevelText().setText(text);
    }

    public final void setOverriddenCenterBarMarginTop(@Nullable Integer value) {
        mOverriddenCenterBarMarginTop = value;
    }

    public final void setOverriddenDialerWidth(@Nullable Integer value) {
        mOverriddenDialerWidth = value;
    }

    public final void setOverriddenDisplayLevelTextMarginTop(@Nullable Integer value) {
        mOverriddenDisplayLevelTextMarginTop = value;
    }

    public final void setOverriddenDisplayTitleTextMarginStart(@Nullable Integer value) {
        mOverriddenDisplayTitleTextMarginStart = value;
    }

    public final void setOverriddenDisplayTitleTextMarginTop(@Nullable Integer value) {
        mOverriddenDisplayTitleTextMarginTop = value;
    }

    public final void setOverriddenHorizontalCenterBarProperties(
            @Nullable CenterBarProperties properties) {
        mOverriddenHorizontalCenterBarProperties = properties;
    }

    public final void setOverriddenVerticalCenterBarProperties(
            @Nullable CenterBarProperties properties) {
        mOverriddenVerticalCenterBarProperties = properties;
    }

    public final void setOverriddenVerticalDialerScrollViewSize(
            @Nullable Size overriddenVerticalDialerScrollViewSize) {
        mOverriddenVerticalDialerScrollViewSize = overriddenVerticalDialerScrollViewSize;
    }

    public final void setTitleText(@StringRes int id) {
        getDisplayTitleText().setText(getContext().getString(id));
    }

    /**
     * Reverses the listener offset. For example, setValue(5) with min 3 scrolls to index 2 and
     * shows labelFormatter(2) as the level text. Any pending settle runnable is removed first so
     * it cannot move the view after this value is set.
     */
    public final void setValue(int value) {
        final int index = value - mMinValue;

        Optional.ofNullable(mDialerProperties)
                .map(properties -> properties.labelFormatter.apply(index))
                .ifPresent(this::setLevelText);
        DialerScrollView dialerScrollView = getDialerScrollView();
        Handler handler = dialerScrollView.handler;
        handler.removeCallbacks(dialerScrollView.scrollSettleRunnable);
        // Posting delays the scroll until the handler runs it, and the tick position is read at
        // that moment. Only x is scrolled; the scroll view may turn vertically on screen but
        // scrolls along its own x axis.
        handler.post(() -> dialerScrollView.scrollTo(dialerScrollView.binding.dialerTick.getTickPosition(index), 0));
        getDialerScrollView().setLabelEnabled(true);
    }

    public void setVirtualApertureScrollListener(@Nullable ScrollGestureListener listener) {
        mScrollProgressListener = listener;
    }

    /**
     * Starts from the same offset where hide() ends: above in horizontal mode, to the left in
     * vertical mode, or to the right when rotation is required. It then slides back to zero
     * translation while fading in.
     */
    public final void show() {
        animate().cancel();

        float startX = getResources().getDimension(R.dimen.dialer_show_hide_translation);
        float startY;

        if (getScrollOrientation() == ORIENTATION_HORIZONTAL) {
            startY = -startX;
            startX = 0.0f;
        } else {
            if (!FoldUtil.isVerticalRotationRequired(getContext(), mLayoutState)) {
                startX = -startX;
            }
            startY = 0.0f;
        }
        setTranslationX(startX);
        setTranslationY(startY);
        setAlpha(0.0f);
        // The view must be visible before the animation runs, or the fade-in would not be seen.
        setVisibility(View.VISIBLE);

        animate()
                .translationX(0.0f)
                .translationY(0.0f)
                .alpha(1.0f)
                .setDuration(getResources().getInteger(R.integer.dialer_fade_in_duration))
                .withStartAction(
                        () -> {
                            // The start action redraws the scroll view and rebuilds the layout, so
                            // overrides or layout-state changes made while hidden appear when the
                            // dialer shows again.
                            getDialerScrollView().invalidate();
                            updateLayoutParams();
                        });
    }

    public final void showWithAlphaAnimation(long duration) {
        animate().cancel();
        setAlpha(0.0f);
        setVisibility(View.VISIBLE);
        // translationY is animated back to 0 too, which undoes any leftover vertical offset;
        // translationX stays as it is.
        animate().translationY(0.0f).alpha(1.0f).setDuration(duration);
    }

    /**
     * The scroll view background is highlighted while its container lies outside the preview area.
     */
    public final void updateBackground(@NonNull PreviewAreaInfo previewAreaInfo) {
        DialerScrollView dialerScrollView = getDialerScrollView();
        boolean outOfPreviewArea =
                !previewAreaInfo.containsInArea(dialerScrollView.binding.container);
        // XOR is true only when the stored flag and the new state differ. For example, false and
        // true causes an update, while true and true does nothing, which avoids extra redraws.
        if (dialerScrollView.backgroundHighlighted ^ outOfPreviewArea) {
            dialerScrollView.backgroundHighlighted = outOfPreviewArea;
            dialerScrollView.updateBackground();
        }
    }

    /**
     * Rebuilds four parts in order: title text, level text block, center bar and scroll view. Each
     * part has a horizontal branch and a vertical branch, and the vertical branch is mirrored by
     * FoldUtil.isVerticalRotationRequired, which moves PARENT_ID between the two horizontal slots
     * of connectHorizontalChain.
     */
    public final void updateLayoutParams() {
        final int titletextMarginStart;
        final int titletextMarginTop;
        final int levelTextMarginStart;
        final int levelTextMarginEnd;
        final int levelTextMarginTop;
        final int centerBarMarginStart;
        final int centerBarMarginEnd;
        final int centerBarMarginTop;
        ConstraintLayout.LayoutParams displayTextLp =
                (ConstraintLayout.LayoutParams) getDisplayTitleText().getLayoutParams();
        // Horizontal mode chains the title vertically to the scroll view's id and uses the
        // override or default title margins.
        if (getScrollOrientation() == ConstraintLayout.LayoutParams.HORIZONTAL) {
            titletextMarginTop = getDisplayTitleTextMarginTop();
            titletextMarginStart = getDisplayTitleTextMarginStart();
            LayoutUtil.connectHorizontalChain(
                    displayTextLp,
                    ConstraintLayout.LayoutParams.PARENT_ID,
                    ConstraintLayout.LayoutParams.UNSET);
            LayoutUtil.connectVerticalChain(
                    displayTextLp, getDialerScrollView().getId(), ConstraintLayout.LayoutParams.UNSET);
        } else {
            // Vertical mode ignores the title margin overrides and uses 0 for both.
            titletextMarginTop = 0;
            titletextMarginStart = 0;
            if (FoldUtil.isVerticalRotationRequired(getContext(), mLayoutState)) {
                LayoutUtil.connectHorizontalChain(
                        displayTextLp,
                        ConstraintLayout.LayoutParams.UNSET,
                        ConstraintLayout.LayoutParams.PARENT_ID);
            } else {
                LayoutUtil.connectHorizontalChain(
                        displayTextLp,
                        ConstraintLayout.LayoutParams.PARENT_ID,
                        ConstraintLayout.LayoutParams.UNSET);
            }
            LayoutUtil.connectVerticalChain(
                    displayTextLp,
                    ConstraintLayout.LayoutParams.PARENT_ID,
                    ConstraintLayout.LayoutParams.UNSET);
        }
        // Relative margins follow the layout direction, so the start margin goes on the right in
        // right-to-left layouts.
        displayTextLp.setMarginsRelative(
                titletextMarginStart, titletextMarginTop, 0, 0);
        getDisplayTitleText().setLayoutParams(displayTextLp);

        final float textSize =
                getScrollOrientation() == ConstraintLayout.LayoutParams.HORIZONTAL
                        ? getResources().getDimension(R.dimen.dialer_display_text_size)
                        : getResources().getDimension(R.dimen.dialer_display_text_size_vertical);
        // In vertical mode the title is at least as wide as the scroll view's height, which is the
        // column the turned scroll view occupies.
        final int minWidth =
                getScrollOrientation() == ConstraintLayout.LayoutParams.HORIZONTAL
                        ? ConstraintLayout.LayoutParams.UNSET
                        : getVerticalDialerScrollViewSize().getHeight();

        getDisplayTitleText().setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        getDisplayTitleText().setMinWidth(minWidth);

        final float levelTextSize =
                getScrollOrientation() == ConstraintLayout.LayoutParams.HORIZONTAL
                        ? getResources().getDimension(R.dimen.dialer_display_level_text_size)
                        : getResources().getDimension(
                                R.dimen.dialer_display_level_text_size_vertical);
        getDisplayLevelText().setTextSize(TypedValue.COMPLEX_UNIT_PX, levelTextSize);

        // The same LayoutParams variable is reused here for the level text block.
        displayTextLp = (ConstraintLayout.LayoutParams) getDisplayLevelTextLayout().getLayoutParams();
        if (getScrollOrientation() == ConstraintLayout.LayoutParams.HORIZONTAL) {
            levelTextMarginStart = 0;
            levelTextMarginEnd = 0;
            LayoutUtil.connectVerticalChain(
                    displayTextLp,
                    ConstraintLayout.LayoutParams.PARENT_ID,
                    ConstraintLayout.LayoutParams.UNSET);
            LayoutUtil.connectHorizontalChain(
                    displayTextLp,
                    ConstraintLayout.LayoutParams.PARENT_ID,
                    ConstraintLayout.LayoutParams.PARENT_ID);
            levelTextMarginTop = getDisplayLevelTextMarginTop();
        } else {
            levelTextMarginTop = 0;
            LayoutUtil.connectVerticalChain(
                    displayTextLp,
                    ConstraintLayout.LayoutParams.PARENT_ID,
                    ConstraintLayout.LayoutParams.PARENT_ID);
            // Places the level text beside the turned scroll view. For example, a height of 300 px
            // and an offset of 20 px give 320, used as the end margin when rotation is required
            // and as the start margin otherwise.
            final int textMarginFromPoint =
                    getVerticalDialerScrollViewSize().getHeight()
                            + getResources()
                                    .getDimensionPixelSize(
                                            R.dimen.dialer_display_level_text_x_offset);
            if (FoldUtil.isVerticalRotationRequired(getContext(), mLayoutState)) {
                levelTextMarginStart = 0;
                levelTextMarginEnd = textMarginFromPoint;
                LayoutUtil.connectHorizontalChain(
                        displayTextLp,
                        ConstraintLayout.LayoutParams.UNSET,
                        ConstraintLayout.LayoutParams.PARENT_ID);
            } else {
                levelTextMarginStart = textMarginFromPoint;
                levelTextMarginEnd = 0;
                LayoutUtil.connectHorizontalChain(
                        displayTextLp,
                        ConstraintLayout.LayoutParams.PARENT_ID,
                        ConstraintLayout.LayoutParams.UNSET);
            }
        }
        displayTextLp.setMarginsRelative(
                levelTextMarginStart, levelTextMarginTop, levelTextMarginEnd, 0);
        getDisplayLevelTextLayout().setLayoutParams(displayTextLp);

        ConstraintLayout.LayoutParams centerBarLp =
                (ConstraintLayout.LayoutParams) getCenterBar().getLayoutParams();
        // Read after the orientation is known, so the default size already has the right axes
        // swapped.
        final @NonNull Size centerBarSize = getCenterBarSize();
        if (getScrollOrientation() == ConstraintLayout.LayoutParams.HORIZONTAL) {
            centerBarMarginTop = getCenterBarMarginTop();
            centerBarMarginStart = 0;
            centerBarMarginEnd = 0;
            LayoutUtil.connectVerticalChain(
                    centerBarLp,
                    ConstraintLayout.LayoutParams.PARENT_ID,
                    ConstraintLayout.LayoutParams.UNSET);
            LayoutUtil.connectHorizontalChain(
                    centerBarLp,
                    ConstraintLayout.LayoutParams.PARENT_ID,
                    ConstraintLayout.LayoutParams.PARENT_ID);
        } else {
            centerBarMarginTop = 0;
            LayoutUtil.connectVerticalChain(
                    centerBarLp,
                    ConstraintLayout.LayoutParams.PARENT_ID,
                    ConstraintLayout.LayoutParams.PARENT_ID);
            if (FoldUtil.isVerticalRotationRequired(getContext(), mLayoutState)) {
                centerBarMarginStart = 0;
                LayoutUtil.connectHorizontalChain(
                        centerBarLp,
                        ConstraintLayout.LayoutParams.UNSET,
                        ConstraintLayout.LayoutParams.PARENT_ID);
                // Centers the bar inside the scroll view's column. For example, (300 - 4) / 2 =
                // 148 px. Integer division drops any odd pixel.
                centerBarMarginEnd =
                        (getVerticalDialerScrollViewSize().getHeight() - centerBarSize.getWidth())
                                / 2;
            } else {
                centerBarMarginEnd = 0;
                LayoutUtil.connectHorizontalChain(
                        centerBarLp,
                        ConstraintLayout.LayoutParams.PARENT_ID,
                        ConstraintLayout.LayoutParams.UNSET);
                centerBarMarginStart =
                        (getVerticalDialerScrollViewSize().getHeight() - centerBarSize.getWidth())
                                / 2;
            }
        }
        // The drawable is set again on every call so that orientation changes and center bar
        // overrides take effect.
        getCenterBar().setBackground(getCenterBarDrawable());
        centerBarLp.width = centerBarSize.getWidth();
        centerBarLp.height = centerBarSize.getHeight();
        centerBarLp.setMarginsRelative(
                centerBarMarginStart, centerBarMarginTop, centerBarMarginEnd, 0);
        getCenterBar().setLayoutParams(centerBarLp);

        ConstraintLayout.LayoutParams scrollViewLp =
                (ConstraintLayout.LayoutParams) getDialerScrollView().getLayoutParams();
        // Margins are cleared first so values left over from the other orientation do not remain.
        LayoutUtil.clearMargins(scrollViewLp);
        if (getScrollOrientation() == ConstraintLayout.LayoutParams.HORIZONTAL) {
            scrollViewLp.width = getOverriddenDialerWidth();
            scrollViewLp.height = ConstraintLayout.LayoutParams.MATCH_PARENT;
            LayoutUtil.connectHorizontalChain(
                    scrollViewLp,
                    ConstraintLayout.LayoutParams.PARENT_ID,
                    ConstraintLayout.LayoutParams.PARENT_ID);
            LayoutUtil.connectVerticalChain(
                    scrollViewLp,
                    ConstraintLayout.LayoutParams.UNSET,
                    ConstraintLayout.LayoutParams.PARENT_ID);
            // Translation and rotation are reset in case the view was last laid out vertically.
            getDialerScrollView().setDialerAlignment(DialerAlignment.BOTTOM);
            getDialerScrollView().setTranslationX(0);
            getDialerScrollView().setRotation(0);
        } else {
            final float rotatedViewMargin;
            final Size scrollViewSize = getVerticalDialerScrollViewSize();
            scrollViewLp.width = scrollViewSize.getWidth();
            scrollViewLp.height = scrollViewSize.getHeight();
            if (FoldUtil.isVerticalRotationRequired(getContext(), mLayoutState)) {
                // With the default center pivot, turning a W x H view by -90 degrees moves its
                // visible edge in by (W - H) / 2. For example, 600 x 200 gives 200 px. This shift
                // puts the turned view back against the parent edge it is anchored to: the end
                // edge here, and the start edge in the other branch.
                rotatedViewMargin =
                        (scrollViewSize.getWidth() - scrollViewSize.getHeight()) / 2.0f;
                getDialerScrollView().setTranslationX(rotatedViewMargin);
                getDialerScrollView().setDialerAlignment(DialerAlignment.CENTER_RIGHT);
                LayoutUtil.connectHorizontalChain(
                        scrollViewLp,
                        ConstraintLayout.LayoutParams.UNSET,
                        ConstraintLayout.LayoutParams.PARENT_ID);
            } else {
                rotatedViewMargin =
                        (scrollViewSize.getHeight() - scrollViewSize.getWidth()) / 2.0f;
                getDialerScrollView().setTranslationX(rotatedViewMargin);
                getDialerScrollView().setDialerAlignment(DialerAlignment.CENTER_LEFT);
                LayoutUtil.connectHorizontalChain(
                        scrollViewLp,
                        ConstraintLayout.LayoutParams.PARENT_ID,
                        ConstraintLayout.LayoutParams.UNSET);
            }
            LayoutUtil.connectVerticalChain(
                    scrollViewLp,
                    ConstraintLayout.LayoutParams.PARENT_ID,
                    ConstraintLayout.LayoutParams.PARENT_ID);
            // The rotation is applied after the size and translation so that all of them refer to
            // the unrotated layout size.
            getDialerScrollView().setRotation(-90.0f);
        }

        getDialerScrollView().setLayoutParams(scrollViewLp);
    }

    /**
     * Redraws the tick view and rebuilds the layout for the current scroll orientation. The
     * orientation argument does not change any stored state.
     */
    public final void updateOrientation(int orientation) {
        getDialerScrollView().binding.dialerTick.invalidate();
        updateLayoutParams();
    }

    @Override
    public final void updateScrollOrientation(int orientation) {
        if (mScrollOrientation != orientation) {
            mScrollOrientation = orientation;
            updateLayoutParams();
            getDialerScrollView().updateScrollOrientation(mScrollOrientation);
        }
    }
}
