/*
 * Holds the settings that Interface.capture passes unchanged to the native capture call: device
 * orientation, initial direction and a motion-panorama flag.
 */
package com.samsung.android.panorama;

public class CaptureParam {
    public int deviceOrientation;
    public int initialDirection;
    public boolean isMotionPanorama;

    public CaptureParam(int deviceOrientation, int initialDirection, boolean isMotionPanorama) {
        this.deviceOrientation = deviceOrientation;
        this.initialDirection = initialDirection;
        this.isMotionPanorama = isMotionPanorama;
    }
}
