/*
 * RecyclerView adapter for a single-choice list of titles with radio buttons, where one index is
 * marked selected and the whole list can be enabled or disabled at once. Each bind sets the radio
 * from mSelectedIndex, the title from mEntries and the enabled state from mEnabled. It then
 * records the holder so setEnable can restyle rows already on screen. setSelectedIndex and
 * setEntries only change fields, so the owner must call a notify method for rows to redraw. Row
 * clicks pass their position to the ItemClickListener the owner sets.
 */
package com.samsung.android.app.galaxyraw.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.galaxyraw.R;

import java.util.ArrayList;

public class GridLineRadioListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    private final ArrayList<ItemHolder> mViewList = new ArrayList<>();
    private final Context mContext;
    private final int mResource;
    private String[] mEntries;
    /**
     * Defaults to 0, so the first entry shows as checked until setSelectedIndex is called.
     */
    private int mSelectedIndex;
    private ItemClickListener mItemClickListener;
    private boolean mEnabled = true;

    public GridLineRadioListAdapter(@NonNull Context context, int resource, String[] entries) {
        mContext = context;
        mResource = resource;
        mEntries = entries;
    }

    public static ItemClickListener getItemClickListener(GridLineRadioListAdapter adapter) {
        return adapter.mItemClickListener;
    }

    public void setEntries(String[] entries) {
        mEntries = entries;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                      int viewType) {
        View view;
        view = LayoutInflater.from(mContext).inflate(mResource, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemHolder = ((ItemHolder) holder);

        // Each bound row is set both ways, because a recycled holder keeps the checked state of
        // the row it showed before.
        if (mSelectedIndex == position) {
            itemHolder.radioButton.setChecked(true);
        } else {
            itemHolder.radioButton.setChecked(false);
        }

        itemHolder.title.setText(
                mEntries[position]
        );

        enableItem(itemHolder);
        // Holders are appended on every bind, so setEnable can restyle views that are already
        // shown without waiting for a rebind.
        mViewList.add(itemHolder);
    }

    private void enableItem(ItemHolder itemHolder) {
        itemHolder.itemView.setEnabled(mEnabled);
        itemHolder.radioButton.setEnabled(mEnabled);
        itemHolder.title.setEnabled(mEnabled);
    }

    /**
     * Stores the flag for later binds and applies it at once to every recorded holder. The
     * activity calls notifyDataSetChanged afterwards.
     */
    public void setEnable(boolean boolEnable) {
        mEnabled = boolEnable;

        for (ItemHolder holder : mViewList) {
            enableItem(holder);
        }
    }

    @Override
    public int getItemCount() {
        return mEntries.length;
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the entry text's hash, so two entries with equal text share an id.
        return mEntries[position].hashCode();
    }

    public class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        RadioButton radioButton;
        TextView title;

        public ItemHolder(@NonNull View view) {
            super(view);

            radioButton = view.findViewById(R.id.iv);
            title = view.findViewById(R.id.title);

            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Passes the holder's position within this adapter, which is NO_POSITION (-1) while
            // the row is being removed.
            getItemClickListener(GridLineRadioListAdapter.this).onItemClick(getBindingAdapterPosition());
        }
    }

    public void setSelectedIndex(int index) {
        mSelectedIndex = index;
    }

    public void setItemClickListener(ItemClickListener listener) {
        mItemClickListener = listener;
    }
}
