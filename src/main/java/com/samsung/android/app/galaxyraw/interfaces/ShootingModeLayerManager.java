/*
 * Lets a mode add a ViewGroup and register volume-key and back-invoked listeners. Through
 * TouchAeAfRestrictedAreaDelegate it also supplies left and right rects where touch AE/AF is
 * restricted.
 */
package com.samsung.android.app.galaxyraw.interfaces;

import android.view.ViewGroup;

public interface ShootingModeLayerManager extends TouchAeAfRestrictedAreaDelegate {
    void addView(ViewGroup v);
    void setVolumeKeyEventListener(VolumeKeyEventListener l);
    void setBackInvokedEventListener(BackInvokeEventListener l);

    interface VolumeKeyEventListener {
        boolean onVolumeKeyDown(int keyCode);
        boolean onVolumeKeyUp(int keyCode);
    }

    interface BackInvokeEventListener {
        boolean onBackInvoked();
    }
}
