/*
 * Turns a list of command ids into rotated shortcut buttons, giving each one a short zoom label,
 * an accessibility description and its raw setting value. The ViewHolder constructor reads
 * mViewBinding, so onCreateViewHolder must assign it before building the holder. Clicks and
 * touch-downs on a button both go to the same selection listener.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.widget;

import app.databinding.FloatZoomShortcutBinding;

import app.camera.menu.CommandMenuRegistry;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.camera.commandmap.CommandIdMap;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;

import java.util.List;
import java.util.Locale;

public class FloatZoomShortcutListAdapter extends RecyclerView.Adapter<FloatZoomShortcutListAdapter.ViewHolder> {

    private final Context mContext;
    private final List<CommandId> mData;
    private final LayoutInflater mLayoutInflater;
    private int mOrientation;
    private int mScrollOrientation;
    private ZoomShortcutSelectionListener mZoomShortcutSelectionListener;
    /**
     * Binding of the most recently inflated item, used only to wire listeners while a ViewHolder
     * is being constructed.
     */
    private FloatZoomShortcutBinding mViewBinding;

    public FloatZoomShortcutListAdapter(Context context, List<CommandId> commandIds, ZoomShortcutSelectionListener listener) {
        mContext = context;
        mData = commandIds;
        mLayoutInflater = LayoutInflater.from(mContext);
        mZoomShortcutSelectionListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.key_screen_float_zoom_shortcut_list_item, parent, false);
        mViewBinding = DataBindingUtil.bind(view);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Rebinds from the holder's own view, because by the time a recycled holder is bound
        // mViewBinding may belong to another item.
        FloatZoomShortcutBinding binding = DataBindingUtil.bind(holder.itemView);
        // Applied on every bind so recycled items pick up the latest setOrientation value.
        holder.itemView.setRotation(mOrientation);
        float item = CommandIdMap.getSettingValue(mData.get(position));
        // Values below 1000 are shown as a fraction (".5"), others as a whole ratio ("2")
        String tempBtnShortCutValue = item < 1000 ? String.format(Locale.UK, ".%d", (int) (item / 100)) : String.format(Locale.UK, "%1.0f", item / 1000);
        String contentDesc = mContext.getResources().getString(R.string.zoom_ratio_button_selected) + " " + mContext.getResources().getString(CommandMenuRegistry.getMenuItem(mData.get(position)).stringId);
        binding.shortcutButton.setText(tempBtnShortCutValue);
        binding.shortcutButton.setContentDescription(contentDesc);
        // Keeps the unformatted value so the list view can later compare it against the current
        // zoom level.
        binding.shortcutButton.setValue(CommandIdMap.getSettingValue(mData.get(position)));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setOrientation(int orientation) {
        mOrientation = orientation;
    }

    public void setScrollOrientation(int orientation) {
        mScrollOrientation = orientation;
    }

    public interface ZoomShortcutSelectionListener {
        boolean onZoomShortcutSelection(View v);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnTouchListener {
        public ViewHolder(View itemView) {
            super(itemView);
            mViewBinding.shortcutButton.setOnClickListener(this);
            mViewBinding.shortcutButton.setOnTouchListener(this);
        }

        @Override
        public void onClick(View view) {
            mZoomShortcutSelectionListener.onZoomShortcutSelection(view);
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            int action = motionEvent.getAction();

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    return mZoomShortcutSelectionListener.onZoomShortcutSelection(view);
            }

            return false;
        }
    }
}
