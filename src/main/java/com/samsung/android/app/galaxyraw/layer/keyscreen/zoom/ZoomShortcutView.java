/*
 * A RecyclerView for the zoom shortcut list that keeps a dark-mode flag and applies it to its
 * items. setDarkMode passes the flag to the attached ZoomShortcutAdapter for items bound later,
 * and updateChildBackground repaints the items already on screen, so switching mode needs both
 * calls.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.zoom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.databinding.KeyScreenZoomShortcutListItemBinding;

import java.util.Optional;

/**
 * This class is a application of ZoomShortcutAdapter.
 */

public class ZoomShortcutView extends RecyclerView {

    private boolean mDarkMode;

    public ZoomShortcutView(Context context) {
        super(context);
    }

    public ZoomShortcutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoomShortcutView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean isDarkMode() {
        return mDarkMode;
    }

    public void setDarkMode(boolean darkMode) {
        mDarkMode = darkMode;

        // The cast assumes that any adapter set on this view is a ZoomShortcutAdapter; if no
        // adapter is set yet, only the local flag changes.
        ZoomShortcutAdapter adapter = (ZoomShortcutAdapter)getAdapter();
        Optional.ofNullable(adapter).ifPresent(recycleAdapter -> recycleAdapter.setDarkMode(darkMode));
    }

    public void updateChildBackground() {
        // Walks only the children currently attached; items bound later take their background from
        // the adapter's flag instead.
        for (int i = 0; i < getChildCount(); i++) {
            Optional.ofNullable((KeyScreenZoomShortcutListItemBinding) DataBindingUtil.bind(getChildAt(i))).ifPresent(b -> {
                KeyScreenZoomShortcutListItemBinding itemBinding = b;
                itemBinding.zoomItem.setBackground(mDarkMode ?
                        getResources().getDrawable(R.drawable.ic_camera_lens_bar_bg_dark, null) :
                        getResources().getDrawable(R.drawable.ic_camera_lens_bar_bg_light, null));
            });
        }
    }
}
