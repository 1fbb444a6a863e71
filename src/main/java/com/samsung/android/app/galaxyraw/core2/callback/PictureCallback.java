package com.samsung.android.app.galaxyraw.core2.callback;

import android.net.Uri;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.container.PictureDataInfo;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.nio.ByteBuffer;

/**
 * Does not extend MakerCallback. It has many abstract methods, so a lambda cannot implement it.
 */
public interface PictureCallback {

    /**
     * Indicates an error occurred.
     *
     * @param reason the reason of error
     * @param camDevice the device of calling object.
     */
    void onError(@ErrorReason int reason, CamDevice camDevice);

    /**
     * Indicates that a new captured picture is available for processing.
     *
     * @param count the available picture index
     * @param timestamp the timestamp when captured picture is available
     * @param camDevice the device of calling object.
     */
    void onCaptureAvailable(int count, Long timestamp, CamDevice camDevice);

    /**
     * Indicates picture capture has been started.
     *
     * @param count the picture index
     * @param timestamp the timestamp of the shutter
     * @param camDevice the device of calling object.
     */
    void onShutter(int count, Long timestamp, CamDevice camDevice);

    /**
     * Indicates a picture is available.
     *
     * @param buffer the ByteBuffer containing the picture
     * @see ByteBuffer
     * @param info image format
     * @param camDevice the device of calling object.
     */
    void onPictureTaken(ByteBuffer buffer,
                        PictureDataInfo info,
                        CamDevice camDevice);

    void onDraftPostProcessingPictureTaken(int count, Uri draftImageUri,
                                           File file, CamDevice camDevice);

    void onPostProcessingPictureTaken(int count, File file, CamDevice camDevice);

    /**
     * count and totalBracketCount arrive together, so progress can be shown as, for example, 3 of
     * 5.
     */
    void onProcessingFrameCollected(int count, int totalBracketCount, CamDevice camDevice);

    /**
     * Same parameters as onPictureTaken: an implementer can tell processed pictures apart only by
     * which method is called.
     */
    void onProcessingPictureTaken(ByteBuffer buffer,
                        PictureDataInfo info,
                        CamDevice camDevice);

    /**
     * This reason is a plain int, not tagged with ErrorReason the way onError's is.
     */
    void onPostProcessingError(int reason, CamDevice camDevice);

    void onPostProcessingFrameCollectionCompleted(int totalCollectedCount, CamDevice camDevice);

    /**
     * An overload of the method above: the CamDevice comes first and a draft Uri is added, so the
     * parameter types decide which one is called.
     */
    void onPostProcessingFrameCollectionCompleted(CamDevice camDevice, Uri draftImageUri,
                                                  int totalCollectedCount);

    void onPostProcessingFrameCollectionStopped(int reason, CamDevice camDevice);

    void onProgress(int progress, CamDevice camDevice);

    /**
     * Source-only tag: the compiler accepts any int passed as reason.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ErrorReason {

    }
}
