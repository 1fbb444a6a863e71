package com.samsung.android.app.galaxyraw.layer.keyscreen.shootingmodelist;

import app.databinding.ShootingModeListBindingBase;

import android.util.SparseArray;

import com.samsung.android.app.galaxyraw.interfaces.LayoutState;

import java.util.function.Consumer;

// Forwards the accepted value together with target to the callback chosen by caseIndex.
public final class ShootingModeDispatchConsumer implements Consumer {
    public final int caseIndex;
    public final Object target;

    /**
     * Nothing here checks that target fits caseIndex. A wrong pairing shows up only later, as a
     * ClassCastException in accept.
     */
    public ShootingModeDispatchConsumer(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        // The type target must have depends on caseIndex: ContentsItemDecoration,
        // ShootingModeListBindingBase, ViewHolder, LayoutState, then SparseArray for every other
        // index. The accepted value's type changes with it.
        switch (this.caseIndex) {
            case 0:
                ((ShootingModeListView.ContentsItemDecoration) this.target).applyFoldLayout((FoldShootingModeListLayoutUpdater) obj);
                return;
            case 1:
                ShootingModeListAdapter.notifyBindView((ShootingModeListBindingBase) this.target, (ShootingModeListAdapter.BindViewListener) obj);
                return;
            case 2:
                ((ShootingModeListAdapter.ViewHolder) this.target).bindClickListener((ShootingModeListBindingBase) obj);
                return;
            case 3:
                ShootingModeListView.updateAdapterLayoutState((LayoutState) this.target, (ShootingModeListAdapter) obj);
                return;
            default:
                ShootingModeListView.updateAdapterItems((SparseArray) this.target, (ShootingModeListAdapter) obj);
                return;
        }
    }
}
