package com.samsung.android.app.galaxyraw.core2.callback;

import android.graphics.Rect;
import android.hardware.camera2.params.MeteringRectangle;

import com.samsung.android.app.galaxyraw.core2.CamDevice;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface ObjectTrackingInfoCallback extends MakerCallback {

    /**
     * Public mutable fields and no toString override, so logging an instance prints only the
     * default identity string.
     */
    class ObjectTrackingInfo {

        public MeteringRectangle[] trackingRegions;
        /**
         * Boxed, so it may be null. The ObjectTrackingState tag is source-only and is not applied
         * to this field.
         */
        public Integer trackingState;
        public Rect cropRegion;
    }

    /**
     * Provides object tracking information. This information contains the tracked object rectangle information
     * and the corresponded crop region also.
     * Set output targets to use this callback.
     *
     * @param timestamp       the timestamp of onObjectTrackingInfoChanged() is invoked.
     * @param trackingInfo    the information of the object tracking.
     * @param camDevice       the device of calling object.
     */
    void onObjectTrackingInfoChanged(Long timestamp, ObjectTrackingInfo trackingInfo,
            CamDevice camDevice);

    @Retention(RetentionPolicy.SOURCE)
    @interface ObjectTrackingState {
    }

}
