/*
 * Delivers camera events and image data to app-facing callback interfaces through static helpers
 * grouped by callback type. Most notify methods first log the callback's identity hash. They
 * return quietly when the callback is null, and data methods also return when the buffer is null.
 * Otherwise they either call the interface directly or pass a small Consumer notifier to
 * Optional.ifPresent, and the notifier's integer code selects the interface method. Image payloads
 * reach callbacks as fresh direct ByteBuffers made by copyBuffer or convertToPacked, both of which
 * leave the source rewound to position 0. PictureCallbackHelper and ThumbnailCallbackHelper accept
 * only listed ImgFormat ordinals and log and drop any other format.
 */
package com.samsung.android.app.galaxyraw.core2.callbackutil;

import android.graphics.ImageFormat;
import android.media.Image;
import android.net.Uri;
import android.util.Size;

import com.samsung.android.app.galaxyraw.core2.CamCapability;
import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.callback.AstroPictureCallback;
import com.samsung.android.app.galaxyraw.core2.callback.MultiExposurePictureCallback;
import com.samsung.android.app.galaxyraw.core2.callback.PictureCallback;
import com.samsung.android.app.galaxyraw.core2.callback.PostProcessorStatusCallback;
import com.samsung.android.app.galaxyraw.core2.callback.SwNdFilterPictureCallback;
import com.samsung.android.app.galaxyraw.core2.callback.ThumbnailCallback;
import com.samsung.android.app.galaxyraw.core2.callback.forwarder.PreviewBufferCallbackForwarder;
import com.samsung.android.app.galaxyraw.core2.container.PictureDataInfo;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ConditionChecker;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;
import com.samsung.android.app.galaxyraw.core2.util.ImageInfo;
import com.samsung.android.app.galaxyraw.core2.util.ImageUtils;
import com.samsung.android.app.galaxyraw.core2.util.ImgFormat;

import java.nio.ByteBuffer;
import java.util.Objects;
import java.util.Optional;

public class CallbackHelper {
    private static final CLog.Tag TAG = new CLog.Tag("CallbackHelper");

    /**
     * Returns a new direct buffer holding the image without row padding, sized by the format's
     * computeSize for the picture size. When the stride info already reports a packed layout, the
     * bytes are copied straight across. Otherwise the NV21 converter writes into a wrapper around
     * the new buffer. A null size fails at once with a NullPointerException carrying the message
     * below.
     */
    public static ByteBuffer convertToPacked(ImageBuffer buffer) {
        ImageInfo info = buffer.info;
        ImgFormat pictureFormat = info.format;
        Size size = Objects.requireNonNull(info.size, "picture size is null.");
        ByteBuffer direct = ByteBuffer.allocateDirect(pictureFormat.computeSize(size, null));
        buffer.rewind();
        if (info.getStrideInfo().isPackedFormat()) {
            buffer.get(direct);
        } else {
            ImageUtils.convertNV21ToPackedNV21(buffer, ImageBuffer.wrapByteBuffer(direct,
                    null));
        }
        // Both rewinds matter: the source goes back to position 0 so the caller can read it again,
        // and the result starts at 0 so the callback reads it from its first byte.
        buffer.rewind();
        direct.rewind();
        return direct;
    }

    /**
     * The new buffer is sized by the source's capacity, not its remaining bytes. The first rewind
     * makes the copy start at byte 0 whatever position an earlier reader left, and the last two
     * leave source and copy both readable from the start.
     */
    public static ByteBuffer copyBuffer(ImageBuffer buffer) {
        ByteBuffer direct = ByteBuffer.allocateDirect(buffer.capacity());
        buffer.rewind();
        buffer.get(direct);
        buffer.rewind();
        direct.rewind();
        return direct;
    }

    /**
     * The notifiers built here pick the interface method by code, so each code below must match a
     * case in CallbackStatusNotifier, CaptureEventNotifier or SequenceCountNotifier.
     */
    public static class PictureCallbackHelper {
        public static void notifyProgress(CLog.Tag tag, PictureCallback pictureCallback, int progress,
                CamDevice camDevice) {
            // The identity hash ties log lines to one callback instance; a null callback logs as
            // 0.
            CLog.v(tag, "PictureCallbackHelper onProgress - pictureCallback(%s), progress %d, camDevice %s",
                    Integer.toHexString(System.identityHashCode(pictureCallback)), progress, camDevice);
            // Progress is the notifier's value and 6 its code, which CallbackStatusNotifier routes
            // to PictureCallback.onProgress; swapping the two arguments would call a different
            // method.
            Optional.ofNullable(pictureCallback).ifPresent(new CallbackStatusNotifier(progress, 6, camDevice));
        }

