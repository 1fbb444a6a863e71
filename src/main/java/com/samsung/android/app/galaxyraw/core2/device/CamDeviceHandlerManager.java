/*
 * Runs the worker threads of a camera device and routes captured images to them.
 * startCamDeviceHandlerThreads starts the background and session-callback threads right away. It
 * installs suppliers that start the capture-callback, picture, thumbnail and shutter threads only
 * on first use. stopCamDeviceHandlerThreads sets a stopped flag, then quits and joins every thread
 * under one lock, so a late lazy start returns null. Image-reader threads, one per
 * ImageReaderType, have their own lock and map and live until stopImageReaderHandlerThread.
 * sendPictureCallback drains a PictureData's stream queue, posts each stream to the thread for its
 * type, and closes any image it could not post.
 */
package com.samsung.android.app.galaxyraw.core2.device;

import android.hardware.camera2.TotalCaptureResult;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Pair;
import android.util.Size;

import com.samsung.android.app.galaxyraw.core2.container.ImageReaderType;
import com.samsung.android.app.galaxyraw.core2.device.CamDeviceUtils.PictureData;
import com.samsung.android.app.galaxyraw.core2.device.CamDeviceUtils.PictureData.ImageStream;
import com.samsung.android.app.galaxyraw.core2.device.CamDeviceUtils.PictureRequestInfo;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.SemCaptureResult;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.DynamicShotUtils;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;
import com.samsung.android.app.galaxyraw.core2.util.ImageInfo;
import com.samsung.android.app.galaxyraw.core2.util.ImageUtils;
import com.samsung.android.app.galaxyraw.core2.util.ImgFormat;
import com.samsung.android.app.galaxyraw.core2.util.StrideInfo;

import java.util.EnumMap;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Supplier;

class CamDeviceHandlerManager {
    private static final CLog.Tag TAG = new CLog.Tag("CamDeviceHandlerManager");
    /**
     * Time limit of 5000 ms, passed to every CamDeviceHandler built here.
     */
    private static final long HANDLER_EXEC_LIMIT_TIME_MILLIS = TimeUnit.SECONDS.toMillis(5);

    private final CamDeviceImpl mCamDeviceImpl;

    private HandlerThread mBackgroundHandlerThread;
    private Handler mBackgroundHandler;

    private HandlerThread mCaptureCallbackHandlerThread;
    private Handler mCaptureCallbackHandler;

    private HandlerThread mSendPictureHandlerThread;
    private CamDeviceHandler mSendPictureHandler;

    private HandlerThread mSendSessionCallbackHandlerThread;
    private Handler mSendSessionCallbackHandler;

    private HandlerThread mSendShutterHandlerThread;
    private Handler mSendShutterHandler;

    private HandlerThread mSendThumbnailHandlerThread;
    private Handler mSendThumbnailHandler;

    /**
     * Guards only mImageReaderHandlerThreadMap, so creating image-reader threads never waits on
     * the start or stop of the device threads.
     */
    private final Object mImageReaderHandlerThreadLock = new Object();
    /**
     * Guards the creation and teardown of the device threads and the swapping of the handler
     * suppliers.
     */
    private final Object mCamDeviceHandlerThreadLock = new Object();

    /**
     * Read outside the lock as a fast exit and again inside it. Once stop has set it, a lazy start
     * that was waiting on the lock returns the field that stop has already nulled.
     */
    private final AtomicBoolean mIsCamDeviceHandlerThreadsStopped = new AtomicBoolean(false);

    /**
     * One thread and handler per reader type, created on first request. Being an EnumMap, it holds
     * at most one entry per enum constant.
     */
    private final Map<ImageReaderType, Pair<HandlerThread, Handler>> mImageReaderHandlerThreadMap
            = new EnumMap<>(ImageReaderType.class);

    // These return null until startCamDeviceHandlerThreads and again after the threads are stopped.
    private Supplier<CamDeviceHandler> mSendPictureHandlerSupplier = () -> null;
    private Supplier<Handler> mSendThumbnailHandlerSupplier = () -> null;
    private Supplier<Handler> mSendShutterHandlerSupplier = () -> null;
    private Supplier<Handler> mCaptureCallbackHandlerSupplier = () -> null;

    public CamDeviceHandlerManager(CamDeviceImpl camDeviceImpl) {
        CLog.h(TAG, "CamDeviceManager");
        mCamDeviceImpl = camDeviceImpl;
    }

