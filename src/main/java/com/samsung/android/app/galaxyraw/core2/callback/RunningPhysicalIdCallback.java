package com.samsung.android.app.galaxyraw.core2.callback;

import com.samsung.android.app.galaxyraw.core2.CamDevice;

/**
 * The parameter order differs from the other callbacks: the device comes first, then the timestamp
 * and the physicalId.
 */
public interface RunningPhysicalIdCallback extends MakerCallback {

    /**
     * Updates with the current physical camera ID in use.
     *
     * @param device the device of calling object.
     * @param timestamp     the timestamp of the physical ID is changed.
     * @param physicalId    the current physical ID of camera.
     */
    void onRunningPhysicalIdChanged(CamDevice device, Long timestamp, String physicalId);

}
