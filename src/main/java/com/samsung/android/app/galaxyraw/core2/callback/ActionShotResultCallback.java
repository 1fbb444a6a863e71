package com.samsung.android.app.galaxyraw.core2.callback;

import com.samsung.android.app.galaxyraw.core2.CamDevice;

/**
 * Callback for Action shot info event.
 */
public interface ActionShotResultCallback extends MakerCallback {

    /**
     * Called when the action shot info is updated.
     *
     * @param timestamp Timestamp
     * @param info An array of action shot info
     * @param device CamDevice
     */
    void onActionShotResult(Long timestamp, long[] info, CamDevice device);
}
