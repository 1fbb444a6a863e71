package com.samsung.android.app.galaxyraw.core2.callback;

import com.samsung.android.app.galaxyraw.core2.CamDevice;

/**
 * swNdFilterValue is a boxed Integer, so a receiver must check it for null before unboxing.
 */
public interface SwNdFilterInfoCallback extends MakerCallback {

    /**
     * Provides real-time current SW ND filter readout value for an image data stream. Set output targets to use this
     * callback.
     *
     * @param timestamp    the timestamp of onNdFilterValueChanged() is invoked.
     * @param swNdFilterValue      the current SW ND filter value.
     * @param camDevice the device of calling object.
     */
    void onNdFilterValueChanged(Long timestamp, Integer swNdFilterValue, CamDevice camDevice);

}