    /**
     * Chooses the camera id that the capture result counts as main. A missing dynamic-shot hint is
     * read as 0. When the hint's upper bits equal 49, the logical camera id is returned. Otherwise
     * the capturePhysicalId vendor value is written as a decimal string, or the logical id is used
     * when that value is absent.
     */
    private String getMainPhysicalId(TotalCaptureResult captureResult) {
        Integer hintId = SemCaptureResult.getResultValue(captureResult, SemCaptureResult.dynamicShotHint);
        int dsInfo = Optional.ofNullable(hintId).orElse(0);
        // For this dynamic shot type the main camera id is used.
        if (DynamicShotUtils.getUpperBits(dsInfo) == 49) {
            return mCamDeviceImpl.capability.getCameraId();
        }

        String mainPhysicalId =
                Optional.ofNullable(SemCaptureResult.<Integer>getResultValue(captureResult,
                        SemCaptureResult.capturePhysicalId)).map(CamDeviceHandlerManager::toIdString)
                        .orElse(mCamDeviceImpl.capability.getCameraId());

        return mainPhysicalId;

    }

    static String toIdString(Integer id) {
        return Integer.toString(id);
    }

    /**
     * Unsigned shift, so the sign bit does not spread. For example 3276800 (50 << 16) gives 50,
     * and -1 gives 65535.
     */
    static Integer upperHalfWord(Integer id) {
        return id >>> 16;
    }

    /**
     * Any value of 50 or more passes, so 65535 from a negative input passes too.
     */
    static boolean isSubCameraId(Integer id) {
        return id >= 50;
    }

    static String toPhysicalIdString(Integer id) {
        return Integer.toString(id);
    }

    /**
     * Marks the stream's buffer as SUB_CAM only when both ids are known and differ; otherwise
     * cameraUsage is left as it was. Example: no reader physicalId and streamOption 3276800 gives
     * upper half 50, which passes the filter and becomes "50". With a main id of "0" the image is
     * tagged SUB_CAM. With streamOption 65536 the upper half is 1 and is filtered out, physicalId
     * stays null and nothing changes.
     */
    private void setWhereImageComesFrom(TotalCaptureResult captureResult, ImageStream imageStream) {
        String mainPhysicalId = getMainPhysicalId(captureResult);
        // Without a physical id, fall back to the upper 16 bits of the camera id info when they are 50 or more.
        String physicalId =
                Optional.ofNullable(imageStream.reader.physicalId).orElse(
                        Optional.of(imageStream.reader.streamOption).map(CamDeviceHandlerManager::upperHalfWord)
                                .filter(CamDeviceHandlerManager::isSubCameraId)
                                .map(CamDeviceHandlerManager::toPhysicalIdString)
                                .orElse(null));

        CLog.f(TAG, "setWhereImageComesFrom: mainPhysicalId = %s, physicalId = %s",
                mainPhysicalId,
                physicalId);

        if (mainPhysicalId != null && physicalId != null && !mainPhysicalId.equals(physicalId)) {
            imageStream.buffer.info.cameraUsage = ImageInfo.CameraUsage.SUB_CAM;
        }
    }

    /**
     * Started eagerly by startCamDeviceHandlerThreads. It has no stopped-flag check and no lock of
     * its own, so it relies on the caller holding mCamDeviceHandlerThreadLock.
     */
    private void startBackgroundHandlerThread() {
        mBackgroundHandlerThread = new HandlerThread("Background");
        CLog.e(TAG, "startCamDeviceHandlerThreads for backgroundHandlerThread");
        mBackgroundHandlerThread.start();
        mBackgroundHandler = new CamDeviceHandler(mBackgroundHandlerThread.getLooper(), HANDLER_EXEC_LIMIT_TIME_MILLIS);
    }

    /**
     * Runs as the body of mCaptureCallbackHandlerSupplier. The first call after start creates the
     * thread; later calls return the same handler. Checking the flag before taking the lock avoids
     * locking after stop, and checking it again inside stops a start that raced with
     * stopCamDeviceHandlerThreads.
     */
    private Handler startCaptureCallbackHandlerThread() {
        if (mIsCamDeviceHandlerThreadsStopped.get()) {
            return null;
        }

        synchronized (mCamDeviceHandlerThreadLock) {
            if (mCaptureCallbackHandlerThread == null && !mIsCamDeviceHandlerThreadsStopped.get()) {
                mCaptureCallbackHandlerThread = new HandlerThread("CaptureCallback");
                CLog.e(TAG, "startCamDeviceHandlerThreads for captureCallbackHandlerThread");
                mCaptureCallbackHandlerThread.start();
                mCaptureCallbackHandler = new CamDeviceHandler(mCaptureCallbackHandlerThread.getLooper(),
                        HANDLER_EXEC_LIMIT_TIME_MILLIS);
            }

            return mCaptureCallbackHandler;
        }
    }

