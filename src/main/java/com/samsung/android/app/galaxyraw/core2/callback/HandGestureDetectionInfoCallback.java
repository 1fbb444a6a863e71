package com.samsung.android.app.galaxyraw.core2.callback;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.container.HandGestureInfo;

import java.util.List;

/**
 * Callback for Hand gesture detection event.
 */
public interface HandGestureDetectionInfoCallback extends MakerCallback {
    /**
     * Called when the Hand gesture is detected.
     *
     * @param gestureResult Hand gesture result
     * @param listAllGesture List of gesture
     * @param device CamDevice
     */
    void onHandGestureDetected(Integer gestureResult, List<HandGestureInfo> listAllGesture, CamDevice device);
}
