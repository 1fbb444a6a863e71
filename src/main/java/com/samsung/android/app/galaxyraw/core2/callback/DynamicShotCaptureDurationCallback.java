package com.samsung.android.app.galaxyraw.core2.callback;

import com.samsung.android.app.galaxyraw.core2.CamDevice;

/**
 * Callback for dynamic shot capture duration event.
 */
public interface DynamicShotCaptureDurationCallback extends MakerCallback {
    /**
     * Called when the dynamic shot capture duration is changed.
     *
     * @param timestamp Timestamp
     * @param duration Duration
     * @param device CamDevice
     */
    void onDynamicShotCaptureDurationChanged(Long timestamp, Integer duration, CamDevice device);
}