        public static void notifyCaptureAvailable(CLog.Tag tag, PictureCallback pictureCallback, int sequenceId,
                Long timestamp, CamDevice camDevice) {
            CLog.v(tag, "PictureCallbackHelper onCaptureAvailable - pictureCallback(%s), sequenceId(%d), " +
                            "timeStamp(%d), camDevice %s",
                    Integer.toHexString(System.identityHashCode(pictureCallback)), sequenceId, timestamp, camDevice);
            // Code 3 makes CaptureEventNotifier call onCaptureAvailable; unlike
            // CallbackStatusNotifier, this constructor takes the code last.
            Optional.ofNullable(pictureCallback).ifPresent(new CaptureEventNotifier(sequenceId, timestamp, camDevice, 3));
        }

        public static void notifyShutter(final CLog.Tag tag, final PictureCallback pictureCallback, final int sequenceId,
                Long timestamp, CamDevice camDevice) {
            CLog.v(tag, "PictureCallbackHelper onShutter - pictureCallback(%s), sequenceId %d," +
                            " timeStamp(%d) , camDevice %s",
                    Integer.toHexString(System.identityHashCode(pictureCallback)), sequenceId, timestamp, camDevice);
            // Code 4 selects onShutter in CaptureEventNotifier, and the boxed timestamp is passed
            // on unchanged, null included.
            Optional.ofNullable(pictureCallback).ifPresent(new CaptureEventNotifier(sequenceId, timestamp, camDevice, 4));
        }

        public static void notifyPostProcessingCompleted(CLog.Tag tag, PictureCallback pictureCallback,
                CamDevice camDevice, Uri uri, int sequenceId) {
            CLog.v(tag, "PictureCallbackHelper onPostProcessingFrameCollectionCompleted " +
                            "- pictureCallback(%s), camDevice (%s), uri (%s) sequenceId (%d)",
                    Integer.toHexString(System.identityHashCode(pictureCallback)), camDevice, uri, sequenceId);
            Optional.ofNullable(pictureCallback).ifPresent(new CallbackDispatcher(sequenceId, camDevice, 0, uri));
        }

        public static void notifyPictureTaken(CLog.Tag tag, PictureCallback pictureCallback, final ImageBuffer pictureData,
                final ExtraBundle extraBundle, CamDevice camDevice) {
            CLog.v(tag, "PictureCallbackHelper onPictureTaken - pictureCallback(%s), pictureData %s, camDevice: %s",
                    Integer.toHexString(System.identityHashCode(pictureCallback)), pictureData, camDevice);

            // Without a callback or data nothing is delivered, though the log line above has
            // already run.
            if (pictureCallback == null || pictureData == null) {
                return;
            }
            ImageInfo imageInfoFromCallback = pictureData.info;
            // Size and capture result are checked first because the PictureDataInfo builder below
            // takes both.
            ConditionChecker.checkNotNullWithMessage(imageInfoFromCallback.size, "ImageInfo size is null");
            ConditionChecker.checkNotNullWithMessage(imageInfoFromCallback.getCaptureResult(), "ImageInfo CaptureResult is null");
            ByteBuffer byteBuffer;
            // cases are ImgFormat ordinals of the supported picture formats
            switch (imageInfoFromCallback.format.ordinal()) {
                case 6:
                case 7:
                case 16:
                case 17:
                case 22:
                case 23:
                    // Accepted formats are copied whole, so the callback gets its own buffer apart
                    // from pictureData, which is left rewound for the caller.
                    byteBuffer = copyBuffer(pictureData);
                    break;
                // Any other format is logged at debug level and dropped, so the callback hears
                // nothing for it.
                default:
                    CLog.d(tag, "PictureCallbackHelper onPictureTaken - unsupported pictureFormat %s", imageInfoFromCallback.format);
                    return;
            }
            PictureDataInfo.Builder pictureDataInfoBuilder =
                    new PictureDataInfo.Builder(imageInfoFromCallback.format,
                            imageInfoFromCallback.size, imageInfoFromCallback.getCaptureResult());
            // extraBundle is dereferenced with no null check, so callers must pass one; a missing
            // PROCESSED_OPTION entry becomes 0.
            pictureDataInfoBuilder.setProcessedOption(
                    Optional.ofNullable(extraBundle.get(ExtraBundle.PROCESSED_OPTION))
                            .orElse(0));
            pictureCallback.onPictureTaken(byteBuffer, new PictureDataInfo(pictureDataInfoBuilder),
                    camDevice);
        }

