/*
 * Supplies the horizontal row of lens shortcut buttons. Each CommandId in the list becomes one
 * FloatZoomLensShortcutButton whose zoom value comes from CommandIdMap, styled at bind time with
 * the adapter's stored dark mode and orientation. A press on a button asks the selection listener,
 * and the button bounces only when the listener accepts the value. The list is kept by reference,
 * not copied.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom;

import app.camera.commandmap.CommandIdMap;
import app.databinding.FloatZoomShortcutBindingBase;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.galaxyraw.interfaces.CommandId;

import java.util.List;

public class FloatZoomLensShortcutListAdapter extends RecyclerView.Adapter<FloatZoomLensShortcutListAdapter.ViewHolder> {

    private final Context mContext;
    private boolean mIsDarkMode;
    private int mOrientation;
    private final List<CommandId> mData;
    private final ZoomLensShortcutSelectionListener mZoomLensShortcutSelectionListener;

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnTouchListener {

        /**
         * The binding root must be a FloatZoomLensShortcutButton; any other layout root fails the
         * cast here.
         */
        public ViewHolder(@NonNull ViewDataBinding binding) {
            super(binding.getRoot());
            FloatZoomLensShortcutButton button = (FloatZoomLensShortcutButton) binding.getRoot();
            button.setViewBinding(binding);
            button.setOnClickListener(this);
            button.setOnTouchListener(this);
        }

        private void handleZoomLensShortcutButtonClickEvent(FloatZoomLensShortcutButton button) {
            int zoomValue = button.getZoomValue();
            // The listener's return value decides the bounce, so a rejected zoom value leaves the
            // button still.
            if (mZoomLensShortcutSelectionListener.onZoomLensShortcutSelection(zoomValue)) {
                button.startBounceAnimation();
            }
        }

        @Override
        public void onClick(View view) {
            if (view instanceof FloatZoomLensShortcutButton) {
                handleZoomLensShortcutButtonClickEvent((FloatZoomLensShortcutButton) view);
            }
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Selection fires on the press itself. Returning true keeps the view's own touch
            // handling from seeing that press, so a tap is not also reported as a click. onClick
            // still serves clicks made without touch, such as performClick.
            if (event.getAction() == MotionEvent.ACTION_DOWN && view instanceof FloatZoomLensShortcutButton) {
                handleZoomLensShortcutButtonClickEvent((FloatZoomLensShortcutButton) view);
                return true;
            }
            return false;
        }
    }

    public FloatZoomLensShortcutListAdapter(Context context, List<CommandId> commandIdList, ZoomLensShortcutSelectionListener listener) {
        mContext = context;
        mData = commandIdList;
        mZoomLensShortcutSelectionListener = listener;
    }

    @NonNull
    @Override
    public FloatZoomLensShortcutListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewDataBinding itemBinding = FloatZoomShortcutBindingBase
                .inflate(LayoutInflater.from(mContext), parent, false);
        return new ViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull FloatZoomLensShortcutListAdapter.ViewHolder holder, int position) {
        CommandId commandId = mData.get(position);
        FloatZoomLensShortcutButton button = (FloatZoomLensShortcutButton) holder.itemView;
        // Dark mode and orientation are read here, so values set through setDarkMode or
        // setOrientation reach a row only when it is next bound.
        button.initialize(CommandIdMap.getSettingValue(commandId), mIsDarkMode);
        button.setRotation(mOrientation);
        button.updateContentDescription();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setDarkMode(boolean darkMode) {
        this.mIsDarkMode = darkMode;
    }

    public void setOrientation(int orientation) {
        this.mOrientation = orientation;
    }

    public interface ZoomLensShortcutSelectionListener {
        boolean onZoomLensShortcutSelection(int zoomValue);
    }
}
