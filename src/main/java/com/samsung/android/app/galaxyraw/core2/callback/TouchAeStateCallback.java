package com.samsung.android.app.galaxyraw.core2.callback;

import com.samsung.android.app.galaxyraw.core2.CamDevice;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface TouchAeStateCallback extends MakerCallback {

    /**
     * Provides real-time touch AE state for an image data stream. Set output targets to use this
     * callback.
     *
     * @param timestamp the timestamp of onTouchAeStateChanged() is invoked.
     * @param state     the state of touch AE.
     * @param camDevice the device of calling object.
     */
    void onTouchAeStateChanged(Long timestamp, @TouchAeState Integer state, CamDevice camDevice);

    /**
     * Source-only tag: the boxed state may hold any value, including null.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface TouchAeState {}
}