        /**
         * Reason is the notifier's value, and code 4 routes it to PictureCallback.onError.
         */
        public static void notifyError(CLog.Tag tag, PictureCallback pictureCallback, int reason,
                CamDevice camDevice) {
            CLog.v(tag, "PictureCallbackHelper onError - pictureCallback(%s), reason %d, camDevice %s",
                    Integer.toHexString(System.identityHashCode(pictureCallback)), reason, camDevice);
            Optional.ofNullable(pictureCallback).ifPresent(new CallbackStatusNotifier(reason, 4, camDevice));
        }
    }

    public static class SwNdFilterPictureCallbackHelper {
        /**
         * Delivers a copy of the raw frame with no format check. The info is always tagged
         * RAW_SENSOR whatever format pictureData reports, while size and capture result come from
         * the buffer's own info. extraBundle must be non-null, as in PictureCallbackHelper.
         */
        public static void notifyRawPictureTaken(CLog.Tag tag, SwNdFilterPictureCallback swNdFilterPictureCallback,
                ImageBuffer pictureData, ExtraBundle extraBundle, CamDevice camDevice) {
            CLog.v(tag, "SwNdFilterPictureCallback onRawPictureTaken - swNdFilterPictureCallback(%s), pictureData %s," +
                            " camDevice: %s",
                    Integer.toHexString(System.identityHashCode(swNdFilterPictureCallback)), pictureData, camDevice);

            if (swNdFilterPictureCallback == null || pictureData == null) {
                return;
            }
            ImageInfo imageInfoFromCallback = pictureData.info;
            ConditionChecker.checkNotNullWithMessage(imageInfoFromCallback.size, "pictureDataImageInfo size is null");
            ConditionChecker.checkNotNullWithMessage(imageInfoFromCallback.getCaptureResult(), "pictureDataImageInfo CaptureResult is null");
            ByteBuffer byteBuffer = copyBuffer(pictureData);
            PictureDataInfo.Builder pictureDataInfoBuilder = new PictureDataInfo.Builder(ImgFormat.RAW_SENSOR,
                    imageInfoFromCallback.size, imageInfoFromCallback.getCaptureResult());
            pictureDataInfoBuilder.setProcessedOption(Optional.ofNullable(extraBundle.get(ExtraBundle.PROCESSED_OPTION)).
                    orElse(0));
            swNdFilterPictureCallback.onRawPictureTaken(byteBuffer, new PictureDataInfo(pictureDataInfoBuilder),
                    camDevice);
        }

        public static void notifyError(CLog.Tag tag, SwNdFilterPictureCallback pictureCallback, int reason, CamDevice camDevice) {
            CLog.v(tag, "SwNdFilterPictureCallback onError - pictureCallback(%s), reason %d, camDevice %s",
                    Integer.toHexString(System.identityHashCode(pictureCallback)), reason, camDevice);
            // Code 8 is the CallbackStatusNotifier case for SwNdFilterPictureCallback.onError;
            // another code would cast the callback to a different interface and throw
            // ClassCastException.
            Optional.ofNullable(pictureCallback).ifPresent(new CallbackStatusNotifier(reason, 8, camDevice));
        }
    }


    public static class MultiExposurePictureCallbackHelper {

        public static void notifyError(CLog.Tag tag, MultiExposurePictureCallback multiExposurePictureCallback,
                int reason, CamDevice camDevice) {
            CLog.v(tag, "MultiExposurePictureCallbackHelper onError - multiExposurePictureCallback(%s), reason %d, camDevice %s",
                    Integer.toHexString(System.identityHashCode(multiExposurePictureCallback)), reason, camDevice);
            // Code 1 routes reason to MultiExposurePictureCallback.onError in
            // CallbackStatusNotifier.
            Optional.ofNullable(multiExposurePictureCallback).ifPresent(new CallbackStatusNotifier(reason, 1, camDevice));
        }
    }

    public static class PostProcessorStatusCallbackHelper {

        public static void notifySequenceCountChanged(CLog.Tag tag,
                PostProcessorStatusCallback postProcessorStatusCallback,
                int activatedSequenceCount, int pendingSequenceCount, CamDevice camDevice) {
            CLog.v(tag, "PostProcessorCallbackHelper onPostProcessorSequenceCountChanged - PostProcessorStatusCallback(%s), " +
                            "activatedSequenceCount(%d), pendingSequenceCount(%d), camDevice %s",
                    Integer.toHexString(System.identityHashCode(postProcessorStatusCallback)), activatedSequenceCount,
                    pendingSequenceCount, camDevice);
            // Code 1, like any non-zero code, makes SequenceCountNotifier call
            // onPostProcessorStatusChanged with the activated count first and the pending count
            // second; code 0 would target PictureCallback instead.
            Optional.ofNullable(postProcessorStatusCallback).ifPresent(new SequenceCountNotifier(activatedSequenceCount,
                    pendingSequenceCount, camDevice, 1));
        }
    }

