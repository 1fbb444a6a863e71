package com.samsung.android.app.galaxyraw.core2.callback;

import com.samsung.android.app.galaxyraw.core2.CamDevice;

/**
 * All three events carry a requestId, so a receiver can match a removal or an error to an earlier
 * apply.
 */
public interface PreviewStateCallback extends MakerCallback {

    /**
     * Applied preview request.
     *
     * @param requestId request id of captureBundles.
     * @param device the device of calling object.
     */
    void onPreviewRequestApplied(int requestId, CamDevice device);

    /**
     * Preview request removed.
     *
     * @param requestId request id of captureBundles.
     * @param device the device of calling object.
     */
    void onPreviewRequestRemoved(int requestId, CamDevice device);

    /**
     * Preview request failed.
     *
     * @param requestId request id of captureBundles.
     * @param device the device of calling object.
     */
    void onPreviewRequestError(int requestId, CamDevice device);

}
