/*
 * Shows a list of lab items as switch rows in a RecyclerView. Each bound row keeps a reference to
 * its item, and tapping the row flips that item's checked flag. The changed item is then handed to
 * the listener given at construction. The list is held by reference, so the item count and the
 * bound rows follow whatever the caller's list holds.
 */
package com.samsung.android.app.galaxyraw.setting.labs;

import app.databinding.SwitchBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class LabsSettingAdapter extends RecyclerView.Adapter<LabsSettingAdapter.ViewHolder> {

    private static final String TAG = "LabSettingAdapter";
    private Context mContext;
    private ArrayList<LabsSettingActivity.LabsSettingItem> mLabSettingList;
    private OnSwitchChangeListener mSwitchChangeListener;
    /**
     * An inner class, so it can reach the adapter's listener when a row is tapped.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private LabsSettingActivity.LabsSettingItem mLabDetail;
        private final SwitchBinding mViewBinding;

        public ViewHolder(SwitchBinding root) {
            super(root.getRoot());
            this.mViewBinding = root;
        }

        public static void handleLabClick(ViewHolder holder, View view) {
            holder.toggleLab(view);
        }

        /**
         * The item is changed in place before the listener is called, so the listener sees the new
         * state. The switch widget is not touched here; it shows the flag again only when the row
         * is next bound.
         */
        private void toggleLab(View view) {
            mLabDetail.setChecked(!mLabDetail.isChecked());
            mSwitchChangeListener.onLabItemSwitchChange(mLabDetail);
        }

        public void setLabStatus(LabsSettingActivity.LabsSettingItem labDetail) {
            mLabDetail = labDetail;
            mViewBinding.titleText.setText(labDetail.getName());
            mViewBinding.toggleSwitch.setChecked(mLabDetail.isChecked());
            // The click listener is installed only here, after mLabDetail is set, so toggleLab
            // never runs on a holder that has not been bound.
            mViewBinding.rootLayout.setOnClickListener(new IndexedClickListener(this, 1));
        }
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SwitchBinding switchBinding = SwitchBinding.inflate(LayoutInflater.from(mContext), parent, false);
        return new ViewHolder(switchBinding);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id names a slot in the list rather than a particular item.
        return position;
    }

    public interface OnSwitchChangeListener {
        void onLabItemSwitchChange(LabsSettingActivity.LabsSettingItem labsSettingItem);
    }

    public LabsSettingAdapter(Context context, ArrayList<LabsSettingActivity.LabsSettingItem> labSettingList,
                              OnSwitchChangeListener switchChangeListener) {
        mContext = context;
        mLabSettingList = labSettingList;
        mSwitchChangeListener = switchChangeListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // This guard skips binding when the list is empty, so get is never called on an empty
        // list.
        if (!mLabSettingList.isEmpty()) {
            viewHolder.setLabStatus(mLabSettingList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return mLabSettingList.size();
    }
}
