package com.samsung.android.app.galaxyraw.core2.callback;

import android.graphics.Rect;
import android.hardware.camera2.params.Face;

import com.samsung.android.app.galaxyraw.core2.CamDevice;

/**
 * Callback for face detection event.
 */
public interface FaceDetectionInfoCallback extends MakerCallback {
    /**
     * Called when face detection results are received.
     *
     * @param timestamp Timestamp
     * @param face Face detection result info
     * @param device CamDevice
     */
    void onFaceDetection(Long timestamp, FaceDetectionInfo face, CamDevice device);

    /**
     * Face detection result information.
     * @see #onFaceDetection
     */
    class FaceDetectionInfo {
        /**
         * The fields are final, but the array is stored as passed without a copy. Its elements can
         * still change through the caller's reference.
         */
        public final Face[] faces;
        public final Rect region;

        /**
         * Null for either argument is accepted as is.
         */
        public FaceDetectionInfo(Face[] f, Rect r) {
            faces = f;
            region = r;
        }
    }
}
