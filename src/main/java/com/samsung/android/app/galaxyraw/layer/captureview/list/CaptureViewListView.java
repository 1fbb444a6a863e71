/*
 * Hosts the captured-media list screen. Items appear either in a ViewPager2 or in a separate list
 * RecyclerView, and the adapter is attached to only one of them at a time. The presenter set
 * through setPresenter receives back-key, share, delete and bottom-menu events. The presenter and
 * owners drive the view through updateLayout, updateListStyle, updateList and setSelectionMode.
 * The current list style and selection mode decide which container is visible, how touches are
 * filtered and when the go-to-top control is enabled. initialize must run before clicks and
 * overlay visibility changes are handled, and clear unregisters the page callback when the view is
 * done.
 */
package com.samsung.android.app.galaxyraw.layer.captureview.list;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.samsung.android.app.galaxyraw.interfaces.AspectRatio;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.RecentMedia;
import com.samsung.android.app.galaxyraw.layer.captureview.interfaces.ListStyle;
import com.samsung.android.app.galaxyraw.layer.captureview.util.CaptureViewUtil;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.GuidelineUtil;
import com.samsung.android.app.galaxyraw.util.LayoutUtil;
import com.samsung.android.app.galaxyraw.util.Util;
import com.samsung.android.app.galaxyraw.util.guideline.BaseGuideline;
import com.samsung.android.app.galaxyraw.util.guideline.PreviewGuideline;
import com.samsung.android.compat.Sem;

import java.util.List;

import androidx.appcompat.animation.SeslAnimationUtils;
import app.camera.config.CameraFeature;
import databinding.CaptureViewListBinding;
import app.view.FeatureSupport;

/**
 * Both containers share one adapter, which is moved between them by
 * toggleViewVisibilityAndAdapters. mListStyle and mIsSelectionMode together decide which container
 * holds it.
 */
public class CaptureViewListView extends ConstraintLayout implements CaptureViewListContract.View {
    private static final Interpolator SINE_IN_OUT_90;
    /**
     * Vertical scroll offsets, in pixels, that the pager's list must pass before go-to-top is
     * enabled. Portrait uses the larger value: an offset of 1500 enables it in landscape but not
     * in portrait.
     */
    private static final int GO_TO_TOP_ENABLE_OFFSET_PORT = 1700;
    private static final int GO_TO_TOP_ENABLE_OFFSET_LAND = 1300;

    private final CaptureViewListBinding mViewBinding;

    /**
     * Read once per instance after the superclass constructor has run, so getResources() is
     * available. Sets how far the count texts start from their rest position when they slide in.
     */
    private final float SELECTED_ITEM_COUNT_START_DISTANCE = getResources().getDimensionPixelSize(2131165637);
    /**
     * When false, dispatchTouchEvent swallows every event, so no child view receives touches.
     */
    private boolean mIsTouchEnabled = true;
    /**
     * Set by requestInterceptTouchEvent and cleared in onInterceptTouchEvent once capturing has
     * stopped.
     */
    private boolean mInterceptTouchEventRequested = false;

    private boolean mIsSelectionMode = false;
    private CaptureViewListContract.Presenter mPresenter;
    private CaptureViewListAdapter mListAdapter;
    /**
     * Starts as null until setListStyle runs. Both the page transformer and the adapter read it
     * through suppliers, so they always see the latest value.
     */
    private ListStyle mListStyle;
    private CaptureViewPageTransformer mCaptureViewPageTransformer;

    /**
     * Caches the last go-to-top state pushed to the pager's list, so the platform call runs only
     * when the state changes.
     */
    private boolean mIsGoToTopEnabled = false;

    public CaptureViewListView(Context context) {
        this(context, null);
    }

    public CaptureViewListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflates with attachToParent true, so the bound views become direct children of this
        // ConstraintLayout.
        mViewBinding = CaptureViewListBinding.inflate(inflater, this, true);

        mViewBinding.listRecyclerView.initialize();

        ItemTouchManager touchManager = new ItemTouchManager(context);
        mViewBinding.listRecyclerView.addOnItemTouchListener(touchManager);
        mViewBinding.listRecyclerView.setItemAnimator(new ListItemAnimator());

