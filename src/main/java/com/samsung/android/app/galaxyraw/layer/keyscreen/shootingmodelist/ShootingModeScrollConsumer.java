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
        int i = this.caseIndex;
        ShootingModeListView.ShootingModeScrollListener shootingModeScrollListener = this.listener;
        // Case 0 expects a View and any other index expects a ShootingModeListBindingBase.
        switch (i) {
            case 0:
                shootingModeScrollListener.onScrollChildView((View) obj);
                return;
            default:
                shootingModeScrollListener.onScrollBinding((ShootingModeListBindingBase) obj);
                return;
        }
    }
}
