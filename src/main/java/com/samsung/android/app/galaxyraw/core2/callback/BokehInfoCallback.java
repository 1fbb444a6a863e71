package com.samsung.android.app.galaxyraw.core2.callback;

import android.graphics.Rect;
import android.hardware.camera2.params.MeteringRectangle;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.container.BokehFocusedRectWithPet;
import com.samsung.android.app.galaxyraw.core2.util.StringUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Locale;

/**
 * Callback for bokeh info event.
 */
public interface BokehInfoCallback extends MakerCallback {
    /**
     * Bokeh states.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface BokehState {}


    /**
     * Called when the bokeh info is updated.
     *
     * @param timestamp Timestamp
     * @param info BokehInfo including BokehState, BokehFocusedRects and BokehCropRegion
     * @param device CamDevice
     */
    void onBokehInfoChanged(Long timestamp, BokehInfo info, CamDevice device);

    /**
     * Called when bokeh V2 info is updated.
     *
     * @param timestamp Timestamp
     * @param info BokehInfo V2 including BokehState, BokehFocusedRectsWithPet and BokehCropRegion
     * @param device CamDevice
     */
    void onBokehInfoV2Changed(Long timestamp, BokehInfo_V2 info, CamDevice device);

    /**
     * Bokeh info.
     * @see #onBokehInfoChanged
     */
    class BokehInfo {
        /**
         * Current state of auto-bokeh state.
         */
        @BokehState
        public Integer bokehState;

        /**
         * Regions used for Bokeh.
         */
        public MeteringRectangle[] focusedRects;

        /**
         * Crop region.
         */
        public Rect cropRegion;

        /**
         * The state may be null, and %d prints a null state as "null".
         */
        @Override
        public final String toString() {
            // Regions are formatted with StringUtils.objectToString, not Arrays.deepToString. Their
            // output therefore follows that helper.
            return String.format(Locale.UK, "BokehState(%d), BokehFocusedRects(%s), BokehCropRegion(%s)", bokehState, StringUtils.objectToString(focusedRects), cropRegion);
        }
    }

    /**
     * Same state and crop region as BokehInfo, but each region is a BokehFocusedRectWithPet. This
     * class is not a subclass of BokehInfo, so code that takes a BokehInfo cannot receive it. Only
     * onBokehInfoV2Changed delivers it.
     */
    class BokehInfo_V2 {
        /**
         * Current state of auto-bokeh state.
         */
        @BokehState
        public Integer bokehState;

        /**
         * Regions used for Bokeh.
         */
        public BokehFocusedRectWithPet[] focusedRectsWithPet;

        /**
         * Crop region.
         */
        public Rect cropRegion;

        /**
         * Uses the same Locale.UK and helper as BokehInfo, so the two outputs differ only in their
         * labels and contents.
         */
        @Override
        public final String toString() {
            // The region label differs from the one BokehInfo prints. Anything that searches log
            // lines by label must look for each version separately.
            return String.format(Locale.UK, "BokehState(%d), mBokehFocusedRectsWithPet(%s), BokehCropRegion(%s)", bokehState, StringUtils.objectToString(focusedRectsWithPet), cropRegion);
        }
    }
}
