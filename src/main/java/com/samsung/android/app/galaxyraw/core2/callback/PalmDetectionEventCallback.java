package com.samsung.android.app.galaxyraw.core2.callback;

import android.graphics.Rect;

import com.samsung.android.app.galaxyraw.core2.CamDevice;

/**
 * palmRegion is a mutable android.graphics.Rect, so a receiver that keeps it beyond the call
 * should copy it.
 */
public interface PalmDetectionEventCallback extends MakerCallback {

    /**
     * Provides real-time palm detection information.
     *
     * @param timestamp       the timestamp of onPalmDetection() is invoked.
     * @param palmRegion      the palm detected rectangle.
     * @param camDevice       the device of calling object.
     */
    void onPalmDetection(Long timestamp, Rect palmRegion, CamDevice camDevice);

}
