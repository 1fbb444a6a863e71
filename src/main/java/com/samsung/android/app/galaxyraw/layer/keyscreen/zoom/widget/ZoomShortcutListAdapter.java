/*
 * Adapts a list of zoom command IDs to a RecyclerView of ZoomShortcutButton items. Each bind turns
 * the command's setting value into a short label, an accessibility description and the value
 * stored on the button. Click and touch-down events on a button go to one selection listener
 * supplied at construction. Rotation applied to the items comes from setOrientation and is used at
 * the next bind.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.widget;

import app.databinding.ZoomShortcutBindingBase;

import app.camera.menu.CommandMenuRegistry;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;

import java.util.List;
import java.util.Locale;

import app.camera.commandmap.CommandIdMap;

public class ZoomShortcutListAdapter extends RecyclerView.Adapter<ZoomShortcutListAdapter.ViewHolder> {
    private final Context mContext;
    private final List<CommandId> mData;
    private final LayoutInflater mLayoutInflater;
    private int mOrientation;
    private int mScrollOrientation;
    private ZoomShortcutSelectionListener mZoomShortcutSelectionListener;
    private ZoomShortcutBindingBase mViewBinding;

    public ZoomShortcutListAdapter(Context context, List<CommandId> shortcutData, ZoomShortcutSelectionListener zoomShortcutSelectionListener) {
        mContext = context;
        mData = shortcutData;
        mLayoutInflater = LayoutInflater.from(mContext);
        mZoomShortcutSelectionListener = zoomShortcutSelectionListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Rotating each item by the stored orientation keeps the labels upright when the screen
        // rotates while the list itself does not.
        ZoomShortcutBindingBase itemBinding = DataBindingUtil.bind(holder.itemView);
        holder.itemView.setRotation(mOrientation);

        float settingValue = CommandIdMap.getSettingValue(mData.get(position));
        String content;
        // Values below 1000 show only the tenths, so 500 gives ".5". Larger values show whole
        // numbers with no decimals, so 3000 gives "3".
        if (settingValue < 1000) {
            content = String.format(Locale.UK, ".%d", (int) (settingValue / 100));
        } else {
            content = String.format(Locale.UK, "%1.0f", settingValue / 1000);
        }
        itemBinding.shortcutButton.setText(content);

        // The accessibility description joins the preview string with the command's menu label,
        // separated by a space.
        String accessibilityString = mContext.getResources().getString(R.string.preview) + " " + mContext.getResources().getString(CommandMenuRegistry.getMenuItem(mData.get(position)).stringId);
        itemBinding.shortcutButton.setContentDescription(accessibilityString);
        itemBinding.shortcutButton.setValue(CommandIdMap.getSettingValue(mData.get(position)));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        // The binding is stored in the field before the ViewHolder is built, because the holder's
        // constructor reads it to attach listeners. Reversing these two steps would wire up the
        // previous item's button.
        View view = mLayoutInflater.inflate(R.layout.key_screen_zoom_shortcut_list_item, parent, false);
        mViewBinding = DataBindingUtil.bind(view);
        return new ViewHolder(view);
    }

    public void setOrientation(int orientation) {
        mOrientation = orientation;
    }

    public void setScrollOrientation(int orientation) {
        mScrollOrientation = orientation;
    }

    public interface ZoomShortcutSelectionListener {
        boolean onZoomShortcutSelection(View view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnTouchListener {

        public ViewHolder(View itemView) {
            super(itemView);
            // The holder registers itself for both click and touch on the shortcut button, not on
            // the whole item view.
            mViewBinding.shortcutButton.setOnClickListener(this);
            mViewBinding.shortcutButton.setOnTouchListener(this);
        }

        @Override
        public void onClick(View v) {
            mZoomShortcutSelectionListener.onZoomShortcutSelection(v);
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // On touch-down the listener's result is returned, so a true result consumes
                    // the down event before the button's own touch handling sees it. Other actions
                    // return false and pass through.
                    return mZoomShortcutSelectionListener.onZoomShortcutSelection(v);
                default:
                    break;
            }
            return false;
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public long getItemId(int position) {
        // Each item's ID is simply its position in the list.
        return position;
    }
}
