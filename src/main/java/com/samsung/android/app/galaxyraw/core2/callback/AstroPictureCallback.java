package com.samsung.android.app.galaxyraw.core2.callback;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.container.PictureDataInfo;

import java.nio.ByteBuffer;

/**
 * Gathers astro photography status, per-kind image buffers, shutter, progress and error events.
 * Normal, calibration, raw and portrait results each arrive through a separate method.
 */
public interface AstroPictureCallback {
    /**
     * Callback for when the status of the astro photography is received.
     *
     * @param progress Progress of the astro photography
     * @param remainingCaptureCount Remaining capture count
     * @param device CamDevice
     */
    void onAstroStatus(Integer progress, Integer remainingCaptureCount, CamDevice device);

    /**
     * Called when the capture result is available.
     *
     * @param type A flag for the data buffer result type
     * @param timestamp Timestamp
     * @param device CamDevice
     */
    void onCaptureAvailable(int type, Long timestamp, CamDevice device);

    /**
     * Callback for when the data buffer of the normal image is received.
     *
     * @param data Data buffer
     * @param info {@link PictureDataInfo}
     * @param device CamDevice
     */
    void onPictureTaken(ByteBuffer data, PictureDataInfo info, CamDevice device);

    /**
     * Callback for when the data buffer of the calibration image is received.
     *
     * @param data Data buffer
     * @param info {@link PictureDataInfo}
     * @param device CamDevice
     */
    void onCalibrationPictureTaken(ByteBuffer data, PictureDataInfo info, CamDevice device);

    /**
     * Callback for when the data buffer of the raw image is received.
     *
     * @param data Data buffer
     * @param info {@link PictureDataInfo}
     * @param device CamDevice
     */
    void onRawPictureTaken(ByteBuffer data, PictureDataInfo info, CamDevice device);

    /**
     * Delivers an astro portrait result with its data buffer and PictureDataInfo, in the same
     * shape as the other picture callbacks. Note that onAstroStatus passes progress as a nullable
     * Integer, while onProgress passes a primitive int.
     */
    void onAstroPortraitCompleted(ByteBuffer data, PictureDataInfo info, CamDevice device);

    /**
     * Callback for the shutter event.
     *
     * @param index Index
     * @param timestamp Timestamp
     * @param device CamDevice
     */
    void onShutter(int index, Long timestamp, CamDevice device);

    /**
     * Callback for when the progress of single request completed.
     *
     * @param progress Progress of the astro photography
     * @param device CamDevice
     */
    void onProgress(int progress, CamDevice device);

    /**
     * Callback for when the error occurred while astro photography.
     *
     * @param error Error code
     * @param device CamDevice
     */
    void onError(int error, CamDevice device);
}
