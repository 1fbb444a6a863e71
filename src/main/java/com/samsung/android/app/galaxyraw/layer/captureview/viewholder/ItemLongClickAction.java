/*
 * Long-click listener that casts its untyped target to a ViewHolder in mode 0 or to a
 * CenterButtonView otherwise, and returns that handler's result.
 */
package com.samsung.android.app.galaxyraw.layer.captureview.viewholder;

import android.view.View;

import com.samsung.android.app.galaxyraw.layer.keyscreen.centerbutton.CenterButtonView;

public final class ItemLongClickAction implements View.OnLongClickListener {
    public final Object target;
    public final int mode;

    /**
     * The target's type must match the mode, since the cast happens only when a long click
     * arrives.
     */
    public ItemLongClickAction(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.mode) {
            case 0:
                return ((ViewHolder) this.target).handleLongClick(view);
            default:
                return CenterButtonView.handleLongClick((CenterButtonView) this.target, view);
        }
    }
}
