package com.samsung.android.app.galaxyraw.core2.callback;

import com.samsung.android.app.galaxyraw.core2.CamDevice;

/**
 * sensitivity is a boxed Integer, so check it for null before unboxing.
 */
public interface SensorSensitivityCallback extends MakerCallback {

    /**
     * Provides real-time current sensor sensitivity readout value for an image data stream. Set output targets to
     * use this callback.
     *
     * @param timestamp   the timestamp of onSensorSensitivityChanged() is invoked.
     * @param sensitivity the current sensor sensitivity value.
     * @param camDevice   the device of calling object.
     */
    void onSensorSensitivityChanged(Long timestamp, Integer sensitivity, CamDevice camDevice);
}
