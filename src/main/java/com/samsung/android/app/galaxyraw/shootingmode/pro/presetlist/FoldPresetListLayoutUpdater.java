/*
 * Re-applies frame drawables and sizes to preset list items that are already laid out, when the
 * layout state changes. updateAllItems walks every adapter position, and updateItem handles a
 * single item view. Both bind the item view with DataBindingUtil and send CustomViewHolder items
 * to updateCustomItemLayout and every other holder to updateCelebItemLayout. Those two methods
 * choose a solid or a translucent frame through isReduceTransparencyOn and read their dimensions
 * from the context's resources on each call, so nothing is cached between updates.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.presetlist;

import app.databinding.DualPanelBinding;
import app.databinding.PresetBinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.shootingmode.pro.presetlist.abstraction.AbstractPresetListAdapter;
import com.samsung.android.app.galaxyraw.shootingmode.pro.presetlist.abstraction.AbstractPresetListView;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.LayoutUtil;
import com.samsung.android.app.galaxyraw.util.Util;

public class FoldPresetListLayoutUpdater {
    static final String TAG = "FoldPresetListLayoutUpdater";
    private final Context mContext;
    private final AbstractPresetListView mPresetListView;

    public FoldPresetListLayoutUpdater(Context context, AbstractPresetListView abstractPresetListView) {
        this.mContext = context;
        this.mPresetListView = abstractPresetListView;
    }

    /**
     * Returns false only when all three hold: the device is a fold, the state type is
     * FLEX_VERTICAL and the context is landscape. Otherwise it returns the system
     * reduce-transparency setting, so a fold in landscape FLEX_VERTICAL gets the translucent frame
     * even with that setting on.
     */
    private boolean isReduceTransparencyOn(LayoutState state) {
        if (!FoldUtil.isDeviceTypeFold()
                || state.getType() != LayoutState.Type.FLEX_VERTICAL
                || !FoldUtil.isLandscape(this.mContext)) {
            return Util.isReduceTransparencyOn(this.mContext);
        }
        return false;
    }

    private void updateCelebItemLayout(LayoutState state, DualPanelBinding celebViewBinding) {
        // Both per-item methods repeat the adapter check because updateItem reaches them without
        // checking first.
        if (this.mPresetListView.getAdapter() == null) {
            return;
        }
        Drawable frameDrawable;
        if (isReduceTransparencyOn(state)) {
            frameDrawable = this.mContext.getDrawable(R.drawable.bg_camera_set_frame_radius_solid);
        } else {
            frameDrawable = this.mContext.getDrawable(R.drawable.bg_camera_set_frame_radius);
        }
        // Only the height field of the existing layout params is changed in place, so the
        // requestLayout below is what makes the panel re-measure.
        celebViewBinding.bottomPanel.getLayoutParams().height = (int) this.mContext.getResources().getDimension(R.dimen.preset_celeb_container_height_folded);
        celebViewBinding.bottomPanel.setBackground(frameDrawable);
        celebViewBinding.bottomPanel.requestLayout();
    }

    private void updateCustomItemLayout(LayoutState state, PresetBinding customViewBinding) {
        if (this.mPresetListView.getAdapter() == null) {
            return;
        }
        // Horizontal margin counted once for each side of the preset button.
        float presetButtonMargin = this.mContext.getResources()
                .getDimension(R.dimen.preset_name_container_margin_horizontal) * 2;

        Drawable frameDrawable = isReduceTransparencyOn(state)
                ? this.mContext.getDrawable(R.drawable.bg_camera_set_frame_radius_solid)
                : this.mContext.getDrawable(R.drawable.bg_camera_set_frame_radius);

        // Worked example: a 100 px preset button with an 8 px margin gives 100 + 16 = 116 px for
        // the image, and the root is 116 px plus the add-button minimum width. These are the same
        // numbers onBindViewHolder in PresetListAdapter computes.
        int presetButtonWidth = customViewBinding.presetButton.getLayoutParams().width
                + (int) presetButtonMargin;
        customViewBinding.rootLayout.getLayoutParams().width = presetButtonWidth
                + (int) this.mContext.getResources().getDimension(R.dimen.preset_item_add_button_minimum_width);
        customViewBinding.imageView.getLayoutParams().width = presetButtonWidth;
        ConstraintLayout.LayoutParams nameContainerParam = (ConstraintLayout.LayoutParams) customViewBinding.frameContainer.getLayoutParams();
        LayoutUtil.clearMargins(nameContainerParam);
        // The bottom margin is set to zero explicitly after LayoutUtil.clearMargins.
        nameContainerParam.bottomMargin = 0;
        customViewBinding.imageView.setImageDrawable(frameDrawable);
        // Reassigning the params makes the frame container apply the changed margins.
        customViewBinding.frameContainer.setLayoutParams(nameContainerParam);
        customViewBinding.rootLayout.requestLayout();

    }

    /**
     * Does nothing when there is no adapter or when the list is INVISIBLE, which is the state
     * hide() in PresetListView leaves it in.
     */
    public void updateAllItems(LayoutState state) {
        if (this.mPresetListView.getAdapter() == null) {
            return;
        }
        if (this.mPresetListView.getVisibility() == View.INVISIBLE) {
            return;
        }
        for (int i = 0; i < this.mPresetListView.getAdapter().getItemCount(); i++) {
            // This returns null for positions that have no laid-out holder, such as rows scrolled
            // off screen, and those positions are skipped.
            RecyclerView.ViewHolder viewHolder = this.mPresetListView.findViewHolderForAdapterPosition(i);
            if (viewHolder == null) {
                continue;
            }
            if (viewHolder instanceof AbstractPresetListAdapter.CustomViewHolder) {
                // Items whose binding comes back null are skipped rather than updated.
                PresetBinding customViewHolder = DataBindingUtil.bind(viewHolder.itemView);
                if (customViewHolder != null) {
                    updateCustomItemLayout(state, customViewHolder);
                }
            } else {
                DualPanelBinding celebViewHolder = DataBindingUtil.bind(viewHolder.itemView);
                if (celebViewHolder != null) {
                    updateCelebItemLayout(state, celebViewHolder);
                }
            }
        }
    }

    /**
     * Unlike updateAllItems, this does not check visibility, so it also updates an item while the
     * list is hidden.
     */
    public void updateItem(LayoutState state, View itemView) {
        RecyclerView.ViewHolder viewHolder
                = this.mPresetListView.getChildViewHolder(itemView);
        if (viewHolder == null) {
            return;
        }
        if (viewHolder instanceof AbstractPresetListAdapter.CustomViewHolder) {
            PresetBinding customViewBinding = DataBindingUtil.bind(viewHolder.itemView);
            if (customViewBinding != null) {
                updateCustomItemLayout(state, customViewBinding);
            }
        } else {
            DualPanelBinding celebViewBinding = DataBindingUtil.bind(viewHolder.itemView);
            if (celebViewBinding != null) {
                updateCelebItemLayout(state, celebViewBinding);
            }
        }
    }
}
