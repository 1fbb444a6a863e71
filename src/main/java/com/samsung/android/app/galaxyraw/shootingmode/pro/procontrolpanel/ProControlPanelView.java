/*
 * Shows the pro-mode control buttons as a RecyclerView strip that scrolls horizontally or
 * vertically and is driven by a presenter through ProControlPanelContract. The presenter supplies
 * a list whose index is the adapter position and whose value is an item id, and most setters turn
 * an id into a position with indexOf before touching the adapter or a bound view holder. While the
 * panel is collapsed, a drag along the scroll axis changes item spacing through
 * ContentsItemDecoration instead of scrolling, and on release a ValueAnimator settles the spacing
 * at its minimum or maximum. Programmatic scrolls are posted on a main-looper handler, and touches
 * are swallowed while the show animation or a posted smooth scroll is in progress.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.procontrolpanel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.PreviewAreaInfo;
import com.samsung.android.app.galaxyraw.interfaces.Scrollable;
import com.samsung.android.app.galaxyraw.shootingmode.pro.procontrolpanel.ProControlPanelContract.ControlPanelState;
import com.samsung.android.app.galaxyraw.shootingmode.pro.util.ProConstants;
import com.samsung.android.app.galaxyraw.shootingmode.pro.util.ProUtil;
import com.samsung.android.app.galaxyraw.util.AnimationUtil;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.Util;
import com.samsung.android.app.galaxyraw.util.interpolator.CustomPath;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import interpolator.CubicBezierInterpolator;

/**
 * Serves both as the contract's view and as the adapter's click listener; setAdapter registers it
 * for clicks.
 */
