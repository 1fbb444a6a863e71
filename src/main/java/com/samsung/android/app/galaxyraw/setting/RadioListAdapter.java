/*
 * Feeds a RecyclerView with a mixed list of header rows and radio-button rows built from
 * WidgetModeList.ModeListInfo entries. Entries whose view type is 0 become headers inflated from
 * the sub-header layout, and every other entry becomes a row inflated from the layout resource
 * given to the constructor. Binding copies the title, checks only the row at mSelectedIndex and
 * applies mEnabled. It also stores the entry's divider status as the row's tag, which
 * SettingListView.ListDivider casts to boolean. Clicks are forwarded by adapter position to the
 * ItemClickListener, so one must be set before any row can be clicked.
 */
package com.samsung.android.app.galaxyraw.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.setting.launcherwidget.WidgetModeList;

import java.util.ArrayList;
import java.util.List;

public class RadioListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    private final int mResource;
    /**
     * Holders recorded by onBindViewHolder so that setEnable can update rows already on screen. A
     * holder is appended on every bind, so the same holder may appear several times, and setEnable
     * then just applies the same state to it again.
     */
    private final ArrayList<ItemHolder> mViewList = new ArrayList<>();
    private List<WidgetModeList.ModeListInfo> mEntries;
    private ItemClickListener mItemClickListener;
    /**
     * Adapter position of the checked row, starting at 0. Changing it does not rebind anything;
     * rows pick it up on their next bind.
     */
    private int mSelectedIndex;
    private boolean mEnabled = true;

    public RadioListAdapter(Context context, int resource, List<WidgetModeList.ModeListInfo> entries) {
        mContext = context;
        mResource = resource;
        mEntries = entries;
    }

    @Override
    public int getItemCount() {
        return mEntries.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the entry's hashCode, so entries with equal hash codes share an id.
        return mEntries.get(position).hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        // Collapses the entry's view type to two adapter types: 0 stays 0 (header) and any other
        // value, for example 2, becomes 1 (radio row).
        if (mEntries.get(position).getViewType() == 0) {
            return 0;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final int viewType = getItemViewType(position);
        ItemHolder holder = (ItemHolder) viewHolder;
        // Headers get the tag too, because ListDivider reads the tag of every child except the
        // last.
        holder.itemView.setTag(mEntries.get(position).getListDividerStatus());
        if (viewType != 0) {
            if (mSelectedIndex == position) {
                holder.radioButton.setChecked(true);
            } else {
                holder.radioButton.setChecked(false);
            }
            holder.title.setText(mEntries.get(position).getTitleString());
            holder.radioButton.setEnabled(mEnabled);
            holder.title.setEnabled(mEnabled);
            // Only radio rows are recorded, since setEnable touches their radioButton and title.
            mViewList.add(holder);
        } else {
            holder.header.setText(mEntries.get(position).getTitleString());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        if (viewType != 0) {
            view = LayoutInflater.from(mContext).inflate(mResource, viewGroup, false);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.setting_list_item_sub_header, viewGroup, false);
            view.setEnabled(false);
        }
        return new ItemHolder(view);
    }

    /**
     * Stores the flag for future binds and pushes it to every holder bound so far.
     */
    public void setEnable(boolean enable) {
        mEnabled = enable;
        for (ItemHolder h : mViewList) {
            h.radioButton.setEnabled(enable);
            h.title.setEnabled(enable);
        }
    }

    /**
     * Swaps the list without notifying the RecyclerView, so the caller has to refresh it.
     */
    public void setEntries(List<WidgetModeList.ModeListInfo> entries) {
        mEntries = entries;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public void setSelectedIndex(int selectedIndex) {
        mSelectedIndex = selectedIndex;
    }

    public static ItemClickListener getItemClickListener(RadioListAdapter radioListAdapter) {
        return radioListAdapter.mItemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        RadioButton radioButton;
        TextView title;
        TextView header;

        /**
         * findViewById returns null for an id the inflated layout lacks, so the view type decides
         * which of the three fields are set. Every holder, headers included, gets the click
         * listener.
         */
        public ItemHolder(View itemView) {
            super(itemView);
            radioButton = itemView.findViewById(R.id.radio_button);
            title = itemView.findViewById(R.id.mode_title);
            header = itemView.findViewById(R.id.header_title);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Throws if no ItemClickListener was set. The position is the holder's current adapter
            // position, which RecyclerView reports as NO_POSITION when the holder has no valid
            // position.
            RadioListAdapter.getItemClickListener(RadioListAdapter.this).onItemClick(getBindingAdapterPosition());
        }
    }
}
