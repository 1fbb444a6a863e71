/*
 * ListAdapter for the setting list. updateItems maps incoming items and submits them, and
 * DiffCallback decides which rows change. Every row is created as the single holder kind chosen by
 * the ItemType fixed at construction. onCreateViewHolder inflates the matching binding and passes
 * it the shared click listener. onBindViewHolder hands the item to ViewHolder.initialize, which
 * applies the enabled state, the selected state and the text color before the subclass binds its
 * views.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.detailsetting.settinglist;

import app.databinding.StrokedTextLayoutBinding;
import app.databinding.FlexControlPanelSimpleItemBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import com.samsung.android.app.galaxyraw.layer.captureview.viewholder.HorizontalOrientationMapper;
import com.samsung.android.app.galaxyraw.shootingmode.pro.interfaces.ItemClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * Adapter class for managing setting list items in the ProFlexPanel's detail setting view.
 * Supports different item types (SIMPLE/NORMAL) and handles item binding.
 * 
 * @see FlexControlSettingItem
 * @see ItemType
 */
public class SettingListAdapter extends ListAdapter<FlexControlSettingItem, ViewHolder> {
    private static final int TYPE_ITEM_SIMPLE = 0;
    private static final int TYPE_ITEM_NORMAL = 1;

    /**
     * Two entries with the same category id and type look identical to the diff, so that pair
     * identifies a row.
     */
    public static class DiffCallback extends DiffUtil.ItemCallback<FlexControlSettingItem> {
        private DiffCallback() {}

        @Override
        public boolean areItemsTheSame(
                final @NonNull FlexControlSettingItem oldItem,
                final @NonNull FlexControlSettingItem newItem) {
            return oldItem.getCategoryId() == newItem.getCategoryId() &&
                    oldItem.getType() == newItem.getType();
        }

        /**
         * Compares every mutable field of the item but not its CommandInfo, so a change only in
         * that object triggers no rebind. Objects.equals handles the nullable text and custom
         * color.
         */
        @Override
        public boolean areContentsTheSame(
                final @NonNull FlexControlSettingItem oldItem,
                final @NonNull FlexControlSettingItem newItem) {
            return Objects.equals(oldItem.getButtonText(),
                    newItem.getButtonText()) &&
                    oldItem.isDefaultValueState() == newItem.isDefaultValueState() &&
                    oldItem.isSelected() == newItem.isSelected() &&
                    oldItem.isDarkMode() == newItem.isDarkMode() &&
                    oldItem.isEnabled() == newItem.isEnabled() &&
                    Objects.equals(oldItem.getCustomColor(),
                            newItem.getCustomColor()) &&
                    oldItem.getBackgroundResourceId() == newItem.getBackgroundResourceId();
        }
    }

    private final Context mContext;

    private final ItemClickListener mItemClickListener;

    /** Type of items managed by this adapter */
    private final ItemType mItemType;

    /**
     * Holds the last mapped list; only updateItems writes it.
     */
    private final List<FlexControlSettingItem> mItems = new ArrayList<>();

    /**
     * Creates a new SettingListAdapter.
     * @param context The context for resource access
     * @param itemClickListener Listener for item click events
     * @param itemType Type of items to create (SIMPLE or NORMAL)
     */
    public SettingListAdapter(
            final Context context,
            final ItemClickListener itemClickListener,
            final ItemType itemType) {
        super(new DiffCallback());

        mContext = context;
        mItemClickListener = itemClickListener;
        mItemType = itemType;
    }

    /**
     * The row id comes from the item's CommandInfo primaryId rather than from its position.
     */
    @Override
    public long getItemId(final int position) {
        final FlexControlSettingItem item = getItem(position);

        return item.getResourceIdSet().primaryId;
    }

    /**
     * Position is ignored, so every row gets the same view type: SIMPLE gives 0 and NORMAL gives
     * 1.
     */
    @Override
    public int getItemViewType(final int position) {
        switch (mItemType) {
            case SIMPLE -> {
                return TYPE_ITEM_SIMPLE;
            }
            case NORMAL -> {
                return TYPE_ITEM_NORMAL;
            }
            default -> throw new IllegalArgumentException(
                    "itemType(%s) does not support.".formatted(mItemType));
        }
    }

    /**
     * viewType comes from getItemViewType, so only 0 or 1 normally arrive here. Each binding is
     * inflated without attaching it to the parent, because RecyclerView attaches it itself.
     */
    @Override
    public @NonNull ViewHolder onCreateViewHolder(
            final @NonNull ViewGroup parent, final int viewType) {
        switch (viewType) {
            case TYPE_ITEM_SIMPLE -> {
                return new SimpleItemViewHolder(
                        FlexControlPanelSimpleItemBinding.inflate(LayoutInflater.from(mContext), parent, false),
                        mItemClickListener);
            }
            case TYPE_ITEM_NORMAL -> {
                return new NormalItemViewHolder(
                        StrokedTextLayoutBinding.inflate(LayoutInflater.from(mContext), parent,
                                false),
                        mItemClickListener);
            }
            default -> throw new IllegalArgumentException(
                    "type(%d) does not support.".formatted(viewType));
        }
    }

    /**
     * All binding goes through the base class's final initialize, so both holder kinds handle
     * enabled state, selected state and color the same way.
     */
    @Override
    public void onBindViewHolder(final @NonNull ViewHolder holder, final int position) {
        holder.initialize(getItem(position));
    }

    /**
     * Replaces the displayed items with the given list, mapped item by item.
     * @param items New list of items to display
     */
    public void updateItems(final List<FlexControlSettingItem> items) {
        // Each item passes through a HorizontalOrientationMapper, and the result is cast back to
        // the item list type. A fresh ArrayList copy is submitted so that later clearing of mItems
        // cannot alter the list the adapter is diffing.
        mItems.clear();
        mItems.addAll((List<FlexControlSettingItem>) items.stream().map(
                        new HorizontalOrientationMapper(16))
                .collect(Collectors.toList()));

        submitList(new ArrayList<>(mItems));
    }
}
