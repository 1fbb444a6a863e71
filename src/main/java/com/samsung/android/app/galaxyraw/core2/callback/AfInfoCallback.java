package com.samsung.android.app.galaxyraw.core2.callback;

import android.hardware.camera2.params.MeteringRectangle;

import com.samsung.android.app.galaxyraw.core2.CamDevice;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;
import java.util.Locale;

/**
 * Callback for AF (Auto-Focus) event.
 */
public interface AfInfoCallback extends MakerCallback {
    /**
     * AF modes.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface AfMode {}

    /**
     * AF states.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface AfState {}

    /**
     * AF triggers.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface AfTrigger {}

    /**
     * Extended AF info.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ExtendedAfInfo {}


    /**
     * Called when the AF info is updated.
     *
     * @param timestamp Timestamp
     * @param info AF info including AfMode, AfState, AfTrigger, ExtendedAfInfo, and AfRegions
     * @param device CamDevice
     */
    void onAfInfoChanged(Long timestamp, AfInfo info, CamDevice device);

    /**
     * AF info.
     * @see #onAfInfoChanged
     */
    class AfInfo {
        /**
         * AF mode.
         */
        @AfMode
        public Integer afMode;

        /**
         * Current state of the auto-focus routine.
         */
        @AfState
        public Integer afState;

        /**
         * AF trigger.
         */
        @AfTrigger
        public Integer afTrigger;

        /**
         * Extended AF info.
         */
        @ExtendedAfInfo
        public Integer extendedAfInfo;

        /**
         * Regions used for AF.
         */
        public MeteringRectangle[] afRegions;

        /**
         * Regions come last here, after the four Integer fields, whereas AeInfo prints its regions
         * before the extra mode.
         */
        @Override
        public final String toString() {
            // Null Integers print as "null" and a null region array as "null". Locale.UK keeps
            // digits independent of the device locale.
            return String.format(Locale.UK, "AfMode(%d), AfState(%d), AfTrigger(%d), ExtendedAfInfo(%d), AfRegions(%s)", afMode, afState, afTrigger, extendedAfInfo, Arrays.deepToString(afRegions));
        }
    }
}
