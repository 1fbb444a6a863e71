package com.samsung.android.app.galaxyraw.core2.callback;

import com.samsung.android.app.galaxyraw.core2.CamDevice;

/**
 * Callback for burst shot fps event.
 */
public interface BurstShotFpsCallback extends MakerCallback {
    /**
     * Called when burst shot fps is changed.
     *
     * @param timestamp Timestamp
     * @param fps Burst shot fps
     * @param device CamDevice
     */
    void onBurstShotFpsChanged(Long timestamp, Integer fps, CamDevice device);
}
