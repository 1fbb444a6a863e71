/*
 * Sizes and styles the visible items of the shooting-mode list for the current layout state.
 * updateItem is the full per-item pass. It sets item width, button size and text size from
 * ShootingModeListUtil, and reports first or last item widths to the list view. It then hands the
 * button the list's on-screen bounds and sets its fading edge. updateAllItems runs that pass over
 * every bound holder, while invalidateItems refreshes only fading edges; both return early without
 * an adapter or while the list is INVISIBLE.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.shootingmodelist;

import app.databinding.ShootingModeListBindingBase;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.factory.RectFactory;

public class FoldShootingModeListLayoutUpdater {

    static final String TAG = "FoldShootingModeListLayoutUpdater";

    private final Context mContext;
    private final ShootingModeListView mShootingModeListView;
    /**
     * One Rect that is refilled with the list's global visible bounds and passed to each button in
     * turn.
     */
    private Rect mListBoundary;

    public FoldShootingModeListLayoutUpdater(Context context, ShootingModeListView shootingModeListView) {
        mContext = context;
        mShootingModeListView = shootingModeListView;
        mListBoundary = RectFactory.create();
    }

    /**
     * Fading edges are off for CAPTURE_VIEW and PHONE, on for FLEX_VERTICAL only in landscape, and
     * on for every other type.
     */
    private boolean isFadingEdgeAvailable(LayoutState layoutState) {
        switch (layoutState.getType()) {
            case CAPTURE_VIEW:
            case PHONE:
                return false;
            case FLEX_VERTICAL:
                return FoldUtil.isLandscape(mContext);
            default:
                return true;
        }
    }

    private void updateBoundary(ShootingModeListBindingBase binding) {
        mShootingModeListView.getGlobalVisibleRect(mListBoundary);
        binding.modeListButton.setShootingModeListBoundary(mListBoundary);
    }

    private void updateFadingEdge(LayoutState layoutState, ShootingModeListBindingBase binding) {
        ShootingModeListButton button = binding.modeListButton;
        boolean isFadingEdgeAvailable = isFadingEdgeAvailable(layoutState);
        button.setFadingEdgeEnabled(isFadingEdgeAvailable);
    }

    private void updateItemLayout(LayoutState layoutState, ShootingModeListBindingBase binding) {
        if (mShootingModeListView.getAdapter() == null) {
            return;
        }
        String text = binding.modeListButton.getText().toString();
        View modeListRoot = binding.modeListRoot;
        ViewGroup.LayoutParams layoutParams = modeListRoot.getLayoutParams();
        // The root is wider than its button by the focus padding, e.g. button 180 plus padding 40
        // gives 220; the height fills the list.
        layoutParams.width = ShootingModeListUtil.calculateButtonWidth(mContext, layoutState, text)
                + ShootingModeListUtil.getFocusItemPadding(mContext, layoutState);
        modeListRoot.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;

        ShootingModeListButton button = binding.modeListButton;
        float textSize = ShootingModeListUtil.getTextSize(mContext, layoutState);
        // Sizes from ShootingModeListUtil are pixels, so the unit is given explicitly instead of
        // the default sp.
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        button.getLayoutParams().width = ShootingModeListUtil.calculateButtonWidth(mContext, layoutState, text);
        button.getLayoutParams().height = ShootingModeListUtil.calculateButtonHeight(mContext, layoutState);

        // Only the first and last adapter positions report their new root width; a one-item list
        // reports only as first.
        int position = mShootingModeListView.getAdapter().getPosition(button.getCommandId());
        if (position == 0) {
            mShootingModeListView.onFirstItemWidthChanged(modeListRoot.getLayoutParams().width);
        } else if (position == mShootingModeListView.getAdapter().getItemCount() - 1) {
            mShootingModeListView.onLastItemWidthChanged(modeListRoot.getLayoutParams().width);
        }
    }

    public void invalidateItems(LayoutState layoutState) {
        if (mShootingModeListView.getAdapter() == null) {
            return;
        }

        if (mShootingModeListView.getVisibility() == View.INVISIBLE) {
            return;
        }

        // findViewHolderForAdapterPosition returns null for positions with no laid-out holder, so
        // those positions are skipped.
        for (int i = 0; i < mShootingModeListView.getAdapter().getItemCount(); i++) {
            ShootingModeListAdapter.ViewHolder holder =
                    (ShootingModeListAdapter.ViewHolder) mShootingModeListView.findViewHolderForAdapterPosition(i);
            if (holder == null) {
                continue;
            }

            ShootingModeListBindingBase binding = DataBindingUtil.bind(holder.itemView);
            updateFadingEdge(layoutState, binding);
        }
    }

    public void updateAllItems(LayoutState layoutState) {
        if (mShootingModeListView.getAdapter() == null) {
            return;
        }

        if (mShootingModeListView.getVisibility() == View.INVISIBLE) {
            return;
        }

        for (int i = 0; i < mShootingModeListView.getAdapter().getItemCount(); i++) {
            ShootingModeListAdapter.ViewHolder holder =
                    (ShootingModeListAdapter.ViewHolder) mShootingModeListView.findViewHolderForAdapterPosition(i);
            if (holder == null) {
                continue;
            }

            ShootingModeListBindingBase binding = DataBindingUtil.bind(holder.itemView);
            if (binding == null) {
                continue;
            }

            updateItem(layoutState, binding.getRoot());
        }
    }

    public void updateItem(LayoutState layoutState, View view) {
        ShootingModeListBindingBase binding = DataBindingUtil.bind(view);
        if (binding == null) {
            return;
        }
        // Layout is applied before the list bounds are handed to the button.
        updateItemLayout(layoutState, binding);
        updateBoundary(binding);
        updateFadingEdge(layoutState, binding);
    }
}
