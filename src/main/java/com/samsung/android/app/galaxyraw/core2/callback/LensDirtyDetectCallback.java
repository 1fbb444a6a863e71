package com.samsung.android.app.galaxyraw.core2.callback;

import com.samsung.android.app.galaxyraw.core2.CamDevice;

/**
 * Callback for lens dirty detect event.
 */
public interface LensDirtyDetectCallback extends MakerCallback {
    /**
     * Called when lens dirty info is updated.
     *
     * @param timestamp Timestamp
     * @param dirtyDetect Dirty status
     * @param device CamDevice
     */
    void onLensDirtyDetected(Long timestamp, Boolean dirtyDetect, CamDevice device);
}
