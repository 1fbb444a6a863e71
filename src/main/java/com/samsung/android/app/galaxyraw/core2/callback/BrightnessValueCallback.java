package com.samsung.android.app.galaxyraw.core2.callback;

import com.samsung.android.app.galaxyraw.core2.CamDevice;

/**
 * Callback for brightness value event.
 */
public interface BrightnessValueCallback extends MakerCallback {
    /**
     * Called when the brightness value is changed.
     *
     * @param timestamp Timestamp
     * @param brightness Brightness value
     * @param device CamDevice
     */
    void onBrightnessValueChanged(Long timestamp, Integer brightness, CamDevice device);
}
