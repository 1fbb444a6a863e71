package com.samsung.android.app.galaxyraw.core2.callback;

import android.graphics.Rect;
import android.hardware.camera2.params.MeteringRectangle;

import com.samsung.android.app.galaxyraw.core2.CamDevice;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;
import java.util.Locale;

/**
 * Callback for auto framing info event.
 */
public interface AutoFramingInfoCallback {
    /**
     * Auto framing manual tracking states.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface AutoFramingManualTrackingState {}


    /**
     * Called when the auto framing info is updated.
     *
     * @param timestamp Timestamp
     * @param info AutoFramingInfo including AutoFramingManualTrackingState, AutoFramingManualTrackingRegions, AutoFramingTrackingRegions, CropRegion
     * @param device CamDevice
     */
    void onAutoFramingInfoChanged(Long timestamp, AutoFramingInfo info, CamDevice device);

    /**
     * Auto framing info.
     * @see #onAutoFramingInfoChanged
     */
    class AutoFramingInfo {
        /**
         * Auto framing manual tracking state.
         */
        @AutoFramingManualTrackingState
        public Integer manualTrackingState;

        /**
         * Auto framing manual tracking regions.
         */
        public MeteringRectangle[] manualTrackingRegions;

        /**
         * Auto framing tracking regions.
         */
        public MeteringRectangle[] trackingRegions;

        /**
         * Crop region.
         */
        public Rect cropRegion;

        /**
         * Every field is public and may be left unset, so toString has to tolerate nulls in all
         * four.
         */
        @Override
        public final String toString() {
            // Both region arrays go through Arrays.deepToString and the crop region through
            // Rect.toString. Null arrays and fields print as "null". Locale.UK keeps the %d output
            // independent of the device locale.
            return String.format(Locale.UK, "AutoFramingManualTrackingState(%d), AutoFramingManualTrackingRegions(%s), AutoFramingTrackingRegions(%s), CropRegion(%s)", manualTrackingState, Arrays.deepToString(manualTrackingRegions), Arrays.deepToString(trackingRegions), cropRegion);
        }
    }
}
