/*
 * Feeds a RecyclerView with one zoom shortcut item per CommandId in the given list and shows each
 * command's setting value as a ratio. onCreateViewHolder inflates the item layout and stores its
 * binding in a field, which the ViewHolder constructor then reads to attach its click handler, so
 * these two steps must stay in that order. Rotation and the dark or light background are read from
 * fields at bind time, so a change reaches an item only when it is bound again. Clicks go straight
 * to the listener set through setZoomShortcutButtonClickListener.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.zoom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.command.CommandIdMap;
import com.samsung.android.app.galaxyraw.databinding.KeyScreenZoomShortcutListItemBinding;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.resourcedata.ResourceIdMap;

import java.util.List;
import java.util.Locale;

/**
 * This class is a adapter for zoom shortcut list.
 */

public class ZoomShortcutAdapter extends RecyclerView.Adapter<ZoomShortcutAdapter.ViewHolder> {
    private final Context mContext;
    private final LayoutInflater mLayoutInflater;
    /**
     * Held as given; the item count and each bind read it directly.
     */
    private final List<CommandId> mData;
    private int mOrientation;
    private ZoomShortcutClickListener mZoomShortcutButtonClickListener;
    private boolean mDarkMode;
    /**
     * Binding of the most recently inflated item, used only by the ViewHolder constructor that
     * runs right after it is set.
     */
    private KeyScreenZoomShortcutListItemBinding mViewBinding;

    public ZoomShortcutAdapter(Context ctx, List<CommandId> data) {
        mContext = ctx;
        mData = data;
        mLayoutInflater = LayoutInflater.from(ctx);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(ZoomShortcutAdapter.ViewHolder holder, int position) {
        KeyScreenZoomShortcutListItemBinding itemBinding = DataBindingUtil.bind(holder.itemView);
        holder.itemView.setRotation(mOrientation);
        float settingValue = CommandIdMap.getSettingValue(mData.get(position));
        // Values under 10000 show one decimal, for example 2000 as "2.0"; from 10000 up they show
        // none, for example 30000 as "30".
        String value = settingValue < 10000.0f ?
                String.format(Locale.getDefault(), "%.1f", (settingValue / 1000.0f)) :
                String.format(Locale.getDefault(), "%1.0f", settingValue / 1000.0f);

        itemBinding.zoomItem.setTextColor(mContext.getResources().getColor(R.color.white_color, null));
        itemBinding.zoomItem.setText(value);
        itemBinding.zoomItem.setContentDescription(mContext.getResources().getString(ResourceIdMap.get(mData.get(position)).getTitleId()));
        // The raw setting value is stored on the item as well as the formatted text.
        itemBinding.zoomItem.setValue(CommandIdMap.getSettingValue(mData.get(position)));
        itemBinding.zoomItem.setBackground(mDarkMode ?
                mContext.getResources().getDrawable(R.drawable.ic_camera_lens_bar_bg_dark, null) :
                mContext.getResources().getDrawable(R.drawable.ic_camera_lens_bar_bg_light, null));
    }

    @Override
    public ZoomShortcutAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.key_screen_zoom_shortcut_list_item, parent, false);
        mViewBinding = DataBindingUtil.bind(view);
        return new ZoomShortcutAdapter.ViewHolder(view);
    }

    public void setDarkMode(boolean darkMode) {
        mDarkMode = darkMode;
    }

    public void setOrientation(int orientation) {
        mOrientation = orientation;
    }

    public void setZoomShortcutButtonClickListener(ZoomShortcutClickListener zoomShortcutButtonClickListener) {
        mZoomShortcutButtonClickListener = zoomShortcutButtonClickListener;
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids stay stable only while the list order does not
        // change.
        return position;
    }

    interface ZoomShortcutClickListener {
        void onZoomShortcutClick(View view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ViewHolder(View v) {
            super(v);
            mViewBinding.zoomItem.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A listener must be set before the first click, because it is called without a null
            // check.
            mZoomShortcutButtonClickListener.onZoomShortcutClick(v);
        }
    }
}
