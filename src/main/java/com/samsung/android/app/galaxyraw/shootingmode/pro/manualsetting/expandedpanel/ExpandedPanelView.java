package com.samsung.android.app.galaxyraw.shootingmode.pro.manualsetting.expandedpanel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.PreviewAreaInfo;
import com.samsung.android.app.galaxyraw.shootingmode.pro.manualsetting.abstraction.AbstractPanelAdapter;
import com.samsung.android.app.galaxyraw.shootingmode.pro.manualsetting.abstraction.AbstractPanelView;
import com.samsung.android.app.galaxyraw.util.AnimationUtil;
import com.samsung.android.app.galaxyraw.util.Util;
import com.samsung.android.app.galaxyraw.util.interpolator.CustomPath;

import java.util.List;
import java.util.Optional;

public class ExpandedPanelView extends AbstractPanelView<ExpandedPanelContract.Presenter>
        implements ExpandedPanelContract.View {
    private static final String TAG = "ExpandedPanelView";

    /**
     * Adapter position of the reset button. ContentsItemDecoration always gives this item the
     * minimum left margin, and scrollToHideResetButton scrolls to the item just after it.
     */
    private static final int RESET_BUTTON_POSITION = 0;
    /**
     * These are the bounds for the left margin of every item after the reset button. setLeftMargin
     * clamps into [MIN, MAX], and a released drag snaps to whichever bound is nearer. Both are
     * read through getResources() while fields initialize, which runs after the super constructor.
     */
    private final int ITEM_LEFT_MARGIN_MIN = (int) getResources().getDimension(R.dimen.pro_expanded_panel_item_contents_start_margin_min);
    private final int ITEM_LEFT_MARGIN_MAX = (int) getResources().getDimension(R.dimen.pro_expanded_panel_item_contents_start_margin_max);

    private AbstractPanelAdapter<ExpandedPanelAdapter.ViewHolder> mAdapter;
    private ContentsItemDecoration mItemDecoration;
    private LinearLayoutManager mLayoutManager;
    /**
     * Replaced on every showWithAnimation call; cancelAnimation stops it only while it is running.
     */
    private AnimatorSet mShowAnimatorSet;
    /**
     * Shared by scrollX, scrollToHideResetButton and clear. Each post first removes every pending
     * callback, so only the latest delayed scroll or margin animation survives.
     */
    private final Handler mHandler = new Handler();
    /**
     * The animator that currently drives the decoration margin. startMarginAdjustAnimator cancels
     * it before creating a new one, so two animators never write the margin at once.
     */
    private ValueAnimator mMarginAdjustAnimator;

    /**
     * Set by showWithAnimation to true when the adapter holds six or fewer items. While true,
     * horizontal drags change the item margin instead of scrolling the list, and an idle scroll
     * snaps to the last item.
     */
    private boolean mIsCustomScrollBehaviorNeed = false;
    private final RecyclerView.SimpleOnItemTouchListener mTouchListener = new RecyclerView.SimpleOnItemTouchListener() {
        // X of the ACTION_DOWN that began the current gesture, updated on each handled move and
        // reset to -1 on release.
        private int mPrevTouchX = -1;

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            // In custom mode, record X on down and intercept a move only once it is more than 10
            // px from the recorded X. The intercept path does not update mPrevTouchX, so the
            // distance is measured from the down point; after interception the events go to
            // onTouchEvent.
            if (mIsCustomScrollBehaviorNeed) {
                final int touchX = Math.round(e.getX());
                switch (e.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN: mPrevTouchX = touchX; break;
                    case MotionEvent.ACTION_MOVE: return Math.abs(mPrevTouchX - touchX) > 10;
                }
            }
            // Outside custom mode, the default (no interception) lets RecyclerView scroll
            // normally.
            return super.onInterceptTouchEvent(rv, e);
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            if (mIsCustomScrollBehaviorNeed) {
                final int touchX = Math.round(e.getX());
                final int currentMargin = mItemDecoration.getLeftMargin();
                final int scrollDelta = touchX - mPrevTouchX;
                // The margin applies to each of the itemCount - 1 items after the reset button, so
                // a margin change of d moves the last item by about d times that count. Dividing
                // the drag by it keeps the content near the finger. Example: 5 items and a 40 px
                // leftward drag give scrollDelta -40 and a margin of current + 10, then clamped.
                final int marginDelta = mAdapter.getItemCount() - 1;
                switch (e.getActionMasked()) {
                    case MotionEvent.ACTION_MOVE: {
                        final int newMargin = currentMargin - Math.round(scrollDelta / (float) marginDelta);
                        mItemDecoration.setLeftMargin(newMargin);
                        mPrevTouchX = touchX;
                    } break;
                    // On release the margin snaps to the nearer bound. Example: MIN 10 and MAX 30
                    // give halfMargin 20, so 20 snaps to 10 and 21 animates to 30.
                    case MotionEvent.ACTION_UP: {
                        mPrevTouchX = -1;
                        final int halfMargin = (ITEM_LEFT_MARGIN_MIN + ITEM_LEFT_MARGIN_MAX) / 2;
                        final int finalMargin = currentMargin <= halfMargin ? ITEM_LEFT_MARGIN_MIN : ITEM_LEFT_MARGIN_MAX;
                        startMarginAdjustAnimator(currentMargin, finalMargin);
                    } break;
                }
            }
        }
    };

    private final RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Runs only when scrolling has fully stopped, so a fling finishes before the snap
            // scroll is queued.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (mIsCustomScrollBehaviorNeed) {
                    scrollToLastItem();
                } else {
                    scrollToCompleteVisible();
                }
            }
        }
    };

    public ExpandedPanelView(Context context) {
        super(context);
        // Every constructor calls initView after super, once the final fields above have been
        // initialized.
        initView();
    }

    public ExpandedPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ExpandedPanelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void cancelMarginAdjustAnimator() {
        if (mMarginAdjustAnimator != null && mMarginAdjustAnimator.isStarted()) {
            mMarginAdjustAnimator.cancel();
        }
    }

    /**
     * stackFromEnd lays items out from the end, so a row narrower than the view sits against the
     * right edge. The decoration, touch listener and scroll listener are each registered once
     * here.
     */
    private void initView() {
        mItemDecoration = new ContentsItemDecoration();
        addItemDecoration(mItemDecoration);
        mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mLayoutManager.setStackFromEnd(true);
        setLayoutManager(mLayoutManager);
        addOnItemTouchListener(mTouchListener);
        addOnScrollListener(mOnScrollListener);
    }

    /**
     * Posted through mHandler by scrollToHideResetButton. It animates from the current margin up
     * to MAX.
     */
    private void runAdjustMarginToHideResetButton() {
        startMarginAdjustAnimator(mItemDecoration.getLeftMargin(), ITEM_LEFT_MARGIN_MAX);
    }

    private void enableViewHolder(ExpandedPanelAdapter.ViewHolder viewHolder, boolean enable) {
        if (viewHolder != null) {
            viewHolder.setEnabled(enable);
        }
    }

    /**
     * Uses the same interpolator curve and long duration as the margin animator, so scrolls and
     * margin changes move alike.
     */
    private void animateScrollX(int dx) {
        final int duration = getResources().getInteger(R.integer.pro_manual_setting_common_animation_duration_long);
        smoothScrollBy(dx, 0, new CustomPath(0.22f, 0.25f, 0f, 1f), duration);
    }

    /**
     * setLeftMargin clamps the value and invalidates the decorations, so each animation frame lays
     * the items out again.
     */
    private void applyMarginFromAnimator(ValueAnimator animation) {
        final int newMargin = (int) animation.getAnimatedValue();
        mItemDecoration.setLeftMargin(newMargin);
    }

    /**
     * Measures how far the first visible view overhangs the left edge and the last one the right
     * edge. It then scrolls by the negated smaller overhang so that one end lines up; a tie uses
     * the left side. Example: firstLeft -30 gives scrollLeft 30 and lastRight width+50 gives
     * scrollRight -50, so dx = -30 brings the first item flush with the left edge.
     */
    private void scrollToCompleteVisible() {
        final int first = mLayoutManager.findFirstVisibleItemPosition();
        final int last = mLayoutManager.findLastVisibleItemPosition();
        final View firstView = mLayoutManager.findViewByPosition(first);
        final View lastView = mLayoutManager.findViewByPosition(last);
        // With no visible items the positions are -1, findViewByPosition returns null, and nothing
        // scrolls.
        if (firstView != null && lastView != null) {
            final int thisLeft = 0;
            final int thisRight = getWidth();
            final int firstLeft = firstView.getLeft();
            final int lastRight = lastView.getRight();
            final int scrollLeft = thisLeft - firstLeft;
            final int scrollRight = thisRight - lastRight;
            final int dx = -(Math.abs(scrollLeft) > Math.abs(scrollRight) ? scrollRight : scrollLeft);
            // Goes through scrollX with no delay, which also drops any scroll still pending on the
            // handler.
            scrollX(dx, 0);
        }
    }

    /**
     * If the final adapter item is not fully visible, scrolls by the gap between its left edge and
     * the left edge of the last fully visible item. Nothing happens when either view is not laid
     * out, including when no item is fully visible and the position is -1.
     */
    private void scrollToLastItem() {
        final int last = mLayoutManager.findLastCompletelyVisibleItemPosition();
        final int lastIndex = mAdapter.getItemCount() - 1;
        if (last != lastIndex) {
            final View lastView = mLayoutManager.findViewByPosition(lastIndex);
            final View newLastView = mLayoutManager.findViewByPosition(last);
            if (lastView != null && newLastView != null) {
                final int dx = lastView.getLeft() - newLastView.getLeft();
                scrollX(dx, 0);
            }
        }
    }

    /**
     * The previous animator is cancelled first, so the new ValueAnimator is the only one writing
     * the margin from start to end.
     */
    private void startMarginAdjustAnimator(int start, int end) {
        cancelMarginAdjustAnimator();
        mMarginAdjustAnimator = ValueAnimator.ofInt(start, end);
        mMarginAdjustAnimator.addUpdateListener(this::applyMarginFromAnimator);
        mMarginAdjustAnimator.setInterpolator(new CustomPath(0.22f, 0.25f, 0f, 1f));
        mMarginAdjustAnimator.setDuration(getResources().getInteger(R.integer.pro_manual_setting_common_animation_duration_long));
        mMarginAdjustAnimator.start();
    }

    /**
     * A fixed size and no item animator mean data changes rebind in place without animation. Each
     * child is rotated to mOrientation on attach, since a recycled view can still carry an older
     * rotation. The presenter is told last, after the view is configured.
     */
    @Override
    public void initialize() {
        setHasFixedSize(true);
        setItemAnimator(null);
        addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                if (view.getRotation() != mOrientation) {
                    view.setRotation(mOrientation);
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {

            }
        });
        mPresenter.onInitialize();
    }

    /**
     * Keeps a typed reference before handing the adapter to RecyclerView. Many methods here use
     * mAdapter without a null check, so it must be set before they run.
     */
    @Override
    public void setAdapter(ExpandedPanelAdapter adapter) {
        Log.v(TAG, "adapter set");
        mAdapter = adapter;
        super.setAdapter(mAdapter);
    }

    @Override
    public void initButtonBackground(int background) {

    }

    @Override
    public void updateButtonBackground(PreviewAreaInfo previewAreaInfo) {

    }

    @Override
    public void setItemClickListener(AbstractPanelAdapter.ItemClickListener listener) {
        mAdapter.setItemClickListener(listener);
    }

    /**
     * Integer.MAX_VALUE means no item, so the call does nothing. Item ids map to adapter positions
     * by their index in mProItemIdsPositionList.
     */
    @Override
    public void setSelectItem(int proItemId, boolean isSelected) {
        if (proItemId == Integer.MAX_VALUE) {
            return;
        }
        mAdapter.setSelectItem(mProItemIdsPositionList.indexOf(proItemId), isSelected);
    }

    @Override
    public void setButtonText(int proItemId, String text) {
        if (proItemId == Integer.MAX_VALUE) {
            return;
        }
        // Updates the adapter data and also any bound holder directly, so visible text changes
        // without waiting for a rebind.
        mAdapter.setText(mProItemIdsPositionList.indexOf(proItemId), text);
        ExpandedPanelAdapter.ViewHolder holder = (ExpandedPanelAdapter.ViewHolder) findViewHolderForAdapterPosition(mProItemIdsPositionList.indexOf(proItemId));
        if (holder != null) {
            holder.setText(text);
        }
        setItemChanged(proItemId, text);
    }

    @Override
    public void setButtonValueState(int proItemId, boolean isSelected) {
        if (proItemId == Integer.MAX_VALUE) {
            return;
        }
        mAdapter.setButtonValueState(mProItemIdsPositionList.indexOf(proItemId), isSelected);
        setItemChanged(proItemId, isSelected);
    }

    /**
     * value indexes the string array chosen by the item id and must lie within that array; ids
     * other than 2 to 5 are ignored. For id 2 an "S" is appended to the array entry.
     */
    @Override
    public void setItemData(int selectProItemId, int value) {
        Log.v(TAG, "proItemId " + selectProItemId + " value " + value);
        if (mAdapter == null) {
            return;
        }

        switch (selectProItemId) {
            case 2: {
                String[] list = getContext().getResources()
                        .getStringArray(R.array.pro_mode_shutter_speed);
                String isoText = list[value];
                String text = isoText + "S";
                setButtonText(selectProItemId, text);
                break;
            }
            case 3: {
                String[] list = getContext().getResources()
                        .getStringArray(R.array.pro_iso_list);
                String text = list[value];
                setButtonText(selectProItemId, text);
                break;
            }
            case 4: {
                String[] list = getContext().getResources()
                        .getStringArray(R.array.pro_control_panel_view_0009);
                String text = list[value];
                setButtonText(selectProItemId, text);
                break;
            }
            case 5: {
                String[] list = getContext().getResources()
                        .getStringArray(R.array.pro_white_balance_list);
                String text = list[value];
                setButtonText(selectProItemId, text);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Walks indices up to getItemCount(). For indices 2 to 5 with a bound holder, it starts that
     * holder's slide-text animation unless proItemId is -1, then calls setItemChanged for every
     * index whether or not a holder is bound.
     */
    @Override
    public void slideItemButtonText(int proItemId) {
        ExpandedPanelAdapter.ViewHolder holder;
        for (int i = 0; i < getItemCount(); i++) {
            holder = (ExpandedPanelAdapter.ViewHolder) findViewHolderForAdapterPosition(mProItemIdsPositionList.indexOf(i));
            if (holder != null) {
                if (i == 2 ||
                    i == 3 ||
                    i == 4 ||
                    i == 5) {
                    if (-1 != proItemId) {
                        holder.slideTextAnimation(proItemId);
                    }
                }
            }
            setItemChanged(i);
        }
    }

    @Override
    public void setItemProperty(int proItemId, boolean supportSlideAnimation) {
        mAdapter.setSlideAnimationSupported(proItemId, supportSlideAnimation);
    }

    /**
     * Only a currently bound holder is recoloured; the colour is not passed to the adapter.
     */
    @Override
    public void setProItemColor(int proItemId, int color) {
        if (proItemId == Integer.MAX_VALUE) {
            return;
        }
        ExpandedPanelAdapter.ViewHolder holder = (ExpandedPanelAdapter.ViewHolder) findViewHolderForAdapterPosition(
                mProItemIdsPositionList.indexOf(proItemId));
        if (holder != null) {
            holder.setTextColor(color);
        }
    }

    /**
     * Acts only for ids 0, 2, 3 and 4. It sets the adapter's enabled state and the bound holder's,
     * then reports the change with a string resource.
     */
    @Override
    public void enableButton(int proItemId) {
        if (proItemId == 0
            || proItemId == 2
            || proItemId == 3
            || proItemId == 4) {
            mAdapter.setEnabled(mProItemIdsPositionList.indexOf(proItemId), true);
            enableViewHolder((ExpandedPanelAdapter.ViewHolder) findViewHolderForAdapterPosition(
                            mProItemIdsPositionList.indexOf(proItemId)), true);
            setItemChanged(proItemId, getContext().getString(2131953106));
        }
    }

    @Override
    public void disableButton(int proItemId) {
        Log.d(TAG, "disableButton proItemId " + proItemId);
        if (proItemId == 0
            || proItemId == 2
            || proItemId == 3
            || proItemId == 4) {
            mAdapter.setEnabled(mProItemIdsPositionList.indexOf(proItemId), false);
            enableViewHolder((ExpandedPanelAdapter.ViewHolder) findViewHolderForAdapterPosition(
                    mProItemIdsPositionList.indexOf(proItemId)), false);
            setItemChanged(proItemId, getContext().getString(2131953106));
        }
    }

    @Override
    public void updatePresetAddButton(boolean remainPreset) {
    }

    @Override
    public void updateResetButton() {
        mPresenter.onUpdateResetButtonRequested();
    }

    /**
     * More than six items start at the minimum margin with normal scrolling; six or fewer start at
     * the maximum margin with drag-to-adjust. Any running show animation is cancelled, then the
     * panel slides up from startYPosition to 0 while fading in over 200 ms.
     */
    @Override
    public void showWithAnimation(int startPosition, int endPosition) {
        mIsCustomScrollBehaviorNeed = mAdapter.getItemCount() <= 6;
        mItemDecoration.setLeftMargin(mAdapter.getItemCount() > 6 ? ITEM_LEFT_MARGIN_MIN : ITEM_LEFT_MARGIN_MAX);
        cancelAnimation();
        mShowAnimatorSet = new AnimatorSet();

        final float startYPosition = getResources().getDimension(R.dimen.pro_manual_setting_control_panel_slide_in_start_position);
        final int duration = getResources().getInteger(R.integer.pro_manual_setting_common_animation_duration_mid);

        Animator controlPanelTranslationYAnim = AnimationUtil.getTranslateYAnimator(this, startYPosition, 0,
                duration, new CustomPath(0.22f, 0.25f, 0f, 1f));
        Animator controlPanelAlphaAnim = AnimationUtil.getAlphaAnimator(this, 0f, 1f, 200);
        mShowAnimatorSet.play(controlPanelTranslationYAnim).with(controlPanelAlphaAnim);
        mShowAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // At start the presenter receives the panel's top, and the list jumps to
                // startPosition before the slide becomes visible.
                mPresenter.onControlPanelAnimationStarted(getTop());
                scrollToPosition(startPosition);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                // Restores full opacity so a cancelled fade does not leave the panel partly
                // transparent. An AnimatorSet also calls onAnimationEnd after a cancel, so the
                // scroll below still runs.
                setAlpha(1);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Item pitch is the current margin plus the item width, truncated to int. Example:
                // margin 30 and width 100 give 130; endPosition 5 with first visible 2 scrolls 3 ×
                // 130 = 390 px after the default-duration delay.
                final float itemWidth = (int) (
                        mItemDecoration.getLeftMargin() +
                        getResources().getDimension(R.dimen.pro_expanded_panel_item_width));
                final int itemsToScroll = endPosition - mLayoutManager.findFirstVisibleItemPosition();
                final int keepVisibleInitialScrollX = (int) (itemWidth * itemsToScroll);
                scrollX(keepVisibleInitialScrollX, getResources().getInteger(R.integer.pro_manual_setting_common_animation_duration));
            }
        });
        mShowAnimatorSet.start();
    }

    @Override
    public void cancelAnimation() {
        Optional.ofNullable(mShowAnimatorSet)
                .filter(AnimatorSet::isRunning)
                .ifPresent(AnimatorSet::cancel);
    }

    /**
     * Returns false when the id is Integer.MAX_VALUE or the item's holder is not currently bound.
     */
    @Override
    public boolean isSelected(int proItemId) {
        if (proItemId == Integer.MAX_VALUE) {
            return false;
        }
        ExpandedPanelAdapter.ViewHolder viewHolder = (ExpandedPanelAdapter.ViewHolder) findViewHolderForAdapterPosition(mProItemIdsPositionList.indexOf(proItemId));
        if (viewHolder != null) {
            return viewHolder.isSelected();
        }
        return false;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        super.onOrientationChanged(orientation);
        View child;
        for (int index = 0; index < mAdapter.getItemCount(); index++) {
            child = getChildAt(index);
            if (child != null) {
                AnimationUtil.rotationAnimation(child, orientation);
            }
        }
    }

    /**
     * Drops pending handler posts, stops the margin animator and detaches the click listener; the
     * show animation is left to cancelAnimation.
     */
    @Override
    public void clear() {
        mHandler.removeCallbacksAndMessages(null);
        cancelMarginAdjustAnimator();
        mAdapter.setItemClickListener(null);
    }

    /**
     * The index of an id in this list is the adapter position that the methods above use for that
     * id.
     */
    @Override
    public void setProItemIdsPositionList(List<Integer> proItemIdsPositionList) {
        mProItemIdsPositionList = proItemIdsPositionList;
    }

    @Override
    public AbstractPanelAdapter getViewAdapter() {
        return mAdapter;
    }

    /**
     * Waits for the start delay plus a second integer resource. In custom mode it then animates
     * the margin to MAX. Otherwise it scrolls by the current left edge of position 1, bringing
     * that item to the left edge and moving the reset button out of view.
     */
    public void scrollToHideResetButton() {
        final int scrollDelay = getResources().getInteger(R.integer.pro_manual_setting_common_animation_start_delay);
        final int hideResetButtonDelay = scrollDelay + getResources().getInteger(2131427400);
        if (mIsCustomScrollBehaviorNeed) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler.postDelayed(this::runAdjustMarginToHideResetButton, hideResetButtonDelay);
        } else {
            // The offset is read now, at call time, not when the delayed scroll runs.
            final View firstVisibleView = mLayoutManager.findViewByPosition(RESET_BUTTON_POSITION + 1);
            if (firstVisibleView != null) {
                scrollX(firstVisibleView.getLeft(), hideResetButtonDelay);
            }
        }
    }

    /**
     * Removes every pending post, including a margin adjustment queued by scrollToHideResetButton,
     * before posting this scroll after moveDelay ms.
     */
    public void scrollX(int dx, int moveDelay) {
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(() -> animateScrollX(dx), moveDelay);
    }

    public class ContentsItemDecoration
            extends RecyclerView.ItemDecoration {

        /**
         * Starts at the minimum until showWithAnimation picks a margin for the current item count.
         */
        private int mLeftMargin = ITEM_LEFT_MARGIN_MIN;

        @Override
        public void getItemOffsets(Rect outRect, View v, RecyclerView parent, RecyclerView.State state) {
            // Only the left offset varies per item; right is 0, and top and bottom share one
            // dimension.
            int left = mLeftMargin;
            int right = 0;
            int top = (int) (getResources().getDimension(R.dimen.pro_expanded_panel_item_top_margin));
            int bottom = top;

            int pos = parent.getChildAdapterPosition(v);
            // A view without an adapter position, such as one being removed, keeps whatever
            // outRect already holds.
            if (pos == -1) {
                return;
            }

            // The reset button always keeps the minimum margin, so margin changes move only the
            // items after it.
            if (pos == RESET_BUTTON_POSITION) {
                left = ITEM_LEFT_MARGIN_MIN;
            }

            outRect.set(left, top, right, bottom);
        }

        public int getLeftMargin() {
            return mLeftMargin;
        }

        public void setLeftMargin(int margin) {
            // Clamping keeps any drag or animator value within [MIN, MAX], and invalidation makes
            // RecyclerView ask for offsets again and lay the items out.
            mLeftMargin = Util.clamp(margin, ITEM_LEFT_MARGIN_MIN, ITEM_LEFT_MARGIN_MAX);
            invalidateItemDecorations();
        }
    }
}
