package com.samsung.android.app.galaxyraw.layer.keyscreen.zoom;

import app.camera.commandmap.CommandIdMap;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;

import java.util.List;

/**
 * The type Zoom lens button list adapter
 */

public class ZoomLensShortcutListAdapter extends
        RecyclerView.Adapter<ZoomLensShortcutListAdapter.ViewHolder> {
    /**
     * Held by reference, not copied. Changes to the caller's list need a matching notify call.
     */
    private final List<CommandId> mData;
    private final Context mContext;
    private final ZoomLensShortcutSelectionListener mZoomLensShortcutSelectionListener;
    /**
     * Dark mode and orientation are read only in onBindViewHolder, so changes appear after the
     * next bind.
     */
    private boolean mIsDarkMode;
    private int mOrientation;


    /**
     * Instantiates a new Zoom lens button list adapter
     *
     * @param context the context
     * @param data    stores information objects inside the lens
     * @param listener listens when the shortcut button is selected
     */
    public ZoomLensShortcutListAdapter(Context context, final List<CommandId> data,
            ZoomLensShortcutSelectionListener listener) {
        mContext = context;
        mData = data;
        mZoomLensShortcutSelectionListener = listener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ZoomLensShortcutButton button = (ZoomLensShortcutButton) holder.itemView;
        // The setting value mapped from the command becomes the button's zoom value and its label.
        button.initialize(CommandIdMap.getSettingValue(mData.get(position)), mIsDarkMode);
        button.setRotation(mOrientation);
        // Runs after initialize, so the description reads the new label.
        button.updateContentDescription();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ViewDataBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(mContext),
                R.layout.zoom_lens_shortcut_button,
                parent, false);

        return new ViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, not tied to the command at that position.
        return position;
    }

    /**
     * Is dark mode is changed.
     *
     * @param isDarkMode the is dark mode
     */
    public void setDarkMode(boolean isDarkMode) {
        mIsDarkMode = isDarkMode;
    }

    public void setOrientation(int orientation) {
        mOrientation = orientation;
    }

    /**
     * View holder of a zoom lens shortcut button
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
            View.OnTouchListener {
        /**
         * Instantiates a new View holder.
         *
         * @param binding the item binding of the Zoom lens button
         */

        public ViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            ZoomLensShortcutButton button = (ZoomLensShortcutButton) binding.getRoot();
            // The binding is given to the button before any listener can fire.
            button.setViewBinding(binding);
            button.setOnClickListener(this);
            button.setOnTouchListener(this);
        }

        private void handleZoomLensShortcutButtonClickEvent(ZoomLensShortcutButton selectedView) {
            boolean occurredScaleEvent = mZoomLensShortcutSelectionListener
                    .onZoomLensShortcutSelection(
                            selectedView.getZoomValue());

            // Bounces only when the listener reports that it handled the selection.
            if (occurredScaleEvent) {
                selectedView.startBounceAnimation();
            }

        }

        @Override
        public void onClick(View v) {
            if (v instanceof ZoomLensShortcutButton) {
                ZoomLensShortcutButton selectedView = (ZoomLensShortcutButton) v;
                handleZoomLensShortcutButtonClickEvent(selectedView);
            }
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Handle the selection as soon as the button is pressed down
            if (event.getAction() == MotionEvent.ACTION_DOWN && v instanceof ZoomLensShortcutButton) {
                ZoomLensShortcutButton selectedView = (ZoomLensShortcutButton) v;
                handleZoomLensShortcutButtonClickEvent(selectedView);
                // Consuming the down event keeps the view's own click handling from running, so
                // one tap reaches the listener once. onClick still serves clicks not started by
                // touch.
                return true;
            }
            return false;
        }
    }

    /**
     * Listener called when a zoom lens shortcut is selected
     */
    public interface ZoomLensShortcutSelectionListener {
        /**
         * Called when a zoom lens shortcut button is selected
         *
         * @param currentLevel the zoom value of the selected button
         * @return true if the selection was handled
         */
        boolean onZoomLensShortcutSelection(int currentLevel);
    }
}
