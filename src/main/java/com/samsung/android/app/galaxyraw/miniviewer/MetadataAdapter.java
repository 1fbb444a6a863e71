/*
 * A RecyclerView adapter that shows a list of metadata entries. Each row has an icon and a
 * heading, plus up to two optional descriptions that are shown only when they are not null.
 * ViewHolder keeps the row's binding so onBindViewHolder can fill it without looking up views.
 */
package com.samsung.android.app.galaxyraw.miniviewer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.galaxyraw.data.MetadataListItem;
import com.samsung.android.app.galaxyraw.databinding.MetadataListItemBinding;

import java.util.ArrayList;
import java.util.Optional;

public class MetadataAdapter extends RecyclerView.Adapter<MetadataAdapter.ViewHolder> {
    private final Context mContext;
    private final ArrayList<MetadataListItem> mMetadataListItems;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private MetadataListItemBinding mViewBinding;

        public ViewHolder(MetadataListItemBinding binder) {
            super(binder.getRoot());
            mViewBinding = binder;
        }
    }

    public MetadataAdapter(Context context, ArrayList<MetadataListItem> metadataListItems) {
        mContext = context;
        mMetadataListItems = metadataListItems;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the RecyclerView shows no rows.
        if (mMetadataListItems == null) {
            return 0;
        }
        // Returns the size unchanged; the ternary has no effect on the result.
        return mMetadataListItems.size() > 0 ? mMetadataListItems.size() : 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        MetadataListItem item = mMetadataListItems.get(position);
        // A null entry leaves the recycled row exactly as its previous item bound it.
        if (item == null) {
            return;
        }

        viewHolder.mViewBinding.itemImage.setImageResource(item.getIcon());
        viewHolder.mViewBinding.heading.setText(item.getHeading());
        // Both descriptions are hidden first because rows are reused. Without this, a description
        // from an earlier item would still show when the current item's description is null.
        viewHolder.mViewBinding.description1.setVisibility(View.GONE);
        viewHolder.mViewBinding.description2.setVisibility(View.GONE);
        Optional.ofNullable(item.getDescription1()).ifPresent(s -> {
            viewHolder.mViewBinding.description1.setText(s);
            viewHolder.mViewBinding.description1.setVisibility(View.VISIBLE);
        });

        Optional.ofNullable(item.getDescription2()).ifPresent(s -> {
            viewHolder.mViewBinding.description2.setText(s);
            viewHolder.mViewBinding.description2.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        // attachToRoot is false because RecyclerView attaches the row itself.
        MetadataListItemBinding itemBinding = MetadataListItemBinding.inflate(layoutInflater, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemBinding);

        return viewHolder;
    }
}