public class ProControlPanelView extends RecyclerView implements ProControlPanelContract.View,
        ProControlPanelAdapter.ItemClickListener {

    private static final String TAG = "ProControlPanelView";

    /**
     * Spacing range used on devices that are not foldable; each constructor reads it from
     * resources.
     */
    private final int ITEM_LEFT_MARGIN_MIN;
    private final int ITEM_LEFT_MARGIN_MAX;
    /**
     * Largest extra top margin for the first item; setBottomMargin scales it in proportion to the
     * current bottom margin.
     */
    private final int ITEM_FIRST_TOP_MARGIN_MAX;

    private static final int RESET_BUTTON_POSITION = 0;

    /**
     * Every delayed scroll, the selection retry and the post-release selection go through this
     * handler. scrollX, scrollY and clear() call removeCallbacksAndMessages(null), so each of them
     * drops all pending work, including a queued retry.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private ContentsItemDecoration mItemDecoration;
    private ProControlPanelAdapter mAdapter;
    private ProControlPanelLayoutManager mLayoutManager;
    private ControlPanelEventListener mControlPanelEventListener;

    /**
     * Screen Y threshold compared with the view's absolute position in
     * updateButtonBackground(int).
     */
    private int mBlackAreaBottomPosition;
    /**
     * Starts as IDLE, which neither update method ever computes, so the first background update
     * always notifies the adapter.
     */
    private BackgroundState mBackgroundState = BackgroundState.IDLE;
    /**
     * -1 means nothing is selected yet; setCurrentItem keeps this and mPreviousItemPosition in
     * step.
     */
    private int mSelectedItemPosition = -1;
    private int mPreviousItemPosition = -1;
    private ControlPanelState mControlPanelState = ControlPanelState.COLLAPSE;
    /**
     * Keyed by child view hashCode and filled only on foldables; an entry is removed when its
     * animator ends or when the view is reattached while its animator is still running.
     */
    private final Map<Integer, Animator> mViewRotationAnimatorMap = new HashMap<>();
    /**
     * Chooses which spacing is live: the left margin for HORIZONTAL, the bottom margin for
     * VERTICAL.
     */
    private int mScrollOrientation = Scrollable.HORIZONTAL;
    /**
     * Rotation in degrees that every attached child should end up with.
     */
    private int mOrientation = 0;

    private ValueAnimator mMarginAdjustAnimator;
    /**
     * Foldable spacing range, computed by setMinMaxMargins for horizontal scrolling; both values
     * stay 0 until that method runs.
     */
    private int mLeftMarginMin = 0;
    private int mLeftMarginMax = 0;
    /**
     * Vertical spacing range, computed by setTabletMinMaxMargin.
     */
    private int mBottomMarginMin;
    private int mBottomMarginMax;
    /**
     * Current horizontal spacing; the decoration reads it and setLeftMargin writes it after
     * clamping.
     */
    private int mLeftMargin;

    private LinearSnapHelper mSnapHelper;
    private ProControlPanelContract.Presenter mPresenter;
    /**
     * Set in showWithAnimation when the adapter has at most 6 items; it makes the show pick the
     * wide spacing and subtract the first-item top margin in the vertical end scroll.
     */
    private boolean mIsCustomScrollBehaviorNeed = false;
    /**
     * This flag and the next one make dispatchTouchEvent consume every touch while either is true.
     */
    private boolean mIsShowAnimationRunning = false;
    private boolean mSmoothScrollRunning = false;
    /**
     * indexOf on this list gives -1 for an id that is not present, and that -1 is then passed on
     * as a position.
     */
    private List<Integer> mProItemIdsPositionList;

    public ProControlPanelView(Context context) {
        super(context);
        ITEM_LEFT_MARGIN_MIN = (int) getResources().getDimension(2131168365);
        ITEM_LEFT_MARGIN_MAX = (int) getResources().getDimension(2131168366);
        ITEM_FIRST_TOP_MARGIN_MAX = getResources().getDimensionPixelSize(2131168382);

        // On foldables mLeftMarginMin is still 0 at this point, because setMinMaxMargins runs only
        // in initialize.
        mLeftMargin = FoldUtil.isFoldableDevice() ? mLeftMarginMin : ITEM_LEFT_MARGIN_MIN;
        // Installs only the layout manager and the touch listener; the adapter, decoration and
        // snap helper come later through setAdapter and initialize.
        initView();
    }

    public ProControlPanelView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        ITEM_LEFT_MARGIN_MIN = (int) getResources().getDimension(2131168365);
        ITEM_LEFT_MARGIN_MAX = (int) getResources().getDimension(2131168366);
        ITEM_FIRST_TOP_MARGIN_MAX = getResources().getDimensionPixelSize(2131168382);

        mLeftMargin = FoldUtil.isFoldableDevice() ? mLeftMarginMin : ITEM_LEFT_MARGIN_MIN;
        initView();
    }

    public ProControlPanelView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        ITEM_LEFT_MARGIN_MIN = (int) getResources().getDimension(2131168365);
        ITEM_LEFT_MARGIN_MAX = (int) getResources().getDimension(2131168366);
        ITEM_FIRST_TOP_MARGIN_MAX = getResources().getDimensionPixelSize(2131168382);

        mLeftMargin = FoldUtil.isFoldableDevice() ? mLeftMarginMin : ITEM_LEFT_MARGIN_MIN;
        initView();
    }

    public enum BackgroundState {
        IDLE, LIGHT, DARK
    }

    public interface ControlPanelEventListener {
        /**
         * alwaysReport is false when a user taps an item and true when the touch listener
         * re-reports a substituted selection.
         */
        void onControlPanelItemSelected(ProControlPanelAdapter.ViewHolder viewHolder, int position,
                boolean alwaysReport);

        void onControlPanelStateChanged(ControlPanelState state);

        void onPresetAddButtonEnabled(boolean enabled);
    }

    private void cancelMarginAdjustAnimator() {
        // Cancels only an animator that has started, so calling this before any animator exists
        // does nothing.
        if (mMarginAdjustAnimator != null && mMarginAdjustAnimator.isStarted()) {
            mMarginAdjustAnimator.cancel();
        }
    }

    private void enableViewHolder(ProControlPanelAdapter.ViewHolder viewHolder, boolean enabled) {
        if (viewHolder != null) {
            viewHolder.setEnabled(enabled);
        }
    }

    private void initView() {
        mLayoutManager = new ProControlPanelLayoutManager(getContext());
        // Stacking from the end keeps the last items anchored to the end edge when the list is
        // shorter than the view.
        mLayoutManager.setStackFromEnd(true);
        setLayoutManager(mLayoutManager);
        addOnItemTouchListener(mTouchListener);
    }

    private boolean isControlPanelExpanded() {
        return mControlPanelState == ControlPanelState.EXPAND;
    }

    // Scrolls the given item into place once the show animation has finished.
    private void onShowAnimationEnd(int i) {
        if (FoldUtil.isFoldableDevice()) {
            int startScrollDuration = getResources().getInteger(2131427393);
            int firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
            int lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();
            // Offset of the target from the first visible item; it is negative when the target
            // lies before it.
            int position = i - firstVisibleItemPosition;
            int visibleItemCount = (lastVisibleItemPosition - firstVisibleItemPosition) + 1;
            if (mScrollOrientation == Scrollable.HORIZONTAL) {
                int defaultDimen = getResources().getDimensionPixelSize(2131168363);
                int width = getWidth();
                // One step is an item plus its left margin. remainingWidth is the width left over
                // after count - 1 steps, and it is negated when the target is at or after the first
                // visible item. For example, width 1000, step 150 and 6 items give remainingWidth =
                // 250; target 1 with first 0 gives 150 - 250 = -100.
                int step = defaultDimen + mItemDecoration.getLeftMargin();
                int remainingWidth = width - ((getItemCount() - 1) * step);
                int itemOffset
                        = (defaultDimen + mItemDecoration.getLeftMargin()) * position;
                if (i >= firstVisibleItemPosition) {
                    remainingWidth = -remainingWidth;
                }
                // scrollX ignores distances of zero or less, so the negative result in the example
                // above causes no scroll.
                scrollX(itemOffset + remainingWidth, startScrollDuration);
            } else {
                int defaultDimen = getResources().getDimensionPixelSize(2131168363);
                // Space left after visibleItemCount vertical steps. For example, height 1200 with
                // step 200 and 4 visible items leaves 400.
                int height = getHeight()
                        - ((defaultDimen + mItemDecoration.getBottomMargin()) * visibleItemCount);
                if (mIsCustomScrollBehaviorNeed) {
                    height -= mItemDecoration.getFirstTopMargin();
                }
                int itemOffset = (defaultDimen + mItemDecoration.getBottomMargin()) * position;
                if (i >= firstVisibleItemPosition) {
                    // Continuing the example, target 2 with first 0 gives itemOffset 400 and
                    // height -400, so scrollY receives 0 and drops the request.
                    height = -height;
                }
                scrollY(-(itemOffset + height), startScrollDuration);
            }
        } else {
            // The step is truncated to int before the multiply. For example, a step of 150 with
            // target 3 and first visible 0 scrolls 450; a target at or before the first visible
            // item gives 0 or less and is ignored.
            float leftMargin = (int) (getResources().getDimension(2131168363)
                    + mItemDecoration.getLeftMargin());
            scrollX((int) ((i - mLayoutManager.findFirstVisibleItemPosition()) * leftMargin),
                    getResources().getInteger(2131427393));
        }
        // The flag is cleared here although the scroll itself runs later from the handler; scrollX
        // and scrollY set mSmoothScrollRunning, which keeps touches blocked until scrolling goes
        // idle.
        mIsShowAnimationRunning = false;
    }

    private void setCurrentItem(int i, boolean z) {
        // z forces a re-scroll even to the same position. stopScroll halts any fling first so
        // smoothScrollToPosition starts from rest.
        if (z || mSelectedItemPosition != i) {
            stopScroll();
            smoothScrollToPosition(i);
        }
        mPreviousItemPosition = mSelectedItemPosition;
        mSelectedItemPosition = i;
    }

    private void setListPadding(boolean z) {
        if (isControlPanelExpanded()) {
            Rect paddingByType = ProUtil.getPaddingByType(getContext(), mPresenter.getLayoutState(), getWidth(),
                    getHeight(), mItemDecoration.getLeftMargin(), z);
            LinearLayoutManager linearLayoutManager = mLayoutManager;
            if (linearLayoutManager == null || !linearLayoutManager.canScrollVertically()) {
                int i = paddingByType.right;
                if ((mPresenter.getLayoutState().getType() == LayoutState.Type.PHONE
                        || FoldUtil.isDeviceTypeFlip()) && mLeftMargin == mLeftMarginMin
                        && FoldUtil.isLandscape(getContext())) {
                    i -= mLeftMarginMax;
                }
                setPadding(paddingByType.left, 0, i, 0);
            } else {
                setPadding(0, paddingByType.top, 0, paddingByType.bottom);
            }
        } else {
            setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Five items fill the width with four gaps, so each gap is (width - 5 * itemSize) / 4,
     * rounded. For example, 1000 wide with 150 items gives 62.5, which rounds to 63. Vertical
     * scrolling leaves both values unchanged, and mPresenter must already be set.
     */
    private void setMinMaxMargins() {
        int controlPanelExpandWidth;
        int controlPanelCollapseWidth;
        int dimension = getResources().getDimensionPixelSize(2131168363);
        if (mScrollOrientation == Scrollable.HORIZONTAL) {
            controlPanelCollapseWidth = ProUtil.getControlPanelCollapseWidth(getContext(),
                    mPresenter.getLayoutState());
            controlPanelExpandWidth = ProUtil.getControlPanelExpandWidth(getContext(), mPresenter.getLayoutState());
            mLeftMarginMax = Math.round((controlPanelExpandWidth - (dimension * 5)) / 4.0f);
            mLeftMarginMin = Math.round((controlPanelCollapseWidth - (dimension * 5)) / 4.0f);
        }
    }

    private void setTabletMinMaxMargin() {
        int tabletHeightExpand = getResources().getDimensionPixelSize(2131168023);
        int tabletHeightMin = getResources().getDimensionPixelSize(2131168044);
        int dimension = getResources().getDimensionPixelSize(2131168363);

        // Each of the five items gets mBottomMargin both above and below in getItemOffsets, which
        // makes ten margins. For example, 1000 - 750 = 250 gives 25.
        mBottomMarginMax = Math.round((tabletHeightExpand - (dimension * 5)) / 10.0f);
        mBottomMarginMin = Math.round((tabletHeightMin - (dimension * 5)) / 10.0f);
    }

    private void startMarginAdjustAnimator(int i, int i2) {
        // The previous animator is cancelled first so two animators never write the margin at
        // once.
        cancelMarginAdjustAnimator();
        mMarginAdjustAnimator = ValueAnimator.ofInt(i, i2);
        if (mScrollOrientation == Scrollable.HORIZONTAL) {
            mMarginAdjustAnimator.addUpdateListener(
                    new ViewAnimationUpdater(this, 0));
        } else {
            mMarginAdjustAnimator.addUpdateListener(
                    new ViewAnimationUpdater(this, 1));
        }
        // Uses the same curve and duration as the smooth scrolls in runPositionAction1 and
        // runPositionAction2, so spacing and scrolling move alike.
        mMarginAdjustAnimator.setInterpolator(new CustomPath(0.22F, 0.25F, 0.0F, 1.0F));
        mMarginAdjustAnimator.setDuration(getResources().getInteger(2131427394));
        mMarginAdjustAnimator.start();
    }

    @Override // com.samsung.android.app.galaxyraw.shootingmode.pro.procontrolpanel.ProControlPanelContract.View
    public void clear() {
        // Forgets the tracked rotation animators, drops all pending handler work and clears the
        // scroll flag so touches are no longer swallowed.
        mViewRotationAnimatorMap.clear();
        mHandler.removeCallbacksAndMessages(null);
        mSmoothScrollRunning = false;
        cancelMarginAdjustAnimator();
        mAdapter.setItemClickListener(null);
    }

    @Override // com.samsung.android.app.galaxyraw.shootingmode.pro.procontrolpanel.ProControlPanelContract.View
    public void disableButton(int i) {
        Log.v(TAG, "disableButton " + i);
        // Only ids 0 to 4 and Integer.MAX_VALUE change the adapter; any id goes to the presenter
        // when the flex panel is supported.
        if (i == 0 || i == 1 || i == 2 || i == 3 || i == 4 || i == Integer.MAX_VALUE) {
            // Updates the adapter's stored state and any bound holder, then notifies with a fixed
            // string payload so a later rebind shows the same state.
            mAdapter.setEnabled(mProItemIdsPositionList.indexOf(i), false);
            enableViewHolder((ProControlPanelAdapter.ViewHolder) findViewHolderForAdapterPosition(mProItemIdsPositionList.indexOf(i)), false);
            setItemChanged(i, getContext().getString(2131953106));
        }
        if (ProUtil.isFlexControlPanelSupported()) {
            mPresenter.onButtonEnabled(i, false);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Returning true consumes the event, so neither children nor the touch listener see it.
        if (mIsShowAnimationRunning || mSmoothScrollRunning) {
            return true;
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override // com.samsung.android.app.galaxyraw.shootingmode.pro.procontrolpanel.ProControlPanelContract.View
    public void enableButton(int i) {
        Log.v(TAG, "enableButton " + i);
        if (i == 0 || i == 1 || i == 2 || i == 3 || i == 4 || i == Integer.MAX_VALUE) {
            mAdapter.setEnabled(mProItemIdsPositionList.indexOf(i), true);
            enableViewHolder((ProControlPanelAdapter.ViewHolder) findViewHolderForAdapterPosition(mProItemIdsPositionList.indexOf(i)), true);
            setItemChanged(i, getContext().getString(2131953106));
        }
        if (ProUtil.isFlexControlPanelSupported()) {
            mPresenter.onButtonEnabled(i, true);
        }
    }

    @Override // com.samsung.android.app.galaxyraw.shootingmode.pro.procontrolpanel.ProControlPanelContract.View
    public int getItemCount() {
        // Requires setAdapter to have run first.
        return mAdapter.getItemCount();
    }

    @Override // com.samsung.android.app.galaxyraw.shootingmode.pro.procontrolpanel.ProControlPanelContract.View
    public void initButtonBackground(int i) {
        mBlackAreaBottomPosition = i;
        // The background depends on where the view sits on screen, so before the first layout the
        // update waits for the next global layout.
        if (isLaidOut()) {
            updateButtonBackground(mBlackAreaBottomPosition);
        } else {
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself so it runs once; it reads the field at that
                    // time, so the latest value passed in is the one used.
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    updateButtonBackground(mBlackAreaBottomPosition);
                }
            });
        }
    }

    @Override // com.samsung.android.app.galaxyraw.shootingmode.pro.procontrolpanel.ProControlPanelContract.View
    public void initButtonBackground(final PreviewAreaInfo previewAreaInfo) {
        if (isLaidOut()) {
            updateButtonBackground(previewAreaInfo);
        } else {
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // Here the PreviewAreaInfo captured by this call is used once layout has
                    // happened.
                    updateButtonBackground(previewAreaInfo);
                }
            });
        }
    }

    @Override // com.samsung.android.app.galaxyraw.shootingmode.pro.procontrolpanel.ProControlPanelContract.View
    public void initialize() {
        setHasFixedSize(true);
        // With no item animator, the notifyItemChanged calls made by the setters rebind items
        // without change animations.
        setItemAnimator(null);
        setClipToPadding(false);
        addOnScrollListener(new ControlPanelScrollListener());
        setOverScrollMode(OVER_SCROLL_NEVER);
        // The snap helper settles a fling on the nearest item.
        mSnapHelper = new LinearSnapHelper();
        mSnapHelper.attachToRecyclerView(this);
        // The ranges must be computed before the decoration is built, because its mBottomMargin
        // initializer reads mBottomMarginMin; setMinMaxMargins also needs mPresenter to be set.
        setMinMaxMargins();
        setTabletMinMaxMargin();
        mItemDecoration = new ContentsItemDecoration();
        addItemDecoration(mItemDecoration);
        addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }

            @Override
            public void onChildViewAttachedToWindow(final View view) {
                // A recycled view can come back with an old rotation. On foldables its
                // still-running rotation animator is cancelled first so it cannot turn the view
                // away from mOrientation afterwards.
                if (view.getRotation() != mOrientation) {
                    if (FoldUtil.isFoldableDevice()) {
                        Optional.ofNullable(mViewRotationAnimatorMap.get(view.hashCode()))
                                .filter(Animator::isRunning)
                                .ifPresent(animator -> {
                                    animator.cancel();
                                    mViewRotationAnimatorMap.remove(view.hashCode(), animator);
                                });
                    }
                    view.setRotation(mOrientation);
                }
            }
        });
        // The presenter is called last, once the snap helper, decoration and listeners are in
        // place.
        mPresenter.onInitialize();
    }

    @Override
    public boolean isSelected(int i) {
        // Returns false when the item is not currently bound to a view.
        ProControlPanelAdapter.ViewHolder viewHolder
                = (ProControlPanelAdapter.ViewHolder) findViewHolderForAdapterPosition(mProItemIdsPositionList.indexOf(i));
        if (viewHolder != null) {
            return viewHolder.isSelected();
        }
        return false;
    }

    @Override
    public void onItemClick(ProControlPanelAdapter.ViewHolder viewHolder, int i) {
        // The listener is told first; the follow-up action is then posted to run after the current
        // event.
        mControlPanelEventListener.onControlPanelItemSelected(viewHolder, i, false);
        post(new ViewActionRunnable(this, i, 0));
    }

    public void onOrientationChanged(int orientation) {
        mOrientation = orientation;
        // The loop runs to the adapter count, but getChildAt indexes attached children and returns
        // null past their end, so only laid-out children are animated.
        for (int i2 = 0; i2 < mAdapter.getItemCount(); i2++) {
            View childAt = getChildAt(i2);
            if (childAt != null) {
                final Animator rotationAnimation = AnimationUtil.rotationAnimation(childAt, orientation);
                final View view = childAt;
                if (FoldUtil.isFoldableDevice()) {
                    rotationAnimation.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animator) {
                            super.onAnimationEnd(animator);
                            // Removing with both key and value leaves the entry alone if a newer
                            // animator has already replaced it for the same view.
                            mViewRotationAnimatorMap.remove(view.hashCode(), rotationAnimation);
                        }
                    });
                    mViewRotationAnimatorMap.put(view.hashCode(), rotationAnimation);
                }
            }
        }
        // In the flex vertical layout, turning to portrait replays the show animation.
        if (mPresenter.getLayoutState().getType() == LayoutState.Type.FLEX_VERTICAL
                && FoldUtil.isPortrait(orientation)) {
            showWithAnimation(0, 1);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Recomputes the ranges only on foldables, only on a real size change, and only once the
        // adapter and presenter exist; the stored margins are not re-clamped until they are next
        // set.
        if (FoldUtil.isFoldableDevice() && ((w != oldw || h != oldh) && mAdapter != null && mPresenter != null)) {
            setMinMaxMargins();
            setTabletMinMaxMargin();
            invalidateItemDecorations();
        }
    }

    public void scrollToHideResetButton() {
        int i;
        cancelMarginAdjustAnimator();
        // The delay is the sum of two integer resources.
        int startScrollDuration = getResources().getInteger(2131427399);
        int defaultScrollDelay = startScrollDuration + getResources().getInteger(2131427400);
        // Item 1 is the target; scrolling until it reaches the start edge moves position 0 out of
        // view. Nothing happens when item 1 is not laid out.
        View findViewByPosition = mLayoutManager.findViewByPosition(1);
        if (findViewByPosition != null) {
            if (mScrollOrientation == Scrollable.HORIZONTAL) {
                // In horizontal mode the distance is item 1's left edge; a value of zero or less
                // is ignored by scrollX.
                i = findViewByPosition.getLeft();
            } else {
                i = findViewByPosition.getHeight() - computeVerticalScrollOffset();
            }
            if (mScrollOrientation == Scrollable.HORIZONTAL) {
                scrollX(i, defaultScrollDelay);
            } else {
                scrollY(i, defaultScrollDelay);
            }
        }
    }

    public void scrollX(int i, int i2) {
        // Only positive distances are accepted. A new request replaces all pending handler work,
        // and the flag stays set until ControlPanelScrollListener sees the idle state.
        if (i > 0) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler.postDelayed(new ViewActionRunnable(this, i, 1), i2);
            mSmoothScrollRunning = true;
        }
    }

    public void scrollY(int i, int i2) {
        // Unlike scrollX, this accepts a distance of either sign. A zero distance is dropped.
        if (i != 0) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler.postDelayed(new ViewActionRunnable(this, i, 2), i2);
            mSmoothScrollRunning = true;
        }
    }

    @Override // com.samsung.android.app.galaxyraw.shootingmode.pro.procontrolpanel.ProControlPanelContract.View
    public void setAdapter(ProControlPanelAdapter proControlPanelAdapter) {
        Log.v(TAG, "adapter set");
        mAdapter = proControlPanelAdapter;
        // Registers this view for clicks before handing the adapter to RecyclerView.
        mAdapter.setItemClickListener(this);
        super.setAdapter(mAdapter);
    }

    @Override // com.samsung.android.app.galaxyraw.shootingmode.pro.procontrolpanel.ProControlPanelContract.View
    public void setButtonText(int i, String str) {
        // Writes the text to the adapter model, updates a bound holder at once, then notifies with
        // the text as payload.
        mAdapter.setText(mProItemIdsPositionList.indexOf(i), str);
        ProControlPanelAdapter.ViewHolder viewHolder
                = (ProControlPanelAdapter.ViewHolder) findViewHolderForAdapterPosition(mProItemIdsPositionList.indexOf(i));
        if (viewHolder != null) {
            viewHolder.setText(str);
        }
        setItemChanged(i, str);
    }

    @Override // com.samsung.android.app.galaxyraw.shootingmode.pro.procontrolpanel.ProControlPanelContract.View
    public void setButtonValueState(int i, boolean z) {
        // Stores the value state in the adapter and notifies with the boolean as payload.
        mAdapter.setButtonValueState(mProItemIdsPositionList.indexOf(i), z);
        setItemChanged(i, z);
    }

    @Override // com.samsung.android.app.galaxyraw.shootingmode.pro.procontrolpanel.ProControlPanelContract.View
    public void setControlPanelEventListener(ControlPanelEventListener controlPanelEventListener) {
        mControlPanelEventListener = controlPanelEventListener;
    }

    @Override
    public void setItemChanged(int i, String str) {
        Log.v(TAG, "proItemId " + i + " text " + str);
        // The overloads notify with a string payload, a boolean payload, or none; a missing id
        // becomes position -1.
        mAdapter.notifyItemChanged(mProItemIdsPositionList.indexOf(i), str);
    }

    @Override
    public void setItemChanged(int i, boolean z) {
        mAdapter.notifyItemChanged(mProItemIdsPositionList.indexOf(i), z);
    }

    @Override
    public void setItemChanged(int i) {
        mAdapter.notifyItemChanged(mProItemIdsPositionList.indexOf(i));
    }

    @Override
    public void setItemData(int i, int i2) {
        Log.v(TAG, "proItemId " + i + " value " + i2);
        if (mAdapter == null) {
            return;
        }
        // Item 1 takes its text from the virtual aperture f-value at index i2, items 2 to 5 each
        // take theirs from their own string array, and Integer.MAX_VALUE uses the presenter's
        // focus type. Any other id changes nothing, and an i2 outside an array's range throws
        // ArrayIndexOutOfBoundsException.
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        if (i != 5) {
                            if (i == Integer.MAX_VALUE) {
                                setButtonText(i, ProUtil.getFocusString(getContext(), i2, mPresenter.getFocusType()));
                                return;
                            }
                            return;
                        }
                        setButtonText(i, getContext().getResources().getStringArray(2130903057)[i2]);
                        return;
                    }
                    setButtonText(i, getContext().getResources().getStringArray(2130903049)[i2]);
                    return;
                }
                setButtonText(i, getContext().getResources().getStringArray(2130903056)[i2]);
                return;
            }
            setButtonText(i, getContext().getResources().getStringArray(2130903064)[i2]);
            return;
        }
        setButtonText(i, Util.getVirtualApertureString(Util.getVirtualApertureFValues().get(i2)));
    }

    @Override // com.samsung.android.app.galaxyraw.shootingmode.pro.procontrolpanel.ProControlPanelContract.View
    public void setItemProperty(int i, boolean z, boolean z2) {
        // Here i goes to the adapter unchanged, without the id-to-position lookup the other
        // setters use.
        mAdapter.setSubTextSupported(i, z);
        mAdapter.setSlideAnimationSupported(i, z2);
    }

    @Override // com.samsung.android.app.galaxyraw.shootingmode.pro.procontrolpanel.ProControlPanelContract.View
    public void setPresenter(ProControlPanelContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override // com.samsung.android.app.galaxyraw.shootingmode.pro.procontrolpanel.ProControlPanelContract.View
    public void setProItemColor(int i, int i2, int i3) {
        // Only a currently bound holder is recolored; nothing is stored in the adapter.
        // setSubTextColor works the same way.
        ProControlPanelAdapter.ViewHolder viewHolder
                = (ProControlPanelAdapter.ViewHolder) findViewHolderForAdapterPosition(mProItemIdsPositionList.indexOf(i));
        if (viewHolder != null) {
            viewHolder.setTextColor(i2, i3);
        }
    }

    @Override // com.samsung.android.app.galaxyraw.shootingmode.pro.procontrolpanel.ProControlPanelContract.View
    public void setProItemIdsPositionList(List<Integer> list) {
        mProItemIdsPositionList = list;
    }

    @Override // com.samsung.android.app.galaxyraw.shootingmode.pro.procontrolpanel.ProControlPanelContract.View
    public void setSubTextColor(int i, int i2) {
        ProControlPanelAdapter.ViewHolder viewHolder
                = (ProControlPanelAdapter.ViewHolder) findViewHolderForAdapterPosition(mProItemIdsPositionList.indexOf(i));
        if (viewHolder != null) {
            viewHolder.setSubTextColor(i2);
        }
    }

    @Override // com.samsung.android.app.galaxyraw.shootingmode.pro.procontrolpanel.ProControlPanelContract.View
    public void show() {
        // Makes the view visible without the fade, margin setup or end scroll done by
        // showWithAnimation.
        setVisibility(VISIBLE);
    }

    @Override // com.samsung.android.app.galaxyraw.shootingmode.pro.procontrolpanel.ProControlPanelContract.View
    public void showWithAnimation(final int i, final int i2) {
        if (FoldUtil.isFoldableDevice()) {
            setMinMaxMargins();
            setTabletMinMaxMargin();
        }
        // Touches are blocked from here until onShowAnimationEnd clears the flag.
        mIsShowAnimationRunning = true;
        setAlpha(0.0f);
        setVisibility(VISIBLE);
        // Horizontal panels also slide up from a resource offset; vertical ones only fade in.
        setTranslationY(mScrollOrientation == Scrollable.HORIZONTAL ? getResources().getDimension(2131168445) : 0.0f);
        mIsCustomScrollBehaviorNeed = mAdapter.getItemCount() <= 6;

        int bottomMargin = 0;
        int leftMargin = 0;
        // Foldable vertical uses the wide bottom margin for at most 6 items and the narrow one
        // otherwise. Foldable horizontal uses mLeftMarginMax or ITEM_LEFT_MARGIN_MIN. Other
        // devices use ITEM_LEFT_MARGIN_MAX for at most 6 items, so 5 items get the wide spacing.
        if (FoldUtil.isFoldableDevice()) {
            if (mScrollOrientation != Scrollable.HORIZONTAL) {
                if (mIsCustomScrollBehaviorNeed) {
                    bottomMargin = mBottomMarginMax;
                } else {
                    bottomMargin = mBottomMarginMin;
                }
            } else {
                if (mIsCustomScrollBehaviorNeed) {
                    leftMargin = mLeftMarginMax;
                } else {
                    leftMargin = ITEM_LEFT_MARGIN_MIN;
                }
            }
        } else {
            if (mAdapter.getItemCount() > 6) {
                leftMargin = ITEM_LEFT_MARGIN_MIN;
            } else {
                leftMargin = ITEM_LEFT_MARGIN_MAX;
            }
        }
        mItemDecoration.setLeftMargin(leftMargin);
        // A bottomMargin of 0 left over in horizontal mode still passes through Util.clamp against
        // the bottom range.
        mItemDecoration.setBottomMargin(bottomMargin);
        // withLayer renders the fade on a hardware layer for the animation's duration.
        animate().setDuration(getResources().getInteger(2131427390))
                .setInterpolator(new CubicBezierInterpolator(2)).alpha(1.0f).translationY(0.0f)
                .withStartAction(new ViewActionRunnable(this, i, 3))
                .withEndAction(new ViewActionRunnable(this, i2, 4))
                .withLayer();
    }

    @Override // com.samsung.android.app.galaxyraw.shootingmode.pro.procontrolpanel.ProControlPanelContract.View
    public void slideItemButtonText(int i) {
        int itemId = 0;
        mAdapter.setTextSlideDirection(i);
        // itemId counts ids from 0 to getItemCount() - 1, and each is mapped to its position. The
        // slide direction is stored first so rebinds use it; text slides only on bound holders for
        // the listed ids, and every id in the range is notified.
        while (itemId < getItemCount()) {
            ProControlPanelAdapter.ViewHolder viewHolder
                    = (ProControlPanelAdapter.ViewHolder) findViewHolderForAdapterPosition(mProItemIdsPositionList.indexOf(itemId));
            if (viewHolder != null && (itemId == 1 || itemId == 2 || itemId == 3 || itemId == 4 || itemId == 5 || itemId == Integer.MAX_VALUE)) {
                viewHolder.slideTextAnimation(i);
            }
            setItemChanged(itemId);
            itemId++;
        }
    }

    @Override // com.samsung.android.app.galaxyraw.shootingmode.pro.procontrolpanel.ProControlPanelContract.View
    public void updateButtonBackground(int i) {
        this.mBlackAreaBottomPosition = i;
        BackgroundState backgroundState;
        // The state is DARK when the view's absolute Y, worked out by Util from orientation and
        // height, is greater than the threshold, and LIGHT otherwise.
        if (Util.getViewAbsolutePositionY(this, mOrientation, getHeight()) > this.mBlackAreaBottomPosition) {
            backgroundState = BackgroundState.DARK;
        } else {
            backgroundState = BackgroundState.LIGHT;
        }
        // The adapter is told only when the state actually changes.
        if (mBackgroundState != backgroundState) {
            mBackgroundState = backgroundState;
            mAdapter.onUpdateBackground(0, mPresenter.getLayoutState().getType() == LayoutState.Type.TABLET);
        }
    }

    @Override // com.samsung.android.app.galaxyraw.shootingmode.pro.procontrolpanel.ProControlPanelContract.View
    public void updateControlPanelState(ControlPanelState controlPanelState) {
        mControlPanelState = controlPanelState;
        mControlPanelEventListener.onControlPanelStateChanged(controlPanelState);
        // A collapse while the shooting mode is active replays the show animation to reapply
        // spacing.
        if (!isControlPanelExpanded() && mPresenter.isShootingModeActivated()) {
            showWithAnimation(0, 1);
        }
    }

    @Override // com.samsung.android.app.galaxyraw.shootingmode.pro.procontrolpanel.ProControlPanelContract.View
    public void updatePresetAddButton(boolean z) {
        mControlPanelEventListener.onPresetAddButtonEnabled(z);
    }

    @Override // com.samsung.android.app.galaxyraw.shootingmode.pro.procontrolpanel.ProControlPanelContract.View
    public void updateScrollOrientation(int i) {
        // Does nothing when the orientation has not changed.
        if (mScrollOrientation != i) {
            mScrollOrientation = i;
            ProConstants.ItemStyle itemStyle;
            if (mScrollOrientation == Scrollable.VERTICAL) {
                itemStyle = ProConstants.ItemStyle.LARGE;
            } else {
                itemStyle = ProConstants.ItemStyle.NORMAL;
            }
            mAdapter.setItemStyle(itemStyle);
            // Jumps to position 0 before switching layout direction.
            scrollToPosition(0);
            if (mScrollOrientation == Scrollable.HORIZONTAL) {
                mLayoutManager.setOrientation(0);
                mLayoutManager.setReverseLayout(false);
                setMinMaxMargins();
                mItemDecoration.setLeftMargin(mLeftMarginMin);
            } else {
                mLayoutManager.setOrientation(1);
                // Vertical uses reverse layout, so position 0 sits at the bottom and later items
                // stack upward.
                mLayoutManager.setReverseLayout(true);
                setTabletMinMaxMargin();
                mItemDecoration.setBottomMargin(mBottomMarginMin);
            }
            // A one-shot listener waits for the new layout, then scrolls by the distance between
            // the first two children so position 0 moves out of view. It skips this while the show
            // animation runs, which handles its own scroll.
            addOnLayoutChangeListener(new OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int i4, int i5, int i6, int i7, int i8, int i9, int i10, int i11) {
                    removeOnLayoutChangeListener(this);
                    if (!mIsShowAnimationRunning && getChildAt(1) != null && getChildAt(0) != null) {
                        if (mScrollOrientation == Scrollable.HORIZONTAL) {
                            scrollX(getChildAt(1).getLeft() - getChildAt(0).getLeft(), 0);
                        } else {
                            // In reverse layout child 1 sits above child 0, so this difference is
                            // normally negative, which scrollY accepts.
                            scrollY(getChildAt(1).getBottom() - getChildAt(0).getBottom(), 0);
                        }
                    }
                }
            });
        }
    }

    @Override // com.samsung.android.app.galaxyraw.shootingmode.pro.procontrolpanel.ProControlPanelContract.View
    public void updateButtonBackground(final PreviewAreaInfo previewAreaInfo) {
        BackgroundState backgroundState;
        // Inside the preview area the state is LIGHT, outside it DARK; the adapter is again told
        // only on change.
        if (previewAreaInfo.containsInArea(this)) {
            backgroundState = BackgroundState.LIGHT;
        } else {
            backgroundState = BackgroundState.DARK;
        }
        if (mBackgroundState != backgroundState) {
            mBackgroundState = backgroundState;
            mAdapter.onUpdateBackground(0, mPresenter.getLayoutState().getType() == LayoutState.Type.TABLET);
        }
    }

    private final RecyclerView.SimpleOnItemTouchListener mTouchListener
            = new RecyclerView.SimpleOnItemTouchListener() {
        // -1 means no gesture is being tracked; ACTION_DOWN records the start point and ACTION_UP
        // resets it.
        private int mPrevTouchX = -1;
        private int mPrevTouchY = -1;

        private int getItemEnabledPosition() {
            View findViewByPosition = mLayoutManager.findViewByPosition(mSelectedItemPosition);
            // A fallback is chosen only when position 0 is selected or the selected view exists
            // and is disabled; a view that is not laid out counts as enabled. 0 maps to 4 when ISO
            // and shutter are disabled and to 3 otherwise; 1 to 3 map to 4 only in that disabled
            // case; 4 maps to Integer.MAX_VALUE; Integer.MAX_VALUE maps to 4.
            if (mSelectedItemPosition == 0 || (findViewByPosition != null && !findViewByPosition.isEnabled())) {
                switch (mSelectedItemPosition) {
                    case 0:
                        if (mPresenter.isISOAndShutterDisabled()) {
                            return 4;
                        }
                        return 3;
                    case 1:
                    case 2:
                    case 3:
                        if (mPresenter.isISOAndShutterDisabled()) {
                            return 4;
                        }
                        break;
                    case 4:
                        return Integer.MAX_VALUE;
                    case Integer.MAX_VALUE:
                        return 4;
                }
            }
            return mSelectedItemPosition;
        }

        private void selectEnabledItem() {
            int itemEnabledPosition = getItemEnabledPosition();
            // When the fallback differs, the panel scrolls there and reports it with alwaysReport
            // true. Otherwise non-tablet layouts re-center on the same item.
            if (itemEnabledPosition != mSelectedItemPosition) {
                setCurrentItem(itemEnabledPosition, true);
                reTryControlPanelSelection();
            } else if (mPresenter.getLayoutState().getType() != LayoutState.Type.TABLET) {
                setCurrentItem(itemEnabledPosition, true);
            }
        }

        private void reTryControlPanelSelection() {
            ControlPanelEventListener controlPanelEventListener;
            ProControlPanelAdapter.ViewHolder viewHolder
                    = (ProControlPanelAdapter.ViewHolder) findViewHolderForAdapterPosition(mSelectedItemPosition);
            // The holder may not be bound until the scroll has laid it out, so the method reposts
            // itself until one exists; clear() or a new scroll request removes the pending retry.
            if (viewHolder != null) {
                controlPanelEventListener = mControlPanelEventListener;
                controlPanelEventListener.onControlPanelItemSelected(viewHolder, mSelectedItemPosition, true);
                return;
            }
            mHandler.post(this::reTryControlPanelSelection);
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
            if (!isControlPanelExpanded()) {
                int touchX = Math.round(motionEvent.getX());
                int touchY = Math.round(motionEvent.getY());
                int actionMasked = motionEvent.getActionMasked();
                // ACTION_DOWN (0) records the start point. ACTION_MOVE (2) takes over the gesture
                // once it moves more than 10 px along the scroll axis from that point, because the
                // start point is not updated here.
                if (actionMasked != 0) {
                    if (actionMasked == 2) {
                        if (mScrollOrientation == Scrollable.HORIZONTAL) {
                            if (Math.abs(mPrevTouchX - touchX) > 10) {
                                return true;
                            }
                        } else if (Math.abs(mPrevTouchY - touchY) > 10) {
                            return true;
                        }
                        return false;
                    }
                } else {
                    mPrevTouchX = touchX;
                    mPrevTouchY = touchY;
                }
            } else if (motionEvent.getActionMasked() == 1) {
                mHandler.postDelayed(this::selectEnabledItem, 100);
            }
            return super.onInterceptTouchEvent(recyclerView, motionEvent);
        }

        @Override
        public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
            if (!isControlPanelExpanded()) {
                int touchX = Math.round(motionEvent.getX());
                int touchY = Math.round(motionEvent.getY());
                int leftMargin = mItemDecoration.getLeftMargin();
                int bottomMargin = mItemDecoration.getBottomMargin();
                // Each move changes spacing by the move delta divided by the item count plus 2.
                // For example, 5 items and a 140 px drag to the left give -140 / 7 = -20, so the
                // left margin grows by 20.
                int itemCount = mAdapter.getItemCount() + 2;
                int actionMasked = motionEvent.getActionMasked();
                if (actionMasked != 1) {
                    if (actionMasked == 2) {
                        int deltaX = touchX - mPrevTouchX;
                        int deltaY = touchY - mPrevTouchY;
                        if (mScrollOrientation == Scrollable.HORIZONTAL) {
                            mItemDecoration.setLeftMargin(leftMargin - Math.round((float) deltaX / itemCount));
                        } else {
                            // Subtracting the negated quotient adds round(deltaY / itemCount), so
                            // dragging down widens the vertical spacing.
                            mItemDecoration.setBottomMargin(bottomMargin
                                    - (Math.round((float) deltaY / itemCount) * -1));
                        }
                        // The reference point is updated on every move, so each event applies only
                        // its own increment.
                        mPrevTouchX = touchX;
                        mPrevTouchY = touchY;
                        return;
                    }
                    // Actions other than move and up, such as cancel, leave the margin where the
                    // drag put it.
                    return;
                }
                mPrevTouchX = -1;
                mPrevTouchY = -1;

                if (FoldUtil.isFoldableDevice()) {
                    if (mScrollOrientation == Scrollable.HORIZONTAL) {
                        // On release the margin animates to whichever end is nearer; the midpoint
                        // uses integer division and a tie goes to the minimum. For example, with
                        // min 20 and max 60, a margin of 40 settles at 20.
                        startMarginAdjustAnimator(leftMargin, leftMargin
                                <= (mLeftMarginMax + mLeftMarginMin) / 2 ? mLeftMarginMin : mLeftMarginMax);
                    } else {
                        startMarginAdjustAnimator(bottomMargin, bottomMargin
                                <= (mBottomMarginMax + mBottomMarginMin) / 2 ? mBottomMarginMin : mBottomMarginMax);
                    }
                } else {
                    startMarginAdjustAnimator(leftMargin, leftMargin
                            <= (ITEM_LEFT_MARGIN_MAX + ITEM_LEFT_MARGIN_MIN) / 2 ? ITEM_LEFT_MARGIN_MIN : ITEM_LEFT_MARGIN_MAX);
                }
            }
        }
    };

    public class ContentsItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * Reads mBottomMarginMin when constructed, which is why initialize computes the ranges
         * first.
         */
        private int mBottomMargin = mBottomMarginMin;
        private int mFirstTopMargin = 0;
        private final int mProItemSize = getResources().getDimensionPixelSize(2131168363);

        public int getBottomMargin() {
            return mBottomMargin;
        }

        public int getFirstTopMargin() {
            return mFirstTopMargin;
        }

        @Override
        public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
            int rightOffset;
            int leftOffset;
            // Vertical items are centered across the width with mBottomMargin above and below. For
            // example, width 300 and item 150 give 75 on each side; views without an adapter
            // position get no offsets.
            if (mScrollOrientation == Scrollable.VERTICAL) {
                if (recyclerView.getChildAdapterPosition(view) == -1) {
                    return;
                }
                int width = (getWidth() - mProItemSize) / 2;
                int margin = mBottomMargin;
                rect.set(width, margin, width, margin);
                return;
            }
            int dimension = (int) getResources().getDimension(2131168381);
            int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
            if (childAdapterPosition == -1) {
                return;
            }
            // Fold devices put the full margin to the left of each item. While collapsed, the
            // first item gets no left offset and the last gets mLeftMarginMin on its right.
            if (FoldUtil.isDeviceTypeFold()) {
                leftOffset = mLeftMargin;
                rightOffset = 0;
                if (!isControlPanelExpanded()) {
                    if (childAdapterPosition == mAdapter.getItemCount() - 1) {
                        rightOffset = mLeftMarginMin;
                    } else {
                        rightOffset = 0;
                    }
                    if (childAdapterPosition == 0) {
                        leftOffset = 0;
                    }
                }
            } else {
                // Other devices split the margin. Expanded non-flip items get half on each side,
                // so neighbours sit one full margin apart; for example 40 gives 20 + 20.
                // Collapsed, the first and last items get ITEM_LEFT_MARGIN_MIN at their outer
                // edges, and expanded flip uses the full margin on the left only.
                leftOffset = mLeftMargin / 2;
                rightOffset = 0;
                if (!isControlPanelExpanded()) {
                    if (childAdapterPosition == mAdapter.getItemCount() - 1) {
                        rightOffset = ITEM_LEFT_MARGIN_MIN;
                    } else {
                        rightOffset = leftOffset;
                    }
                    if (childAdapterPosition == 0) {
                        leftOffset = ITEM_LEFT_MARGIN_MIN;
                    }
                } else if (FoldUtil.isDeviceTypeFlip()) {
                    leftOffset = mLeftMargin;
                } else {
                    rightOffset = leftOffset;
                }
            }
            // Every item layout must contain R.id.preset_highlight. When it is visible, the bottom
            // offset shrinks by another dimension.
            rect.set(leftOffset, dimension, rightOffset, view.findViewById(R.id.preset_highlight).getVisibility()
                    == VISIBLE ? (int) (dimension - getResources().getDimension(2131168368)) : dimension);
        }

        public int getLeftMargin() {
            return mLeftMargin;
        }

        public void setBottomMargin(int i) {
            mBottomMargin = Util.clamp(i, mBottomMarginMin, mBottomMarginMax);
            // The ratio is computed in float. For example, bottom 30, min 20, max 60 and a top
            // maximum of 80 give 30 / 40 * 80 = 60.
            mFirstTopMargin = Math.round((float) mBottomMargin / (mBottomMarginMax - mBottomMarginMin)
                    * (float) ITEM_FIRST_TOP_MARGIN_MAX);
            invalidateItemDecorations();
        }

        public void setLeftMargin(int i) {
            // Foldables clamp to the computed range, other devices to the resource range; the
            // decorations are invalidated so the new spacing is laid out.
            if (FoldUtil.isFoldableDevice()) {
                mLeftMargin = Util.clamp(i, mLeftMarginMin, mLeftMarginMax);
            } else {
                mLeftMargin = Util.clamp(i, ITEM_LEFT_MARGIN_MIN, ITEM_LEFT_MARGIN_MAX);
            }
            invalidateItemDecorations();
        }
    }

    public class ControlPanelScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // The idle state (0) ends a posted smooth scroll and lets touches through again.
            if (newState == 0) {
                mSmoothScrollRunning = false;
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Forwards scroll callbacks only while the panel is visible and not collapsed.
            if (getVisibility() == VISIBLE && mControlPanelState != ControlPanelState.COLLAPSE) {
                super.onScrolled(recyclerView, dx, dy);
            }
        }
    }

    static void onPanelAnimationUpdate0(ProControlPanelView view, ValueAnimator animation) {
        // Applies an animated value as the left margin, clamped by setLeftMargin; the next helper
        // does the same for the bottom margin.
        view.mItemDecoration.setLeftMargin((Integer) animation.getAnimatedValue());
    }

    static void onPanelAnimationUpdate1(ProControlPanelView view, ValueAnimator animation) {
        view.mItemDecoration.setBottomMargin((Integer) animation.getAnimatedValue());
    }

    static void runPositionAction0(ProControlPanelView view, int i) {
        // Forces a scroll to i even if it is already selected.
        view.setCurrentItem(i, true);
    }

    static void runPositionAction1(ProControlPanelView view, int i) {
        // Scrolls by i pixels horizontally with the margin animator's curve and duration; the next
        // helper does the same vertically.
        view.smoothScrollBy(i, 0, new CustomPath(0.22F, 0.25F, 0.0F, 1.0F),
                view.getResources().getInteger(2131427394));
    }

    static void runPositionAction2(ProControlPanelView view, int i) {
        view.smoothScrollBy(0, i, new CustomPath(0.22F, 0.25F, 0.0F, 1.0F),
                view.getResources().getInteger(2131427394));
    }

    static void runPositionAction3(ProControlPanelView view, int i) {
        // Jumps to position i without animation.
        view.scrollToPosition(i);
    }

    static void runPositionActionDefault(ProControlPanelView view, int i2) {
        // Runs the scroll that follows the show animation for item i2.
        view.onShowAnimationEnd(i2);
    }
}