    /**
     * Lazy start for the picture thread, which carries PICTURE and DEPTH streams. It follows the
     * same double check as the capture-callback start and returns the CamDeviceHandler type so
     * callers can use postFiltered.
     */
    private CamDeviceHandler startSendPictureHandlerThread() {
        if (mIsCamDeviceHandlerThreadsStopped.get()) {
            return null;
        }

        synchronized (mCamDeviceHandlerThreadLock) {
            if (mSendPictureHandlerThread == null && !mIsCamDeviceHandlerThreadsStopped.get()) {
                mSendPictureHandlerThread = new HandlerThread("SendPicture");
                CLog.e(TAG, "startCamDeviceHandlerThreads for sendPictureHandlerThread");
                mSendPictureHandlerThread.start();
                mSendPictureHandler = new CamDeviceHandler(mSendPictureHandlerThread.getLooper(),
                        HANDLER_EXEC_LIMIT_TIME_MILLIS);
            }

            return mSendPictureHandler;
        }
    }

    /**
     * Eager like the background thread, and likewise depends on the caller's lock.
     */
    private void startSendSessionCallbackHandlerThread() {
        mSendSessionCallbackHandlerThread = new HandlerThread("SendSessionCallback");
        CLog.e(TAG, "startCamDeviceHandlerThreads for sendSessionCallbackHandlerThread");
        mSendSessionCallbackHandlerThread.start();
        mSendSessionCallbackHandler = new CamDeviceHandler(mSendSessionCallbackHandlerThread.getLooper(),
                HANDLER_EXEC_LIMIT_TIME_MILLIS);
    }

    /**
     * Lazy start for the shutter thread, run through mSendShutterHandlerSupplier, with the same
     * flag checks and create-once rule.
     */
    private Handler startSendShutterHandlerThread() {
        if (mIsCamDeviceHandlerThreadsStopped.get()) {
            return null;
        }

        synchronized (mCamDeviceHandlerThreadLock) {
            if (mSendShutterHandlerThread == null && !mIsCamDeviceHandlerThreadsStopped.get()) {
                mSendShutterHandlerThread = new HandlerThread("SendShutter");
                CLog.e(TAG, "startCamDeviceHandlerThreads for sendShutterHandlerThread");
                mSendShutterHandlerThread.start();
                mSendShutterHandler = new CamDeviceHandler(mSendShutterHandlerThread.getLooper(),
                        HANDLER_EXEC_LIMIT_TIME_MILLIS);
            }

            return mSendShutterHandler;
        }
    }

    /**
     * Lazy start for the thumbnail thread that sendPictureCallback uses for THUMBNAIL streams. It
     * returns null once the stopped flag is set.
     */
    private Handler startSendThumbnailHandlerThread() {
        if (mIsCamDeviceHandlerThreadsStopped.get()) {
            return null;
        }

        synchronized (mCamDeviceHandlerThreadLock) {
            if (mSendThumbnailHandlerThread == null && !mIsCamDeviceHandlerThreadsStopped.get()) {
                mSendThumbnailHandlerThread = new HandlerThread("SendThumbnail");
                CLog.e(TAG, "startCamDeviceHandlerThreads for sendThumbnailHandlerThread");
                mSendThumbnailHandlerThread.start();
                mSendThumbnailHandler = new CamDeviceHandler(mSendThumbnailHandlerThread.getLooper(),
                        HANDLER_EXEC_LIMIT_TIME_MILLIS);
            }

            return mSendThumbnailHandler;
        }
    }