        // Keeps three pages on each side of the current one laid out, so the page transformer has
        // neighbours to position.
        mViewBinding.viewPager.setOffscreenPageLimit(3);
        mViewBinding.viewPager.setClipToPadding(true);
        // ViewPager2's first child is its internal RecyclerView. Over-scroll glow is turned off on
        // that list, not on the pager wrapper.
        View recyclerView = mViewBinding.viewPager.getChildAt(0);
        recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        // The transformer gets a supplier rather than a value, so later style changes apply
        // without creating a new transformer.
        mCaptureViewPageTransformer = new CaptureViewPageTransformer(getContext(), this::getListStyle);
        mViewBinding.viewPager.setPageTransformer(mCaptureViewPageTransformer);
        mViewBinding.viewPager.registerOnPageChangeCallback(mOnPageChangeCallback);
    }

    static {
        SINE_IN_OUT_90 = SeslAnimationUtils.SINE_IN_OUT_90;
    }

    @Override
    public void setPresenter(CaptureViewListContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Updates all internal binding view's layout.<br><br>
     *
     * @param state layout state
     */
    public void updateLayout(LayoutState state) {
        // Guidelines are set first because the containers and overlays laid out next are
        // constrained against them.
        updateBaseGuideline(state);
        updateViewPagerLayout(state);
        updateRecyclerViewLayout(state);
        updateNoItemLayout(state);
        updateListActionBarLayout();
        updateItemCountLayout();
        updateListBottomOverlayView();
    }

    @Override
    public void clear() {
        mViewBinding.listRecyclerView.clear();
        // After this, pager scroll and selection changes no longer reach the presenter.
        mViewBinding.viewPager.unregisterOnPageChangeCallback(mOnPageChangeCallback);
    }

    @Override
    public void disableGoToTop() {
        mViewBinding.listRecyclerView.disableGoToTop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning true marks the event as handled, so touches are dropped rather than passed to
        // children.
        if (!mIsTouchEnabled) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean handleBackKey() {
        return mPresenter.onBackKeyPressed();
    }

    @Override
    public void hideItemCount() {
        mViewBinding.itemCountText.setVisibility(GONE);
    }

    @Override
    public void initialize() {
        // Adds a second touch manager, this one on the pager's internal list. The constructor
        // already added one to the list RecyclerView.
        Sem.seslGetListView(mViewBinding.viewPager).addOnItemTouchListener(new ItemTouchManager(getContext()));
        mViewBinding.allCheckBox.setOnClickListener(this::toggleSelectAll);
        mViewBinding.allCheckBox.setChecked(false);

        // Whenever the bottom overlay shows or hides, the go-to-top bottom padding of the list
        // RecyclerView is recomputed.
        mViewBinding.bottomOverlayView
                .setOnVisibilityChangeListener(this::applyGoToTopPadding);
        mViewBinding.bottomOverlayView.getShareLayout().setOnClickListener(this::handleShareClick);
        mViewBinding.bottomOverlayView.getDeleteLayout().setOnClickListener(this::handleDeleteClick);
    }

    @Override
    public boolean isComputingLayout() {
        // Only the pager's internal list is checked; the list RecyclerView's layout state is not
        // consulted.
        return Sem.seslGetListView(mViewBinding.viewPager).isComputingLayout();
    }

    @Override
    public boolean isSelectionMode() {
        return mIsSelectionMode;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While a request is pending, every event except ACTION_DOWN is intercepted, so children
        // see the press start but not the moves or the release. The flag is cleared on the first
        // event that arrives while capture is not CAPTURING. That event is still intercepted, and
        // interception stops from the next one.
        if (mInterceptTouchEventRequested) {
            if (mPresenter.getCaptureState() != Engine.CaptureState.CAPTURING) {
                mInterceptTouchEventRequested = false;
            }
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                return super.onInterceptTouchEvent(ev);
            }
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onItemAdded(int positionStart, boolean hasQuickReturnEffect) {
        // A negative start means no valid insertion, so nothing is scrolled.
        if (positionStart < 0) {
            return;
        }

        // Only an insert at the top can change the scroll offset relative to the top, so only then
        // is go-to-top re-evaluated.
        if (positionStart == 0) {
            updateViewpagerGoToTopEnableState();
        }
        mViewBinding.viewPager.setPageTransformer(mCaptureViewPageTransformer);
        // Both tasks are posted, so they run after the pending layout and in the order they were
        // posted. The pager first jumps to the new item without animation, then its list
        // smooth-scrolls there.
        if (hasQuickReturnEffect) {
            mViewBinding.viewPager
                    .post(() -> setPagerCurrentItem(positionStart));
        }

        mViewBinding.viewPager
                .post(() -> scrollListToPositionSmoothly(positionStart));
    }

    @Override
    public void onItemRemoved(int positionStart) {
        // Scrolling or changing the current item while the pager's list is mid-layout is skipped
        // entirely.
        if (isComputingLayout()) {
            return;
        }
        // In selection mode only the adapter's current item moves back by one. A removal at
        // position 0 therefore passes -1.
        if (mIsSelectionMode) {
            mListAdapter.setCurrentItem(positionStart - 1);
            return;
        }
        mViewBinding.viewPager.setPageTransformer(mCaptureViewPageTransformer);
        View recyclerView = Sem.seslGetListView(mViewBinding.viewPager);
        // A removal at the top leaves no previous item to scroll to, so nothing is posted.
        if (positionStart > 0) {
            recyclerView.post(() ->
                    scrollToPreviousItem((RecyclerView) recyclerView, positionStart));
        }
    }

    /**
     * Called when orientation is changed.
     */
    public void onOrientationChanged(int orientation) {
        mViewBinding.listRecyclerView.onOrientationChanged(orientation);
        mPresenter.onOrientationChangeRequested();
        // Translations depend on orientation-specific values, so they are reloaded and reapplied
        // to the visible pages.
        if (mCaptureViewPageTransformer != null) {
            mCaptureViewPageTransformer.loadTranslationValue();
            mViewBinding.viewPager.requestTransform();
        }
    }

    @Override
    public void requestInterceptTouchEvent() {
        mInterceptTouchEventRequested = true;
    }

    @Override
    public void setAdapter(CaptureViewListAdapter adapter) {
        // The outgoing adapter gets a fixed LIST style supplier so it no longer reads this view's
        // style, and then it is cleared.
        if (mListAdapter != null) {
            mListAdapter.setListStyleSupplier(CaptureViewListView::defaultListStyle);
            mListAdapter.clear();
        }
        if (adapter != null) {
            adapter.setListStyleSupplier(this::getAdapterListStyle);
        }

        mListAdapter = adapter;
        // The new adapter always starts on the pager, whatever the current style. setListStyle or
        // setSelectionMode may move it to the list RecyclerView later.
        mViewBinding.viewPager.setAdapter(mListAdapter);
    }

    @Override
    public void setSelectionMode(boolean selectionMode, boolean animated) {
        // The XOR makes this a no-op unless the mode actually changes.
        if (mIsSelectionMode ^ selectionMode) {
            mIsSelectionMode = selectionMode;
            mListAdapter.setSelectionMode(selectionMode);
            setListActionBarVisibility(selectionMode, animated);
            mViewBinding.bottomOverlayView.setViewVisibility(selectionMode, animated);
            // Entering selection mode moves the adapter to the list RecyclerView. Leaving it moves
            // the adapter back to the pager, whatever the list style.
            toggleViewVisibilityAndAdapters(mIsSelectionMode);

            int currentItem = mListAdapter.getCurrentItem();
            // With no current item, both containers fall back to position 0.
            if (currentItem == RecyclerView.NO_POSITION) {
                currentItem = 0;
            }
            if (mIsSelectionMode) {
                mViewBinding.listRecyclerView.scrollToPosition(currentItem);
            } else {
                // When leaving selection mode, the pager's list is scrolled without animation to
                // the item that was current.
                mListAdapter.setCurrentItem(currentItem);
                Sem.seslGetListView(mViewBinding.viewPager).scrollToPosition(currentItem);
            }
        }
    }

    @Override
    public void setTouchEnabled(boolean isTouchEnabled) {
        mIsTouchEnabled = isTouchEnabled;
    }

    @Override
    public void showItemCount() {
        mViewBinding.itemCountText.setVisibility(VISIBLE);
    }

    @Override
    public void updateItemCount(int photoCount, int videoCount) {
        int itemCount = photoCount + videoCount;
        // A count of zero hides the count text and shows the empty-state layout. A positive count
        // only sets the text; showItemCount is what makes it visible.
        if (itemCount > 0) {
            mViewBinding.itemCountText.setText(CaptureViewUtil.getItemCountString(getContext(), photoCount, videoCount));
            mViewBinding.noItemLayout.setVisibility(GONE);
        } else {
            mViewBinding.itemCountText.setVisibility(GONE);
            mViewBinding.noItemLayout.setVisibility(VISIBLE);
        }
    }

    @Override
    public void updateList(List<RecentMedia> mediaItems) {
        // Animators on both containers are removed so the bulk update does not animate. After 200
        // ms, a new animator is set on the list RecyclerView only.
        mViewBinding.listRecyclerView.setItemAnimator(null);
        Sem.seslGetListView(mViewBinding.viewPager).setItemAnimator(null);
        mListAdapter.updateList(mediaItems);

        postDelayed(this::restoreItemAnimatorAfterUpdate, 200);
    }

    @Override
    public void updateListStyle(LayoutState layoutState) {
        // Only FLEX_VERTICAL in landscape uses a swipe style. Its variant depends on whether the
        // preview sits at the top: top gives SWIPE_LOW_POSITION, otherwise SWIPE_HIGH_POSITION.
        // Every other layout uses LIST.
        if (layoutState.getType() == LayoutState.Type.FLEX_VERTICAL &&
                FoldUtil.isLandscape(getContext())) {
            setListStyle(layoutState.isPreviewPositionTop() ?
                    ListStyle.SWIPE_LOW_POSITION : ListStyle.SWIPE_HIGH_POSITION);
        } else {
            setListStyle(ListStyle.LIST);
        }
    }

    @Override
    public void updateSelectedItemCount(int selectedItemCount, boolean allChecked) {
        mViewBinding.allCheckBox.setChecked(allChecked);
        // The quantity string is chosen by selectedItemCount, and the same count fills its format
        // argument.
        mViewBinding.selectedItemCountText.setText(getResources()
                .getQuantityString(2131820547, selectedItemCount,
                        selectedItemCount));

        // The share/delete overlay is shown, with animation, only while at least one item is
        // selected.
        boolean visible = selectedItemCount != 0;
        mViewBinding.bottomOverlayView.setViewVisibility(visible, true);
    }

    @Override
    public void updateShareProgressBar(int visibility) {
        mViewBinding.shareProgressBar.setVisibility(visibility);
    }

    private void hideActionBarView(boolean animated) {
        if (animated) {
            hideAllCheckBoxWithAnimation();
            hideSelectedItemCountWithAnimation();
        } else {
            hideAllCheckBoxWithoutAnimation();
            hideSelectedItemCountWithoutAnimation();
        }
    }

    private void hideAllCheckBoxWithAnimation() {
        // hide action.
        mViewBinding.allCheckBox.animate()
                .alpha(0)
                .scaleX(0)
                .scaleY(0)
                .setDuration(150).setInterpolator(SINE_IN_OUT_90)
                .withLayer();
    }

    private void hideAllCheckBoxWithoutAnimation() {
        // hide action without animation.
        mViewBinding.allCheckBox.animate().cancel();
        mViewBinding.allCheckBox.setAlpha(0f);
        mViewBinding.allCheckBox.setScaleX(0f);
        mViewBinding.allCheckBox.setScaleY(0f);
    }

    /**
     * The item count text starts offset by the start distance and slides back to 0 over 300 ms.
     * The start action swaps the action bar out for the count text, and the end action clears any
     * leftover translation.
     */
    private void hideSelectedItemCountWithAnimation() {
        float moveDistance = SELECTED_ITEM_COUNT_START_DISTANCE;
        mViewBinding.itemCountText.setTranslationX(moveDistance);
        mViewBinding.itemCountText.animate()
                .translationX(0)
                .setDuration(300).setInterpolator(SINE_IN_OUT_90)
                .withStartAction(this::resetActionBarVisibility)
                .withEndAction(this::resetSelectedItemCountTranslation)
                .withLayer();
    }

    /**
     * Cancelling first stops any running slide so its start or end actions cannot override the
     * state set here.
     */
    private void hideSelectedItemCountWithoutAnimation() {
        // cancel animation of selected item layout.
        mViewBinding.itemCountText.animate().cancel();
        mViewBinding.selectedItemCountText.animate().cancel();

        // restore translation x and visibility.
        mViewBinding.itemCountText.setTranslationX(0);
        mViewBinding.selectedItemCountText.setTranslationX(0);
        mViewBinding.itemCountText.setVisibility(VISIBLE);
        mViewBinding.selectedItemCountText.setVisibility(GONE);
        mViewBinding.listActionBar.setVisibility(GONE);
    }

    /**
     * Used as the start action of the hide animation, so visibility switches as soon as the slide
     * begins.
     */
    void resetActionBarVisibility() {
        mViewBinding.listActionBar.setVisibility(GONE);
        mViewBinding.itemCountText.setVisibility(VISIBLE);
        mViewBinding.selectedItemCountText.setVisibility(GONE);
    }

    void resetSelectedItemCountTranslation() {
        mViewBinding.itemCountText.setTranslationX(0);
        mViewBinding.selectedItemCountText.setTranslationX(0);
    }

    /**
     * The checkbox has already toggled itself when the click arrives. Its new state decides
     * whether every item is selected or cleared.
     */
    void toggleSelectAll(View view) {
        if (mViewBinding.allCheckBox.isChecked()) {
            mViewBinding.allCheckBox.setChecked(true);
            mListAdapter.selectAllItems();
        } else {
            mViewBinding.allCheckBox.setChecked(false);
            mListAdapter.deselectAllItems();
        }
    }

    /**
     * Any current go-to-top state is disabled first. The bottom padding is then taken from one of
     * two dimensions, depending on whether the overlay is visible.
     */
    private void applyGoToTopPadding(boolean isVisible) {
        disableGoToTop();
        int bottomPadding = getResources()
                .getDimensionPixelSize(isVisible ? 2131165582 : 2131165581);
        Sem.seslSetGoToTopBottomPadding(mViewBinding.listRecyclerView, bottomPadding);
    }

    void handleShareClick(View aView) {
        mPresenter.onShareButtonClicked();
    }

    void handleDeleteClick(View aView) {
        mPresenter.onDeleteButtonClicked();
    }

    ListStyle getListStyle() {
        return mListStyle;
    }

    /**
     * Given to an adapter that is being detached, so it stops reading this view's style.
     */
    static ListStyle defaultListStyle() {
        return ListStyle.LIST;
    }

    ListStyle getAdapterListStyle() {
        return mListStyle;
    }

    void restoreItemAnimatorAfterStyleChange() {
        mViewBinding.listRecyclerView.setItemAnimator(new ListItemAnimator());
    }

    void restoreItemAnimatorAfterUpdate() {
        mViewBinding.listRecyclerView.setItemAnimator(new ListItemAnimator());
    }

    void revealSelectedItemCount() {
        mViewBinding.selectedItemCountText.setVisibility(VISIBLE);
    }

    /**
     * Dragging hides the bottom menu. Settling re-checks go-to-top. Idle shows the menu again for
     * the adapter's current item.
     */
    ViewPager2.OnPageChangeCallback mOnPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
            if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                mPresenter.onBottomMenuVisibilityChanged(false, 0);
            } else if (state == ViewPager2.SCROLL_STATE_SETTLING) {
                updateViewpagerGoToTopEnableState();
            } else {
                mPresenter.onBottomMenuVisibilityChanged(true, mListAdapter.getCurrentItem());
            }
        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            // The adapter may be null after setAdapter(null), but the presenter is still told
            // about the new position.
            if (mListAdapter != null) {
                mListAdapter.setCurrentItem(position);
            }
            mPresenter.onBottomMenuVisibilityChanged(true, position);
            // Runs 200 ms later so the selection animation starts after the page change has
            // settled.
            mViewBinding.viewPager.postDelayed(() -> Sem.seslDoPageSelectedSeekAnimation(mViewBinding.viewPager), 200);
        }
    };

    private void setListActionBarVisibility(boolean selectionMode, boolean animated) {
        if (selectionMode) {
            showActionBarView(animated);
        } else {
            hideActionBarView(animated);
        }
    }

    private void setListStyle(ListStyle style) {
        // The list RecyclerView's animator is removed during the style switch and restored on the
        // next frame, so the relayout is not animated.
        if (mViewBinding.listRecyclerView.getListStyle() != style) {
            mViewBinding.listRecyclerView.setItemAnimator(null);
            mViewBinding.listRecyclerView.setListStyle(style);
            mViewBinding.listRecyclerView.post(this::restoreItemAnimatorAfterStyleChange);
        }

        // LIST pages vertically, and both swipe styles page horizontally.
        if (style == ListStyle.LIST) {
            mViewBinding.viewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        } else {
            mViewBinding.viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        }

        // The stored style is compared before it is overwritten, so this runs only on a real
        // change, and never in selection mode, where the list RecyclerView already holds the
        // adapter. Swipe styles move the adapter to the list RecyclerView and LIST moves it to the
        // pager. The go-to-top check here still sees the previous style; on the very first call
        // that style is null, so the check returns early.
        if (mListStyle != style && !mIsSelectionMode) {
            boolean toGrid =
                    style == ListStyle.SWIPE_LOW_POSITION || style == ListStyle.SWIPE_HIGH_POSITION;
            toggleViewVisibilityAndAdapters(toGrid);

            updateViewpagerGoToTopEnableState();
        }
        // Assigned last, so the suppliers given to the transformer and adapter return the new
        // style from here on.
        mListStyle = style;
    }

    private void showActionBarView(boolean animated) {
        // show action bar layout.
        mViewBinding.listActionBar.setVisibility(VISIBLE);
        mViewBinding.itemCountText.setVisibility(GONE);

        // show action.
        if (animated) {
            showAllCheckBoxWithAnimation();
            showSelectedItemCountWithAnimation();
        } else {
            showAllCheckBoxWithoutAnimation();
            showSelectedItemCountWithoutAnimation();
        }
    }

    private void showAllCheckBoxWithAnimation() {
        // show action.
        mViewBinding.allCheckBox.setAlpha(0);
        mViewBinding.allCheckBox.setScaleX(0);
        mViewBinding.allCheckBox.setScaleY(0);
        mViewBinding.allCheckBox.animate()
                .alpha(1)
                .scaleX(1)
                .scaleY(1)
                .setDuration(400).setInterpolator(SINE_IN_OUT_90)
                .withLayer();
    }

    private void showAllCheckBoxWithoutAnimation() {
        // show action.
        mViewBinding.allCheckBox.animate().cancel();
        mViewBinding.allCheckBox.setAlpha(1);
        mViewBinding.allCheckBox.setScaleX(1);
        mViewBinding.allCheckBox.setScaleY(1);
    }

    /**
     * The selected count text starts on the opposite side, at the negative distance, and slides to
     * 0 over 400 ms. It becomes visible when the slide starts.
     */
    private void showSelectedItemCountWithAnimation() {
        float moveDistance = -SELECTED_ITEM_COUNT_START_DISTANCE;
        mViewBinding.selectedItemCountText.setTranslationX(moveDistance);
        mViewBinding.selectedItemCountText.animate()
                .translationX(0)
                .setDuration(400).setInterpolator(SINE_IN_OUT_90)
                .withStartAction(this::revealSelectedItemCount)
                .withLayer();
    }

    private void showSelectedItemCountWithoutAnimation() {
        // show items.
        mViewBinding.selectedItemCountText.animate().cancel();
        mViewBinding.selectedItemCountText.setTranslationX(0);
        revealSelectedItemCount();
    }

    /**
     * The adapter is detached from one container before it is attached to the other, so only one
     * container ever holds it. The inactive container is made INVISIBLE rather than GONE, so it
     * keeps its layout.
     */
    private void toggleViewVisibilityAndAdapters(boolean toGrid) {
        if (toGrid) {
            mViewBinding.viewPager.setAdapter(null);
            mViewBinding.listRecyclerView.setAdapter(mListAdapter);
            mViewBinding.listRecyclerView.setVisibility(View.VISIBLE);
            mViewBinding.viewPager.setVisibility(View.INVISIBLE);
        } else {
            mViewBinding.listRecyclerView.setAdapter(null);
            mViewBinding.viewPager.setAdapter(mListAdapter);
            mViewBinding.listRecyclerView.setVisibility(View.INVISIBLE);
            mViewBinding.viewPager.setVisibility(View.VISIBLE);
        }
    }

    private void updateBaseGuideline(LayoutState layoutState) {
        GuidelineUtil.setGuidelinePercent(mViewBinding.topGuideline,
                GuidelineUtil.getBaseGuideline(getContext(), layoutState, BaseGuideline.TOP));
        GuidelineUtil.setGuidelinePercent(mViewBinding.bottomGuideline,
                GuidelineUtil.getBaseGuideline(getContext(), layoutState, BaseGuideline.BOTTOM));
    }

    private void updateItemCountLayout() {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mViewBinding.itemCountText
                .getLayoutParams();

        int horizontalMargin = getResources().getDimensionPixelSize(2131165556);
        // The count text gets a start margin from one dimension. The guideline is placed from a
        // separate dimension, applied after the params.
        params.setMarginsRelative(getResources().getDimensionPixelSize(2131165554), 0, 0, 0);
        mViewBinding.itemCountText.setLayoutParams(params);
        LayoutUtil.setGuidelineBegin(mViewBinding.itemCountGuideline, horizontalMargin);
    }

    private void updateListActionBarLayout() {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mViewBinding.listActionBar
                .getLayoutParams();
        params.setMarginsRelative(getResources().getDimensionPixelSize(2131165528), 0, 0, 0);
        mViewBinding.listActionBar.setLayoutParams(params);
    }

    private void updateListBottomOverlayView() {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mViewBinding.bottomOverlayView.getLayoutParams();
        // A width of 0 with both sides chained to the parent makes the overlay match the parent's
        // width. It is pinned to the parent bottom only.
        params.width = 0;
        params.height = getResources().getDimensionPixelSize(2131165569);
        LayoutUtil.connectHorizontalChain(params, ConstraintSet.PARENT_ID, ConstraintSet.PARENT_ID);
        LayoutUtil.connectVerticalChain(params, ConstraintSet.UNSET, ConstraintSet.PARENT_ID);
        params.setMarginsRelative(0, 0, 0, 0);
        mViewBinding.bottomOverlayView.setLayoutParams(params);
    }

    private void updateNoItemLayout(LayoutState layoutState) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mViewBinding.noItemLayout
                .getLayoutParams();

        // Margins default to 0, so layouts other than landscape FLEX_VERTICAL with the preview on
        // top clear margins left by earlier calls.
        int start = 0, end = 0, top = 0, bottom = 0;
        if (layoutState.getType() == LayoutState.Type.FLEX_VERTICAL &&
                FoldUtil.isLandscape(getContext()) &&
                layoutState.isPreviewPositionTop()) {
            Size screenSize = Util.getScreenPixels(getContext());
            // Each margin is a fraction of the screen size, truncated to int. For example, a
            // 2000-pixel width with a 0.25 fraction gives a 500-pixel start margin.
            start = (int) (screenSize.getWidth() *
                    getResources().getFraction(2131296298, 1, 1));
            end = (int) (screenSize.getWidth() *
                    getResources().getFraction(2131296297, 1, 1));
            top = (int) (screenSize.getHeight() *
                    getResources().getFraction(2131296300, 1, 1));
            bottom = (int) (screenSize.getHeight() *
                    getResources().getFraction(2131296296, 1, 1));
        }
        params.setMarginsRelative(start, top, end, bottom);
        mViewBinding.noItemLayout.setLayoutParams(params);
    }

    private void updateRecyclerViewLayout(LayoutState layoutState) {
        Size size = Util.getScreenPixels(getContext());

        int start = 0, top = 0;
        // Only capture-view layouts, and FLEX_VERTICAL in portrait, get a top offset. Other
        // layouts keep zero margins.
        if (layoutState.getType() == LayoutState.Type.CAPTURE_VIEW
                || layoutState.getType() == LayoutState.Type.CAPTURE_VIEW_WITH_TABLET
                || (layoutState.getType() == LayoutState.Type.FLEX_VERTICAL
                && FoldUtil.isPortrait(getContext()))) {
            if (FeatureSupport.isSupported(CameraFeature.SUPPORT_MULTI_FOLD)) {
                top = getResources().getDimensionPixelSize(2131165636);
                start = FoldUtil.isPortrait(getContext()) ? 0 : getResources().getDimensionPixelSize(2131165635);
            } else {
                // The top offset is the screen height times the top preview guideline for a 4:3
                // capture view. For example, 2400 pixels times 0.1 gives 240. In landscape this
                // value is replaced by a fixed dimension.
                top = (int) (size.getHeight()
                        * GuidelineUtil
                        .getPreviewGuideline(getContext(), LayoutState.Type.CAPTURE_VIEW, false,
                                AspectRatio.RATIO_4x3, PreviewGuideline.Position.TOP));
                if (FoldUtil.isLandscape(getContext())) {
                    top = getResources()
                            .getDimensionPixelSize(2131165622);
                }
            }
        }

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mViewBinding.listRecyclerView.getLayoutParams();
        params.setMarginsRelative(start, top, 0, 0);
        mViewBinding.listRecyclerView.setLayoutParams(params);
    }

    private void updateViewPagerLayout(LayoutState layoutState) {
        Size size = Util.getScreenPixels(getContext());

        // The bottom padding defaults to a dimension for every layout type. Only the multi-fold
        // landscape case below sets it to 0.
        int horizontal = 0, top = 0, bottom = getResources()
                .getDimensionPixelSize(2131165620);
        if (layoutState.getType() == LayoutState.Type.CAPTURE_VIEW
                || layoutState.getType() == LayoutState.Type.CAPTURE_VIEW_WITH_TABLET
                || (layoutState.getType() == LayoutState.Type.FLEX_VERTICAL
                && FoldUtil.isPortrait(getContext()))) {
            if (FeatureSupport.isSupported(CameraFeature.SUPPORT_MULTI_FOLD)) {
                top = FoldUtil.isPortrait(getContext()) ?
                        getResources().getDimensionPixelSize(2131165622) : 0;
                bottom = FoldUtil.isPortrait(getContext()) ? getResources()
                        .getDimensionPixelSize(2131165620) : 0;
                // In multi-fold landscape, the top and bottom padding drop to 0 and equal start
                // and end padding is added instead.
                horizontal = FoldUtil.isPortrait(getContext()) ? 0 : getResources().getDimensionPixelSize(2131165634);
            } else {
                top = (int) (size.getHeight()
                        * GuidelineUtil
                        .getPreviewGuideline(getContext(), LayoutState.Type.CAPTURE_VIEW, false,
                                AspectRatio.RATIO_4x3, PreviewGuideline.Position.TOP));
                if (FoldUtil.isLandscape(getContext())) {
                    top = getResources()
                            .getDimensionPixelSize(2131165622);
                }
            }
        }

        mViewBinding.viewPager.setPaddingRelative(horizontal, top, horizontal, bottom);
        // Padding changes the page area, so translations are reloaded and pages are transformed
        // again.
        if (mCaptureViewPageTransformer != null) {
            mCaptureViewPageTransformer.loadTranslationValue();
            mViewBinding.viewPager.requestTransform();
        }
    }

    private void updateViewpagerGoToTopEnableState() {
        RecyclerView listView = Sem.seslGetListView(mViewBinding.viewPager);
        if (listView == null || mListStyle == null) {
            return;
        }
        Sem.seslSetGoToTopBottomPadding(listView, getResources().getDimensionPixelSize(2131165581));
        // Swipe styles never enable go-to-top. LIST enables it only beyond the orientation's
        // offset threshold, measured on the pager's internal list.
        boolean goToTopEnable = (!mListStyle.isSwipeable() && listView.computeVerticalScrollOffset()
                > (FoldUtil.isPortrait(getContext()) ? GO_TO_TOP_ENABLE_OFFSET_PORT : GO_TO_TOP_ENABLE_OFFSET_LAND));
        if (goToTopEnable != mIsGoToTopEnabled) {
            mIsGoToTopEnabled = goToTopEnable;
            Sem.seslSetGoToTopEnabled(listView, goToTopEnable, false);
        }
    }

    private void scrollToPreviousItem(RecyclerView recyclerView, int positionStart) {
        // A layout is requested first so the smooth scroll targets the list as it looks after the
        // removal. The scroll goes to the item just before the removed range, and the adapter's
        // current item is set to match.
        recyclerView.requestLayout();
        int position = positionStart - 1;
        recyclerView.smoothScrollToPosition(position);
        mListAdapter.setCurrentItem(position);
    }

    void scrollListToPositionSmoothly(int position) {
        RecyclerView recyclerView = Sem.seslGetListView(mViewBinding.viewPager);
        recyclerView.smoothScrollToPosition(position);
    }

    void setPagerCurrentItem(int position) {
        // Passing false jumps to the page without a scroll animation.
        mViewBinding.viewPager.setCurrentItem(position, false);
    }
}
