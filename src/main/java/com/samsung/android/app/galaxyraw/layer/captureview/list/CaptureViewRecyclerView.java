/*
 * Hosts the capture view list in a RecyclerView that switches between a vertical list and a
 * horizontal snapping pager according to mListStyle. The constructor, setListStyle, the padding
 * math and the item decoration's supplier all read that style. Size changes, orientation changes
 * and style changes all lead into updateInternalPadding. It splits the free space into view
 * padding and a decoration start padding, and reports the result to the optional
 * PaddingChangeListener. Each scroll callback rescales pager pages, updates the go-to-top state,
 * records the vertical offset that a later padding pass restores, and sends one analytics event
 * per drag. initialize attaches the layout manager, decoration and snap helper, so nothing is laid
 * out until it has run.
 */
package com.samsung.android.app.galaxyraw.layer.captureview.list;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.PathInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Px;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.layer.captureview.interfaces.ListStyle;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.Util;
import com.samsung.android.app.galaxyraw.util.factory.PointFactory;

import java.util.Optional;
import java.util.function.BooleanSupplier;
import com.samsung.android.compat.Sem;

/**
 * {@link RecyclerView} of the capture view list.
 * <p>
 * This class supports two distinct visualization modes:
 * <ul>
 *     <li><b>Vertical List:</b> A standard scrollable list.</li>
 *     <li><b>Horizontal Pager:</b> A swipeable, snap-to-item view where
 *         neighbors are scaled down.</li>
 * </ul>
 * It handles internal padding calculations, dynamic scaling logic during
 * scrolling, and "Go to Top" visibility management.
 */
public class CaptureViewRecyclerView extends RecyclerView {

    /**
     * Smallest scale a neighbouring pager page shrinks to. One minus this value is both the range
     * over which the scale grows back to 1 and the divisor that places the scaling pivot far to
     * the page's left.
     */
    private static final float PAGE_HIDE_SCALE = 0.85f;
    /**
     * Vertical scroll offsets, in pixels, beyond which go-to-top turns on in list mode; portrait
     * uses the larger threshold.
     */
    private static final int GO_TO_TOP_ENABLE_OFFSET_PORT = 1700;
    private static final int GO_TO_TOP_ENABLE_OFFSET_LAND = 1300;

    /**
     * Built once in the constructor and kept for the view's whole life; setListStyle only changes
     * its orientation.
     */
    private final LinearLayoutManager mLinearLayoutManager;
    private final ListItemDecoration mListItemDecoration;
    /**
     * Attached only while the style is swipeable, which gives one-page snapping; clear and list
     * mode detach it.
     */
    private final @NonNull PagerSnapHelper mPagerSnapHelper = new PagerSnapHelper();

    /**
     * Listener to notify when the internal padding changes.
     */
    public interface PaddingChangeListener {
        void onPaddingChanged(int paddingStart, int paddingTop, int paddingEnd, int paddingBottom);
    }

    /**
     * Listener for vertical scroll changes.
     */
    public interface VerticalScrollChangeListener {
        void onVerticalScrollChanged(int scrollPosition, boolean forStickyHeader, boolean isDragging,
                                     int offset);
    }

    /**
     * The decoration reads this through a lambda at each call, so a change here reaches
     * getItemOffsets without rebuilding the decoration.
     */
    private ListStyle mListStyle = ListStyle.LIST;

    private PaddingChangeListener mPaddingChangeListener;

    private boolean mIsDraggingState = false;
    /**
     * Set when a drag starts and cleared by the first onScrolled after it or by idle, so at most
     * one analytics event goes out per drag.
     */
    private boolean mNeedToSetDragLogging = false;
    /**
     * Last state passed to the go-to-top switch, so the switch is only called again when the state
     * actually changes.
     */
    private boolean mIsGoToTopEnabled = false;
    /**
     * Vertical offset after the latest scroll; updateInternalPadding scrolls back to it when a
     * padding change shifts the content.
     */
    private int mVerticalScrollOffset = 0;

