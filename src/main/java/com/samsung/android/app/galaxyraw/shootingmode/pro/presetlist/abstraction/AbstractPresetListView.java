/*
 * Provides the base horizontal preset list view: a fading-edge RecyclerView that owns the adapter,
 * the presenter and a linear layout manager, and reacts to item events from the adapter.
 * initialize() builds the layout manager, item spacing, touch interception and fading edges, and
 * must run before scrolling or selection calls, which use mLayoutManager. setAdapter registers
 * this view as the adapter's item listener and attaches drag-and-drop, so drag start and end
 * toggle mIsItemDragging. On foldable devices a FoldPresetListLayoutUpdater restyles items from
 * the presenter's layout state when they attach or the layout changes, so setPresenter must come
 * before those events.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.presetlist.abstraction;

import android.util.Log;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.galaxyraw.shootingmode.pro.presetlist.FoldPresetListLayoutUpdater;
import com.samsung.android.app.galaxyraw.shootingmode.pro.presetlist.PresetListAdapter;
import com.samsung.android.app.galaxyraw.shootingmode.pro.presetlist.PresetListContract;
import com.samsung.android.app.galaxyraw.shootingmode.pro.presetlist.interfaces.ItemEventListener;
import com.samsung.android.app.galaxyraw.shootingmode.pro.presetlist.interfaces.dragdrop.ItemDragDropHelperCallback;
import com.samsung.android.app.galaxyraw.util.FoldUtil;

import ui.widget.FadingEdgeDirection;
import ui.widget.FadingEdgeRecyclerView;

import java.util.Optional;

public abstract class AbstractPresetListView extends FadingEdgeRecyclerView implements PresetListContract.View, ItemEventListener {
    protected PresetListAdapter mAdapter;
    private final String TAG = "AbstractPresetListView";
    /**
     * Null on devices that are not fold types; every use goes through Optional, so the
     * fold-specific updates are skipped there.
     */
    private FoldPresetListLayoutUpdater mLayoutUpdater;
    protected PresetListContract.ListMode mMode = PresetListContract.ListMode.NORMAL;
    protected boolean mIsItemDragging = false;
    protected boolean mIsItemMoved = false;
    protected LinearLayoutManager mLayoutManager;
    protected PresetListContract.Presenter mPresenter;

    public AbstractPresetListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
    }

    public AbstractPresetListView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    private void createLayoutUpdater() {
        this.mLayoutUpdater = FoldUtil.isDeviceTypeFold() ? new FoldPresetListLayoutUpdater(getContext(), this) : null;
    }

    /**
     * These static helpers let the lambdas and method references below reach the private instance
     * methods.
     */
    public static void callLayoutAllItems(AbstractPresetListView abstractPresetListView, FoldPresetListLayoutUpdater foldPresetListLayoutUpdater) {
        abstractPresetListView.layoutAllItems(foldPresetListLayoutUpdater);
    }

    public static void callScrollToSelectedIndex(AbstractPresetListView abstractPresetListView, int i) {
        abstractPresetListView.scrollToSelectedIndex(i);
    }

    public static void callUpdateAttachedItem(AbstractPresetListView abstractPresetListView, View view, FoldPresetListLayoutUpdater foldPresetListLayoutUpdater) {
        abstractPresetListView.updateAttachedItem(view, foldPresetListLayoutUpdater);
    }

    public static void callResetFadingEdge(LinearLayoutManager linearLayoutManager) {
        resetFadingEdge(linearLayoutManager);
    }

    private void updateAttachedItem(View view, FoldPresetListLayoutUpdater foldPresetListLayoutUpdater) {
        // Reads the layout state from mPresenter on each attach, so a presenter must already be
        // set or this throws NullPointerException.
        foldPresetListLayoutUpdater.updateItem(this.mPresenter.getLayoutState(), view);
    }

    private void layoutAllItems(FoldPresetListLayoutUpdater foldPresetListLayoutUpdater) {
        foldPresetListLayoutUpdater.updateAllItems(this.mPresenter.getLayoutState());
    }

    private void scrollToSelectedIndex(int i) {
        scrollTo(i);
    }

    private static void resetFadingEdge(LinearLayoutManager linearLayoutManager) {
        linearLayoutManager.setStackFromEnd(false);
    }

    @Override
    public void initialize() {
        createLayoutUpdater();
        // Orientation 0 is LinearLayoutManager.HORIZONTAL and false keeps items in normal order,
        // so position 0 sits at the start edge.
        this.mLayoutManager = new LinearLayoutManager(getContext(), 0, false);
        setLayoutManager(this.mLayoutManager);
        addItemDecoration(new ContentsItemDecoration());
        addOnItemTouchListener(new SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
                // Whether touches are taken away from the child items is decided by the subclass
                // on every touch event.
                return AbstractPresetListView.this.onListTouchEventIntercepted();
            }
        });
        // Runs after the layout manager is set, so its stack-from-end flag is reset as well.
        updateFadingEdge();
    }

    @Override
    public void onChildAttachedToWindow(View view) {
        // The fold updater adjusts the child before the superclass attach handling runs.
        Optional.ofNullable(this.mLayoutUpdater).ifPresent(updater -> callUpdateAttachedItem(this, view, updater));
        super.onChildAttachedToWindow(view);
    }

    @Override
    public void onDragEnd(int position) {
        this.mIsItemDragging = false;
    }

    @Override
    public void onDragStart(int position) {
        this.mIsItemDragging = true;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // All items are laid out again only when the bounds changed and an item is selected; -1
        // means no selection.
        if (changed) {
            PresetListAdapter adapter = this.mAdapter;
            if (adapter != null && adapter.getSelectedPosition() != -1) {
                Optional.ofNullable(this.mLayoutUpdater).ifPresent(updater -> callLayoutAllItems(this, updater));
            }
        }
    }

    public abstract boolean onListTouchEventIntercepted();

    public void scrollTo(int i) {
        // Scrolls only forward: with the last fully visible item at 4, index 6 scrolls and index 3
        // does nothing, so an item to the left is not brought back into view by this method.
        if (i != -1 && this.mLayoutManager.findLastCompletelyVisibleItemPosition() < i) {
            scrollToPosition(i);
        }
    }

    @Override
    public void setAdapter(PresetListAdapter adapter) {
        this.mAdapter = adapter;
        super.setAdapter(adapter);
        // The adapter must be non-null here; each call also attaches a new ItemTouchHelper whose
        // callback wraps the new adapter.
        this.mAdapter.setItemEventListener(this);
        new ItemTouchHelper(new ItemDragDropHelperCallback(this.mAdapter)).attachToRecyclerView(this);
    }

    @Override
    public void setPresenter(PresetListContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void setSelectedPresetSettingsIndex(int i) {
        Log.i(this.TAG, "setSelectedPresetSettingsIndex = " + i);
        this.mAdapter.setSelectedPosition(i);
        // The scroll is posted so it runs after the layout pass that follows the selection change,
        // when visible positions are current.
        post(() -> callScrollToSelectedIndex(this, i));
    }

    public void updateFadingEdge() {
        setFadingEdgeLength(getResources().getDimensionPixelSize(2131167918));
        // Only the left and right edges fade, matching the horizontal layout manager.
        setVerticalFadingEdgeEnabled(false);
        setHorizontalFadingEdgeEnabled(true);
        setFadingEdgeDirectionEnabled(FadingEdgeDirection.TOP, false);
        setFadingEdgeDirectionEnabled(FadingEdgeDirection.BOTTOM, false);
        setFadingEdgeDirectionEnabled(FadingEdgeDirection.LEFT, true);
        setFadingEdgeDirectionEnabled(FadingEdgeDirection.RIGHT, true);
        // Skipped when the layout manager does not exist yet; otherwise stack-from-end is turned
        // off.
        Optional.ofNullable(this.mLayoutManager).ifPresent(AbstractPresetListView::callResetFadingEdge);
        setFadingEdgePaddingOffset(FadingEdgeDirection.LEFT, 0);
        setFadingEdgePaddingOffset(FadingEdgeDirection.RIGHT, 0);
    }

    public class ContentsItemDecoration extends ItemDecoration {
        @Override
        public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, State state) {
            // Spacing comes from one dimension value split so neighbours share it: with a
            // dimension of 20, the first item gets right 10, middle items 10 on each side, and the
            // last item left 10 and right 20, giving a gap of 20 between any two items.
            int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
            if (childAdapterPosition != -1) {
                int dimension = (int) recyclerView.getContext().getResources().getDimension(2131167919);
                // A single-item list matches this branch first, so it gets first-item offsets, not
                // last-item ones.
                if (childAdapterPosition == 0) {
                    rect.set(0, 0, dimension / 2, 0);
                } else if (childAdapterPosition == AbstractPresetListView.this.mAdapter.getItemCount() - 1) {
                    rect.set(dimension / 2, 0, dimension, 0);
                } else {
                    int i = dimension / 2;
                    rect.set(i, 0, i, 0);
                }
            }
        }
    }
}
