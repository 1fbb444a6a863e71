package com.samsung.android.app.galaxyraw.core2.callback;

import com.samsung.android.app.galaxyraw.core2.CamDevice;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;
import java.util.Locale;

/**
 * Callback for lens info event.
 */
public interface LensInfoCallback extends MakerCallback {
    /**
     * Lens states.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface LensState {}


    /**
     * Called when the lens info is updated.
     *
     * @param timestamp Timestamp
     * @param info {@link LensInfo}
     * @param device CamDevice
     */
    void onLensInfoChanged(Long timestamp, LensInfo info, CamDevice device);

    /**
     * Lens info.
     * @see #onLensInfoChanged
     */
    class LensInfo {
        /**
         * Aperture.
         */
        public Float aperture;

        /**
         * Current position.
         */
        public Integer currentPosition;

        /**
         * Focus distance.
         */
        public Float focusDistance;

        /**
         * Focal length in 35mm equivalent.
         */
        public Integer focalLengthIn35mm;

        /**
         * Lens state.
         */
        @LensState
        public Integer lensState;

        /**
         * Current info.
         */
        public int[] currentInfo;

        /**
         * Focus calibration.
         */
        public int[] focusCalibration;

        /**
         * All fields are public and may be left unset. Boxed nulls print as "null", and null
         * arrays print as "null" through Arrays.toString.
         */
        @Override
        public final String toString() {
            // %f prints six decimals, for example an aperture of 1.8f appears as "1.800000".
            // Locale.UK keeps the decimal point a dot instead of a comma. Entries are separated by
            // spaces, not commas.
            return String.format(Locale.UK, "LensAperture(%f) LensCurrentPosition(%d) LensFocusDistance(%f) LensFocalLengthIn35mm(%d) LensState(%d) LensCurrentInfo(%s) LensInfoFocusCalibration(%s)", aperture, currentPosition, focusDistance, focalLengthIn35mm, lensState, Arrays.toString(currentInfo), Arrays.toString(focusCalibration));
        }
    }
}
