package com.samsung.android.app.galaxyraw.core2.callback;

import com.samsung.android.app.galaxyraw.core2.CamDevice;

/**
 * Does not extend MakerCallback. virtualAperture is a boxed Float, so check it for null.
 */
public interface VirtualApertureInfoCallback {

    /**
     * Provides real-time current virtual aperture readout value for an image data stream. Set output targets to use this
     * callback.
     *
     * @param timestamp   the timestamp of onVirtualApertureValueChanged() is invoked.
     * @param virtualAperture the current virtual aperture value.
     * @param camDevice   the device of calling object.
     */
    void onVirtualApertureValueChanged(Long timestamp, Float virtualAperture, CamDevice camDevice);

}
