/*
 * Keeps the per-request and per-frame bookkeeping for still captures. PictureRequestInfo fixes a
 * request's surfaces, callbacks and position within its sequence. PictureData collects the images
 * that arrive for one frame as prioritized ImageStreams, pairs them with the frame's
 * TotalCaptureResult whichever of the two arrives first, and counts the targets still outstanding.
 * PictureData's methods synchronize on the instance, so image, result and request updates coming
 * from different threads see one consistent state. Two static helpers test whether an existing
 * reader already matches a wanted size and format.
 */
package com.samsung.android.app.galaxyraw.core2.device;

import android.hardware.camera2.TotalCaptureResult;
import android.media.Image;
import android.media.ImageReader;
import android.util.Size;
import android.view.Surface;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.CaptureMetadata;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.InMemoryCaptureResult;
import com.samsung.android.app.galaxyraw.core2.util.BlockingImageReader;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;

import java.util.Locale;
import java.util.Optional;
import java.util.PriorityQueue;

public class CamDeviceUtils
{
    // True when the reader already produces images of the given format and size
    public static boolean isImageReaderMatched(BlockingImageReader reader, Size size, int format)
    {
        // Format is checked first, so the size comparison runs only for a non-null reader of the
        // right format; a null reader gives false.
        if (reader != null && reader.imageReader.getImageFormat() == format)
        {
            ImageReader imageReader = reader.imageReader;
            if (imageReader.getWidth() == size.getWidth() && imageReader.getHeight() == size.getHeight())
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Immutable description of one picture request; the constructor rejects an index outside the
     * request count.
     */
    public static class PictureRequestInfo
    {
        public PictureRequestInfo(int sequenceId, boolean isBurst, Surface primarySurface, Surface secondarySurface,
                           Surface thumbnailSurface, Surface depthSurface, CallbackHolder<?> callbackHolder,
                           int requestIndex, int totalRequestCount, boolean isFinal)
        {
            // Valid indexes run from 0 to totalRequestCount - 1: with a count of 3, index 3
            // throws, and a count of 0 rejects every index.
            if (requestIndex < 0 || requestIndex >= totalRequestCount)
            {
                throw new IllegalArgumentException(String.format(Locale.UK,
                        "Invalid requestIndex %d(totalRequestCount %d)", requestIndex, totalRequestCount));
            }

            this.sequenceId = sequenceId;
            this.isBurst = isBurst;
            this.primarySurface = primarySurface;
            this.secondarySurface = secondarySurface;
            this.thumbnailSurface = thumbnailSurface;
            this.depthSurface = depthSurface;
            this.callbackHolder = callbackHolder;
            this.requestIndex = requestIndex;
            this.totalRequestCount = totalRequestCount;
            this.isFinal = isFinal;
        }

        public final int sequenceId;
        public final boolean isBurst;
        public final CallbackHolder<?> callbackHolder;
        public final Surface primarySurface;
        public final Surface secondarySurface;
        public final Surface thumbnailSurface;
        public final Surface depthSurface;
        public final int requestIndex;
        public final int totalRequestCount;
        public final boolean isFinal;
    }

    /**
     * Bundles the main callback target of one request with its thumbnail and depth callbacks.
     */
    public static class CallbackHolder<T>
    {
        public CallbackHolder(T target, CamDevice.ThumbnailCallback thumbnailCb, CamDevice.PictureDepthCallback pictureDepthCb)
        {
            this.target = target;
            this.thumbnailCallback = thumbnailCb;
            this.pictureDepthCallback = pictureDepthCb;
        }

        public final T target;
        public final CamDevice.ThumbnailCallback thumbnailCallback;
        public final CamDevice.PictureDepthCallback pictureDepthCallback;
    }

    /**
     * Per-frame container; remainingTargetCount stays at Integer.MAX_VALUE and frameNumber at -1
     * until setRequestInfo attaches a request.
     */
    public static class PictureData
    {
        public static final CLog.Tag TAG = new CLog.Tag(PictureData.class.getSimpleName());

        /**
         * One image from one reader for a frame; ordering by priority and then by arrival index
         * lets the priority queue keep HIGH streams at its head.
         */
        public static class ImageStream implements Comparable<ImageStream>
        {
            public enum Type
            {
                PICTURE,
                THUMBNAIL,
                DEPTH
            }

            public enum Priority
            {
                HIGH,
                MID,
                LOW
            }

            public static final CLog.Tag TAG = new CLog.Tag(ImageStream.class.getSimpleName());

            public ImageStream(BlockingImageReader reader, Image image, ImageBuffer buffer, Type type, Priority priority, int streamIndex)
            {
                this.reader = reader;
                this.image = image;
                this.buffer = buffer;
                this.type = type;
                this.priority = priority;
                this.streamIndex = streamIndex;
            }

            public final BlockingImageReader reader;

            public final Image image;

            public final ImageBuffer buffer;

            public final Type type;

            public final Priority priority;

            public final int streamIndex;

            /**
             * An IllegalArgumentException from the reader is logged and swallowed, so a failure on
             * one stream does not stop the drain loop from closing the rest.
             */
            public final void closeImage()
            {
                try
                {
                    reader.closeImage(image);
                }
                catch (IllegalArgumentException ex)
                {
                    CLog.c(TAG, "closeImage fail - " + ex);
                }
            }

            /**
             * Failures are logged and swallowed as in closeImage, but the reader's unlockImage is
             * called instead.
             */
            public final void unlockImage()
            {
                try
                {
                    reader.unlockImage(image);
                }
                catch (IllegalArgumentException ex)
                {
                    CLog.j(TAG, "unlockImage failed - " + ex);
                }
            }

            @Override
            public int compareTo(ImageStream o)
            {
                // Enum order makes HIGH the smallest, so it sorts first. Equal priorities fall
                // back to streamIndex: two MID streams with indexes 1 and 2 give 1 - 2 = -1, which
                // puts the earlier one first. A HIGH stream with index 5 still precedes a MID
                // stream with index 0.
                return priority == o.priority ? streamIndex - o.streamIndex : priority.compareTo(o.priority);
            }

            @Override
            public String toString()
            {
                return String.format(Locale.UK, "ImageStream(type %s, format %s, priority %s)",
                        type, buffer.info.format, priority);
            }
        }

        /**
         * Starts a frame from its first image; the frame's timestamp is taken from that image
         * after the stream has been queued.
         */
        public PictureData(BlockingImageReader reader, Image image, ImageBuffer buffer, ImageStream.Type type,
                    ImageStream.Priority priority)
        {
            addImageStream(reader, image, buffer, type, priority);
            timestamp = image.getTimestamp();
        }

        /**
         * Starts a frame from the request side before any image arrives; requestInfo must not be
         * null because setRequestInfo reads its sequenceId.
         */
        public PictureData(PictureRequestInfo requestInfo, long timestamp, long frameNumber)
        {
            setRequestInfo(requestInfo, frameNumber);
            this.timestamp = timestamp;
        }

        /**
         * Kept in ImageStream.compareTo order, but iterating the queue, as the drain loop does,
         * follows the heap layout rather than priority order.
         */
        public final PriorityQueue<ImageStream> imageStreams = new PriorityQueue<>();

        public PictureRequestInfo requestInfo;

        public TotalCaptureResult captureResult;

        /**
         * Count of targets still expected; it is lowered by drainImageStreams and when a stream is
         * reported lost.
         */
        public int remainingTargetCount = Integer.MAX_VALUE;

        /**
         * Next index handed to a new ImageStream, giving streams of equal priority a stable
         * arrival order.
         */
        public int streamCounter = 0;

        public long frameNumber = -1L;

        public final long timestamp;

        /**
         * Synchronized so that FrameNumberPredicate, which reads frameNumber while holding this
         * same monitor, sees the new frame number together with its request.
         */
        public final synchronized void setRequestInfo(PictureRequestInfo requestInfo, long frameNumber)
        {
            this.requestInfo = requestInfo;
            this.remainingTargetCount = requestInfo.sequenceId;
            this.frameNumber = frameNumber;
        }

        public final synchronized CallbackHolder<?> getCallbackHolder()
        {
            // Null until a request has been attached.
            return requestInfo != null ? requestInfo.callbackHolder : null;
        }

        public final synchronized int getSequenceId()
        {
            // Returns -1 until the capture result arrives.
            return captureResult != null ? captureResult.getSequenceId() : -1;
        }

        public final synchronized long getTimestamp()
        {
            return timestamp;
        }

        /**
         * Attaching the result also gives each stream already queued its own CaptureMetadata.
         * Streams added later get theirs in addImageStream, so either order of arrival leaves all
         * streams tagged.
         */
        public final synchronized void setCaptureResult(TotalCaptureResult captureResult)
        {
            this.captureResult = captureResult;
            for (ImageStream imgStream : imageStreams)
            {
                imgStream.buffer.info.captureMetadata = new CaptureMetadata(new InMemoryCaptureResult(captureResult));
            }
        }

        public final synchronized void addImageStream(BlockingImageReader reader, Image image, ImageBuffer buffer,
                                         ImageStream.Type type, ImageStream.Priority priority)
        {
            ImageStream newImageStream = new ImageStream(reader, image, buffer, type, priority, streamCounter++);
            // Covers the case where the capture result arrived before this image.
            Optional.ofNullable(captureResult).ifPresent(capResult -> newImageStream.buffer.info.captureMetadata = new CaptureMetadata(new InMemoryCaptureResult(capResult)));
            imageStreams.add(newImageStream);
        }

        public final synchronized void drainImageStreams()
        {
            // An empty queue leaves remainingTargetCount unchanged and logs nothing.
            if (imageStreams.isEmpty())
            {
                return;
            }

            // Each queued stream counts as one delivered target: with 3 expected and 2 queued, 1
            // remains.
            remainingTargetCount -= imageStreams.size();

            CLog.f(TAG ,"drainImageStreamGroup(%b) - %s", Thread.holdsLock(this), describe());

            for (ImageStream imageStream : imageStreams)
            {
                imageStream.closeImage();
            }

            // The queue is cleared after its images are closed, so a second drain does nothing.
            imageStreams.clear();
        }

        public final synchronized String describe()
        {
            // remainingTargetCount is shown against the request's sequenceId, or against 0 when no
            // request is attached.
            return String.format(Locale.UK,
                    "PictureData(sequenceId %d, frameNumber %d, timestamp %d, captureResult %s, remainingTargetCount(%d/%d)",
                    getSequenceId(), frameNumber, getTimestamp(), captureResult, remainingTargetCount, requestInfo != null ? requestInfo.sequenceId : 0);
        }
    }

    /** Whether an existing reader can be reused for a stream of this size and format. */
    public static boolean compareImageReaderInfo(BlockingImageReader reader, Size size, int format) {
        return reader != null && reader.imageReader.getWidth() == size.getWidth()
                && reader.imageReader.getHeight() == size.getHeight() && reader.imageReader.getImageFormat() == format;
    }
}
