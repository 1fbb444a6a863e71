package com.samsung.android.app.galaxyraw.core2.callback;

import com.samsung.android.app.galaxyraw.core2.CamDevice;

/**
 * Callback for color temperature event.
 */
public interface ColorTemperatureCallback extends MakerCallback {
    /**
     * Called when the color temperature value is changed.
     *
     * @param timestamp Timestamp
     * @param colorTemperature Color temperature value
     * @param device CamDevice
     */
    void onColorTemperatureChanged(Long timestamp, Integer colorTemperature, CamDevice device);
}
