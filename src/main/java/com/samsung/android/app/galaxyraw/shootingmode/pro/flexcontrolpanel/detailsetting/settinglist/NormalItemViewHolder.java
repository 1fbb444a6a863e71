/*
 * Holder for NORMAL list items, which show an optional title and an always-visible caption in a
 * frame whose width depends on the category. The adapter calls the base initialize, which records
 * the item and then calls onInitialized here with the resolved text color. That method wires the
 * click listener, so a click reaches handleItemClick with the item from the most recent bind.
 * Enabled clicks go to the shared ItemClickListener, and disabled ones go to the base class's
 * handler.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.detailsetting.settinglist;

import app.databinding.StrokedTextLayoutBinding;

import app.camera.menu.CommandInfo;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.shootingmode.pro.interfaces.ItemClickListener;

public class NormalItemViewHolder extends ViewHolder {
    private final StrokedTextLayoutBinding mViewBinding;

    public NormalItemViewHolder(final @NonNull StrokedTextLayoutBinding viewBinding,
            final @NonNull ItemClickListener itemClickListener) {
        super(viewBinding.getRoot(),
                itemClickListener);

        this.mViewBinding = viewBinding;
    }

    /**
     * Reads the enabled flag stored by the last initialize. Focus-category items report
     * onSubItemClicked with Integer.MAX_VALUE as the first argument, and every other category
     * reports onMainItemClicked. Disabled items fall through to handleDisabledItemClick, which
     * forwards only type 1.
     */
    private void handleItemClick(final FlexControlSettingItem item, final View view) {
        if (isEnabled()) {
            if (item.getCategoryId() == FlexControlSettingItem.CATEGORY_FOCUS) {
                getItemClickListener().onSubItemClicked(Integer.MAX_VALUE, item.getType());
            } else {
                getItemClickListener().onMainItemClicked(item.getType());
            }
        } else {
            handleDisabledItemClick();
        }
    }

    /**
     * Only CATEGORY_MAIN_PRO gets the setting-list width; focus and any other category share the
     * subcategory width. The params object is written back so the frame lays out again with the
     * new width.
     */
    private void updateItemWidth(final int categoryId) {
        final ViewGroup.LayoutParams layoutParams =
                mViewBinding.frameLayout.getLayoutParams();

        if (categoryId == FlexControlSettingItem.CATEGORY_MAIN_PRO) {
            layoutParams.width = getContext().getResources().getDimensionPixelSize(
                    R.dimen.flex_panel_detail_item_width_setting_list);
        } else {
            layoutParams.width = getContext().getResources().getDimensionPixelSize(
                    R.dimen.flex_panel_detail_item_width_setting_list_subcategory);
        }

        mViewBinding.frameLayout.setLayoutParams(layoutParams);
    }

    @Override
    public @NonNull ViewGroup getContainerLayout() {
        return mViewBinding.frameLayout;
    }

    @Override
    public int getViewHolderType() {
        return TYPE_ITEM_NORMAL;
    }

    @Override
    public void onInitialized(final FlexControlSettingItem item, final int color) {
        mViewBinding.frameLayout.setBackgroundResource(item.getBackgroundResourceId());

        final CommandInfo resourceIdSet = item.getResourceIdSet();

        // A new lambda replaces the previous one on every bind, so a recycled holder never reports
        // the item it showed before.
        mViewBinding.frameLayout.setOnClickListener(v -> onItemClick(this, item, v));

        updateItemWidth(item.getCategoryId());

        // Types 5, 2 and Integer.MAX_VALUE show only the caption
        if (item.getType() != 5 &&
                item.getType() != 2 &&
                item.getType() != Integer.MAX_VALUE) {
            mViewBinding.titleView.setVisibility(View.VISIBLE);
            mViewBinding.titleView.setText(resourceIdSet.stringId);
            mViewBinding.titleView.setTextColor(color);
        } else {
            mViewBinding.titleView.setVisibility(View.GONE);
        }

        mViewBinding.captionView.setVisibility(View.VISIBLE);
        mViewBinding.captionView.setText(item.getButtonText());
        mViewBinding.captionView.setTextColor(color);
    }

    public static void onItemClick(final NormalItemViewHolder viewHolder, final FlexControlSettingItem item, final View view) {
        viewHolder.handleItemClick(item, view);
    }
}
