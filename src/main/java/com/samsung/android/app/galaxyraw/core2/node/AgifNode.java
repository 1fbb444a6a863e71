/*
 * Collects up to a fixed number of YUV frames, resizes each to packed NV21 at the requested result
 * size, and has a QuramAGIFEncoder add them one by one on a single worker thread, writing to the
 * result file. The expected order is prepareTakePicture, which works only from IDLE, then
 * processPictureYuv for each frame, then stopPicture or cancelPicture. The first accepted frame
 * configures and starts the encoder and moves the state to CAPTURING. Frame data passes from the
 * capture thread to the worker through a concurrent map keyed by capture index, and stopPicture
 * waits on the last queued task before finishing the encoder and raising the callbacks.
 */
package com.samsung.android.app.galaxyraw.core2.node;

import android.graphics.Bitmap;
import android.hardware.camera2.CaptureResult;
import android.util.Log;
import android.util.Size;

import com.quramsoft.agifEncoder.QuramAGIFEncoder;
import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.SemCaptureResult;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ExecutorServiceEx;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;
import com.samsung.android.app.galaxyraw.core2.util.ImageInfo;
import com.samsung.android.app.galaxyraw.core2.util.ImageUtils;
import com.samsung.android.app.galaxyraw.core2.util.ImgFormat;
import com.samsung.android.app.galaxyraw.core2.util.StrideInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class AgifNode extends Node {
    private static final CLog.Tag AGIF_TAG = new CLog.Tag("AgifNode");
    /**
     * Number of frames accepted since prepareTakePicture; it is also the map key and encoder index
     * of the next frame. Guarded by this.
     */
    private int mCaptureCount;
    private final AgifNodeCallback mNodeCallback;
    /**
     * A new instance is created on every prepareTakePicture. Frame tasks read this field when they
     * run, not when they are queued.
     */
    QuramAGIFEncoder mEncoder;
    /**
     * Frames arriving after this many have been accepted are passed through without being encoded.
     */
    private final int mMaxCaptureCount;
    /**
     * Result width and height after rotation, set in prepareAgifEncoder and swapped when the
     * orientation is 90 or 270.
     */
    private int mResultWidth;
    private int mResultHeight;
    /**
     * JPEG orientation read from the first frame's capture result; every later frame is rotated by
     * this same value.
     */
    private int mLastOrientation;
    private int mPlaySpeed;
    private volatile Size mResultSize;
    private volatile Size mThumbnailSize;
    private File mResultFile;
    /**
     * Unrotated bitmap of frame 0, written on the worker thread; makeAgif scales it to make the
     * thumbnail.
     */
    private volatile Bitmap mLatestAgifBitmap;
    private volatile CaptureResult mLatestCaptureResult;
    /**
     * Packed NV21 bytes keyed by capture index. The capture thread puts entries and the worker
     * thread reads and removes them, which is why a ConcurrentHashMap is used.
     */
    private final Map<Integer, byte[]> mJpegDataHashMap = new ConcurrentHashMap<>();
    /**
     * A single thread runs frame tasks strictly in submission order, so encoder.finish tasks
     * queued by stop or cancel run after every earlier frame.
     */
    private final ExecutorServiceEx mAgifThreadPool =
            new ExecutorServiceEx(Executors.newSingleThreadExecutor());
    /**
     * Future of the most recently queued frame task. Because the executor has one thread, its
     * completion means all earlier frames are done too.
     */
    private volatile Future<Boolean> mLastFuture;
    /**
     * Moves IDLE -> CAPTURE_PREPARED (prepareTakePicture) -> CAPTURING (first accepted frame) ->
     * IDLE (stop or cancel).
     */
    private STATE mState = STATE.IDLE;

    public AgifNode(int maxCaptureCount, AgifNodeCallback agifNodeCallback) {
        super(250, AGIF_TAG, false);
        mNodeCallback = agifNodeCallback;
        mMaxCaptureCount = maxCaptureCount;
        mThumbnailSize = null;
    }

    /**
     * The task converts the stored NV21 bytes to RGB at mResultSize, rotates the bitmap into
     * mResultWidth x mResultHeight, adds it to the encoder, and then drops the bytes from the map.
     * It returns TRUE even when addFrameTP fails, because stopPicture only checks that the future
     * completed.
     */
    private void processAgif(
            final int signedCount, final int sensorOrientation, CaptureResult captureResult) {
        mLastFuture =
                mAgifThreadPool.executorService.submit(
                        () -> {
                            CLog.Tag tag = AGIF_TAG;
                            CLog.verbose(tag, "processAgif E: count " + signedCount);
                            // A missing entry throws here, so the future fails with an
                            // ExecutionException. stopPicture then takes its fallback path instead
                            // of calling makeAgif.
                            byte[] bytes =
                                    Objects.requireNonNull(mJpegDataHashMap.get(signedCount));
                            Bitmap bitmap =
                                    ImageUtils.convertYuvToRGB(
                                            bytes, mResultSize.getWidth(), mResultSize.getHeight());
                            // Only frame 0 is kept, together with its capture result. Later
                            // bitmaps are dropped after encoding.
                            if (signedCount == 0) {
                                mLatestAgifBitmap = bitmap;
                                mLatestCaptureResult = captureResult;
                            }
                            Bitmap rotatedBitmap =
                                    ImageUtils.rotateBitmap(
                                            bitmap,
                                            mResultWidth,
                                            mResultHeight,
                                            sensorOrientation);
                            if (!mEncoder.addFrameTP(rotatedBitmap)) {
                                CLog.error(tag, "processAgif : addFrame error");
                            }
                            // Removing the entry right after encoding limits how many frames are
                            // held in memory at once.
                            mJpegDataHashMap.remove(signedCount);
                            CLog.verbose(tag, "processAgif X: count " + signedCount);
                            return Boolean.TRUE;
                        });
    }

    /**
     * Only resets the state. Tasks already queued still run, and the encoder is finished after them.
     */
    public synchronized void cancelPicture() {
        CLog.info(AGIF_TAG, "cancelPicture");
        // The encoder is started only when the first frame is accepted, and that frame is also
        // what sets CAPTURING. From CAPTURE_PREPARED there is therefore no started encoder to
        // finish.
        if (mState == STATE.CAPTURING) {
            // The local copy makes the queued finish target this capture's encoder, even if
            // prepareTakePicture replaces mEncoder before the task runs.
            QuramAGIFEncoder encoder = mEncoder;
            mAgifThreadPool.executorService.submit(() -> encoder.finish());
        }
        mState = STATE.IDLE;
    }

    /**
     * Needs mResultSize, mResultFile and a fresh mEncoder from prepareTakePicture. A missing
     * orientation counts as 0. For any orientation other than 0 or 180, the width and height are
     * swapped: a 640x480 result with orientation 90 gives 480x640.
     */
    private void prepareAgifEncoder(CaptureResult captureResult) {
        int jpegOrientation =
                Optional.ofNullable(
                                (Integer) SemCaptureResult.getResultValue(
                                        captureResult, CaptureResult.JPEG_ORIENTATION))
                        .orElse(0);
        mLastOrientation = jpegOrientation;
        if (jpegOrientation == 0 || jpegOrientation == 180) {
            mResultWidth = mResultSize.getWidth();
            mResultHeight = mResultSize.getHeight();
        } else {
            mResultWidth = mResultSize.getHeight();
            mResultHeight = mResultSize.getWidth();
        }

        // May be null when the capture result has no thumbnail size, in which case makeAgif skips
        // the thumbnail.
        mThumbnailSize =
                (Size) SemCaptureResult.getResultValue(captureResult, CaptureResult.JPEG_THUMBNAIL_SIZE);
        mEncoder.setMaxTaskTP(3);
        // The frame delay comes from the play speed passed to prepareTakePicture.
        mEncoder.setDelay(mPlaySpeed);
        mEncoder.setDispose(0);
        mEncoder.setPosition(0, 0);
        mEncoder.setRepeat(0);
        mEncoder.setGlobalSize(mResultWidth, mResultHeight);
        mEncoder.setSize(mResultWidth, mResultHeight);
        mEncoder.setTransparent(-1);
        mEncoder.setWriteFunc(2);
        mEncoder.setDither(1);

        // A start failure is only logged, and frames are still queued to the encoder afterwards.
        if (!mEncoder.start(mResultFile.getAbsolutePath())) {
            CLog.error(AGIF_TAG, "QURAM : start error");
        }
        CLog.infoFormat(
                AGIF_TAG,
                "prepareAgifEncoder: ResultSize %s, ThumbnailSize %s,"
                        + " MaxCaptureCount %d, Orientation %d, ResultFile %s",
                mResultSize,
                mThumbnailSize,
                mMaxCaptureCount,
                mLastOrientation,
                mResultFile);
    }

    public synchronized int getCurrentCaptureCount() {
        return mCaptureCount;
    }

    public synchronized boolean isCapturing() {
        CLog.info(AGIF_TAG, "isCapturing");
        return mState == STATE.CAPTURING;
    }

    /**
     * Runs on the thread that called stopPicture, after the last frame task has returned, and
     * finishes the encoder before anything else. With a thumbnail size, frame 0's bitmap is scaled
     * to that size, compressed as JPEG at quality 98 and copied into a direct buffer before
     * onThumbnailReady is called.
     */
    private void makeAgif() {
        CLog.Tag tag = AGIF_TAG;
        CLog.verbose(tag, "makeAgif E");
        if (!mEncoder.finish()) {
            Log.e(tag.name, "makeAgif: finish error");
        }
        Size thumbnailSize = mThumbnailSize;
        Bitmap lastBitmap = mLatestAgifBitmap;

        // Without a thumbnail size, onThumbnailReady is not called at all.
        if (thumbnailSize != null) {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            lastBitmap =
                    Bitmap.createScaledBitmap(
                            lastBitmap,
                            thumbnailSize.getWidth(),
                            thumbnailSize.getHeight(),
                            true);

            lastBitmap.compress(Bitmap.CompressFormat.JPEG, 98, outputStream);
            ByteBuffer buffer = ByteBuffer.allocateDirect(outputStream.size());
            buffer.put(outputStream.toByteArray());
            buffer.rewind();

            mNodeCallback.onThumbnailReady();
        } else {
            Log.e(tag.name, "makeAgif: thumbnailSize is null.");
        }
        File resultFile = mResultFile;
        // onAgifComplete is called only when a result file was set.
        if (resultFile != null) {
            AgifNodeCallback callback = mNodeCallback;
            Size size = new Size(mResultWidth, mResultHeight);

            callback.onAgifComplete();
        }
        // Drops any frame data left behind by tasks that did not reach their own remove.
        mJpegDataHashMap.clear();
        Log.i(tag.name, "makeAgif X");
    }

    /**
     * Returns false unless the state is IDLE, for example while an earlier capture is still
     * CAPTURING. The new encoder is not started here; that happens on the first accepted frame.
     */
    public boolean prepareTakePicture(Size resultSize, File resultFile, int playSpeed) {
        synchronized (this) {
            CLog.verbose(AGIF_TAG, "prepareTakePicture");
            if (mState != STATE.IDLE) {
                return false;
            }
            mEncoder = new QuramAGIFEncoder();

            mResultSize = resultSize;
            mResultFile = resultFile;

            // Clears frames left over from an earlier capture, so indices restarting at 0 do not
            // pick up stale data.
            mJpegDataHashMap.clear();

            mState = STATE.CAPTURE_PREPARED;

            mCaptureCount = 0;
            mPlaySpeed = playSpeed;
        }
        return true;
    }

    /**
     * Only YUV frames are consumed; HEIC, JPEG, RAW, RGBA and recovery buffers pass through
     * unchanged.
     */
    @Override
    public ImageBuffer processPictureHeic(ImageBuffer imageBuffer, ExtraBundle extraBundle) {
        return imageBuffer;
    }

    @Override
    public ImageBuffer processPictureJpeg(ImageBuffer imageBuffer, ExtraBundle extraBundle) {
        return imageBuffer;
    }

    @Override
    public ImageBuffer processPictureRaw(ImageBuffer imageBuffer, ExtraBundle extraBundle) {
        return imageBuffer;
    }

    /**
     * The whole body runs under this lock, so the count, state and encoder setup cannot interleave
     * with stop or cancel. Every path returns the input buffer unchanged.
     */
    @Override
    public ImageBuffer processPictureYuv(ImageBuffer imageBuffer, ExtraBundle extraBundle) {
        CLog.Tag tag = AGIF_TAG;
        synchronized (this) {
            CLog.verbose(tag, "processPictureYuv E");
            // Frames are accepted in both CAPTURE_PREPARED and CAPTURING. Frames arriving before
            // prepareTakePicture or after stop or cancel are skipped.
            if (mState == STATE.IDLE) {
                CLog.error(tag, "processPictureYuv X: skip - invalid state = " + mState.name());
                return imageBuffer;
            }

            ImageInfo imageInfo = imageBuffer.info;
            CaptureResult captureResult = imageInfo.getCaptureResult();
            Size pictureSize = imageInfo.size;
            CLog.infoFormat(
                    tag,
                    "processPictureYuv: Picture Size = %s, StrideInfo = %s",
                    Objects.requireNonNull(pictureSize),
                    imageInfo.getStrideInfo());

            // Once the maximum is reached, further frames are passed through; capture does not
            // stop by itself.
            if (mCaptureCount < mMaxCaptureCount) {
                StrideInfo strideInfo = imageInfo.getStrideInfo();

                byte[] outputData;
                // The rented buffer is returned on each exit path below, whether it failed or
                // succeeded.
                ByteBuffer buffer = imageBuffer.rentByteBuffer();
                ImgFormat format = imageInfo.format;
                if (format != ImgFormat.YUV_420_888) {
                    CLog.errorFormat(
                            tag,
                            "processPictureYuv X: format(%s) is not supported",
                            format);
                    imageBuffer.returnByteBuffer(buffer);
                    return imageBuffer;
                }

                ByteBuffer inputBuffer = buffer;
                // The output holds packed NV21 at the result size. The resize reads the input
                // using its row stride and height slice, so padded rows are handled.
                ByteBuffer outputBuffer =
                        ByteBuffer.allocate(ImageUtils.getNV21BufferSize(mResultSize));
                boolean success =
                        ImageUtils.quramResizeNV21ToPackedNV21(
                                inputBuffer,
                                outputBuffer,
                                pictureSize.getWidth(),
                                pictureSize.getHeight(),
                                strideInfo.getRowStride(),
                                strideInfo.getHeightSlice(),
                                mResultSize.getWidth(),
                                mResultSize.getHeight());

                if (!success) {
                    CLog.error(
                            tag,
                            "processPictureYuv X: failed to process quramResizeNV21");
                    imageBuffer.returnByteBuffer(buffer);
                    return imageBuffer;
                }

                outputData = outputBuffer.array();
                imageBuffer.returnByteBuffer(inputBuffer);

                // The encoder is configured from the first frame that passes the format and resize
                // checks.
                if (mCaptureCount == 0) {
                    prepareAgifEncoder(captureResult);
                }

                // The frame is stored before the task is queued, so the task's lookup finds it.
                mJpegDataHashMap.put(mCaptureCount, outputData);

                // mLastOrientation was set when frame 0 configured the encoder, so every frame is
                // rotated by the first frame's orientation.
                processAgif(
                        mCaptureCount, mLastOrientation, imageBuffer.info.getCaptureResult());
                // The state becomes CAPTURING only after a frame is accepted. A stop before any
                // accepted frame therefore takes the not-capturing path.
                mState = STATE.CAPTURING;

                mCaptureCount += 1;
                // Reports a 1-based count, so the first accepted frame reports 1.
                mNodeCallback.onProgress(mCaptureCount);
            }
            CLog.verbose(tag, "processPictureYuv X");
            return imageBuffer;
        }
    }

    public ImageBuffer processPictureRgba(ImageBuffer imageBuffer, ExtraBundle extraBundle) {
        return imageBuffer;
    }

    public ImageBuffer processPictureRecovery(
            ImageBuffer imageBuffer, ExtraBundle extraBundle) {
        return imageBuffer;
    }

    @Override
    public void release() {
        CLog.Tag tag = AGIF_TAG;
        CLog.info(tag, "release");
        mAgifThreadPool.release(tag);
        super.release();
    }

    /**
     * Called outside CAPTURING, it only resets the state to IDLE. Otherwise at least one frame
     * task was queued, so mLastFuture is set.
     */
    public synchronized void stopPicture() {
        if (mState != STATE.CAPTURING) {
            CLog.error(AGIF_TAG, "agif is not capturing : " + mState.name());
            mState = STATE.IDLE;
            return;
        }

        // The state is set to IDLE before waiting, so frames arriving during the wait are skipped.
        mState = STATE.IDLE;

        boolean finishing = false;
        try {
            // Waits at most 3 s for the last frame task; with one worker thread, all earlier
            // frames are finished too. On a timeout or a failed task, finish is queued on the
            // worker instead of calling makeAgif.
            if (mLastFuture.get(3, TimeUnit.SECONDS)) {
                finishing = true;
                makeAgif();
            }
        } catch (Exception e) {
            CLog.error(AGIF_TAG, "agif task future error");
            // Once makeAgif has started it has already called finish, so an exception thrown from
            // inside it does not queue a second finish.
            if (!finishing) {
                QuramAGIFEncoder encoder = mEncoder;
                mAgifThreadPool.executorService.submit(() -> encoder.finish());
            }
        }
    }

    public enum STATE {
        IDLE,
        CAPTURE_PREPARED,
        CAPTURING,
    }

    public interface AgifNodeCallback extends Node.NodeCallback {
        void onAgifComplete();

        void onThumbnailReady();

        /**
         * Receives the number of frames accepted so far.
         */
        void onProgress(int count);
    }
}
