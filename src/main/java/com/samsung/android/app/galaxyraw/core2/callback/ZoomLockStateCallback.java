package com.samsung.android.app.galaxyraw.core2.callback;

import com.samsung.android.app.galaxyraw.core2.CamDevice;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface ZoomLockStateCallback extends MakerCallback {

    /**
     * Provides real-time zoom lock state for an image data stream. Set output targets to use this
     * callback.
     *
     * @param timestamp the timestamp of onZoomLockStateChanged() is invoked.
     * @param state     the state of zoom lock.
     * @param camDevice the device of calling object.
     */
    void onZoomLockStateChanged(Long timestamp, @ZoomLockStates Integer state, CamDevice camDevice);

    /**
     * Source-only tag: the boxed state is not checked at runtime and may be null.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ZoomLockStates {}
}
