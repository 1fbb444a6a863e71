/*
 * Supplies the shared base for the preset list's RecyclerView adapter: it keeps the PresetData
 * list, classifies each position as a celeb, normal or place-holder view type, and defines two
 * view holders that bind data-binding layouts and report clicks as adapter positions to an
 * ItemEventListener. Drag-and-drop events arrive through the ItemDragDropHelperCallback listener
 * methods and are forwarded to the same listener with positions. The constructor stores the
 * caller's ArrayList reference itself, so changes the owner makes are what getItemCount and
 * getItemViewType see. Subclasses supply the drag start animation and the per-item layout update.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.presetlist.abstraction;

import app.ui.ClickDispatcher;

import app.camera.data.PresetData;

import app.databinding.PresetBinding;
import app.databinding.DualPanelBinding;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.galaxyraw.shootingmode.pro.presetlist.interfaces.ItemEventListener;
import com.samsung.android.app.galaxyraw.shootingmode.pro.presetlist.interfaces.dragdrop.ItemDragDropHelperCallback;

import java.util.ArrayList;
import java.util.Optional;

public abstract class AbstractPresetListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemDragDropHelperCallback.ItemDragDropEventListener {
    /**
     * These constants match the values getItemViewType returns: 1 for celeb or null entries, 0 for
     * normal items and -1 for place holders.
     */
    protected static final int TYPE_CELEB_ITEM = 1;
    protected static final int TYPE_NORMAL_ITEM = 0;
    protected static final int TYPE_PLACE_HOLDER = -1;
    protected Context mContext;
    protected boolean mIsDeleteButtonShowing;
    protected ItemEventListener mItemEventListener;
    protected ArrayList<PresetData> mItemList;
    protected int mOrientation;
    /**
     * Number of place-holder positions at each end of the list, not the total; 2 means two at the
     * start and two at the end.
     */
    protected final int mNumPlaceHolder;

    public class CelebViewHolder extends RecyclerView.ViewHolder {
        public DualPanelBinding mCelebViewBinding;

        public CelebViewHolder(View view) {
            super(view);
            // If DataBindingUtil.bind returns null, no binding is stored and no click listener is
            // set, so mCelebViewBinding stays null.
            Optional.ofNullable((DualPanelBinding) DataBindingUtil.bind(view)).ifPresent(binding -> callBindCelebBinding(this, binding));
        }

        public static void callBindCelebBinding(CelebViewHolder celebViewHolder, DualPanelBinding dualPanelBinding) {
            celebViewHolder.bindCelebBinding(dualPanelBinding);
        }

        public static void callOnItemClick(CelebViewHolder celebViewHolder, View view) {
            celebViewHolder.onItemClick(view);
        }

        private void onItemClick(View view) {
            // Unlike the drag callbacks, this dereferences the listener without a null check, so
            // setItemEventListener must have been called before any click; the position can be -1
            // when the holder is no longer bound.
            AbstractPresetListAdapter.this.mItemEventListener.onClick(getBindingAdapterPosition());
        }

        private void bindCelebBinding(DualPanelBinding dualPanelBinding) {
            this.mCelebViewBinding = dualPanelBinding;
            dualPanelBinding.bottomPanel.setOnClickListener(new ClickDispatcher(this, 9));
        }
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {
        public PresetBinding mCustomViewBinding;

        public CustomViewHolder(View view) {
            super(view);
            Optional.ofNullable((PresetBinding) DataBindingUtil.bind(view)).ifPresent(binding -> callBindCustomBinding(this, binding));
        }

        public static void callOnDeleteItemClick(CustomViewHolder customViewHolder, View view) {
            customViewHolder.onDeleteItemClick(view);
        }

        public static void callOnItemClick(CustomViewHolder customViewHolder, View view) {
            customViewHolder.onItemClick(view);
        }

        public static void callBindCustomBinding(CustomViewHolder customViewHolder, PresetBinding presetBinding) {
            customViewHolder.bindCustomBinding(presetBinding);
        }

        private void onItemClick(View view) {
            AbstractPresetListAdapter.this.mItemEventListener.onClick(getBindingAdapterPosition());
        }

        private void onDeleteItemClick(View view) {
            AbstractPresetListAdapter.this.mItemEventListener.onDeleteClick(getBindingAdapterPosition());
        }

        private void bindCustomBinding(PresetBinding presetBinding) {
            this.mCustomViewBinding = presetBinding;
            // Index 0 routes the preset button to onItemClick and index 1 routes the action button
            // to onDeleteItemClick, following PresetItemClickListener's switch.
            presetBinding.presetButton.setOnClickListener(new PresetItemClickListener(this, 0));
            PresetItemClickListener presetItemClickListener = new PresetItemClickListener(this, 1);
            this.mCustomViewBinding.actionButton.setOnClickListener(presetItemClickListener);
        }
    }

    @Override
    public boolean canDropOver(int i) {
        // Any target except -1 accepts a drop.
        return i != -1;
    }

    public AbstractPresetListAdapter(Context context, ArrayList<PresetData> arrayList, int i) {
        this.mContext = context;
        this.mItemList = arrayList;
        this.mNumPlaceHolder = i;
    }

    @Override
    public int getItemCount() {
        return this.mItemList.size();
    }

    public abstract void showDragStartAnimation(RecyclerView.ViewHolder viewHolder);

    public abstract void updatePresetItemLayout(RecyclerView.ViewHolder viewHolder, boolean z);

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Only the view is told about the move; mItemList is not reordered here, so the data list
        // keeps its old order unless something else reorders it.
        notifyItemMoved(fromPosition, toPosition);
        ItemEventListener itemEventListener = this.mItemEventListener;
        if (itemEventListener != null) {
            itemEventListener.onMove(fromPosition, toPosition);
        }
    }

    @Override
    public int getItemViewType(int i) {
        PresetData presetData = this.mItemList.get(i);
        // A null entry fails this check and is treated as a celeb item. For example, with 10 items
        // and mNumPlaceHolder 2, non-celeb positions 0, 1, 8 and 9 give -1 and positions 2 to 7
        // give 0, since 8 > 9 - 2.
        if (presetData != null && !presetData.celebPreset) {
            // The first and last mNumPlaceHolder positions are place holders.
            return (i < this.mNumPlaceHolder || i > (this.mItemList.size() - 1) - this.mNumPlaceHolder) ? -1 : 0;
        } else {
            return 1;
        }
    }

    public void setItemEventListener(ItemEventListener itemEventListener) {
        this.mItemEventListener = itemEventListener;
    }

    @Override
    public boolean onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float f, float f2, int i, boolean z) {
        return false;
    }

    @Override
    public void onItemDragStart(RecyclerView.ViewHolder viewHolder) {
        // A position of -1 means the holder is not bound to an adapter position, so the start is
        // not reported.
        int bindingAdapterPosition = viewHolder.getBindingAdapterPosition();
        if (bindingAdapterPosition != -1) {
            ItemEventListener itemEventListener = this.mItemEventListener;
            if (itemEventListener != null) {
                itemEventListener.onDragStart(bindingAdapterPosition);
            }
        }
    }

    @Override
    public void onItemDragEnd(RecyclerView.ViewHolder viewHolder) {
        int bindingAdapterPosition = viewHolder.getBindingAdapterPosition();
        if (bindingAdapterPosition != -1) {
            // Clears any animation on the item view before reporting the end, but only when the
            // holder still has a position.
            viewHolder.itemView.clearAnimation();
            ItemEventListener itemEventListener = this.mItemEventListener;
            if (itemEventListener != null) {
                itemEventListener.onDragEnd(bindingAdapterPosition);
            }
        }
    }

    public void setDeleteButtonVisibility(boolean z) {
        // Only records the flag; no notify call is made, so bound items are not redrawn by this
        // method.
        if (this.mIsDeleteButtonShowing != z) {
            this.mIsDeleteButtonShowing = z;
        }
    }
}
