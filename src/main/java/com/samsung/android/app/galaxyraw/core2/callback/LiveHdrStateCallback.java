package com.samsung.android.app.galaxyraw.core2.callback;

import com.samsung.android.app.galaxyraw.core2.CamDevice;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The state arrives as a boxed Integer, so a receiver must check for null before unboxing it.
 */
public interface LiveHdrStateCallback extends MakerCallback {
    /**
     * Provides real-time Live HDR state for an image data stream. Set output targets to use this
     * callback.
     *
     * @param timestamp the timestamp of onLiveHdrStateChanged() is invoked.
     * @param lds       the state of Live HDR.
     * @param camDevice the device of calling object.
     */
    void onLiveHdrStateChanged(Long timestamp, @LiveHdrStates Integer lds, CamDevice camDevice);

    /**
     * Source-only tag: the compiler does not stop other values being passed as the state.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface LiveHdrStates {}
}
