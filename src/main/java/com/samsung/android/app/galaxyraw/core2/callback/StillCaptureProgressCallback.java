/*
 * Reports still-capture progress updates, each with a timestamp and the originating CamDevice.
 */
package com.samsung.android.app.galaxyraw.core2.callback;

import com.samsung.android.app.galaxyraw.core2.CamDevice;

public interface StillCaptureProgressCallback extends MakerCallback {

    void onStillCaptureProgressChanged(Long timestamp, Integer progress, CamDevice device);

}