    public static class PreviewCallbackHelper {
        /**
         * Unlike the other helpers this one logs nothing on entry; only an unsupported format
         * leaves a log line.
         */
        public static void notifyPreviewFrame(CLog.Tag tag, PreviewBufferCallbackForwarder previewCallbackForwarder,
                Image previewData, CamDevice camDevice) {
            if (previewCallbackForwarder == null || previewData == null) {
                return;
            }
            // The cases here are platform ImageFormat constants from Image.getFormat, not
            // ImgFormat ordinals.
            switch (previewData.getFormat()) {
                case ImageFormat.YUV_420_888:
                case ImageFormat.YCBCR_P010:
                    previewCallbackForwarder.copyAndPostOnPreviewFrame(previewData, camDevice);
                    // Returning here keeps the supported cases from falling through into the
                    // unsupported-format log.
                    return;
                default:
                    CLog.d(tag, "PreviewCallbackHelper onPreviewFrame - unsupported previewFormat %d", previewData.getFormat());
            }
        }
    }

    public static final class ThumbnailCallbackHelper {

        /**
         * Passes the caller's buffer on as given, with no copy or repacking, tagged with the
         * supplied size and format. A null callback, buffer or size ends the call quietly.
         */
        public static void notifyThumbnailData(CLog.Tag tag, ThumbnailCallback thumbnailCallback, ByteBuffer byteBuffer,
                ImgFormat imgFormat, Size size, CamDevice camDevice) {
            CLog.v(tag, "ThumbnailCallbackHelper onThumbnailTaken - thumbnailCallback(%s), camDevice %s",
                    Integer.toHexString(System.identityHashCode(thumbnailCallback)), camDevice);

            CamCapability capability;
            if (thumbnailCallback == null || byteBuffer == null || size == null) {
                return;
            }

            // cases are ImgFormat ordinals of the supported thumbnail formats
            switch (imgFormat.ordinal()) {
                case 5:
                case 6:
                case 7:
                case 16:
                case 17:
                case 22:
                case 23:
                    capability = Optional.ofNullable(camDevice).map(CamDevice::getCapability).orElse(null);
                    // The callback receives the very ByteBuffer object the caller passed, so
                    // position and contents stay shared between them.
                    thumbnailCallback.onThumbnailTaken(byteBuffer,
                            new ThumbnailCallback.DataInfo(size, imgFormat), camDevice);
                    break;
                default:
                    CLog.d(tag, "ThumbnailCallbackHelper onThumbnailTaken - unsupported thumbnailFormat %s", imgFormat);
                    break;
            }
        }

        /**
         * Unlike notifyThumbnailData, this takes an ImageBuffer and always gives the callback a
         * fresh direct buffer, so the thumbnail data stays with the caller.
         */
        public static void notifyThumbnailTaken(CLog.Tag tag, ThumbnailCallback thumbnailCallback,
                ImageBuffer thumbnailData, CamDevice camDevice) {
            CLog.v(tag, "ThumbnailCallbackHelper onThumbnailTaken - ThumbnailCallback(%s), thumbnailData %s, camDevice %s",
                    Integer.toHexString(System.identityHashCode(thumbnailCallback)), thumbnailData, camDevice);

            if (thumbnailCallback == null || thumbnailData == null) {
                return;
            }
            ImageInfo imageInfo = thumbnailData.info;
            CamCapability capability;
            ByteBuffer byteBuffer;
            // cases are ImgFormat ordinals; 16 and 17 are repacked, the others copied as they are
            switch (imageInfo.format.ordinal()) {
                case 5:
                case 6:
                case 7:
                case 22:
                case 23:
                    byteBuffer = copyBuffer(thumbnailData);
                    break;
                case 16:
                case 17:
                    // convertToPacked runs the NV21 converter only when the stride info reports
                    // padded rows; an already packed buffer is copied at its computed size.
                    byteBuffer = convertToPacked(thumbnailData);
                    break;
                default:
                    CLog.d(tag, "ThumbnailCallbackHelper onThumbnailTaken - unsupported thumbnailFormat %s", imageInfo.format);
                    return;
            }
            // Size is required only after the copy has been made, so a null size throws
            // NullPointerException and that copy is never delivered.
            Size size = Objects.requireNonNull(imageInfo.size);
            imageInfo.getCaptureResult();
            capability = Optional.ofNullable(camDevice).map(CamDevice::getCapability).orElse(null);
            thumbnailCallback.onThumbnailTaken(byteBuffer,
                    new ThumbnailCallback.DataInfo(size, imageInfo.format), camDevice);
        }
    }

