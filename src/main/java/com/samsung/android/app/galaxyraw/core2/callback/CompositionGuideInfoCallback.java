package com.samsung.android.app.galaxyraw.core2.callback;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.container.CompositionGuideInfo;

/**
 * Callback for composition guide info event.
 */
public interface CompositionGuideInfoCallback {
    /**
     * Called when composition guide info is updated.
     *
     * @param timestamp Timestamp
     * @param info Composition guide information
     * @param device CamDevice
     */
    void onCompositionGuideInfoChanged(Long timestamp, CompositionGuideInfo info, CamDevice device);
}