    /**
     * quitSafely lets messages that are already due run before the looper ends, and join waits for
     * the thread to exit. If the join is interrupted, quit drops whatever is still queued. The
     * finally block clears the fields either way, so a later start builds a new thread.
     */
    private void stopBackgroundHandlerThread() {
        CLog.e(TAG, "stopBackgroundHandlerThread E");
        if (mBackgroundHandlerThread != null) {
            mBackgroundHandlerThread.quitSafely();

            try {
                mBackgroundHandlerThread.join();
            } catch (InterruptedException e) {
                CLog.e(TAG, "stopBackgroundHandlerThread is failed - " + e);
                mBackgroundHandlerThread.quit();
            } finally {
                mBackgroundHandlerThread = null;
                mBackgroundHandler = null;
            }
        }

        CLog.e(TAG, "stopBackgroundHandlerThread X");
    }

    /**
     * Besides clearing the fields, it resets the supplier to return null, so
     * getCaptureCallbackHandler cannot restart the thread until startCamDeviceHandlerThreads
     * installs the supplier again. A supplier that never ran is not reset here, but the stopped
     * flag already makes it return null.
     */
    private void stopCaptureCallbackHandlerThread() {
        CLog.e(TAG, "stopCaptureCallbackHandlerThread E");
        if (mCaptureCallbackHandlerThread != null) {
            mCaptureCallbackHandlerThread.quitSafely();

            try {
                mCaptureCallbackHandlerThread.join();
            } catch (InterruptedException e) {
                CLog.e(TAG, "stopCaptureCallbackHandlerThread is failed - " + e);
                mCaptureCallbackHandlerThread.quit();
            } finally {
                mCaptureCallbackHandlerThread = null;
                mCaptureCallbackHandler = null;
                mCaptureCallbackHandlerSupplier = () -> null;
            }
        }

        CLog.e(TAG, "stopCaptureCallbackHandlerThread X");
    }

    /**
     * Same quit, join and clear order as the other stops, plus a supplier reset. Posts made after
     * this point fail because getSendPictureHandler returns null.
     */
    private void stopSendPictureHandlerThread() {
        CLog.e(TAG, "stopSendPictureHandlerThread E");
        if (mSendPictureHandlerThread != null) {
            mSendPictureHandlerThread.quitSafely();

            try {
                mSendPictureHandlerThread.join();
            } catch (InterruptedException e) {
                CLog.e(TAG, "stopSendPictureHandlerThread is failed - " + e);
                mSendPictureHandlerThread.quit();
            } finally {
                mSendPictureHandlerThread = null;
                mSendPictureHandler = null;
                mSendPictureHandlerSupplier = () -> null;
            }
        }

        CLog.e(TAG, "stopSendPictureHandlerThread X");
    }

    private void stopSendSessionCallbackHandlerThread() {
        CLog.e(TAG, "stopSendSessionCallbackHandlerThread E");
        if (mSendSessionCallbackHandlerThread != null) {
            mSendSessionCallbackHandlerThread.quitSafely();

            try {
                mSendSessionCallbackHandlerThread.join();
            } catch (InterruptedException e) {
                CLog.e(TAG, "stopSendSessionCallbackHandlerThread is failed - " + e);
                mSendSessionCallbackHandlerThread.quit();
            } finally {
                mSendSessionCallbackHandlerThread = null;
                mSendSessionCallbackHandler = null;
            }
        }

        CLog.e(TAG, "stopSendSessionCallbackHandlerThread X");
    }

    private void stopSendShutterHandlerThread() {
        CLog.e(TAG, "stopSendShutterHandlerThread E");
        if (mSendShutterHandlerThread != null) {
            mSendShutterHandlerThread.quitSafely();

            try {
                mSendShutterHandlerThread.join();
            } catch (InterruptedException e) {
                CLog.e(TAG, "stopSendShutterHandlerThread is failed - " + e);
                mSendShutterHandlerThread.quit();
            } finally {
                mSendShutterHandlerThread = null;
                mSendShutterHandler = null;
                mSendShutterHandlerSupplier = () -> null;
            }
        }

        CLog.e(TAG, "stopSendShutterHandlerThread X");
    }

    private void stopSendThumbnailHandlerThread() {
        CLog.e(TAG, "stopSendThumbnailHandlerThread E");
        if (mSendThumbnailHandlerThread != null) {
            mSendThumbnailHandlerThread.quitSafely();

            try {
                mSendThumbnailHandlerThread.join();
            } catch (InterruptedException e) {
                CLog.e(TAG, "stopSendThumbnailHandlerThread is failed - " + e);
                mSendThumbnailHandlerThread.quit();
            } finally {
                mSendThumbnailHandlerThread = null;
                mSendThumbnailHandler = null;
                mSendThumbnailHandlerSupplier = () -> null;
            }
        }

        CLog.e(TAG, "stopSendThumbnailHandlerThread X");
    }