    public CaptureViewRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public CaptureViewRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Field initializers run after super returns, so mListStyle is still ListStyle.LIST here
        // and the orientation follows that default until setListStyle changes it.
        mLinearLayoutManager = new ListLayoutManager(context, this,
                mListStyle.isSwipeable() ? HORIZONTAL : VERTICAL);
        mListItemDecoration = new ListItemDecoration(getContext(),
                () -> mListStyle.isSwipeable());
    }

    private void resetChildViewProperty(View view) {
        // Puts a view back to its untransformed state: centre pivot, full scale and alpha,
        // visible. Used when a page becomes the settled first page, is removed, or the list leaves
        // pager mode.
        setChildViewProperty(view, view.getWidth() / 2f, view.getHeight() / 2f, 1f, 1f, VISIBLE);
    }

    private void setChildViewProperty(View view,
                                      float pivotX, float pivotY,
                                      float scale, float alpha, int visibility) {
        view.setPivotX(pivotX);
        view.setPivotY(pivotY);
        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setAlpha(alpha);
        view.setVisibility(visibility);
    }

    private void updateGoToTopEnableState() {
        // Only list mode can turn it on. For example, an offset of 1500 enables it in landscape
        // (over 1300) but not in portrait (not over 1700).
        final boolean isGoToTopEnabled = !mListStyle.isSwipeable() && computeVerticalScrollOffset() > (
                FoldUtil.isPortrait(getContext()) ? GO_TO_TOP_ENABLE_OFFSET_PORT
                        : GO_TO_TOP_ENABLE_OFFSET_LAND);
        if (isGoToTopEnabled != mIsGoToTopEnabled) {
            mIsGoToTopEnabled = isGoToTopEnabled;
            Sem.seslSetGoToTopEnabled(this, mIsGoToTopEnabled, false);
        }
    }

    /**
     * Splits the available space using pairs of resource fractions. Each side gets its fraction
     * divided by the pair's sum, times the space left after a margin, and the compound assignment
     * truncates the result to int.
     */
    private void updateInternalPadding(int width, int height) {
        int paddingStart = 0;
        int paddingEnd = 0;
        int paddingTop = 0;
        int paddingBottom = 0;
        if (mListStyle.isSwipeable()) {
            // In the low-position pager the width is split too, but only start minus end is used,
            // as the item start padding; horizontal view padding stays 0. For example, fractions
            // 0.1 and 0.3 over 1040 px give 260 and 780, so items get a start padding of -520.
            if (mListStyle == ListStyle.SWIPE_LOW_POSITION) {
                float portraitToolBarFraction = getResources().getFraction(
                        R.fraction.capture_view_swipe_tool_bar_fraction_portrait, 1, 1);
                float landscapeToolBarFraction = getResources().getFraction(
                        R.fraction.capture_view_swipe_tool_bar_fraction_landscape, 1, 1);
                float portraitInterPageSpaceFraction = getResources().getFraction(
                        R.fraction.capture_view_swipe_interval_space_fraction_portrait, 1, 1);
                float landscapeInterPageSpaceFraction = getResources().getFraction(
                        R.fraction.capture_view_swipe_interval_space_fraction_landscape, 1, 1);
                int realLeftRightSpace =
                        width - getResources().getDimensionPixelSize(R.dimen.margin_M3);
                int realTopBottomSpace =
                        height - getResources().getDimensionPixelSize(R.dimen.margin_M2);
                paddingStart += portraitInterPageSpaceFraction
                        / (portraitInterPageSpaceFraction + landscapeInterPageSpaceFraction)
                        * (float) realLeftRightSpace;
                paddingEnd += landscapeInterPageSpaceFraction
                        / (portraitInterPageSpaceFraction + landscapeInterPageSpaceFraction)
                        * (float) realLeftRightSpace;
                paddingTop += portraitToolBarFraction
                        / (portraitToolBarFraction + landscapeToolBarFraction)
                        * (float) realTopBottomSpace;
                paddingBottom += landscapeToolBarFraction
                        / (portraitToolBarFraction + landscapeToolBarFraction)
                        * (float) realTopBottomSpace;
            } else {
                // The other pager styles split only the height. Start and end stay 0, so the
                // decoration start padding becomes 0.
                float portraitToolBarFraction = getResources().getFraction(
                        R.fraction.capture_view_swipe_below_tool_bar_fraction_portrait, 1, 1);
                float landscapeToolBarFraction = getResources().getFraction(
                        R.fraction.capture_view_swipe_below_tool_bar_fraction_landscape, 1, 1);
                float realTopBottomSpace = height - getResources().getDimensionPixelSize(
                        R.dimen.layout_round_bar_margin);
                paddingTop += portraitToolBarFraction
                        / (portraitToolBarFraction + landscapeToolBarFraction) * realTopBottomSpace;
                paddingBottom += landscapeToolBarFraction
                        / (portraitToolBarFraction + landscapeToolBarFraction) * realTopBottomSpace;
            }
            mListItemDecoration.setStartPadding(paddingStart - paddingEnd);
            // Swipe mode pads only the top and bottom; clipToPadding false from initialize lets
            // pages draw into that padding.
            setPaddingRelative(0, paddingTop, 0, paddingBottom);
        } else {
            // List mode splits the width the same way, but applies only end minus start, as end
            // padding, and uses no top padding.
            float portraitInterPageSpaceFraction = getResources().getFraction(
                    R.fraction.capture_view_above_tool_bar_interval_space_fraction_portrait, 1, 1);
            float landscapeInterPageSpaceFraction = getResources().getFraction(
                    R.fraction.capture_view_above_tool_bar_interval_space_fraction_landscape, 1, 1);
            float realLeftRightSpace = width
                    - getResources().getDimensionPixelSize(R.dimen.layout_vertical_extra_space);
            paddingStart += portraitInterPageSpaceFraction
                    / (portraitInterPageSpaceFraction + landscapeInterPageSpaceFraction)
                    * realLeftRightSpace;
            paddingEnd += landscapeInterPageSpaceFraction
                    / (portraitInterPageSpaceFraction + landscapeInterPageSpaceFraction)
                    * realLeftRightSpace;
            // Bottom padding clears the navigation bar, and also the task bar when gesture
            // navigation and the task bar are both enabled.
            if (FoldUtil.isGestureNavigationBarAndTaskBarEnabled(getContext())) {
                paddingBottom += (int) Util.getNavigationBarHeight(getContext())
                    + (int) Util.getTaskBarHeight(getContext());
            } else {
                paddingBottom += (int) Util.getNavigationBarHeight(getContext());
            }
            mListItemDecoration.setStartPadding(0);
            setPaddingRelative(0, 0, paddingEnd - paddingStart, paddingBottom);
            // New padding can move the scroll offset. If the new offset is non-negative and
            // differs from the one saved in onScrolled, the list scrolls by the difference; for
            // example, saved 800 and now 760 gives scrollBy(0, 40).
            int newScrollY = computeVerticalScrollOffset();
            if (newScrollY >= 0 && mVerticalScrollOffset != newScrollY) {
                scrollBy(0, mVerticalScrollOffset - computeVerticalScrollOffset());
            }
        }
        // Copied into effectively final locals so the lambda can capture them. The listener
        // receives the computed start and end even in modes where they were not applied as view
        // padding.
        final int finalPaddingStart = paddingStart;
        final int finalPaddingTop = paddingTop;
        final int finalPaddingEnd = paddingEnd;
        final int finalPaddingBottom = paddingBottom;
        Optional.ofNullable(mPaddingChangeListener).ifPresent(
                o -> o.onPaddingChanged(finalPaddingStart, finalPaddingTop, finalPaddingEnd,
                        finalPaddingBottom));
        // Makes getItemOffsets run again so the new start padding reaches every item.
        invalidateItemDecorations();
    }

    /**
     * Transforms each attached pager page based on its left edge as a fraction of its width. The
     * first visible page with its left edge at or before 0 is reset; every other page scales from
     * 0.85 toward 1 and fades by one minus that fraction.
     */
    private void updateSwipeScrollState() {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            float childWidth = child.getWidth();
            float childHeight = child.getHeight();
            float scrollMovingRatio = child.getLeft() / childWidth;
            if (mLinearLayoutManager.getPosition(child) == mLinearLayoutManager.findFirstVisibleItemPosition()
                    && !(scrollMovingRatio > 0)) {
                resetChildViewProperty(child);
            } else {
                // Worked example: width 1000 and left 500 give a ratio of 0.5, scale 0.925 and
                // alpha 0.5. The pivotX is 500 - 1000/0.15, about -6167, so the page shrinks
                // toward a point far to its left. At a ratio of 1 or more the page becomes GONE.
                float scrollStopRatio = 1 - scrollMovingRatio;
                setChildViewProperty(
                        child,
                        (childWidth / 2f) - (childWidth / (1 - PAGE_HIDE_SCALE)),
                        childHeight / 2f,
                        PAGE_HIDE_SCALE + (1 - PAGE_HIDE_SCALE) * Math.abs(scrollStopRatio),
                        scrollStopRatio,
                        scrollMovingRatio < 1 ? VISIBLE : GONE
                );
            }
        }
    }

    /**
     * Detaches the pager snap helper.
     */
    public void clear() {
        // Passing null detaches the helper. The style is left unchanged, so a later setListStyle
        // or initialize in a swipeable style attaches it again.
        mPagerSnapHelper.attachToRecyclerView(null);
    }

    /**
     * Disables the "Scroll to Top" button.
     * Note: This is bypassed if the list is in 'Swipeable' (Pager) mode.
     */
    public void disableGoToTop() {
        // Nothing happens in pager mode. Otherwise the cached flag is cleared too, so a later
        // scroll past the threshold turns go-to-top back on.
        if (!mListStyle.isSwipeable()) {
            Sem.seslSetGoToTopEnabled(this, false, false);
            mIsGoToTopEnabled = false;
        }
    }

    /**
     * Returns listStyle
     */
    public ListStyle getListStyle() {
        return mListStyle;
    }

    /**
     * Initializes the RecyclerView configuration, attaching the layout manager,
     * item decorations, and snap helpers.
     */
    public void initialize() {
        // Each call adds the decoration again, so this is meant to run once. clipToPadding false
        // lets content scroll under the padding set by updateInternalPadding.
        addItemDecoration(mListItemDecoration);
        setClipToPadding(false);
        setLayoutManager(mLinearLayoutManager);
        if (mListStyle.isSwipeable()) {
            setOverScrollMode(View.OVER_SCROLL_NEVER);
            mPagerSnapHelper.attachToRecyclerView(this);
        } else {
            setOverScrollMode(View.OVER_SCROLL_IF_CONTENT_SCROLLS);
            mPagerSnapHelper.attachToRecyclerView(null);
        }
        Sem.seslSetGoToTopBottomPadding(this, getResources().getDimensionPixelSize(
                R.dimen.capture_view_list_sesl_go_to_bottom_padding));
    }

    /**
     * Handles orientation changes by recalculating the internal padding.
     */
    public void onOrientationChanged(int newOrientation) {
        // Recomputes from the last measured size; onSizeChanged repeats the work once the new size
        // has been measured.
        updateInternalPadding(getMeasuredWidth(), getMeasuredHeight());
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Settling leaves both flags unchanged, so a drag that has not yet moved the list still
        // logs on the first scroll of the fling that follows.
        switch (state) {
            case SCROLL_STATE_DRAGGING: {
                mIsDraggingState = true;
                mNeedToSetDragLogging = true;
                break;
            }
            case SCROLL_STATE_SETTLING:
                break;
            case SCROLL_STATE_IDLE: {
                mIsDraggingState = false;
                mNeedToSetDragLogging = false;
                break;
            }
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);

        // Page transforms are recomputed on every scroll step, but only in pager mode.
        if (mListStyle.isSwipeable()) {
            updateSwipeScrollState();
        }

        updateGoToTopEnableState();
        // Saved after each scroll so that updateInternalPadding can restore it.
        mVerticalScrollOffset = computeVerticalScrollOffset();

        // Only the first scroll after a drag starts is logged. The event code depends on the mode
        // and on the sign of dx or dy, with 0 counted the same as positive.
        if (mNeedToSetDragLogging) {
            if (mListStyle.isSwipeable()) {
                SamsungAnalyticsLogUtil.sendSALog("0530",
                        dx < 0 ?
                                "3" :
                                "2");
            } else {
                SamsungAnalyticsLogUtil.sendSALog("0522",
                        dy < 0 ?
                                "1" :
                                "0");
            }
            mNeedToSetDragLogging = false;
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Padding depends on the view's size, so every size change recomputes it.
        updateInternalPadding(w, h);
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        // Removed children can be reused by the RecyclerView, so they lose any pager scale, alpha
        // or GONE state here.
        resetChildViewProperty(child);
    }

    /**
     * Updates the visual layout style (Vertical List vs. Horizontal Swipe).
     *
     * @param style The new {@link ListStyle} to apply.
     */
    public void setListStyle(@NonNull ListStyle style) {
        // The style is stored first because updateInternalPadding, updateGoToTopEnableState and
        // the decoration supplier all read it.
        mListStyle = style;
        if (mListStyle.isSwipeable()) {
            // Change to Swipe style
            setOverScrollMode(View.OVER_SCROLL_NEVER);
            mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mPagerSnapHelper.attachToRecyclerView(this);
        } else {
            // Change to List style
            setOverScrollMode(View.OVER_SCROLL_IF_CONTENT_SCROLLS);
            mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            // List mode jumps back to the first item and clears any pager transforms left on
            // attached children.
            mLinearLayoutManager.scrollToPosition(0);
            mPagerSnapHelper.attachToRecyclerView(null);
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                resetChildViewProperty(getChildAt(i));
            }
        }
        // Uses the last measured size; before the first measure both values are 0.
        updateInternalPadding(getMeasuredWidth(), getMeasuredHeight());
        // In pager mode this turns go-to-top off if it was on.
        updateGoToTopEnableState();
    }

    /**
     * Sets the listener to receive padding updates.
     *
     * @param paddingChangeListener The listener.
     */
    public void setPaddingChangeListener(
            PaddingChangeListener paddingChangeListener) {
        mPaddingChangeListener = paddingChangeListener;
    }

    /**
     * Internal implementation of {@link LinearLayoutManager} that smoothly scrolls
     * a selected child into view after layout.
     */
    public static class ListLayoutManager extends LinearLayoutManager {

        private final Context mContext;
        private final RecyclerView mRecyclerView;
        /**
         * Distance already scrolled by the running animation, and the total distance it should
         * reach, both measured from the animation's start; both are zero between animations.
         */
        private final Point mCurrentScrollPoint = PointFactory.create();
        private final Point mTargetScrollPoint = PointFactory.create();
        /** Animator for vertical scroll transitions. */
        private ValueAnimator mVerticalScrollAnimator = null;

        public ListLayoutManager(@NonNull Context context,
                                 @NonNull RecyclerView recyclerView,
                                 @RecyclerView.Orientation int orientation) {
            super(context, orientation, false);
            mContext = context;
            mRecyclerView = recyclerView;
        }

        /**
         * Scrolls a signed distance over 400 ms with a cubic path interpolator. If an animation is
         * already running, only the target moves, measured from the distance scrolled so far, and
         * the running animator picks up the new target.
         */
        private void handleVerticalScrollPosition(int requestedScrollDistance) {
            if (requestedScrollDistance == 0) return;
            mTargetScrollPoint.set(0,
                    requestedScrollDistance + mCurrentScrollPoint.y);

            if (mVerticalScrollAnimator == null || !mVerticalScrollAnimator.isRunning()) {

                float startFraction;
                float endFraction;
                float controlPoint1X;
                float controlPoint1Y;
                float controlPoint2X;
                float controlPoint2Y;

                int animationDuration = 400;
                startFraction = 0.0f;
                endFraction = 1.0f;
                controlPoint1X = 0.22f;
                controlPoint1Y = 0.25f;
                controlPoint2X = 0.00f;
                controlPoint2Y = 1.00f;

                mVerticalScrollAnimator =
                        ValueAnimator.
                                ofFloat(startFraction, endFraction).
                                setDuration(animationDuration);
                mVerticalScrollAnimator.
                        setInterpolator(new PathInterpolator(controlPoint1X, controlPoint1Y,
                                controlPoint2X, controlPoint2Y));

                // Each frame scrolls the gap between the eased share of the target and what was
                // already scrolled, so the total movement equals target times fraction. For
                // example, target 300 at fraction 0.5 with 100 already done scrolls 50.
                mVerticalScrollAnimator.addUpdateListener(valueAnimator -> {
                    Point transitionPoint =
                            PointFactory.create(
                                    (int) (mTargetScrollPoint.x * valueAnimator.getAnimatedFraction())
                                            - mCurrentScrollPoint.x,
                                    (int) (mTargetScrollPoint.y * valueAnimator.getAnimatedFraction())
                                            - mCurrentScrollPoint.y);

                    mRecyclerView.scrollBy(transitionPoint.x, transitionPoint.y);
                    mCurrentScrollPoint.offset(transitionPoint.x, transitionPoint.y);
                });
                // onAnimationEnd also runs after cancel, so both points return to zero either way.
                mVerticalScrollAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        getCurrentScrollPoint(ListLayoutManager.this).set(0, 0);
                        getTargetScrollPoint(ListLayoutManager.this).set(0, 0);
                    }
                });
                mVerticalScrollAnimator.start();
            }
        }

        @Override
        public void onLayoutCompleted(final RecyclerView.State state) {
            super.onLayoutCompleted(state);
            if (canScrollVertically()) {
                int requestedScrollDistance = 0;
                int childCount = getChildCount();
                for (int index = 0; index < childCount; index++) {
                    View child = getChildAt(index);
                    if (child == null || !child.isSelected()) {
                        continue;
                    }
                    int viewTopThreshold = mRecyclerView.getTop();
                    int viewBottomThreshold =
                            mRecyclerView.getBottom() - mRecyclerView.getPaddingBottom();
                    if (child.getTop() < viewTopThreshold) {
                        requestedScrollDistance = child.getTop() - viewTopThreshold;
                    } else if (child.getBottom() > viewBottomThreshold) {
                        requestedScrollDistance = child.getBottom() - viewBottomThreshold;
                    } else {
                        continue;
                    }
                    break;
                }
                handleVerticalScrollPosition(requestedScrollDistance);
            } else {
                // In horizontal mode any reveal animation is cancelled and dropped, so the next
                // vertical request builds a new one.
                if (mVerticalScrollAnimator != null) {
                    mVerticalScrollAnimator.cancel();
                    mVerticalScrollAnimator = null;
                }
            }
        }

        /**
         * Returns the live Point rather than a copy, so callers change the manager's own state.
         */
        public static Point getCurrentScrollPoint(ListLayoutManager listLayoutManager) {
            return listLayoutManager.mCurrentScrollPoint;
        }

        public static Point getTargetScrollPoint(ListLayoutManager listLayoutManager) {
            return listLayoutManager.mTargetScrollPoint;
        }
    }

    /**
     * Handles visual decorations, separators, and spacing for list items.
     */
    public static class ListItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * Queried on every getItemOffsets call, so the layout follows the current style.
         */
        private final BooleanSupplier mIsSwipeableListViewSupplier;
        private final Paint paint;
        private final @Px
        int mSeparatorSize;
        private final @Px int mGradientHeight;
        /**
         * Start padding applied to every item view. updateInternalPadding sets it and then
         * invalidates decorations so the new value takes effect.
         */
        private @Px int mStartPadding = 0;

        public ListItemDecoration(@NonNull Context context,
                                  @NonNull BooleanSupplier isSwipeableListViewSupplier) {
            mIsSwipeableListViewSupplier = isSwipeableListViewSupplier;
            paint = new Paint();

            mSeparatorSize = context.getResources()
                    .getDimensionPixelSize(R.dimen.capturemode_info_letter_divider_height);
            mGradientHeight = context.getResources().getDimensionPixelSize(
                    R.dimen.capturemode_gallery_list_gradient_height);
            int topColor = context.getColor(R.color.capture_view_list_item_gradient_top_color);
            int bottomColor =
                    context.getColor(R.color.capture_view_list_item_gradient_bottom_color);
            // Vertical gradient from y 0 to mGradientHeight; CLAMP repeats the end colours beyond
            // that, but onDrawOver only fills that band.
            paint.setShader(new LinearGradient(0, 0, 0, mGradientHeight,
                    topColor, bottomColor, Shader.TileMode.CLAMP));
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect,
                                   @NonNull View view, @NonNull RecyclerView parent,
                                   @NonNull RecyclerView.State state) {
            if (parent.getChildAdapterPosition(view) == NO_POSITION) {
                // Skip views that have no adapter position.
                return;
            }
            // Besides setting offsets, this rewrites each item's size and start padding on every
            // pass. Pager pages fill the list; list rows wrap their height and get a separator gap
            // below.
            ViewGroup.LayoutParams layoutParam = view.getLayoutParams();
            if (mIsSwipeableListViewSupplier.getAsBoolean()) {
                layoutParam.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParam.height = ViewGroup.LayoutParams.MATCH_PARENT;
                outRect.set(0, 0, 0, 0);
            } else {
                layoutParam.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParam.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                outRect.set(0, 0, 0, mSeparatorSize);
            }
            view.setPaddingRelative(mStartPadding, 0, 0, 0);
            view.setLayoutParams(layoutParam);
        }

        @Override
        public void onDrawOver(@NonNull Canvas canvas,
                               @NonNull RecyclerView recyclerView,
                               @NonNull RecyclerView.State state) {
            super.onDraw(canvas, recyclerView, state);
            // Drawn after the children, so the gradient band lies over the top of the items across
            // the full width.
            canvas.drawRect(0, 0, recyclerView.getWidth(), mGradientHeight, paint);
        }

        public void setStartPadding(int startPadding) {
            mStartPadding = startPadding;
        }
    }
}
