/*
 * Raw-typed Predicate dispatching on kind. Kinds 0 and 1 always give opposite answers for the same
 * RecentMedia. Any other kind first casts to RecyclerView.ViewHolder, so a non-holder argument
 * throws ClassCastException.
 */
package com.samsung.android.app.galaxyraw.layer.captureview.list;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.galaxyraw.interfaces.RecentMedia;
import com.samsung.android.app.galaxyraw.layer.captureview.viewholder.ViewHolder;

import java.util.function.Predicate;

/** MediaPredicate for Lambda expression. **/
public final class MediaPredicate implements Predicate {
    public final int kind; // 0=isProcessingCompleted, 1=isProcessingPending, other=ViewHolder instance check

    public MediaPredicate(int kind) { this.kind = kind; }

    @Override
    public final boolean test(Object arg) {
        if (kind == 0) return ((RecentMedia) arg).isProcessingCompleted();
        if (kind == 1) return !((RecentMedia) arg).isProcessingCompleted();
        return ViewHolder.class.isInstance((RecyclerView.ViewHolder) arg);
    }
}
