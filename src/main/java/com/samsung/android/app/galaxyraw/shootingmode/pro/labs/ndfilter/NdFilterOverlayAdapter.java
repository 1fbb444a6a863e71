/*
 * Supplies one overlay item per ND value to a RecyclerView. Each item's background gets an opacity
 * that rises with its position, computed once when the adapter is built.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.labs.ndfilter;

import app.databinding.SingleViewBaseBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.galaxyraw.R;

import java.util.ArrayList;
import java.util.Optional;

public class NdFilterOverlayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds the caller's list, not a copy, and getItemCount reads its current size.
     */
    private ArrayList<Integer> mNdValuesList;
    /**
     * Holds one alpha per ND value, in the same order, computed only in the constructor.
     */
    private ArrayList<Integer> mAlphaList = new ArrayList<>();

    public NdFilterOverlayAdapter(Context context, ArrayList<Integer> ndValuesList) {
        mNdValuesList = ndValuesList;

        for (int i = 0; i < mNdValuesList.size(); i++) {
            // The alpha grows by a factor of 1.1 per index and is truncated: index 0 gives 70, 1
            // gives 77, 5 gives 112.
            int alpha = (int) (70 * Math.pow(1.1, (double) i));
            mAlphaList.add(alpha);
        }
    }

    @Override
    public NdFilterItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_pro_overlay_single_item, parent, false);
        return new NdFilterItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NdFilterItemViewHolder ndFilterItemViewHolder = (NdFilterItemViewHolder) holder;
        // The cast relies on onCreateViewHolder always creating NdFilterItemViewHolder.
        ndFilterItemViewHolder.mNdFilterItemBinding.contentView.getBackground().setAlpha(mAlphaList.get(position));
    }

    @Override
    public int getItemCount() {
        return mNdValuesList.size();
    }

    public class NdFilterItemViewHolder extends RecyclerView.ViewHolder {
        public SingleViewBaseBinding mNdFilterItemBinding;

        public NdFilterItemViewHolder(View view) {
            super(view);
            // If bind returns null, mNdFilterItemBinding stays null.
            Optional.ofNullable(DataBindingUtil.<SingleViewBaseBinding> bind(view))
                    .ifPresent(binding -> applyBinding(this, binding));
        }

        public static void applyBinding(NdFilterItemViewHolder holder, SingleViewBaseBinding binding) {
            holder.setBinding(binding);
        }

        private void setBinding(SingleViewBaseBinding binding) {
            this.mNdFilterItemBinding = binding;
        }
    }
}
