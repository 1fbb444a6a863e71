package com.samsung.android.app.galaxyraw.core2.callback;

import com.samsung.android.app.galaxyraw.core2.CamDevice;

/**
 * Callback for DoF multi info event.
 */
public interface DofMultiInfoCallback extends MakerCallback {
    /**
     * Called when the DoF multi info value is changed.
     *
     * @param timestamp Timestamp
     * @param info DoF multi info. See {@link DofMultiInfo}.
     * @param device CamDevice
     */
    void onDofMultiInfoChanged(Long timestamp, DofMultiInfo info, CamDevice device);

    /**
     * DoF multi info.
     * @see #onDofMultiInfoChanged
     */
    class DofMultiInfo {
        /**
         * Both arrays are public and start as null. This class does not tie their lengths to each
         * other.
         */
        public int[] primaryValues;
        public int[] secondaryValues;
    }
}
