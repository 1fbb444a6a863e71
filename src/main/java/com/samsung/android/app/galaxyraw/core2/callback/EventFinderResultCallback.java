package com.samsung.android.app.galaxyraw.core2.callback;

import com.samsung.android.app.galaxyraw.core2.CamDevice;

/**
 * Callback for event finder result event.
 */
public interface EventFinderResultCallback extends MakerCallback {
    /**
     * Called when event finder result info is updated.
     *
     * @param timestamp Timestamp
     * @param type Type
     * @param info Event finder result info
     * @param device CamDevice
     */
    void onEventFinderResult(Long timestamp, Integer type, byte[] info, CamDevice device);
}