    /**
     * Reads the field directly, so it is null before start and after stop.
     */
    public Handler getBackgroundHandler() {
        return mBackgroundHandler;
    }

    /**
     * The first call after start may create and start the thread on the calling thread.
     */
    public Handler getCaptureCallbackHandler() {
        return mCaptureCallbackHandlerSupplier.get();
    }

    /**
     * Creates the thread for a reader type on first request and reuses it after that. It does not
     * check the stopped flag, so these threads can be created at any time until
     * stopImageReaderHandlerThread clears the map. The handler here is a plain Handler, not a
     * CamDeviceHandler, so it carries no time limit.
     */
    public Handler getImageReaderHandler(ImageReaderType type) {
        CLog.e(TAG, "getImageReaderHandler - " + type);

        synchronized (mImageReaderHandlerThreadLock) {
            Pair<HandlerThread, Handler> pair = mImageReaderHandlerThreadMap.get(type);

            if (pair == null) {
                HandlerThread handlerThread = new HandlerThread("IReader-" + type.toString());
                CLog.e(TAG, "startImageReaderHandlerThread-" + type);
                handlerThread.start();
                Handler handler = new Handler(handlerThread.getLooper());
                pair = new Pair<>(handlerThread, handler);
                mImageReaderHandlerThreadMap.put(type, pair);
            }

            return pair.second;
        }
    }

    public CamDeviceHandler getSendPictureHandler() {
        return mSendPictureHandlerSupplier.get();
    }

    public Handler getSendSessionCallbackHandler() {
        return mSendSessionCallbackHandler;
    }

    public Handler getSendShutterHandler() {
        return mSendShutterHandlerSupplier.get();
    }

    public Handler getSendThumbnailHandler() {
        return mSendThumbnailHandlerSupplier.get();
    }

