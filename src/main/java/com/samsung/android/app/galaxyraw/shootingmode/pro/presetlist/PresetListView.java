/*
 * A RecyclerView-based preset list that forwards user input to the presenter and drives the
 * adapter. setMode stores the mode and calls updateItemLayout, which sets the adapter's
 * delete-button visibility and then runs a PresetViewHolderBinder built with code 0 on each
 * laid-out holder. Drag start does the same with code 1. The mIsItemMoved flag is set by onMove
 * and reset at drag end, so a drag that ends without any move toggles between NORMAL and EDIT.
 * show and hide switch visibility, fade the list in, and notify the presenter.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.presetlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.sidesheet.DispatchRunnable;

import interpolator.CubicBezierInterpolator;

import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil;
import com.samsung.android.app.galaxyraw.shootingmode.pro.presetlist.abstraction.AbstractPresetListView;

import java.util.Optional;

public class PresetListView extends AbstractPresetListView {
    private static final String TAG = "PresetListView";

    public PresetListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PresetListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setAdapter(@Nullable PresetListAdapter adapter) {
        super.setAdapter(adapter);
    }

    @Override
    public void setMode(PresetListContract.ListMode mode) {
        android.util.Log.v(TAG, "setMode = " + mode);
        this.mMode = mode;
        updateItemLayout();
    }

    @Override
    public PresetListContract.ListMode getMode() {
        return mMode;
    }

    /**
     * Holders that are not laid out are skipped by the Optional, so only on-screen rows are
     * updated here.
     */
    private void updateItemLayout() {
        mAdapter.setDeleteButtonVisibility(mMode == PresetListContract.ListMode.EDIT);

        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            Optional.ofNullable(findViewHolderForAdapterPosition(i)).ifPresent(
                    new PresetViewHolderBinder(this, 0));
        }
    }

    @Override
    public void onClick(int position) {
        mPresenter.onItemClick(position);
    }
    @Override
    public void onDragEnd(int position) {
        super.onDragEnd(position);
        // A drag that ends without any move toggles between NORMAL and EDIT, and entering EDIT
        // sends an analytics event.
        if (!mIsItemMoved) {
            setMode(getMode() == PresetListContract.ListMode.EDIT
                    ? PresetListContract.ListMode.NORMAL : PresetListContract.ListMode.EDIT);
            if (getMode() != null && getMode() == PresetListContract.ListMode.EDIT) {
                SamsungAnalyticsLogUtil.sendSALog("0308");
            }
        }
        // Reset for every drag end so the next drag starts clean.
        mIsItemMoved = false;
        mPresenter.onItemDragEnd(position);
    }
    @Override
    public void onMove(int from, int to) {
        mIsItemMoved = true;
        mPresenter.onItemMove(from, to);
    }
    /**
     * Static entry points like this one let outside helpers reach the private adapter calls.
     */
    public static void forceUpdateItemLayout(PresetListView presetListView, RecyclerView.ViewHolder viewHolder) {
        presetListView.forceUpdateItemLayoutOnAdapter(viewHolder);
    }
    @Override
    public void onDeleteClick(int position) {
        mPresenter.onItemDeleteClick(position);
    }
    public static void applySelectedPosition(PresetListView childRecyclerView2, int index) {
        childRecyclerView2.applySelectedPositionOnAdapter(index);
    }

    private void forceUpdateItemLayoutOnAdapter(RecyclerView.ViewHolder viewHolder) {
        mAdapter.updatePresetItemLayout(viewHolder, true);
    }

    @Override
    public void onDragStart(int position) {
        super.onDragStart(position);
        mPresenter.onItemDragStart(position);
        showStartDragAnimation();
    }

    private void showStartDragAnimation() {
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            Optional.ofNullable(findViewHolderForAdapterPosition(i)).ifPresent(
                    new PresetViewHolderBinder(this, 1));
        }
    }

    public static void playDragStartAnimation(PresetListView presetListView, RecyclerView.ViewHolder viewHolder) {
        presetListView.playDragStartAnimationOnAdapter(viewHolder);
    }



    private void playDragStartAnimationOnAdapter(RecyclerView.ViewHolder viewHolder) {
        mAdapter.showDragStartAnimation(viewHolder);
    }

    private void applySelectedPositionOnAdapter(int index) {
        mAdapter.setSelectedPosition(index);
    }
    @Override
    public void notifySelectedPosition(int selectedPosition) {
        android.util.Log.i(TAG, "notifySelectedPosition = " + selectedPosition);
        // The selection is applied later through a posted DispatchRunnable rather than within this
        // call.
        post(new DispatchRunnable(this, selectedPosition, 10));
    }

    @Override
    public void onScrollStateChanged(int state) {
    super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_DRAGGING) {
            SamsungAnalyticsLogUtil.sendSALog("0307");
        }
    }

    @Override
    public boolean onListTouchEventIntercepted() {
        return mPresenter.onListTouchEventIntercepted();
    }

    @Override
    public void clear() {
        mPresenter.clear();
    }

    @Override
    public void initialize() {
        super.initialize();
        mPresenter.onInitialize();
    }

    @Override
    public void updateLayoutState(LayoutState state, int durationMillis) {
        updateFadingEdge();
    }

    public void hide() {
        // Switching to NORMAL first hides the delete buttons before the list becomes INVISIBLE.
        setMode(PresetListContract.ListMode.NORMAL);
        setVisibility(View.INVISIBLE);
        mPresenter.onPresetListHidden();
    }

    public void show() {
        // An empty list is made non-focusable; this method never makes it focusable again.
        if (mAdapter.getItemCount() == 0) {
            this.setFocusable(false);
        }
        setVisibility(View.VISIBLE);
        // Starting from alpha 0 lets the list fade in over 200 ms after a 100 ms delay.
        setAlpha(0f);
        mPresenter.onPresetListShown();
        animate()
                .alpha(1.0f)
                .setInterpolator(new CubicBezierInterpolator(2))
                .setDuration(200)
                .setStartDelay(100)
                .start();
    }
}
