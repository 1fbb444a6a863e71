package com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.detailsetting.settinglist;

import app.databinding.FlexControlPanelSimpleItemBinding;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.shootingmode.pro.interfaces.ItemClickListener;

/**
 * ViewHolder implementation for simple setting list items in ProFlexPanel.
 * Displays setting items with minimal UI elements, showing only the primary setting label.
 * Handles item click events and disabled state for simple items.
 * 
 * @see ViewHolder
 */
public class SimpleItemViewHolder extends ViewHolder {
    /** Binding for the simple item layout */
    private final FlexControlPanelSimpleItemBinding mViewBinding;

    /**
     * Creates a new SimpleItemViewHolder with the specified view binding and dependencies.
     *
     * @param viewBinding View binding for the item layout
     * @param itemClickListener Listener for handling item clicks
     */
    public SimpleItemViewHolder(final @NonNull FlexControlPanelSimpleItemBinding viewBinding,
            final @NonNull ItemClickListener itemClickListener) {
        super(viewBinding.getRoot(),
                itemClickListener);

        this.mViewBinding = viewBinding;
    }

    /**
     * Same dispatch as the NORMAL holder: focus items become sub-item clicks with
     * Integer.MAX_VALUE, others become main-item clicks by type, and disabled holders defer to
     * handleDisabledItemClick.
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
     * getDimensionPixelSize already returns pixels, so the size is applied with COMPLEX_UNIT_PX.
     * Using sp here would scale it a second time.
     */
    private void updateFontSize(final int categoryId) {
        final int fontSize = categoryId == FlexControlSettingItem.CATEGORY_MAIN_PRO ?
                getContext().getResources().getDimensionPixelSize(2131168218) :
                getContext().getResources().getDimensionPixelSize(2131168227);

        mViewBinding.strokedText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
    }

    /**
     * Three widths: focus uses the coarse width, main pro uses the shutter-speed width, and any
     * other category uses the default width.
     */
    private void updateItemWidth(final int categoryId) {
        final ViewGroup.LayoutParams layoutParams =
                mViewBinding.frame.getLayoutParams();

        if (categoryId == FlexControlSettingItem.CATEGORY_FOCUS) {
            layoutParams.width = getContext().getResources().getDimensionPixelSize(
                    R.dimen.flex_panel_detail_item_width_coarse);
        } else if (categoryId == FlexControlSettingItem.CATEGORY_MAIN_PRO) {
            layoutParams.width = getContext().getResources().getDimensionPixelSize(
                    R.dimen.flex_panel_detail_item_width_shutter_speed);
        } else {
            layoutParams.width = getContext().getResources().getDimensionPixelSize(
                    R.dimen.flex_panel_detail_item_width);
        }

        mViewBinding.frame.setLayoutParams(layoutParams);
    }

    @Override
    public @NonNull ViewGroup getContainerLayout() {
        return mViewBinding.frame;
    }

    @Override
    public int getViewHolderType() {
        return TYPE_ITEM_SIMPLE;
    }

    @Override
    public void onInitialized(final FlexControlSettingItem item, final int color) {
        mViewBinding.frame.setBackgroundResource(item.getBackgroundResourceId());
        mViewBinding.frame.setOnClickListener(v -> onItemClick(this, item, v));

        // getItem() here equals item only because initialize stores mItem before calling
        // onInitialized. Calling onInitialized on its own would read the previously bound item.
        updateItemWidth(getItem().getCategoryId());

        updateFontSize(getItem().getCategoryId());

        // Main-pro items show getButtonText, which prefixes the command label for type 1. Other
        // categories show only the command's string and ignore the button text.
        if (item.getCategoryId() == FlexControlSettingItem.CATEGORY_MAIN_PRO) {
            mViewBinding.strokedText.setText(getButtonText(item.getButtonText(), item.getType(), item.getResourceIdSet()));
        } else {
            mViewBinding.strokedText.setText(getContext().getString(item.getResourceIdSet().stringId));
        }

        mViewBinding.strokedText.setTextColor(color);
    }

    /**
     * Static handler for item click events.
     *
     * @param viewHolder ViewHolder instance to handle the event
     * @param item Setting item that was clicked
     * @param v View that was clicked
     */
    public static void onItemClick(final SimpleItemViewHolder viewHolder, final FlexControlSettingItem item, final View v) {
        viewHolder.handleItemClick(item, v);
    }
}
