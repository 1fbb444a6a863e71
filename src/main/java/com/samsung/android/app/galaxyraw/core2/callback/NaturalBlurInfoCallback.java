package com.samsung.android.app.galaxyraw.core2.callback;

import android.graphics.Rect;
import android.hardware.camera2.params.MeteringRectangle;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.container.SecMeteringRect;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;
import java.util.Locale;

public interface NaturalBlurInfoCallback extends MakerCallback {

    /**
     * Mutable holder with public fields. Every field is a reference and stays null until a
     * producer sets it.
     */
    class NaturalBlurInfo {
        public MeteringRectangle[] manualTrackingRegions;
        public SecMeteringRect[] trackingRegions;
        public Integer trackingState;
        public Rect cropRegion;

        @Override
        public final String toString() {
            // Arrays.deepToString prints a null array as "null", and %d with a null trackingState
            // also prints "null" rather than throwing. Locale.UK keeps the digits the same on
            // every device locale. The method is final, so no subclass can change it.
            return String.format(Locale.UK, "NaturalBlurManualTrackingRegions(%s), NaturalBlurTrackingRegions(%s), " + "NaturalBlurTrackingState(%d), CropRegion(%s)", Arrays.deepToString(this.manualTrackingRegions), Arrays.deepToString(this.trackingRegions), this.trackingState, this.cropRegion);
        }
    }

    /**
     * Provides the natural blur information. This information contains the tracked object rectangle information
     * and the corresponded crop region also. And this information also has manually selected object rectangles
     * for the tracking.
     * Set output targets to use this callback.
     *
     * @param timestamp       the timestamp of onNaturalBlurInfoChanged() is invoked.
     * @param naturalBlur     the information of the natural blur.
     * @param camDevice       the device of calling object.
     */
    void onNaturalBlurInfoChanged(Long timestamp, NaturalBlurInfo naturalBlur, CamDevice camDevice);

    /**
     * Source-only tags: they do not constrain values at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface NaturalBlurTrackingState {
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface NaturalBlurRectState {
    }

}
