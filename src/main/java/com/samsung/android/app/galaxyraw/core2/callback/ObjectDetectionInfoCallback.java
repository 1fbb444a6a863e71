package com.samsung.android.app.galaxyraw.core2.callback;

import android.graphics.Rect;
import android.hardware.camera2.params.MeteringRectangle;

import com.samsung.android.app.galaxyraw.core2.CamDevice;

/**
 * The only callback here that passes no timestamp, so frames can be ordered only by call order.
 */
public interface ObjectDetectionInfoCallback extends MakerCallback {
    /**
     * Provides detected object information. This information contains the detected object rectangles
     * and the crop region also. Set output targets to use this callback.
     *
     * @param regions regions of the detected objects.
     * @param cropRegion the crop region.
     * @param camDevice the device of calling object.
     */
    void onObjectDetected(MeteringRectangle[] regions, Rect cropRegion, CamDevice camDevice);
}
