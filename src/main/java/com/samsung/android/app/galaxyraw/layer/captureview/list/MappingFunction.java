/*
 * Raw-typed Function that dispatches on kind, fixed at construction, to one of the mappings listed
 * below, so one class serves several call sites. The argument must match the kind; a wrong type
 * throws ClassCastException, including on the final cast when a holder is not the capture
 * ViewHolder.
 */
package com.samsung.android.app.galaxyraw.layer.captureview.list;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.galaxyraw.interfaces.RecentMedia;
import com.samsung.android.app.galaxyraw.layer.captureview.viewholder.ViewHolder;

import java.util.function.Function;

/** MappingFunction for Lambda expression. **/
public final class MappingFunction implements Function {
    public final int kind;
    // 0=expandFamilyItems, 1=getLayoutManager, 2=extractSecMpId, other=viewHolderCast

    public MappingFunction(int kind) { this.kind = kind; }

    @Override
    public final Object apply(Object arg) {
        if (kind == 0) return CaptureViewListPresenter.DeleteInfoHolder.expandFamilyItems((RecentMedia) arg);
        if (kind == 1) return ((RecyclerView) arg).getLayoutManager();
        if (kind == 2) return CaptureViewListPresenter.extractSecMpId((RecentMedia) arg);
        return (ViewHolder) ViewHolder.class.cast((RecyclerView.ViewHolder) arg);
    }
}
