/*
 * A RecyclerView adapter that draws each ItemState as a focus button with a caption. Item size
 * comes from the current item style, and each item frame is rotated to the stored orientation. The
 * item list is kept by reference, so the locked and selected flags written here also change the
 * caller's list. ViewHolder.onClick reports clicks to an ItemClickListener, passing the item's id
 * rather than its adapter position, and getPosition maps an id back to a position. A rebind with a
 * non-empty payload only refreshes the selection.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.floatingfocuscontrolpanel.floatingfocuscollapsedpanel;

import app.camera.data.ItemState;

import app.databinding.FocusControlPanelItemBinding;

import app.camera.menu.CommandInfo;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.shootingmode.pro.util.ProConstants;
import com.samsung.android.app.galaxyraw.shootingmode.pro.util.ProUtil;
import com.samsung.android.app.galaxyraw.util.VoiceAssistantManager;

import java.util.List;

public class FloatingFocusCollapsedPanelAdapter extends RecyclerView.Adapter<FloatingFocusCollapsedPanelAdapter.ViewHolder> {
    private static final String TAG = "FloatingFocusCollapsedPanelAdapter";

    private final LayoutInflater mInflater;

    /**
     * This is the caller's list, not a copy, and getItemCount tracks its size directly.
     */
    private final List<ItemState> mProControlPanelItems;
    private final Context mContext;

    /**
     * A rotation in degrees, applied to each item frame on bind and on attach.
     */
    protected int mOrientation;

    /**
     * May be null, and onClick then does nothing.
     */
    private ItemClickListener mItemClickListener;

    /**
     * Drives item size, caption height and font size. It starts as NORMAL.
     */
    private ProConstants.ItemStyle mItemStyle = ProConstants.ItemStyle.NORMAL;

    public FloatingFocusCollapsedPanelAdapter(Context context, List<ItemState> itemStates) {
        Log.v(TAG, "FloatingFocusCollapsedPanelAdapter");

        mContext = context;
        mProControlPanelItems = itemStates;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Log.v(TAG, "onCreateViewHolder");
        FocusControlPanelItemBinding viewBinding = FocusControlPanelItemBinding.inflate(mInflater, parent, false);
        return new ViewHolder(viewBinding);
    }

    /**
     * Reapplies the rotation so that holders bound before an orientation change show the current
     * angle when they reattach.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        holder.mViewBinding.frameLayout.setRotation(mOrientation);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Log.v(TAG, "onBindViewHolder");
        holder.mViewBinding.frameLayout.setRotation(mOrientation);
        holder.initialize(mProControlPanelItems.get(position));
    }

    /**
     * Any non-empty payload is treated as a selection change and read from the item's selected
     * flag. An empty payload falls through to super, which performs the full bind.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (!payloads.isEmpty()) {
            holder.setSelected(mProControlPanelItems.get(position).selected);
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public int getItemCount() {
        return mProControlPanelItems.size();
    }

    /**
     * Linear search by item id that returns the first matching index, or -1 if none matches. For
     * example, with ids [0, 1, 2], an id of 2 gives 2 and an id of 5 gives -1.
     */
    public int getPosition(int indexOfItem) {
        for (int i = 0; i < mProControlPanelItems.size(); i++) {
            if (mProControlPanelItems.get(i).id == indexOfItem) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Only the given holder is animated. Other holders pick up the new angle on their next bind or
     * attach.
     */
    public void onOrientationChanged(int orientation, ViewHolder holder) {
        mOrientation = orientation;
        holder.mViewBinding.frameLayout.animate().rotation((float) orientation);
    }

    /**
     * Marks the item locked or unlocked and requests a full rebind with no payload. A position
     * outside the list throws from get.
     */
    public void onUpdateBackground(int position, boolean isLocked) {
        ItemState proControlPanelItem = mProControlPanelItems.get(position);
        if (proControlPanelItem != null) {
            mProControlPanelItems.get(position).locked = isLocked;
        }
        notifyItemChanged(position);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    /**
     * A full-range rebind happens only when the style actually changes, so every holder resizes in
     * updateLayout.
     */
    public void setItemStyle(ProConstants.ItemStyle itemStyle) {
        if (mItemStyle != itemStyle) {
            mItemStyle = itemStyle;
            notifyItemRangeChanged(0, getItemCount());
        }
    }

    /**
     * Stores the angle without rebinding or animating anything.
     */
    public void setOrientation(int orientation) {
        mOrientation = orientation;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final FocusControlPanelItemBinding mViewBinding;
        protected ItemState mItem;

        private ViewHolder(FocusControlPanelItemBinding viewBinding) {
            super(viewBinding.getRoot());
            mViewBinding = viewBinding;
        }

        /**
         * The caption turns yellow when the item is selected and white otherwise. Background and
         * caption both come from the item's CommandInfo. A visible item takes clicks on its
         * button. A hidden item is disabled and dimmed (0.5 button, 0.45 text), and its frame
         * takes the click instead, so taps still reach onClick.
         */
        private void initialize(ItemState item) {
            mItem = item;
            mViewBinding.button.setSelected(item.selected);
            CommandInfo callback = item.callback;
            mViewBinding.button.setBackgroundResource(callback.subValue);
            mViewBinding.button.setContentDescription(mContext.getString(callback.stringId));
            mViewBinding.strokedText.setText(callback.stringId);
            mViewBinding.strokedText.setTextColor(item.selected ? mContext.getResources().getColor(R.color.pro_yellow, null) : Color.WHITE);
            mViewBinding.strokedText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            if (item.visible) {
                mViewBinding.button.setClickable(true);
                mViewBinding.button.setEnabled(true);
                mViewBinding.button.setOnClickListener(this);
                mViewBinding.button.setAlpha(1.0f);
                mViewBinding.strokedText.setAlpha(1.0f);
                mViewBinding.frameLayout.setOnClickListener(null);
            } else {
                mViewBinding.button.setClickable(false);
                mViewBinding.button.setEnabled(false);
                mViewBinding.button.setAlpha(0.5f);
                mViewBinding.strokedText.setAlpha(0.45f);
                mViewBinding.frameLayout.setOnClickListener(this);
            }
            updateLayout();
        }

        /**
         * The item frame is square, with the side length taken from the style.
         */
        private void updateItemSize() {
            int itemSize = ProUtil.getProItemSize(mContext, mItemStyle);
            ViewGroup.LayoutParams layoutParams = mViewBinding.frameLayout.getLayoutParams();
            layoutParams.width = layoutParams.height = itemSize;
            mViewBinding.frameLayout.setLayoutParams(layoutParams);
        }

        private void updateLayout() {
            updateItemSize();
            updateSecondaryTextSize();
        }

        private void updateSecondaryTextSize() {
            ViewGroup.LayoutParams layoutParams = mViewBinding.strokedText.getLayoutParams();
            layoutParams.height = ProUtil.getProItemSecondaryTextHeight(mContext, mItemStyle);
            mViewBinding.strokedText.setLayoutParams(layoutParams);
            mViewBinding.strokedText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ProUtil.getProItemSecondaryTextFontSize(mContext, mItemStyle));
        }

        /**
         * Reports the item id first, then marks the item selected, except for a frame tap on a
         * hidden item whose id is 1. The flag is set on the model only, and the button redraws on
         * a later rebind or setSelected.
         */
        @Override
        public void onClick(View view) {
            if (mItemClickListener != null) {

                mItemClickListener.onItemClick(this, mItem.id);
                if (view == mViewBinding.frameLayout && !mItem.visible && mItem.id == 1) {
                } else {
                    mItem.selected = true;
                }
            }
        }

        /**
         * Updates the button, the caption colour and the model together. The spoken announcement
         * happens only when selecting, not when deselecting.
         */
        public void setSelected(boolean select) {
            mViewBinding.button.setSelected(select);
            mViewBinding.strokedText.setTextColor(select ? mContext.getResources().getColor(R.color.pro_yellow, null) : Color.WHITE);
            mItem.selected = select;
            if (select) {
                VoiceAssistantManager.speakTtsAllAtOnce(
                        mContext,
                        mContext.getResources().getString(R.string.button_selected));
            }
        }

    }

    /**
     * The second argument receives the item's id from onClick, not its adapter position.
     */
    public interface ItemClickListener {
        /**
         * Notify when an item has been clicked.
         *
         * @param holder   The ViewHolder related to this click.
         * @param position The index of the item clicked.
         */
        void onItemClick(ViewHolder holder, int position);
    }
}
