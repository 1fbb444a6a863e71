/*
 * Horizontal carousel of shooting modes, in which the item snapped to the center is the selected
 * mode. Moving it by tap, fling, free scroll, key code or accessibility action asks the presenter
 * to switch to that mode. Touches go through a GestureDetector that handles taps and flings
 * itself. The snap helper and ShootingModeScrollListener follow the centered item during a drag
 * and commit it once scrolling goes idle. Two shared positions drive this: mFocusPosition follows
 * the item nearest the center while moving, and mSnapPosition holds the last settled item.
 * setPresenter and initialize must run before touch, layout or scroll callbacks, and clear drops
 * the layout manager, so initialize must run again afterwards.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.shootingmodelist;

import app.databinding.ShootingModeListBindingBase;
import app.camera.menu.CommandInfo;
import app.camera.menu.CommandMenuRegistry;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.FoldBaseContract;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.layer.keyscreen.listener.LastViewScrollChangeListener;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil;
import com.samsung.android.app.galaxyraw.util.CameraShootingMode;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.TextUtil;
import com.samsung.android.app.galaxyraw.util.Util;
import com.samsung.android.app.galaxyraw.util.factory.RangeFactory;
import com.samsung.android.app.galaxyraw.util.factory.RectFactory;

import ui.widget.AccessibleRecyclerView;
import ui.widget.AccessibilityScrollListener;

import java.util.Optional;
import java.util.function.Function;

public class ShootingModeListView extends AccessibleRecyclerView implements ShootingModeListContract.View,
        ShootingModeListAdapter.ItemClickListener,
        ShootingModeListAdapter.ItemWidthChangeListener, CarouselLayoutManager.CenterItemReachMaxSizeListener,
        ShootingModeListAdapter.BindViewListener {

    private static final String TAG = "ShootingModeListView";
    /**
     * Delay in milliseconds before retryChangeShootingMode runs the mode-change runnable again.
     */
    private static final long CHECK_INTERVAL_TIME = 50;

    private CarouselLayoutManager mLayoutManager;
    private ShootingModeListContract.Presenter mPresenter;
    private RecyclerView.OnScrollListener mScrollListener;
    private GestureDetector mGestureDetector;
    private LastViewScrollChangeListener mLastViewScrollChangeListener;
    /**
     * Last settled (snapped) adapter position; -1 until an initial mode or scroll sets it.
     */
    private int mSnapPosition = -1;
    /**
     * Adapter position currently nearest the center, which can run ahead of mSnapPosition while a
     * scroll is in progress; -1 means no focus yet, and onBindView skips its work then.
     */
    private int mFocusPosition = -1;
    /**
     * Set only through setResizableMode; getPortraitWidth then prefers the view's own width over
     * the screen size.
     */
    private boolean mIsResizableMode;
    private LinearSnapHelper mSnapHelper;
    /**
     * A single reused runnable, so removing its callbacks cancels any pending retry before a new
     * one is posted.
     */
    private final ShootingModeChangeRunnable mChangeShootingModeRunnable = new ShootingModeChangeRunnable();
    /**
     * Non-null only on fold devices built with the two-argument constructor; every use is wrapped
     * in Optional so other devices skip the fold layout work.
     */
    private FoldShootingModeListLayoutUpdater mLayoutUpdater;
    /**
     * While true, onMaxSizeReached does not notify the presenter. onDown clears it at the start of
     * each touch, and onItemClick and the idle scroll state set it again.
     */
    private boolean mIgnoreHaptic = true;

    public ShootingModeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The snap helper is attached here, before initialize sets the layout manager, so both
        // constructors have one.
        initSnapHelper();
        createLayoutUpdater();
    }

    /**
     * This constructor does not create the fold layout updater, so mLayoutUpdater stays null and
     * all fold-specific updates are skipped.
     */
    public ShootingModeListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initSnapHelper();
    }

    @Override
    public ShootingModeListAdapter getAdapter() {
        return (ShootingModeListAdapter) super.getAdapter();
    }

    @Override
    public void setPresenter(ShootingModeListContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void setAdapter(ShootingModeListAdapter adapter) {
        // Stable ids and the three listener registrations are set before super.setAdapter, so the
        // first bind already reports clicks, width changes and binds back to this view.
        adapter.setHasStableIds(true);
        adapter.setShootingModeButtonClickListener(this);
        adapter.setItemWidthChangeListener(this);
        adapter.setBindViewListener(this);
        super.setAdapter(adapter);
    }

    @Override
    public void updateLayoutState(LayoutState layoutState, int drawerState) {
        Optional.ofNullable(getAdapter()).ifPresent(new ShootingModeDispatchConsumer(layoutState, 3));
        // Dereferences mLayoutManager, so this must not run between clear and the next initialize.
        mLayoutManager.setLayoutState(layoutState);
    }

    public void setResizableMode() {
        mIsResizableMode = true;
    }

    @Override
    public void clear() {
        // Clearing mRunning stops a runnable that is already queued and could not be removed from
        // doing anything when it runs.
        mChangeShootingModeRunnable.mRunning = false;
        Optional.ofNullable(this.getHandler()).ifPresent(handler -> {
            if (handler.hasCallbacks(mChangeShootingModeRunnable)) {
                handler.removeCallbacks(mChangeShootingModeRunnable);
            }
        });
        removeOnScrollListener(mScrollListener);
        // After this, methods that use mLayoutManager (updateLayoutState, setInitialShootingMode,
        // stopChangeShootingModeRunnable, refreshPosition) need initialize to run again first.
        mLayoutManager = null;
    }

    @Override
    public void refreshList() {
        if (mPresenter != null) {
            mPresenter.onRefreshList();
        }
    }

    @Override
    public void refreshListData(SparseArray<CommandInfo> commandInfoSparseArray) {
        Optional.ofNullable(getAdapter()).ifPresent(new ShootingModeDispatchConsumer(commandInfoSparseArray, 4));
    }

    /**
     * Static helpers used by the consumer and selector objects to reach the adapter.
     */
    static void updateAdapterLayoutState(LayoutState layoutState, ShootingModeListAdapter adapter) {
        adapter.setLayoutState(layoutState);
    }

    static void updateAdapterItems(SparseArray<CommandInfo> commandInfoSparseArray, ShootingModeListAdapter adapter) {
        adapter.refreshData(commandInfoSparseArray);
        // Full data-set notification, so every visible item rebinds after the data swap.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void refreshOverlayViewVisibility(int position) {
        Optional.ofNullable(this.getAdapter()).ifPresent(adapter -> adapter.notifyItemChanged(position));
    }

    @Override
    public void refreshListPosition(CommandId commandId) {
        Optional.ofNullable(getAdapter())
                .map((Function<ShootingModeListAdapter, Integer>) new ShootingModeListSelector(commandId, 0))
                .ifPresent(this::refreshPosition);
    }

    /**
     * Reports whether the carousel is still moving. A scroll that is not idle, or a center item
     * that has not yet settled (focus differs from snap), both count, but only while the view is
     * visible. When the presenter is in the "more" mode the list never counts as moving.
     */
    @Override
    public boolean isListTranslating() {
        if (mPresenter != null && mPresenter.isCurrentShootingModeMoreMode()) {
            return false;
        } else {
            return this.getVisibility() == VISIBLE
                    && (this.getScrollState() != SCROLL_STATE_IDLE || mFocusPosition != mSnapPosition);
        }
    }

    @Override
    public void translateList(int keyCode) {
        Log.i(TAG, "translateShootingModeList: " + keyCode);
        if (mPresenter == null) {
            return;
        }

        // 3 moves the list one item backward, 4 one item forward
        if (keyCode == 3) {
            int nextPosition = mFocusPosition - 1;
            // Moving back from position 0 gives -1 and is ignored; moving forward past the last
            // item is ignored by the item-count check below.
            if (nextPosition >= 0) {
                Optional.ofNullable(getAdapter()).ifPresent(adapter -> {
                    this.scrollList(nextPosition);
                    changeShootingMode(adapter.getCommandId(nextPosition));
                });
            }
        } else if (keyCode == 4) {
            int nextPosition = mFocusPosition + 1;
            Optional.ofNullable(getAdapter()).ifPresent(adapter -> {
                if (nextPosition < adapter.getItemCount()) {
                    this.scrollList(nextPosition);
                    changeShootingMode(adapter.getCommandId(nextPosition));
                }
            });
        }
    }

    @Override
    public void translateList(CommandId commandId) {
        Log.i(TAG, "translateList:" + commandId.name());
        Optional.ofNullable(getAdapter())
                .map((Function<ShootingModeListAdapter, Integer>) new ShootingModeListSelector(commandId, 1))
                .ifPresent(new ShootingModeIntegerConsumer(this, commandId, 1));
    }

    @Override
    public void setInitialShootingMode(CommandId commandId) {
        // Enables scrolling again, which stopChangeShootingModeRunnable turns off, and re-arms the
        // runnable gate that clear and stopChangeShootingModeRunnable reset.
        mLayoutManager.setScrollEnabled(true);
        mChangeShootingModeRunnable.mRunning = true;
        // A "more" mode hides the list, and the visibility check below then returns before any
        // position is applied.
        if (CameraShootingMode.isMoreMode(getContext(), commandId)) {
            this.setVisibility(INVISIBLE);
        }

        if (this.getVisibility() != VISIBLE) {
            return;
        }

        Optional.ofNullable(this.getAdapter())
                .map((Function<ShootingModeListAdapter, Integer>) new ShootingModeListSelector(commandId, 2))
                .ifPresent(new ShootingModeIntegerConsumer(this, commandId, 0));
        this.setContentDescription(commandId);
    }

    /**
     * Cancels any pending attempt and reschedules one CHECK_INTERVAL_TIME (50 ms) later with the
     * new command. The runnable still does nothing unless mRunning is set.
     */
    @Override
    public void retryChangeShootingMode(CommandId commandId) {
        Optional.ofNullable(this.getHandler()).ifPresent(handler -> {
            if (handler.hasCallbacks(mChangeShootingModeRunnable)) {
                handler.removeCallbacks(mChangeShootingModeRunnable);
            }
        });

        Log.i(TAG, "retryChangeShootingMode : CommandId=" + commandId);
        mChangeShootingModeRunnable.setCommandId(commandId);
        this.postDelayed(mChangeShootingModeRunnable, CHECK_INTERVAL_TIME);
    }

    @Override
    public void stopChangeShootingModeRunnable() {
        mLayoutManager.setScrollEnabled(false);

        mChangeShootingModeRunnable.mRunning = false;
        Optional.ofNullable(this.getHandler()).ifPresent(handler -> {
            if (handler.hasCallbacks(mChangeShootingModeRunnable)) {
                handler.removeCallbacks(mChangeShootingModeRunnable);
            }
        });
    }

    /**
     * Common path for every mode change. It moves accessibility focus to the matching visible
     * button, cancels a pending retry so it cannot override this request, updates the spoken
     * description, and then asks the presenter to switch. It dereferences mPresenter without a
     * null check.
     */
    private void changeShootingMode(CommandId commandId) {
        this.requestAccessibilityFocus(commandId);
        Optional.ofNullable(getHandler()).ifPresent(handler -> {
            if (handler.hasCallbacks(mChangeShootingModeRunnable)) {
                handler.removeCallbacks(mChangeShootingModeRunnable);
            }
        });

        this.setContentDescription(commandId);
        mPresenter.onChangeShootingModeRequested(commandId);
    }

    /**
     * Always claims horizontal scroll room in both directions, whatever the current position.
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        return true;
    }

    /**
     * Returning false means this view never takes focus through requestFocus.
     */
    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        return false;
    }

    @Override
    public void setLastViewScrollChangeListener(LastViewScrollChangeListener listener) {
        this.mLastViewScrollChangeListener = listener;
    }

    /**
     * setPresenter must run first, because the layout manager takes its initial LayoutState from
     * the presenter. The scroll listener and gesture detector must exist before the presenter's
     * onInitialize and before any touch reaches onInterceptTouchEvent.
     */
    @Override
    public void initialize() {
        mLayoutManager = new CarouselLayoutManager(getContext());
        this.setLayoutManager(mLayoutManager);
        this.mLayoutManager.setLayoutState(mPresenter.getLayoutState());
        this.mLayoutManager.setCenterItemReachMaxSizeListener(this);
        this.addOnScrollListener(mScrollListener = new ShootingModeScrollListener());
        mGestureDetector = new GestureDetector(getContext(), new GestureListener());

        mPresenter.onInitialize();

        // With no item animator, data-set changes redraw immediately instead of animating.
        setItemAnimator(null);
        setOnTouchListener((v, event) -> mGestureDetector.onTouchEvent(event)
        );
        initializeAccessibilityScrollAction();
        addItemDecoration(new ContentsItemDecoration());
    }

    /**
     * Runs for each bound item. It sets the item's typeface from the focused command and widens
     * the button's touch area through a TouchDelegate on its container. The range check skips all
     * of this when mFocusPosition is outside the current item count, for example after the data
     * shrank.
     */
    @Override
    public void onBindView(View itemView) {
        if (mFocusPosition == -1) {
            return;
        }
        if (getAdapter() != null) {
            if (!RangeFactory.create(0, getAdapter().getItemCount() - 1).contains(mFocusPosition)) {
                Log.d(TAG, "onBindView: wrong binding, return. " + mFocusPosition + ", " + getAdapter().getItemCount());
                return;
            }
        }
        Optional.ofNullable((ShootingModeListBindingBase) DataBindingUtil.bind(itemView)).ifPresent(itemBinding -> {
            Optional.ofNullable(getAdapter()).ifPresent(adapter -> this.updateItemTypeface(itemBinding, adapter));
            // Posted so the container and button have been laid out and have real sizes before the
            // hit rect is computed.
            itemBinding.modeListContainer.post(() -> {
                Rect extendRect = new Rect();
                itemBinding.modeListButton.getHitRect(extendRect);

                double extendTouchSize = 0.5;

                // The top and bottom each grow by half the height gap between container and
                // button; with a 100 px container and a 60 px button, top moves up 20 px and
                // bottom down 20 px, covering the container's full height.
                extendRect.top = (int) (extendRect.top
                        - (itemBinding.modeListContainer.getHeight() - itemBinding.modeListButton.getHeight())
                        * extendTouchSize);
                extendRect.bottom = (int) (extendRect.bottom + (itemBinding.modeListContainer.getHeight()
                        - itemBinding.modeListButton.getHeight()) * extendTouchSize);
                // The right edge grows by the whole width gap, while the left edge is left
                // unchanged.
                extendRect.right = extendRect.right
                        + (itemBinding.modeListContainer.getWidth() - itemBinding.modeListButton.getWidth());
                itemBinding.modeListContainer.setTouchDelegate(new TouchDelegate(extendRect, itemBinding.modeListButton));
            });
        });
        Optional.ofNullable(this.mLayoutUpdater)
                .ifPresent(new ShootingModeLayoutConsumer(this, itemView, 0));
    }

    /**
     * Helper for the fold layout consumer; it reads the presenter's layout state, so the presenter
     * must be set.
     */
    static void updateFoldLayoutForView(ShootingModeListView view, View itemView, FoldShootingModeListLayoutUpdater updater) {
        updater.updateItem(view.mPresenter.getLayoutState(), itemView);
    }

    @Override
    public void onChildAttachedToWindow(View child) {
        // The fold updater gets each child before the default attach handling runs.
        Optional.ofNullable(mLayoutUpdater)
                .ifPresent(new ShootingModeLayoutConsumer(this, child, 1));
        super.onChildAttachedToWindow(child);
    }

    @Override
    public void onChildDetachedFromWindow(View child) {
        super.onChildDetachedFromWindow(child);
    }

    @Override
    public void onItemClick(int position) {
        // Tapping the item that is already centered does nothing, so no repeated mode change is
        // sent.
        if (mFocusPosition == position) {
            Log.i(TAG, "Ignore onItemClick event. Current focus position is " + position);
            return;
        }

        // Guards against positions outside 0..count-1, such as a click on a view that is no longer
        // bound; with an empty adapter the range is 0..-1 and every position is rejected.
        if (!RangeFactory.create(0, this.getAdapter().getItemCount() - 1).contains(position)) {
            Log.i(TAG, "Ignore onItemClick event. Wrong position");
            return;
        }

        // The tap starts a programmatic scroll, so the haptic notification from onMaxSizeReached
        // is turned off for it.
        mIgnoreHaptic = true;
        mFocusPosition = position;
        this.scrollList(position);
        Optional.ofNullable(this.getAdapter()).ifPresent(adapter -> {
            CommandId commandId = adapter.getCommandId(position);
            this.changeFontStyle(commandId);
            this.changeShootingMode(commandId);
            SamsungAnalyticsLogUtil.sendSALog("0105", "2");
        });
    }

    /**
     * The first and last item widths set the horizontal padding, so either end item can sit in the
     * center.
     */
    @Override
    public void onFirstItemWidthChanged(int firstChildWidth) {
        this.setLeftPadding(firstChildWidth);
    }

    @Override
    public void onLastItemWidthChanged(int lastChildWidth) {
        this.setRightPadding(lastChildWidth);
    }

    /**
     * Called by the layout manager when the center item reaches its maximum size. The presenter is
     * notified only for scrolls that began with a touch (onDown cleared mIgnoreHaptic).
     */
    @Override
    public void onMaxSizeReached() {
        if (!mIgnoreHaptic) {
            this.mPresenter.onFocusPositionChanged();
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // An empty adapter skips both the fold update and the padding/position work, because there
        // is no item to center.
        if (getAdapter() != null && getAdapter().getItemCount() == 0) {
            return;
        }

        Optional.ofNullable(this.mLayoutUpdater).ifPresent(updater -> {
            FoldBaseContract.Presenter presenter = this.mPresenter;
            if (presenter != null && !presenter.getLayoutState().isResizableMode()) {
                updater.updateAllItems(this.mPresenter.getLayoutState());
            }
        });

        // Only a real size or position change recomputes the centering. On fold devices in
        // non-resizable mode it jumps straight to mSnapPosition. Otherwise it takes the padding
        // from the first and last attached children and smooth-scrolls back to mSnapPosition.
        if (changed) {
            FoldBaseContract.Presenter presenter;
            if (FoldUtil.isDeviceTypeFold()
                    && (presenter = this.mPresenter) != null && !presenter.getLayoutState().isResizableMode()) {
                this.refreshPosition(mSnapPosition);
            } else {
                Optional.ofNullable(this.getChildAt(0)).ifPresent(view -> this.setLeftPadding(view.getWidth()));
                Optional.ofNullable(this.getChildAt(this.getChildCount() - 1))
                        .ifPresent(view -> this.setRightPadding(view.getWidth()));
                this.scrollList(mSnapPosition);
            }
        }
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * While the presenter does not allow mode changes, returning true intercepts every touch, so
     * child buttons never get it. Otherwise a gesture the detector consumes (tap or fling) is also
     * kept from the children. mPresenter and mGestureDetector must already be set.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!mPresenter.isChangeShootingModeAvailable()) {
            return true;
        }
        if (mGestureDetector.onTouchEvent(event)) {
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }

    public void onOrientationChanged(int direction) {
        this.refreshPosition(mFocusPosition);
        Optional.ofNullable(mLayoutUpdater).ifPresent(updater -> updater.updateAllItems(mPresenter.getLayoutState()));
    }

    /**
     * Width used to center items. An unfolded fold device uses the view width. Resizable mode uses
     * the view width, or the screen width while the view is not laid out (width 0). Otherwise it
     * uses the shorter screen side, so padding stays the same across rotations.
     */
    private int getPortraitWidth() {
        if (FoldUtil.isDeviceTypeFold() && !FoldUtil.isFolded()) {
            return this.getWidth();
        } else if (mIsResizableMode) {
            return getWidth() == 0 ? Util.getScreenPixels(getContext()).getWidth()
                    : getWidth();
        }
        return Math.min(Util.getScreenPixels(getContext()).getWidth(), Util.getScreenPixels(getContext()).getHeight());
    }

    /**
     * Picks the neighbour the given item is moving toward. An item whose center is left of the
     * view center looks to the next position (clamped to itself at the last item), and an item at
     * or right of it looks to the previous one (clamped at 0). It returns early if either holder
     * is not laid out.
     */
    private void changeFocusWidth(RecyclerView recyclerView, ShootingModeListAdapter.ViewHolder holder) {
        ShootingModeListAdapter adapter = getAdapter();
        if (holder == null || adapter == null) {
            return;
        }
        int centerPosition = this.getWidth() / 2;
        int selectedItemPosition = recyclerView.getChildAdapterPosition(holder.itemView);
        float left = holder.itemView.getLeft();
        int itemCenter = (int) Math.ceil(left + (float) holder.itemView.getWidth() / 2.0F);
        ShootingModeListAdapter.ViewHolder nextHolder;
        if (itemCenter < centerPosition) {
            int nextSelectedIndex = selectedItemPosition + 1;
            if (nextSelectedIndex >= adapter.getItemCount()) {
                nextSelectedIndex = selectedItemPosition;
            }
            nextHolder = (ShootingModeListAdapter.ViewHolder) recyclerView.findViewHolderForAdapterPosition(
                    nextSelectedIndex);
        } else {
            int nextSelectedIndex = selectedItemPosition - 1;
            if (nextSelectedIndex < 0) {
                nextSelectedIndex = selectedItemPosition;
            }
            nextHolder = (ShootingModeListAdapter.ViewHolder) recyclerView.findViewHolderForAdapterPosition(
                    nextSelectedIndex);
        }

        if (nextHolder == null) {
            return;
        }

        ShootingModeListBindingBase selectedItemBinding = DataBindingUtil.bind(holder.itemView);
        ShootingModeListBindingBase nextSelectedItemBinding = DataBindingUtil.bind(nextHolder.itemView);
    }

    private void initSnapHelper() {
        mSnapHelper = new ShootingModeLinearSnapHelper();
        mSnapHelper.attachToRecyclerView(this);
    }

    private void initializeAccessibilityScrollAction() {
        // Accessibility scroll actions reuse the key-code path, so backward and forward move
        // exactly one item.
        setAccessibilityScrollActionListener(new AccessibilityScrollListener() {
            @Override
            public void onScrollBackward() {
                ShootingModeListView.this.translateList(3);
            }

            @Override
            public void onScrollForward() {
                ShootingModeListView.this.translateList(4);
            }
        });
    }

    /**
     * Bold for the item whose command equals the focused one, regular otherwise. It compares
     * against the command at mFocusPosition, which onBindView has range-checked first.
     */
    private void updateItemTypeface(ShootingModeListBindingBase itemBinding, ShootingModeListAdapter adapter) {
        CommandId itemCommandId = itemBinding.modeListButton.getCommandId();
        CommandId focusCommandId = this.getAdapter().getCommandId(mFocusPosition);
        TextView textView = itemBinding.modeListButton;
        if (itemCommandId == focusCommandId) {
            textView.setTypeface(TextUtil.getRobotoBold());
        } else {
            textView.setTypeface(TextUtil.getRobotoRegular());
        }
    }

    private void onCenterPositionChanged(int position) {
        Optional.ofNullable(this.getAdapter()).ifPresent(adapter -> {
            CommandId commandId = adapter.getCommandId(position);
            this.changeFontStyle(commandId);
            this.changeShootingMode(commandId);
        });
    }

    /**
     * Only children that are currently attached are searched, so a command scrolled off screen
     * gets no accessibility focus.
     */
    private void requestAccessibilityFocus(CommandId commandId) {
        int count = this.getChildCount();
        for (int i = 0; i < count; i++) {
            Optional.ofNullable((ShootingModeListBindingBase) DataBindingUtil.bind(this.getChildAt(i)))
                    .ifPresent(itemBinding -> {
                        if (itemBinding.modeListButton.getCommandId() == commandId) {
                            itemBinding.modeListButton.requestAccessibilityFocus();
                        }
                    });
        }
    }

    private void createLayoutUpdater() {
        mLayoutUpdater = FoldUtil.isDeviceTypeFold() ?
                new FoldShootingModeListLayoutUpdater(getContext(), this) : null;
    }

    /**
     * Applies bold to the matching attached button and regular to the rest. requestLayout makes
     * each button measure again with its new typeface.
     */
    private void changeFontStyle(CommandId commandId) {
        int count = this.getChildCount();
        for (int i = 0; i < count; i++) {
            Optional.ofNullable((ShootingModeListBindingBase) DataBindingUtil.bind(this.getChildAt(i)))
                    .ifPresent(itemBinding -> {
                        if (itemBinding.modeListButton.getCommandId() == commandId) {
                            itemBinding.modeListButton.setTypeface(TextUtil.getRobotoBold());
                        } else {
                            itemBinding.modeListButton.setTypeface(TextUtil.getRobotoRegular());
                        }
                        itemBinding.modeListButton.requestLayout();
                    });
        }
    }

    /**
     * Sets both positions to the target at once, so isListTranslating stays true only while the
     * scroll state is not idle.
     */
    private void scrollList(int position) {
        this.smoothScrollToPosition(position);
        mFocusPosition = position;
        mSnapPosition = position;
    }

    /**
     * Spoken description: the mode's menu string, a comma, then the app's button label string.
     */
    private void setContentDescription(CommandId commandId) {
        setContentDescription(getContext().getResources().getString(
                CommandMenuRegistry.getMenuItem(commandId).stringId)
                + ", " + getContext().getResources().getString(R.string.app_tts_button));
    }

    /**
     * Padding that puts the first item in the center: (portrait width - item width) / 2, so a 1080
     * px width and a 200 px item give 440 px. setPadding is called only when the value changes, to
     * avoid extra layout passes; vertical padding is forced to 0.
     */
    private void setLeftPadding(int firstChildWidth) {
        int leftPadding = (this.getPortraitWidth() - firstChildWidth) / 2;
        if (leftPadding != this.getPaddingLeft()) {
            this.setPadding(leftPadding, 0, getPaddingRight(), 0);
        }
    }

    /**
     * Same centering rule for the last item on the right side; top and bottom padding are again
     * reset to 0.
     */
    private void setRightPadding(int lastChildWidth) {
        int rightPadding = (this.getPortraitWidth() - lastChildWidth) / 2;
        if (rightPadding != this.getPaddingRight()) {
            this.setPadding(getPaddingLeft(), 0, rightPadding, 0);
        }
    }

    /**
     * Bolds whichever command sits at mFocusPosition, if the adapter has one there.
     */
    private void refreshFontStyle() {
        Optional.ofNullable(this.getAdapter())
                .flatMap((Function<ShootingModeListAdapter, Optional<CommandId>>) new ShootingModeListSelector(this, 3))
                .ifPresent(this::changeFontStyle);
    }

    static Integer lookupCommandInAdapter(CommandId commandId, ShootingModeListAdapter adapter) {
        return adapter.getPosition(commandId);
    }

    /**
     * Looks up the position of the command's title command id rather than the command itself.
     */
    static Integer resolveCommandInAdapter(CommandId commandId, ShootingModeListAdapter adapter) {
        return adapter.getPosition(CameraShootingMode.getTitleCommandId(commandId));
    }

    /**
     * Empty when the adapter has no command at the focused position.
     */
    static Optional<CommandId> mapAdapterForView(ShootingModeListView view, ShootingModeListAdapter adapter) {
        return Optional.ofNullable(adapter.getCommandId(view.mFocusPosition));
    }

    /**
     * Posted to the view's queue so the scroll and mode change run after the current layout or
     * event handling finishes.
     */
    static void handleCommandPosition(CommandId commandId, ShootingModeListView view, Integer position) {
        view.post(() -> {
            view.scrollList(position);
            view.changeShootingMode(commandId);
        });
    }

    /**
     * Pads both ends from the adapter's stored widths of the first and last items, not from
     * attached children.
     */
    private void refreshHorizontalPadding() {
        Optional.ofNullable(this.getAdapter()).ifPresent(adapter -> {
            this.setLeftPadding(adapter.getChildWidth(0));
            this.setRightPadding(adapter.getChildWidth(adapter.getItemCount() - 1));
        });
    }

    /**
     * Commits the initial mode without a smooth scroll. It sets both positions, fixes the padding,
     * and tells the layout manager where to start. If the initial item is the last one, the
     * last-view listener is told the last view was centered. The font is bolded for the title
     * command id, which can differ from commandId.
     */
    void applyInitialShootingMode(CommandId commandId, Integer position) {
        Log.i(TAG, "setInitialShootingMode: " + commandId.name());
        mSnapPosition = position;
        mFocusPosition = position;

        this.refreshHorizontalPadding();
        CarouselLayoutManager manager = (CarouselLayoutManager) this.getLayoutManager();
        manager.setInitialPosition(position);
        ShootingModeListAdapter.ViewHolder holder
                = (ShootingModeListAdapter.ViewHolder) this.findViewHolderForAdapterPosition(position);
        if (holder != null) {
            ShootingModeListBindingBase binding = DataBindingUtil.bind(holder.itemView);
        }
        if (position == this.getAdapter().getItemCount() - 1) {
            LastViewScrollChangeListener listener = this.mLastViewScrollChangeListener;
            if (listener != null) {
                listener.onFirstTimeLastViewCentered();
            }
        }

        CommandId focusCommandId = CameraShootingMode.getTitleCommandId(commandId);
        this.changeFontStyle(focusCommandId);
    }

    /**
     * Jumps to position without animation. The offset (first width - target width) / 2 compensates
     * for width differences; for example, widths 200 and 240 give -20 px. On foldable devices the
     * right padding comes from the last item's width instead of the target's.
     */
    private void refreshPosition(int position) {
        Optional.ofNullable(this.getAdapter()).ifPresent(adapter -> {
            int focusPosition = position;
            this.setLeftPadding(adapter.getChildWidth(0));
            if (FoldUtil.isFoldableDevice()) {
                focusPosition = adapter.getItemCount() - 1;
            }
            this.setRightPadding(adapter.getChildWidth(focusPosition));

            mLayoutManager.scrollToPositionWithOffset(position,
                    (adapter.getChildWidth(0) - adapter.getChildWidth(position)) / 2);

            mFocusPosition = position;
            mSnapPosition = position;
        });
    }

    public class ShootingModeScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // A fully transparent list skips all scroll tracking, so nothing updates while it is
            // invisible.
            if (Util.floatEquals(ShootingModeListView.this.getAlpha(), 0.0F)) {
                return;
            }

            Optional.ofNullable(mLayoutManager.getChildAt(mLayoutManager.getChildCount() - 1))
                    .ifPresent(new ShootingModeScrollConsumer(this, 0));
            // Finds the view the snap helper would settle on, which is the item nearest the center
            // at this moment; its position becomes the new focus.
            View centerView = mSnapHelper.findSnapView(mLayoutManager);
            int pos = RecyclerView.NO_POSITION;
            if (centerView != null) {
                pos = mLayoutManager.getPosition(centerView);
            }
            ShootingModeListAdapter.ViewHolder holder
                    = (ShootingModeListAdapter.ViewHolder) recyclerView.findViewHolderForAdapterPosition(pos);
            if (holder == null) {
                return;
            }

            ShootingModeListView.this.changeFocusWidth(recyclerView, holder);
            // Only a change of the centered item rebolds the fonts, so small scrolls within one
            // item do not restyle every child.
            if (pos != mFocusPosition) {
                mFocusPosition = pos;
                Optional.ofNullable((ShootingModeListBindingBase) DataBindingUtil.bind(
                        holder.itemView)).ifPresent(new ShootingModeScrollConsumer(this, 1));
            }
        }

        void onScrollChildView(View view) {
            if (mLastViewScrollChangeListener != null) {
                mLastViewScrollChangeListener.onLastViewScrollChanged(view);
            }
        }

        /**
         * Makes the newly centered item bold while the list is still moving, before it settles.
         */
        void onScrollBinding(ShootingModeListBindingBase itemBinding) {
            CommandId commandId = itemBinding.modeListButton.getCommandId();
            ShootingModeListView.this.changeFontStyle(commandId);
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            // When scrolling stops, the centered item becomes the committed selection. The mode
            // change and the analytics events fire only if it differs from the last snap position,
            // while the font refresh runs on every stop.
            if (newState == SCROLL_STATE_IDLE) {
                View centerView = mSnapHelper.findSnapView(mLayoutManager);
                if (centerView == null) {
                    return;
                }

                // Reset before the position check so a later programmatic scroll does not trigger
                // the haptic callback until the next touch.
                mIgnoreHaptic = true;
                int pos = mLayoutManager.getPosition(centerView);
                if (mSnapPosition != pos) {
                    mSnapPosition = pos;
                    mFocusPosition = pos;
                    ShootingModeListView.this.onCenterPositionChanged(pos);
                    SamsungAnalyticsLogUtil.sendSALog("0007");
                    SamsungAnalyticsLogUtil.sendSALog("0105", "3");
                }
                ShootingModeListView.this.refreshFontStyle();

                ShootingModeListAdapter.ViewHolder holder
                        = (ShootingModeListAdapter.ViewHolder) recyclerView.findViewHolderForAdapterPosition(pos);
                if (holder == null) {
                    return;
                }
                ShootingModeListView.this.changeFocusWidth(recyclerView, holder);

            }
        }
    }

    /**
     * Deferred mode change used by retryChangeShootingMode. mRunning gates it, so a queued run
     * after stopChangeShootingModeRunnable or clear does nothing.
     */
    public class ShootingModeChangeRunnable implements Runnable {

        private CommandId mCommandId;
        private boolean mRunning;

        @Override
        public void run() {
            if (mRunning) {
                ShootingModeListView.this.changeShootingMode(this.mCommandId);
            }
        }

        public void setCommandId(CommandId commandId) {
            this.mCommandId = commandId;
        }
    }

    public class ContentsItemDecoration extends ItemDecoration {
        @Override
        public void onDraw(Canvas canvas, RecyclerView parent, State state) {
            super.onDraw(canvas, parent, state);
            Optional.ofNullable(mLayoutUpdater)
                    .ifPresent(new ShootingModeDispatchConsumer(this, 0));
        }

        void applyFoldLayout(FoldShootingModeListLayoutUpdater updater) {
            updater.invalidateItems(mPresenter.getLayoutState());
        }
    }

    public class GestureListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * True once a drag (onScroll) has happened since the last onDown; onFling uses it to move
         * at least one item.
         */
        private boolean mScrollEnable;

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Hit-tests each child's button against the raw screen coordinates and clicks the
            // first one that contains the tap, which reaches onItemClick through the adapter.
            for (int i = 0; i < ShootingModeListView.this.getChildCount(); i++) {
                View itemView = ShootingModeListView.this.getChildAt(i);
                View button = itemView.findViewById(R.id.shooting_mode_list_button);
                Rect rect = RectFactory.create();
                button.getGlobalVisibleRect(rect);
                if (rect.contains((int) e.getRawX(), (int) e.getRawY())) {
                    button.performClick();
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean onDown(@NonNull MotionEvent e) {
            // Each new touch resets the drag flag and re-enables haptic notifications for this
            // gesture.
            mScrollEnable = false;
            mIgnoreHaptic = false;
            return false;
        }

        @Override
        public boolean onFling(@NonNull MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            ShootingModeListAdapter adapter = ShootingModeListView.this.getAdapter();
            if (adapter == null) {
                return false;
            }
            if (!ShootingModeListView.this.mPresenter.isChangeShootingModeAvailable()) {
                return false;
            }
            // Flings shorter than one button width are ignored, and normal scrolling and snapping
            // then handle them.
            if (Math.abs(e2.getX() - e1.getX())
                    < ShootingModeListView.this.getResources().getDimension(R.dimen.mode_list_button_width)) {
                Log.i(TAG, "onFling: returned because distance is too close");
                return false;
            }
            // A rightward finger movement (positive dx) moves selection to lower positions, which
            // is treated as FOCUS_LEFT.
            int direction = e2.getX() - e1.getX() > 0.0F
                    ? View.FOCUS_LEFT : View.FOCUS_RIGHT;

            // Speed measured in half view widths per second minus 2. With a width of 1000 px,
            // |velocityX| 6000 gives ratio 3 and a move of 1 item, and anything up to 2999 gives
            // 0.
            float ratio = Math.abs(velocityX)
                    / (float) ShootingModeListView.this.getWidth() / 2.0F;

            int velocityMoveCount = (int) ratio - 2;
            if (velocityMoveCount < 0) {
                velocityMoveCount = 0;
            }

            if (direction == View.FOCUS_LEFT) {
                velocityMoveCount *= -1;
            }

            // A slow fling after a drag still advances one item, but only if the list has not
            // already moved more than one item ahead of the snap position.
            if (velocityMoveCount == 0 && mScrollEnable
                    && Math.abs(mSnapPosition - mFocusPosition) <= 1) {
                velocityMoveCount += direction == View.FOCUS_LEFT ? -1 : 1;
            }
            // If focus has run more than one item ahead of the snap position, the jump counts from
            // the focus; otherwise from the snap. The result is then clamped to 0..count-1.
            int basePosition =
                    Math.abs(mSnapPosition - mFocusPosition) > 1 ? mFocusPosition : mSnapPosition;
            int nextPosition = basePosition + velocityMoveCount;
            if (nextPosition < 0) {
                nextPosition = 0;
            } else if (nextPosition >= adapter.getItemCount()) {
                nextPosition = adapter.getItemCount() - 1;
            }

            // The mode change is requested before the smooth scroll starts.
            ShootingModeListView.this.changeShootingMode(adapter.getCommandId(nextPosition));
            ShootingModeListView.this.scrollList(nextPosition);
            SamsungAnalyticsLogUtil.sendSALog("0007");
            SamsungAnalyticsLogUtil.sendSALog("0105", "3");
            return true;
        }

        @Override
        public boolean onScroll(@NonNull MotionEvent e1, @NonNull MotionEvent e2, float distanceX, float distanceY) {
            mScrollEnable = true;
            return false;
        }
    }
}
