package com.samsung.android.app.galaxyraw.core2.callback;

import com.samsung.android.app.galaxyraw.core2.CamDevice;

/**
 * Callback for depth info event.
 */
public interface DepthInfoCallback extends MakerCallback {
    /**
     * Called when depth info is updated.
     *
     * @param timestamp Timestamp
     * @param depthInfo Depth info
     * @param device CamDevice
     */
    void onDepthInfoChanged(Long timestamp, Integer depthInfo, CamDevice device);
}