    /**
     * Returns at once, with the queue untouched and checkDiscardPictureData not called, if the
     * capture result has not arrived yet. Otherwise it polls streams one at a time under the
     * PictureData lock and lowers remainingTargetCount for each. The lock is released before
     * dispatch, so other threads can use pictureData while handlers are posted. Once the queue is
     * empty, checkDiscardPictureData runs.
     */
    public void sendPictureCallback(PictureData pictureData) {
        synchronized (pictureData) {
            if (pictureData.captureResult == null) {
                CLog.f(PictureData.TAG, "isCaptureResultExist(timestamp %d, frameNumber %d) - " +
                                "Capture Result doesn't exist.",
                        pictureData.timestamp,
                        pictureData.frameNumber);
                return;
            }
        }

        while (true) {
            final ImageStream imageStream;

            synchronized (pictureData) {
                imageStream = pictureData.imageStreams.poll();

                if (imageStream == null) {
                    break;
                }

                // Counts down per stream taken from the queue, whether or not the stream is later
                // posted.
                pictureData.remainingTargetCount -= 1;
                CLog.f(PictureData.TAG, "getImageStream - %s", pictureData.describe());
            }

            CLog.f(TAG,
                    "sendPictureCallback - timestamp(%d), %s, sequenceId(%d)",
                    pictureData.getTimestamp(),
                    imageStream,
                    pictureData.getSequenceId());

            // Every branch either hands the stream to a runnable or calls closeImage, so no image
            // is left open in this method.
            switch (imageStream.type) {
                case THUMBNAIL: {
                    Handler sendThumbnailHandler = getSendThumbnailHandler();
                    if (sendThumbnailHandler != null) {
                        boolean isPosted = sendThumbnailHandler.post(new CamDeviceSendThumbnailRunnable(mCamDeviceImpl,
                                imageStream,
                                pictureData.getCallbackHolder().thumbnailCallback));
                        if (!isPosted) {
                            CLog.d(TAG,
                                    "sendPictureCallback - can't post imageStream(type THUMBNAIL, timestamp %d)",
                                    pictureData.getTimestamp());
                            imageStream.closeImage();
                        }
                    } else {
                        CLog.d(TAG,
                                "sendPictureCallback - sendThumbnailHandler is null, imageStream(type THUMBNAIL, timestamp %d)",
                                pictureData.getTimestamp());
                        imageStream.closeImage();
                    }
                    break;
                }

                // The capture result is read under the lock and can be used here because of the
                // check at the top. The buffer is tagged with its source and its JPEG size is
                // fixed before it is posted, so the runnable sees the final metadata.
                case PICTURE: {
                    TotalCaptureResult captureResult;
                    synchronized (pictureData) {
                        captureResult = pictureData.captureResult;
                    }

                    setWhereImageComesFrom(captureResult, imageStream);

                    this.changeJpegImageBufferSize(imageStream.buffer);

                    CamDeviceHandler sendPictureHandler = getSendPictureHandler();
                    if (sendPictureHandler != null) {
                        boolean isPosted;
                        boolean isFinal;
                        synchronized (pictureData) {
                            PictureRequestInfo requestInfo = pictureData.requestInfo;
                            // A missing requestInfo counts as not final.
                            isFinal = requestInfo != null && requestInfo.isFinal;
                        }

                        // A final request goes through postFiltered with the sequence id instead
                        // of a plain post, and a false result closes the image. The break leaves
                        // the switch so the plain post below is skipped.
                        if (isFinal) {
                            isPosted = sendPictureHandler.postFiltered(new CamDeviceSendPictureRunnable(mCamDeviceImpl,
                                            imageStream,
                                            pictureData),
                                    pictureData.getSequenceId());
                            if (!isPosted) {
                                CLog.k(TAG,
                                        "sendPictureCallback - can't conditionalPost imageStream(type PICTURE, timestamp %d)",
                                        pictureData.getTimestamp());
                                imageStream.closeImage();
                            }
                            break;
                        }

                        isPosted = sendPictureHandler.post(new CamDeviceSendPictureRunnable(mCamDeviceImpl,
                                imageStream,
                                pictureData));
                        if (!isPosted) {
                            CLog.d(TAG,
                                    "sendPictureCallback - can't post imageStream(type PICTURE, timestamp %d)",
                                    pictureData.getTimestamp());
                            imageStream.closeImage();
                        }
                    } else {
                        CLog.d(TAG,
                                "sendPictureCallback - sendPictureHandler is null, imageStream(type PICTURE, timestamp %d)",
                                pictureData.getTimestamp());
                        imageStream.closeImage();
                    }
                    break;
                }

                // Depth streams share the picture thread but use the depth callback from the
                // callback holder.
                case DEPTH: {
                    Handler sendPictureHandler = getSendPictureHandler();
                    if (sendPictureHandler != null) {
                        final boolean isPosted = sendPictureHandler.post(new CamDeviceSendPictureDepthRunnable(
                                mCamDeviceImpl,
                                imageStream,
                                pictureData.getCallbackHolder().pictureDepthCallback));
                        if (!isPosted) {
                            CLog.d(TAG,
                                    "sendPictureCallback - can't post imageStream(type DEPTH, timestamp %d)",
                                    pictureData.getTimestamp());
                            imageStream.closeImage();
                        }
                    } else {
                        CLog.d(TAG,
                                "sendPictureCallback - sendPictureHandler is null, imageStream(type DEPTH, timestamp %d)",
                                pictureData.getTimestamp());
                        imageStream.closeImage();
                    }
                    break;
                }

                // Types with no route are closed and dropped.
                default: {
                    CLog.d(TAG,
                            "sendPictureCallback - invalid imageStream(type %s, timestamp %d)",
                            imageStream.type,
                            pictureData.getTimestamp());
                    imageStream.closeImage();
                    break;
                }
            }
        }

        mCamDeviceImpl.checkDiscardPictureData(pictureData);
    }

