package com.samsung.android.app.galaxyraw.core2.callback;

import com.samsung.android.app.galaxyraw.core2.CamDevice;

/**
 * Callback for EV compensation value event.
 */
public interface EvCompensationValueCallback extends MakerCallback {
    /**
     * Called when the EV compensation value is changed.
     *
     * @param timestamp Timestamp
     * @param evComp EV compensation value
     * @param device CamDevice
     */
    void onEvCompensationValueChanged(Long timestamp, Integer evComp, CamDevice device);
}
