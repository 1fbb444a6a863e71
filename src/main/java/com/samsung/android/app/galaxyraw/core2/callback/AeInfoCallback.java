package com.samsung.android.app.galaxyraw.core2.callback;

import android.hardware.camera2.params.MeteringRectangle;

import com.samsung.android.app.galaxyraw.core2.CamDevice;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;
import java.util.Locale;

/**
 * Callback for AE (Auto-Exposure) info event.
 */
public interface AeInfoCallback extends MakerCallback {
    /**
     * AE modes.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface AeMode {}

    /**
     * AE states.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface AeState {}

    /**
     * AE extra modes.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface AeExtraMode {}


    /**
     * Called when the AE info is updated.
     *
     * @param timestamp Timestamp
     * @param info AE info including AeMode, AeState, AeRegions, and AeExtraMode
     * @param device CamDevice
     */
    void onAeInfoChanged(Long timestamp, AeInfo info, CamDevice device);

    /**
     * AE info.
     * @see #onAeInfoChanged
     */
    class AeInfo {
        /**
         * AE mode.
         */
        @AeMode
        public Integer aeMode;

        /**
         * Current state of the auto-exposure routine.
         */
        @AeState
        public Integer aeState;

        /**
         * Regions used for AE.
         */
        public MeteringRectangle[] aeRegions;

        /**
         * Extended AE state.
         */
        @AeExtraMode
        public Integer aeExtraMode;

        /**
         * Unset Integer fields print as "null". Arrays.deepToString prints each MeteringRectangle
         * through its own toString, and a null array as "null".
         */
        @Override
        public final String toString() {
            // Locale.UK fixes the number formatting, so log output does not change with the device
            // locale.
            return String.format(Locale.UK, "AeMode(%d), AeState(%d), AeRegions(%s), AeExtraMode(%d)", aeMode, aeState, Arrays.deepToString(aeRegions), aeExtraMode);
        }
    }
}
