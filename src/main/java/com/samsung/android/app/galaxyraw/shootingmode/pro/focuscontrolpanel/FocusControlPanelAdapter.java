/*
 * Turns a list of ItemState entries into a RecyclerView of square, rotatable panel buttons, each
 * with a background drawable and a label taken from the item's CommandInfo. The adapter keeps the
 * caller's list itself, so the locked and selected flags that it and its holders write are seen by
 * the list's owner. Changes reach the screen in one of two ways: a full rebind through
 * notifyItemChanged or notifyItemRangeChanged, or a payload bind that only refreshes selection. A
 * tap goes to one ItemClickListener with the item's id, and then the holder marks the item
 * selected.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.focuscontrolpanel;

import app.camera.data.ItemState;

import app.camera.menu.CommandInfo;

import app.databinding.FocusControlPanelItemBinding;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.galaxyraw.shootingmode.pro.util.ProConstants;
import com.samsung.android.app.galaxyraw.shootingmode.pro.util.ProUtil;
import com.samsung.android.app.galaxyraw.util.Util;
import com.samsung.android.app.galaxyraw.util.VoiceAssistantManager;

import java.util.List;
import java.util.function.BooleanSupplier;

class FocusControlPanelAdapter extends RecyclerView.Adapter<FocusControlPanelAdapter.ViewHolder> {
    private static final String TAG = "FocusControlPanelAdapter";
    private final Context mContext;
    private final LayoutInflater mInflater;
    /**
     * Read at each selection, not at construction, so the spoken announcement follows the list's
     * layout at that moment.
     */
    private final BooleanSupplier mIsHorizontalListSupplier;
    /**
     * Row order is list order, and getPosition maps an item id back to its row.
     */
    private final List<ItemState> mProControlPanelItems;
    /**
     * Rotation in degrees given to every item frame. A value set here reaches a row only on its
     * next bind or attach.
     */
    protected int mOrientation;
    private ItemClickListener mItemClickListener;
    private ProConstants.ItemStyle mItemStyle = ProConstants.ItemStyle.NORMAL;

    public FocusControlPanelAdapter(final Context context, final List<ItemState> data, final BooleanSupplier isHorizontalList) {
        Log.v(TAG, "FocusControlPanelAdapter");
        mContext = context;
        mProControlPanelItems = data;
        mInflater = LayoutInflater.from(context);
        mIsHorizontalListSupplier = isHorizontalList;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, final int viewType) {
        Log.v(TAG, "onCreateViewHolder");
        // Passes false because RecyclerView adds the item view to its parent itself and rejects a
        // view that is already attached.
        final FocusControlPanelItemBinding viewBinding = FocusControlPanelItemBinding.inflate(mInflater, viewGroup, false);
        return new ViewHolder(viewBinding);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull final ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Rotation is applied again on attach because onOrientationChanged animates only the
        // holder it is given, so other holders could still carry an old angle.
        holder.mViewBinding.frameLayout.setRotation(mOrientation);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        Log.v(TAG, "onBindViewHolder");
        holder.mViewBinding.frameLayout.setRotation(mOrientation);
        holder.initialize(mProControlPanelItems.get(position));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position, @NonNull final List<Object> payloads) {
        // With no payload the call falls back to a full bind through the two-argument overload.
        // Any payload, whatever it holds, only re-applies the selected flag without rebuilding the
        // row.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            holder.setSelected(mProControlPanelItems.get(position).selected);
        }
    }

    @Override
    public int getItemCount() {
        return mProControlPanelItems.size();
    }

    /**
     * Scans in order for the first item whose id equals type, and returns -1 when none matches or
     * the list is empty. For ids [3, 1, 5] and type 1 it returns 1.
     */
    public int getPosition(final int type) {
        for (int position = 0; position < mProControlPanelItems.size(); ++position) {
            if (mProControlPanelItems.get(position).id == type) {
                return position;
            }
        }

        return -1;
    }

    public void onOrientationChanged(final int orientation, final ViewHolder holder) {
        mOrientation = orientation;
        holder.mViewBinding.frameLayout.animate().rotation(orientation);
    }

    /**
     * index must be a valid row or get throws. A null entry is left alone but the row is still
     * rebound, and initialize then picks the locked background.
     */
    public void onUpdateBackground(final int index, final boolean isLocked) {
        if (mProControlPanelItems.get(index) != null) {
            mProControlPanelItems.get(index).locked = isLocked;
        }
        notifyItemChanged(index);
    }

    public void setItemClickListener(final ItemClickListener onItemClickListener) {
        mItemClickListener = onItemClickListener;
    }

    /**
     * Rebinds every row only when the style really changes, so each holder recomputes its size and
     * text through updateLayout.
     */
    public void setItemStyle(final ProConstants.ItemStyle itemStyle) {
        if (mItemStyle != itemStyle) {
            mItemStyle = itemStyle;
            notifyItemRangeChanged(0, getItemCount());
        }
    }

    public void setOrientation(final int orientation) {
        mOrientation = orientation;
    }

    public interface ItemClickListener {
        void onItemClick(ViewHolder v, int i);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final FocusControlPanelItemBinding mViewBinding;
        private ItemState mItem;

        private ViewHolder(final FocusControlPanelItemBinding binding) {
            super(binding.getRoot());

            mViewBinding = binding;
        }

        private void initialize(final ItemState item) {
            mItem = item;

            mViewBinding.button.setSelected(item.selected);

            final View button = mViewBinding.button;
            final boolean lock = item.locked;
            final CommandInfo command = item.callback;
            // Lock wins over the transparency setting: a locked item always uses subValue. An
            // unlocked one uses subIndex when reduce transparency is on and primaryId otherwise.
            final int resId = lock ? command.subValue : Util.isReduceTransparencyOn(mContext) ? command.subIndex : command.primaryId;
            button.setBackgroundResource(resId);
            mViewBinding.button.setContentDescription(mContext.getString(command.stringId));
            mViewBinding.strokedText.setText(command.stringId);
            mViewBinding.strokedText.setTextColor(item.selected ? mContext.getResources().getColor(2131100907, null) : Color.WHITE);
            mViewBinding.strokedText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

            if (item.visible) {
                mViewBinding.button.setClickable(true);
                mViewBinding.button.setEnabled(true);
                mViewBinding.button.setOnClickListener(this);
                mViewBinding.button.setAlpha(1F);
                mViewBinding.strokedText.setAlpha(1F);
                // Cleared because a recycled holder may still carry the frame listener it was
                // given when it last showed a hidden item.
                mViewBinding.frameLayout.setOnClickListener(null);
            } else {
                mViewBinding.button.setClickable(false);
                mViewBinding.button.setEnabled(false);
                mViewBinding.button.setAlpha(0.5F);
                mViewBinding.strokedText.setAlpha(0.45F);

                // A disabled button takes no taps, so the frame gets them instead and onClick
                // still runs for hidden items.
                mViewBinding.frameLayout.setOnClickListener(this);
            }
            updateLayout();
        }

        private void updateItemSize() {
            final int widthPx = ProUtil.getProItemSize(mContext, mItemStyle);
            final int heightPx = widthPx;
            final ViewGroup.LayoutParams layoutParams = mViewBinding.frameLayout.getLayoutParams();
            layoutParams.width = widthPx;
            layoutParams.height = heightPx;
            mViewBinding.frameLayout.setLayoutParams(layoutParams);
        }

        private void updateLayout() {
            updateItemSize();
            updateSecondaryTextSize();
        }

        private void updateSecondaryTextSize() {
            final ViewGroup.LayoutParams layoutParams = mViewBinding.strokedText.getLayoutParams();
            layoutParams.height = ProUtil.getProItemSecondaryTextHeight(mContext, mItemStyle);
            mViewBinding.strokedText.setLayoutParams(layoutParams);
            mViewBinding.strokedText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ProUtil.getProItemSecondaryTextFontSize(mContext, mItemStyle));
        }

        @Override
        public void onClick(final View v) {
            // Without a listener a tap does nothing, not even marking the item selected.
            if (mItemClickListener != null) {

                // The listener runs before selected is set, so it still sees the item's earlier
                // state.
                mItemClickListener.onItemClick(this, mItem.id);

                // A tap on the frame of a disabled item with index 1 does not select it
                if (v == mViewBinding.frameLayout && !mItem.visible && mItem.id == 1) {
                    return;
                }
                // Only the model flag changes here; the button and label are redrawn by
                // setSelected or a rebind.
                mItem.selected = true;
            }
        }

        /**
         * Updates the button state, label color and model flag together. An announcement is spoken
         * only when selecting, and the supplier decides which of two strings is used.
         */
        public void setSelected(final boolean selected) {
            mViewBinding.button.setSelected(selected);
            mViewBinding.strokedText.setTextColor(selected ? mContext.getResources().getColor(2131100907, null) : Color.WHITE);
            mItem.selected = selected;
            if (selected) {
                if (mIsHorizontalListSupplier.getAsBoolean()) {
                    VoiceAssistantManager.speakTtsAllAtOnce(mContext, mContext.getResources().getString(2131953552));
                } else {
                    VoiceAssistantManager.speakTtsAllAtOnce(mContext, mContext.getResources().getString(2131953559));
                }
            }
        }
    }
}
