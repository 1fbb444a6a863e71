package com.samsung.android.app.galaxyraw.core2.callback;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.container.DynamicShotInfo;

/**
 * Callback for dynamic shot results.
 */
public interface DynamicShotInfoCallback extends MakerCallback {
    /**
     * Called when the dynamic shot info is changed.
     *
     * @param timestamp Timestamp
     * @param info Dynamic shot info
     * @param device CamDevice
     */
    void onDynamicShotInfoChanged(Long timestamp, DynamicShotInfo info, CamDevice device);
}
