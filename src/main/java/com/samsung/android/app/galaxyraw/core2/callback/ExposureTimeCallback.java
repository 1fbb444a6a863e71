package com.samsung.android.app.galaxyraw.core2.callback;

import com.samsung.android.app.galaxyraw.core2.CamDevice;

/**
 * Callback for exposure time event.
 */
public interface ExposureTimeCallback extends MakerCallback {
    /**
     * Called when the exposure time is updated.
     *
     * @param timestamp Timestamp
     * @param exposureTime Exposure time
     * @param device CamDevice
     */
    void onExposureTimeChanged(Long timestamp, Long exposureTime, CamDevice device);
}
