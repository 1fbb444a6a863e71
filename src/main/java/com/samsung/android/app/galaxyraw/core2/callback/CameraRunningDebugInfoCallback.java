package com.samsung.android.app.galaxyraw.core2.callback;

import com.samsung.android.app.galaxyraw.core2.CamDevice;

/**
 * Callback for camera running debug info event.
 */
public interface CameraRunningDebugInfoCallback extends MakerCallback {
    /**
     * Called when camera running debug info is updated.
     *
     * @param timestamp Timestamp
     * @param value Camera running debug info
     * @param device CamDevice
     */
    void onCameraRunningDebugInfoChanged(Long timestamp, byte[] value, CamDevice device);
}
