package com.samsung.android.app.galaxyraw.layer.keyscreen.shootingmodelist;

import app.databinding.ShootingModeListBindingBase;

import android.view.View;

import java.util.function.Consumer;

// Forwards the accepted value to the scroll listener callback chosen by caseIndex.
public final class ShootingModeScrollConsumer implements Consumer {
    public final int caseIndex;
    public final ShootingModeListView.ShootingModeScrollListener listener;

    /**
     * The listener is fixed for life. caseIndex only decides which callback receives each accepted
     * value.
     */
    public ShootingModeScrollConsumer(ShootingModeListView.ShootingModeScrollListener shootingModeScrollListener, int caseIndex) {
        this.caseIndex = caseIndex;
        this.listener = shootingModeScrollListener;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        // Case 0 expects a View and any other index expects a ShootingModeListBindingBase.
        switch (this.caseIndex) {
            case 0:
                this.listener.onScrollChildView((View) obj);
                return;
            default:
                this.listener.onScrollBinding((ShootingModeListBindingBase) obj);
                return;
        }
    }
}
