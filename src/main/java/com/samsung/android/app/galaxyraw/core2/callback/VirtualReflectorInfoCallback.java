package com.samsung.android.app.galaxyraw.core2.callback;

import com.samsung.android.app.galaxyraw.core2.CamDevice;

/**
 * This interface fixes no length for data, so check the length before indexing.
 */
public interface VirtualReflectorInfoCallback {

    /**
     * Provides real-time current virtual reflector readout value for an image data stream. Set output targets to use this
     * callback.
     *
     * @param timestamp   the timestamp of onVirtualReflectorValueChanged() is invoked.
     * @param data        the current virtual reflector data.
     * @param camDevice   the device of calling object.
     */
    void onVirtualReflectorValueChanged(Long timestamp, int[] data, CamDevice camDevice);

}
