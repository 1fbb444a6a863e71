package com.samsung.android.app.galaxyraw.layer.captureview.list;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.function.Consumer;

/** DispatchingConsumer for Lambda expression. **/
public final class DispatchingConsumer implements Consumer {
    public final int kind; // 0=add all to the target list, other=pass the view holder to the animator
    public final Object target;

    public DispatchingConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object arg) {
        // For kind 0 both the target and the argument must be Lists; a null argument throws
        // NullPointerException.
        if (kind == 0) ((List) target).addAll((List) arg);
        else ListItemAnimator.handleViewHolder((ListItemAnimator) target, (RecyclerView.ViewHolder) arg);
    }
}
