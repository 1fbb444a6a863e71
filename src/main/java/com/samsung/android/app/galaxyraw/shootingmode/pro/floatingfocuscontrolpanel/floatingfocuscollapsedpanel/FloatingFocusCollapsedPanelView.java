/*
 * Shows a row or column of focus-control buttons in a RecyclerView and acts as the view side of a
 * presenter contract: it forwards item clicks, show, initialize and refresh events to the
 * presenter and applies selection, orientation and scroll-direction changes to the list. Button
 * backgrounds switch between light and dark themes depending on where the list sits, measured
 * against either a preview area or a black-area boundary. On foldable devices, item offsets are
 * computed from the list's current size, so a layout-change listener is attached while the panel
 * is shown. setAdapter and setPresenter must be called before most other methods, because they use
 * mAdapter and mPresenter without null checks.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.floatingfocuscontrolpanel.floatingfocuscollapsedpanel;

import app.databinding.RecyclerBindingBase;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.PreviewAreaInfo;
import com.samsung.android.app.galaxyraw.shootingmode.pro.floatingfocuscontrolpanel.OnFocusItemClickListener;
import com.samsung.android.app.galaxyraw.shootingmode.pro.util.ProConstants;
import com.samsung.android.app.galaxyraw.shootingmode.pro.util.ProUtil;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.Util;

import java.util.Optional;

public class FloatingFocusCollapsedPanelView extends RelativeLayout implements FloatingFocusCollapsedPanelContract.View,
        FloatingFocusCollapsedPanelAdapter.ItemClickListener {
    private static final String TAG = "FloatingFocusCollapsedPanelView";
    /**
     * Inflated in init and attached to this layout; its recyclerView holds all the buttons.
     */
    private RecyclerBindingBase mViewBinding;
    private FloatingFocusCollapsedPanelContract.Presenter mPresenter;
    private FloatingFocusCollapsedPanelAdapter mAdapter;
    private int mOrientation;
    private OnFocusItemClickListener mOnFocusItemClickListener;

    /**
     * 0 means a horizontal list; any other value means a vertical list. The fold item decoration
     * and the layout-change listener read it as well.
     */
    private int mScrollOrientation = 0;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Kept in a field so that the deferred global-layout callback in initButtonBackground reads
     * the value passed to the most recent call.
     */
    private int mBlackAreaBottomPosition;

    public enum BackgroundState {
        IDLE,
        LIGHT,
        DARK
    }

    /**
     * IDLE means no theme has been pushed yet. Because it differs from both LIGHT and DARK, the
     * next background update always notifies the adapter.
     */
    private BackgroundState mBackgroundState = BackgroundState.IDLE;

    public FloatingFocusCollapsedPanelView(Context context) {
        super(context);
        init();
    }

    public FloatingFocusCollapsedPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * The decoration is chosen once here. Foldables get offsets computed from the list's size, and
     * other devices get fixed dimension-based spacing. The list starts horizontal, matching
     * mScrollOrientation's default of 0.
     */
    private void init() {
        mViewBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.floating_focus_collapsed_control_panel, this, true);
        if (FoldUtil.isFoldableDevice()) {
            mViewBinding.recyclerView.addItemDecoration(new FoldContentsItemDecoration());
            if (FoldUtil.isDeviceTypeFold()) {
                mViewBinding.recyclerView.setItemAnimator(null);
            }
        } else {
            mViewBinding.recyclerView.addItemDecoration(new ContentsItemDecoration());
        }
        mLinearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mViewBinding.recyclerView.setLayoutManager(mLinearLayoutManager);
        mViewBinding.recyclerView.setHasFixedSize(true);

    }

    @Override
    public void clear() {

    }

    @Override
    public int getOrientation() {
        return mOrientation;
    }

    @Override
    public void hide() {
        // Selection is cleared before hiding, so the next show starts with no highlighted button.
        unselectAllItem();
        setVisibility(GONE);

        if (FoldUtil.isFoldableDevice()) {
            // This pairs with the add in show, so the listener only runs while the panel is
            // visible.
            mViewBinding.recyclerView.removeOnLayoutChangeListener(mRecyclerViewLayoutChangeListener);
        }
    }

    @Override
    public void initialize() {
        mPresenter.onInitialize();
    }

    @Override
    public void onItemClick(FloatingFocusCollapsedPanelAdapter.ViewHolder item, int position) {
        if (mOnFocusItemClickListener != null) {
            mOnFocusItemClickListener.onItemClick(item, position);
        }
        mPresenter.onFocusControlPanelItemClicked(position);
    }

    /**
     * The adapter stores the orientation for holders bound later. The loop then updates holders
     * that are already bound; off-screen positions return null and are skipped.
     */
    public void onOrientationChanged(int orientation) {
        mOrientation = orientation;
        mAdapter.setOrientation(mOrientation);

        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            FloatingFocusCollapsedPanelAdapter.ViewHolder holder =
                    (FloatingFocusCollapsedPanelAdapter.ViewHolder) mViewBinding.recyclerView.findViewHolderForAdapterPosition(i);
            if (holder != null) {
                mAdapter.onOrientationChanged(mOrientation, holder);
            }
        }
    }

    @Override
    public void refreshButtonList() {
        mPresenter.onRefreshButtonList();
    }

    @Override
    public void resetView() {
        unselectAllItem();
    }

    @Override
    public void setAdapter(FloatingFocusCollapsedPanelAdapter adapter) {
        mAdapter = adapter;
        mViewBinding.recyclerView.setAdapter(adapter);
        // The adapter gets the current orientation so its first binds match the panel, even if
        // onOrientationChanged ran before an adapter existed.
        mAdapter.setOrientation(mOrientation);
        mAdapter.setItemClickListener(this);
    }

    public void setOnFocusItemClickListener(OnFocusItemClickListener onFocusItemClickListener) {
        mOnFocusItemClickListener = onFocusItemClickListener;
    }

    @Override
    public void setPresenter(FloatingFocusCollapsedPanelContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void setSelected(int position, boolean isSelectedAll) {
        // The incoming position is mapped through mAdapter.getPosition before the lookup. If no
        // holder is bound at that position, all items are still unselected and nothing is
        // selected.
        FloatingFocusCollapsedPanelAdapter.ViewHolder holder = (FloatingFocusCollapsedPanelAdapter.ViewHolder) mViewBinding
                .recyclerView.findViewHolderForAdapterPosition(mAdapter.getPosition(position));
        // Nothing to do when the item already has the requested selection state
        if (holder == null || holder.mItem == null || holder.mItem.selected != isSelectedAll) {
            unselectAllItem();
            Optional.ofNullable(holder).ifPresent(viewHolder -> viewHolder.setSelected(isSelectedAll));
        }
    }

    @Override
    public void show(boolean animate) {
        Log.i(TAG, "show: " + animate);
        // The view is made visible before the fade starts, so the alpha animation can be seen.
        setVisibility(VISIBLE);
        if (animate) {
            startFocusControlPanelAnimation();
        }
        mPresenter.onShow();
        if (FoldUtil.isFoldableDevice()) {
            mViewBinding.recyclerView.addOnLayoutChangeListener(mRecyclerViewLayoutChangeListener);
            // Offsets are recomputed now, because the list's size may have changed while it was
            // hidden.
            mViewBinding.recyclerView.invalidateItemDecorations();
        }
    }

    @Override
    public void updateScrollOrientation(int orientation) {
        mScrollOrientation = orientation;
        mAdapter.setItemStyle(ProConstants.ItemStyle.NORMAL);
        ViewGroup.LayoutParams layoutParams = mViewBinding.recyclerView.getLayoutParams();
        if (mScrollOrientation == 0) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.proPanelLayoutHeight);
            mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mLinearLayoutManager.setReverseLayout(false);
        } else {
            layoutParams.width = getResources().getDimensionPixelSize(R.dimen.proPanelLayoutWidth);
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mLinearLayoutManager.setReverseLayout(true);
        }
        mViewBinding.recyclerView.setLayoutParams(layoutParams);
    }

    // Recompute item offsets when the list's size along the scroll axis changes
    private final View.OnLayoutChangeListener mRecyclerViewLayoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                int oldRight, int oldBottom) {
            // Only a change along the scroll axis matters here, since the fold decoration spreads
            // items across that axis; width is compared for horizontal lists and height for
            // vertical ones.
            if (mScrollOrientation == 0) {
                if (oldRight - oldLeft != right - left) {
                    mViewBinding.recyclerView.invalidateItemDecorations();
                }
            } else {
                if (oldBottom - oldTop != bottom - top) {
                    mViewBinding.recyclerView.invalidateItemDecorations();
                }
            }
        }
    };

    private void startFocusControlPanelAnimation() {
        // Only the RecyclerView's alpha is animated, from fully transparent to opaque, over a
        // duration taken from an integer resource.
        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        alphaAnimator.setDuration(getContext().getResources().getInteger(R.integer.indicatorAnimatorDuration));
        alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator valueAnimator) {
                mViewBinding.recyclerView.setAlpha((Float) valueAnimator.getAnimatedValue());
            }
        });
        alphaAnimator.start();
    }

    private void unselectAllItem() {
        // Only bound holders can be reached, so items that are not currently laid out keep
        // whatever selection state their holder has.
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            Optional.ofNullable((FloatingFocusCollapsedPanelAdapter.ViewHolder) mViewBinding.recyclerView
                    .findViewHolderForAdapterPosition(i)).ifPresent(viewHolder -> viewHolder.setSelected(false));
        }
    }

    @Override
    public void initButtonBackground(PreviewAreaInfo previewAreaInfo) {
        // The state is reset to IDLE so the following update always differs and pushes a theme to
        // every item. If layout has not happened yet, a one-shot global-layout listener removes
        // itself and then runs the update.
        mBackgroundState = BackgroundState.IDLE;
        if (isLaidOut()) {
            updateButtonBackground(previewAreaInfo);
        } else {
            FloatingFocusCollapsedPanelView.this.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            FloatingFocusCollapsedPanelView.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            updateButtonBackground(previewAreaInfo);
                        }
                    });
        }
    }

    @Override
    public void updateButtonBackground(PreviewAreaInfo previewAreaInfo) {
        if (isLaidOut()) {
            // The check is posted so the list's bounds are read after pending layout work. LIGHT
            // means the list lies inside the preview area, and DARK otherwise.
            post(() -> {
                BackgroundState backgroundSate = previewAreaInfo.containsInArea(mViewBinding.recyclerView)
                        ? BackgroundState.LIGHT : BackgroundState.DARK;
                // The adapter is told only on a real change, so repeated calls with the same
                // result cost nothing.
                if (mBackgroundState != backgroundSate) {
                    mBackgroundState = backgroundSate;
                    boolean isDarkTheme = mBackgroundState.equals(BackgroundState.DARK);
                    for (int i = 0; i < mAdapter.getItemCount(); i++) {
                        mAdapter.onUpdateBackground(i, isDarkTheme);
                    }
                }
            });
        }
    }

    @Override
    public void updateButtonBackground(int blackAreaPosition) {
        mBlackAreaBottomPosition = blackAreaPosition;
        // DARK is chosen when the list's absolute Y, computed from the current orientation and
        // this view's height, is greater than the black-area bottom position. For example, Y 900
        // against a boundary of 800 gives DARK, and Y 700 gives LIGHT.
        BackgroundState backgroundSate = Util.getViewAbsolutePositionY(mViewBinding.recyclerView, mOrientation, getHeight())
                > mBlackAreaBottomPosition ? BackgroundState.DARK : BackgroundState.LIGHT;
        if (mBackgroundState != backgroundSate) {
            mBackgroundState = backgroundSate;
            boolean isDarkTheme = mBackgroundState.equals(BackgroundState.DARK);
            for (int i = 0; i < mAdapter.getItemCount(); i++) {
                mAdapter.onUpdateBackground(i, isDarkTheme);
            }
        }
    }

    @Override
    public void initButtonBackground(int blackAreaBottomPosition) {
        mBackgroundState = BackgroundState.IDLE;
        mBlackAreaBottomPosition = blackAreaBottomPosition;
        if (isLaidOut()) {
            updateButtonBackground(mBlackAreaBottomPosition);
        } else {
            FloatingFocusCollapsedPanelView.this.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            FloatingFocusCollapsedPanelView.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            updateButtonBackground(mBlackAreaBottomPosition);
                        }
                    });
        }
    }

    /**
     * Each item gets a start-side gap and equal top and bottom margins, with no end gap. The
     * start-side gap uses the start/end space when the item count equals an integer resource, and
     * the normal item space otherwise.
     */
    private class ContentsItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                @NonNull RecyclerView.State state) {
            final int position = parent.getChildAdapterPosition(view);
            if (position == RecyclerView.NO_POSITION) {
                return;
            }

            int topBottomMargin = (int) getResources().getDimension(R.dimen.proPanelItemTopBottomMargin);
            outRect.set((int) (mAdapter.getItemCount() == getResources().getInteger(2131427613)
                            ? getResources().getDimension(R.dimen.proPanelItemStartEndSpace)
                            : getResources().getDimension(R.dimen.proPanelItemSpace)),
                    topBottomMargin, 0,
                    topBottomMargin);
        }
    }

    private class FoldContentsItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * The item size is read once, when the decoration is created in init.
         */
        private final int mProItemSize = ProUtil.getProItemSize(getContext(), ProConstants.ItemStyle.NORMAL);

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                @NonNull RecyclerView.State state) {
            final int position = parent.getChildAdapterPosition(view);
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            final int itemCount = mAdapter.getItemCount();
            if (mScrollOrientation == 0) {
                // The free width is split evenly into two gaps per item. For example, width 1000,
                // item size 100 and 4 items give (1000-400)/8 = 75 on each side, so each item
                // takes up 250 px and the four fill the width exactly.
                final int sideSpace = (parent.getWidth() - (mProItemSize * itemCount)) / (itemCount * 2);
                final int topBottomSpace = getResources().getDimensionPixelSize(R.dimen.proPanelItemTopBottomMargin);
                outRect.set(sideSpace, topBottomSpace, sideSpace, topBottomSpace);
            } else {
                // A vertical list centres each item horizontally. The first item gets minSpace
                // above it and maxSpace below, the last gets maxSpace above, and middle items get
                // minSpace above. For example, height 1000, size 100, 3 items and minSpace 50 give
                // maxSpace (1000-(300+100))/2 = 300, and the totals are 450 + 150 + 400 = 1000.
                final int leftRightSpace = (parent.getWidth() - mProItemSize) / 2;
                final int minSpace = getResources()
                        .getDimensionPixelSize(itemCount == 2 ? R.dimen.proPanelItemMinTopBottomSpaceFor2Items
                                : R.dimen.proPanelItemMinTopBottomSpace);
                final int maxSpace = (parent.getHeight() - ((mProItemSize * itemCount) + (minSpace * (itemCount - 1)))) / 2;

                if (position == 0) {
                    outRect.set(leftRightSpace, minSpace, leftRightSpace, maxSpace);
                } else if (position == itemCount - 1) {
                    outRect.set(leftRightSpace, maxSpace, leftRightSpace, 0);
                } else {
                    outRect.set(leftRightSpace, minSpace, leftRightSpace, 0);
                }
            }
        }
    }
}