    public static final class RawPictureCallbackHelper {
    }

    public static final class AstroPictureCallbackHelper {

        /**
         * Sends a copy of the picture with its own format, size and capture result; extraBundle
         * must be non-null.
         */
        public static void notifyPictureTaken(CLog.Tag tag, AstroPictureCallback astroPictureCallback,
                ImageBuffer pictureData, ExtraBundle extraBundle, CamDevice camDevice) {
            CLog.v(tag, "AstroPictureCallbackHelper onPictureTaken - astroPictureCallback(%s), pictureData %s," +
                            " camDevice: %s",
                    Integer.toHexString(System.identityHashCode(astroPictureCallback)), pictureData, camDevice);

            if (astroPictureCallback == null || pictureData == null) {
                return;
            }
            ImageInfo imageInfoFromCallback = pictureData.info;
            ConditionChecker.checkNotNullWithMessage(imageInfoFromCallback.size, "pictureDataImageInfo size is null");
            ConditionChecker.checkNotNullWithMessage(imageInfoFromCallback.getCaptureResult(), "pictureDataImageInfo CaptureResult is null");
            // There is no format switch here, unlike PictureCallbackHelper, so a picture of any
            // format passes through tagged with its own ImgFormat.
            PictureDataInfo.Builder pictureDataInfoBuilder = new PictureDataInfo.Builder(imageInfoFromCallback.format,
                    imageInfoFromCallback.size, imageInfoFromCallback.getCaptureResult());
            pictureDataInfoBuilder.setProcessedOption(Optional.ofNullable(extraBundle.get(ExtraBundle.PROCESSED_OPTION)).
                    orElse(0));
            astroPictureCallback.onPictureTaken(copyBuffer(pictureData), new PictureDataInfo(pictureDataInfoBuilder),
                    camDevice);
        }

        /**
         * Works like notifyPictureTaken, except that the info is tagged RAW_SENSOR and
         * onRawPictureTaken receives it; extraBundle must again be non-null.
         */
        public static void notifyRawPictureTaken(CLog.Tag tag, AstroPictureCallback astroPictureCallback,
                ImageBuffer pictureData, ExtraBundle extraBundle, CamDevice camDevice) {
            CLog.v(tag, "AstroPictureCallbackHelper onRawPictureTaken - astroPictureCallback(%s), pictureData %s," +
                            " camDevice: %s",
                    Integer.toHexString(System.identityHashCode(astroPictureCallback)), pictureData, camDevice);

            if (astroPictureCallback == null || pictureData == null) {
                return;
            }
            ImageInfo imageInfoFromCallback = pictureData.info;
            ConditionChecker.checkNotNullWithMessage(imageInfoFromCallback.size, "pictureDataImageInfo size is null");
            ConditionChecker.checkNotNullWithMessage(imageInfoFromCallback.getCaptureResult(), "pictureDataImageInfo CaptureResult is null");
            ByteBuffer byteBuffer = copyBuffer(pictureData);
            PictureDataInfo.Builder pictureDataInfoBuilder = new PictureDataInfo.Builder(ImgFormat.RAW_SENSOR,
                    imageInfoFromCallback.size, imageInfoFromCallback.getCaptureResult());
            pictureDataInfoBuilder.setProcessedOption(Optional.ofNullable(extraBundle.get(ExtraBundle.PROCESSED_OPTION)).
                    orElse(0));
            astroPictureCallback.onRawPictureTaken(byteBuffer, new PictureDataInfo(pictureDataInfoBuilder),
                    camDevice);
        }

        /**
         * Takes no reason: the log and the callback both report 0, and a lambda calls onError
         * directly instead of a CallbackStatusNotifier.
         */
        public static void notifyError(CLog.Tag tag, AstroPictureCallback astroPictureCallback,
                CamDevice camDevice) {
            CLog.v(tag, "AstroPictureCallbackHelper onError - pictureCallback(%s), reason %d, camDevice %s",
                    Integer.toHexString(System.identityHashCode(astroPictureCallback)), 0, camDevice);
            Optional.ofNullable(astroPictureCallback).ifPresent(callback -> callback.onError(0, camDevice));
        }
    }

    public static class VirtualAperturePictureCallbackHelper {
    }

    public static final class BurstPictureCallbackHelper {
    }

    public static class STPictureCallbackHelper {
    }
}