    /**
     * Leaves the buffer unchanged unless it is JPEG or JPEG_R with a known size, and the policy
     * value has the bit with value 4 set; a missing policy counts as 0 and returns. When the
     * vendor high-res size is present it replaces the size and the stride info. Otherwise, above
     * 12,500,000 pixels, the size is read from the JPEG data itself. Example: 4080x3072 is
     * 12,533,760, so it is checked, while 4000x3000 is 12,000,000 and is not. A size equal to the
     * current one, or null, changes nothing.
     */
    private void changeJpegImageBufferSize(ImageBuffer imgBuf) {
        ImageInfo info = imgBuf.info;
        if (info.size == null) {
            return;
        }

        if (info.format != ImgFormat.JPEG && info.format != ImgFormat.JPEG_R) {
            return;
        }

        long specialImageQualityPolicy = Optional
                .ofNullable(SemCaptureResult.<Long>getMetadataValue(info.captureMetadata,
                        SemCaptureResult.specialImageQualityPolicy))
                .orElse(0L);
        if ((specialImageQualityPolicy & 4L) == 0L) {
            CLog.e(TAG, "changeJpegImageBufferSize - ENABLE_UPSCALE");
            return;
        }

        Size highRes = SemCaptureResult.getMetadataValue(info.captureMetadata,
                SemCaptureResult.highresResultSize);

        if (highRes != null) {
            info.setSize(highRes);
            // The stride info is rebuilt from the new size so it matches the new dimensions.
            info.setStrideInfo(new StrideInfo(highRes));
            CLog.e(TAG, "changeJpegImageBufferSize - highResResultSize : " + highRes);
        } else {
            int captureVtsImageSize = info.size.getWidth() * info.size.getHeight();
            if (captureVtsImageSize > 12500000) {
                Size exifSize = ImageUtils.getSizeFromJpeg(imgBuf);
                if (exifSize != null && !exifSize.equals(info.size)) {
                    info.setSize(exifSize);
                    info.setStrideInfo(new StrideInfo(exifSize));
                    CLog.e(TAG, "changeJpegImageBufferSize - exifSize : " + exifSize);
                }
            }
        }
    }

    /**
     * The flag is cleared before the suppliers are installed, so the lazy starts they call are not
     * refused. All of this runs under the device lock, so it cannot interleave with a stop.
     */
    public void startCamDeviceHandlerThreads() {
        CLog.e(TAG, "startCamDeviceHandlerThreads E");
        long startTime = System.currentTimeMillis();

        mIsCamDeviceHandlerThreadsStopped.set(false);
        synchronized (mCamDeviceHandlerThreadLock) {
            startBackgroundHandlerThread();
            startSendSessionCallbackHandlerThread();

            // These handler threads are started lazily on first use.
            mCaptureCallbackHandlerSupplier = this::startCaptureCallbackHandlerThread;
            mSendPictureHandlerSupplier = this::startSendPictureHandlerThread;
            mSendThumbnailHandlerSupplier = this::startSendThumbnailHandlerThread;
            mSendShutterHandlerSupplier = this::startSendShutterHandlerThread;
        }

        CLog.f(TAG, "startCamDeviceHandlerThreads X - %d ms", System.currentTimeMillis() - startTime);
    }

    /**
     * The flag is set before the lock is taken, so a lazy start that runs during the stop returns
     * null rather than creating a thread. Each stop joins its thread, so this call blocks until
     * those loopers have exited. Image-reader threads are not stopped here.
     */
    public void stopCamDeviceHandlerThreads() {
        CLog.e(TAG, "stopCamDeviceHandlerThreads E");
        mIsCamDeviceHandlerThreadsStopped.set(true);

        synchronized (mCamDeviceHandlerThreadLock) {
            stopBackgroundHandlerThread();
            stopSendSessionCallbackHandlerThread();
            stopCaptureCallbackHandlerThread();
            stopSendPictureHandlerThread();
            stopSendThumbnailHandlerThread();
            stopSendShutterHandlerThread();
        }

        CLog.e(TAG, "stopCamDeviceHandlerThreads X");
    }

    /**
     * Quits and joins each image-reader thread in map order, then clears the map. The next
     * getImageReaderHandler for a type therefore creates a new thread. An interrupted join falls
     * back to quit and does not stop the loop.
     */
    public void stopImageReaderHandlerThread() {
        CLog.e(TAG, "stopImageReaderHandlerThread E");

        synchronized (mImageReaderHandlerThreadLock) {
            for (Map.Entry<ImageReaderType, Pair<HandlerThread, Handler>> entry : mImageReaderHandlerThreadMap.entrySet()) {
                ImageReaderType type = entry.getKey();
                CLog.e(TAG, "stopImageReaderHandlerThread " + type);
                HandlerThread handlerThread = entry.getValue().first;
                handlerThread.quitSafely();

                try {
                    handlerThread.join();
                } catch (InterruptedException e) {
                    CLog.d(TAG, "stopImageReaderHandlerThread fail for %s - %s", type, e);
                    handlerThread.quit();
                }
            }

            mImageReaderHandlerThreadMap.clear();
        }

        CLog.e(TAG, "stopImageReaderHandlerThread X");
    }
}
